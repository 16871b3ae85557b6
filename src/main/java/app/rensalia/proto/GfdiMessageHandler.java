/*
 * Abstract receiver for Smart protobuf messages, each delivered with its integer message type.
 */
package app.rensalia.proto;

import com.garmin.proto.generated.GDISmartProto;

public abstract class GfdiMessageHandler implements GfdiMarker {
    public abstract void onSmartMessage(int messageType, GDISmartProto.Smart message);
}
