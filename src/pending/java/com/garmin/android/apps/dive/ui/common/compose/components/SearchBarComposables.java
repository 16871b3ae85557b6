/*
 * Creates four untracked composable wrappers for the search bar, once at class load. They wrap
 * SearchBarIconLambda, SearchBarFieldLambda, SharedComponentLambdas.SEARCH_BAR_CONTENT and
 * SearchBarSlotLambdas.TRAILING_CONTENT. The icon wrapper's key, 898185966, equals the key
 * SearchBarIconLambda passes to its trace events.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: DiveSearchBar.kt */
public abstract class SearchBarComposables {
    public static final ComposableLambda searchBarIconLambda = ComposableLambdaKt.composableLambdaInstance(898185966, false, SearchBarIconLambda.INSTANCE);
    public static final ComposableLambda searchBarLambda1 = ComposableLambdaKt.composableLambdaInstance(-424452819, false, SearchBarFieldLambda.INSTANCE);
    public static final ComposableLambda searchBarLambda2 = ComposableLambdaKt.composableLambdaInstance(1686238540, false, SharedComponentLambdas.SEARCH_BAR_CONTENT);
    public static final ComposableLambda searchBarLambda3 = ComposableLambdaKt.composableLambdaInstance(1701753639, false, SearchBarSlotLambdas.TRAILING_CONTENT);
}
