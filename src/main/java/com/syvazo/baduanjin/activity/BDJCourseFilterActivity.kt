/*
 * Shows a two-column course grid that the user filters through up to three category tabs, each
 * with its own group of single-choice chips. onCreate asks the view model for filter categories.
 * The categories observer then builds a tab and a chip group for each of the first three
 * categories and picks a starting tab from the "key_click" extra. Each tab switch or chip check
 * ends in loadCourses, which asks the view model to fetch courses for one parameter and option id.
 * The courses observer copies the result into courseList, which the adapter renders.
 * selectedCategory and selectedLabel are shared state read by the analytics calls.
 */
package com.syvazo.baduanjin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import analytics.EventTracker
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.activity.BDJCourseFilterActivity.CategoryType.ONE
import com.syvazo.baduanjin.activity.BDJCourseFilterActivity.CategoryType.THREE
import com.syvazo.baduanjin.activity.BDJCourseFilterActivity.CategoryType.TWO
import com.syvazo.baduanjin.app.BaseActivity
import com.syvazo.baduanjin.databinding.ActivityBdjCourseFilterBinding
import com.syvazo.basic.utils.CommonUtils
import com.syvazo.basic.utils.StatusBarUtils
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ixdatia.android.arch.adapter.ReactiveAdapter
import com.ixdatia.android.arch.data.MutableObservableList
import com.ixdatia.datasdk.model.CourseData
import com.ixdatia.datasdk.model.FilterCategory
import com.ixdatia.datasdk.model.FilterTag
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import app.course.CourseAdapter
import prefs.PrefsHelper
import app.tracking.PageTracker
import viewmodel.CourseFilterViewModel

class BDJCourseFilterActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, clickKey: String) {
            val intent = Intent(context, BDJCourseFilterActivity::class.java)
            // The key is later compared with category labels in selectInitialCategory to choose
            // which tab opens first.
            intent.putExtra("key_click" , clickKey)
            context.startActivity(intent)
        }
    }

    val viewModel: CourseFilterViewModel by viewModels()
    /**
     * The courses observer replaces this list's contents on every emission, and the adapter below
     * renders straight from it.
     */
    val courseList = MutableObservableList<CourseData>()
    val adapter = CourseAdapter(courseList)

    // Inflates the binding reflectively and sets it as content view on first access
    val binding: ActivityBdjCourseFilterBinding by lazy {
        val inflated = ActivityBdjCourseFilterBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityBdjCourseFilterBinding
        setContentView(inflated.root)
        inflated
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar default and the window feature are set before super.onCreate, because
        // window features must be requested before any content view is attached.
        disableDefaultStatusBarLight()
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)

        StatusBarUtils.setLightStatusBar(this,true)

        setContentView(binding.root)
        // initView runs before bindObservers so that clickKey is already read when the categories
        // observer calls selectInitialCategory.
        initView()

        bindObservers()

        viewModel.loadFilters()


    }

    /**
     * pageNumber is written to prefs on each course request. selectedLabel holds the text of the
     * checked chip for click tracking. selectedCategory decides the page name.
     */
    var pageNumber = 1
    var clickKey = ""
    var selectedLabel = ""
    var selectedCategory = ONE
    enum class CategoryType { ONE, TWO, THREE }

    override fun getPageName(): String {
        // Maps the active tab to its analytics page name. THREE yields an empty string.
        return when(selectedCategory) {
            ONE  -> {
                "TJP009"
            }
            TWO  -> {
                "TJP011"
            }
            THREE  -> {
                ""
            }
        }
    }

    private fun initView() {
        // Header
        binding.titleBar.tvTitle.text = "课程筛选"
        binding.titleBar.ivBack.setOnClickListener { finish() }

        // List
        binding.rvCourses.layoutManager = GridLayoutManager(this,2)
        binding.rvCourses.adapter = ReactiveAdapter(adapter, this)

        // A missing extra becomes an empty string, which selectInitialCategory treats as "open the
        // first category".
        clickKey = intent.getStringExtra("key_click") ?: ""
    }

    private fun bindObservers() {
        // Reports each course tap with its grid position, the current tab's page name and the
        // label of the checked chip.
        adapter.setItemClickListener { data: CourseData, position: Int ->
            EventTracker.trackCourseClick(
                data.id,
                getPageName(),
                position,
                "",
                selectedLabel)
        }

        viewModel.courses.observe(this) { courses ->
            courseList.setAll(courses)
        }

        viewModel.categories.observe(this@BDJCourseFilterActivity) { categories ->
            categories.forEachIndexed { idx, category ->
                when (idx) {
                    0 -> {
                        addChips(CategoryType.ONE, category.option_list, category.param_name)
                        binding.tvCategory1.text = category.label
                        // A tab click selects the tab, loads courses for that category's first
                        // option and renames the tracked page.
                        binding.tvCategory1.setOnClickListener {
                            switchCategory(ONE)
                            loadCourses(category.param_name, category.option_list[0].id)
                            updatePageName()
                        }
                        binding.tvCategory1.visibility = VISIBLE
                    }
                    1 -> {
                        addChips(CategoryType.TWO, category.option_list, category.param_name)
                        binding.tvCategory2.text = category.label
                        binding.tvCategory2.setOnClickListener {
                            switchCategory(TWO)
                            loadCourses(category.param_name, category.option_list[0].id)
                            updatePageName()
                        }
                        binding.tvCategory2.visibility = VISIBLE
                    }
                    2 -> {
                        binding.tvCategory3.text = category.label
                        addChips(CategoryType.THREE, category.option_list, category.param_name)
                        binding.tvCategory3.setOnClickListener {
                            switchCategory(THREE)
                            loadCourses(category.param_name, category.option_list[0].id)
                            updatePageName()
                        }
                        binding.tvCategory3.visibility = VISIBLE
                    }
                }
            }
            selectInitialCategory(categories, clickKey)
        }
    }

    // --- Chip 逻辑 ---

    fun addChips(
        type: CategoryType,
        tags: List<FilterTag>,
        paramName: String,
    ) {

        // Each category type owns a fixed chip group in the layout, so chips for tab TWO always go
        // into chipGroup2.
        val group = when (type) {
            ONE -> binding.chipGroup1
            TWO -> binding.chipGroup2
            THREE -> binding.chipGroup3
        }

        tags.forEach { tag ->
            val chip = createChip(tag.name, tag.id, paramName)
            group.addView(chip)
        }
    }

    fun createChip(label: String, id: String, paramName: String): Chip {
        val chip = Chip(ContextThemeWrapper(this, R.style.Widget_Mask_FeedChip))
        chip.text = label
        chip.isCheckable = true
        chip.setTextColor(ContextCompat.getColorStateList(chip.context, R.color.color_chip_text_selector))
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(chip.context, R.color.color_chip_bg_selector))
        chip.checkedIcon = null
        chip.chipMinHeight = CommonUtils.dpToPxSystem(32f).toFloat()
        chip.chipStartPadding = CommonUtils.dpToPxSystem(12f).toFloat()
        chip.chipEndPadding = CommonUtils.dpToPxSystem(12f).toFloat()

        // The listener acts only on checks, not unchecks, so a chip being cleared triggers no
        // load.
        chip.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                (buttonView.parent as? ChipGroup)?.children?.forEach {
                    if (it is Chip && it != buttonView) it.isChecked = false
                }
                selectedLabel = buttonView.text.toString()
                loadCourses(paramName, id)
            }
        }
        return chip
    }

    fun selectInitialCategory(categories: List<FilterCategory>, searchLabel: String?){
        // With no key, the first category and its first option are selected and loaded.
        if (TextUtils.isEmpty(searchLabel)) {
            switchCategory(ONE)
            loadCourses(categories[0].param_name, categories[0].option_list[0].id)
        }

        // A label match selects the tab whose ordinal equals the category's index. For example, a
        // key equal to the label at index 1 opens TWO.
        categories.forEachIndexed { index, category ->
            if (TextUtils.equals(searchLabel, category.label)) {
                switchCategory(CategoryType.values()[index])
                loadCourses(category.param_name, category.option_list[0].id)
            }
        }
        // Runs whether or not any label matched, so the tracked page name follows whatever tab is
        // now selected.
        updatePageName()
    }

    fun switchCategory(type: CategoryType) {
        selectedCategory = type
        binding.tvCategory1.setTextColor(ContextCompat.getColor(this, if (type == ONE) R.color.color_normal_text else R.color.color_title_text))
        binding.tvCategory2.setTextColor(ContextCompat.getColor(this, if (type == TWO) R.color.color_normal_text else R.color.color_title_text))
        binding.tvCategory3.setTextColor(ContextCompat.getColor(this, if (type == THREE) R.color.color_normal_text else R.color.color_title_text))

        binding.chipGroup1.visibility = if (type == ONE) VISIBLE else GONE
        binding.chipGroup2.visibility = if (type == TWO) VISIBLE else GONE
        binding.chipGroup3.visibility = if (type == THREE) VISIBLE else GONE

        // Checking the first chip fires its listener only if it was not already checked. In that
        // case the listener also sets selectedLabel and calls loadCourses.
        when(type) {
            ONE -> {
                (binding.chipGroup1.getChildAt(0) as Chip).isChecked = true
                selectedLabel = (binding.chipGroup1.getChildAt(0) as Chip).text.toString()
            }
            TWO -> {
                (binding.chipGroup2.getChildAt(0) as Chip).isChecked = true
                selectedLabel = (binding.chipGroup2.getChildAt(0) as Chip).text.toString()
            }
            THREE -> {
                (binding.chipGroup3.getChildAt(0) as Chip).isChecked = true
                selectedLabel = (binding.chipGroup3.getChildAt(0) as Chip).text.toString()
            }
        }
    }

    fun loadCourses(paramName: String, categoryId:String){
        // Builds a map with one entry, paramName → categoryId, as the filter for the fetch.
        viewModel.fetchCourses(HashMapReplaceNull<String, String>().apply {
            put(paramName, categoryId)
            // Stores the current pageNumber in prefs under "page" as a side effect of building the
            // request.
            PrefsHelper.putInt("page", pageNumber)
        })
    }

    fun updatePageName() {
        // Renames the page tracked under this activity's pageUniqueKey to the current tab's page
        // name.
        PageTracker.getInstance().renamePage(pageUniqueKey, getPageName())
    }
}
