/*
 * Defines the ReportReview GraphQL mutation for Apollo: the minified document, its persisted id,
 * the variables built from a flag reason, and the hooks for composing the request and parsing the
 * reply. The server's reply is selected through the POIReview fragment with its nested media,
 * reviewer and site selections. A MultiTaskHandler maps it and wrapData hands it back as
 * ReportPelsaLinReviewData. The parse and composeRequestBody overloads all reach the
 * three-argument forms, supplying ScalarTypeAdapters.DEFAULT and, for the body, no auto-persist
 * with the document included.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation.Variables;
import com.garmin.android.apps.dive.type.FlagReasonKey;

public final class ReportReviewMutation implements Mutation<Data, ReportPelsaLinReviewData, Variables> {
    /**
     * The mutation declares one required variable, $reason, passed as the input argument of
     * reportPelsaLinReview, so ReviewVariables must expose it under that name. The text is
     * minified once at class load.
     */
    public static final String OPERATION_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation ReportReview($reason: ReportPelsaLinReviewInput!) {\n  reportPelsaLinReview(input: $reason) {\n    __typename\n    ...POIReview\n  }\n}\nfragment POIReview on PelsaLinReview {\n  __typename\n  callerMarkedHelpful\n  poiUUID\n  divesAtSite\n  editDate\n  helpfulCount\n  media {\n    __typename\n    ... on Page_Media {\n      totalCount\n      content {\n        __typename\n        ...GraphMedia\n      }\n    }\n  }\n  reviewId\n  reviewText\n  reviewedBy {\n    __typename\n    ...ReviewPlayerProfile\n  }\n  starRating\n  submissionDate\n  reviewedSite {\n    __typename\n    name\n    uuid\n    location {\n      __typename\n      latitude\n      longitude\n    }\n  }\n  hidden\n}\nfragment ReviewPlayerProfile on PlayerProfile {\n  __typename\n  playerProfileId\n  profileName\n  profileImgLarge\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}");
    public static final OperationName OPERATION_NAME = new OperationName(16);
    public final ReviewVariables variables;

    /**
     * The flag reason is the only caller input. It is wrapped once and reused for every request
     * built from this instance.
     */
    public ReportReviewMutation(FlagReasonKey flagReasonKey) {
        this.variables = new ReviewVariables(flagReasonKey);
    }
    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }
    // Persisted query hash of the operation document
    @Override
    public String operationId() {
        return "12199b2862a8cfee0aed0d7f744b9f886c2d2237863b17833e358e24bcb08067";
    }
    @Override
    public Variables variables() {
        return this.variables;
    }
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // Response mapper that Apollo applies to the reply; what it produces is what wrapData
        // receives.
        return new MultiTaskHandler(8);
    }
    @Override
    public ReportPelsaLinReviewData wrapData(Data data) {
        // Plain cast, so the mapper must produce a ReportPelsaLinReviewData or a
        // ClassCastException follows.
        return (ReportPelsaLinReviewData) data;
    }
    @Override
    public okio.ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters eventTracker) {
        // autoPersist and withDocument choose whether the persisted id and the full document are
        // sent. OperationRequestBodyComposer encodes the body with the given adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, eventTracker);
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
        // The bytes are written into a new Buffer and parsed through the BufferedSource overload.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Uses ScalarTypeAdapters.DEFAULT when the caller has no custom scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Same body defaults as the no-argument overload, but with caller-supplied scalar
        // adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
