package com.garmin.android.apps.dive.ui.more.developer;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sandbox's empty-state sample as a composable lambda body: it draws
 * DevUiSandboxEmptyStateLambda's content.
 */
public final class DevUiSandboxEmptyState implements Function2<Composer, Integer, Unit> {
    public static final DevUiSandboxEmptyState INSTANCE = new DevUiSandboxEmptyState();

    private DevUiSandboxEmptyState() {
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Low two bits equal to 2 mean no input changed, so a skipping composer reuses the group.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            DevUiSandboxEmptyStateLambda.INSTANCE.invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
