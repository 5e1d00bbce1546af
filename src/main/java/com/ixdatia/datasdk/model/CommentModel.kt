/*
 * An empty model class that declares no fields and no methods.
 */
package com.ixdatia.datasdk.model

class CommentModel
