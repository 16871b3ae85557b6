package app.dto.serializers;

import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus;

public final class MessageSendStatusSerializer {

    public final kotlinx.serialization.KSerializer serializer() {
        // Fetched through getSerializer on every call and cast to ah.b.
        return (kotlinx.serialization.KSerializer) MessageSendStatus.getSerializer().getValue();
    }
}
