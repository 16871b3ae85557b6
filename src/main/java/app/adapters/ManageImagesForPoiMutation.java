/*
 * Describes the ManageImagesForPOI GraphQL mutation to the Apollo runtime. The constructor packs
 * its three inputs into OperationVariables with variant 0. The runtime takes QUERY_DOCUMENT, the
 * name and those variables to build the request body. It then parses the server reply with
 * SimpleOperationResponseParser, which reads the data through responseFieldMapper, and wrapData
 * casts the result to ManageImagesForPoiData. Each parse and composeRequestBody overload funnels
 * into one of two library calls, and ScalarTypeAdapters.DEFAULT fills in when no adapters are
 * given.
 */
package app.adapters;

import app.dispatch2.MultiRoleHandler;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation.Variables;
import builders.InputBuilder;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;

public final class ManageImagesForPoiMutation implements Mutation<Data, ManageImagesForPoiData, Variables> {
    /**
     * Minified once when the class loads. The declared variables $addedImages, $deletedImages and
     * $uuid must match the keys OperationVariables writes for variant 0. Every fragment named
     * through ...PoiResult must also be defined in this string, because GraphQL rejects a document
     * that spreads an undefined fragment.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation ManageImagesForPOI($addedImages: [ImageInput], $deletedImages: [ImageInput], $uuid: String) {\n  manageImagesForPOI(addedImages: $addedImages, deletedImages: $deletedImages, poiUUID: $uuid) {\n    __typename\n    ...PoiResult\n  }\n}\nfragment PoiResult on POI {\n  __typename\n  ... on Site {\n    altNames {\n      __typename\n      altName\n    }\n    callingUserReview {\n      __typename\n      ...POIReview\n    }\n    countryCode\n    expLevels\n    location {\n      __typename\n      latitude\n      longitude\n    }\n    maxDepth\n    name\n    medias {\n      __typename\n      ...MediaContent\n    }\n    stats {\n      __typename\n      popular\n    }\n    tags\n    uuid\n    elasticsearchScore\n    reviewStats {\n      __typename\n      avgStarRating\n      totalReviews\n    }\n    mapPreviewImage {\n      __typename\n      ...GraphImage\n    }\n  }\n}\nfragment POIReview on PelsaLinReview {\n  __typename\n  callerMarkedHelpful\n  poiUUID\n  divesAtSite\n  editDate\n  helpfulCount\n  media {\n    __typename\n    ... on Page_Media {\n      totalCount\n      content {\n        __typename\n        ...GraphMedia\n      }\n    }\n  }\n  reviewId\n  reviewText\n  reviewedBy {\n    __typename\n    ...ReviewPlayerProfile\n  }\n  starRating\n  submissionDate\n  reviewedSite {\n    __typename\n    name\n    uuid\n    location {\n      __typename\n      latitude\n      longitude\n    }\n  }\n  hidden\n}\nfragment ReviewPlayerProfile on PlayerProfile {\n  __typename\n  playerProfileId\n  profileName\n  profileImgLarge\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}\nfragment MediaContent on Page_Media {\n  __typename\n  ...PageMediaFragment\n  currentPageNumber\n  pageSize\n}\nfragment PageMediaFragment on Page_Media {\n  __typename\n  totalCount\n  content {\n    __typename\n    ...GraphMedia\n  }\n}");
    /**
     * Index 6 resolves to "ManageImagesForPOI" in OperationName.name().
     */
    public static final OperationName OPERATION_NAME = new OperationName(6);
    public final OperationVariables variables;

    public ManageImagesForPoiMutation(Input addedImages, Input deletedImages, Input uuid) {
        // Variant 0 falls to the default branch of the OperationVariables constructor, which keys
        // the inputs as addedImages, deletedImages and uuid. All three must be non-null, because
        // that constructor reads .defined on each one.
        this.variables = new OperationVariables(addedImages, deletedImages, uuid, 0);
    }

    /**
     * Starts poiUuid, mediaInputs and mediaDetails as Input.absent(). An absent Input is not
     * defined, and OperationVariables skips undefined inputs, so a value the caller never sets is
     * left out rather than sent as null.
     */
    public static InputBuilder builder() {
        InputBuilder builder = new InputBuilder(20);
        builder.poiUuid = Input.absent();
        builder.mediaInputs = Input.absent();
        builder.mediaDetails = Input.absent();
        return builder;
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
        return "990e3c5c03d54db7cc3f7308ad1011c9120b70e929705a9739c09e177f497c3c";
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // The response parser uses this mapper to read the top-level data object.
        return new MultiRoleHandler(14);
    }

    @Override
    public ManageImagesForPoiData wrapData(Data data) {
        // An unchecked cast: any Data that is not a ManageImagesForPoiData throws
        // ClassCastException.
        return (ManageImagesForPoiData) data;
    }

    @Override
    public okio.ByteString composeRequestBody(boolean decodable, boolean type, ScalarTypeAdapters type1) {
        // Passes both boolean flags through to the composer unchanged.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, decodable, type, type1);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh Buffer so that the BufferedSource overload does the actual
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
