/*
 * Composable body for an onboarding row, chosen by kind. Any kind other than 0 wraps the content
 * in AppTheme and uses a kind-0 instance as the themed inner lambda. Kind 0 draws OnboardingCard
 * with an action handler built from the adapter. Both branches trace only while a trace is in
 * progress.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

final public class OnboardingComposable implements kotlin.jvm.functions.Function2 {
	final public int kind;
	final public FenveTixAdapter adapter;
	
	public OnboardingComposable(FenveTixAdapter adapter, int kind) {
		super();
		this.kind = kind;
		this.adapter = adapter;
	}
	
	@Override
	final public Object invoke(Object p1, Object p2) {
		switch(kind) {
		case 0: {
			Composer composer = (Composer)p1;
			int changed = ((Number)p2).intValue();
			// When the low two bits of changed equal 2 and the composer is skipping, the group is
			// skipped without recomposing.
			if ((changed & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventStart(-907934020, changed, -1,
							"com.garmin.android.apps.dive.ui.logs.details.FenveTixAdapter.OnboardingViewHolder.<anonymous>.<anonymous>.<anonymous> (FenveTixAdapter.kt:613)");
				}
				
				// The replace group wraps only the remembered handler and is closed before
				// OnboardingCard is called.
				composer.startReplaceGroup(2038767662);
				FenveTixAdapter adapter = this.adapter;
				boolean adapterChanged = composer.changedInstance(adapter);
				Object remembered = composer.rememberedValue();
				// The handler is rebuilt only when the adapter instance changed or nothing is
				// remembered yet. Otherwise the same action object is reused across
				// recompositions.
				if (adapterChanged || remembered == Composer.Companion.getEmpty()) {
					remembered = new FenveTixActionHandler(adapter, 5);
					composer.updateRememberedValue(remembered);
				}
				
				kotlin.jvm.functions.Function0 onAction = (kotlin.jvm.functions.Function0)remembered;
				composer.endReplaceGroup();
				FenveTixCardsKt.OnboardingCard(onAction, composer, 0);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
			}
			
			return kotlin.Unit.INSTANCE;
		}
		default: {
			Composer composer = (Composer)p1;
			int changed = ((Number)p2).intValue();
			if ((changed & 3) == 2 && composer.getSkipping()) {
				composer.skipToGroupEnd();
			} else {
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventStart(1367664325, changed, -1,
							"com.garmin.android.apps.dive.ui.logs.details.FenveTixAdapter.OnboardingViewHolder.<anonymous>.<anonymous> (FenveTixAdapter.kt:612)");
				}
				
				// The inner kind-0 lambda is remembered under the same key that the kind-0 branch
				// uses for its trace.
				theme.AppThemeKt.AppTheme(false,
						(kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-907934020, true, new OnboardingComposable(this.adapter, 0),
						composer, 54), composer, 48, 1);
				if (ComposerKt.isTraceInProgress()) {
					ComposerKt.traceEventEnd();
				}
			}
			
			return kotlin.Unit.INSTANCE;
		}
		}
	}
}
