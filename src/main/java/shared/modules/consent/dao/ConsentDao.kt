package shared.modules.consent.dao

import androidx.room.Dao

/** Room access to the consent_states table. */
@Dao
interface ConsentDao
