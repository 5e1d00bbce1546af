/*
 * One course entry of a plan, held as an immutable value that Java serialization can write out.
 */
package com.ixdatia.datasdk.model

import java.io.Serializable

/**
 * Any field left unset defaults to empty text, zero duration or a type of -1.
 */
data class PlanCourse(
    val course_id: String = "",
    val name: String = "",
    val short_name: String = "",
    val img_url_compressed: String = "",
    val begin_time: String = "",
    val begin_date: String = "",
    val duration: Int = 0,
    val is_start: String = "",
    val type: Int = -1,
    val mp_url_link: String = "",
    val day: String = ""
) : Serializable
