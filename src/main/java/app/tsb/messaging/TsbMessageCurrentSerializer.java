/*
 * Hands out the kotlinx serializer for TsbMessageCurrent by delegating to its companion object.
 */
package app.tsb.messaging;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageCurrent;

import kotlinx.serialization.KSerializer;

public final class TsbMessageCurrentSerializer {
    public final KSerializer serializer() {
        return TsbMessageCurrent.Companion.serializer();
    }
}
