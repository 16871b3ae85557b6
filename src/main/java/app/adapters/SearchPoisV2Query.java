/*
 * Defines the SearchPoisV2 GraphQL query for Apollo: the minified document, its persisted id, the
 * optional search criteria variable, and the hooks that compose the request body and parse the
 * response. The selection returns POI hits and, for each site, its names, location, depth, stats,
 * review summary, a map preview image and the caller's own review, all through named fragments. A
 * MultiTaskHandler maps the reply and wrapData casts it to SearchPoisData. The parse and
 * composeRequestBody overloads all reach the three-argument forms, with default adapters, no
 * auto-persist and the document included.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;

public final class SearchPoisV2Query implements Query<Data, SearchPoisData, Variables> {
    /**
     * $criteria is declared without !, so it may be omitted or null; the searchPoisV2 field in
     * SearchPoisData refers to it by the name criteria. The GraphImage, GraphMedia and POIReview
     * fragments have the same text here as in ReportReviewMutation, and GraphMedia and GraphImage
     * match PlayerProfileImagesQuery too.
     */
    public static final String OPERATION_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query SearchPoisV2($criteria: POISearchCriteriaInput) {\n  searchPoisV2(criteria: $criteria) {\n    __typename\n    ...PoiSearchResults\n  }\n}\nfragment PoiSearchResults on POIResults {\n  __typename\n  hits {\n    __typename\n    ...PoiSearchResult\n  }\n}\nfragment PoiSearchResult on POI {\n  __typename\n  ... on Site {\n    altNames {\n      __typename\n      altName\n    }\n    countryCode\n    location {\n      __typename\n      latitude\n      longitude\n    }\n    maxDepth\n    name\n    stats {\n      __typename\n      popular\n    }\n    tags\n    uuid\n    elasticsearchScore\n    expLevels\n    reviewStats {\n      __typename\n      avgStarRating\n      totalReviews\n    }\n    mapPreviewImage {\n      __typename\n      ...GraphImage\n    }\n    callingUserReview {\n      __typename\n      ...POIReview\n    }\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment POIReview on PelsaLinReview {\n  __typename\n  callerMarkedHelpful\n  poiUUID\n  divesAtSite\n  editDate\n  helpfulCount\n  media {\n    __typename\n    ... on Page_Media {\n      totalCount\n      content {\n        __typename\n        ...GraphMedia\n      }\n    }\n  }\n  reviewId\n  reviewText\n  reviewedBy {\n    __typename\n    ...ReviewPlayerProfile\n  }\n  starRating\n  submissionDate\n  reviewedSite {\n    __typename\n    name\n    uuid\n    location {\n      __typename\n      latitude\n      longitude\n    }\n  }\n  hidden\n}\nfragment ReviewPlayerProfile on PlayerProfile {\n  __typename\n  playerProfileId\n  profileName\n  profileImgLarge\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}");
    public static final OperationName OPERATION_NAME = new OperationName(17);
    public final QueryVariables variables;

    /**
     * The criteria arrive already wrapped in an Apollo Input, which lets a caller tell an omitted
     * value from an explicit null. QueryVariables holds it for every request from this instance.
     */
    public SearchPoisV2Query(Input input) {
        this.variables = new QueryVariables(input, 1);
    }
    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }
    // Persisted query hash of the operation document
    @Override
    public String operationId() {
        return "9f191099c8801306f3e0af1e0645d00313edc01b9ae1cd6f3d4ecf7401e57f64";
    }
    @Override
    public Variables variables() {
        return this.variables;
    }
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // Response mapper for the reply; its output is what wrapData receives.
        return new MultiTaskHandler(10);
    }
    @Override
    public SearchPoisData wrapData(Data data) {
        // Plain cast: the mapper must produce a SearchPoisData, or a ClassCastException is thrown.
        return (SearchPoisData) data;
    }
    @Override
    public okio.ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // autoPersistQueries and withQueryDocument decide whether the persisted id and the full
        // document go into the body. OperationRequestBodyComposer encodes it with the given
        // adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Writes the bytes into a new Buffer and parses them through the BufferedSource overload.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Uses ScalarTypeAdapters.DEFAULT when no custom scalar adapters are given.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Default body: no auto-persist and the full document included, with default scalar
        // adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
