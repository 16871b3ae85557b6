/*
 * Describes the player profile reviews query to Apollo: a minified document asking for one page of
 * a player's reviews, a fixed operation id, the name, and the mapper that builds
 * PlayerProfileData. The constructor packs the player id and four optional paging and sorting
 * inputs into a ReviewQueryVariables of variant 0. Request bodies go through
 * OperationRequestBodyComposer and responses through SimpleOperationResponseParser. Every overload
 * of each ends in one library call.
 */
package app.adapters;

import app.dialog3.FieldAdapter;

public final class PlayerProfileReviewsQuery implements com.apollographql.apollo.api.Query<com.apollographql.apollo.api.Operation.Data, PlayerProfileData, com.apollographql.apollo.api.Operation.Variables> {
  /**
   * Declares $playerId as Long! and the other four variables as nullable. The fragments used here
   * are POIReview, ReviewPlayerProfile, GraphMedia, GraphImage and GraphVideo, each defined in
   * this string, so a new spread needs its definition appended.
   */
  public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query PlayerProfileReviewsQuery($playerId: Long!, $requestedPage: Int, $resultsPerPage: Int, $reverse: Boolean, $sortMethod: ReviewSortMethod) {\n"
      + "  playerProfile(playerId: $playerId) {\n"
      + "    __typename\n"
      + "    ... on PlayerProfile {\n"
      + "      playerProfileId\n"
      + "      reviews(requestedPage: $requestedPage, resultsPerPage: $resultsPerPage, reverse: $reverse, sortMethod: $sortMethod) {\n"
      + "        __typename\n"
      + "        content {\n"
      + "          __typename\n"
      + "          ...POIReview\n"
      + "        }\n"
      + "        currentPageNumber\n"
      + "        pageSize\n"
      + "        totalCount\n"
      + "      }\n"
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
      + "}");

  /**
   * Shared instance returned by every name() call.
   */
  public static final OperationName OPERATION_NAME = new OperationName(10);

  /**
   * Built once by the constructor and returned by variables().
   */
  public final ReviewQueryVariables reviewQueryVariables;

  /**
   * playerId must be non-null because the document declares it Long!. The four Inputs must be
   * non-null objects too, since their defined flags are read, and an absent Input leaves its
   * variable out of the request.
   */
  public PlayerProfileReviewsQuery(Long playerId, com.apollographql.apollo.api.Input requestedPage, com.apollographql.apollo.api.Input resultsPerPage,
                                   com.apollographql.apollo.api.Input reverse, com.apollographql.apollo.api.Input sortMethod) {
    // The Long type of playerId picks the first ReviewQueryVariables constructor, variant 0, which
    // marshals through the FieldAdapter built with 28. With requestedPage defined as 2 and the
    // rest absent, the value map is {playerId=..., requestedPage=2}.
    reviewQueryVariables = new ReviewQueryVariables(playerId, requestedPage, resultsPerPage, reverse, sortMethod);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    // A fixed literal, not computed from QUERY_DOCUMENT, so it stays the same if the document is
    // edited.
    return "cfdc8ae5512f03d899ed8095d62594e6720202256aa0d98062be704b352b6b34";
  }

  @Override
  public com.apollographql.apollo.api.Operation.Variables variables() {
    return reviewQueryVariables;
  }

  @Override
  public okio.ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                               com.apollographql.apollo.api.ScalarTypeAdapters eventTracker) {
    // Both flags and the adapters pass through unchanged; the shorter overloads supply false and
    // true.
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, eventTracker);
  }

  @Override
  public com.apollographql.apollo.api.internal.ResponseFieldMapper responseFieldMapper() {
    // A new FieldAdapter on each call; its output must be a PlayerProfileData for the cast in
    // wrapData to succeed.
    return new FieldAdapter(26);
  }

  @Override
  public PlayerProfileData wrapData(com.apollographql.apollo.api.Operation.Data data) {
    // Unchecked cast; any other Data type throws ClassCastException.
    return (PlayerProfileData) data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // All four parse overloads end in this call.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh okio Buffer so the source-based overload can read them.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Uses the default scalar adapters when none are given.
        return parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        // Routes through the byte-string overload above and then the source-based parse, with the
        // default adapters.
        return parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) {
        // Same composer call as the three-argument form, with false and true as its flags.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Same as the one-argument overload with the default scalar adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }
}
