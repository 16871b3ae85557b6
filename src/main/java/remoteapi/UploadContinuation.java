/*
 * Resumption state for one suspended DeviceSyncClient call. On resume, invokeSuspend records the
 * resumed value and calls back into the same client, passing this object as the last argument.
 */
package remoteapi;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Keeps the locals of DeviceSyncClient.checkFirmwareUpdate across a suspension, including the request
 * body and flags.
 */
public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public UploadContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public DeviceSyncClient service;
    public String name;
    public long size;
    public boolean compressed;
    public boolean verify;
    public RequestBody body;
    public DeviceServiceApi request;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as resumed. Under the Kotlin suspend-function convention,
        // checkFirmwareUpdate clears it and continues from the label kept in the lower bits.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.checkFirmwareUpdate(0, null, false, false, null, this);
    }
}
