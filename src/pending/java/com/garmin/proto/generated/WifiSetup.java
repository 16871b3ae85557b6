package com.garmin.proto.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class WifiSetup {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u000fwifiSetup.proto\u0012\u0007fitness\"l\n\u0010OAuthCredentials\u0012\u0014\n\fconsumer_key\u0018\u0001 \u0002(\t\u0012\u0017\n\u000fconsumer_secret\u0018\u0002 \u0002(\t\u0012\u0013\n\u000boauth_token\u0018\u0003 \u0002(\t\u0012\u0014\n\foauth_secret\u0018\u0004 \u0002(\t\"~\n\u0012ScannedAccessPoint\u0012\f\n\u0004ssid\u0018\u0001 \u0002(\t\u0012,\n\rsecurity_type\u0018\u0002 \u0002(\u000e2\u0015.fitness.SecurityType\u0012\u0013\n\u000bmac_address\u0018\u0003 \u0002(\f\u0012\u0017\n\u000fsignal_strength\u0018\u0004 \u0001(\u0005\"\u00f4\u0001\n\u0011StoredAccessPoint\u0012\f\n\u0004ssid\u0018\u0001 \u0002(\t\u0012,\n\rsecurity_type\u0018\u0002 \u0002(\u000e2\u0015.fitness.SecurityType\u0012\u0010\n\bfavorite\u0018\u0003 \u0001(\b\u0012\u0011\n\ttimestamp\u0018\u0004 \u0001(\r\u0012\u0010\n\bpassword\u0018\u0005 \u0001(\f\u0012\u0013\n\u000bmac_address\u0018\u0006 \u0001(\f\u0012\u0014\n\fpassword_len\u0018\u0007 \u0002(\u0005\u0012\u0017\n\u000fpassword_is_hex\u0018\b \u0002(\b\u0012(\n\u000bstatus_type\u0018\t \u0001(\u000e2\u0013.fitness.StatusType\":\n\u0006Limits\u0012\u0019\n\u0011max_access_points\u0018\u0001 \u0001(\u0005\u0012\u0015\n\rmax_favorites\u0018\u0002 \u0001(\u0005\"\u00c1\u0001\n\u000eWifiSetupAgent\u0012.\n\u000bcredentials\u0018\u0001 \u0001(\u000b2\u0019.fitness.OAuthCredentials\u0012.\n\nstored_aps\u0018\u0002 \u0003(\u000b2\u001a.fitness.StoredAccessPoint\u0012\u001f\n\u0006limits\u0018\u0003 \u0001(\u000b2\u000f.fitness.Limits\u0012.\n\fgcs_location\u0018\u0004 \u0001(\u000e2\u0018.fitness.GcsLocationType\"\u00e9\u0001\n\u000fWifiSetupDevice\u00120\n\u000bscanned_aps\u0018\u0001 \u0003(\u000b2\u001b.fitness.ScannedAccessPoint\u0012.\n\nstored_aps\u0018\u0002 \u0003(\u000b2\u001a.fitness.StoredAccessPoint\u0012\u001f\n\u0006limits\u0018\u0003 \u0001(\u000b2\u000f.fitness.Limits\u0012\u0019\n\u0011needs_credentials\u0018\u0004 \u0001(\b\u00128\n\u0011credentials_types\u0018\u0005 \u0003(\u000e2\u001d.fitness.ServerCredentialType*4\n\fSecurityType\u0012\b\n\u0004OPEN\u0010\u0000\u0012\u0007\n\u0003WEP\u0010\u0001\u0012\u0007\n\u0003WPA\u0010\u0002\u0012\b\n\u0004WPA2\u0010\u0003*\u0085\u0001\n\nStatusType\u0012\u000b\n\u0007Unknown\u0010\u0000\u0012\u0015\n\u0011ConnectionSuccess\u0010\u0001\u0012\u0016\n\u0012InvalidCredentials\u0010\u0002\u0012\f\n\bNotFound\u0010\u0003\u0012\n\n\u0006NoDHCP\u0010\u0004\u0012\u000e\n\nNoInternet\u0010\u0005\u0012\u0011\n\rCaptivePortal\u0010\u0006*A\n\u000fGcsLocationType\u0012\u000e\n\nPRODUCTION\u0010\u0000\u0012\t\n\u0005CHINA\u0010\u0001\u0012\b\n\u0004TEST\u0010\u0002\u0012\t\n\u0005STAGE\u0010\u0003*4\n\u0014ServerCredentialType\u0012\b\n\u0004NONE\u0010\u0000\u0012\u0012\n\u000eCONNECT_OAUTH1\u0010\u0001B)\n\u001acom.garmin.proto.generatedB\tWifiSetupH\u0003"}, new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_fitness_OAuthCredentials_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_fitness_OAuthCredentials_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_fitness_OAuthCredentials_descriptor, new String[]{"ConsumerKey", "ConsumerSecret", "OauthToken", "OauthSecret"});
    private static final Descriptors.Descriptor internal_static_fitness_ScannedAccessPoint_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_fitness_ScannedAccessPoint_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_fitness_StoredAccessPoint_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_fitness_StoredAccessPoint_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_fitness_Limits_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_fitness_Limits_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_fitness_WifiSetupAgent_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_fitness_WifiSetupAgent_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_fitness_WifiSetupDevice_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_fitness_WifiSetupDevice_fieldAccessorTable;

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private WifiSetup() {
    }

    public static Descriptors.Descriptor getOAuthCredentialsDescriptor() {
        return internal_static_fitness_OAuthCredentials_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getOAuthCredentialsFieldAccessorTable() {
        return internal_static_fitness_OAuthCredentials_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getScannedAccessPointDescriptor() {
        return internal_static_fitness_ScannedAccessPoint_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getScannedAccessPointFieldAccessorTable() {
        return internal_static_fitness_ScannedAccessPoint_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getStoredAccessPointDescriptor() {
        return internal_static_fitness_StoredAccessPoint_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getStoredAccessPointFieldAccessorTable() {
        return internal_static_fitness_StoredAccessPoint_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getLimitsDescriptor() {
        return internal_static_fitness_Limits_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLimitsFieldAccessorTable() {
        return internal_static_fitness_Limits_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWifiSetupAgentDescriptor() {
        return internal_static_fitness_WifiSetupAgent_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWifiSetupAgentFieldAccessorTable() {
        return internal_static_fitness_WifiSetupAgent_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWifiSetupDeviceDescriptor() {
        return internal_static_fitness_WifiSetupDevice_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWifiSetupDeviceFieldAccessorTable() {
        return internal_static_fitness_WifiSetupDevice_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(1);
        internal_static_fitness_ScannedAccessPoint_descriptor = descriptor2;
        internal_static_fitness_ScannedAccessPoint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Ssid", "SecurityType", "MacAddress", "SignalStrength"});
        Descriptors.Descriptor descriptor3 = getDescriptor().getMessageTypes().get(2);
        internal_static_fitness_StoredAccessPoint_descriptor = descriptor3;
        internal_static_fitness_StoredAccessPoint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Ssid", "SecurityType", "Favorite", "Timestamp", "Password", "MacAddress", "PasswordLen", "PasswordIsHex", "StatusType"});
        Descriptors.Descriptor descriptor4 = getDescriptor().getMessageTypes().get(3);
        internal_static_fitness_Limits_descriptor = descriptor4;
        internal_static_fitness_Limits_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"MaxAccessPoints", "MaxFavorites"});
        Descriptors.Descriptor descriptor5 = getDescriptor().getMessageTypes().get(4);
        internal_static_fitness_WifiSetupAgent_descriptor = descriptor5;
        internal_static_fitness_WifiSetupAgent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor5, new String[]{"Credentials", "StoredAps", "Limits", "GcsLocation"});
        Descriptors.Descriptor descriptor6 = getDescriptor().getMessageTypes().get(5);
        internal_static_fitness_WifiSetupDevice_descriptor = descriptor6;
        internal_static_fitness_WifiSetupDevice_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor6, new String[]{"ScannedAps", "StoredAps", "Limits", "NeedsCredentials", "CredentialsTypes"});
    }

    public static final class WifiSetupDevice extends GeneratedMessageV3 implements WifiSetupDeviceOrBuilder {
        public static final int CREDENTIALS_TYPES_FIELD_NUMBER = 5;
        public static final int LIMITS_FIELD_NUMBER = 3;
        public static final int NEEDS_CREDENTIALS_FIELD_NUMBER = 4;
        public static final int SCANNED_APS_FIELD_NUMBER = 1;
        public static final int STORED_APS_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final Internal.ListAdapter.Converter<Integer, ServerCredentialType> credentialsTypes_converter_ = new Internal.ListAdapter.Converter<Integer, ServerCredentialType>() {
            @Override // com.google.protobuf.Internal.ListAdapter.Converter
            public ServerCredentialType convert(Integer from) {
                ServerCredentialType result = ServerCredentialType.forNumber(from.intValue());
                return result == null ? ServerCredentialType.NONE : result;
            }
        };
        private static final WifiSetupDevice DEFAULT_INSTANCE = new WifiSetupDevice();
        @Deprecated
        public static final Parser<WifiSetupDevice> PARSER = new AbstractParser<WifiSetupDevice>() {
            @Override // com.google.protobuf.Parser
            public WifiSetupDevice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = WifiSetupDevice.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private int bitField0_;
        private List<Integer> credentialsTypes_;
        private Limits limits_;
        private boolean needsCredentials_;
        private byte memoizedIsInitialized;
        private List<ScannedAccessPoint> scannedAps_;
        private List<StoredAccessPoint> storedAps_;

        public WifiSetupDevice(WifiSetupDevice.Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private WifiSetupDevice(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.needsCredentials_ = false;
            this.memoizedIsInitialized = -1;
        }

        private WifiSetupDevice() {
            this.needsCredentials_ = false;
            this.memoizedIsInitialized = -1;
            this.scannedAps_ = Collections.emptyList();
            this.storedAps_ = Collections.emptyList();
            this.credentialsTypes_ = Collections.emptyList();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WifiSetup.getWifiSetupDeviceDescriptor();
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public List<ScannedAccessPoint> getScannedApsList() {
            return this.scannedAps_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public List<? extends ScannedAccessPointOrBuilder> getScannedApsOrBuilderList() {
            return this.scannedAps_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public int getScannedApsCount() {
            return this.scannedAps_.size();
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public ScannedAccessPoint getScannedAps(int index) {
            return this.scannedAps_.get(index);
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public ScannedAccessPointOrBuilder getScannedApsOrBuilder(int index) {
            return this.scannedAps_.get(index);
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public Limits getLimits() {
            Limits limits = this.limits_;
            return limits == null ? Limits.getDefaultInstance() : limits;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public LimitsOrBuilder getLimitsOrBuilder() {
            Limits limits = this.limits_;
            return limits == null ? Limits.getDefaultInstance() : limits;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public boolean getNeedsCredentials() {
            return this.needsCredentials_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public List<ServerCredentialType> getCredentialsTypesList() {
            return new Internal.ListAdapter<>(this.credentialsTypes_, credentialsTypes_converter_);
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public int getCredentialsTypesCount() {
            return this.credentialsTypes_.size();
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public ServerCredentialType getCredentialsTypes(int index) {
            return credentialsTypes_converter_.convert(this.credentialsTypes_.get(index));
        }

        @Override // com.google.protobuf.AbstractMessage, com.google.protobuf.GeneratedMessageV3, java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WifiSetupDevice)) {
                return super.equals(obj);
            }
            WifiSetupDevice other = (WifiSetupDevice) obj;
            if (!getScannedApsList().equals(other.getScannedApsList()) || !getStoredApsList().equals(other.getStoredApsList()) || hasLimits() != other.hasLimits()) {
                return false;
            }
            if ((hasLimits() && !getLimits().equals(other.getLimits())) || hasNeedsCredentials() != other.hasNeedsCredentials()) {
                return false;
            }
            if ((!hasNeedsCredentials() || getNeedsCredentials() == other.getNeedsCredentials()) && this.credentialsTypes_.equals(other.credentialsTypes_) && getUnknownFields().equals(other.getUnknownFields())) {
                return true;
            }
            return false;
        }

        public static WifiSetupDevice parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WifiSetupDevice parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WifiSetupDevice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WifiSetupDevice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WifiSetupDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WifiSetupDevice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WifiSetupDevice parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WifiSetupDevice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WifiSetupDevice parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static WifiSetupDevice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WifiSetupDevice parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WifiSetupDevice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WifiSetupDevice prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            WifiSetupDevice wifiSetupDevice = DEFAULT_INSTANCE;
            if (this == wifiSetupDevice) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static WifiSetupDevice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiSetupDevice> parser() {
            return PARSER;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Parser<WifiSetupDevice> getParserForType() {
            return PARSER;
        }

        @Override // com.google.protobuf.AbstractMessageLite, com.google.protobuf.GeneratedMessageV3
        public WifiSetupDevice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface ScannedAccessPointOrBuilder extends MessageOrBuilder {
        ByteString getMacAddress();

        SecurityType getSecurityType();

        int getSignalStrength();

        String getSsid();

        ByteString getSsidBytes();

        boolean hasMacAddress();

        boolean hasSecurityType();

        boolean hasSignalStrength();

        boolean hasSsid();
    }

    public interface LimitsOrBuilder extends MessageOrBuilder {
        int getMaxAccessPoints();

        int getMaxFavorites();

        boolean hasMaxAccessPoints();

        boolean hasMaxFavorites();
    }
}
