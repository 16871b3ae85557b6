package shared.modules.consent.dao

import androidx.room.Dao

/** Room access to the account_feature_states table. */
@Dao
interface AccountFeatureDao
