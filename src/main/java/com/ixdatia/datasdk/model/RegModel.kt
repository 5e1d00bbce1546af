/*
 * An empty model class with no fields, properties or methods.
 */
package com.ixdatia.datasdk.model

class RegModel
