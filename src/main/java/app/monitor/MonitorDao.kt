/*
 * Reads and writes rows of the delta_log table through the database that MonitorDbHelper opens.
 * insert stores key, data and timestamp and lets SQLite assign _id, while delete and deleteAll
 * match rows by that _id, so an entity needs an id read back by queryRecent before it can be
 * deleted.
 */
package app.monitor

import android.content.ContentValues

class MonitorDao(
    private val helper: MonitorDbHelper,
) {

    fun insert(entity: MonitorEntity) {
        val contentValues = ContentValues(2).apply {
            put("key", entity.key)
            put("data", entity.data)
            put("timestamp", entity.timestamp)
        }

        helper.writableDatabase.insert("delta_log", null, contentValues)
    }

    fun delete(entity: MonitorEntity) {
        helper.writableDatabase.delete(
            "delta_log", "_id=?",
            arrayOf(entity.id.toString())
        )
    }

    fun deleteAll(users: List<MonitorEntity>) {
        users.forEach { delete(it) }
    }

    /**
     * Returns at most count rows, in whatever order SQLite yields them, since the query has no
     * ORDER BY; a count of 0 returns an empty list.
     */
    fun queryRecent(count: Int): List<MonitorEntity> {
        val cursor = helper.readableDatabase.query(
            "delta_log",
            null,
            null,
            null,
            null,
            null,
            null,
            count.toString()
        )
        val list = mutableListOf<MonitorEntity>()
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val id = it.getInt(0)
                    val key = it.getString(1)
                    val data = it.getString(2)
                    val timestamp = it.getLong(3)
                    list.add(MonitorEntity(id, key, data, timestamp))
                } while (it.moveToNext())
            }
        }
        return list
    }

}
