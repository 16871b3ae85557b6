package app.ui.sheet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.controls.ControlsHelper;

import com.garmin.android.apps.dive.ui.common.ErrorStateWithRetryItem;

import snackbar.SnackbarPosition;

public final class SheetRevealCoroutine extends Ze.i implements if_.n_2 {
    public final CoordinatorLayout container;
    public final ControlsHelper sheetHost;
    public final boolean animated;

    public SheetRevealCoroutine(ControlsHelper controlsHelper, Xe.c_2 completion, CoordinatorLayout coordinatorLayout, boolean animated) {
        super(2, completion);
        this.animated = animated;
        this.sheetHost = controlsHelper;
        this.container = coordinatorLayout;
    }

    /**
     * Copies the host, container and animated flag into the new instance.
     */
    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        return new SheetRevealCoroutine(this.sheetHost, completion, this.container, this.animated);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SheetRevealCoroutine) create((Hg.B_2) scope, (Xe.c_2) completion)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        // When animated is true the retry item is removed; when it is false the retry item is
        // shown at the bottom.
        if (this.animated) {
            this.sheetHost.removePopup(this.container, new ErrorStateWithRetryItem());
        } else {
            this.sheetHost.showPopup(this.container, new ErrorStateWithRetryItem(), SnackbarPosition.Bottom);
        }
        return Se.B_2.a;
    }
}
