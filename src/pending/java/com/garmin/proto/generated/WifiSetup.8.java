package com.garmin.proto.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WifiSetup {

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

    /**
     * Presence of each field is one bit of bitField0_: 1 ssid, 2 securityType, 4 favorite, 8
     * timestamp, 16 password, 32 macAddress, 64 passwordLen, 128 passwordIsHex, 256 statusType. A
     * set field holding its default value still counts as present.
     */
    public static final class StoredAccessPoint extends GeneratedMessageV3 implements StoredAccessPointOrBuilder {
        private int bitField0_;
        private boolean favorite_ = false;
        private ByteString macAddress_;
        private ByteString password_;
        private boolean passwordIsHex_;
        private int passwordLen_;
        private volatile Object ssid_ = "";
        private int timestamp_ = 0;

        /**
         * Setters mark the field's bit and clearers unmark it. Every change calls onChanged() so a
         * parent builder sees it.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StoredAccessPointOrBuilder {
            private int bitField0_;
            private boolean favorite_;
            private ByteString macAddress_;
            private ByteString password_;
            private boolean passwordIsHex_;
            private int passwordLen_;
            private int securityType_;
            private Object ssid_;
            private int statusType_;
            private int timestamp_;

            public static final Descriptors.Descriptor getDescriptor() {
                return WifiSetup.getStoredAccessPointDescriptor();
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return WifiSetup.getStoredAccessPointFieldAccessorTable().ensureFieldAccessorsInitialized(StoredAccessPoint.class, Builder.class);
            }

            /**
             * The int only tells this public constructor apart from the private no-argument one.
             */
            public Builder(int ignored) {
                this();
            }

            public Builder(BuilderParent parent, int ignored) {
                this(parent);
            }

            private Builder() {
                this.ssid_ = "";
                this.securityType_ = 0;
                this.password_ = ByteString.EMPTY;
                this.macAddress_ = ByteString.EMPTY;
                this.statusType_ = 0;
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.ssid_ = "";
                this.securityType_ = 0;
                this.password_ = ByteString.EMPTY;
                this.macAddress_ = ByteString.EMPTY;
                this.statusType_ = 0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.ssid_ = "";
                this.securityType_ = 0;
                this.favorite_ = false;
                this.timestamp_ = 0;
                // One empty instance serves both fields, since ByteString is immutable.
                ByteString byteString = ByteString.EMPTY;
                this.macAddress_ = byteString;
                this.password_ = byteString;
                this.passwordLen_ = 0;
                this.passwordIsHex_ = false;
                this.statusType_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return WifiSetup.getStoredAccessPointDescriptor();
            }

            @Override
            public StoredAccessPoint getDefaultInstanceForType() {
                return StoredAccessPoint.getDefaultInstance();
            }

            @Override
            public StoredAccessPoint build() {
                StoredAccessPoint result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                // buildPartial() has already run, so this builder still holds its fields when
                // UninitializedMessageException is thrown.
                throw newUninitializedMessageException((Message) result);
            }

            @Override
            public StoredAccessPoint buildPartial() {
                StoredAccessPoint result = new StoredAccessPoint((Builder) this);
                // With no presence bits set, nothing is copied and the message keeps its
                // constructor defaults.
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            // Copies the fields marked as set into the message and adds their bits to its presence mask.
            private void buildPartial0(StoredAccessPoint result) {
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    StoredAccessPoint.assignSsid(result, this.ssid_);
                    // ssid is the first bit, so the mask starts from it; 0 | 1 is simply 1.
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    StoredAccessPoint.assignSecurityType(this.securityType_, result);
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    StoredAccessPoint.assignFavorite(result, this.favorite_);
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    StoredAccessPoint.assignTimestamp(this.timestamp_, result);
                    to_bitField0_ |= 8;
                }
                if ((from_bitField0_ & 16) != 0) {
                    StoredAccessPoint.assignPassword(result, this.password_);
                    to_bitField0_ |= 16;
                }
                if ((from_bitField0_ & 32) != 0) {
                    StoredAccessPoint.assignMacAddress(result, this.macAddress_);
                    to_bitField0_ |= 32;
                }
                if ((from_bitField0_ & 64) != 0) {
                    StoredAccessPoint.assignPasswordLen(this.passwordLen_, result);
                    to_bitField0_ |= 64;
                }
                if ((from_bitField0_ & 128) != 0) {
                    StoredAccessPoint.assignPasswordIsHex(result, this.passwordIsHex_);
                    to_bitField0_ |= 128;
                }
                if ((from_bitField0_ & 256) != 0) {
                    StoredAccessPoint.assignStatusType(this.statusType_, result);
                    to_bitField0_ |= 256;
                }
                // New bits are ORed into the result's existing mask and never clear any.
                StoredAccessPoint.assignBitField0(StoredAccessPoint.getBitField0(result) | to_bitField0_, result);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Messages of other types merge field by field through reflection.
                if (other instanceof StoredAccessPoint) {
                    return mergeFrom((StoredAccessPoint) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(StoredAccessPoint other) {
                // This is an identity check, so merging the shared default instance changes
                // nothing, not even the unknown fields, and signals no change.
                if (other == StoredAccessPoint.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite; absent ones leave this builder's values
                // and bits untouched.
                if (other.hasSsid()) {
                    // The stored form, String or ByteString, is copied as is without decoding. The
                    // bit is set directly rather than through setSsid, so no null check runs.
                    this.ssid_ = StoredAccessPoint.getSsidValue(other);
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (other.hasSecurityType()) {
                    setSecurityType(other.getSecurityType());
                }
                if (other.hasFavorite()) {
                    setFavorite(other.getFavorite());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasPassword()) {
                    setPassword(other.getPassword());
                }
                if (other.hasMacAddress()) {
                    setMacAddress(other.getMacAddress());
                }
                if (other.hasPasswordLen()) {
                    setPasswordLen(other.getPasswordLen());
                }
                if (other.hasPasswordIsHex()) {
                    setPasswordIsHex(other.getPasswordIsHex());
                }
                if (other.hasStatusType()) {
                    setStatusType(other.getStatusType());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * build() needs ssid, securityType, passwordLen and passwordIsHex present, while the
             * other five fields are optional. Only presence counts: a passwordLen of 0 passes.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasSsid()) {
                    return false;
                }
                if (!hasSecurityType()) {
                    return false;
                }
                if (!hasPasswordLen()) {
                    return false;
                }
                if (hasPasswordIsHex()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    // A null registry throws NullPointerException before any byte is read.
                    extensionRegistry.getClass();
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                // Each tag is the field number shifted left by three, ORed with
                                // the wire type. So 10 is field 1 with type 2 (length-delimited),
                                // 16 is field 2 with type 0 (varint), 42 is field 5 and 72 is
                                // field 9. Renumbering a field or changing its wire type changes
                                // these constants.
                                int tag = input.readTag();
                                // A tag of 0 means the input is exhausted, so the loop ends
                                // normally here.
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    // The bytes are kept undecoded and UTF-8 is checked only when
                                    // getSsid() runs, so an invalid SSID parses without error.
                                    this.ssid_ = input.readBytes();
                                    this.bitField0_ |= 1;
                                } else if (tag == 16) {
                                    int tmpRaw = input.readEnum();
                                    // A number with no matching SecurityType is not stored in
                                    // securityType_. It goes into the unknown field set under
                                    // field 2 and the presence bit stays clear, so
                                    // hasSecurityType() stays false and build() then fails.
                                    if (SecurityType.forNumber(tmpRaw) == null) {
                                        mergeUnknownVarintField(2, tmpRaw);
                                    } else {
                                        this.securityType_ = tmpRaw;
                                        this.bitField0_ |= 2;
                                    }
                                } else if (tag == 24) {
                                    this.favorite_ = input.readBool();
                                    this.bitField0_ |= 4;
                                } else if (tag == 32) {
                                    // A uint32 on the wire lands in a signed int, so values above
                                    // 2147483647 read as negative; 4294967295 becomes -1.
                                    this.timestamp_ = input.readUInt32();
                                    this.bitField0_ |= 8;
                                } else if (tag == 42) {
                                    this.password_ = input.readBytes();
                                    this.bitField0_ |= 16;
                                } else if (tag == 50) {
                                    this.macAddress_ = input.readBytes();
                                    this.bitField0_ |= 32;
                                } else if (tag == 56) {
                                    this.passwordLen_ = input.readInt32();
                                    this.bitField0_ |= 64;
                                } else if (tag == 64) {
                                    this.passwordIsHex_ = input.readBool();
                                    this.bitField0_ |= 128;
                                } else if (tag == 72) {
                                    int tmpRaw = input.readEnum();
                                    // An unmatched StatusType number likewise goes to the unknown
                                    // fields under field 9. Status presence is not required, so
                                    // build() is unaffected.
                                    if (StatusType.forNumber(tmpRaw) == null) {
                                        mergeUnknownVarintField(9, tmpRaw);
                                    } else {
                                        this.statusType_ = tmpRaw;
                                        this.bitField0_ |= 256;
                                    }
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    // parseUnknownField returns false on an end-group tag, which
                                    // ends this message. Any other unknown field is kept and
                                    // reading continues.
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // If the exception wraps an IOException, that IOException is
                                // thrown instead.
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable th) {
                            // Fields read before the failure stay in the builder with their
                            // presence bits set, so the change is still signalled before the
                            // exception leaves.
                            onChanged();
                            throw th;
                        }
                    }
                    onChanged();
                    return this;
                } catch (Throwable thrown) {
                    // This lets a checked IOException leave a method that declares none; PARSER
                    // catches it as IOException.
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean hasSsid() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getSsid() {
                Object ref = this.ssid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Invalid UTF-8 decodes with replacement characters and is not cached. Each call
                // decodes again, and getSsidBytes() keeps returning the original bytes.
                String s = ((ByteString) ref).toStringUtf8();
                if (((ByteString) ref).isValidUtf8()) {
                    this.ssid_ = s;
                }
                return s;
            }

            @Override
            public ByteString getSsidBytes() {
                Object ref = this.ssid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                // The encoded form replaces the cached String, and a later getSsid() swaps it
                // back.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ssid_ = b;
                return b;
            }

            public Builder setSsid(String value) {
                // null throws NullPointerException before the field or its bit changes.
                value.getClass();
                this.ssid_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearSsid() {
                this.ssid_ = StoredAccessPoint.getDefaultInstance().getSsid();
                // -2 is ~1 in two's complement and clears only the ssid bit. The other clear
                // methods use -3, -5, -9 up to -257 the same way.
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setSsidBytes(ByteString value) {
                value.getClass();
                this.ssid_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSecurityType() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public SecurityType getSecurityType() {
                SecurityType result = SecurityType.forNumber(this.securityType_);
                // A stored number forNumber does not recognise reads as OPEN, so this never
                // returns null. Only hasSecurityType() tells a set value from the fallback.
                return result == null ? SecurityType.OPEN : result;
            }

            public Builder setSecurityType(SecurityType value) {
                value.getClass();
                this.bitField0_ |= 2;
                // Only the number is kept, and the enum is looked up again on every read.
                this.securityType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSecurityType() {
                this.bitField0_ &= -3;
                this.securityType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasFavorite() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean getFavorite() {
                return this.favorite_;
            }

            public Builder setFavorite(boolean value) {
                this.favorite_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearFavorite() {
                this.bitField0_ &= -5;
                this.favorite_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasTimestamp() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public int getTimestamp() {
                return this.timestamp_;
            }

            public Builder setTimestamp(int value) {
                this.timestamp_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {
                this.bitField0_ &= -9;
                this.timestamp_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPassword() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public ByteString getPassword() {
                return this.password_;
            }

            public Builder setPassword(ByteString value) {
                value.getClass();
                this.password_ = value;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public Builder clearPassword() {
                this.bitField0_ &= -17;
                // The field returns to the default instance's value, and its presence bit is
                // cleared first.
                this.password_ = StoredAccessPoint.getDefaultInstance().getPassword();
                onChanged();
                return this;
            }

            @Override
            public boolean hasMacAddress() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public ByteString getMacAddress() {
                return this.macAddress_;
            }

            public Builder setMacAddress(ByteString value) {
                value.getClass();
                this.macAddress_ = value;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public Builder clearMacAddress() {
                this.bitField0_ &= -33;
                this.macAddress_ = StoredAccessPoint.getDefaultInstance().getMacAddress();
                onChanged();
                return this;
            }

            @Override
            public boolean hasPasswordLen() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public int getPasswordLen() {
                return this.passwordLen_;
            }

            public Builder setPasswordLen(int value) {
                this.passwordLen_ = value;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }

            public Builder clearPasswordLen() {
                this.bitField0_ &= -65;
                this.passwordLen_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPasswordIsHex() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override
            public boolean getPasswordIsHex() {
                return this.passwordIsHex_;
            }

            public Builder setPasswordIsHex(boolean value) {
                this.passwordIsHex_ = value;
                this.bitField0_ |= 128;
                onChanged();
                return this;
            }

            public Builder clearPasswordIsHex() {
                this.bitField0_ &= -129;
                this.passwordIsHex_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasStatusType() {
                return (this.bitField0_ & 256) != 0;
            }

            @Override
            public StatusType getStatusType() {
                StatusType result = StatusType.forNumber(this.statusType_);
                // A number forNumber does not recognise reads as Unknown, never null.
                return result == null ? StatusType.Unknown : result;
            }

            public Builder setStatusType(StatusType value) {
                value.getClass();
                this.bitField0_ |= 256;
                this.statusType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearStatusType() {
                this.bitField0_ &= -257;
                this.statusType_ = 0;
                onChanged();
                return this;
            }

            // Throws a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast is unchecked and erased, so it never fails itself. The method always
                // throws, and the return type only lets callers write throw rethrow(...).
                throw (T) thrown;
            }
        }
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

    /**
     * A scan result with field numbers ssid 1, securityType 2, macAddress 3 and signalStrength 4,
     * matching the constants below.
     */
    public static final class ScannedAccessPoint extends GeneratedMessageV3 implements ScannedAccessPointOrBuilder {
        public static final int MAC_ADDRESS_FIELD_NUMBER = 3;
        public static final int SECURITY_TYPE_FIELD_NUMBER = 2;
        public static final int SIGNAL_STRENGTH_FIELD_NUMBER = 4;
        public static final int SSID_FIELD_NUMBER = 1;
        private static final ScannedAccessPoint DEFAULT_INSTANCE = new ScannedAccessPoint();
        @Deprecated
        public static final Parser<ScannedAccessPoint> PARSER = new AbstractParser<ScannedAccessPoint>() {
            @Override
            public ScannedAccessPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = ScannedAccessPoint.newBuilder();
                try {
                    // Keeps the checked catches below valid when mergeFrom declares no exceptions.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message goes with the exception, so callers can see what
                    // parsed before the error.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    // A missing required field surfaces as InvalidProtocolBufferException, the one
                    // checked type parsing declares.
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial() skips isInitialized(), so missing fields never fail a parse here.
                return builder.buildPartial();
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private ByteString macAddress_;
        /**
         * -1 marks the initialization check as not yet computed.
         */
        private byte memoizedIsInitialized;
        private int securityType_ = 0;
        private int signalStrength_;
        private volatile Object ssid_ = "";

        public ScannedAccessPoint(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        /**
         * Goes through toBuilder() on the default instance, which always yields a fresh, empty
         * builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream.
         */
        public static ScannedAccessPoint parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static ScannedAccessPoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        private ScannedAccessPoint(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.macAddress_ = ByteString.EMPTY;
            this.signalStrength_ = 0;
            this.memoizedIsInitialized = -1;
        }

        public static Builder newBuilder(ScannedAccessPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ScannedAccessPoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScannedAccessPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ScannedAccessPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public ScannedAccessPoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder toBuilder() {
            // The default instance gets a fresh builder with no merge; any other instance has its
            // fields copied in.
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        public static ScannedAccessPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static ScannedAccessPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @Override
        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent, 0);
        }

        public static ScannedAccessPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScannedAccessPoint parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        private ScannedAccessPoint() {
            ByteString empty = this.macAddress_ = ByteString.EMPTY;
            this.signalStrength_ = 0;
            this.memoizedIsInitialized = -1;
            this.ssid_ = "";
            this.securityType_ = 0;
            this.macAddress_ = empty;
        }

        public static ScannedAccessPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ScannedAccessPoint parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ScannedAccessPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Returns the raw presence mask, with no copy or decoding.
         */
        public static int getBitField0(ScannedAccessPoint point) {
            return point.bitField0_;
        }
    }
}
