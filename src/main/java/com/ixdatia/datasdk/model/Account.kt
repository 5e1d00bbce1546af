package com.ixdatia.datasdk.model

/**
 * The signed-in account; token and uid travel with every request.
 */
data class Account(
    @JvmField var uid: String = "",
    @JvmField var token: String = ""
)
