package com.ixdatia.datasdk.model

/**
 * A video address handed to the player.
 */
class PlayUrl {
    var url: String? = null
}
