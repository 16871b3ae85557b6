package app.adapters;

import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.garmin.android.apps.dive.type.FourFieldKey;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

/**
 * Mutation that updates one dive site review and reads back the changed review. Its variables are
 * a kind 1 GraphVariables.
 */
public final class UpdatePelsaLinReviewMutation implements q0.s_2 {
  /**
   * Passed through d.F once, at class load. The $edits and $reviewId names must match the keys
   * GraphVariables puts. Every fragment spread here (POIReview, ReviewPlayerProfile, GraphMedia,
   * GraphImage, GraphVideo) must stay defined in this same text.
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

  public static final a_2 operationName = new a_2(19);

  public final GraphVariables variables;

  /**
   * The document declares both variables non-null with "!", but neither argument is checked here.
   */
  public UpdatePelsaLinReviewMutation(FourFieldKey updatePelsaLinReviewInput, Long reviewId) {
    this.variables = new GraphVariables(updatePelsaLinReviewInput, reviewId);
  }

  @Override public String a() {
    return document;
  }

  @Override public String b() {
    return "19a90215f06406728464a4043fdeda6fd5243aa3fc091aefc174f281909c8c08";
  }

  @Override public com.apollographql.apollo.api.Operation.Variables c() {
    return variables;
  }

  /**
   * Returns a new reader on every call.
   */
  @Override public ResponseFieldMapper d() {
    return new MultiTaskHandler(14);
  }

  /**
   * Throws ClassCastException if data is not an UpdatePelsaLinReviewData.
   */
  @Override public Object e(Data data) {
    return (UpdatePelsaLinReviewData) data;
  }

  @Override public a_2 name() {
    return operationName;
  }

  /**
   * Request building goes to a shared helper; the three flags pass through unchanged.
   */
  @Override
  public ByteString f(boolean autoPersist, boolean withType, ScalarTypeAdapters eventTracker) {
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withType, eventTracker);
  }
}
