/*
 * One delta_log row; id is the _id that MonitorDao.delete matches.
 */
package app.monitor

data class MonitorEntity(
    var id: Int,
    val key: String?,
    val data: String?,
    val timestamp: Long,
)
