/*
 * Compose content that draws the review screen's header text. It shows the "edit review" string
 * when the view model has an initial review and the "add review" string otherwise, styled with
 * bodyMedium.
 */
package com.garmin.android.apps.dive.ui.explore.reviews;

import app.ui.compose.ComposeCalls;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.apps.dive.R;

import kotlin.jvm.functions.Function2;

import theme.TextStyleProvider;

import typography.AppTypography;

public final class ReviewHeaderContent implements Function2 {
    /**
     * Read on each composition; only its initialReview field is used.
     */
    public final EditReviewViewModel viewModel;

    public ReviewHeaderContent(EditReviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * composerArg is the Composer and changedArg the changed-flags int.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // group is skipped and the previous output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end run only while a composition trace is recording, and they must
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(425052290, changed, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ReviewHeaderView.<anonymous>.<anonymous> (EditReviewView.kt:144)");
            }
            EditReviewViewModel editReviewViewModel = this.viewModel;
            // The choice rests only on whether initialReview is null; for example, a new review
            // with null shows md_review_publish_add_review.
            ComposeCalls.text(StringResources_androidKt.stringResource((editReviewViewModel.initialReview != null ? 1 : 0) != 0 ? R.string.md_review_publish_edit_review : R.string.md_review_publish_add_review, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleProvider.resolve(AppTypography.bodyMedium, composer, 0), composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
