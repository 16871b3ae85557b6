/*
 * Holds two shared composable lambda instances, an empty item and a header item. Each wraps a
 * DevOnboardingStatusItemLambda instance and is created once when the class loads.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ConsentAction {
    public static final ComposableLambda emptyItem = ComposableLambdaKt.composableLambdaInstance(-559261411, false, DevOnboardingStatusItemLambda.EMPTY_ITEM_INSTANCE);
    public static final ComposableLambda headerItem = ComposableLambdaKt.composableLambdaInstance(-1867182915, false, DevOnboardingStatusItemLambda.HEADER_ITEM_INSTANCE);
}
