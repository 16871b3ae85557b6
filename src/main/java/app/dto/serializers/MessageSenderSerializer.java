package app.dto.serializers;

import com.garmin.android.apps.dive.database.dto.tsb.MessageSender;

public final class MessageSenderSerializer {

    public final kotlinx.serialization.KSerializer serializer() {
        // Fetched from the enum's plugin-generated companion on every call.
        return MessageSender.Companion.serializer();
    }
}
