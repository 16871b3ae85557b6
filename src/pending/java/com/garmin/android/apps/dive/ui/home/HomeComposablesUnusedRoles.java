// Lambda singletons of HomeComposables that no file reads (header, card, list, divider, empty, loading,
// footer); their content classes (HomeFeedContent, HomeDividerContent, HomeEmptyContent,
// HomeLoadingContent, HomeFooterContent) are in no file of the tree. Kept out of the build; the lines are
// as the first commit had them.
package com.garmin.android.apps.dive.ui.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HomeComposablesUnusedRoles {
    public static final ComposableLambda header = ComposableLambdaKt.composableLambdaInstance(827590931, false, HomeFeedContent.header);
    public static final ComposableLambda card = ComposableLambdaKt.composableLambdaInstance(1241775297, false, HomeFeedContent.card);
    public static final ComposableLambda list = ComposableLambdaKt.composableLambdaInstance(97066803, false, HomeFeedContent.list);
    public static final ComposableLambda divider = ComposableLambdaKt.composableLambdaInstance(1601211287, false, HomeDividerContent.INSTANCE);
    public static final ComposableLambda empty = ComposableLambdaKt.composableLambdaInstance(-297343331, false, HomeEmptyContent.INSTANCE);
    public static final ComposableLambda loading = ComposableLambdaKt.composableLambdaInstance(43701334, false, HomeLoadingContent.INSTANCE);
    public static final ComposableLambda footer = ComposableLambdaKt.composableLambdaInstance(-533211017, false, HomeFooterContent.INSTANCE);
}
