/*
 * Holds five composable lambdas as static singletons. Each is built once, when the class
 * initializes, by wrapping a shared lambda instance under a fixed integer key with tracking turned
 * off. Callers can therefore pass the same slot content without allocating it on every
 * composition.
 */
package app.badges;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSlots {
    public static final ComposableLambda headerSlot = ComposableLambdaKt.composableLambdaInstance(-1284996284, false, BadgeListSpacerLambda.INSTANCE);
    public static final ComposableLambda rowSlot = ComposableLambdaKt.composableLambdaInstance(481576887, false, BadgeListBoxPreviewLambda.INSTANCE);
    public static final ComposableLambda footerSlot = ComposableLambdaKt.composableLambdaInstance(-805807486, false, BadgeListPreview12Lambda.INSTANCE);
    public static final ComposableLambda emptySlot = ComposableLambdaKt.composableLambdaInstance(-1743890090, false, BadgeListPreview25Lambda.INSTANCE);
    public static final ComposableLambda errorSlot = ComposableLambdaKt.composableLambdaInstance(-1283062456, false, BadgeListPreview120Lambda.INSTANCE);
}
