package com.ixdatia.datasdk.model

/**
 * The courses tab: the top course group and the course groups under it.
 */
data class CourseDataModel(
    val top_course: CourseList? = null,
    val course_list: List<CourseList> = emptyList()
)
