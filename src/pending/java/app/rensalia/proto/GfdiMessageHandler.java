package app.rensalia.proto;

import app.ui.helper.DiveUtils;

import com.garmin.proto.generated.GDISmartProto;

public abstract class GfdiMessageHandler extends DiveUtils implements GfdiMarker {
    /**
     * Called with the message type and the parsed Smart message.
     */
    public abstract void onSmartMessage(int messageType, GDISmartProto.Smart message);
}
