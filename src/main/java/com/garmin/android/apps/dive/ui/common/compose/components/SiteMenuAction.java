/*
 * Implements three no-argument menu callbacks in one class, chosen by kind. Kind 0 passes the
 * current value of the state to onItemSelected. Kind 1 and any higher kind first set the state to
 * false. They then report Edit or Delete, respectively, to onItemSelected, but only when it is not
 * null.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.dive.ui.logs.compose.TaggedSiteDropdownMenuItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SiteMenuAction implements Function0 {
    /* Selects which action this callback performs. */
    public final int kind;
    public final Function1 onItemSelected;
    public final MutableState expandedState;

    /**
     * This form always builds kind 0. Kind 0 invokes onItemSelected without a null check, so
     * onItemSelected must be non-null here.
     */
    public SiteMenuAction(MutableState mutableState, Function1 function1) {
        this.kind = 0;
        this.onItemSelected = function1;
        this.expandedState = mutableState;
    }

    public SiteMenuAction(MutableState mutableState, Function1 function1, int i) {
        this.kind = i;
        this.expandedState = mutableState;
        this.onItemSelected = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state's value is passed as it is. Its type is whatever the caller's
                // MutableState holds.
                this.onItemSelected.invoke(this.expandedState.getValue());
                return Unit.INSTANCE;
            case 1:
                // The state is set to false before the callback runs, so the callback already sees
                // false.
                this.expandedState.setValue(Boolean.FALSE);
                Function1 function1 = this.onItemSelected;
                if (function1 != null) {
                    function1.invoke(TaggedSiteDropdownMenuItem.Edit);
                }
                return Unit.INSTANCE;
            default:
                this.expandedState.setValue(Boolean.FALSE);
                Function1 function12 = this.onItemSelected;
                if (function12 != null) {
                    function12.invoke(TaggedSiteDropdownMenuItem.Delete);
                }
                return Unit.INSTANCE;
        }
    }
}
