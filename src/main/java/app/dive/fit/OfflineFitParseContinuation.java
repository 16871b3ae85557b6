/*
 * Coroutine body that builds a TsbSonarFitRecord from a byte array of FIT data in a single run,
 * without ever suspending. The shared DecodeContext supplies three listeners, which are added to a
 * new G4_2 before the bytes are passed to fitDecoder.c. Afterwards the record is built from the
 * creationTime, startTime and deviceInfo held by that same context. The given time offset goes
 * into the record unchanged. Any failure is logged when it is an Exception and is always rethrown
 * to the caller.
 */
package app.dive.fit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbBasicDeviceInfo;
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbData;

import com.garmin.fit.G4_2;

import dive.records.TsbSonarFitRecord;

import app.dive.util3.AppLogger;

import app.util8.ComposeHelpers;

import decoding.DecodeContext;

import java.io.ByteArrayInputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OfflineFitParseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] fitBytes;
    public final DecodeContext parseState;
    public final long timeOffset;

    public OfflineFitParseContinuation(
            byte[] fitBytes,
            DecodeContext parseState,
            long timeOffset,
            Continuation completion
    ) {
        // Arity 2 matches the Function2 shape of invoke, which takes a scope and a completion.
        super(2, completion);
        this.fitBytes      = fitBytes;
        this.parseState    = parseState;
        this.timeOffset    = timeOffset;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call builds a fresh instance that refers to the same byte array, context and
        // offset, so every invoke runs its own state machine over the same inputs.
        Continuation result = new OfflineFitParseContinuation(fitBytes, parseState, timeOffset, completion);
        return result;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The coroutine machinery enters through here: it builds a new instance and runs its body
        // at once, with Unit as the resume value.
        return ((OfflineFitParseContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the resume value carries a failure, it is thrown here before any parsing starts.
            ResultKt.throwOnFailure(result);
            AppLogger.debug("TsbSonarFitParser", "Parsing offline fit record.");
            G4_2 fitDecoder = new G4_2();
            DecodeContext state = this.parseState;
            // All three listeners are attached before the stream reaches fitDecoder.c. The values
            // checked after that call are read back from this same context object.
            fitDecoder.f.add(state.deviceInfoListener);
            fitDecoder.c7.add(state.timestampReader);
            fitDecoder.g.add(state.rateReader);
            try {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(fitBytes);
                long offset = timeOffset;
                TsbSonarFitRecord tsbSonarFitRecord;
                try {
                    fitDecoder.c(inputStream);
                    Long creationTime = state.creationTime;
                    // Creation time is checked first, so when both times are null the error
                    // message names the creation time.
                    if (creationTime == null) throw new Exception("Creation time is missing.");
                    Long startTime = state.startTime;
                    if (startTime == null) throw new Exception("Unable to parse start time.");
                    // The device info is cast to TsbBasicDeviceInfo, which succeeds for null. A
                    // value of another type throws ClassCastException, and that error is logged
                    // and rethrown like the others.
                    tsbSonarFitRecord = new TsbSonarFitRecord(creationTime, startTime, offset, new TsbData((TsbBasicDeviceInfo) state.deviceInfo, null));
                } catch (Throwable e) {
                    // Closes the stream and attaches any close error to e as a suppressed
                    // exception before e is rethrown. The success path below closes it with no
                    // cause.
                    CloseableKt.closeFinally(inputStream, e);
                    throw e;
                }
                CloseableKt.closeFinally(inputStream, null);
                return tsbSonarFitRecord;
            } catch (Exception e) {
                String message = e.getMessage();
                // Exceptions, including the two missing-time errors, are logged with their message
                // and rethrown. Errors skip this log and go straight to the outer catch.
                ComposeHelpers.logError("Failed to parse content: ", message, "TsbSonarFitParser", null);
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow always throws, so the throw keyword here only satisfies the compiler;
            // checked types leave the method without being declared.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
