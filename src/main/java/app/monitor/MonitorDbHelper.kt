/*
 * Opens app_monitor.db at schema version 1 and creates delta_log when the database is first
 * created. The column order _id, key, data, timestamp is what MonitorDao.queryRecent reads by
 * indexes 0 to 3.
 */
package app.monitor

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MonitorDbHelper(
    context: Context,
) : SQLiteOpenHelper(context, "app_monitor.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS delta_log(_id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT,data TEXT,timestamp LONG)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object

}
