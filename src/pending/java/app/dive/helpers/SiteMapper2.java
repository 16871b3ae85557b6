package app.dive.helpers;

import java.util.Arrays;

public final class SiteMapper2 implements com.apollographql.apollo.api.internal.ResponseFieldMapper {

    public static final com.apollographql.apollo.api.ResponseField[] $responseFields = {com.apollographql.apollo.api.ResponseField.forFragment("__typename", "__typename", Arrays.asList(new com.apollographql.apollo.api.ResponseField.Condition[]{com.apollographql.apollo.api.ResponseField.Condition.typeCondition(new String[]{"Site"})}))};
    public final BadgeShadowDrawer reader;
    public final FeedbackLoopClearWorker helper;

    public SiteMapper2() {
        super();
        this.reader = new BadgeShadowDrawer(21);
        this.helper = new FeedbackLoopClearWorker(4);
    }

    @Override
    public final Object map(com.apollographql.apollo.api.internal.ResponseReader responseReader) {
        Object result = (SiteFieldsPromo)responseReader.readFragment($responseFields[0], new BadgeShadowDrawer(this, 22));
        // The fallback reads the type name with AsPOI's own first response field rather than this
        // mapper's. The method therefore returns either a SiteFieldsPromo or an AsPOI.
        if(result == null) {
            // Not a Site: read only the type name
            String typename = responseReader.readString(AsPOI.$responseFields[0]);
            result = new AsPOI(typename);
        }

        return result;
    }
}
