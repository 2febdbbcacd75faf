package com.gartaLia.healthy_plus.entity

import android.database.sqlite.SQLiteDatabase
import com.dbflow5.config.DBFlowDatabase

/** 应用的本地数据库（DBFlow 的 @Database 类）：聊天消息 BaseMsg 与会话 ChatRecord 两张表。 */
abstract class HealthyPlusDatabase(database: SQLiteDatabase) : DBFlowDatabase(database)
