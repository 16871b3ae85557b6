package com.garmin.android.apps.dive.ui.explore;

import app.dive.util3.ServerResponse;
import app.util7.CommonUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function6;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

// Builds the drawer list data from the sites result, the search type, the query and the text search results.
public final class SearchStateCombiner extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public ServerResponse sitesResult;
    public Object searchType;
    public String query;
    public ServerResponse textResult;
    public ServerResponse hereResult;

    public SearchStateCombiner(Continuation continuation) {
        super(6, continuation);
    }

    @Override // kotlin.jvm.functions.Function6
    public final Object invoke(Object sitesArg, Object searchTypeArg, Object queryArg, Object textArg, Object hereArg, Object continuationArg) {
        ServerResponse sitesResult = (ServerResponse) sitesArg;
        ExploreViewModel.SearchType searchType = (ExploreViewModel.SearchType) searchTypeArg;
        String query = (String) queryArg;
        ServerResponse textResult = (ServerResponse) textArg;
        ServerResponse hereResult = (ServerResponse) hereArg;
        Continuation continuation = (Continuation) continuationArg;
        SearchStateCombiner searchStateCombiner = new SearchStateCombiner(continuation);
        searchStateCombiner.sitesResult = sitesResult;
        searchStateCombiner.searchType = searchType;
        searchStateCombiner.query = query;
        searchStateCombiner.textResult = textResult;
        searchStateCombiner.hereResult = hereResult;
        return searchStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ServerResponse sitesResult = this.sitesResult;
        ExploreViewModel.SearchType searchType = (ExploreViewModel.SearchType) this.searchType;
        String query = this.query;
        ServerResponse textResult = this.textResult;
        ServerResponse hereResult = this.hereResult;
        // The sites result is dropped when it is null, or when the type is TextQuery and the query
        // is too short for a site search (fewer than three characters).
        if (sitesResult == null || searchType == ExploreViewModel.SearchType.TextQuery && !CommonUtilsKt.isAtLeastThreeChars(query)) {
            sitesResult = null;
        }
        ExploreSearchState searchState;
        // A null searchType throws NullPointerException here, and an unlisted constant throws
        // NoWhenBranchMatchedException.
        switch (searchType) {
            case NearbySites:
                searchState = NearbySitesSearchState.INSTANCE;
                break;
            case TextQuery: {
                List list = kotlin.collections.CollectionsKt.emptyList();
                List suggestedLocations;
                // A missing response or a null result falls back to an empty list.
                if (textResult == null || (suggestedLocations = (List) textResult.getResult()) == null) {
                    suggestedLocations = list;
                }
                // The second list comes from hereResult and uses the same empty-list fallback.
                if (hereResult != null) {
                    List recentSites = (List) hereResult.getResult();
                    if (recentSites != null) {
                        list = recentSites;
                    }
                }
                // The flag is the negation of the same length test that drops the sites result
                // above.
                boolean recentOnly = !CommonUtilsKt.isAtLeastThreeChars(query);
                searchState = new TextQuery(suggestedLocations, list, recentOnly);
                break;
            }
            case HereSuggestion:
                searchState = HereSuggestionSearchState.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The sites result here may already have been nulled by the TextQuery check.
        return new DrawerListData(sitesResult, searchState);
    }
}
