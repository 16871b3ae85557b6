/*
 * Hands out the kotlinx serializer for TsbMessageLocation by delegating to its companion object.
 */
package app.tsb.messaging;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageLocation;

import kotlinx.serialization.KSerializer;

public final class TsbMessageLocationSerializer {
    public final KSerializer serializer() {
        return TsbMessageLocation.Companion.serializer();
    }
}
