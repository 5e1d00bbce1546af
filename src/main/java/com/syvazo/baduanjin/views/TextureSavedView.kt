/*
 * Keeps the first SurfaceTexture a TextureView creates and reattaches it whenever the view gets a
 * new one, so a Surface's content survives detach and reattach. An internal platform listener set
 * at construction forwards callbacks to a client listener stored by the public setter. The saved
 * texture and its Surface live until the client's destroy callback returns true or releaseSurface
 * is called.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View

import com.syvazo.basic.utils.AppLogger

/**
 * 改写TextureView，避免Surface被销毁以及SurfaceTexture重新生成，而导致Surface中的内容被重置。
 */
class TextureSavedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {
    private var mSurfaceTexture // 保存起来的SurfaceTexture，保证Surface不被销毁
            : SurfaceTexture? = null
    private var mSurfaceTextureListener: SurfaceTextureListener? = null
    /**
     * Set true on every availability callback and cleared only by releaseSurface, so it stays true
     * after a destroy that the client declined.
     */
    private var isTextureAvailable = false
    private var surface: Surface? = null
    private var onDestroyListener: OnRealDestoryListener? = null

    init {
        init()
    }

    private fun init() {
        super.setSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                isTextureAvailable = true
                if (mSurfaceTexture == null) {
                    mSurfaceTexture = surfaceTexture
                    surface = Surface(mSurfaceTexture)
                    if (mSurfaceTextureListener != null) {
                        mSurfaceTextureListener!!.onSurfaceTextureAvailable(
                            mSurfaceTexture!!,
                            width,
                            height
                        )
                    }
                } else {
                    // A later texture means the view built a new one of its own; putting the saved
                    // one back keeps the earlier content, and the client is not notified a second
                    // time.
                    if (getSurfaceTexture() !== mSurfaceTexture) {
                        setSurfaceTexture(mSurfaceTexture!!)
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                if (mSurfaceTextureListener != null) {
                    mSurfaceTextureListener!!.onSurfaceTextureSizeChanged(surface, width, height)
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // With no client listener this is false, so the texture is released neither here
                // nor by TextureView, which leaves the saved one reusable on reattach.
                val ret = mSurfaceTextureListener != null && mSurfaceTextureListener!!.onSurfaceTextureDestroyed(
                    surface
                )
                if (ret) {
                    releaseSurface()
                }
                return ret
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                if (mSurfaceTextureListener != null) {
                    mSurfaceTextureListener!!.onSurfaceTextureUpdated(surface)
                }
            }
        })
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Becoming visible is when a reattached view may hold a fresh texture, so the saved one is
        // restored here.
        if (visibility == View.VISIBLE) {
            resume()
        }
    }


    /**
     * Calls the destroy listener before releasing, so it still gets a live SurfaceTexture;
     * afterwards the next availability callback is treated as a first texture again.
     */
    fun releaseSurface() {
        AppLogger.debug(TAG, "releaseSurface")
        isTextureAvailable = false
        if (mSurfaceTexture != null) {
            if (onDestroyListener != null) {
                onDestroyListener!!.onDestroy(mSurfaceTexture!!)
            }
            mSurfaceTexture!!.release()
            mSurfaceTexture = null
        }
        if (surface != null) {
            surface!!.release()
            surface = null
        }
    }

    fun resume() {
        if (mSurfaceTexture != null && surface != null && surface!!.isValid) {
            if (mSurfaceTexture !== getSurfaceTexture()) {
                setSurfaceTexture(mSurfaceTexture!!)
            }
        }
    }

    fun getSurface(): Surface? {
        return surface
    }

    fun isTextureAvailable(): Boolean {
        return isTextureAvailable
    }

    fun setOnDestroyListener(onDestroyListener: OnRealDestoryListener?) {
        this.onDestroyListener = onDestroyListener
    }

    interface OnRealDestoryListener {
        fun onDestroy(surfaceTexture: SurfaceTexture)
    }

    /**
     * Does not call super, so the client listener never replaces the internal one and only
     * receives what that listener forwards.
     */
    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        mSurfaceTextureListener = listener
    }

    companion object {
        const val TAG = "TextureSavedView"
    }
}
