/*
 * Describes the ManageVideosForPOI mutation to the Apollo runtime. It sends lists of added and
 * deleted videos together with a POI uuid, and it reads the POI back. The three Input values from
 * the constructor become the operation variables, and composeRequestBody turns them, with the
 * document or its id, into request bytes. parse reads the reply with the mapper from
 * responseFieldMapper, and wrapData casts the resulting Data to ManageVideosForPOIData. Overloads
 * that leave out adapters use ScalarTypeAdapters.DEFAULT, and those that leave out flags send the
 * full document with no automatic persisting.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation.Variables;

public final class ManageVideosForPOIMutation implements Mutation<Data, ManageVideosForPOIData, Variables> {
    /**
     * Sent according to the autoPersist and withDocument flags; it must change together with
     * QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "505147ed2c8b601cefc125981f83ea6f242e48f44734d24d77c0e6700832959e";

    /**
     * All three variables are declared nullable, and the field argument poiUUID is fed from $uuid.
     * PoiResult selects fields only inside "... on Site", so for any other POI type just
     * __typename comes back. MediaContent spreads PageMediaFragment, which repeats totalCount and
     * content. GraphQL merges identical selections, so each of these is returned once. The review
     * and media fragments are shared word for word with CreatePelsaLinReviewMutation and should be
     * changed in both places.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(""
            + "mutation ManageVideosForPOI($addedVideos: [VideoInput], $deletedVideos: [VideoInput], $uuid: String) {\n"
            + "  manageVideosForPOI(addedVideos: $addedVideos, deletedVideos: $deletedVideos, poiUUID: $uuid) {\n"
            + "    __typename\n"
            + "    ...PoiResult\n"
            + "  }\n"
            + "}\n"
            + "fragment PoiResult on POI {\n"
            + "  __typename\n"
            + "  ... on Site {\n"
            + "    altNames {\n"
            + "      __typename\n"
            + "      altName\n"
            + "    }\n"
            + "    callingUserReview {\n"
            + "      __typename\n"
            + "      ...POIReview\n"
            + "    }\n"
            + "    countryCode\n"
            + "    expLevels\n"
            + "    location {\n"
            + "      __typename\n"
            + "      latitude\n"
            + "      longitude\n"
            + "    }\n"
            + "    maxDepth\n"
            + "    name\n"
            + "    medias {\n"
            + "      __typename\n"
            + "      ...MediaContent\n"
            + "    }\n"
            + "    stats {\n"
            + "      __typename\n"
            + "      popular\n"
            + "    }\n"
            + "    tags\n"
            + "    uuid\n"
            + "    elasticsearchScore\n"
            + "    reviewStats {\n"
            + "      __typename\n"
            + "      avgStarRating\n"
            + "      totalReviews\n"
            + "    }\n"
            + "    mapPreviewImage {\n"
            + "      __typename\n"
            + "      ...GraphImage\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment POIReview on PelsaLinReview {\n"
            + "  __typename\n"
            + "  callerMarkedHelpful\n"
            + "  poiUUID\n"
            + "  divesAtSite\n"
            + "  editDate\n"
            + "  helpfulCount\n"
            + "  media {\n"
            + "    __typename\n"
            + "    ... on Page_Media {\n"
            + "      totalCount\n"
            + "      content {\n"
            + "        __typename\n"
            + "        ...GraphMedia\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "  reviewId\n"
            + "  reviewText\n"
            + "  reviewedBy {\n"
            + "    __typename\n"
            + "    ...ReviewPlayerProfile\n"
            + "  }\n"
            + "  starRating\n"
            + "  submissionDate\n"
            + "  reviewedSite {\n"
            + "    __typename\n"
            + "    name\n"
            + "    uuid\n"
            + "    location {\n"
            + "      __typename\n"
            + "      latitude\n"
            + "      longitude\n"
            + "    }\n"
            + "  }\n"
            + "  hidden\n"
            + "}\n"
            + "fragment ReviewPlayerProfile on PlayerProfile {\n"
            + "  __typename\n"
            + "  playerProfileId\n"
            + "  profileName\n"
            + "  profileImgLarge\n"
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
            + "}\n"
            + "fragment MediaContent on Page_Media {\n"
            + "  __typename\n"
            + "  ...PageMediaFragment\n"
            + "  currentPageNumber\n"
            + "  pageSize\n"
            + "}\n"
            + "fragment PageMediaFragment on Page_Media {\n"
            + "  __typename\n"
            + "  totalCount\n"
            + "  content {\n"
            + "    __typename\n"
            + "    ...GraphMedia\n"
            + "  }\n"
            + "}");

    /**
     * Holds the three Input values, and variables() returns this same object on every call.
     */
    public final OperationVariables variables;

    /**
     * Shared by all instances and created once, at class load.
     */
    public static final OperationName OPERATION_NAME = new OperationName(7);

    /**
     * Input lets a variable be left out entirely as well as be set to null. All three variables
     * are nullable in the document, so any of them may be absent.
     */
    public ManageVideosForPOIMutation(Input addedVideos, Input deletedVideos, Input uuid) {
        this.variables = new OperationVariables(addedVideos, deletedVideos, uuid, 1);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        // Callers receive the OperationVariables instance built in the constructor.
        return this.variables;
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // A fresh DiveVideoAdapter is made on each call, and parse reads the reply's data through
        // it.
        return new DiveVideoAdapter(14);
    }

    @Override
    public ManageVideosForPOIData wrapData(Data graphQlData) {
        // The cast succeeds only when graphQlData is a ManageVideosForPOIData; any other Data
        // throws ClassCastException.
        return (ManageVideosForPOIData) graphQlData;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters eventTracker) {
        // This is the full overload: both flags and the adapters are passed straight to the
        // composer.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, eventTracker);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Every parse overload ends here, and the operation itself is passed so the parser can use
        // its mapper and document.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh Buffer and parses that as a BufferedSource.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // With no adapters given, DEFAULT is used.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        // Raw bytes with DEFAULT adapters, passed on to the Buffer overload.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // autoPersist false and withDocument true: the document text is always sent.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Same settings as the overload above, with DEFAULT adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
