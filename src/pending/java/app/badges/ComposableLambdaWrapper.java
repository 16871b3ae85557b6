/*
 * One Function2 class that stands in for eight different composable calls. A constructor stores up
 * to three object arguments, a flag, two ints and the kind. invoke(composer, changed) casts the
 * stored fields back to their real types and calls the composable chosen by kind, always returning
 * Unit. In every kind except 5, firstInt holds the changed flags, which are passed through
 * updateChangedFlags with the lowest bit set, and secondInt is passed as the final int argument.
 * Kind 5 swaps these roles.
 */
package app.badges;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.background.BadgeTranslator;
import app.badges.BadgeListContent;
import app.badges.BadgeListRowsKt;
import app.passcode.ui.DevicePasscodeInputScreenKt;
import app.passcode.ui2.DigitInputKeyboardKt;
import app.readiness2.ReadinessDayView;
import app.ui.compose.ChartScaffold;
import app.ui.compose2.DrawerWithHeaderView;
import theme.ChipStyle;

import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO;
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment;
import com.garmin.android.apps.dive.ui.divelogs.PrivacyNoteViewsKt;
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData;

import java.util.List;

public final class ComposableLambdaWrapper implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    /**
     * The three object fields are typed as Object and recovered by casts in invoke, so arguments
     * that do not match the kind fail there with ClassCastException, not at construction.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final boolean flag;
    public final Object thirdArg;
    /**
     * For kind 5 this is a plain argument to drawCharView; for the other kinds it is the
     * changed-flags value.
     */
    public final int firstInt;
    /**
     * For kind 5 this holds the changed flags; for the other kinds it is passed as the
     * composable's last int argument.
     */
    public final int secondInt;

    /**
     * The caller chooses kind and must supply argument types that match the casts invoke performs
     * for that kind.
     */
    public ComposableLambdaWrapper(Object firstArg, Object secondArg, boolean flag, Object thirdArg, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The field order matters per kind. For kind 6, secondArg must be a Function0 and thirdArg a
     * ComposableLambda; the default branch expects the reverse.
     */
    public ComposableLambdaWrapper(Object firstArg, boolean flag, kotlin.Function secondArg, kotlin.Function thirdArg, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind 0: two badge lists, which go into firstArg and secondArg, and the translator,
     * which goes into thirdArg.
     */
    public ComposableLambdaWrapper(List firstList, List secondList, BadgeTranslator badgeTranslator, boolean flag, int firstInt, int secondInt) {
        this.kind = 0;
        this.firstArg = firstList;
        this.secondArg = secondList;
        this.thirdArg = badgeTranslator;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind 4: two chip styles and the content lambda for ChartScaffoldContent.
     */
    public ComposableLambdaWrapper(boolean flag, ChipStyle firstChipStyle, ChipStyle secondChipStyle, ComposableLambda content, int firstInt, int secondInt) {
        this.kind = 4;
        this.flag = flag;
        this.firstArg = firstChipStyle;
        this.secondArg = secondChipStyle;
        this.thirdArg = content;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind 5: the text goes into thirdArg, firstInt is a plain argument and secondInt holds
     * the changed flags.
     */
    public ComposableLambdaWrapper(boolean flag, FocusRequester focusRequester, SoftwareKeyboardController keyboardController, int firstInt, String text, int secondInt) {
        this.kind = 5;
        this.flag = flag;
        this.firstArg = focusRequester;
        this.secondArg = keyboardController;
        this.firstInt = firstInt;
        this.thirdArg = text;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = this.firstInt;
                BadgeListContent.BadgeListActivityContent((List) this.firstArg, (List) this.secondArg, (BadgeTranslator) this.thirdArg, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changed), this.secondInt);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = this.firstInt;
                BadgeListRowsKt.AvailableBadgeRow((AvailableBadgeViewData) this.firstArg, (DetailedBadgeDTO) this.secondArg, this.flag, (Long) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.secondInt);
                return kotlin.Unit.INSTANCE;
            }
            // firstArg is the RowScope receiver, passed as the first argument of privacyFooter.
            case 2: {
                Composer composer = (Composer) composerObject;
                Object scope = this.firstArg;
                ((Integer) changedObject).intValue();
                int changed = this.firstInt;
                PrivacyNoteViewsKt.privacyFooter((RowScope) scope, (EditPrivacyFragment.PrivacyTypeKey) this.secondArg, this.flag, (kotlin.jvm.functions.Function2) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changed), this.secondInt);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = this.firstInt;
                ReadinessDayView.linkRow((String) this.firstArg, (String) this.secondArg, this.flag, (kotlin.jvm.functions.Function0) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.secondInt);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = this.firstInt;
                ChartScaffold.ChartScaffoldContent(this.flag, (ChipStyle) this.firstArg, (ChipStyle) this.secondArg, (ComposableLambda) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(1 | changed), this.secondInt);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Unlike the other kinds, secondInt supplies the changed flags here and firstInt
                // is passed as an ordinary argument.
                DevicePasscodeInputScreenKt.drawCharView(this.flag, (FocusRequester) this.firstArg, (SoftwareKeyboardController) this.secondArg, this.firstInt, (String) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = this.firstInt;
                DigitInputKeyboardKt.GenericButton((Modifier) this.firstArg, this.flag, (kotlin.jvm.functions.Function0) this.secondArg, (ComposableLambda) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.secondInt);
                return kotlin.Unit.INSTANCE;
            }
            // Any kind other than 0 to 6 lands here and calls drawerWithHeader.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                DrawerWithHeaderView.drawerWithHeader((String) this.firstArg, this.flag, (ComposableLambda) this.secondArg, (kotlin.jvm.functions.Function0) this.thirdArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
