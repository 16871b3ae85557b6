/*
 * Defines the mutation that marks one review as helpful. It takes a single required Long reviewId
 * and returns the review through the POIReview fragment. The constructor wraps the id in an
 * IdVariables of kind 0, which keys it as reviewId. composeRequestBody turns the document and
 * variables into a request body. The parse overloads feed the reply through
 * SimpleOperationResponseParser and the mapper from responseFieldMapper, and wrapData narrows the
 * result to MarkReviewAsHelpfulData, whose one required field holds the returned review.
 */
package app.adapters;

import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class LikeReviewMutation implements Mutation<Data, MarkReviewAsHelpfulData, Variables> {
   /**
    * The text names the operation LikePelsaLinReview and calls the field markReviewAsHelpful.
    * MarkReviewAsHelpfulData.FIELDS reads the response under that field name, so renaming the
    * field here needs the same change there. Each fragment spread in the text, such as
    * ReviewPlayerProfile or GraphVideo, has to be defined in it too.
    */
   public static final String document = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation LikePelsaLinReview($reviewId: Long!) {\n  markReviewAsHelpful(reviewId: $reviewId) {\n    __typename\n    ...POIReview\n  }\n}\nfragment POIReview on PelsaLinReview {\n  __typename\n  callerMarkedHelpful\n  poiUUID\n  divesAtSite\n  editDate\n  helpfulCount\n  media {\n    __typename\n    ... on Page_Media {\n      totalCount\n      content {\n        __typename\n        ...GraphMedia\n      }\n    }\n  }\n  reviewId\n  reviewText\n  reviewedBy {\n    __typename\n    ...ReviewPlayerProfile\n  }\n  starRating\n  submissionDate\n  reviewedSite {\n    __typename\n    name\n    uuid\n    location {\n      __typename\n      latitude\n      longitude\n    }\n  }\n  hidden\n}\nfragment ReviewPlayerProfile on PlayerProfile {\n  __typename\n  playerProfileId\n  profileName\n  profileImgLarge\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}");
   public static final OperationName OPERATION_NAME = new OperationName(5);
   public final IdVariables variables;

   public LikeReviewMutation(Long reviewId) {
      // Kind 0 falls to the default branch of IdVariables, which stores the id under reviewId as
      // the document's $reviewId requires.
      this.variables = new IdVariables(0, reviewId);
   }

   @Override
   public String queryDocument() {
      return document;
   }

   @Override
   public String operationId() {
      // Fixed identifier sent as the persisted-query hash when composeRequestBody is called with
      // autoPersist. It is tied to this exact document text.
      return "e1d17b7997bc1354aa88bd70e99e99dd07c34a3887871018a70c4fddb36aac59";
   }

   @Override
   public Variables variables() {
      return this.variables;
   }

   @Override
   public ResponseFieldMapper responseFieldMapper() {
      // A fresh mapper per call; wrapData assumes it yields a MarkReviewAsHelpfulData.
      return new TypeCodec(12);
   }

   @Override
   public MarkReviewAsHelpfulData wrapData(Data data) {
      // Unchecked cast that throws ClassCastException for any other Data type.
      return (MarkReviewAsHelpfulData)data;
   }

   @Override
   public ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters tracker) {
      return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, tracker);
   }

   @Override
   public OperationName name() {
      return OPERATION_NAME;
   }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // All parse overloads converge here, reading the response with the mapper from
        // responseFieldMapper and the given scalar adapters.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a new okio Buffer so the stream overload can parse them.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Falls back to ScalarTypeAdapters.DEFAULT, which holds only built-in adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Fixes autoPersist to false and withDocument to true, so these two overloads send the
        // full query text without the identifier.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
