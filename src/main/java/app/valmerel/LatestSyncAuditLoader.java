/*
 * Kotlin coroutine body that loads the newest device_sync_audit row for DeviceSyncAuditActivity.
 * create builds a fresh instance bound to the same activity, invoke runs that instance, and
 * invokeSuspend does the query. It has no suspension points, so it returns the entry, or null,
 * directly.
 */
package app.valmerel;

import android.database.Cursor;
import android.database.SQLException;

import com.garmin.android.apps.dive.ui.more.settings.DeviceSyncAuditActivity;
import support.SharedComponent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pairing.DelegatingHandler;

public final class LatestSyncAuditLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceSyncAuditActivity activity;

    public LatestSyncAuditLoader(DeviceSyncAuditActivity deviceSyncAuditActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deviceSyncAuditActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LatestSyncAuditLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LatestSyncAuditLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        DelegatingHandler delegatingHandler = this.activity.syncService;
        Cursor cursor = null;
        Object entry = null;
        // With no sync service, the result is null and no query runs.
        if (delegatingHandler != null) {
            SharedComponent handler = (SharedComponent) delegatingHandler.delegate;
            try {
                // Ordering by _id descending with limit 1 keeps only the row with the highest _id.
                cursor = handler.database.rawQuery("select * from device_sync_audit order by _id desc limit 1", null);
                if (cursor != null && cursor.moveToFirst()) {
                    entry = SharedComponent.readAuditEntry(cursor);
                }
            } catch (SQLException e) {
                // A database error is logged and the result stays null.
                handler.logger.error(".retrieveMostRecent()", e);
            } finally {
                // Runs on every path, even when the query never produced a cursor.
                SharedComponent.closeCursor(cursor);
            }
        }
        return entry;
    }
}
