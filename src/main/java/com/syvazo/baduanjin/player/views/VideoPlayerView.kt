package com.syvazo.baduanjin.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import com.syvazo.basic.utils.CommonUtils
import com.ixdatia.datasdk.model.PlayUrl
import image.ImageLoader

/**
 * The video player page's player: a VideoView with the system control bar, and a cover image
 * over it until the video is ready. The first address added plays as soon as it is prepared.
 */
class VideoPlayerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoView = VideoView(context)
    private val coverView = ImageView(context)
    private val urls = ArrayList<PlayUrl>()
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setMediaController(MediaController(context))
        videoView.setOnPreparedListener {
            coverView.visibility = GONE
            videoView.start()
        }
    }

    /**
     * Adds addresses to play. Only the first one added plays; an entry with no url is skipped.
     */
    fun addVideoUrl(list: List<PlayUrl>) {
        val first = urls.isEmpty()
        urls.addAll(list.filter { !it.url.isNullOrEmpty() })
        if (first && urls.isNotEmpty()) {
            videoView.setVideoPath(urls[0].url)
        }
    }

    fun showCover(url: String) {
        coverView.visibility = VISIBLE
        ImageLoader.load(context, CommonUtils.withBaseUrl(url)).centerCrop().into(coverView)
    }
}
