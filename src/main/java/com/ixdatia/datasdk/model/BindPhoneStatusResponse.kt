package com.ixdatia.datasdk.model

/**
 * Bind status check; uid names the account the third-party id is already bound to.
 */
data class BindPhoneStatusResponse(
    val uid: String = ""
)
