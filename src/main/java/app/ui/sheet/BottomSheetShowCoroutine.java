/*
 * Shows or removes an error-state popup in a coordinator layout, as a coroutine body that finishes
 * without suspending. The two flags, the host and the container are fixed when built. create
 * copies them into a fresh instance for a completion, and invoke runs that instance at once.
 */
package app.ui.sheet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.controls.ControlsHelper;

import com.garmin.android.apps.dive.ui.common.ErrorStateItem;

import snackbar.SnackbarPosition;

public final class BottomSheetShowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoordinatorLayout container;
    public final ControlsHelper sheetHost;
    public final boolean bottomAnchored;
    public final boolean dismissable;

    public BottomSheetShowCoroutine(boolean bottomAnchored, boolean dismissable, ControlsHelper controlsHelper, CoordinatorLayout coordinatorLayout, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.bottomAnchored = bottomAnchored;
        this.dismissable = dismissable;
        this.sheetHost = controlsHelper;
        this.container = coordinatorLayout;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Passes the fields in constructor order, so each flag lands back in the same field.
        return new BottomSheetShowCoroutine(this.bottomAnchored, this.dismissable, this.sheetHost, this.container, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BottomSheetShowCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the incoming value before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // Removes the popup unless the sheet is bottom-anchored and not dismissable. For example,
        // (true, false) shows it at the bottom, while (true, true), (false, true) and (false,
        // false) all remove it.
        if (!this.bottomAnchored || this.dismissable) {
            // A fresh ErrorStateItem is built for removal as well, not the instance shown earlier.
            this.sheetHost.removePopup(this.container, new ErrorStateItem());
        } else {
            this.sheetHost.showPopup(this.container, new ErrorStateItem(), SnackbarPosition.Bottom);
        }
        return kotlin.Unit.INSTANCE;
    }
}
