/*
 * Room database holding the account_feature_states table, reached through accountFeatureDao. Its
 * instance field is a shared, settable slot that this class never fills, so whoever builds the
 * database must assign it.
 */
package com.garmin.consent.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garmin.consent.models.AccountFeatureState
import shared.modules.consent.dao.AccountFeatureDao

@Database(entities = [AccountFeatureState::class], version = 2, exportSchema = false)
abstract class AccountFeatureDatabase : RoomDatabase() {
    abstract fun accountFeatureDao(): AccountFeatureDao

    companion object {
        @JvmStatic
        var instance: AccountFeatureDatabase? = null
    }
}
