/*
 * Opens a course by its show_type: "1" opens h5_url in a web view tagged with page code TJP015,
 * "2" starts the video activity with the course id and extra, and any other value does nothing.
 */
package app.course2

import android.content.Context
import com.syvazo.baduanjin.activity.BDJCourseVideoActivity
import com.syvazo.basic.utils.IntentLauncher
import com.ixdatia.datasdk.model.CourseData
import java.util.HashMap

object CourseOpener {
    /**
     * extra reaches only the video activity.
     */
    fun openCourse(context: Context, courseData: CourseData, extra: String = "") {
        if ("1" == courseData.show_type) {
            val hashMap = HashMap<String, Any?>()
            hashMap["EXTRA_WEBVIEW_URL"] = courseData.h5_url
            hashMap["EXTRA_WEBVIEW_C_PAGE"] = "TJP015"
            IntentLauncher.openWebView(context, courseData.h5_url, hashMap)
        } else if ("2" == courseData.show_type) {
            BDJCourseVideoActivity.start(context, courseData.id, extra)
        }
    }
}
