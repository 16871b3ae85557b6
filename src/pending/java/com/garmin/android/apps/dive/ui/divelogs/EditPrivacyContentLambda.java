/*
 * Compose content that renders the privacy selection sheet for an EditPrivacyFragment with a fixed
 * title and option list. Each call either skips or rebuilds the content: it remembers two
 * callbacks keyed on the fragment instance, reads the view model's state, and passes a badge click
 * listener only for badges results. It then draws SimpleListSelectSheet and asks the fragment to
 * expand its sheet. Trace start and end calls bracket the body only while tracing is on.
 */
package com.garmin.android.apps.dive.ui.divelogs;

import app.devicesetup.SwitchProvider;

import callbacks.BadgeClickListener;
import callbacks.EditPrivacyFragmentLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

import com.garmin.android.apps.dive.ui.common.compose.components.SimpleListSelectSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

public final class EditPrivacyContentLambda implements Function2 {
    public final String $title;
    public final ArrayList $options;
    public final EditPrivacyFragment f$0;

    public EditPrivacyContentLambda(String str, ArrayList arrayList, EditPrivacyFragment editPrivacyFragment) {
        this.$title = str;
        this.$options = arrayList;
        this.f$0 = editPrivacyFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the mask equal 2 and the composer also
        // reports that it may skip; otherwise everything is emitted again.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2122738599, intValue, -1, "com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment.ContentView.<anonymous> (EditPrivacyFragment.kt:259)");
            }
            EditPrivacyFragment editPrivacyFragment = this.f$0;
            // The callback is cached in the composition and rebuilt only when the fragment
            // instance changes or nothing has been remembered yet, so recomposition reuses the
            // same object.
            composer.startReplaceGroup(280683739);
            boolean changedInstance = composer.changedInstance(editPrivacyFragment);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EditPrivacyFragmentLambda(editPrivacyFragment, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
            composer.endReplaceGroup();
            EditPrivacyFragment editPrivacyFragment2 = this.f$0;
            // Same caching rule as above, under its own group key, for the second callback.
            composer.startReplaceGroup(280694233);
            boolean changedInstance2 = composer.changedInstance(editPrivacyFragment2);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new SwitchProvider(editPrivacyFragment2, 16);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            MutableState state = this.f$0.getViewModel().state;
            boolean isBadgesResult = this.f$0.getResultType().isBadgesResult();
            // Result types that are not badges results pass null, so the sheet gets no badge click
            // handler.
            ComposableLambda badgeClickListener = isBadgesResult ? BadgeClickListener.INSTANCE : null;
            SimpleListSelectSheetKt.SimpleListSelectSheet(this.$title, this.$options, function1, function0, state, badgeClickListener, false, composer, 1572864, 0);
            // This runs on every composition of the content, not only the first.
            this.f$0.expandSheet();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
