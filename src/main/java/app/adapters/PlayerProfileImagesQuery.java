/*
 * Defines the PlayerProfileImages GraphQL query for the Apollo client: the minified document, its
 * persisted id, the paging variables, and the hooks that compose the request body and parse the
 * response. The request asks for one player's profile id and a page of media, images or videos,
 * through the GraphMedia fragments. Parsed data comes back as PlayerProfileData2 through wrapData.
 * Every parse and composeRequestBody overload funnels into the three-argument form, with defaults
 * filled in.
 */
package app.adapters;

import app.dive.request.TypeCodec;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Operation.Variables;

public final class PlayerProfileImagesQuery implements Query<Data, PlayerProfileData2, Variables> {
    /**
     * Minified once at class load. The selection mirrors PlayerProfileData2, PlayerProfile2 and
     * Medias, and its three declared variables must match the keys put into
     * PlayerProfileImagesVariables.
     */
    public static final String OPERATION_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query PlayerProfileImages($playerId: Long!, $requestedPage: Int!, $resultsPerPage: Int!) {\n  playerProfile(playerId: $playerId) {\n    __typename\n    playerProfileId\n    medias(requestedPage: $requestedPage, resultsPerPage: $resultsPerPage) {\n      __typename\n      ... on Page_Media {\n        totalCount\n        content {\n          __typename\n          ...GraphMedia\n        }\n      }\n    }\n  }\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}");
    public static final OperationName OPERATION_NAME = new OperationName(8);
    public final PlayerProfileImagesVariables variables;

    /**
     * Wraps the arguments in a variables object built once; requestedPage and resultsPerPage are
     * boxed into its value map.
     */
    public PlayerProfileImagesQuery(Long playerId, int requestedPage, int resultsPerPage) {
        this.variables = new PlayerProfileImagesVariables(playerId, requestedPage, resultsPerPage);
    }
    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }
    // Persisted query hash of the operation document
    @Override
    public String operationId() {
        return "de0dbda34714526a3079e560671a831b076a6c5bcced18292ca919090d0d3700";
    }
    @Override
    public Variables variables() {
        return this.variables;
    }
    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // Apollo reads the response with this mapper, and what it produces is what wrapData later
        // receives.
        return new TypeCodec(20);
    }
    @Override
    public PlayerProfileData2 wrapData(Data data) {
        // Plain cast: the data must be the PlayerProfileData2 built by the response mapper,
        // otherwise a ClassCastException is thrown.
        return (PlayerProfileData2) data;
    }
    @Override
    public okio.ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters eventTracker) {
        // autoPersist and withDocument control whether the persisted id and the full document go
        // into the body. OperationRequestBodyComposer does the encoding with the given scalar
        // adapters.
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
        // Copies the bytes into a fresh Buffer so the BufferedSource overload can parse them.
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
        // Default body: no auto-persist, full document included.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
