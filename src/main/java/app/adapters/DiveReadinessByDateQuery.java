/*
 * Builds the GraphQL query that fetches one player profile's dive readiness for a given date, as
 * an Apollo Query. The constructor stores the user key and the date in a GraphVariables of kind 0,
 * whose map keys match the document's $targetConnectUserPk and $date. Apollo calls
 * composeRequestBody to serialize the document, id and variables. It calls parse to read the JSON
 * reply through the mapper from responseFieldMapper, and wrapData then casts the result to
 * ConnectPlayerProfileData. Every parse and compose overload ends in one library call, with
 * defaults filled in.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dialog3.FieldAdapter;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;

public final class DiveReadinessByDateQuery implements Query<Data, ConnectPlayerProfileData, com.apollographql.apollo.api.Operation.Variables> {
  /**
   * The text is minified once at class load. Fields requested through the DiveReadinessData
   * fragment must be ones the response mapper reads, and the $-variable names must stay equal to
   * the keys GraphVariables puts in its map.
   */
  public static final String document = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query DiveReadinessByDate($targetConnectUserPk: Long!, $date: LocalDate!) {\n" +
  "  playerProfile(playerId: $targetConnectUserPk) {\n" +
  "    __typename\n" +
  "    playerProfileId\n" +
  "    diveReadiness(localDate: $date) {\n" +
  "      __typename\n" +
  "      ...DiveReadinessData\n" +
  "    }\n" +
  "  }\n" +
  "}\n" +
  "fragment DiveReadinessData on DiveReadiness {\n" +
  "  __typename\n" +
  "  bodyBattery\n" +
  "  bodyBatteryClassification\n" +
  "  classification\n" +
  "  classificationBlocked\n" +
  "  cns\n" +
  "  decompressionSicknessWarning\n" +
  "  deviceId\n" +
  "  feedback\n" +
  "  generatedOn\n" +
  "  jetlagClassification\n" +
  "  jetlagSeverity\n" +
  "  noRecentDiveHistory\n" +
  "  noSleepData\n" +
  "  otus\n" +
  "  primaryTracker\n" +
  "  recentDiveClassification\n" +
  "  recentGaugeDive\n" +
  "  recoveryTime\n" +
  "  recoveryTimeClassification\n" +
  "  residualTissueLoad\n" +
  "  score\n" +
  "  sleepClassification\n" +
  "  sleepHistoryClassification\n" +
  "  sleepHistoryQuality\n" +
  "  sleepQuality\n" +
  "  sleepScore\n" +
  "  trainingStatus\n" +
  "  trainingStatusClassification\n" +
  "}");

  public static final OperationName operationName = new OperationName(1);

  public final GraphVariables variables;

  public DiveReadinessByDateQuery(Long targetConnectUserPk, Object localDate) {
    // Only the date goes through the not-null check; targetConnectUserPk is stored as given, null
    // included.
    CommonUtils.checkNotNullParam(localDate, "date == null");
    this.variables = new GraphVariables(targetConnectUserPk, localDate);
  }

  @Override public String queryDocument() {
    return document;
  }

  @Override public String operationId() {
    // Fixed identifier paired with this exact document, sent in place of the text when requests
    // are auto-persisted; keep the two in step.
    return "3cb2beba81c3b5a426be68a1678c9ef0b2e3c0bed4398530adb562d011e9cdaa";
  }

  @Override public com.apollographql.apollo.api.Operation.Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper responseFieldMapper() {
    // A new mapper is built on each call; wrapData assumes whatever the parse path produces with
    // it is a ConnectPlayerProfileData.
    return new FieldAdapter(4);
  }

  @Override public ConnectPlayerProfileData wrapData(Data data) {
    // A Data of any other type throws ClassCastException here.
    return (ConnectPlayerProfileData) data;
  }

  @Override public OperationName name() {
    return operationName;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withType, ScalarTypeAdapters eventTracker) {
    return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withType, eventTracker);
  }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // The parser reads the JSON from the stream and maps fields through this operation's
        // responseFieldMapper.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Wraps the bytes in a fresh okio Buffer so byte input takes the same parsing path as a
        // stream.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // Falls back to ScalarTypeAdapters.DEFAULT, so no app-specific scalar adapters take part.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // No auto-persist, and the query text is included in the body.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
