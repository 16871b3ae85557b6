/*
 * Replays one of four composable calls, chosen by the kind set in whichever constructor built the
 * object: a primary button with an icon, a custom sleep schedule control, a secondary button, or a
 * title-and-body selectable row. Generic Object fields hold arguments whose types differ per kind,
 * and the private invoke casts them back before the call. Each constructor fixes its own kind, so
 * the casts line up. The stored flags are passed with bit 0 set through updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.garmin.android.apps.dive.ui.common.compose.components.ButtonComponents;
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle;
import com.garmin.android.apps.dive.ui.common.compose.components.TitleAndBodySelectableRowViewKt;
import com.garmin.android.apps.dive.util.DayOfWeek;
import app.sleep.schedule.CustomSleepScheduleControlKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DelegatingComposable implements Function2 {
    /**
     * 0 is the icon button, 1 the sleep schedule, 2 the secondary button and 3 the row view; only
     * the constructors set it, and any value outside 0 to 2 falls to the row view.
     */
    public final int kind;
    /**
     * ButtonVariants for kind 0, DayOfWeek for 1, Painter for 2, and for 3 the second string, used
     * as the row body.
     */
    public final Object payload;
    /**
     * ImageVector for kind 0, the first MutableState for 1, ButtonStyle for 2, and the first
     * TextStyle for 3.
     */
    public final Object extra;
    /**
     * A String for kinds 0, 2 and 3; for kind 1 it holds the second MutableState.
     */
    public final Object label;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * The Function0 click handler for kinds 0 and 2, the third MutableState for 1, and the second
     * TextStyle for 3.
     */
    public final Object action;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Kind 0: payload is the ButtonVariants receiver whose primaryWithIcon is replayed with the
     * icon, label and click handler.
     */
    public DelegatingComposable(ButtonVariants buttonVariants, ImageVector imageVector, String str, Modifier modifier, boolean z, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.payload = buttonVariants;
        this.extra = imageVector;
        this.label = str;
        this.modifier = modifier;
        this.enabled = z;
        this.action = function0;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    public DelegatingComposable(Modifier modifier, String str, String str2, TextStyle textStyle, TextStyle textStyle2, boolean z, int i, int i2) {
        this.kind = 3;
        this.modifier = modifier;
        this.label = str;
        this.payload = str2;
        this.extra = textStyle;
        this.action = textStyle2;
        this.enabled = z;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Kind 1: the three states are stored in extra, label and action in that order and passed back
     * in the same order.
     */
    public DelegatingComposable(DayOfWeek dayOfWeek, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Modifier modifier, boolean z, int i, int i2) {
        this.kind = 1;
        this.payload = dayOfWeek;
        this.extra = mutableState;
        this.label = mutableState2;
        this.action = mutableState3;
        this.modifier = modifier;
        this.enabled = z;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Kind 2: the Painter goes into payload and the ButtonStyle into extra, which is the reverse
     * of how they reach secondaryButton.
     */
    public DelegatingComposable(String str, Function0 function0, Modifier modifier, boolean z, Painter painter, ButtonStyle buttonStyle, int i, int i2) {
        this.kind = 2;
        this.label = str;
        this.action = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.payload = painter;
        this.extra = buttonStyle;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch unboxes the flags number and delegates in the same way; the choice by kind
        // is made in the private overload.
        switch (this.kind) {
            case 0:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 2:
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
                ((ButtonVariants) this.payload).primaryWithIcon((ImageVector) this.extra, (String) this.label, this.modifier, this.enabled, (Function0) this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return;
            case 1:
                CustomSleepScheduleControlKt.customSleepScheduleControl((DayOfWeek) this.payload, (MutableState) this.extra, (MutableState) this.label, (MutableState) this.action, this.modifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return;
            case 2:
                ButtonComponents.secondaryButton((String) this.label, (Function0) this.action, this.modifier, this.enabled, (Painter) this.payload, (ButtonStyle) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return;
            default:
                // Kind 3 reaches here, and the casts hold because that constructor stored a String
                // in payload and TextStyles in extra and action.
                TitleAndBodySelectableRowViewKt.titleAndBodySelectableRowView(this.modifier, (String) this.label, (String) this.payload, (TextStyle) this.extra, (TextStyle) this.action, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return;
        }
    }
}
