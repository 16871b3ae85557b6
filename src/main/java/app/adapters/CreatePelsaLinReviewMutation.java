/*
 * Describes one GraphQL mutation to the Apollo runtime: the fixed document and its id, variables
 * built from a NamedQuadKey, and the mapper that reads the reply into AddReviewToPelsaLinData. The
 * client builds the request bytes through a composeRequestBody overload, and the reply bytes go to
 * parse, which reads them with responseFieldMapper and yields a Response whose data wrapData
 * casts. Every compose and parse overload funnels into one of two library helpers. Where the
 * caller leaves settings out, those overloads supply ScalarTypeAdapters.DEFAULT, a request that
 * includes the document, and no automatic persisting.
 */
package app.adapters;

import app.dialog3.FieldAdapter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation.Variables;
import com.garmin.android.apps.dive.type.NamedQuadKey;

/**
 * Adds a review to a dive site and reads the stored review back through the POIReview fragment.
 * The response is read as AddReviewToPelsaLinData.
 */
public final class CreatePelsaLinReviewMutation implements Mutation<Data, AddReviewToPelsaLinData, Variables> {
    /**
     * Identifies the document for persisted queries and is sent according to the autoPersist and
     * withDocument flags passed to composeRequestBody. It must be kept in step with
     * QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "1ee6c1f07973ab2e50cab5e05f861ba057c701c836063421c0cbf56960d17f32";

    /**
     * minify removes layout whitespace once, at class load. GraphMedia picks Image or Video fields
     * by runtime type, so a media item of any other type brings back only __typename. Any field
     * dropped from these fragments will be missing from the reply that responseFieldMapper reads.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(""
            + "mutation CreatePelsaLinReview($input: CreatePelsaLinReviewInput!) {\n"
            + "  addReviewToPelsaLin(input: $input) {\n"
            + "    __typename\n"
            + "    ...POIReview\n"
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
            + "}");

    /**
     * Built once for each mutation instance, and variables() returns this same object on every
     * call.
     */
    public final ReviewVariables variables;

    /**
     * Shared by all instances and created once, at class load.
     */
    public static final OperationName OPERATION_NAME = new OperationName(0);

    public CreatePelsaLinReviewMutation(NamedQuadKey namedQuadKey) {
        // The review input is sent under the key "input", which the document declares as non-null
        // CreatePelsaLinReviewInput!.
        this.variables = new ReviewVariables(namedQuadKey);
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
        return this.variables;
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // A new mapper is made on each call, and parse reads the reply's data through it.
        return new FieldAdapter(3);
    }

    @Override
    public AddReviewToPelsaLinData wrapData(Data graphQlData) {
        // The cast succeeds only when graphQlData is an AddReviewToPelsaLinData; any other Data
        // throws ClassCastException.
        return (AddReviewToPelsaLinData) graphQlData;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters eventTracker) {
        // This is the full overload: autoPersist, withDocument and the scalar adapters go straight
        // to the composer.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, eventTracker);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Every parse overload ends here, and the operation itself is passed so the parser can use
        // its mapper.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Wraps the bytes in a fresh Buffer so that the BufferedSource overload does the parsing.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // With no adapters given, DEFAULT is used.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        // Same as above for raw bytes: DEFAULT adapters, then the Buffer path.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Fixes autoPersist to false and withDocument to true, so the document text is always
        // included.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Same settings as the overload above, with DEFAULT adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
