/*
 * One class replays either a leading data table or a one-line list row, using generic fields whose
 * meaning depends on mode. The first constructor fixes mode 2 and stores a ListRows owner plus its
 * row content, handler and two Function0 actions. The second takes its mode from the caller and
 * stores a DataColumn, an item list, rows, padding and content. invoke casts the fields back
 * according to mode and forwards them with the composer, a changed mask and the defaults mask.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import app.handler.MultiRoleHandler;
import app.ui.components.ListRows;

public final class ComposableListLambda implements kotlin.jvm.functions.Function2 {
    // 0 and 1: leading data table, 2: one-line list row
    public final int mode;
    /**
     * ListRows in mode 2, DataColumn in modes 0 and 1; invoke casts to the type of the current
     * mode.
     */
    public final Object owner;
    public final Modifier modifier;
    /**
     * ComposableLambda row content in mode 2, ArrayList of items otherwise.
     */
    public final Object itemsOrTitle;
    /**
     * MultiRoleHandler in mode 2, List of rows otherwise.
     */
    public final Object rowsOrHandler;
    public final boolean showHeader;
    public final boolean showBestWorst;
    /**
     * The video Function0 in mode 2, PaddingValues otherwise.
     */
    public final Object paddingOrAction;
    /**
     * The trailing Function0 in mode 2, a Function2 content block otherwise; it is typed as
     * kotlin.Function so it can hold both.
     */
    public final kotlin.Function contentOrAction;
    public final int changed;
    public final int defaults;

    public ComposableListLambda(ListRows listRows, Modifier modifier, ComposableLambda composableLambda,
                                MultiRoleHandler multiRoleHandler, boolean showHeader, boolean showBestWorst,
                                kotlin.jvm.functions.Function0 video, kotlin.jvm.functions.Function0 trailing, int changed, int defaults) {
        // Mode is fixed at 2, so invoke takes the one-line row path.
        this.mode = 2;
        this.owner = listRows;
        this.modifier = modifier;
        this.itemsOrTitle = composableLambda;
        this.rowsOrHandler = multiRoleHandler;
        this.showHeader = showHeader;
        this.showBestWorst = showBestWorst;
        this.paddingOrAction = video;
        this.contentOrAction = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Mode must be 0 or 1 here: any other value reaches the default branch, where casting the
     * DataColumn owner to ListRows throws ClassCastException.
     */
    public ComposableListLambda(DataColumn dataColumn, ArrayList arrayList, List list, boolean showHeader, boolean showBestWorst,
                                Modifier modifier, PaddingValues paddingValues, kotlin.jvm.functions.Function2 content, int changed, int defaults, int mode) {
        this.mode = mode;
        this.owner = dataColumn;
        this.itemsOrTitle = arrayList;
        this.rowsOrHandler = list;
        this.showHeader = showHeader;
        this.showBestWorst = showBestWorst;
        this.modifier = modifier;
        this.paddingOrAction = paddingValues;
        this.contentOrAction = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                // Each branch sets bit 0 on the captured mask, which the runtime reads as a forced
                // call, and drops the caller's second argument after unboxing it.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DataColumn dataColumn = (DataColumn) this.owner;
                ArrayList items = (ArrayList) this.itemsOrTitle;
                kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.contentOrAction;
                LeadingDataTableKt.leadingDataTable(dataColumn, items, (List) this.rowsOrHandler, this.showHeader, this.showBestWorst, this.modifier, (PaddingValues) this.paddingOrAction, content, composer, changedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DataColumn data = (DataColumn) this.owner;
                ArrayList items2 = (ArrayList) this.itemsOrTitle;
                kotlin.jvm.functions.Function2 content2 = (kotlin.jvm.functions.Function2) this.contentOrAction;
                LeadingDataTableKt.leadingDataTable(data, items2, (List) this.rowsOrHandler, this.showHeader, this.showBestWorst, this.modifier, (PaddingValues) this.paddingOrAction, content2, composer, changedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) a;
                ((Integer) b).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The first constructor's video and trailing actions land, in that order, in the
                // two Function0 slots just before the composer.
                kotlin.jvm.functions.Function0 trailing = (kotlin.jvm.functions.Function0) this.contentOrAction;
                ((ListRows) this.owner).oneLine(this.modifier, (ComposableLambda) this.itemsOrTitle, (MultiRoleHandler) this.rowsOrHandler, this.showHeader, this.showBestWorst, (kotlin.jvm.functions.Function0) this.paddingOrAction, trailing, composer, changedFlags, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
