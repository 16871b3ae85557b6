/*
 * Creates one untracked ComposableLambda with key 1915890113 around
 * SharedComponentLambdas.COMPONENT_CONTENT. It is built at class load and shared by every reader
 * of componentLambda.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComponentLambdas {
    public static final ComposableLambda componentLambda = ComposableLambdaKt.composableLambdaInstance(1915890113, false, SharedComponentLambdas.COMPONENT_CONTENT);
}
