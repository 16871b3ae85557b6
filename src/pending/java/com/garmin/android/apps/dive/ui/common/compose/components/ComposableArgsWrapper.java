/*
 * Holds the arguments of one composable call and repeats that call when invoked with a Composer,
 * with the integer kind choosing the target. Kind 0 calls LinkTextKt.linkText, kind 1 calls
 * StyledAlertDialogKt.StyledAlertDialog, and any other value calls AppListRow on the
 * TsbTransmitterDetailsFragment stored in object1. The six Object fields are cast to whatever the
 * chosen target expects, so their meaning changes with kind. The second invoke argument is never
 * read.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment;

// Recomposition restart lambda; kind selects which composable is invoked again.
public final class ComposableArgsWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction; the stored values must match the casts of the case this kind selects.
     */
    public final int kind;
    public final Object object1;
    public final Object modifier;
    public final Object textResourceId;
    public final Object contentDescription;
    public final Object url;
    public final Object optionalState;
    /**
     * Serves as the changed mask in every case: its lowest bit is set and then normalized before
     * the call.
     */
    public final int testTag;
    /**
     * Passed unchanged as the last argument of every target.
     */
    public final int defaultFlags;

    /**
     * kind is the last constructor parameter, so a wrapper built with kind 2 and a fragment in
     * object1 takes the AppListRow branch.
     */
    public ComposableArgsWrapper(Object object1, Object modifier, Object textResourceId, Object contentDescription, Object url, Object optionalState, int testTag, int defaultFlags, int kind) {
        this.kind = kind;
        this.object1 = object1;
        this.modifier = modifier;
        this.textResourceId = textResourceId;
        this.contentDescription = contentDescription;
        this.url = url;
        this.optionalState = optionalState;
        this.testTag = testTag;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0: {
                final Composer $composer1 = (Composer) $composer;
                int $default = RecomposeScopeImplKt.updateChangedFlags(this.testTag | 1);
                LinkTextKt.linkText((Modifier) this.object1, (String) this.modifier, (String) this.textResourceId, (String) this.contentDescription, (TextStyle) this.url, (TextAlign) this.optionalState, $composer1, $default, this.defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final Composer $composer1 = (Composer) $composer;
                int $default = RecomposeScopeImplKt.updateChangedFlags(this.testTag | 1);
                StyledAlertDialogKt.StyledAlertDialog((kotlin.jvm.functions.Function0) this.object1, (kotlin.jvm.functions.Function2) this.modifier, (kotlin.jvm.functions.Function2) this.textResourceId, (ComposableLambda) this.contentDescription, (Shape) this.url, (kotlin.jvm.functions.Function2) this.optionalState, $composer1, $default, this.defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for every kind except 0 and 1, for example 2 or -1; object1 must then be the
            // fragment whose AppListRow is called.
            default: {
                final Composer $composer1 = (Composer) $composer;
                int $default = RecomposeScopeImplKt.updateChangedFlags(this.testTag | 1);
                ((TsbTransmitterDetailsFragment) this.object1).AppListRow((String) this.modifier, (String) this.textResourceId, (kotlin.jvm.functions.Function2) this.contentDescription, (Integer) this.url, (Color) this.optionalState, $composer1, $default, this.defaultFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
