package app.tsb.messaging;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageWarning;

public final class TsbMessageWarningCompanion {



    /**
     * Returns the serializer cached in TsbMessageWarning's delegate, cast to ah.b.
     */
    public final ah.b serializer() {
        return (ah.b) TsbMessageWarning.$cachedSerializer$delegate.getValue();
    }
}
