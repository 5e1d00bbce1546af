package com.ixdatia.datasdk.model

/**
 * The beginner course card of the home tab; showShow false hides it.
 */
data class Beginner(
    val showShow: Boolean? = null,
    val label: String = "",
    val data: CourseData = CourseData()
)
