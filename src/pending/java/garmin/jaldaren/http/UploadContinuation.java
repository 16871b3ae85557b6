/*
 * Holds the locals of DeviceSyncWorker.buildMultipartBody across a suspension: worker, output
 * stream, multipart form and two counters. On resumption invokeSuspend stores the result, sets the
 * flag and calls buildMultipartBody again with this object.
 */
package garmin.jaldaren.http;

import animation.period.DeviceSyncWorker;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.coroutines.Continuation;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DeviceSyncWorker worker;
    public ByteArrayOutputStream outputStream;
    public GDIConnectIQHTTPProto.RawResourceRequest.MultipartForm multipartForm;
    public int index;
    public int count;
    public final DeviceSyncWorker owner;
    public int suspendFlags;
    public Object result;

    public UploadContinuation(DeviceSyncWorker service, Continuation c) {
        super(c);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine
        suspendFlags |= Integer.MIN_VALUE;
        try {
            return owner.buildMultipartBody(this);
        } catch (IOException e) {
            // invokeSuspend declares no checked exceptions, so the IOException is thrown onward
            // unchecked.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception propagates unchanged.
        throw (T) thrown;
    }
}
