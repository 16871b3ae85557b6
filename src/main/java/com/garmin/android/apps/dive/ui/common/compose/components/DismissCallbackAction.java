/*
 * Closes a dropdown or sheet and then runs a follow-up callback, as one Function0 whose behavior
 * is chosen by the type code given at construction. Every branch first sets expanded to false and
 * then calls actionAfterDismiss, so the dismissal is applied before the callback runs. The
 * branches differ only in whether a null callback is tolerated.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallbackAction implements Function0 {
    public final Function0<Unit> actionAfterDismiss;
    public final MutableState<Boolean> expanded;
    /**
     * Selects the branch in invoke: 0 and 2 call the callback unconditionally, while 1 and any
     * other value skip it when it is null.
     */
    public final int type;

    public DismissCallbackAction(MutableState<Boolean> expanded, Function0<Unit> actionAfterDismiss, int type) {
        this.type = type;
        this.expanded = expanded;
        this.actionAfterDismiss = actionAfterDismiss;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // This branch needs a non-null actionAfterDismiss; with null, the call throws
                // after expanded has already become false.
                this.expanded.setValue(false);
                this.actionAfterDismiss.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.expanded.setValue(false);
                Function0 actionAfterDismiss = DismissCallbackAction.this.actionAfterDismiss;
                // The null check lets callers leave out the follow-up action for type 1 and the
                // default case.
                if (actionAfterDismiss != null) {
                    actionAfterDismiss.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                this.expanded.setValue(false);
                this.actionAfterDismiss.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.expanded.setValue(false);
                Function0 actionAfterDismiss = DismissCallbackAction.this.actionAfterDismiss;
                if (actionAfterDismiss != null) {
                    actionAfterDismiss.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
