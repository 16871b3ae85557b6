/*
 * Builds a ClientConfiguration from the app asset client_config.xml using a pull parser over the
 * children of the root config element. Each recognised child updates a local value, and unknown
 * children are skipped with their whole subtree. supported_service_types and client_uuid are
 * required; the other values fall back to defaults. Both the service-type list and
 * dedicated_gfdi_service add UUIDs to one shared set, which is passed to the constructor. Parser
 * and I/O errors are logged and rethrown unchecked, and the asset stream is closed in every case.
 */
package com.garmin.android.gfdi.configuration;

import app.ui.helper.DiveUtils;

import android.content.Context;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.deviceinterface.connection.ble.ServiceType;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.device.ClientConfiguration;

import device.connect.ServiceUuids;

import app.bluetooth.BluetoothClassicManager;

import org.slf4j.Logger;

@Deprecated
public class GdiClientConfigurationUtil {

    @Deprecated
    public static ClientConfiguration fromClientConfig(@NonNull Context context) {
        Logger logger = DiveUtils.getRollingFileLogger("GDI#ClientConfiguration");
        // Shared accumulator: both helper parsers add to it, so entries from every relevant
        // element are combined rather than replaced.
        Set<UUID> dedicatedGfdiServices = new HashSet<>();
        ClientConfiguration clientConfig = null;
        InputStream in = null;
        try {
            in = context.getAssets().open("client_config.xml");
            // With namespace processing off, getName returns the tag names exactly as written,
            // which the string cases below match against.
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(
                    XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                    false
            );
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(
                    in,
                    null
            );
            // Moves to the root start tag; require throws XmlPullParserException unless it is
            // config, which ends up as the RuntimeException below.
            parser.nextTag();
            parser.require(
                    XmlPullParser.START_TAG,
                    null,
                    "config"
            );
            // null marks a missing element, so an empty but present list still counts as supplied.
            Set<ServiceType> supportedServiceTypes = null;
            UUID btClassicUuid = null;
            // Long.MIN_VALUE marks a missing value, so a file that gives exactly that number is
            // rejected as if client_uuid were absent.
            long clientUuid = Long.MIN_VALUE; // default
            int keepAliveInterval = 25; // default
            boolean shouldAutoOverwriteCustomerGuid = true; // default

            // Each case consumes its child up to that child's end tag, so the first END_TAG
            // returned here is the one that closes config, and the loop ends there.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                // Scalar elements may repeat, in which case the last one wins; dedicated service
                // entries accumulate instead.
                switch (parser.getName()) {
                    case "supported_service_types": {
                        supportedServiceTypes = parseSupportedServiceTypes(
                                logger,
                                parser,
                                dedicatedGfdiServices
                        );
                        break;
                    }
                    case "dedicated_gfdi_service": {
                        parseDedicatedGfdiService(
                                logger,
                                parser,
                                dedicatedGfdiServices
                        );
                        break;
                    }
                    case "supports_bluetooth_classic": {
                        // true maps to the SPP UUID; false leaves any earlier value unchanged, and
                        // a later bluetooth_classic_uuid overrides either.
                        logger.warn("\"supports_bluetooth_classic\" is deprecated. Use bluetooth_classic_uuid instead");
                        if (XmlUtil.readBoolean(parser)) {
                            btClassicUuid = BluetoothClassicManager.sppUuid;
                        }
                        break;
                    }
                    case "bluetooth_classic_uuid": {
                        // A malformed UUID throws IllegalArgumentException, which the catch below
                        // does not handle, so it propagates as is.
                        btClassicUuid = UUID.fromString(XmlUtil.readText(parser));
                        break;
                    }
                    case "client_uuid": {
                        // Accepts decimal or a lowercase 0x-prefixed hexadecimal value, as parsed
                        // by readLong.
                        clientUuid = XmlUtil.readLong(parser);
                        break;
                    }
                    case "keep_alive_interval": {
                        keepAliveInterval = XmlUtil.readInt(parser);
                        break;
                    }
                    case "should_auto_overwrite_customer_guid_during_pairing": {
                        shouldAutoOverwriteCustomerGuid = XmlUtil.readBoolean(parser);
                        break;
                    }
                    default: {
                        // The parser is on this child's start tag, which skip requires.
                        XmlUtil.skip(parser);
                        break;
                    }
                }
            }
            // Both required values are checked only after the whole file has been read, so element
            // order does not matter.
            if (supportedServiceTypes == null) {
                throw new IllegalStateException("'supported_service_types' missing from client_config.xml");
            }
            if (clientUuid == Long.MIN_VALUE) {
                throw new IllegalStateException("'client_uuid' missing from client_config.xml");
            }

            clientConfig = new ClientConfiguration(
                    clientUuid,
                    dedicatedGfdiServices,
                    keepAliveInterval,
                    btClassicUuid,
                    shouldAutoOverwriteCustomerGuid
            );
            // Service types are set after construction because the constructor does not take them.
            clientConfig.setServiceTypes(supportedServiceTypes);
        } catch (XmlPullParserException | IOException e) {
            logger.error("failed to parse client_config.xml", e);
            // Converts the checked parser and I/O errors to an unchecked exception for callers of
            // this method.
            throw new RuntimeException(e);
        } finally {
            // A failure to close is ignored and changes neither the result nor an exception
            // already in flight.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    /* ignore */
                }
            }
        }
        // Non-null on any normal return, because every failure path above throws.
        return clientConfig;
    }

    /**
     * Maps each known name to fixed service UUIDs, with CONNECT_MOBILE adding two. Any other text
     * is parsed as a UUID string, and a malformed value throws IllegalArgumentException.
     */
    private static void parseDedicatedGfdiService(Logger logger, XmlPullParser parser, Set<UUID> dedicatedGfdiServices) throws IOException, XmlPullParserException {
        String value = XmlUtil.readText(parser);
        switch (value) {
            case "CONNECT_MOBILE": {
                dedicatedGfdiServices.add(ServiceUuids.PAIRING_SERVICE);
                dedicatedGfdiServices.add(ServiceUuids.DEVICE_INFO_SERVICE);
                break;
            }
            case "VIVOFIT_JR": {
                dedicatedGfdiServices.add(ServiceUuids.MESSAGE_SERVICE);
                break;
            }
            case "GOLF": {
                dedicatedGfdiServices.add(ServiceUuids.FIND_SERVICE);
                break;
            }
            case "MARINE": {
                dedicatedGfdiServices.add(ServiceUuids.SYNC_SERVICE);
                break;
            }
            default: { // custom GFDI UUID
                UUID uuid = UUID.fromString(value);
                logger.trace("custom GFDI UUID: " + uuid);
                dedicatedGfdiServices.add(uuid);
            }
        }
    }

    /**
     * Reads the value children of supported_service_types until the element's own end tag. Legacy
     * names add GFDI and also add service UUIDs to the shared set. GFDI adds the pairing alias
     * UUID, and REAL_TIME expands to a group of types. Any other name must match an enum constant
     * exactly, including case.
     */
    private static Set<ServiceType> parseSupportedServiceTypes(Logger logger, XmlPullParser parser, Set<UUID> dedicatedGfdiServices) throws IOException, XmlPullParserException {
        EnumSet<ServiceType> supportedServiceTypes = EnumSet.noneOf(ServiceType.class);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Children other than value are skipped along with their subtrees.
            if (name.equals("value")) {
                String value = XmlUtil.readText(parser);
                if ("FITNESS".equals(value)) {
                    AncsProtoHelper.logWarningMessage("deprecated GFDI type found: ", value, logger);
                    supportedServiceTypes.add(ServiceType.GFDI);
                    dedicatedGfdiServices.add(ServiceUuids.PAIRING_SERVICE);
                    dedicatedGfdiServices.add(ServiceUuids.DEVICE_INFO_SERVICE);
                } else if ("VIVO_JR".equals(value)) {
                    AncsProtoHelper.logWarningMessage("deprecated GFDI type found: ", value, logger);
                    supportedServiceTypes.add(ServiceType.GFDI);
                    dedicatedGfdiServices.add(ServiceUuids.MESSAGE_SERVICE);
                } else if ("GOLF".equals(value)) {
                    AncsProtoHelper.logWarningMessage("deprecated GFDI type found: ", value, logger);
                    supportedServiceTypes.add(ServiceType.GFDI);
                    dedicatedGfdiServices.add(ServiceUuids.FIND_SERVICE);
                } else if ("MARINE".equals(value)) {
                    AncsProtoHelper.logWarningMessage("deprecated GFDI type found: ", value, logger);
                    supportedServiceTypes.add(ServiceType.GFDI);
                    dedicatedGfdiServices.add(ServiceUuids.SYNC_SERVICE);
                } else if ("GFDI".equals(value)) {
                    dedicatedGfdiServices.add(ServiceUuids.PAIRING_SERVICE_ALIAS);
                    supportedServiceTypes.add(ServiceType.GFDI);
                } else if ("REAL_TIME".equals(value)) {
                    // Adds every type returned by ServiceType.allRealTime() in one step.
                    supportedServiceTypes.addAll(ServiceType.allRealTime());
                } else {
                    try {
                        // valueOf is case-sensitive, unlike XmlUtil.readEnumSet, so lowercase
                        // names are logged as unknown and dropped.
                        supportedServiceTypes.add(ServiceType.valueOf(value));
                    } catch (IllegalArgumentException e) {
                        logger.error("unknown service type: " + value);
                    }
                }
            } else {
                XmlUtil.skip(parser);
            }
        }
        // May be empty but is never null, so an empty list still passes the required-element check
        // in fromClientConfig.
        return supportedServiceTypes;
    }


}
