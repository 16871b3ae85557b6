package com.garmin.proto.generated;

import androidx.constraintlayout.core.dsl.a_2;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class WifiSetup {

    public interface LimitsOrBuilder extends MessageOrBuilder {
        int getMaxAccessPoints();

        int getMaxFavorites();

        boolean hasMaxAccessPoints();

        boolean hasMaxFavorites();
    }

    public interface OAuthCredentialsOrBuilder extends MessageOrBuilder {
        String getConsumerKey();

        ByteString getConsumerKeyBytes();

        String getConsumerSecret();

        ByteString getConsumerSecretBytes();

        String getOauthSecret();

        ByteString getOauthSecretBytes();

        String getOauthToken();

        ByteString getOauthTokenBytes();

        boolean hasConsumerKey();

        boolean hasConsumerSecret();

        boolean hasOauthSecret();

        boolean hasOauthToken();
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

    public interface StoredAccessPointOrBuilder extends MessageOrBuilder {
        boolean getFavorite();

        ByteString getMacAddress();

        ByteString getPassword();

        boolean getPasswordIsHex();

        int getPasswordLen();

        SecurityType getSecurityType();

        String getSsid();

        ByteString getSsidBytes();

        StatusType getStatusType();

        int getTimestamp();

        boolean hasFavorite();

        boolean hasMacAddress();

        boolean hasPassword();

        boolean hasPasswordIsHex();

        boolean hasPasswordLen();

        boolean hasSecurityType();

        boolean hasSsid();

        boolean hasStatusType();

        boolean hasTimestamp();
    }

    public interface WifiSetupAgentOrBuilder extends MessageOrBuilder {
        OAuthCredentials getCredentials();

        OAuthCredentialsOrBuilder getCredentialsOrBuilder();

        GcsLocationType getGcsLocation();

        Limits getLimits();

        LimitsOrBuilder getLimitsOrBuilder();

        StoredAccessPoint getStoredAps(int i);

        int getStoredApsCount();

        List<StoredAccessPoint> getStoredApsList();

        StoredAccessPointOrBuilder getStoredApsOrBuilder(int i);

        List<? extends StoredAccessPointOrBuilder> getStoredApsOrBuilderList();

        boolean hasCredentials();

        boolean hasGcsLocation();

        boolean hasLimits();
    }

    public interface WifiSetupDeviceOrBuilder extends MessageOrBuilder {
        ServerCredentialType getCredentialsTypes(int i);

        int getCredentialsTypesCount();

        List<ServerCredentialType> getCredentialsTypesList();

        Limits getLimits();

        LimitsOrBuilder getLimitsOrBuilder();

        boolean getNeedsCredentials();

        ScannedAccessPoint getScannedAps(int i);

        int getScannedApsCount();

        List<ScannedAccessPoint> getScannedApsList();

        ScannedAccessPointOrBuilder getScannedApsOrBuilder(int i);

        List<? extends ScannedAccessPointOrBuilder> getScannedApsOrBuilderList();

        StoredAccessPoint getStoredAps(int i);

        int getStoredApsCount();

        List<StoredAccessPoint> getStoredApsList();

        StoredAccessPointOrBuilder getStoredApsOrBuilder(int i);

        List<? extends StoredAccessPointOrBuilder> getStoredApsOrBuilderList();

        boolean hasLimits();

        boolean hasNeedsCredentials();
    }

    public static final class WifiSetupDevice extends GeneratedMessageV3 implements WifiSetupDeviceOrBuilder {
        private int bitField0_;
        private Limits limits_;
        private boolean needsCredentials_ = false;
        private List<ScannedAccessPoint> scannedAps_;
        private List<StoredAccessPoint> storedAps_;
        private List<Integer> credentialsTypes_;

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WifiSetupDeviceOrBuilder {
            // bit 4: limits set, bit 8: needsCredentials set
            private int bitField0_;
            private SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder> limitsBuilder_;
            private Limits limits_;
            private boolean needsCredentials_;
            private RepeatedFieldBuilderV3<ScannedAccessPoint, ScannedAccessPoint.Builder, ScannedAccessPointOrBuilder> scannedApsBuilder_;
            private RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> storedApsBuilder_;
            private List<ScannedAccessPoint> scannedAps_ = Collections.emptyList();
            private List<StoredAccessPoint> storedAps_ = Collections.emptyList();
            private List<Integer> credentialsTypes_ = Collections.emptyList();

            public final boolean isInitialized() {
                // Not memoized, since a builder can still change. Limits is not checked.
                for (int i = 0; i < getScannedApsCount(); i++) {
                    if (!getScannedAps(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i2 = 0; i2 < getStoredApsCount(); i2++) {
                    if (!getStoredAps(i2).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeLimits(Limits limits) {
                SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder> singleFieldBuilderV3 = this.limitsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    // Replace rather than merge when nothing real is held yet: the bit is clear,
                    // limits_ is null, or it is the default instance. Otherwise the incoming
                    // Limits is merged field by field into the existing one.
                    if ((this.bitField0_ & 4) == 0 || this.limits_ == null || this.limits_ == Limits.getDefaultInstance()) {
                        this.limits_ = limits;
                    } else {
                        getLimitsBuilder().mergeFrom(limits);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(limits);
                }
                // The presence bit and onChanged only happen when limits_ is non-null.
                if (this.limits_ != null) {
                    this.bitField0_ |= 4;
                    onChanged();
                }
                return this;
            }

            public Builder removeScannedAps(int i) {
                RepeatedFieldBuilderV3<ScannedAccessPoint, ScannedAccessPoint.Builder, ScannedAccessPointOrBuilder> repeatedFieldBuilderV3 = this.scannedApsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // Copies a shared or immutable list before editing. i must be a valid index
                    // into the current list.
                    ensureScannedApsIsMutable();
                    this.scannedAps_.remove(i);
                    onChanged();
                } else {
                    // Once the repeated field builder exists, it owns the elements and scannedAps_
                    // is no longer edited.
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder removeStoredAps(int i) {
                RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> repeatedFieldBuilderV3 = this.storedApsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureStoredApsIsMutable();
                    this.storedAps_.remove(i);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(i);
                }
                return this;
            }

            public Builder setCredentialsTypes(int i, ServerCredentialType serverCredentialType) {
                // Null is rejected before any state changes. The list stores the enum's wire
                // number, not the enum object, and set replaces an existing index only.
                if (serverCredentialType != null) {
                    ensureCredentialsTypesIsMutable();
                    this.credentialsTypes_.set(i, Integer.valueOf(serverCredentialType.getNumber()));
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setNeedsCredentials(boolean needsCredentials) {
                // Bit 8 records presence, so an explicit false is kept apart from "never set".
                this.bitField0_ |= 8;
                this.needsCredentials_ = needsCredentials;
                onChanged();
                return this;
            }

            /**
             * Sneaky rethrow. The unchecked cast to T lets a checked Throwable escape without a
             * throws clause. The RuntimeException return type lets callers write "throw
             * rethrow(e)" so the compiler sees the path end. The method never returns normally.
             */
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public static final class WifiSetupAgent extends GeneratedMessageV3 implements WifiSetupAgentOrBuilder {
        /**
         * Field numbers on the wire. Declaration order here does not follow them.
         */
        public static final int CREDENTIALS_FIELD_NUMBER = 1;
        public static final int GCS_LOCATION_FIELD_NUMBER = 4;
        public static final int LIMITS_FIELD_NUMBER = 3;
        public static final int STORED_APS_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final WifiSetupAgent DEFAULT_INSTANCE = new WifiSetupAgent();
        /**
         * Prefer parser(), which returns the same instance.
         */
        @Deprecated
        public static final Parser<WifiSetupAgent> PARSER = new AbstractParser<WifiSetupAgent>() {
            @Override
            public WifiSetupAgent parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = WifiSetupAgent.newBuilder();
                try {
                    // Every failure path below attaches what was read so far with
                    // setUnfinishedMessage, so a caller can inspect the partial message. Plain
                    // IOExceptions are wrapped so this method only ever throws
                    // InvalidProtocolBufferException.
                    builder.mergeFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                // Partial parse: fields marked required are not checked here. The public parseFrom
                // methods go through AbstractParser, which rejects an uninitialized result.
                // Callers of parsePartialFrom must check isInitialized themselves.
                return builder.buildPartial();
            }
        };
        // bit 1: credentials set, bit 2: limits set, bit 4: gcsLocation set
        private int bitField0_;
        private OAuthCredentials credentials_;
        private Limits limits_;
        private int gcsLocation_ = 0;
        private byte memoizedIsInitialized = -1;
        private List<StoredAccessPoint> storedAps_;

        public WifiSetupAgent(Builder builder) {
            // The cast picks the private constructor that takes any GeneratedMessageV3.Builder.
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private WifiSetupAgent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used for DEFAULT_INSTANCE and newInstance: no fields set, empty list, gcsLocation number
         * 0.
         */
        private WifiSetupAgent() {
            this.storedAps_ = Collections.emptyList();
            this.gcsLocation_ = 0;
        }

        public static Builder newBuilder() {
            // Goes through toBuilder, which gives an empty Builder for the default instance.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WifiSetupAgent wifiSetupAgent) {
            // Starts empty, then copies every set field of wifiSetupAgent.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(wifiSetupAgent);
        }

        public static WifiSetupAgent parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static WifiSetupAgent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static WifiSetupAgent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static WifiSetupAgent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static WifiSetupAgent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static WifiSetupAgent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static WifiSetupAgent parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static WifiSetupAgent parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static WifiSetupAgent parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static WifiSetupAgent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static WifiSetupAgent parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static WifiSetupAgent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public WifiSetupAgent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped.
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            // A builder nested under a parent reports its changes to that parent.
            return new Builder(builderParent, 0);
        }

        public static WifiSetupAgent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WifiSetup.getWifiSetupAgentDescriptor();
        }

        public static Parser<WifiSetupAgent> parser() {
            return PARSER;
        }

        @Override
        public Parser<WifiSetupAgent> getParserForType() {
            return PARSER;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The reflection accessor table is filled lazily on first use.
            return WifiSetup.getWifiSetupAgentFieldAccessorTable().ensureFieldAccessorsInitialized(WifiSetupAgent.class, Builder.class);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new WifiSetupAgent();
        }

        @Override
        public boolean hasCredentials() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public OAuthCredentials getCredentials() {
            OAuthCredentials credentials = this.credentials_;
            // Never returns null; use hasCredentials to tell an unset field from an empty one.
            return credentials == null ? OAuthCredentials.getDefaultInstance() : credentials;
        }

        @Override
        public OAuthCredentialsOrBuilder getCredentialsOrBuilder() {
            OAuthCredentials credentials = this.credentials_;
            return credentials == null ? OAuthCredentials.getDefaultInstance() : credentials;
        }

        @Override
        public List<StoredAccessPoint> getStoredApsList() {
            // Returns the held list itself, not a copy; callers must not modify it.
            return this.storedAps_;
        }

        @Override
        public List<? extends StoredAccessPointOrBuilder> getStoredApsOrBuilderList() {
            return this.storedAps_;
        }

        @Override
        public int getStoredApsCount() {
            return this.storedAps_.size();
        }

        @Override
        public StoredAccessPoint getStoredAps(int i) {
            return this.storedAps_.get(i);
        }

        @Override
        public StoredAccessPointOrBuilder getStoredApsOrBuilder(int i) {
            return this.storedAps_.get(i);
        }

        @Override
        public boolean hasLimits() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public Limits getLimits() {
            Limits limits = this.limits_;
            // Never returns null; hasLimits tells whether the field was set.
            return limits == null ? Limits.getDefaultInstance() : limits;
        }

        @Override
        public LimitsOrBuilder getLimitsOrBuilder() {
            Limits limits = this.limits_;
            return limits == null ? Limits.getDefaultInstance() : limits;
        }

        @Override
        public boolean hasGcsLocation() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public GcsLocationType getGcsLocation() {
            GcsLocationType gcsLocationType = GcsLocationType.forNumber(this.gcsLocation_);
            // An enum number this build does not know reads back as PRODUCTION. The raw number
            // stays in gcsLocation_, so writeTo and equals still see the original value.
            return gcsLocationType == null ? GcsLocationType.PRODUCTION : gcsLocationType;
        }

        @Override
        public final boolean isInitialized() {
            // Cache states: -1 not yet computed, 0 false, 1 true. Caching is sound because a built
            // message does not change.
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            // Credentials are only checked when present. Limits and gcsLocation are never checked
            // here.
            if (hasCredentials() && !getCredentials().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getStoredApsCount(); i++) {
                if (!getStoredAps(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Fields are written in ascending field-number order, 1 to 4, not declaration order.
            // Each stored AP is its own field-2 entry, so an empty list writes nothing. Unknown
            // fields kept from parsing are written last.
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getCredentials());
            }
            for (int i = 0; i < this.storedAps_.size(); i++) {
                codedOutputStream.writeMessage(2, this.storedAps_.get(i));
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(3, getLimits());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeEnum(4, this.gcsLocation_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks "not yet computed". The sum below must cover exactly the same fields and
            // conditions as writeTo, or the size prefix will not match the bytes written.
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getCredentials()) : 0;
            for (int i2 = 0; i2 < this.storedAps_.size(); i2++) {
                size += CodedOutputStream.computeMessageSize(2, this.storedAps_.get(i2));
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getLimits());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(4, this.gcsLocation_);
            }
            int serializedSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WifiSetupAgent)) {
                return super.equals(obj);
            }
            WifiSetupAgent wifiSetupAgent = (WifiSetupAgent) obj;
            // Presence is compared before value, so an explicitly set default value differs from
            // an unset field.
            if (hasCredentials() != wifiSetupAgent.hasCredentials()) {
                return false;
            }
            if ((hasCredentials() && !getCredentials().equals(wifiSetupAgent.getCredentials())) || !getStoredApsList().equals(wifiSetupAgent.getStoredApsList()) || hasLimits() != wifiSetupAgent.hasLimits()) {
                return false;
            }
            if ((hasLimits() && !getLimits().equals(wifiSetupAgent.getLimits())) || hasGcsLocation() != wifiSetupAgent.hasGcsLocation()) {
                return false;
            }
            // Compares the raw numbers, not getGcsLocation(). Two messages holding different
            // unknown numbers are unequal even though both getters return PRODUCTION.
            if (hasGcsLocation() && this.gcsLocation_ != wifiSetupAgent.gcsLocation_) {
                return false;
            }
            return getUnknownFields().equals(wifiSetupAgent.getUnknownFields());
        }

        @Override
        public int hashCode() {
            // 0 marks "not computed". A message whose hash really is 0 is recomputed on every
            // call.
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // Only present fields, plus storedAps when non-empty, change the hash. This keeps
            // hashCode consistent with equals, which ignores values of absent fields.
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasCredentials()) {
                hashCode = a_2.D(hashCode, 37, 1, 53) + getCredentials().hashCode();
            }
            if (getStoredApsCount() > 0) {
                hashCode = a_2.D(hashCode, 37, 2, 53) + getStoredApsList().hashCode();
            }
            if (hasLimits()) {
                hashCode = a_2.D(hashCode, 37, 3, 53) + getLimits().hashCode();
            }
            if (hasGcsLocation()) {
                hashCode = a_2.D(hashCode, 37, 4, 53) + this.gcsLocation_;
            }
            // Unknown fields are part of both hash and equality.
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WifiSetupAgentOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<OAuthCredentials, OAuthCredentials.Builder, OAuthCredentialsOrBuilder> credentialsBuilder_;
            private OAuthCredentials credentials_;
            private SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder> limitsBuilder_;
            private Limits limits_;
            private RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> storedApsBuilder_;
            private List<StoredAccessPoint> storedAps_ = Collections.emptyList();
            private int gcsLocation_ = 0;

            /**
             * The int argument is unused; it only selects this constructor.
             */
            public Builder(int i) {
                this();
            }

            public Builder addStoredAps(StoredAccessPoint storedAccessPoint) {
                RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> repeatedFieldBuilderV3 = this.storedApsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // The null check comes before the list is made mutable, so a rejected call
                    // leaves the builder untouched.
                    if (storedAccessPoint == null) {
                        throw new NullPointerException();
                    }
                    ensureStoredApsIsMutable();
                    this.storedAps_.add(storedAccessPoint);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(storedAccessPoint);
                }
                return this;
            }

            public StoredAccessPoint.Builder addStoredApsBuilder() {
                // Appends a default element and returns its builder. Edits to that builder show up
                // in this list. This also switches the field to builder mode for later calls.
                return (StoredAccessPoint.Builder) getStoredApsFieldBuilder().addBuilder(StoredAccessPoint.getDefaultInstance());
            }
        }
    }
}
