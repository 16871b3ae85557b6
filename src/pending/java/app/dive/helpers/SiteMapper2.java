package app.dive.helpers;

import java.util.Arrays;

public final class SiteMapper2 implements s0.k {

    public static final app.response.B_2[] $responseFields = {app.response.B_2.d(Arrays.asList(new app.response.A_2[]{app.response.A_2.a(new String[]{"Site"})}))};
    public final BadgeShadowDrawer reader;
    public final FeedbackLoopClearWorker helper;

    public SiteMapper2() {
        super();
        this.reader = new BadgeShadowDrawer(21);
        this.helper = new FeedbackLoopClearWorker(4);
    }

    @Override
    public final Object e(I0.a_2 responseReader) {
        Object result = (SiteFieldsPromo)responseReader.E($responseFields[0], new BadgeShadowDrawer(this, 22));
        // The fallback reads the type name with AsPOI's own first response field rather than this
        // mapper's. The method therefore returns either a SiteFieldsPromo or an AsPOI.
        if(result == null) {
            // Not a Site: read only the type name
            String typename = responseReader.J(AsPOI.$responseFields[0]);
            result = new AsPOI(typename);
        }

        return result;
    }
}
