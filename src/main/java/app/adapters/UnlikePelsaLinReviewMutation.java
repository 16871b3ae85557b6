/*
 * Describes the UnlikePelsaLinReview GraphQL mutation, which calls unmarkReviewAsHelpful for one
 * review id and asks for the updated review back through the POIReview fragment. Callers build it
 * with the review id. Apollo composes the request from queryDocument(), operationId() and
 * variables(), parses the reply with the mapper from responseFieldMapper(), and narrows the result
 * with wrapData(). The convenience parse and composeRequestBody overloads delegate to the fullest
 * forms, using ScalarTypeAdapters.DEFAULT, persisted queries off and the document included.
 */
package app.adapters;

import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class UnlikePelsaLinReviewMutation implements Mutation<Data, UnmarkReviewAsHelpfulData, Variables> {
  /**
   * POIReview is declared on PelsaLinReview. It pulls in ReviewPlayerProfile for the reviewer and
   * GraphMedia, with GraphImage and GraphVideo, for attached media. Every fragment that is spread
   * must be defined in this one string, and minify strips its whitespace once, at class load.
   */
  public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation UnlikePelsaLinReview($reviewId: Long!) {\n"
      + "  unmarkReviewAsHelpful(reviewId: $reviewId) {\n"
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
   * Shared by all instances; the constant 18 is passed as it stands.
   */
  public static final OperationName OPERATION_NAME = new OperationName(18);

  public final IdVariables variables;

  public UnlikePelsaLinReviewMutation(Long reviewId) {
    // The review id is stored with the constant 3 and fills the $reviewId: Long! variable declared
    // in the document.
    this.variables = new IdVariables(3, reviewId);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    // Fixed id string sent for persisted queries. It is paired with QUERY_DOCUMENT, so changing
    // the mutation text alone leaves them out of step.
    return "d0f35e4f9b892b0504b03aec4dc1cb011f49bec42cab9a61c39f9fe2ad6a0773";
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Each call returns a new mapper; the constant 12 is passed as it stands.
    return new LeadingDataTableUpdater(12);
  }

  @Override
  public UnmarkReviewAsHelpfulData wrapData(Data data) {
    // Throws ClassCastException unless data is an UnmarkReviewAsHelpfulData.
    return (UnmarkReviewAsHelpfulData) data;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters eventTracker) {
    // The flags decide whether the persisted-query extension and the full mutation text go into
    // the body. The adapters handle custom scalars.
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, eventTracker);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Parses the reply with this mutation's mapper and the given adapters; an IOException from
        // the source propagates.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Wraps the bytes in a fresh Buffer and defers to the source-based overload.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Falls back to ScalarTypeAdapters.DEFAULT for custom scalars.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        // Uses the default adapters and then goes through the ByteString and source overloads in
        // turn.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Persisted queries are off and the full document is included.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Same as the overload above, with the default scalar adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
