package com.ixdatia.datasdk.model

/**
 * The teacher banner of the home tab: picture, link and caption.
 */
data class FamousBanner(
    val pic: String = "",
    val url: String = "",
    val label: String = ""
)
