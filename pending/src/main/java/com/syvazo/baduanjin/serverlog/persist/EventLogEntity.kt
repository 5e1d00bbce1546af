package com.syvazo.baduanjin.serverlog.persist

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With the default id of 0, Room assigns the next key on insert.
 */
@Entity(tableName = "event_logs")
data class EventLogEntity(
    val data: String,
    val timestamp: Long,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
