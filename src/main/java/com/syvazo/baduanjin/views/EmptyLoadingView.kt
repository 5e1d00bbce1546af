/*
 * Shows one of four placeholder states (hidden, empty, error or loading) over the view_loading
 * layout by switching the visibility of its child TextViews. Construction reads styled attributes
 * to set the texts, the text size and the compound-drawable images. refreshView then switches
 * states, skipping any state whose bit has been added through ignoreState. Reload requests reach
 * the listener from setOnReloadDataListener in two ways: a tap on the error text while the network
 * is connected, or, while the view is attached, a network-type change that arrives when connected
 * and in the error state.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvazo.baduanjin.R
import com.syvazo.basic.utils.AutoDisposeUtils
import com.syvazo.basic.utils.DensityUtils
import app.device.ServiceLocator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import resource.Resource

class EmptyLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var reloadDataListener: (() -> Unit)? = null
    private var showEmptyBtn = false
    /**
     * Starts at ALL_GONE, so a first refreshView(ALL_GONE) returns early and leaves the inflated
     * layout's own visibilities in place.
     */
    private var curState = ALL_GONE
    /**
     * Bit mask of states that refreshView records but does not display; for example,
     * ignoreState(EMPTY_STATE or ERROR_STATE) makes it 6.
     */
    private var ignoreStateFlag = 0

    init {
        init(attrs, defStyle)
    }

    private fun bindAction() {
        findViewById<TextView>(R.id.vErrorLoadingTv).setOnClickListener { view: View -> this.reload(view) }
        findViewById<TextView>(R.id.vErrorLoadingTv)
            .setOnClickListener { view: View -> this.reload(view) }
    }

    /**
     * Gives a collection's or map's element count, 0 for null and 1 for any other object; for
     * example, a two-element list gives 2 and a String gives 1.
     */
    private fun getDataSizeFromExtra(data: Any?): Int {
          if (data is Collection<*>) {
            return data.size
        }
        if(data is Map<*,*>){
         return data.size
        }
        if (data == null) {
            return 0
        }
        return 1
    }

    private fun reload(view: View) {
        //网络错误不允许重新加载
        if (!ServiceLocator.getNetworkComponent().isConnected()) {
            return
        }

        // With no listener registered, the tap does nothing.
        if (reloadDataListener != null) {
            reloadDataListener!!()
        }
    }

    /**
     * Inflates view_loading into this FrameLayout first, because every setter called below finds
     * its child views by id.
     */
    internal fun init(attrs: AttributeSet?, defStyle: Int) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_loading, this)
        val arr = context.theme
            .obtainStyledAttributes(attrs, R.styleable.EmptyLoadingView, defStyle, 0)


        val emptyText = arr.getString(R.styleable.EmptyLoadingView_emptyText)
        if (emptyText != null) {
            this.setEmptyText(emptyText)
        }

        // Falls back to 14dp converted to pixels; setEmptyTextSize applies it in pixel units, so
        // the value is not scaled a second time.
        setEmptyTextSize(
            arr.getDimension(
                R.styleable.EmptyLoadingView_emptyTextSize, DensityUtils.dpToPxApp(
                    14f
                ).toFloat()
            )
        )

        // Defaults to ic_empty at 60dp by 60dp; an attribute that resolves to 0 makes
        // setEmptyImageRes use the drawable's minimum size instead.
        setEmptyImageRes(
            arr.getResourceId(R.styleable.EmptyLoadingView_emptyImageRes, R.drawable.ic_empty),
            arr.getDimensionPixelOffset(
                R.styleable.EmptyLoadingView_emptyImageWidth, DensityUtils.dpToPxApp(
                    60f
                )
            ),
            arr.getDimensionPixelOffset(
                R.styleable.EmptyLoadingView_emptyImageHeight, DensityUtils.dpToPxApp(
                    60f
                )
            )
        )

        val errTxt = arr.getString(R.styleable.EmptyLoadingView_emptyErrorText)
        if (errTxt != null) {
            this.setErrorText(errTxt)
        }

        this.setErrorImageRes(
            arr.getResourceId(R.styleable.EmptyLoadingView_emptyErrorImageRes, R.drawable.ic_empty)
        )
        // Read only when refreshView enters EMPTY_STATE, so a change here shows at the next switch
        // into that state.
        showEmptyBtn = arr.getBoolean(R.styleable.EmptyLoadingView_showEmptyBtn, false)
        val emptyBtnText = arr.getString(R.styleable.EmptyLoadingView_emptyBtnText)
        if (emptyBtnText != null) {
            this.setEmptyBtnText(emptyBtnText)
        }
        // All attribute reads must come before this call, since the TypedArray cannot be used
        // after it is recycled.
        arr.recycle()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // The filter reads curState at the moment of each emission, so a network change
            // triggers a reload only when connected and currently in ERROR_STATE; the emitted
            // network type itself is not used. Any exception thrown while subscribing is
            // swallowed.
            ServiceLocator.getNetworkComponent().observeNetworkType()
                .filter { x: Int -> ServiceLocator.getNetworkComponent()
                    .isConnected() && this.curState == ERROR_STATE }
                .`as`(AutoDisposeUtils.disposeOnDetach(this))
                .subscribe{ networkType : Int
                ->
                if (reloadDataListener != null){
                    reloadDataListener?.invoke();
                }
            }
        } catch (e: Throwable) {
        }
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The framework calls this when the view is inflated from XML, and the children from
        // view_loading already exist by then.
        this.bindAction()
    }

    /**
     * curState is updated before the ignore check, so an ignored state still counts as current.
     * For example, with EMPTY_STATE ignored, refreshView(EMPTY_STATE) leaves the previous views
     * visible and a repeated call returns at the first check. An unknown value such as 3 throws
     * after curState has already been set to it.
     */
    fun refreshView(state: Int) {
        if (curState == state) return
        curState = state

        // This works because each state constant is a single distinct bit.
        if ((ignoreStateFlag and state) != 0) {
            return
        }

        when (state) {
            ALL_GONE -> {
                findViewById<TextView>(R.id.vLoadingProgressTv).visibility = View.GONE
                findViewById<TextView>(R.id.vEmptyLoadingTv).visibility = View.GONE
                findViewById<TextView>(R.id.vErrorLoadingTv).visibility = View.GONE
                findViewById<TextView>(R.id.vEmptyLoadingButtonTv).visibility = View.GONE
            }

            EMPTY_STATE -> {
                findViewById<TextView>(R.id.vEmptyLoadingTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vErrorLoadingTv).visibility = View.GONE
                findViewById<TextView>(R.id.vLoadingProgressTv).visibility = View.GONE
                // The button appears only in the empty state and only when the showEmptyBtn
                // attribute was true.
                if (showEmptyBtn) {
                    findViewById<TextView>(R.id.vEmptyLoadingButtonTv).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.vEmptyLoadingButtonTv).visibility = View.GONE
                }
            }

            ERROR_STATE -> {
                findViewById<TextView>(R.id.vErrorLoadingTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vEmptyLoadingTv).visibility = View.GONE
                findViewById<TextView>(R.id.vLoadingProgressTv).visibility = View.GONE
                findViewById<TextView>(R.id.vEmptyLoadingButtonTv).visibility = View.GONE
            }

            LOADING_STATE -> {
                findViewById<TextView>(R.id.vLoadingProgressTv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vErrorLoadingTv).visibility = View.GONE
                findViewById<TextView>(R.id.vEmptyLoadingTv).visibility = View.GONE
                findViewById<TextView>(R.id.vEmptyLoadingButtonTv).visibility = View.GONE
            }

            else -> throw IllegalStateException("unknow view state,state = $state")
        }
    }

    fun setEmptyBtnText(btnText: String) {
        findViewById<TextView>(R.id.vEmptyLoadingButtonTv).text = btnText
    }

    //按钮区点击事件
    fun setEmptyButtomListener(listener: () -> Unit) {
        // Replaces any earlier click listener on the button.
        findViewById<TextView>(R.id.vEmptyLoadingButtonTv)
            .setOnClickListener { view: View? ->
                listener.invoke()
            }
    }

    //空视图图片
    fun setEmptyImageRes(imgId: Int, width: Int, height: Int) {
        // Bounds must be set by hand, because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws the drawable at whatever bounds it already has.
        val drawable = resources.getDrawable(imgId)

        // Both sizes must be non-zero; for example, width 60 and height 0 falls back to the
        // drawable's minimum width and height.
        if (width != 0 && height != 0) {
            drawable.setBounds(0, 0, width, height)
        } else {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }

        // The image is placed in the top slot, above the empty text.
        findViewById<TextView>(R.id.vEmptyLoadingTv)
            .setCompoundDrawables(null, drawable, null, null)
    }

    fun setEmptyText(emptyText: String) {
        findViewById<TextView>(R.id.vEmptyLoadingTv).text = emptyText
    }

    /**
     * The size is taken as pixels, not sp.
     */
    fun setEmptyTextSize(size: Float) {
        findViewById<TextView>(R.id.vEmptyLoadingTv).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            size
        )
    }
    fun setErrorImageRes(imgId: Int) {
        val drawable = resources.getDrawable(imgId)
        // The error image always uses the drawable's minimum size; unlike the empty image, it has
        // no size override.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.vErrorLoadingTv)
            .setCompoundDrawables(null, drawable, null, null)
    }

    fun setErrorText(errorText: String) {
        findViewById<TextView>(R.id.vErrorLoadingTv).text = errorText
    }

    fun setLoadingText(loadText: String?) {
        // A null or empty string hides vLoadingTv and keeps its previous text.
        if (loadText == null || loadText.isEmpty()) {
            findViewById<TextView>(R.id.vLoadingTv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.vLoadingTv).text = loadText
            findViewById<TextView>(R.id.vLoadingTv).visibility = View.VISIBLE
        }
    }

    fun setOnReloadDataListener(refreshDataListener: (() -> Unit)?) {
        // Passing null clears the listener, so neither taps nor network recovery trigger a reload
        // afterwards.
        this.reloadDataListener = refreshDataListener
    }

    fun subscribeLoading(api: Observable<Resource<*>>): Disposable {
        // The returned Disposable belongs to the caller; it is not tied to this view's detachment.
        return api
            .filter { event: Resource<*> -> isLoadingEvent(event) }
            .subscribe { event: Resource<*> -> mapLoadingEvent(this, event) }
    }

    //忽略状态
    fun ignoreState(flag: Int) {
        // Bits are only ever added, never cleared; for example, ignoreState(2) followed by
        // ignoreState(8) leaves the mask at 10.
        ignoreStateFlag = ignoreStateFlag or flag
    }

    companion object {
        /**
         * Each state is a distinct power of two so that states can be combined in ignoreStateFlag.
         */
        const val ALL_GONE: Int = 1
        const val EMPTY_STATE: Int = 2
        const val ERROR_STATE: Int = 4
        const val LOADING_STATE: Int = 8

        private fun isLoadingEvent(loadingState: Resource<*>): Boolean {
            throw NullPointerException()
        }
        private fun mapLoadingEvent(self: EmptyLoadingView, loadingSate: Resource<*>) {
            throw NullPointerException()
        }

        /**
         * Walks the ContextWrapper chain through baseContext until it reaches a FragmentActivity;
         * it returns null for a null context or for a non-wrapper that is not a FragmentActivity.
         */
        private fun scanForActivity(context: Context?): FragmentActivity? {
            if (context == null) return null
            if (context is FragmentActivity) {
                return context
            } else if (context is ContextWrapper) {
                return scanForActivity(context.baseContext)
            }
            return null
        }
    }
}
