/*
 * Reads an unconditioned fragment through a BadgeShadowDrawer built over this mapper, casts the
 * result to DiveRecord, and wraps it in a ConsentOptionViewState. A null fragment result reaches
 * the wrapper as null.
 */
package app.dive.helpers;

import java.util.Collections;

public final class ReadinessDataMapper implements com.apollographql.apollo.api.internal.ResponseFieldMapper {

    public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};
    public final AlertTypes dataMapper;

    public ReadinessDataMapper() {
        super();
        this.dataMapper = new AlertTypes();
    }

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
        DiveRecord record = (DiveRecord)responseReader.readFragment($responseFields[0], new BadgeShadowDrawer(this, 6));
        return new ConsentOptionViewState(record);
    }
}
