/*
 * Captures every argument of one BottomSheetKt.BottomSheet call so the call can be replayed later
 * with only a composer. The captured arguments include the leading and trailing content lambdas
 * and a shared boolean state. invoke ignores the incoming changed value. It passes the stored
 * flags with bit 0 set through updateChangedFlags, together with the stored default mask.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class OptionButtonLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Boolean $selected;
    public final MutableState<Boolean> $stateHolder;
    public final long $width;
    public final ComposableLambda $leadingContent;
    public final Modifier $modifier;
    public final ComposableLambda $trailingContent;

    /**
     * The arguments are stored in the same order BottomSheet receives them. The two
     * ComposableLambda slots share a type, as do the two int flag words, so swapping either pair
     * would compile but pass the wrong values.
     */
    public OptionButtonLambda(Modifier modifier, boolean z, Function0 function0, Boolean bool, long j, MutableState<Boolean> mutableState, ComposableLambda composableLambda, ComposableLambda composableLambda2, int i, int i2) {
        this.$modifier = modifier;
        this.$enabled = z;
        this.$onClick = function0;
        this.$selected = bool;
        this.$width = j;
        this.$stateHolder = mutableState;
        this.$leadingContent = composableLambda;
        this.$trailingContent = composableLambda2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The stored selected value is a boxed Boolean and is forwarded as it is. A null stored
        // here reaches BottomSheet as null.
        BottomSheetKt.BottomSheet(this.$modifier, this.$enabled, this.$onClick, this.$selected, this.$width, this.$stateHolder, this.$leadingContent, this.$trailingContent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
