/*
 * Describes the Feed GraphQL query for the Apollo client. It carries the minified query text, a
 * fixed operation identifier and one variables object, and it supplies the client with a response
 * mapper and a request-body composer. A caller creates it with the constructor or with builder.
 * The client calls composeRequestBody to turn the document and variables into a request body.
 * Later it calls a parse overload; every parse overload funnels into SimpleOperationResponseParser
 * with the mapper from responseFieldMapper. wrapData then narrows the parsed Data to FeedData. The
 * variables object is the only per-instance state, while the document and operation name are
 * shared statics.
 */
package app.adapters;

import app.click.ProfilePhotoPickerListener;
import app.dialog3.FieldAdapter;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class FeedQuery implements Query<Data, FeedData, Variables> {
   /**
    * Minified once at class load, which collapses runs of whitespace in the literal. The feed
    * field itself takes only $from and $limit. $allowNullEntryLoc, which defaults to true when not
    * sent, and $maxClusterSize are used inside the FeedDive fragment by location and heatmap, so
    * they must stay declared on the query.
    */
   public static final String document = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query Feed($from: OffsetDateTime, $limit: Int, $allowNullEntryLoc: Boolean = true, $maxClusterSize: Int!) {\n  feed(from: $from, limit: $limit) {\n    __typename\n    ...FeedDive\n  }\n}\nfragment FeedDive on Activity {\n  __typename\n  activityPreferences {\n    __typename\n    showMapFirst\n  }\n  bottomGas {\n    __typename\n    gasType\n    percentHelium\n    percentOxygen\n  }\n  bottomTime\n  connectActivityId\n  connectPrivacy {\n    __typename\n    typeKey\n  }\n  decoEnabled\n  diveTags\n  diveType\n  freeDiveType\n  location(allowNullEntryLoc: $allowNullEntryLoc) {\n    __typename\n    entryLoc {\n      __typename\n      latitude\n      longitude\n    }\n    exitLoc {\n      __typename\n      latitude\n      longitude\n    }\n  }\n  heatmap(maxClusterSize: $maxClusterSize) {\n    __typename\n    clusters {\n      __typename\n      clusterCenter {\n        __typename\n        latitude\n        longitude\n      }\n      weight\n    }\n  }\n  id\n  apneaSummary {\n    __typename\n    longestApneaDuration\n  }\n  maxDepth\n  media {\n    __typename\n    ...GraphMedia\n  }\n  miniDives {\n    __typename\n    type\n    startTime\n    totalTime\n    discipline\n  }\n  name\n  notes\n  privateNotes\n  simplifiedPolyline {\n    __typename\n    data\n    metadata\n    numRecords\n  }\n  number\n  numberOfDives\n  playerId\n  startTime\n  timezone\n  totalTime\n  decoEnabled\n  hasTSBData\n  playerProfile {\n    __typename\n    profileName\n    profileImgLarge\n    playerProfileId\n  }\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}");
   public static final OperationName OPERATION_NAME = new OperationName(4);
   public final PoiAllMediasVariables variables;

   /**
    * maxClusterSize is a primitive int, so a value is always supplied, matching its non-null Int!
    * declaration. The three Input arguments may be absent, and for allowNullEntryLoc the document
    * gives true as the default.
    */
   public FeedQuery(Input from, Input limit, Input allowNullEntryLoc, int maxClusterSize) {
      this.variables = new PoiAllMediasVariables(from, limit, allowNullEntryLoc, maxClusterSize);
   }

   /**
    * Starts each of the three builder inputs as com.apollographql.apollo.api.Input.absent() rather than null. maxClusterSize is
    * not set here.
    */
   public static ProfilePhotoPickerListener builder() {
      ProfilePhotoPickerListener builder = new ProfilePhotoPickerListener(0);
      builder.owner = com.apollographql.apollo.api.Input.absent();
      builder.items = com.apollographql.apollo.api.Input.absent();
      builder.lookup = com.apollographql.apollo.api.Input.absent();
      return builder;
   }

   @Override
   public String queryDocument() {
      return document;
   }

   @Override
   public String operationId() {
      // Fixed identifier that OperationRequestBodyComposer sends as the persisted-query hash when
      // a body is composed with autoPersist set. It belongs to this exact document text, so
      // changing document needs a matching identifier.
      return "6dd5403499f6b7bcdc6fe4178bb35af00664cae3af063feef894ab83415c311a";
   }

   @Override
   public Variables variables() {
      return this.variables;
   }

   @Override
   public ResponseFieldMapper responseFieldMapper() {
      // A new mapper is created on each call. SimpleOperationResponseParser uses it to read the
      // data object, and wrapData relies on it producing a FeedData.
      return new FieldAdapter(11);
   }

   @Override
   public FeedData wrapData(Data data) {
      // Unchecked narrowing: a ClassCastException follows if the mapper produced any other Data
      // type.
      return (FeedData)data;
   }

   @Override
   public ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters tracker) {
      // autoPersist adds the operationId to the body, and withDocument decides whether the query
      // text is included.
      return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, tracker);
   }

   @Override
   public OperationName name() {
      return OPERATION_NAME;
   }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Every other parse overload ends here. The parser reads the JSON response from source
        // using this operation's responseFieldMapper and the given scalar adapters.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Writes the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Uses ScalarTypeAdapters.DEFAULT, which holds only the built-in adapters and none for
        // custom scalars such as the OffsetDateTime of $from.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Fixes autoPersist to false and withDocument to true, so the full query text is sent and
        // the identifier is not.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
