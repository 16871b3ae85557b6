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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        ServerResponse serverResponse = (ServerResponse) obj;
        ExploreViewModel.SearchType searchType = (ExploreViewModel.SearchType) obj2;
        String str = (String) obj3;
        ServerResponse serverResponse2 = (ServerResponse) obj4;
        ServerResponse serverResponse3 = (ServerResponse) obj5;
        Continuation continuation = (Continuation) obj6;
        SearchStateCombiner searchStateCombiner = new SearchStateCombiner(continuation);
        searchStateCombiner.sitesResult = serverResponse;
        searchStateCombiner.searchType = searchType;
        searchStateCombiner.query = str;
        searchStateCombiner.textResult = serverResponse2;
        searchStateCombiner.hereResult = serverResponse3;
        return searchStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ServerResponse serverResponse = this.sitesResult;
        ExploreViewModel.SearchType searchType = (ExploreViewModel.SearchType) this.searchType;
        String str = this.query;
        ServerResponse serverResponse2 = this.textResult;
        ServerResponse serverResponse3 = this.hereResult;
        // The sites result is dropped when it is null, or when the type is TextQuery and the query
        // is too short for a site search (fewer than three characters).
        if (serverResponse == null || searchType == ExploreViewModel.SearchType.TextQuery && !CommonUtilsKt.isAtLeastThreeChars(str)) {
            serverResponse = null;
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
                if (serverResponse2 == null || (suggestedLocations = (List) serverResponse2.getResult()) == null) {
                    suggestedLocations = list;
                }
                // The second list comes from hereResult and uses the same empty-list fallback.
                if (serverResponse3 != null) {
                    List recentSites = (List) serverResponse3.getResult();
                    if (recentSites != null) {
                        list = recentSites;
                    }
                }
                // The flag is the negation of the same length test that drops the sites result
                // above.
                boolean z = !CommonUtilsKt.isAtLeastThreeChars(str);
                searchState = new TextQuery(suggestedLocations, list, z);
                break;
            }
            case HereSuggestion:
                searchState = HereSuggestionSearchState.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The sites result here may already have been nulled by the TextQuery check.
        return new DrawerListData(serverResponse, searchState);
    }
}
