package app.tsb.messaging;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.ui.common.compose.components.ButtonComponents;
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleListSelectSheetKt;
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;

import ui.components.HeaderRowKt;
import tsb.TsbSessionMonitor;

/**
 * This class covers four call sites that each take a flag plus two int bit sets. Cases 0 and 1
 * come from the typed constructors, and 2 and other values come from the general one.
 */
public final class ComposableWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    /**
     * This holds the fragment for case 0, a Modifier for case 1, a MutableState for case 2 and the
     * header title String otherwise.
     */
    public final Object modifierOrTitle;
    public final boolean flag;
    /**
     * This holds the SentTsbMessage for case 0, the content lambda for case 1, an if_.n_2 for case
     * 2 and the Modifier otherwise.
     */
    public final Object lambdaOrState;
    public final int changedBits;
    public final int extraBits;

    public ComposableWrapperLambda(Modifier modifierOrTitle, boolean flag, ComposableLambda lambdaOrState, int changedBits, int extraBits) {
        this.caseIndex = 1;
        this.modifierOrTitle = modifierOrTitle;
        this.flag = flag;
        this.lambdaOrState = lambdaOrState;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    /**
     * This constructor takes the message before the flag, unlike the first constructor, but stores
     * both in the same fields.
     */
    public ComposableWrapperLambda(TsbMessagingWizardFlowFragment modifierOrTitle, TsbMessagingWizardFlowFragment.SentTsbMessage lambdaOrState, boolean flag, int changedBits, int extraBits) {
        this.caseIndex = 0;
        TsbSessionMonitor monitor = TsbSessionMonitor.instance;
        this.modifierOrTitle = modifierOrTitle;
        this.lambdaOrState = lambdaOrState;
        this.flag = flag;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    /**
     * Any caseIndex other than 0, 1 or 2 reaches the header row, so the pair must then be a String
     * followed by a Modifier.
     */
    public ComposableWrapperLambda(Object modifierOrTitle, Object lambdaOrState, boolean flag, int changedBits, int extraBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifierOrTitle = modifierOrTitle;
        this.lambdaOrState = lambdaOrState;
        this.flag = flag;
        this.changedBits = changedBits;
        this.extraBits = extraBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object parseSliderValue = this.lambdaOrState;
        Object modifier = this.modifierOrTitle;
        int changedBits = this.changedBits;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Only changedBits gets bit 0 set and updated. extraBits reaches the callee
                // exactly as stored.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                TsbSessionMonitor monitor = TsbSessionMonitor.instance;
                boolean flag = this.flag;
                int extraBits = this.extraBits;
                ((TsbMessagingWizardFlowFragment) modifier).SentMessageItem((TsbMessagingWizardFlowFragment.SentTsbMessage) parseSliderValue, flag, composer, updatedFlags, extraBits);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ComposableLambda composableLambda = (ComposableLambda) parseSliderValue;
                int extraBits = this.extraBits;
                boolean flag = this.flag;
                ButtonComponents.buttonLoadingOverlay((Modifier) modifier, flag, (kotlin.jvm.functions.Function2) composableLambda, composer, updatedFlags, extraBits);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                int extraBits = this.extraBits;
                SimpleListSelectSheetKt.SheetContent((MutableState) modifier, (kotlin.jvm.functions.Function2) parseSliderValue, this.flag, composer, updatedFlags, extraBits);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                int extraBits = this.extraBits;
                // The title comes from modifierOrTitle and the Modifier from lambdaOrState, the
                // reverse of case 1.
                HeaderRowKt.HeaderRow((String) modifier, (Modifier) parseSliderValue, this.flag, composer, updatedFlags, extraBits);
                return unit;
            }
        }
    }
}
