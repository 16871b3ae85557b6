/*
 * Finishes the pairing step as a one-shot coroutine: it reads the pairing handler's paired record
 * and the view model's current progress-state value, gives both to the fragment, and moves the
 * wizard forward. create makes a new instance bound to the same fragment for each launch, invoke
 * chains create into invokeSuspend, and invokeSuspend does all its work in a single pass without
 * suspending.
 */
package app.devicesetup.pairing;

import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PairedDeviceSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevicePairingProgressFragment fragment;

    public PairedDeviceSuspendLambda(DevicePairingProgressFragment devicePairingProgressFragment, Continuation continuation) {
        // Arity 2 matches the two arguments invoke receives: the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.fragment = devicePairingProgressFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PairedDeviceSuspendLambda(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast but never read by the body; Unit is passed as the starting result so
        // throwOnFailure lets it through.
        return ((PairedDeviceSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any step data reaches the fragment.
        ResultKt.throwOnFailure(result);
        DevicePairingProgressFragment devicePairingProgressFragment = this.fragment;
        // Hands the paired device and the network count on to the next wizard step.
        this.fragment.applyStepData(kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("PairedDeviceKey", devicePairingProgressFragment.getViewModel().getPairingHandler().getPairedRecord()), new Pair("WifiNetworkCount", devicePairingProgressFragment.getViewModel().getProgressState().getValue())}), WizardViewModel.WizardDirection.Forward);
        // The coroutine returns Unit directly and never the suspended marker, so it completes on
        // its first resume.
        return Unit.INSTANCE;
    }
}
