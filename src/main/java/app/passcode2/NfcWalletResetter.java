/*
 * Coroutine body that sends a wallet reset request to the device over the repository's current NFC
 * capability service. The outcome is reported through a shared CompletableDeferred. create clones
 * the body with the same repository and sink and stores the scope, and invoke builds that clone
 * and runs it immediately. The request is queued on the service's transfer manager with a
 * PasscodeResultCallback that holds the sink; when no service is present, the sink is completed
 * with false.
 */
package app.passcode2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import app.proxy.AppUtils;

import app.device.passcode.PasscodeLog;

import app.charclass.TaggedDelegate;

import nfc.ContentType;

import nfc.NfcTransportMessage;

import nfc.transfer.NfcTransferManager;

import nfc2.NfcCapabilityService;

import com.garmin.device.nfc.NfcTlv;

import org.slf4j.Logger;

public final class NfcWalletResetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DevicePasscodeRepository repository;
    public final CompletableDeferred resultSink;

    public NfcWalletResetter(DevicePasscodeRepository repository, CompletableDeferred resultSink, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.resultSink = resultSink;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CompletableDeferred sink = this.resultSink;
        NfcWalletResetter resetter = new NfcWalletResetter(repository, sink, completion);
        resetter.scope = value;
        return resetter;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NfcWalletResetter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any NFC work starts.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        DevicePasscodeRepository repository = this.repository;
        NfcCapabilityService service = repository.getNfcService().get();
        CompletableDeferred sink = this.resultSink;
        Object o1;
        if (service != null) {
            PasscodeResultCallback callback = new PasscodeResultCallback(service, sink, repository);
            // The message pairs the WALLET_UPDATE_REQUEST_RESPONSE content type with the
            // reset-wallet payload built by NfcTlv.
            NfcTransportMessage message = new NfcTransportMessage(ContentType.WALLET_UPDATE_REQUEST_RESPONSE, NfcTlv.getResetWalletRequestPayload());
            TaggedDelegate delegate = new TaggedDelegate(28, service, callback);
            // The transfer is only queued here, and its boxed id is returned without waiting. The
            // reset outcome therefore reaches the sink through the callback, not through this
            // return value.
            int transferId = NfcTransferManager.enqueueTransfer(service.transferManager, message, delegate, 120000L, 8);
            o1 = new Integer(transferId);
        } else {
            Logger logger = PasscodeLog.logger;
            PasscodeLog.logError("DevicePasscodeRepository", "NFC service not found for device unit id " + repository.getUnitId());
            // A missing service is logged with the unit id, and the boolean from complete(FALSE)
            // becomes the body's result.
            o1 = sink.complete(Boolean.FALSE);
        }
        return o1;
    }
}
