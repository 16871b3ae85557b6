package app.tsb.messaging;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageWarning;

public final class TsbMessageWarningCompanion {



    /**
     * Returns the serializer cached in TsbMessageWarning's delegate.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return TsbMessageWarning.Companion.serializer();
    }
}
