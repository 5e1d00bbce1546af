package com.ixdatia.datasdk.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Assessment pages config (assess/pages): pages, the one-screen-per-page questionnaire in its
 * order (RouterHelper walks it; each page's style picks its screen), and part_pages, the pages of
 * each part of the fragment-pager version (part N = part_pages[N-1]). link_type and assess_ver go
 * back with the submission. assess ("1"/"2": the questionnaire; "0": the assessment URL) and
 * main_page_mode ("2": home buttons on the gender pages) go to AssessmentStore, and so do
 * eva_white, call_white and assess_url (with assess "0" and both flags 1, the splash opens that
 * URL) and login_required (1: buying asks for log-in first).
 * popover, popover_content and return_back steer closing the pay page that follows: "1" waits
 * for the pay status, the texts of the retention alerts, "1" keeps the user on the page.
 */
data class EvaluationConfig(
    @JvmField val link_type: String = "",
    @JvmField val assess_ver: String = "",
    @JvmField val popover: String? = null,
    @JvmField val popover_content: List<String>? = null,
    @JvmField val return_back: String? = null,
    @JvmField val pages: List<EvaluationItem>? = null,
    @JvmField val part_pages: List<List<EvaluationItem>>? = null,
    @JvmField val assess: String? = null,
    @JvmField val main_page_mode: String? = null,
    @JvmField val eva_white: Int? = null,
    @JvmField val call_white: Int? = null,
    @JvmField val assess_url: String? = null,
    @JvmField val login_required: Int? = null
) {

    /**
     * One assessment page, handed to its screen as the "param_item" extra. It goes through the
     * parcel as its JSON, so the options and images travel with it.
     */
    class EvaluationItem : Parcelable {
        @JvmField var page_code: String? = null
        @JvmField var style: Int = 0
        @JvmField var question: String? = null
        @JvmField var red_text: String? = null
        @JvmField var sub_title: String? = null
        @JvmField var bg_question: String? = null
        @JvmField var content: List<String>? = null
        @JvmField var content_img: String? = null
        @JvmField var head_img: String? = null
        @JvmField var bg_img: String? = null
        @JvmField var bg_color: String? = null
        @JvmField var top_text: String? = null
        @JvmField var bottom_text: String? = null
        @JvmField var pic_ratio: String? = null
        @JvmField var timer: String? = null
        @JvmField var progress: String? = null
        @JvmField var full: Int = 0
        @JvmField var show_newtop: Int = 0
        @JvmField var hidden_backbtn: Int = 0
        @JvmField var clean: Int = 0
        @JvmField var option_type: Int = 0
        @JvmField var option_list: MutableList<TitleItem>? = null
        @JvmField var image_list: List<UrlItem>? = null
        @JvmField var isChild: Boolean = false
        @JvmField var isLast: Boolean = false

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Gson().toJson(this))
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EvaluationItem> = object : Parcelable.Creator<EvaluationItem> {
                override fun createFromParcel(source: Parcel): EvaluationItem =
                    Gson().fromJson(source.readString(), EvaluationItem::class.java)

                override fun newArray(size: Int): Array<EvaluationItem?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * A text option; isSelected holds the choice on the page. child_* describe the page that a
     * choice opens before the next one.
     */
    class TitleItem {
        @JvmField var name: String? = null
        @JvmField var subtitle: String? = null
        @JvmField var des: String? = null
        @JvmField var des2: String? = null
        @JvmField var mark: String? = null
        @JvmField var child_url: String? = null
        @JvmField var child_title: String? = null
        @JvmField var child_full: Int = 0
        @JvmField var show_newtop: Int = 0
        @JvmField var bg_color: String? = null
        @JvmField var isSelected: Boolean = false
    }

    /**
     * An image option or banner image.
     */
    class UrlItem {
        @JvmField var url: String? = null
        @JvmField var name: String? = null
        @JvmField var mark: String? = null
    }
}
