/*
 * Stores the arguments of one composable call and repeats that call when invoked, with kind
 * choosing the target. Kind 0 calls LeadingDataTableKt.headerCell, and any other value calls
 * PaginatedLazyColumnKt.PaginatedLazyColumn. Both targets take two Object arguments, a Modifier,
 * an int and a further Object, so the same fields serve either one, cast per case. The Composer
 * argument is used and the changed argument is ignored.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel;

import pagination.PaginatedLazyColumnKt;

// Recomposition restart lambda; kind selects which composable is invoked again.
public final class ComposableDelegateWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object object1;
    public final Object object2;
    public final Modifier modifier;
    /**
     * Passed as the int argument in both targets.
     */
    public final int scrollToPosition;
    public final Object object3;
    /**
     * Serves as the changed mask: its lowest bit is set and updateChangedFlags normalizes it; for
     * example, 0 becomes 1 first.
     */
    public final int defaultFlags;
    /**
     * Forwarded unchanged as the final argument.
     */
    public final int defaultMask;

    public ComposableDelegateWrapper(Object object1, Object object2, Modifier modifier, int scrollToPosition, Object object3, int defaultFlags, int defaultMask, int kind) {
        this.kind = kind;
        this.object1 = object1;
        this.object2 = object2;
        this.modifier = modifier;
        this.scrollToPosition = scrollToPosition;
        this.object3 = object3;
        this.defaultFlags = defaultFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0: {
                final Composer $composer1 = (Composer) $composer;
                int $default = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                LeadingDataTableKt.headerCell((String) this.object1, (String) this.object2, this.modifier, this.scrollToPosition, (Alignment.Horizontal) this.object3, $composer1, $default, this.defaultMask);
                return kotlin.Unit.INSTANCE;
            }
            // Taken for any kind other than 0; object1 must then be a LazyColumnPaginatedViewModel
            // and object2 a LazyListState.
            default: {
                final Composer $composer1 = (Composer) $composer;
                int $default = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                PaginatedLazyColumnKt.PaginatedLazyColumn((LazyColumnPaginatedViewModel) this.object1, (LazyListState) this.object2, this.modifier, this.scrollToPosition, (kotlin.jvm.functions.Function1) this.object3, $composer1, $default, this.defaultMask);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
