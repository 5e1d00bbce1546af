/*
 * Plays a single video in playerView, with an optional cover image. The cover and the URL come
 * from the arguments bundle that newInstance fills in, and setupPlayer reads them once the view
 * and its binding exist. Nothing is loaded lazily.
 */
package com.syvazo.baduanjin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.FragmentMediaPlayerVideoBinding
import com.syvazo.basic.utils.binding.FragmentBindingDelegate
import com.ixdatia.datasdk.model.PlayUrl

/**
 * 视频播放页
 */
class VideoPlayerFragment : BaseFragment() {

    private val binding by FragmentBindingDelegate(FragmentMediaPlayerVideoBinding::class.java)

    override fun lazyLoad() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_media_player_video, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlayer()
    }

    /**
     * 播放器初始化
     */
    private fun setupPlayer() {
        // Inside run, this is the cover string, which may be null.
        arguments?.getString("key_pic").run {
            var picUrl = this
            val videoUrl = arguments?.getString("key_video_url")
            val model = PlayUrl()
            // If the key is missing, the model is still added, with a null url.
            model.url = videoUrl
            // The player is given a list holding only this one model.
            binding.playerView.addVideoUrl(listOf(model))
            // The cover is shown only when a picture URL was passed.
            picUrl?.let {
                binding.playerView.showCover(picUrl)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 课程封面图.
         * @param param2 课程地址.
         * @return A new instance of fragment VideoPlayerFragment.
         */
        fun newInstance(param1: String?, param2: String?) = VideoPlayerFragment().apply {
            // These keys must match the ones setupPlayer reads.
            arguments = Bundle().apply {
                putString("key_pic", param1)
                putString("key_video_url", param2)
            }
        }
    }
}
