/*
 * Groups CourseData entries under a label; every field defaults to empty.
 */
package com.ixdatia.datasdk.model

data class CourseList(
    val label: String = "",
    val data_list: List<CourseData> = emptyList()
)
