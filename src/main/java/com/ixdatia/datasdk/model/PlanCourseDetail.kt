package com.ixdatia.datasdk.model

import java.io.Serializable

/**
 * 计划包下的单个课程详情
 */
data class PlanCourseDetail(
    val mp_url_link: String = "",
) : Serializable
