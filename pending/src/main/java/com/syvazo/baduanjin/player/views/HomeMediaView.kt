/*
 * A FrameLayout that holds an optional IjkVideoView with a prepared flag and a play-state
 * listener, and offers mute control and a guarded play position. Callers assign videoView and
 * prepared themselves.
 */
package com.syvazo.baduanjin.player.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import com.syvazo.basic.utils.CommonUtils
import com.ixdatia.libijk.core.IjkVideoView
import playstate.PlayStateListener

class HomeMediaView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    var videoView: IjkVideoView? = null
    var prepared: Boolean = false
    var playStateListener: PlayStateListener? = null
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The initial true is not pushed to videoView. Volume changes only when this is assigned: true
     * gives 0 and false gives full volume.
     */
    var mute: Boolean = true
        set(value) {
            CommonUtils.log(Log.DEBUG, "tagg8", "setMute, mute=" + value)
            field = value
            videoView?.setVolume(if (value) 0.0f else 1.0f)
        }

    fun getPlayPosition(): Int {
        return if (prepared) videoView?.currentPosition ?: 0 else 0
    }

    companion object {
    }
}
