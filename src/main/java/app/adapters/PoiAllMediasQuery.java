/*
 * Describes the PoiAllMedias GraphQL query for an Apollo client, which asks for one page of media
 * by requestedPage, resultsPerPage and a visibility list. The constructor fixes the variables, and
 * composeRequestBody sends them along with the minified document and the fixed id. parse reads the
 * response with the TypeCodec from responseFieldMapper, and wrapData narrows the result to
 * PoiAllMediasData. Each parse and composeRequestBody overload ends in one of two library calls.
 */
package app.adapters;

import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class PoiAllMediasQuery implements Query<Data, PoiAllMediasData, Variables> {
    /**
     * All three variables are optional. The root field's Page_Media branch adds pageSize and
     * currentPageNumber and spreads PageMediaFragment, whose content list uses GraphMedia to pick
     * GraphImage or GraphVideo per item. The string is minified once, at class load.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query PoiAllMedias($requestedPage: Int, $resultsPerPage: Int, $visibility: [POIVisibilityType]) {\n"
            + "  poiAllMedias(requestedPage: $requestedPage, resultsPerPage: $resultsPerPage, visibility: $visibility) {\n"
            + "    __typename\n"
            + "    ... on Page_Media {\n"
            + "      pageSize\n"
            + "      currentPageNumber\n"
            + "      ...PageMediaFragment\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment PageMediaFragment on Page_Media {\n"
            + "  __typename\n"
            + "  totalCount\n"
            + "  content {\n"
            + "    __typename\n"
            + "    ...GraphMedia\n"
            + "  }\n"
            + "}\n"
            + "fragment GraphMedia on Media {\n"
            + "  __typename\n"
            + "  ... on Image {\n"
            + "    ...GraphImage\n"
            + "  }\n"
            + "  ... on Video {\n"
            + "    ...GraphVideo\n"
            + "  }\n"
            + "}\n"
            + "fragment GraphImage on Image {\n"
            + "  __typename\n"
            + "  imageUUID\n"
            + "  inappropriateReviewStatus\n"
            + "  timezone\n"
            + "  eventDate\n"
            + "  associatedEntityType\n"
            + "  associatedEntityName\n"
            + "  entityReferenceId\n"
            + "  owner {\n"
            + "    __typename\n"
            + "    profileName\n"
            + "    playerProfileId\n"
            + "  }\n"
            + "  versionedUrls {\n"
            + "    __typename\n"
            + "    key\n"
            + "    url\n"
            + "    urlExpiration\n"
            + "    version\n"
            + "  }\n"
            + "}\n"
            + "fragment GraphVideo on Video {\n"
            + "  __typename\n"
            + "  timezone\n"
            + "  eventDate\n"
            + "  associatedEntityType\n"
            + "  associatedEntityName\n"
            + "  entityReferenceId\n"
            + "  owner {\n"
            + "    __typename\n"
            + "    profileName\n"
            + "    playerProfileId\n"
            + "  }\n"
            + "  mediaId\n"
            + "  desc\n"
            + "  thumbnailUrl\n"
            + "  title\n"
            + "  url\n"
            + "}");
    /**
     * Shared by every instance and returned from name().
     */
    public static final OperationName OPERATION_NAME = new OperationName(11);
    /**
     * Set once in the constructor and returned unchanged by variables().
     */
    public final OperationVariables variables;

    /**
     * Each Input is passed through unchanged, together with a fixed 2 as the last argument to
     * OperationVariables.
     */
    public PoiAllMediasQuery(Input requestedPage, Input resultsPerPage, Input visibility) {
        this.variables = new OperationVariables(requestedPage, resultsPerPage, visibility, 2);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Same fixed identifier for every instance, whatever the variables.
     */
    @Override
    public String operationId() {
        return "4e69739a2fdb30bc0b2a698d7fe3150226b015821d72b6ff9aa146870314bf72";
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    /**
     * A new TypeCodec on each call; the library reads the response's data object with it during
     * parse.
     */
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        return new TypeCodec(28);
    }

    /**
     * A plain cast: data of another type throws ClassCastException.
     */
    @Override
    public PoiAllMediasData wrapData(Data data) {
        return (PoiAllMediasData) data;
    }

    /**
     * Full form; the shorter overloads call the same composer with the two flags set to false and
     * true.
     */
    @Override
    public okio.ByteString composeRequestBody(boolean writeVariables, boolean streamResults, ScalarTypeAdapters scalarTypeAdapters) {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, writeVariables, streamResults, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Every parse overload ends here, reading the whole source with the given adapters.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Wraps the bytes in a new okio Buffer for the source overload.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT when none are given.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Same default, routed through the ByteString overload.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Same flags as the no-argument form, so with DEFAULT adapters the two give the same body.
     */
    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
