/*
 * Loads one device sync audit entry by row id as a coroutine body. create copies the captured
 * activity and id into a new instance for each run, invoke starts that instance with Unit, and
 * invokeSuspend queries the database behind the activity's sync service without suspending.
 */
package app.valmerel;

import android.database.Cursor;
import android.database.SQLException;

import support.SharedComponent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pairing.DelegatingHandler;

import com.garmin.android.apps.dive.ui.more.settings.DeviceSyncAuditActivity;

public final class DeviceSyncAuditRowLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long rowId;
    public final DeviceSyncAuditActivity activity;

    public DeviceSyncAuditRowLoader(DeviceSyncAuditActivity activity, long rowId, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.rowId = rowId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets its own instance, bound to the new continuation.
        return new DeviceSyncAuditRowLoader(this.activity, this.rowId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeviceSyncAuditRowLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the audit row with the given _id; null when there is no service, no row, or the query fails.
    @Override
    public final Object invokeSuspend(Object result) {
        DelegatingHandler delegatingHandler;
        SharedComponent handler;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The service is read at run time, so when none is set the result is null.
        delegatingHandler = this.activity.syncService;
        Cursor cursor = null;
        Object audit = null;
        if (delegatingHandler != null) {
            handler = (SharedComponent) delegatingHandler.delegate;
            String[] selectionArgs = new String[1];
            long rowId = this.rowId;
            // Row 42 is bound as the string "42" for the _id=? selection.
            selectionArgs[0] = String.valueOf(rowId);
            try {
                cursor = handler.database
                        .query("device_sync_audit", null, "_id=?", selectionArgs, null, null, null);
                // Only the first row is decoded; a null cursor or an empty result leaves audit
                // null.
                if (cursor != null && cursor.moveToFirst()) {
                    audit = SharedComponent.readAuditEntry(cursor);
                }
            } catch (SQLException e) {
                // Only SQLException is caught and logged with the id; other exceptions propagate
                // after the finally block runs.
                handler.logger.error(".retrieveByRowID(" + rowId + ")", e);
            } finally {
                // Runs on every path and passes the cursor as it stands, which is still null if
                // the query threw.
                SharedComponent.closeCursor(cursor);
            }
        }
        return audit;
    }
}
