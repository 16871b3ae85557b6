/*
 * Defines the PoiMediaList query, which requests one page of media for an optional poiUUID with an
 * optional page number and page size. The page is read through the PageMediaFragment fragment. An
 * OperationVariables object built in the constructor carries the three inputs. composeRequestBody
 * turns the document and variables into a request body, and the parse overloads run the reply
 * through SimpleOperationResponseParser with the mapper from responseFieldMapper. wrapData then
 * narrows the parsed Data to PoiMediaListData.
 */
package app.adapters;

import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class PoiMediaListQuery implements Query<Data, PoiMediaListData, Variables> {
   /**
    * All three variables are nullable in the text. PageMediaFragment, GraphMedia, GraphImage and
    * GraphVideo are each defined here because another fragment spreads them.
    */
   public static final String document = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query PoiMediaList($poiUUID: String, $requestedPage: Int, $resultsPerPage: Int) {\n  poiMediaList(poiUUID: $poiUUID, requestedPage: $requestedPage, resultsPerPage: $resultsPerPage) {\n    __typename\n    ...PageMediaFragment\n  }\n}\nfragment PageMediaFragment on Page_Media {\n  __typename\n  totalCount\n  content {\n    __typename\n    ...GraphMedia\n  }\n}\nfragment GraphMedia on Media {\n  __typename\n  ... on Image {\n    ...GraphImage\n  }\n  ... on Video {\n    ...GraphVideo\n  }\n}\nfragment GraphImage on Image {\n  __typename\n  imageUUID\n  inappropriateReviewStatus\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  versionedUrls {\n    __typename\n    key\n    url\n    urlExpiration\n    version\n  }\n}\nfragment GraphVideo on Video {\n  __typename\n  timezone\n  eventDate\n  associatedEntityType\n  associatedEntityName\n  entityReferenceId\n  owner {\n    __typename\n    profileName\n    playerProfileId\n  }\n  mediaId\n  desc\n  thumbnailUrl\n  title\n  url\n}");
   public static final OperationName OPERATION_NAME = new OperationName(13);
   public final OperationVariables variables;

   public PoiMediaListQuery(Input poiUUID, Input requestedPage, Input resultsPerPage) {
      this.variables = new OperationVariables(poiUUID, requestedPage, resultsPerPage, 3);
   }

   @Override
   public String queryDocument() {
      return document;
   }

   @Override
   public String operationId() {
      // Fixed identifier sent as the persisted-query hash when a body is composed with
      // autoPersist. It is tied to this exact document.
      return "727418848112d28c3db47893e75429b4afd9951414d950d7e34559682fd2795b";
   }

   @Override
   public Variables variables() {
      return this.variables;
   }

   @Override
   public ResponseFieldMapper responseFieldMapper() {
      // A new MultiTaskHandler of kind 3 is created per call. wrapData relies on it producing
      // PoiMediaListData, whose single field may be null.
      return new MultiTaskHandler(3);
   }

   @Override
   public PoiMediaListData wrapData(Data data) {
      // Unchecked cast; any other Data type raises ClassCastException.
      return (PoiMediaListData)data;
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
        // All parse overloads converge here, reading with responseFieldMapper and the given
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
        // Passes autoPersist false and withDocument true, so the full query text is sent without
        // the identifier.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
