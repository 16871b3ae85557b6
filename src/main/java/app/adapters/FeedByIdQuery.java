/*
 * Describes one GraphQL query that fetches a single activity feed item by id, for an Apollo
 * client. The request composer reads four things: the minified document, the fixed operation id,
 * the fixed name and the variables built in the constructor. A response comes back through parse,
 * which reads the data object with the mapper from responseFieldMapper; wrapData then narrows the
 * result to MyActivityFeedItemByIdData. Each parse and composeRequestBody overload ends in one of
 * two library calls, so they differ only in which arguments they fill in. Instances hold no state
 * besides the variables set at construction.
 */
package app.adapters;

import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

/**
 * Declares the generic Data type as the raw data and MyActivityFeedItemByIdData as the wrapped
 * result, so callers receive the narrowed type after wrapData.
 */
public final class FeedByIdQuery implements Query<Data, MyActivityFeedItemByIdData, Variables> {
    /**
     * The document declares three variables: id and allowNullEntryLoc are optional,
     * allowNullEntryLoc defaults to true, and maxClusterSize is a required Int. The root field
     * pulls the FeedDive fragment on Activity, which uses GraphMedia to branch into GraphImage or
     * GraphVideo by concrete media type, so every fragment it names is spelled out in this one
     * string. Minification happens once, when the class is initialized.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query FeedById($id: Long, $allowNullEntryLoc: Boolean = true, $maxClusterSize: Int!) {\n"
            + "  myActivityFeedItemById(id: $id) {\n"
            + "    __typename\n"
            + "    ...FeedDive\n"
            + "  }\n"
            + "}\n"
            + "fragment FeedDive on Activity {\n"
            + "  __typename\n"
            + "  activityPreferences {\n"
            + "    __typename\n"
            + "    showMapFirst\n"
            + "  }\n"
            + "  bottomGas {\n"
            + "    __typename\n"
            + "    gasType\n"
            + "    percentHelium\n"
            + "    percentOxygen\n"
            + "  }\n"
            + "  bottomTime\n"
            + "  connectActivityId\n"
            + "  connectPrivacy {\n"
            + "    __typename\n"
            + "    typeKey\n"
            + "  }\n"
            + "  decoEnabled\n"
            + "  diveTags\n"
            + "  diveType\n"
            + "  freeDiveType\n"
            + "  location(allowNullEntryLoc: $allowNullEntryLoc) {\n"
            + "    __typename\n"
            + "    entryLoc {\n"
            + "      __typename\n"
            + "      latitude\n"
            + "      longitude\n"
            + "    }\n"
            + "    exitLoc {\n"
            + "      __typename\n"
            + "      latitude\n"
            + "      longitude\n"
            + "    }\n"
            + "  }\n"
            + "  heatmap(maxClusterSize: $maxClusterSize) {\n"
            + "    __typename\n"
            + "    clusters {\n"
            + "      __typename\n"
            + "      clusterCenter {\n"
            + "        __typename\n"
            + "        latitude\n"
            + "        longitude\n"
            + "      }\n"
            + "      weight\n"
            + "    }\n"
            + "  }\n"
            + "  id\n"
            + "  apneaSummary {\n"
            + "    __typename\n"
            + "    longestApneaDuration\n"
            + "  }\n"
            + "  maxDepth\n"
            + "  media {\n"
            + "    __typename\n"
            + "    ...GraphMedia\n"
            + "  }\n"
            + "  miniDives {\n"
            + "    __typename\n"
            + "    type\n"
            + "    startTime\n"
            + "    totalTime\n"
            + "    discipline\n"
            + "  }\n"
            + "  name\n"
            + "  notes\n"
            + "  privateNotes\n"
            + "  simplifiedPolyline {\n"
            + "    __typename\n"
            + "    data\n"
            + "    metadata\n"
            + "    numRecords\n"
            + "  }\n"
            + "  number\n"
            + "  numberOfDives\n"
            + "  playerId\n"
            + "  startTime\n"
            + "  timezone\n"
            + "  totalTime\n"
            + "  decoEnabled\n"
            + "  hasTSBData\n"
            + "  playerProfile {\n"
            + "    __typename\n"
            + "    profileName\n"
            + "    profileImgLarge\n"
            + "    playerProfileId\n"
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
    public static final OperationName OPERATION_NAME = new OperationName(3);
    /**
     * Built once in the constructor and returned as is by variables(), so the values a query sends
     * are fixed for the life of the instance.
     */
    public final SiteVariables variables;

    /**
     * Only id and allowNullEntryLoc come from the caller; the third argument to SiteVariables is
     * fixed at 1, so a caller cannot pick any other value for it.
     */
    public FeedByIdQuery(Input id, Input allowNullEntryLoc) {
        this.variables = new SiteVariables(id, allowNullEntryLoc, 1);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Returns the same fixed identifier for every instance, independent of the variables.
     */
    @Override
    public String operationId() {
        return "599d612011b2df7211a9714ac1ebe67edd4fdc05ed9450d977c9b7e2274b6393";
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    /**
     * Hands back a new TypeCodec on each call; this is the mapper the library reads the response's
     * data object with before wrapData sees it.
     */
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        return new TypeCodec(8);
    }

    /**
     * A plain cast: data that is not a MyActivityFeedItemByIdData throws ClassCastException, so
     * this relies on the mapper producing that type.
     */
    @Override
    public MyActivityFeedItemByIdData wrapData(Data data) {
        return (MyActivityFeedItemByIdData) data;
    }

    /**
     * Full form of the request body builder; the shorter overloads below reach the same library
     * call with the two flags fixed.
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
     * Reads the whole response from the source with the given scalar adapters; the other three
     * parse overloads all end here.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Copies the bytes into a new okio Buffer so the source-based overload can read them.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Same default as above, routed through the ByteString overload.
     */
    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Passes false and true for the two flags, the same pair the no-argument overload uses, so
     * both give the same body when handed the default adapters.
     */
    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Equivalent to composeRequestBody(ScalarTypeAdapters.DEFAULT).
     */
    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
