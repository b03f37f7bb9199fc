/*
 * Room DAO interface declaring no methods; Room builds its implementation at compile time.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.dao

import androidx.room.Dao

@Dao
interface SpecialDao {
}
