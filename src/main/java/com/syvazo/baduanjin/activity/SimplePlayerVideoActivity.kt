/*
 * Hosts a VideoPlayerFragment for one video and reports how long the screen stayed in the
 * foreground. start packs the URL and cover into extras, and onCreate hands them to the fragment.
 * Each onResume/onStop pair measures whole seconds and passes them to the static playTimeCallback,
 * which callers set and clear through the companion.
 */
package com.syvazo.baduanjin.activity

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.fragment.VideoPlayerFragment
import java.time.Instant

class SimplePlayerVideoActivity : BaseActivity() {

    companion object {
        const val TAG = "MediaPlayerVideoActivity"

        @JvmField
        var playTimeCallback: PlayTimeCallback? = null

        @JvmStatic
        fun clearSimplePlayerCallBack() {
            playTimeCallback = null
        }

        @JvmStatic
        fun start(context: Context, videoUrl: String?, pic: String?) {
            val intent = Intent(context, SimplePlayerVideoActivity::class.java)
            // A null or empty URL leaves the extra out, so initPlayerFragment reads null. The
            // cover is always put, even when it is null.
            if(!TextUtils.isEmpty(videoUrl)){
                intent.putExtra("video_url", videoUrl)
            }
            intent.putExtra("pic", pic)
            context.startActivity(intent)
        }

        @JvmStatic
        fun setSimplePlayerCallBack(callback: PlayTimeCallback) {
            playTimeCallback = callback
        }
    }

    // 音频焦点变化暂不处理
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }

    var currentTimeInSeconds = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        setStatusBlackColor()
        setSwipeEnable(false)
        initPlayerFragment()
    }

    private fun initPlayerFragment() {
        val cover = intent.getStringExtra("pic")
        val videoUrl = intent.getStringExtra("video_url")
        val playerFragment = VideoPlayerFragment.newInstance(cover, videoUrl)
        supportFragmentManager.beginTransaction().replace(R.id.container_video_player, playerFragment).commit()
    }

    override fun getPageName(): String = "TJP005"

    override fun onResume() {
        super.onResume()
        currentTimeInSeconds = Instant.now().epochSecond

    }
    override fun onStop() {
        super.onStop()
        // Example: resumed at epoch second 1000 and stopped at 1090 gives 90. Leaving and
        // returning produces a separate report for each pair.
        val playDuration = Instant.now().epochSecond - currentTimeInSeconds
        // 通过callback回传本次播放时长
        playTimeCallback?.onPlayTime(playDuration)
    }
    interface PlayTimeCallback {
        fun onPlayTime(time:Long)
    }

}
