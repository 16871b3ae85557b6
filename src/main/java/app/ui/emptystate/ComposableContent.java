/*
 * Stores every argument of an EmptyState call so the call can be made again later with a new
 * Composer. invoke derives flags only from the value captured at construction.
 */
package app.ui.emptystate;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final ComposableLambda content;
    public final String title;
    public final String message;
    public final Modifier modifier;
    public final String label;
    public final Function0 action;
    public final String secondaryLabel;
    public final Function0 secondaryAction;
    public final int changedFlags;

    public ComposableContent(ComposableLambda composableLambda, String title, String message, Modifier modifier, String label, Function0 action, String secondaryLabel, Function0 secondaryAction, int changed) {
        this.content = composableLambda;
        this.title = title;
        this.message = message;
        this.modifier = modifier;
        this.label = label;
        this.action = action;
        this.secondaryLabel = secondaryLabel;
        this.secondaryAction = secondaryAction;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The incoming change value is unboxed only as a type check, so a non-Integer throws
        // ClassCastException. The captured flags get their lowest bit ORed in before
        // updateChangedFlags: 6 becomes 7, and 7 stays 7.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        EmptyStateKt.EmptyState((Function2) this.content, this.title, this.message, this.modifier, this.label, this.action, this.secondaryLabel, this.secondaryAction, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
