/*
 * Coroutine body that applies a gear object's type through an edit-gear view model. invoke uses
 * create to build a fresh copy bound to the given continuation, then runs invokeSuspend at once.
 * invokeSuspend returns whatever applyGearType gives for the stored gear with a null second
 * argument.
 */
package app.gear.edit;

import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear;
import com.garmin.android.apps.dive.ui.gear.edit.EditGearViewModel;

public final class EditGearSaveContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EditGearViewModel viewModel;
    public final Gear gear;

    public EditGearSaveContinuation(EditGearViewModel editGearViewModel, Gear gear, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = editGearViewModel;
        this.gear = gear;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new EditGearSaveContinuation(this.viewModel, this.gear, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((EditGearSaveContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resume value before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        Gear gear = this.gear;
        return this.viewModel.applyGearType(gear, null);
    }
}
