/*
 * An empty class: it declares no fields, properties or methods.
 */
package com.ixdatia.datasdk.model

class ExperimentConfigModel
