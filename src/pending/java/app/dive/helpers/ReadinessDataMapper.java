package app.dive.helpers;

import java.util.Collections;

public final class ReadinessDataMapper implements s0.k {

    public static final app.response.B_2[] $responseFields = {app.response.B_2.d(Collections.emptyList())};
    public final AlertTypes dataMapper;

    public ReadinessDataMapper() {
        super();
        this.dataMapper = new AlertTypes();
    }

    @Override
    public final Object e(I0.a_2 responseReader) {
        // A null read result passes the cast and is wrapped as is. A result that is not a
        // DiveRecord throws ClassCastException.
        DiveRecord record = (DiveRecord)responseReader.E($responseFields[0], new BadgeShadowDrawer(this, 6));
        return new ConsentOptionViewState(record);
    }
}
