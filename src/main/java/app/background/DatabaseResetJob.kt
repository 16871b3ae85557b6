/*
 * Runs two suspending database operations in order on the update DAO's database through Room's
 * performSuspending, the first one carrying the user's text input.
 */
package app.background

import androidx.room.util.performSuspending
import app.database3.DaoAction2
import app.database3.DatabaseQuery
import app.textinput.UserTextInput
import com.garmin.android.apps.dive.database.DiveDatabase

class DatabaseResetJob(private val input: UserTextInput) {

    suspend fun run() {
        val dao = DiveDatabase.getInstance().getUpdateDao()
        performSuspending(dao.database, false, true, DaoAction2(17, dao, input))

        // This second step starts only after the first call has returned.
        val dao2 = DiveDatabase.getInstance().getUpdateDao()
        performSuspending(dao2.database, false, true, DatabaseQuery(9))
    }
}
