/*
 * Replays either a text-coloured button or a bottom cancel sheet, chosen by which constructor
 * built the object. Shared fields hold the modifier, text, enabled flag, colour and click handler.
 * The value, content and padding fields are Object slots whose types depend on kind and are cast
 * back in the private invoke. Kind 0 drives ButtonsKt.textColorButton and kind 1 drives
 * BottomCancelSheetKt.BottomCancelSheet, with the stored flags passed through updateChangedFlags
 * with bit 0 set.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.apps.dive.ui.common.compose.components.BottomCancelSheetKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextComposable implements Function2 {
    /**
     * 0 is the text button and 1 the bottom sheet; only these two values are ever set.
     */
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final long color;
    public final Function0 onClick;
    /**
     * A TextStyle for kind 0 and a Boolean for kind 1.
     */
    public final Object value;
    /**
     * A Function2 content block for kind 0 and a MutableState for kind 1.
     */
    public final Object content;
    /**
     * PaddingValues for kind 0; for kind 1 it holds the ComposableLambda body of the sheet.
     */
    public final Object padding;
    public final int changedFlags;

    /**
     * Kind 1: the Boolean, MutableState and ComposableLambda land in value, content and padding
     * and come back out in that order.
     */
    public TextComposable(Modifier modifier, String str, boolean z, long j, Function0 function0, Boolean bool, MutableState mutableState, ComposableLambda composableLambda, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = str;
        this.enabled = z;
        this.color = j;
        this.onClick = function0;
        this.value = bool;
        this.content = mutableState;
        this.padding = composableLambda;
        this.changedFlags = i;
    }

    /**
     * Kind 0: the button's text comes first, ahead of the modifier, which is the reverse of the
     * sheet constructor.
     */
    public TextComposable(String str, Modifier modifier, boolean z, TextStyle textStyle, long j, Function2 function2, PaddingValues paddingValues, Function0 function0, int i) {
        this.kind = 0;
        this.text = str;
        this.modifier = modifier;
        this.enabled = z;
        this.value = textStyle;
        this.color = j;
        this.content = function2;
        this.padding = paddingValues;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    private void invoke(Composer composer, int i) {
        switch (this.kind) {
            case 0:
                ButtonsKt.textColorButton(this.text, this.modifier, this.enabled, (TextStyle) this.value, this.color, (Function2) this.content, (PaddingValues) this.padding, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
            // Kind 1 reaches here; the casts rely on the slot layout of the kind 1 constructor.
            default:
                BottomCancelSheetKt.BottomCancelSheet(this.modifier, this.text, this.enabled, this.color, this.onClick, (Boolean) this.value, (MutableState) this.content, (ComposableLambda) this.padding, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return;
        }
    }
}
