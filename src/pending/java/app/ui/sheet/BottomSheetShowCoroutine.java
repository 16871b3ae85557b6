package app.ui.sheet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.controls.ControlsHelper;

import com.garmin.android.apps.dive.ui.common.ErrorStateItem;

import snackbar.SnackbarPosition;

public final class BottomSheetShowCoroutine extends Ze.i implements if_.n_2 {
    public final CoordinatorLayout container;
    public final ControlsHelper sheetHost;
    public final boolean bottomAnchored;
    public final boolean dismissable;

    public BottomSheetShowCoroutine(boolean bottomAnchored, boolean dismissable, ControlsHelper controlsHelper, CoordinatorLayout coordinatorLayout, Xe.c_2 completion) {
        super(2, completion);
        this.bottomAnchored = bottomAnchored;
        this.dismissable = dismissable;
        this.sheetHost = controlsHelper;
        this.container = coordinatorLayout;
    }

    /**
     * Builds a fresh copy for each launch, carrying the two flags, host and container over
     * unchanged.
     */
    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        return new BottomSheetShowCoroutine(this.bottomAnchored, this.dismissable, this.sheetHost, this.container, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BottomSheetShowCoroutine) create((Hg.B_2) scope, (Xe.c_2) completion)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(result);
        // The error item is shown at the bottom only when the sheet is bottom-anchored and not
        // dismissable; in every other case it is removed.
        if (!this.bottomAnchored || this.dismissable) {
            // A new ErrorStateItem is passed on both paths, including the removal path.
            this.sheetHost.removePopup(this.container, new ErrorStateItem());
        } else {
            this.sheetHost.showPopup(this.container, new ErrorStateItem(), SnackbarPosition.Bottom);
        }
        return Se.B_2.a;
    }
}
