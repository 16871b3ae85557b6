package app.dto.serializers;

import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus;

public final class MessageSendStatusSerializer {

    public final kotlinx.serialization.KSerializer serializer() {
        // Fetched from the enum's plugin-generated companion on every call.
        return MessageSendStatus.Companion.serializer();
    }
}
