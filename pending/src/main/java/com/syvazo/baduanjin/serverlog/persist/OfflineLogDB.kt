/*
 * Room database for offline event logs that stores only EventLogEntity rows and is reached through
 * inst().
 */
package com.syvazo.baduanjin.serverlog.persist

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.syvazo.baduanjin.app.BDJApplication

/**
 * 离线的日志存储
 */
@Database(entities = [EventLogEntity::class], version = 1, exportSchema = false)
abstract class OfflineLogDB : RoomDatabase() {
    abstract fun eventLogDao(): EventLogDao

    companion object {
        /**
         * Built on the first inst() call from the application context, so the process shares one
         * event_log.db instance, and lazy's default synchronized mode runs the build only once.
         */
        private val S_INST: OfflineLogDB by lazy { buildDatabase(BDJApplication.getAppContext()) }

        private fun buildDatabase(context: Context): OfflineLogDB {
            return Room.databaseBuilder(
                context.applicationContext,
                OfflineLogDB::class.java, "event_log.db"
            ).build()
        }

        fun inst(): OfflineLogDB {
            return S_INST
        }
    }
}
