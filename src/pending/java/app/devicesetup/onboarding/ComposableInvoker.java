/*
 * Wraps one of six composable calls as a Function2 that takes a Composer and an int, and kind
 * chooses the call. The constructors place the call's values in target and argument and two ints
 * in changed and changedBits. invoke casts these back to the types the chosen call expects, so a
 * mismatch fails with ClassCastException.
 */
package app.devicesetup.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.passcode.ui.DevicePasscodeInputScreenKt;
import app.passcode.ui2.DigitInputKeyboardKt;
import app.ui.compose2.DiveLoadingViewKt;

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.DeviceSettingsIntroFragment;
import com.garmin.android.apps.dive.ui.tsb.divers.cards.DiverCardComponents;
import com.skydoves.balloon.compose.BalloonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {

    /**
     * Chooses the call: 0 ScreenTitle, 1 preDiveCheckRow, 2 BalloonKt.e, 3 drawCodeTextField, 4
     * NumberButtonCustom, and any other value showLoadingAnimation.
     */
    public final int kind;

    /**
     * Receiver or first value: the fragment for kind 0, a ComposableLambda for 1, a Function1 for
     * 4, and a Modifier for every other kind.
     */
    public final Object target;

    /**
     * A String for kinds 0, 1 and 3, a Function2 for 2, a Modifier for 4, and a Color for the
     * default kind.
     */
    public final Object argument;
    /**
     * In kinds 0, 1, 3 and 4 this int is passed as given and changedBits becomes the flags; the
     * default kind swaps these roles.
     */
    public final int changed;

    public final int changedBits;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((DeviceSettingsIntroFragment) this.target).ScreenTitle((String) this.argument, composer2, this.changed, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, changedBits 4 becomes 4 | 1 = 5, so the value given to
                // updateChangedFlags always has bit 0 set.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                int i = this.changed;
                String str = (String) this.argument;
                DiverCardComponents.preDiveCheckRow((ComposableLambda) this.target, i, str, composer3, updateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                int changed = this.changed;
                int changedBits = this.changedBits;
                // Only kind 2 forwards the incoming int, and it returns the callee's result rather
                // than Unit.
                return BalloonKt.e((Modifier) this.target, (Function2) this.argument, changed, changedBits, composer, intValue);
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String str2 = (String) this.argument;
                int i2 = this.changed;
                DevicePasscodeInputScreenKt.drawCodeTextField((Modifier) this.target, str2, i2, composer4, updateChangedFlags2);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 function1 = (Function1) this.target;
                DigitInputKeyboardKt.NumberButtonCustom((Modifier) this.argument, this.changed, function1, composer5, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here changed, not changedBits, becomes the flags, and changedBits goes last as a
                // plain int.
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Color color = (Color) this.argument;
                int i3 = this.changedBits;
                DiveLoadingViewKt.showLoadingAnimation((Modifier) this.target, color, composer6, updateChangedFlags4, i3);
                return Unit.INSTANCE;
        }
    }

    public ComposableInvoker(String str, int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.target = obj;
        this.changed = i;
        this.argument = str;
        this.changedBits = i2;
    }

    /**
     * Always builds kind 4 and swaps the usual slots, so the Function1 is target and the Modifier
     * is argument.
     */
    public ComposableInvoker(Modifier modifier, int i, Function1 function1, int i2) {
        this.kind = 4;
        this.changed = i;
        this.target = function1;
        this.argument = modifier;
        this.changedBits = i2;
    }

    public ComposableInvoker(Modifier modifier, Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = modifier;
        this.argument = obj;
        this.changed = i;
        this.changedBits = i2;
    }
}
