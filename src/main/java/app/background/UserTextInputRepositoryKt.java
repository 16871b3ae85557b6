/*
 * Static access to stored user text inputs. The static initializer takes the update DAO from the
 * database accessor and creates a shared supervisor scope. loadTextInputs suspends while the DAO
 * runs a lookup for one input type. persistTextInputs starts a background job on the shared scope
 * and returns without waiting for it.
 */
package app.background;

import androidx.room.util.DBUtil;

import app.database2.DiveDatabaseAccess;
import app.database3.CachedDiveDao;
import app.database3.DaoAction2;
import app.dive.util3.CoroutineScopeFactory;
import app.textinput.UserTextInput;

import com.garmin.android.apps.dive.database.DiveDatabase;
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class UserTextInputRepositoryKt {
    public static final CachedDiveDao dao;
    public static final CoroutineScope scope;

    public static final Object loadTextInputs(UserTextInputType type, ContinuationImpl completion) {
        CachedDiveDao cachedDiveDao = dao;
        DaoAction2 daoAction = new DaoAction2(16, cachedDiveDao, type);
        // Through Room's DBUtil, this runs the action read-only and outside a transaction,
        // resuming the caller's continuation with the result.
        return DBUtil.performSuspending(cachedDiveDao.database, true, false, daoAction, completion);
    }

    public static final void persistTextInputs(UserTextInput textInput) {
        DatabaseResetJob job = new DatabaseResetJob(textInput);
        // The job is fire-and-forget: callers get no result or error back, and a failure does not
        // cancel other launched jobs.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> job.run(c));
    }

    static {
        DiveDatabase database = DiveDatabase.instance;
        DiveDatabase diveDatabaseAccess = DiveDatabaseAccess.getInstance();
        // Each method in the class uses this DAO, so it must be available when the class loads.
        CachedDiveDao cachedDiveDao = diveDatabaseAccess.getUpdateDao();
        dao = cachedDiveDao;
        scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    }
}
