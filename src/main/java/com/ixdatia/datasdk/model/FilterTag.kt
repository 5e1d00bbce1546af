package com.ixdatia.datasdk.model

/**
 * One option of a course filter row.
 */
data class FilterTag(
    val id: String = "",
    val name: String = ""
)
