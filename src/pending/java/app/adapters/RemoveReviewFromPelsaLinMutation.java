package app.adapters;

import app.gear.list.DiveHelper;
import app.mapper.FieldReader;
import app.payload.RequestPayload;
import app.response.EventTracker;
import app.response.GraphQlData;
import app.response.Mutation;
import app.response.ResponseWriter;

/**
 * Removes a review by id. The response is read as RemoveReviewFromPelsaLinData.
 */
public final class RemoveReviewFromPelsaLinMutation implements Mutation {
    public static final String OPERATION_ID = "dde235ee1501878c8942ab10ea91c65115ef719d4d52a070fa8eaf50d38f2bb0";

    /**
     * The document declares $reviewId as non-null Long!. The variable name must match the argument
     * map in RemoveReviewFromPelsaLinData.
     */
    public static final String QUERY_DOCUMENT = com.bumptech.glide.d.F(""
            + "mutation RemoveReviewFromPelsaLin($reviewId: Long!) {\n"
            + "  removeReviewFromPelsaLin(reviewId: $reviewId)\n"
            + "}"
    );

    public final Variables variables;

    public static final OperationName OPERATION_NAME = new OperationName(15);

    public RemoveReviewFromPelsaLinMutation(Long reviewId) {
        this.variables = new Variables(2, reviewId);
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
    public ResponseWriter variables() {
        return this.variables;
    }

    @Override
    public FieldReader responseFieldMapper() {
        return new DiveHelper(12);
    }

    @Override
    public Object wrapData(GraphQlData graphQlData) {
        // Throws ClassCastException if handed the data of another operation.
        return (RemoveReviewFromPelsaLinData) graphQlData;
    }

    @Override
    public RequestPayload composeRequestBody(boolean autoPersist, boolean withDocument, EventTracker eventTracker) {
        return com.bumptech.glide.c_2.z(this, autoPersist, withDocument, eventTracker);
    }
}
