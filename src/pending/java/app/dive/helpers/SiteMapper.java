package app.dive.helpers;

import animation.period.ServiceHandler;

import java.util.Arrays;

public final class SiteMapper implements s0.k {
    /**
     * The only field carries the type list {"Site"}.
     */
    public static final app.response.B_2[] FIELDS = {app.response.B_2.d(Arrays.asList(new app.response.A_2[]{app.response.A_2.a(new String[]{"Site"})}))};
    public final ServiceHandler cache;
    public final ActionDispatcher typenameReader;

    public SiteMapper() {
        cache = new ServiceHandler(12);
        typenameReader = new ActionDispatcher(0);
    }

    @Override
    public final Object e(I0.a_2 reader) {
        Object poiSearchResult = (AsSite) reader.E(FIELDS[0], new DecodeRequest(this, 17));

        // Not a Site: fall back to the plain POI variant built from its type name
        if (poiSearchResult == null) {
            typenameReader.getClass();
            String typeName = reader.J(AsPOI.FIELDS[0]);

            // The fallback keeps only the type name read through AsPOI's first field, so this
            // method never returns null.
            poiSearchResult = new AsPOI(typeName);
        }

        return poiSearchResult;
    }
}
