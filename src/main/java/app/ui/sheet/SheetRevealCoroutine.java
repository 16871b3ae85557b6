/*
 * Shows or removes a retryable error popup in a coordinator layout, as a coroutine body that
 * completes without suspending. The host, container and animated flag are fixed at construction.
 * create copies them into a new instance for a given completion, and invoke runs that instance at
 * once.
 */
package app.ui.sheet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.controls.ControlsHelper;

import com.garmin.android.apps.dive.ui.common.ErrorStateWithRetryItem;

import snackbar.SnackbarPosition;

public final class SheetRevealCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CoordinatorLayout container;
    public final ControlsHelper sheetHost;
    public final boolean animated;

    /**
     * Unlike the usual order, the completion comes second, between the host and the container.
     */
    public SheetRevealCoroutine(ControlsHelper controlsHelper, kotlin.coroutines.Continuation completion, CoordinatorLayout coordinatorLayout, boolean animated) {
        super(2, completion);
        this.animated = animated;
        this.sheetHost = controlsHelper;
        this.container = coordinatorLayout;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Keeps this constructor's argument order so the completion is not mistaken for the
        // container.
        return new SheetRevealCoroutine(this.sheetHost, completion, this.container, this.animated);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SheetRevealCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the incoming value before either popup call.
        kotlin.ResultKt.throwOnFailure(result);
        // animated true removes the popup and false shows it. For example, animated false adds a
        // new ErrorStateWithRetryItem at SnackbarPosition.Bottom.
        if (this.animated) {
            // A new ErrorStateWithRetryItem is built for removal too, not the one shown before.
            this.sheetHost.removePopup(this.container, new ErrorStateWithRetryItem());
        } else {
            this.sheetHost.showPopup(this.container, new ErrorStateWithRetryItem(), SnackbarPosition.Bottom);
        }
        return kotlin.Unit.INSTANCE;
    }
}
