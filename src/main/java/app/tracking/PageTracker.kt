/*
 * Tracks page visits in an ordered map and reports each exit with its stay time and the page the
 * user came from. Pages are registered with addPage, timed from recordPageEnter and reported by
 * reportPageExit, which sends event 5 through the EventDispatcher sender and moves the page to the
 * end of the map. An exit is reported only after the page has been added and then entered. Times
 * come from the optional clock for records entered with the custom clock, and from the system
 * clock otherwise. A single instance is reached through getInstance.
 */
package app.tracking

import android.text.TextUtils
import com.ixdatia.datasdk.utils.HashMapReplaceNull
import java.util.function.Supplier
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONObject

class PageTracker private constructor() {
    // 记录是否启用
    private val enabled: Boolean = true

    /**
     * While true, reportPageExit returns at once, reporting nothing and keeping the enter time.
     */
    var paused: Boolean = false

    /**
     * Used as f_page only when the previous record exists but has a null name.
     */
    private var fallbackPage: String? = null

    /**
     * Id of the page whose exit was reported last; another exit of that page under 100 ms is
     * dropped.
     */
    var lastPage: String? = null
        private set

    /**
     * The supplied value is read as a Number; it is used only for records entered while
     * customClockEnabled is true.
     */
    var clock: Supplier<*>? = null

    private var customClockEnabled: Boolean = false

    // 存储页面ID到页面记录的映射
    private val pageRecords: MutableMap<String?, PageTracker.PageRecord?> = LinkedHashMap<String?, PageTracker.PageRecord?>()

    // 存储页面ID到进入时间的映射（毫秒）
    private val enterTimes: MutableMap<String?, Long?> = HashMap<String?, Long?>()

    var recordingEnabled: Boolean = false

    // 页面记录内部类
    class PageRecord(// 页面名称
        var pageName: String?, var useCustomClock: Boolean,
        // 模块名称
        var moduleName: String? = null,
        // 页面参数（JSON格式字符串）
        var pageJson: String? = "") {
        // 是否已结束
        var finished: Boolean = false
    }

    companion object {
        @JvmStatic
        fun getInstance(): PageTracker = SingletonHolder.tracker
    }

    /**
     * 获取当前时间：设置了时钟时使用时钟的时间，否则使用系统时间
     */
    val currentTime: Long
        get() {
            val clock = this.clock
            if (clock != null) {
                // For example, a supplier returning the Int 5000 yields 5000L.
                return (clock.get() as Number).toLong()
            }
            return System.currentTimeMillis()
        }

    /**
     * 添加页面
     *
     * @param uniqueKey   页面标识符
     * @param pageName 页面名称
     */
    fun addPage(uniqueKey: String, pageName: String?) {
        StringBuilder().append("addPageRecord: ").append(uniqueKey).append("pageName:").append(pageName)
        // A null or empty name is ignored, so no record is created or moved.
        if (!pageName.isNullOrEmpty()) {
            // Removing and re-putting moves an existing key to the end of the LinkedHashMap,
            // making it the current page while its module, JSON, clock flag and finished state are
            // kept.
            var record = pageRecords.remove(uniqueKey)
            if (record == null) {
                record = PageTracker.PageRecord(pageName,
                    customClockEnabled
                )
                pageRecords.put(uniqueKey, record)
            } else {
                record.pageName = pageName
                // 重新放到有序集合的最后
                pageRecords.put(uniqueKey, record)
            }
        }
    }

    /**
     * 对跟踪页面的跟踪参数做叠加和替换处理；
     *
     * @param pageId 页面ID
     * @param params the params
     */
    fun putPageParams(pageId: String?, params: MutableMap<String?, out Any?>?) {
        // Merges params into the record's pageJson, so same keys are overwritten and other keys
        // are kept; for example, {"a":1} plus a=2, b=3 gives {"a":2,"b":3}. Unknown pages and
        // empty params do nothing.
        if (!pageId.isNullOrEmpty()) {
            if (params != null && !params.isEmpty()) {
                val record = pageRecords[pageId]
                if (record != null) {
                    // 获取现有的页面参数
                    val jsonObject = JSONObject()
                    val existingJson = record.pageJson
                    if (!existingJson.isNullOrEmpty()) {
                        // If the existing JSON cannot be parsed it is dropped, and only the new
                        // params remain.
                        try {
                            // 解析现有的JSON对象
                            val existingObject = JSONObject(existingJson)
                            val keys = existingObject.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                jsonObject.put(key, existingObject.opt(key))
                            }
                        } catch (e: Exception) {
                            // 解析失败时忽略
                        }
                    }
                    // 添加新参数，覆盖相同key的值
                    for (entry in params.entries) {
                        val key = entry.key
                        val value = entry.value
                        // Null or empty keys and null values are skipped.
                        if (!key.isNullOrEmpty() && value != null) {
                            jsonObject.put(key, value)
                        }
                    }
                    // 更新页面参数
                    record.pageJson = if (jsonObject.length() > 0) jsonObject.toString() else ""
                }
            }
        }
    }

    fun formatTime(timeMillis: Long): String {
        // Zero or negative times give an empty string, which reportPageExit uses to skip the
        // report.
        if (timeMillis > 0) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return sdf.format(Date(timeMillis))
        }
        return ""
    }

    /**
     * 获取上一个页面
     *
     * @return
     * 返回一个键值对它是一个页面id（String）和一个记录（PageTracker.PageRecord）
     * 如果页面记录为空或只有一个记录，则返回null
     */
    val previousPage: Pair<String?, PageTracker.PageRecord?>?
        get() {
            val pages = ArrayList<MutableMap.MutableEntry<String?, PageTracker.PageRecord?>>(
                pageRecords.entries
            )
            // With fewer than two records the index is out of range and null is returned; for
            // example, one record gives index -1.
            val previousIndex = pages.size - 2
            val previousEntry = pages.getOrNull(previousIndex)
            return if (previousEntry != null) Pair<String?, PageTracker.PageRecord?>(previousEntry.key, previousEntry.value) else null
        }

    /**
     * 获取页面名称
     *
     * @param uniqueKey 页面ID
     * @return 页面名称，如果不存在则返回null
     */
    fun getPageName(uniqueKey: String): String? {
        val record = pageRecords[uniqueKey]
        return record?.pageName
    }


    /**
     * 获取最后一个页面
     *
     * @return
     * 返回最后一个页面的id和记录，如果没有页面记录则返回null
     */
    val currentPage: Pair<String?, PageTracker.PageRecord?>?
        get() {
            val pages = ArrayList<MutableMap.MutableEntry<String?, PageTracker.PageRecord?>>(
                pageRecords.entries
            )
            val lastEntry = pages.lastOrNull()
            return if (lastEntry != null) Pair<String?, PageTracker.PageRecord?>(lastEntry.key, lastEntry.value) else null
        }

    /**
     * Unknown ids are ignored; a finished record can later be dropped by removePage.
     */
    fun markPageFinished(pageId: String?) {
        if (pageId == null) {
            return
        }
        val record = pageRecords[pageId]
        record?.finished = true
    }

    /**
     * 上报页面退出
     *
     * @param pageId 页面ID
     */
    fun reportPageExit(pageId: String?) {
        if (paused) return
        // The id must have a record and an enter time, otherwise nothing is sent.
        if (!pageId.isNullOrEmpty() && pageRecords.containsKey(pageId)) {
            // 检查是否已经进入过这个页面
            if (!enterTimes.containsKey(pageId)) {
                return
            }
            val record = pageRecords[pageId]
            val useCustomClock = record!!.useCustomClock
            // 立即计算这一次使用了多少毫秒；
            val enterTime = enterTimes[pageId]
            val quitTime =
                if (useCustomClock) currentTime else System.currentTimeMillis()
            // For example, entering at 1000 and quitting at 4500 gives a duration of 3500 ms.
            val duration = quitTime - enterTime!!
            val pageName = record.pageName
            if (pageName.isNullOrEmpty()) {
                // 页面没有名称，不上报
                return
            }
            // 停留时间太短且与上次上报的是同一页面时不上报
            if (duration < 100 && pageId == lastPage) {
                return
            }
            val params: MutableMap<String?, Any?> = HashMapReplaceNull<String?, Any?>()
            params.put("c_page", record.pageName)
            params.put("in_time", formatTime(enterTime))
            params.put("quit_time", formatTime(quitTime))
            params.put("duration", duration)
            // quit_time is empty only when quitTime is zero or negative.
            if (params["quit_time"] == "") {
                //quit time不应该为空
                return
            }
            //填充f_module 和 f_page
            // 使用LinkedHashMap保持插入顺序
            val snapshot = LinkedHashMap<String?, PageTracker.PageRecord?>()
            for (entry in pageRecords.entries) {
                if (entry.key != pageId) {
                    // 排除当前正在退出的页面
                    snapshot.put(entry.key, entry.value)
                }
            }
            val prevRecordItem = ArrayList<PageTracker.PageRecord?>(
                snapshot.values
            ).lastOrNull()
            if (prevRecordItem != null) {
                val moduleName = prevRecordItem.moduleName
                if (moduleName != null) {
                    params.put("f_module", moduleName)
                }
                val prevPageName = prevRecordItem.pageName
                if (prevPageName != null) {
                    params.put("f_page", prevPageName)
                } else if (!fallbackPage.isNullOrEmpty()) {
                    params.put("f_page", fallbackPage)
                }
            }
            if (!TextUtils.isEmpty(record.pageJson)) {
                params.put("page_json", record.pageJson)
            }
            // 执行"上浮"逻辑：把退出的节点移动到最后；
            val removePageRecord = pageRecords.remove(pageId)
            pageRecords.put(pageId, removePageRecord!!)
            lastPage = pageId
            // 上报页面退出
            EventDispatcher.getInstance().getSender()
                .send<MutableMap<String?, Any?>?>(5, params)
            // Without a new recordPageEnter, another exit of this page is now ignored.
            enterTimes.remove(pageId)
        }
    }

    /**
     * 记录页面进入时间
     *
     * @param pageId 页面ID
     */
    fun recordPageEnter(pageId: String?) {
        if (!pageId.isNullOrEmpty()) {
            // Pages not yet added are never timed; calling this again restarts the timer.
            if (pageRecords.containsKey(pageId)) {
                val record = pageRecords.get(pageId)
                record?.useCustomClock = customClockEnabled
                // 开启计时
                if (customClockEnabled) {
                    enterTimes.put(pageId, currentTime)
                } else {
                    enterTimes.put(pageId, System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * 清理所有页面记录（用于特殊场景）
     */
    fun clearPages() {
        pageRecords.clear()
        enterTimes.clear()
    }

    /**
     * 设置页面JSON数据
     *
     * @param uniqueKey 页面ID
     * @param json   JSON字符串
     */
    fun setPageJson(uniqueKey: String, json: String?) {
        // This replaces pageJson outright, whereas putPageParams merges into it.
        val record = pageRecords[uniqueKey]
        record?.pageJson = json
    }

    /**
     * 设置页面模块名称
     *
     * @param uniqueKey 页面ID
     * @param module 模块名称
     */
    fun setModuleName(uniqueKey: String, module: String?) {
        val record = pageRecords[uniqueKey]
        record?.moduleName = module
    }

    /**
     * 移除指定页面
     * 如果要移除的页面是最后一个页面，则移除它以及紧挨在它之前且处于finish状态的页面；
     * 否则只把它标记为已完成。
     *
     * @param pageId 页面id
     */
    fun removePage(pageId: String?) {
        // Walks the records in order, collecting finished pages since the last unfinished one; for
        // example, with A finished, B unfinished, C finished and D last, removing D also drops C
        // but keeps A and B.
        val iterator = pageRecords.entries.iterator()
        val idMap: MutableList<String?> = ArrayList<String?>()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (pageId != entry.key) {
                if (entry.value!!.finished) {
                    // 记录下来先
                    idMap.add(entry.key)
                } else {
                    // 遇到未完成的页面，清空之前的记录
                    idMap.clear()
                }
                continue
            }
            // Only the last page is removed; any other page just becomes finished and stays in
            // order.
            if (!iterator.hasNext()) {
                //  最后一个
                iterator.remove()
                // 移除之前记录的已完成页面
                for (id in idMap) {
                    // The loop ends with break right after this, so the iterator is not used again
                    // after the map changes.
                    pageRecords.remove(id)
                }
            } else {
                //  不是最后一个，标记为已完成
                val record = entry.value
                record!!.finished = true
            }
            break
        }
        // The enter time is cleared in every case, even when the record is only marked or the id
        // is unknown.
        enterTimes.remove(pageId)
    }

    /**
     * 重命名页面
     *
     * @param uniqueKey  页面ID
     * @param newName 页面名字
     */
    fun renamePage(uniqueKey: String, newName: String) {
        val record = pageRecords[uniqueKey]
        if (record != null) {
            record.pageName = newName
        }
    }

    /**
     * The instance is created on the first getInstance call, when the object is first accessed.
     */
    private object SingletonHolder {
        val tracker: PageTracker = PageTracker()

    }
}
