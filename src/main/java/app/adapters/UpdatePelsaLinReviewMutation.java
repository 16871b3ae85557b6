/*
 * Sends a GraphQL mutation that edits a review and reads back the updated review. The constructor
 * wraps the edit input and review id in a GraphVariables of kind 1, whose keys "edits" and
 * "reviewId" match the document's variables. Apollo composes the request body from the document,
 * operationId and variables. It then parses the reply with the mapper from responseFieldMapper,
 * and wrapData narrows the result to UpdatePelsaLinReviewData. Every parse and compose overload
 * ends in one library call, with defaults filled in.
 */
package app.adapters;

import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.garmin.android.apps.dive.type.FourFieldKey;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class UpdatePelsaLinReviewMutation implements com.apollographql.apollo.api.Mutation<Data, UpdatePelsaLinReviewData, com.apollographql.apollo.api.Operation.Variables> {
  /**
   * The reply shape comes from nested fragments. POIReview pulls in ReviewPlayerProfile for the
   * reviewer and GraphMedia for each media item. GraphMedia splits by concrete type into
   * GraphImage or GraphVideo, so an item carries only the fields of its own type. Every fragment
   * used must be defined in this same text, since the whole text goes out as one request.
   */
  public static final String document = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation UpdatePelsaLinReview($edits: UpdatePelsaLinReviewInput!, $reviewId: Long!) {\n" +
  "  updatePelsaLinReview(edits: $edits, reviewId: $reviewId) {\n" +
  "    __typename\n" +
  "    ...POIReview\n" +
  "  }\n" +
  "}\n" +
  "fragment POIReview on PelsaLinReview {\n" +
  "  __typename\n" +
  "  callerMarkedHelpful\n" +
  "  poiUUID\n" +
  "  divesAtSite\n" +
  "  editDate\n" +
  "  helpfulCount\n" +
  "  media {\n" +
  "    __typename\n" +
  "    ... on Page_Media {\n" +
  "      totalCount\n" +
  "      content {\n" +
  "        __typename\n" +
  "        ...GraphMedia\n" +
  "      }\n" +
  "    }\n" +
  "  }\n" +
  "  reviewId\n" +
  "  reviewText\n" +
  "  reviewedBy {\n" +
  "    __typename\n" +
  "    ...ReviewPlayerProfile\n" +
  "  }\n" +
  "  starRating\n" +
  "  submissionDate\n" +
  "  reviewedSite {\n" +
  "    __typename\n" +
  "    name\n" +
  "    uuid\n" +
  "    location {\n" +
  "      __typename\n" +
  "      latitude\n" +
  "      longitude\n" +
  "    }\n" +
  "  }\n" +
  "  hidden\n" +
  "}\n" +
  "fragment ReviewPlayerProfile on PlayerProfile {\n" +
  "  __typename\n" +
  "  playerProfileId\n" +
  "  profileName\n" +
  "  profileImgLarge\n" +
  "}\n" +
  "fragment GraphMedia on Media {\n" +
  "  __typename\n" +
  "  ... on Image {\n" +
  "    ...GraphImage\n" +
  "  }\n" +
  "  ... on Video {\n" +
  "    ...GraphVideo\n" +
  "  }\n" +
  "}\n" +
  "fragment GraphImage on Image {\n" +
  "  __typename\n" +
  "  imageUUID\n" +
  "  inappropriateReviewStatus\n" +
  "  timezone\n" +
  "  eventDate\n" +
  "  associatedEntityType\n" +
  "  associatedEntityName\n" +
  "  entityReferenceId\n" +
  "  owner {\n" +
  "    __typename\n" +
  "    profileName\n" +
  "    playerProfileId\n" +
  "  }\n" +
  "  versionedUrls {\n" +
  "    __typename\n" +
  "    key\n" +
  "    url\n" +
  "    urlExpiration\n" +
  "    version\n" +
  "  }\n" +
  "}\n" +
  "fragment GraphVideo on Video {\n" +
  "  __typename\n" +
  "  timezone\n" +
  "  eventDate\n" +
  "  associatedEntityType\n" +
  "  associatedEntityName\n" +
  "  entityReferenceId\n" +
  "  owner {\n" +
  "    __typename\n" +
  "    profileName\n" +
  "    playerProfileId\n" +
  "  }\n" +
  "  mediaId\n" +
  "  desc\n" +
  "  thumbnailUrl\n" +
  "  title\n" +
  "  url\n" +
  "}");

  /**
   * Static, so every instance of this mutation reports the same name object.
   */
  public static final OperationName operationName = new OperationName(19);

  public final GraphVariables variables;

  public UpdatePelsaLinReviewMutation(FourFieldKey updatePelsaLinReviewInput, Long reviewId) {
    // Neither argument is checked for null here; both go into the variables map as given.
    this.variables = new GraphVariables(updatePelsaLinReviewInput, reviewId);
  }

  @Override public String queryDocument() {
    return document;
  }

  @Override public String operationId() {
    // Fixed identifier paired with this exact document, used in place of the text when requests
    // are auto-persisted; keep the two in step.
    return "19a90215f06406728464a4043fdeda6fd5243aa3fc091aefc174f281909c8c08";
  }

  @Override public com.apollographql.apollo.api.Operation.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper responseFieldMapper() {
    // A new mapper is built per call; the parse path uses it to build the Data object that
    // wrapData then casts.
    return new MultiTaskHandler(14);
  }

  /**
   * Throws ClassCastException if data is not an UpdatePelsaLinReviewData.
   */
  @Override public UpdatePelsaLinReviewData wrapData(Data data) {
    return (UpdatePelsaLinReviewData) data;
  }

  @Override public com.apollographql.apollo.api.OperationName name() {
    return operationName;
  }

  @Override
  public okio.ByteString composeRequestBody(boolean autoPersist, boolean withType, ScalarTypeAdapters eventTracker) {
    // Lets the caller choose whether to auto-persist and whether to send the document text, with
    // the given scalar adapters.
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withType, eventTracker);
  }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // The parser reads the JSON reply from the stream and maps fields through this mutation's
        // responseFieldMapper.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh okio Buffer so both input kinds share the stream parser.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Falls back to ScalarTypeAdapters.DEFAULT, so no app-specific scalar adapters take part.
        return parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) {
        // Fixed choice of no auto-persist, with the document text included.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Same as the overload above, with the default scalar adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }
}
