package app.dto.serializers;

import com.garmin.android.apps.dive.database.dto.tsb.MessageSender;

public final class MessageSenderSerializer {

    public final ah.b serializer() {
        // Fetched through getSerializer on every call and cast to ah.b.
        return (ah.b) MessageSender.getSerializer().getValue();
    }
}
