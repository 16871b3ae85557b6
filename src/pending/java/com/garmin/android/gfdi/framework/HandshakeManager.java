/*
 * Answers the two handshake requests that a connected device sends. For device information, it
 * parses the message, stores it, and replies with the host's identity and whether the requested
 * protocol version falls within 100..199. Only when the version is in that range does it adopt the
 * device's maximum packet size. For configuration, it stores the device's capabilities,
 * acknowledges them, and sends the host's capabilities with retries. Observers get the device
 * information at once and the device configuration once the host message succeeds. initialize must
 * be called before any request arrives.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.android.gfdi.configuration.ConfigurationMessage;
import com.garmin.android.gfdi.configuration.ConfigurationResponseMessage;
import com.garmin.device.datatypes.configuration.BaseConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handshake state manager implementation. Performs device handshake based on the GFDI specification.
 */
public class HandshakeManager extends Observable implements StateManager, RequestListener {

    public static class ProtocolFlags {
        public static final byte REQUESTED_PROTOCOL_VERSION_NOT_SUPPORTED = 0;
        public static final byte REQUESTED_PROTOCOL_VERSION_SET = 1;
    }

    public static final String INTENT_ACTION = HandshakeManager.class.getName();
    public final Dispatcher mDispatcher;
    public final HostConfiguration mHostConfiguration;
    public final Logger mLogger;
    /**
     * Null until a device information request has been parsed; the configuration send path reads
     * it.
     */
    public DeviceInformationMessage mDeviceInformationMessage;
    public Configuration mDeviceConfiguration;

    public HandshakeManager(@NonNull Dispatcher dispatcher, @NonNull HostConfiguration hostConfiguration) {
        mDispatcher = dispatcher;
        mHostConfiguration = hostConfiguration;
        // The dispatcher's MAC address is passed as the message part of the tag.
        mLogger = LoggerFactory.getLogger(Gfdi.createTag("HandshakeManager", this, dispatcher.getMacAddress()));
    }

    @NonNull
    private ResponseBase createDeviceInfoResponse(final int protocolVersion) {
        // Scratch buffer, little-endian, whose leading bytes are copied out. Each field keeps only
        // its low bytes, so the fixed part is 2+2+4+2+2 = 12 bytes.
        final byte x[] = new byte[8];
        final ByteBuffer buffer = ByteBuffer.wrap(x);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        final ByteArrayOutputStream output = new ByteArrayOutputStream();

        // 112 is written as 0x70, 0x00.
        buffer.putInt(0, Gfdi.PROTOCOL_VERSION);
        output.write(x, 0, 2);

        buffer.putInt(0, 65535);
        output.write(x, 0, 2);

        // -1 as a long fills the buffer with FF, so the four copied bytes are FF FF FF FF.
        buffer.putLong(0, -1);
        output.write(x, 0, 4);

        // Only the low 16 bits of the host version are sent, so 70000 goes out as 4464.
        buffer.putInt(0, mHostConfiguration.version());
        output.write(x, 0, 2);

        buffer.putInt(0, 65535);
        output.write(x, 0, 2);

        writeString(output, mHostConfiguration.friendlyName());
        writeString(output, mHostConfiguration.manufacturer());
        writeString(output, mHostConfiguration.model());

        // Same range test as in onMessageReceived, so the flag agrees with whether the packet size
        // was adopted.
        if (protocolVersion > Gfdi.MAX_COMPATIBLE_PROTOCOL_VERSION ||
            protocolVersion < Gfdi.MIN_COMPATIBLE_PROTOCOL_VERSION) {

            output.write(ProtocolFlags.REQUESTED_PROTOCOL_VERSION_NOT_SUPPORTED);
        }
        else {
            output.write(ProtocolFlags.REQUESTED_PROTOCOL_VERSION_SET);
        }

        final ResponseBase response = new ResponseBase(5024, 0, output.toByteArray());
        return response;
    }

    private void writeString(@NonNull ByteArrayOutputStream stream, @NonNull String value) {
        final byte[] bytes = value.getBytes(Charset.forName(Gfdi.PROTOCOL_CHARSET));
        // The prefix is a single byte holding only the low eight bits of the UTF-8 byte count, so
        // values longer than 255 bytes wrap. The count is in bytes, not characters: "é" counts as
        // 2.
        stream.write(bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    public Configuration getDeviceConfiguration() {
        // Null until a configuration request has arrived.
        return mDeviceConfiguration;
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        // 5024: device information, 5050: configuration
        mDispatcher.registerRequestListener(5024, this);
        mDispatcher.registerRequestListener(5050, this);
    }

    @Override
    public void onMessageReceived(MessageBase message) {
        if (message.getMessageId() == 5024) {
            final DeviceInformationMessage deviceInformation;
            try {
                // If parsing fails, the request gets no reply and observers are not told.
                deviceInformation = new DeviceInformationMessage(message);
            }
            catch (IOException ex) {
                mLogger.error("Failed to parse DeviceInfo message", ex);
                return;
            }
            mLogger.trace("Received: " + deviceInformation);
            mDeviceInformationMessage = deviceInformation;

            final int requestedProtocolVersion = deviceInformation.getProtocolVersion();
            // The reply is built before the range check, so an unsupported version still receives
            // a reply that carries the not-supported flag.
            final ResponseBase response = createDeviceInfoResponse(requestedProtocolVersion);

            if (requestedProtocolVersion > Gfdi.MAX_COMPATIBLE_PROTOCOL_VERSION ||
                requestedProtocolVersion < Gfdi.MIN_COMPATIBLE_PROTOCOL_VERSION) {
                mLogger.error("We do not support the protocol version of the remote device");
            }
            else {
                mDispatcher.setMaxPacketSize(deviceInformation.getMaxPacketSize());
            }

            mDispatcher.sendResponse(response);

            // Observable ignores notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers(deviceInformation);
        }
        else if (message.getMessageId() == 5050) {
            final Configuration configuration = new Configuration(new ConfigurationMessage(message).getConfigurationPayload());
            mDeviceConfiguration = configuration;

            // send a [configuration response] message with success status
            final ConfigurationResponseMessage response = new ConfigurationResponseMessage(mDispatcher.getMaxGfdiMessageLength());
            response.setMessageStatus(0);
            mDispatcher.sendResponse(response);

            // send a [configuration] message from host with the known Capabilities
            BaseConfiguration baseConfiguration = new Configuration(mHostConfiguration.supportedCapabilities(), true);
            final ConfigurationMessage outgoingMessage = new ConfigurationMessage(baseConfiguration.getCapabilityFlags(), mDispatcher.getMaxGfdiMessageLength());
            // The listener reports to observers only on success, or on a failure that the rule
            // below turns into success.
            mDispatcher.writeWithRetries(outgoingMessage, new ResponseListener() {

                @Override
                public void onFailedToSendMessage(int reason) {
                    this.onFailure();
                }

                @Override
                public void onMessageAcknowledged(@NonNull ResponseBase response) {
                    this.onSuccess();
                }

                @Override
                public void onMessageUnknownOrNotSupported(@NonNull ResponseBase response) {
                    this.onFailure();
                }

                // product 2787 up to software version 330 is treated as successful on failure
                private void onFailure() {
                    // The null check covers a configuration request that arrives before any device
                    // information.
                    if (mDeviceInformationMessage != null &&
                            mDeviceInformationMessage.getProductNumber() == 2787 &&
                            mDeviceInformationMessage.getSoftwareVersion() <= 330) {
                        onSuccess();
                    }
                }

                private void onSuccess() {
                    setChanged();
                    // Observers get the device's configuration that was captured above, not the
                    // host's.
                    notifyObservers(configuration);
                }

            });
        }
    }

    @Override
    public void terminate() {
        // Drops every observer, so later handshake results notify no one.
        deleteObservers();
    }

}
