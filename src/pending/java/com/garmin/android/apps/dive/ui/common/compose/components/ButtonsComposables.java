/*
 * Holds one ComposableLambda for each button sample or piece of button content. Each one is
 * created once, when the class is first loaded, and then shared. Each wraps a stateless function
 * object under a fixed integer key. The false second argument passes tracked as false. Every field
 * is final, so the wrapped blocks are never replaced.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ButtonsComposables {
    /**
     * BUTTON_CONTENT, BUTTON_ICON and BUTTON_LOADING come from SharedComponentLambdas, not from a
     * per-class INSTANCE. That same holder also supplies blocks to ComponentLambdas,
     * MiscComposables and SearchBarComposables.
     */
    public static final ComposableLambda buttonContentLambda = ComposableLambdaKt.composableLambdaInstance(1911995841, false, SharedComponentLambdas.BUTTON_CONTENT);
    public static final ComposableLambda buttonDisabledLambda = ComposableLambdaKt.composableLambdaInstance(-44187685, false, ButtonDisabledLambda.INSTANCE);
    public static final ComposableLambda buttonIconLambda = ComposableLambdaKt.composableLambdaInstance(-85137858, false, SharedComponentLambdas.BUTTON_ICON);
    public static final ComposableLambda buttonLoadingLambda = ComposableLambdaKt.composableLambdaInstance(-35726551, false, SharedComponentLambdas.BUTTON_LOADING);
    public static final ComposableLambda buttonSizeLambda = ComposableLambdaKt.composableLambdaInstance(6144061, false, ButtonSizeLambda.INSTANCE);
    public static final ComposableLambda buttonStyleLambda = ComposableLambdaKt.composableLambdaInstance(-1902298463, false, ButtonStyleLambda.INSTANCE);
    public static final ComposableLambda buttonTextLambda = ComposableLambdaKt.composableLambdaInstance(1918934768, false, ButtonTextLambda.INSTANCE);
    public static final ComposableLambda disabledButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1708805479, false, DisabledButtonLambda.INSTANCE);
    public static final ComposableLambda iconButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1720715673, false, IconButtonLambda.INSTANCE);
    public static final ComposableLambda primaryButtonLambda = ComposableLambdaKt.composableLambdaInstance(445005627, false, PrimaryButtonLambda.INSTANCE);
    /**
     * All keys in this holder are distinct. For the blocks shown, the key here equals the one the
     * block passes to traceEventStart: 955417915, 979271605 and 807392353 are examples.
     */
    public static final ComposableLambda reversedIconButtonLambda = ComposableLambdaKt.composableLambdaInstance(955417915, false, ReversedIconButtonLambda.INSTANCE);
    public static final ComposableLambda reversedLongTextButtonLambda = ComposableLambdaKt.composableLambdaInstance(979271605, false, ReversedLongTextButtonLambda.INSTANCE);
    /**
     * secondaryButtonLambda holds SecondaryButtonPreviewLambda. The class named
     * SecondaryButtonLambda sits in the next field, secondaryButtonWithIconLambda, under its trace
     * key -160431547. Match these by key, not by field name.
     */
    public static final ComposableLambda secondaryButtonLambda = ComposableLambdaKt.composableLambdaInstance(301474359, false, SecondaryButtonPreviewLambda.INSTANCE);
    public static final ComposableLambda secondaryButtonWithIconLambda = ComposableLambdaKt.composableLambdaInstance(-160431547, false, SecondaryButtonLambda.INSTANCE);
    public static final ComposableLambda secondaryLongTextButtonLambda = ComposableLambdaKt.composableLambdaInstance(807392353, false, SecondaryLongTextButtonLambda.INSTANCE);
    public static final ComposableLambda tertiaryButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1838298285, false, TertiaryButtonLambda.INSTANCE);
    public static final ComposableLambda utilityButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1085622567, false, UtilityButtonLambda.INSTANCE);
}
