package com.ixdatia.datasdk.model

import java.io.Serializable

/**
 * The app release on offer: newVersion "0" means none is newer; force 1 makes the update
 * mandatory. Serializable, as it travels in an intent to the download.
 */
data class ReleaseInfo(
    @JvmField var newVersion: String = "",
    @JvmField var version: String = "",
    @JvmField var info: String = "",
    @JvmField var url: String = "",
    @JvmField var md5: String = "",
    @JvmField var force: Int = 0
) : Serializable
