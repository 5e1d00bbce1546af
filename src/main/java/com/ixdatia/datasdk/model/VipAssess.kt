/*
 * Holds one assessment question with its options, and option_list has no default, so it must be
 * passed.
 */
package com.ixdatia.datasdk.model

data class VipAssess(
    val page_code: String = "",
    val del: Int = 0,
    val question: String = "",
    val style: String = "",
    val option_type: Int = 0,
    val option_list: List<OptionList>
)
