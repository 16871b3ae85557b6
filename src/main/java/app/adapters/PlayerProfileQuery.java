/*
 * Describes the PlayerProfile GraphQL query to the Apollo runtime: its minified text, a fixed
 * operation id, an IdVariables holding the player id, a response mapper, and helpers that build
 * the request body and parse the reply. A caller builds it with a player id. Apollo then composes
 * the request from queryDocument(), operationId() and variables(), parses the reply with the
 * mapper from responseFieldMapper(), and wrapData() casts the result to PlayerProfileData3. The
 * shorter parse and composeRequestBody overloads pass default arguments on to the fullest forms.
 */
package app.adapters;

import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class PlayerProfileQuery implements Query<Data, PlayerProfileData3, Variables> {
  /**
   * minify strips whitespace once, at class load. The query spreads PlayerProfileFragment, which
   * pulls in GraphMedia and, through it, GraphImage and GraphVideo for the profile's media page.
   * Every fragment that is spread must be defined in this same string.
   */
  public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query PlayerProfile($playerId: Long!) {\n"
      + "  playerProfile(playerId: $playerId) {\n"
      + "    __typename\n"
      + "    ...PlayerProfileFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment PlayerProfileFragment on PlayerProfile {\n"
      + "  __typename\n"
      + "  activityCount\n"
      + "  apneaStats {\n"
      + "    __typename\n"
      + "    activitiesCount\n"
      + "    maxDepth\n"
      + "  }\n"
      + "  medias {\n"
      + "    __typename\n"
      + "    ... on Page_Media {\n"
      + "      totalCount\n"
      + "      content {\n"
      + "        __typename\n"
      + "        ...GraphMedia\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  playerProfileId\n"
      + "  profileImgSmall\n"
      + "  profileImgMedium\n"
      + "  profileImgLarge\n"
      + "  profileName\n"
      + "  hasDiveReadiness\n"
      + "  stats {\n"
      + "    __typename\n"
      + "    bottomTime\n"
      + "    currentMaxDiveNumber\n"
      + "    preGarminStats {\n"
      + "      __typename\n"
      + "      bottomTime\n"
      + "      diveNumber\n"
      + "    }\n"
      + "  }\n"
      + "  favoriteLocation\n"
      + "  tags\n"
      + "  profileVisibility {\n"
      + "    __typename\n"
      + "    showDiveNumber\n"
      + "    showBottomTime\n"
      + "    visibility\n"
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
   * Shared by all instances; the constant 9 is passed as it stands.
   */
  public static final OperationName OPERATION_NAME = new OperationName(9);

  public final IdVariables variables;

  public PlayerProfileQuery(Long playerId) {
    // A new variables object is built per query instance from the constant 1 and the given id, and
    // the id fills the $playerId: Long! variable.
    this.variables = new IdVariables(1, playerId);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    // Fixed id string sent for persisted queries. It is paired with QUERY_DOCUMENT, so editing the
    // query text alone leaves the two out of step.
    return "ffb9e75e314450ed97d964f1d7ea90f227153fc213eee3ae05abff60f629b80b";
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper responseFieldMapper() {
    // Each call builds a new mapper; the constant 18 is passed as it stands.
    return new DiveVideoAdapter(18);
  }

  @Override
  public PlayerProfileData3 wrapData(Data data) {
    // Throws ClassCastException unless data is a PlayerProfileData3.
    return (PlayerProfileData3) data;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters eventTracker) {
    // The two flags choose whether the persisted-query extension and the full query text go into
    // the body. The third argument supplies the adapters for custom scalars.
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, eventTracker);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Reads the JSON reply from the source using this operation's mapper and the given
        // adapters; an IOException from the source propagates.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh Buffer so that the source-based overload does the parsing.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Uses ScalarTypeAdapters.DEFAULT, so custom scalars fall back to the default adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        // Goes through the ByteString overload with the default adapters, and from there to the
        // source overload.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Sends the full document with persisted queries off, which is the same as compose(this,
        // false, true, adapters).
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Same as the overload above, but with the default scalar adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
