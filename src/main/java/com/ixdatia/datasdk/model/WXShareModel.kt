package com.ixdatia.datasdk.model

/**
 * WeChat share info of a video.
 */
class WXShareModel {

    /**
     * The share campaign card of a video: status 1 shows the sharer's rank and score.
     */
    class ShareActivity {
        @JvmField var status: Int = 0
        @JvmField var pic: String? = null
        @JvmField var avatar: String? = null
        @JvmField var name: String? = null
        @JvmField var rank: Int = 0
        @JvmField var num: Int = 0
        @JvmField var score: Double = 0.0
        @JvmField var url: String? = null
    }
}
