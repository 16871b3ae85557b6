/*
 * Keeps two composable lambda singletons, each created once at class initialization from a shared
 * lambda instance under a fixed key, without tracking.
 */
package app.badges;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    public static final ComposableLambda titleSlot = ComposableLambdaKt.composableLambdaInstance(469584269, false, BadgeCardTitleLambda.INSTANCE);
    public static final ComposableLambda subtitleSlot = ComposableLambdaKt.composableLambdaInstance(829603664, false, BadgeCardActionsLambda.INSTANCE);
}
