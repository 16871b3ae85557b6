/*
 * Declares sending protobuf payloads, either to answer a request by its id or to start a new one.
 */
package com.garmin.device.datatypes.capabilities;

public interface ProtobufCapability {
    void respondToProtobufRequest(int responseId, byte[] payload);

    void initiateProtobufRequest(int requestId, byte[] payload);
}
