/*
 * Holds one shared composable lambda instance wrapping DevUiSandboxEmptyState.INSTANCE, created
 * once when the class loads.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BadgeViewUpdater {
    public static final ComposableLambda sandboxContent = ComposableLambdaKt.composableLambdaInstance(-2038101256, false, DevUiSandboxEmptyState.INSTANCE);
}
