/*
 * Holds one plan's details and its list of UserPlan videos, with a default value for every
 * property.
 */
package com.ixdatia.datasdk.model

/**
 * The defaults let this class be built with no arguments, giving empty strings, zeros and an empty
 * videos list.
 */
data class PlanDetailData(
    val id: String = "",
    val plan_name: String = "",
    val cover: String = "",
    val daily_lesson: String = "",
    val continuous_people: Int = 0,
    val description: String = "",
    val practice_suggestion: String = "",
    val created_at: String = "",
    val updated_at: String = "",
    val status: Int = 0,
    val sort: Int = 0,
    val videos: List<UserPlan> = emptyList()
)
