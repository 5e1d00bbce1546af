package store

import com.ixdatia.datasdk.model.EvaluationConfig

/**
 * The assessment state kept for the process: the assessment config the splash loads before it
 * routes (assess/pages), the routing values the splash reads after it, the experiment ids and
 * cost id that go with every request, and the base URL that relative image paths are joined to.
 */
class AssessmentStore {

    /**
     * The experiment buckets this device is in; sent joined with commas as "bucketlist".
     */
    class BucketStore {
        @Volatile
        var bucketIds: List<String> = emptyList()
    }

    companion object {
        @JvmField
        val bucketStore = BucketStore()

        /**
         * The assessment config (assess/pages); null until one arrives. Its assess,
         * main_page_mode, eva_white, call_white, assess_url and login_required, when it sends
         * them, become the values below. base_url, cost_id and bucket_ids come with the start
         * config (ConfigStore.saveConfig).
         */
        @JvmStatic
        @Volatile
        var config: EvaluationConfig? = null
            set(value) {
                field = value
                value?.assess?.let { assess = it }
                value?.main_page_mode?.let { mainPageMode = it }
                value?.eva_white?.let { evaWhite = it }
                value?.call_white?.let { callWhite = it }
                value?.assess_url?.let { assessUrl = it }
                value?.login_required?.let { isEnabled = it == 1 }
            }

        /** "1"/"2": the user goes home; "0": the assessment URL may open. */
        @JvmStatic
        @Volatile
        var assess: String? = null

        @JvmStatic
        @Volatile
        var evaWhite: Int = 0

        @JvmStatic
        @Volatile
        var callWhite: Int = 0

        @JvmStatic
        @Volatile
        var assessUrl: String? = null

        /** "2" shows the home button on the gender pages. */
        @JvmStatic
        @Volatile
        var mainPageMode: String? = null

        @JvmStatic
        @Volatile
        var costId: String = ""

        /** When enabled, the pay page after an assessment needs a logged-in user. */
        @JvmStatic
        @Volatile
        var isEnabled: Boolean = false

        @JvmStatic
        @Volatile
        var baseUrl: String? = null
    }
}
