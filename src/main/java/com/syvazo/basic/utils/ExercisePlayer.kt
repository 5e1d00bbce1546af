/*
 * Plays exercise video through a ProjectionFragment hosted in an overlay view, which is attached
 * to the activity's content area when the player is constructed. The fragment is created lazily by
 * showVideo, which hands it this object as its ProjectionController. The fragment then reports
 * back through onFullscreenClick, onDeviceConnected, onDeviceDisconnected, setView and
 * setProjecting. onDeviceDisconnected removes the fragment and sets it to null, so the next
 * showVideo or playVideo builds a fresh one. The stored callbacks start out as private no-ops, so
 * they are safe to invoke before anything is assigned.
 */
package com.syvazo.basic.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.app.BaseActivity
import presenter.ProjectionController
import projection.ProjectionFragment
import view.ProjectionView

class ExercisePlayer(private val activity: BaseActivity) : ProjectionController {

    private val rootView: View
    private var videoUrl: String? = null
    private var coverUrl: String? = null
    private var fragment: ProjectionFragment? = null
    /**
     * Changed only through setProjecting, which the fragment calls; onBackPressed reads it.
     */
    private var visible = false
    private var onShown: () -> Unit = { noopShown() }
    private var onEnd: () -> Unit = { noopEnd() }
    private var onSeek: (Int) -> Unit = { noopSeek(it) }

    private var onReady: () -> Unit = { noopReady() }
    private var onClosed: () -> Unit = { noopClosed() }
    private var title: String? = null
    private var progressCallback: ((Long, Long) -> Unit)? = null
    private var listener: ProjectionView? = null
    private var level: String? = null

    init {
        val inflater =
            activity.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, then laid over the page's content: it holds the player
        // controls and the frame that the fragment goes into.
        rootView = inflater.inflate(R.layout.item_exercise_play_container, null)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(rootView)
    }

    fun isVisible(): Boolean = visible

    /**
     * Returns true, consuming the back press, only while projecting with the fragment visible, and
     * tells the listener to resume playing. Otherwise it returns false so the caller handles back
     * normally.
     */
    fun onBackPressed(): Boolean {
        return when {
            visible && fragment?.isVisible == true -> {
                listener?.onPlaying()
                true
            }
            else -> false
        }
    }

    fun setOnEnd(callback: () -> Unit) {
        onEnd = callback
    }

    fun getActivity(): BaseActivity = activity

    fun setTitle(title: String) {
        this.title = title
    }

    fun setProgressCallback(callback: (Long, Long) -> Unit) {
        progressCallback = callback
    }

    /**
     * Scales seconds to milliseconds, e.g. 42 becomes 42000, and pairs that with the fragment's
     * duration. Expects both the value and the fragment to be non-null.
     */
    private fun reportProgress(progressSeconds: Int?) {
        progressCallback?.invoke(progressSeconds!! * 1_000L, fragment!!.getDuration())
    }

    /**
     * Only the first call, when no fragment exists, uses videoUrl and curPos. Later calls just
     * show the existing fragment again. Any exception is printed, and onShown is then skipped.
     */
    fun showVideo(videoUrl: String, curPos: Int) {
        try {
            val tran = activity.supportFragmentManager.beginTransaction()
            if (fragment == null) {
                // Strings that ShareUtils.isUrl does not accept as URLs are treated as encrypted
                // and passed through AesCipher.decrypt. The fragment's videoUrl field still
                // receives the original string.
                val realUrl = if (ShareUtils.isUrl(videoUrl)) videoUrl else AesCipher.decrypt(videoUrl)
                fragment = ProjectionFragment.newInstance(realUrl, curPos, title)
                fragment?.hideSubject()?.subscribe {
                    reportProgress(it)
                }
                fragment?.mCoverUrl = coverUrl
                fragment?.level = level
                fragment?.videoUrl = videoUrl
                // The presenter is set before the transaction commits, so every later controller
                // callback reaches this player.
                fragment!!.setPresenter(this@ExercisePlayer)
                tran.replace(R.id.fl_video_fragment, fragment!!).commitAllowingStateLoss()
            } else {
                tran.show(fragment!!).commitAllowingStateLoss()
            }

            rootView.findViewById<View>(R.id.fl_video_container)?.apply {
                fragment?.initPlayerViews(this)
            }
            onShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Switches the source of an existing fragment in place; otherwise it builds one through
     * showVideo.
     */
    fun playVideo(videoUrl: String, curPos: Int) {
        if (null == fragment) {
            showVideo(videoUrl, curPos)
        } else fragment?.changePlaySource(videoUrl, curPos)
    }


    fun release() {
        try {
            fragment?.run {
                // The position is read before stopPlay, so onSeek gets the position at which
                // playback stopped.
                val progress = this.getCurrentProgress()
                stopPlay()
                onSeek(progress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // onDeviceDisconnected still runs when stopping fails, because that exception is caught above.
        onDeviceDisconnected()
    }

    fun hideControls() {
        rootView.findViewById<View>(R.id.fl_video_container)?.visibility = View.INVISIBLE
    }

    override fun onFullscreenClick() {
        onEnd()
    }

    /**
     * Hides the fragment and shows the device name in the title. If the fragment reports a
     * connection, the container is hidden and onReady fires. Otherwise the controls are hidden and
     * onSeek gets the current progress, or 0 when there is no fragment.
     */
    override fun onDeviceConnected() {
        try {
            fragment?.run {
                val tran = this@ExercisePlayer.activity.supportFragmentManager.beginTransaction()
                tran.hide(this).commitAllowingStateLoss()
                rootView.findViewById<TextView>(R.id.tv_title)?.text = fragment?.getDeviceName()
            }

            if (fragment?.isDeviceConnected() == true) {
                rootView.findViewById<View>(R.id.fl_video_container)?.visibility =
                    View.INVISIBLE
                onReady()
            } else {
                hideControls()
                onSeek(fragment?.getCurrentProgress() ?: 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes and cleans up the fragment. It reports progress through onSeek unless the fragment
     * still says it is connected. It then sets fragment to null and hides the controls, and
     * onClosed runs last.
     */
    override fun onDeviceDisconnected() {
        try {
            fragment?.run {
                val tran = this@ExercisePlayer.activity.supportFragmentManager.beginTransaction()
                tran.remove(this).commitAllowingStateLoss()

                fragment?.cleanup()
            }
            if (fragment?.isDeviceConnected() != true) {
                onSeek(fragment?.getCurrentProgress() ?: 0)
            }
            fragment = null
            hideControls()
            onClosed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setView(view: ProjectionView?) {
        listener = view
    }

    override fun setProjecting(visible: Boolean) {
        this.visible = visible
    }

    /**
     * Defaults for the callback fields above, so invoking them before anything is assigned has no
     * effect.
     */
    private fun noopShown() {}
    private fun noopEnd() {}
    private fun noopSeek(curProgress: Int) {}
    private fun noopReady() {}
    private fun noopClosed() {}
}
