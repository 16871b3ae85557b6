/*
 * Describes the EditSite mutation to Apollo: a fixed minified query document, its variables, a
 * fixed operation id, the name, and the mapper that turns the response into EditSiteData. The
 * constructor places its two inputs in a SiteVariables of variant 0. Request bodies are built by
 * handing this object to OperationRequestBodyComposer. Responses are read by
 * SimpleOperationResponseParser, which uses responseFieldMapper and then wrapData to return typed
 * data. Every parse and composeRequestBody overload ends in one of those two library calls.
 */
package app.adapters;

import app.dive.request.TypeCodec;

public final class EditSiteMutation implements com.apollographql.apollo.api.Mutation<com.apollographql.apollo.api.Operation.Data, EditSiteData, com.apollographql.apollo.api.Operation.Variables> {
    /**
     * Both variables are nullable, and SiteVariables leaves out an input whose defined flag is clear.
     * The siteEditInput and siteUUID arguments must stay paired with the argument map in
     * EditSiteData.FIELDS. The POI result spreads a Site branch; PoiFieldMapper reads it with the
     * type names Shop and Site.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("mutation EditSite($editedSite: EditSiteInput, $uuid: String) {\n"
            + "  editSite(siteEditInput: $editedSite, siteUUID: $uuid) {\n"
            + "    __typename\n"
            + "    ...PoiResult\n"
            + "  }\n"
            + "}\n"
            + "fragment PoiResult on POI {\n"
            + "  __typename\n"
            + "  ... on Site {\n"
            + "    altNames {\n"
            + "      __typename\n"
            + "      altName\n"
            + "    }\n"
            + "    callingUserReview {\n"
            + "      __typename\n"
            + "      ...POIReview\n"
            + "    }\n"
            + "    countryCode\n"
            + "    expLevels\n"
            + "    location {\n"
            + "      __typename\n"
            + "      latitude\n"
            + "      longitude\n"
            + "    }\n"
            + "    maxDepth\n"
            + "    name\n"
            + "    medias {\n"
            + "      __typename\n"
            + "      ...MediaContent\n"
            + "    }\n"
            + "    stats {\n"
            + "      __typename\n"
            + "      popular\n"
            + "    }\n"
            + "    tags\n"
            + "    uuid\n"
            + "    elasticsearchScore\n"
            + "    reviewStats {\n"
            + "      __typename\n"
            + "      avgStarRating\n"
            + "      totalReviews\n"
            + "    }\n"
            + "    mapPreviewImage {\n"
            + "      __typename\n"
            + "      ...GraphImage\n"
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
            + "}\n"
            + "fragment MediaContent on Page_Media {\n"
            + "  __typename\n"
            + "  ...PageMediaFragment\n"
            + "  currentPageNumber\n"
            + "  pageSize\n"
            + "}\n"
            + "fragment PageMediaFragment on Page_Media {\n"
            + "  __typename\n"
            + "  totalCount\n"
            + "  content {\n"
            + "    __typename\n"
            + "    ...GraphMedia\n"
            + "  }\n"
            + "}");

    /**
     * One shared instance, returned unchanged by every name() call.
     */
    public static final OperationName OPERATION_NAME = new OperationName(2);

    /**
     * Set once by the constructor and returned by variables(), so the same values back every
     * request built from this mutation.
     */
    public final SiteVariables siteVariables;

    /**
     * Each Input must be a non-null object, since SiteVariables reads its defined flag. For
     * example, a defined edited site with an absent uuid yields a value map holding only
     * editedSite.
     */
    public EditSiteMutation(com.apollographql.apollo.api.Input editedSite, com.apollographql.apollo.api.Input uuid) {
        // Variant 0 takes the default branch of the SiteVariables constructor, which gives the
        // editedSite and uuid keys, and makes its marshaller the FieldAdapter built with 8.
        this.siteVariables = new SiteVariables(editedSite, uuid, 0);
    }

    @Override
    public String queryDocument() {
        // The string is minified once at class load. Every fragment spread in it (PoiResult,
        // POIReview, MediaContent, PageMediaFragment, GraphMedia, GraphImage, GraphVideo,
        // ReviewPlayerProfile) has its definition in the same string, so a new spread needs its
        // definition added too.
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // A fixed literal that is not computed from QUERY_DOCUMENT, so editing the document leaves
        // this id unchanged.
        return "55fa4975940b44c16987af626093cf90fa5582401927a5884810facb8bcd776f";
    }

    @Override
    public com.apollographql.apollo.api.Operation.Variables variables() {
        return siteVariables;
    }

    @Override
    public okio.ByteString composeRequestBody(boolean autoPersistQueries, boolean entireRequestPersisted,
                                 com.apollographql.apollo.api.ScalarTypeAdapters eventTracker) {
        // Passes both flags and the adapters through unchanged; the shorter overloads call the
        // composer with false and true instead.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this,
                autoPersistQueries, entireRequestPersisted, eventTracker);
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMapper responseFieldMapper() {
        // Returns a fresh TypeCodec on each call; its result must be an EditSiteData, because
        // wrapData casts to that type.
        return new TypeCodec(6);
    }

    @Override
    public EditSiteData wrapData(com.apollographql.apollo.api.Operation.Data data) {
        // An unchecked cast: any other Data type throws ClassCastException here.
        return (EditSiteData) data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // The other parse overloads all end in this call, so parsing behaviour changes only here.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a new okio Buffer so the source-based overload can read them.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Falls back to the default scalar adapters when none are given.
        return parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        // Goes through the byte-string overload above with the default adapters, then on to the
        // source-based parse.
        return parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(com.apollographql.apollo.api.ScalarTypeAdapters scalarTypeAdapters) {
        // Same composer call as the three-argument overload, with false and true for its two
        // flags.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Equivalent to the one-argument overload called with the default scalar adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT);
    }
}
