/*
 * Defines the PoiByUuids query, which requests poiByUuids for an optional list of UUID strings.
 * Each result is read through the PoiResult fragment, including the caller's review, media pages
 * and a map preview image. The query carries one QueryVariables of kind 0. The client composes a
 * request body from the document and variables and parses the reply through
 * SimpleOperationResponseParser with the mapper from responseFieldMapper. wrapData then narrows
 * the result to PoiByUuidsData. The document and operation name are shared statics, and the
 * variables are the only per-instance state.
 */
package app.adapters;

import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class PoiByUuidsQuery implements Query<Data, PoiByUuidsData, Variables> {
   /**
    * The text defines every fragment it reaches. PoiResult spreads POIReview, MediaContent and
    * GraphImage, and those in turn spread ReviewPlayerProfile, GraphMedia, GraphVideo and
    * PageMediaFragment. Each spread fragment must stay defined here.
    */
   public static final String document = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query PoiByUuids($poiUUIDs: [String]) {\n  poiByUuids(poiUUIDs: $poiUUIDs) {\n    __typename\n    ...PoiResult\n  }\n}\nfragment PoiResult on POI {\n  __typename\n  ... on Site {\n    altNames {\n      __typename\n      altName\n    }\n    callingUserReview {\n      __typename\n      ...POIReview\n    }\n    countryCode\n    expLevels\n    location {\n      __typename\n      latitude\n      longitude\n    }\n    maxDepth\n    name\n    medias {\n      __typename\n      ...MediaContent\n    }\n    stats {\n      __typename\n      popular\n    }\n    tags\n    uuid\n    elasticsearchScore\n    reviewStats {\n      __typename\n      avgStarRating\n      totalReviews\n    }\n    mapPreviewImage {\n      __typename\n      ...GraphImage\n    }\n  }\n}\nfragment POIReview on PelsaLinReview {\n  __typename\n  callerMarkedHelpful\n  poiUUID\n  divesAtSite\n  editDate\n  helpfulCount\n  media {\n    __typename\n    ... on Page_Media {\n      totalCount\n      content {\n        __typename\n        ...GraphMedia\n      }\n    }\n  }\n  reviewId\n  reviewText\n  reviewedBy {\n    __typename\n    ...ReviewPlayerProfile\n  }\n  starRating\n  submissionDate\n  reviewedSite {\n    __typename\n    name\n    uuid\n    location {\n      __typename\n      latitude\n      longitude\n    }\n  }\n  hidden\n}\nfragment ReviewPlayerProfile on PlayerProfile {\n  __typename\n  playerProfileId\n  profileName\n  profileImgLarge\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}\nfragment MediaContent on Page_Media {\n  __typename\n  ...PageMediaFragment\n  currentPageNumber\n  pageSize\n}\nfragment PageMediaFragment on Page_Media {\n  __typename\n  totalCount\n  content {\n    __typename\n    ...GraphMedia\n  }\n}");
   public static final OperationName OPERATION_NAME = new OperationName(12);
   public final QueryVariables variables;

   public PoiByUuidsQuery(Input poiUUIDs) {
      // Kind 0 makes QueryVariables store the list under poiUUIDs, the name the document declares.
      // It is stored only when the Input is defined.
      this.variables = new QueryVariables(poiUUIDs, 0);
   }

   /**
    * The builder's target starts as com.apollographql.apollo.api.Input.absent() rather than null.
    */
   public static MultiTaskHandler builder() {
      MultiTaskHandler builder = new MultiTaskHandler(0);
      builder.target = com.apollographql.apollo.api.Input.absent();
      return builder;
   }

   @Override
   public String queryDocument() {
      return document;
   }

   @Override
   public String operationId() {
      // Fixed identifier sent as the persisted-query hash when a body is composed with
      // autoPersist. It is tied to this exact document.
      return "da5aa43526e14747fade17ffbe2cc461413ca7e29137cb7c352cb552381ba328";
   }

   @Override
   public Variables variables() {
      return this.variables;
   }

   @Override
   public ResponseFieldMapper responseFieldMapper() {
      // Returns a MultiTaskHandler of kind 1 as the response mapper, while builder uses kind 0 of
      // the same class. wrapData relies on this mapper producing PoiByUuidsData.
      return new MultiTaskHandler(1);
   }

   @Override
   public PoiByUuidsData wrapData(Data data) {
      // Unchecked cast; any other Data type raises ClassCastException.
      return (PoiByUuidsData)data;
   }

   @Override
   public ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters tracker) {
      // autoPersist adds the operationId and withDocument controls whether the query text is
      // included in the composed body.
      return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, tracker);
   }

   @Override
   public OperationName name() {
      return OPERATION_NAME;
   }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Every parse overload ends here, reading with responseFieldMapper and the given scalar
        // adapters.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh okio Buffer for the stream overload.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Uses ScalarTypeAdapters.DEFAULT, which has only built-in adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Passes autoPersist false and withDocument true, so the whole query text is sent and the
        // identifier is not.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
