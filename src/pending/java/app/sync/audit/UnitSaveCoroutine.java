/*
 * Suspend lambda that, for one device, sends a log message only when logging is enabled for its
 * unit id, then empties the secondary and primary text buffers. create copies the captured saver,
 * device and id into a fresh instance, and invoke runs that copy's invokeSuspend at once. Nothing
 * in the body suspends, so one call runs to the end and returns Unit unless a final clear throws.
 */
package app.sync.audit;

import app.factory.ReportUploader;

import app.rensalia.proto.DeviceInfo2;

import app.proxy.AppUtils;

import app.sync.TextBufferHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UnitSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LegacySyncAuditSaver provider;
    public final String unitId;
    public final DeviceInfo2 unit;

    public UnitSaveCoroutine(LegacySyncAuditSaver legacySyncAuditSaver, DeviceInfo2 deviceInfo2, String string, Continuation continuation) {
        super(2, continuation);
        this.provider = legacySyncAuditSaver;
        this.unit = deviceInfo2;
        this.unitId = string;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new UnitSaveCoroutine(this.provider, this.unit, this.unitId, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((UnitSaveCoroutine) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        DeviceInfo2 deviceInfo2 = this.unit;
        LegacySyncAuditSaver legacySyncAuditSaver = this.provider;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any work starts.
        kotlin.ResultKt.throwOnFailure(object);
        // The buffers are cleared after the upload; if anything fails they are cleared here again.
        done: {
            failed: {
                boolean bl;
                try {
                    // If this status lookup throws, no message is sent and control jumps to the
                    // clearing that follows the failed block.
                    bl = legacySyncAuditSaver.eventStore.fetchLoggingStatus(deviceInfo2.getUnitId());
                } catch (Exception exception) {
                    break failed;
                }
                try {
                    ReportUploader reportUploader = legacySyncAuditSaver.eventStore;
                    if (bl) {
                        reportUploader.sendLogMessage(deviceInfo2.getUnitId(), this.unitId);
                    }
                    // Secondary is cleared before primary. Leaving through done skips the second
                    // round of clearing below.
                    TextBufferHolder.getSecondary().clear();
                    TextBufferHolder.getPrimary().clear();
                    break done;
                } catch (Exception exception) {
                }
            }
            // Reached after a failed lookup, or when sending or the first clearing throws. These
            // clears sit outside any try, so an exception here escapes the lambda.
            TextBufferHolder.getSecondary().clear();
            TextBufferHolder.getPrimary().clear();
        }
        return Unit.INSTANCE;
    }
}
