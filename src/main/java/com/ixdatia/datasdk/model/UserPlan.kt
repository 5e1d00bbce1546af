/*
 * Holds one plan record, and every field defaults to an empty string or zero, so an instance can
 * be built with no arguments.
 */
package com.ixdatia.datasdk.model

data class UserPlan(
    val id: String = "",
    val plan_id: String = "",
    val label: String = "",
    val title: String = "",
    val cover: String = "",
    val url: String = "",
    val video_url: String = "",
    val duration: Int = 0,
    val class_count: String = "",
    val created_at: String = "",
    val updated_at: String = ""
)
