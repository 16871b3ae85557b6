/*
 * Describes the PoiReviewsByUuids GraphQL query to the Apollo runtime. The constructor packs five
 * inputs into ReviewQueryVariables. The runtime sends QUERY_DOCUMENT with them and parses the
 * reply through SimpleOperationResponseParser, using the mapper from responseFieldMapper. wrapData
 * then casts the data to PoiByUuidsData2. The parse and composeRequestBody overloads all funnel
 * into two library calls, and ScalarTypeAdapters.DEFAULT fills in when no adapters are given.
 */
package app.adapters;

import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PoiReviewsByUuidsQuery implements Query<Data, PoiByUuidsData2, Variables> {
    /**
     * Built once when the class loads. $poiUUIDs feeds poiByUuids, matching the argument map in
     * PoiByUuidsData2.FIELDS. The four paging and sort variables are used only inside fragment
     * Reviews, on the reviews field of each Site. Every spread fragment must be defined in this
     * string, because GraphQL rejects a document that spreads an undefined fragment.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query PoiReviewsByUuids($poiUUIDs: [String], $requestedPage: Int, $resultsPerPage: Int, $reverse: Boolean, $sortMethod: ReviewSortMethod) {\n  poiByUuids(poiUUIDs: $poiUUIDs) {\n    __typename\n    ...Reviews\n  }\n}\nfragment Reviews on POI {\n  __typename\n  ... on Site {\n    uuid\n    reviews(requestedPage: $requestedPage, resultsPerPage: $resultsPerPage, reverse: $reverse, sortMethod: $sortMethod) {\n      __typename\n      content {\n        __typename\n        ...POIReview\n      }\n      currentPageNumber\n      pageSize\n      totalCount\n    }\n  }\n}\nfragment POIReview on PelsaLinReview {\n  __typename\n  callerMarkedHelpful\n  poiUUID\n  divesAtSite\n  editDate\n  helpfulCount\n  media {\n    __typename\n    ... on Page_Media {\n      totalCount\n      content {\n        __typename\n        ...GraphMedia\n      }\n    }\n  }\n  reviewId\n  reviewText\n  reviewedBy {\n    __typename\n    ...ReviewPlayerProfile\n  }\n  starRating\n  submissionDate\n  reviewedSite {\n    __typename\n    name\n    uuid\n    location {\n      __typename\n      latitude\n      longitude\n    }\n  }\n  hidden\n}\nfragment ReviewPlayerProfile on PlayerProfile {\n  __typename\n  playerProfileId\n  profileName\n  profileImgLarge\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}");
    /**
     * Index 14 resolves to "PoiReviewsByUuids" in OperationName.name().
     */
    public static final OperationName OPERATION_NAME = new OperationName(14);
    public final ReviewQueryVariables variables;

    public PoiReviewsByUuidsQuery(Input poiUUIDs, Input requestedPage, Input resultsPerPage, Input reverse, Input sortMethod) {
        // Passes the arguments in the same order as the constructor's parameters. Swapping two
        // Input arguments of the same type would compile but bind the values to the wrong
        // variables.
        this.variables = new ReviewQueryVariables(poiUUIDs, requestedPage, resultsPerPage, reverse, sortMethod);
    }


    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // A fixed string that does not depend on the variables, so every instance reports the same
        // id.
        return "113fdbd0e438c91f04dcd680ddc742a7eb8beb8e38a5d4878b355c40e3568831";
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // The response parser uses this mapper to read the top-level data object.
        return new MultiAdapter();
    }

    @Override
    public PoiByUuidsData2 wrapData(Data data) {
        // An unchecked cast: any Data that is not a PoiByUuidsData2 throws ClassCastException.
        return (PoiByUuidsData2) data;
    }

    @Override
    public okio.ByteString composeRequestBody(boolean decodable, boolean scalarTypeAdapters, ScalarTypeAdapters scalarTypeAdapters1) {
        // Passes both boolean flags through to the composer unchanged.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, decodable, scalarTypeAdapters, scalarTypeAdapters1);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh Buffer so that the BufferedSource overload does the
        // parsing.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Fixes the flags at false then true, the same pair the no-argument overload below uses.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
