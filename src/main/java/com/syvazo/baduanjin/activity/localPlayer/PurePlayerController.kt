package com.syvazo.baduanjin.activity.localPlayer

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import com.syvazo.baduanjin.databinding.IncludePlayerBinding
import player.VideoSource

/**
 * The course page's video player: a VideoView with a control bar (play/pause, position, seek bar,
 * full screen) in the include_player frame. Every user action and player event goes to the
 * op listener as a PlayerOP; positions are in milliseconds.
 */
class PurePlayerController(
    private val activity: Activity,
    private val scene: String,
    private val binding: IncludePlayerBinding,
    private val loop: Boolean,
    private val mute: Boolean,
    private val startFullScreen: Boolean,
    private val hideControls: Boolean
) {
    sealed class PlayerOP {
        object Start : PlayerOP()
        object Pause : PlayerOP()
        object Completion : PlayerOP()
        class SeekStart(val progress: Long) : PlayerOP()
        class SeekCompletion(val progress: Long) : PlayerOP()
        object Back : PlayerOP()
        object Switch : PlayerOP()
        object Other : PlayerOP()
        object Unknown : PlayerOP()
    }

    private val videoView = VideoView(activity)
    private val controls = LinearLayout(activity)
    private val playButton = TextView(activity)
    private val timeView = TextView(activity)
    private val seekBar = SeekBar(activity)
    private val fullScreenButton = TextView(activity)
    private val handler = Handler(Looper.getMainLooper())

    private var source: VideoSource? = null
    private var enabled = true
    private var autoPlay = false
    private var prepared = false
    private var fullScreen = false
    private var visible = true
    private var pausedByInvisible = false
    private var trackingTouch = false
    private var opListener: ((PlayerOP) -> Unit)? = null
    private var progressListener: ((Long, Long) -> Unit)? = null
    private var fullScreenListener: ((Boolean) -> Unit)? = null
    private var controlsListener: ((Boolean) -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            if (prepared) {
                val position = getCurrentPosition()
                val duration = videoView.duration.toLong()
                if (duration > 0 && !trackingTouch) {
                    seekBar.max = duration.toInt()
                    seekBar.progress = position.toInt()
                }
                timeView.text = "${format(position)}/${format(duration)}"
                progressListener?.invoke(position, duration)
            }
            handler.postDelayed(this, 500L)
        }
    }

    fun setup() {
        val root = binding.root
        root.setBackgroundColor(Color.BLACK)
        root.addView(videoView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        controls.orientation = LinearLayout.HORIZONTAL
        controls.gravity = Gravity.CENTER_VERTICAL
        controls.setBackgroundColor(0x99000000.toInt())
        for (text in listOf(playButton, timeView, fullScreenButton)) {
            text.setTextColor(Color.WHITE)
            text.setPadding(24, 16, 24, 16)
        }
        playButton.text = "播放"
        fullScreenButton.text = "全屏"
        timeView.text = "00:00/00:00"
        controls.addView(playButton)
        controls.addView(timeView)
        controls.addView(seekBar, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        controls.addView(fullScreenButton)
        root.addView(controls, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        controls.visibility = if (hideControls) View.GONE else View.VISIBLE

        playButton.setOnClickListener { if (videoView.isPlaying) pause() else play() }
        fullScreenButton.setOnClickListener { setFullScreen(!fullScreen) }
        root.setOnClickListener {
            if (hideControls) return@setOnClickListener
            val show = controls.visibility != View.VISIBLE
            controls.visibility = if (show) View.VISIBLE else View.GONE
            controlsListener?.invoke(show)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(bar: SeekBar) {
                trackingTouch = true
                opListener?.invoke(PlayerOP.SeekStart(getCurrentPosition()))
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                trackingTouch = false
                videoView.seekTo(bar.progress)
                opListener?.invoke(PlayerOP.SeekCompletion(bar.progress.toLong()))
            }
        })
        videoView.setOnPreparedListener { mp ->
            prepared = true
            mp.isLooping = loop
            if (mute) mp.setVolume(0f, 0f)
            source?.getStartPosition()?.takeIf { it > 0 }?.let { videoView.seekTo(it) }
            if (autoPlay && enabled && visible) play()
        }
        videoView.setOnCompletionListener {
            playButton.text = "重播"
            opListener?.invoke(PlayerOP.Completion)
        }
        if (startFullScreen) setFullScreen(true)
        handler.post(tick)
    }

    fun setEnable(enable: Boolean) {
        enabled = enable
        playButton.isEnabled = enable
        seekBar.isEnabled = enable
    }

    fun setAutoPlay(auto: Boolean) {
        autoPlay = auto
    }

    fun setVideoSource(videoSource: VideoSource) {
        val changed = source != null
        source = videoSource
        prepared = false
        if (changed) opListener?.invoke(PlayerOP.Switch)
        videoSource.getUrl()?.let { videoView.setVideoPath(it) }
    }

    fun setOnPlayerOpListener(listener: (PlayerOP) -> Unit) {
        opListener = listener
    }

    fun setOnProgressListener(listener: (Long, Long) -> Unit) {
        progressListener = listener
    }

    fun setOnFullScreenListener(listener: (Boolean) -> Unit) {
        fullScreenListener = listener
    }

    fun setOnControlsVisibilityListener(listener: (Boolean) -> Unit) {
        controlsListener = listener
    }

    fun getCurrentPosition(): Long = if (prepared) videoView.currentPosition.toLong() else 0L

    fun isFullScreen(): Boolean = fullScreen

    /** Playback that stopped because the player scrolled away goes on when it comes back. */
    fun onPlayerVisible() {
        if (visible) return
        visible = true
        if (pausedByInvisible) {
            pausedByInvisible = false
            play()
        }
    }

    fun onPlayerInvisible() {
        if (!visible) return
        visible = false
        if (videoView.isPlaying) {
            pausedByInvisible = true
            pause()
        }
    }

    /** Back leaves full screen first; true when it did. */
    fun handleBackPressed(): Boolean {
        if (!fullScreen) return false
        setFullScreen(false)
        opListener?.invoke(PlayerOP.Back)
        return true
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        videoView.stopPlayback()
        prepared = false
    }

    private fun play() {
        if (!enabled || source == null) return
        videoView.start()
        playButton.text = "暂停"
        opListener?.invoke(PlayerOP.Start)
    }

    private fun pause() {
        videoView.pause()
        playButton.text = "播放"
        opListener?.invoke(PlayerOP.Pause)
    }

    private fun setFullScreen(full: Boolean) {
        fullScreen = full
        activity.requestedOrientation =
            if (full) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreenButton.text = if (full) "退出全屏" else "全屏"
        fullScreenListener?.invoke(full)
    }

    private fun format(ms: Long): String {
        val seconds = ms / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
