/*
 * Summarizes one plan by id, name, cover and daily lesson, with every field defaulting to empty
 * text; unlike the course models, it is not Serializable.
 */
package com.ixdatia.datasdk.model

data class PlanData(
        val id: String = "",
        /**
         * 目标名称
         */
        val plan_name: String = "",
        /**
         * 封面
         */
        val cover: String = "",
        val daily_lesson: String = "",
        val created_at: String = ""
)
