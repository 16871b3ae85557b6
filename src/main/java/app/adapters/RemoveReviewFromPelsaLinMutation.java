/*
 * Removes one review by its numeric id through Apollo: the Long given to the constructor becomes
 * the reviewId variable, and the reply, a single boolean field, is read into
 * RemoveReviewFromPelsaLinData. The compose and parse overloads follow the same pattern as the
 * other mutations here and fill in DEFAULT scalar adapters and document-included settings when the
 * caller leaves them out.
 */
package app.adapters;

import app.gear.list.DiveHelper;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import okio.ByteString;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.Mutation;

/**
 * Removes a review by id. The response is read as RemoveReviewFromPelsaLinData.
 */
public final class RemoveReviewFromPelsaLinMutation implements Mutation<Data, RemoveReviewFromPelsaLinData, com.apollographql.apollo.api.Operation.Variables> {
    /**
     * Sent according to the autoPersist and withDocument flags; it must be kept in step with
     * QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "dde235ee1501878c8942ab10ea91c65115ef719d4d52a070fa8eaf50d38f2bb0";

    /**
     * The document declares $reviewId as non-null Long!. The variable name must match the argument
     * map in RemoveReviewFromPelsaLinData.
     */
    public static final String QUERY_DOCUMENT = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(""
            + "mutation RemoveReviewFromPelsaLin($reviewId: Long!) {\n"
            + "  removeReviewFromPelsaLin(reviewId: $reviewId)\n"
            + "}");

    /**
     * Holds the reviewId variable, and variables() returns this same object.
     */
    public final IdVariables variables;

    public static final OperationName OPERATION_NAME = new OperationName(15);

    /**
     * The id goes to IdVariables as is. The document declares it Long!, so the server needs a
     * non-null value.
     */
    public RemoveReviewFromPelsaLinMutation(Long reviewId) {
        this.variables = new IdVariables(2, reviewId);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public com.apollographql.apollo.api.Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        // A fresh DiveHelper mapper reads the reply's data on each call.
        return new DiveHelper(12);
    }

    @Override
    public RemoveReviewFromPelsaLinData wrapData(Data graphQlData) {
        // The cast succeeds only for a RemoveReviewFromPelsaLinData; any other Data throws
        // ClassCastException.
        return (RemoveReviewFromPelsaLinData) graphQlData;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersist, boolean withDocument, ScalarTypeAdapters eventTracker) {
        // This is the full overload: flags and adapters are passed straight to the composer.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersist, withDocument, eventTracker);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Every parse overload ends here, and this operation is passed so that the parser uses its
        // mapper.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Copies the bytes into a fresh Buffer for the BufferedSource overload.
        return parse(new okio.Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.BufferedSource source) throws java.io.IOException {
        // With no adapters given, DEFAULT is used.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public com.apollographql.apollo.api.Response parse(okio.ByteString byteString) throws java.io.IOException {
        // Raw bytes with DEFAULT adapters, routed through the Buffer overload.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public okio.ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // autoPersist false and withDocument true: the full document is always included.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public okio.ByteString composeRequestBody() {
        // Same settings as the overload above, with DEFAULT adapters.
        return com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
