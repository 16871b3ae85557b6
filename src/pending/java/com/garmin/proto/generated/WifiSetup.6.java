package com.garmin.proto.generated;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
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

/**
 * Holds the StoredAccessPoint and Limits messages together with their read interfaces. Descriptors
 * come from the internalGet methods of this class.
 */
public final class WifiSetup {

    /**
     * Holds fields 1 to 9, each with a has method in StoredAccessPointOrBuilder. Which fields are
     * present is recorded in bitField0_.
     */
    public static final class StoredAccessPoint extends GeneratedMessageV3 implements StoredAccessPointOrBuilder {

        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int SSID_FIELD_NUMBER = 1;
        public static final int SECURITY_TYPE_FIELD_NUMBER = 2;
        public static final int FAVORITE_FIELD_NUMBER = 3;
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        public static final int PASSWORD_FIELD_NUMBER = 5;
        public static final int MAC_ADDRESS_FIELD_NUMBER = 6;
        public static final int PASSWORD_LEN_FIELD_NUMBER = 7;
        public static final int PASSWORD_IS_HEX_FIELD_NUMBER = 8;
        public static final int STATUS_TYPE_FIELD_NUMBER = 9;
        /**
         * Declared as Object so it can hold either a String or a ByteString. ssidOf returns
         * whichever is stored.
         */
        private volatile Object ssid_ = "";
        private int securityType_ = 0;
        private boolean favorite_ = false;
        private int timestamp_ = 0;
        private ByteString password_;
        private ByteString macAddress_;
        private int passwordLen_;
        private boolean passwordIsHex_;
        private int statusType_;
        /**
         * Holds -1 until isInitialized is first evaluated. After that, 1 means initialized and 0
         * means not.
         */
        private byte memoizedIsInitialized;
        /**
         * Shared instance returned by getDefaultInstanceForType. toBuilder gives it a fresh
         * builder without merging.
         */
        private static final StoredAccessPoint DEFAULT_INSTANCE = new StoredAccessPoint();
        @Deprecated
        public static final Parser<StoredAccessPoint> PARSER = new AbstractParser<StoredAccessPoint>() {
            @Override
            public StoredAccessPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // The builder starts empty, so fields missing from the input keep their zero
                // defaults.
                Builder builder = StoredAccessPoint.newBuilder();

                try {
                    // lets the checked catch clauses compile; mergeFrom rethrows I/O errors undeclared
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The exception carries whatever was merged before the failure, so callers can
                    // inspect the partial message.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                // buildPartial skips the initialization check. Limits has no required fields, so
                // the result is the same as build.
                return builder.buildPartial();
            }
        };

        public StoredAccessPoint(Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        /**
         * Values start at zero or empty. The builder then writes in the set fields through the
         * static setters below.
         */
        private StoredAccessPoint(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.password_ = ByteString.EMPTY;
            this.macAddress_ = ByteString.EMPTY;
            this.passwordLen_ = 0;
            this.passwordIsHex_ = false;
            this.statusType_ = 0;
            this.memoizedIsInitialized = -1;
        }

        /**
         * Used only for DEFAULT_INSTANCE. Every field is at its zero value, SSID is empty, and
         * bitField0_ stays 0, so the instance reports nothing present.
         */
        private StoredAccessPoint() {
            this.password_ = ByteString.EMPTY;
            this.macAddress_ = ByteString.EMPTY;
            this.passwordLen_ = 0;
            this.passwordIsHex_ = false;
            this.statusType_ = 0;
            this.memoizedIsInitialized = -1;
            this.ssid_ = "";
            this.securityType_ = 0;
            this.password_ = ByteString.EMPTY;
            this.macAddress_ = ByteString.EMPTY;
            this.statusType_ = 0;
        }

        public static StoredAccessPoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (StoredAccessPoint)PARSER.parseFrom(data);
        }

        public static StoredAccessPoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (StoredAccessPoint)PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StoredAccessPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Copies the present fields of this message into a new builder. The message itself is
            // not modified.
            Builder result = this == DEFAULT_INSTANCE ? new Builder(0) : (new Builder(0)).mergeFrom(this);
            return result;
        }

        @Override
        public Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent, 0);
            return builder;
        }

        public static StoredAccessPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StoredAccessPoint)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StoredAccessPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (StoredAccessPoint)PARSER.parseFrom(data);
        }

        public static StoredAccessPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StoredAccessPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (StoredAccessPoint)PARSER.parseFrom(data);
        }

        public static StoredAccessPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StoredAccessPoint parseFrom(InputStream input) throws IOException {
            return (StoredAccessPoint)GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static StoredAccessPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StoredAccessPoint)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StoredAccessPoint parseDelimitedFrom(InputStream input) throws IOException {
            return (StoredAccessPoint)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        @Override
        public StoredAccessPoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static StoredAccessPoint parseFrom(CodedInputStream input) throws IOException {
            return (StoredAccessPoint)GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static StoredAccessPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StoredAccessPoint)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        // Field accessors used by the builder when building a message.
        public static int bitField0Of(StoredAccessPoint point) {
            return point.bitField0_;
        }

        public static Object ssidOf(StoredAccessPoint point) {
            return point.ssid_;
        }

        public static void setBitField0Of(int bitField0_, StoredAccessPoint point) {
            point.bitField0_ = bitField0_;
        }

        public static void setFavoriteOf(StoredAccessPoint point, boolean favorite_) {
            point.favorite_ = favorite_;
        }

        public static void setMacAddressOf(StoredAccessPoint point, ByteString macAddress_) {
            point.macAddress_ = macAddress_;
        }
    }

    /**
     * Read access shared by the message and its builder. Each has method reports presence
     * separately from the value its getter returns.
     */
    public interface StoredAccessPointOrBuilder extends MessageOrBuilder {
        boolean hasSsid();

        String getSsid();

        ByteString getSsidBytes();

        boolean hasSecurityType();

        SecurityType getSecurityType();

        boolean hasFavorite();

        boolean getFavorite();

        boolean hasTimestamp();

        int getTimestamp();

        boolean hasPassword();

        ByteString getPassword();

        boolean hasMacAddress();

        ByteString getMacAddress();

        boolean hasPasswordLen();

        int getPasswordLen();

        boolean hasPasswordIsHex();

        boolean getPasswordIsHex();

        boolean hasStatusType();

        StatusType getStatusType();
    }

    /**
     * Two optional int32 fields. Bit 1 of bitField0_ marks maxAccessPoints as present and bit 2
     * marks maxFavorites.
     */
    public static final class Limits extends GeneratedMessageV3 implements LimitsOrBuilder {

        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int MAX_ACCESS_POINTS_FIELD_NUMBER = 1;
        public static final int MAX_FAVORITES_FIELD_NUMBER = 2;
        private int maxAccessPoints_;
        private int maxFavorites_;
        private byte memoizedIsInitialized;
        private static final Limits DEFAULT_INSTANCE = new Limits();
        /**
         * Direct use is deprecated. parser() returns this same object.
         */
        @Deprecated
        public static final Parser<Limits> PARSER = new AbstractParser<Limits>() {
            @Override
            public Limits parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = Limits.newBuilder();

                try {
                    // lets the checked catch clauses compile; mergeFrom rethrows I/O errors undeclared
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                return builder.buildPartial();
            }
        };

        public Limits(Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        /**
         * Fields start at zero with no presence bits. buildPartial0 fills them in afterwards.
         */
        private Limits(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.maxAccessPoints_ = 0;
            this.maxFavorites_ = 0;
            this.memoizedIsInitialized = -1;
        }

        private Limits() {
            this.maxAccessPoints_ = 0;
            this.maxFavorites_ = 0;
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Object newInstance(UnusedPrivateParameter unused) {
            // Gives the runtime a fresh, empty Limits when it creates instances reflectively.
            return new Limits();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WifiSetup.internalGetLimitsDescriptor();
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            // Reflection accessors are bound lazily on first use and reused afterwards.
            return WifiSetup.internalGetLimitsFieldAccessorTable().ensureFieldAccessorsInitialized(Limits.class, Builder.class);
        }

        @Override
        public boolean hasMaxAccessPoints() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getMaxAccessPoints() {
            return this.maxAccessPoints_;
        }

        @Override
        public boolean hasMaxFavorites() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getMaxFavorites() {
            return this.maxFavorites_;
        }

        @Override
        public final boolean isInitialized() {
            // memoizedIsInitialized holds -1 for not yet checked, 1 for initialized and 0 for not.
            // With no required fields, the first check always stores 1.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Only fields whose presence bit is set are written, in field-number order. An absent
            // field costs no bytes.
            if ((this.bitField0_ & 1) != 0) {
                output.writeInt32(1, this.maxAccessPoints_);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeInt32(2, this.maxFavorites_);
            }

            // Unknown fields go last, so data from newer senders is kept on a round trip.
            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. After the first call, the
            // cached total is returned.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    // computeInt32Size covers the tag plus the value. For example, value 5 in
                    // field 1 takes 1 + 1 = 2 bytes. A negative value is sign-extended to ten
                    // bytes, so -1 takes 1 + 10 = 11.
                    size += CodedOutputStream.computeInt32Size(1, this.maxAccessPoints_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.maxFavorites_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Limits)) {
                // Objects that are not Limits fall back to the base-class comparison.
                return super.equals(obj);
            } else {
                Limits other = (Limits)obj;
                // Presence is compared before values. An unset field and one explicitly set to 0
                // are therefore not equal.
                if (this.hasMaxAccessPoints() != other.hasMaxAccessPoints()) {
                    return false;
                } else if (this.hasMaxAccessPoints() && this.getMaxAccessPoints() != other.getMaxAccessPoints()) {
                    return false;
                } else if (this.hasMaxFavorites() != other.hasMaxFavorites()) {
                    return false;
                } else if (this.hasMaxFavorites() && this.getMaxFavorites() != other.getMaxFavorites()) {
                    return false;
                } else {
                    return this.getUnknownFields().equals(((Limits)obj).getUnknownFields());
                }
            }
        }

        @Override
        public int hashCode() {
            // A value of 0 means not yet computed. The hash is cached after the first call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                // Mixing in the descriptor's hash keeps messages of other types with equal field
                // values from colliding as often.
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasMaxAccessPoints()) {
                    // Each present field adds its field number and then its value. Absent fields
                    // add nothing, so unset and set-to-0 hash differently.
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getMaxAccessPoints();
                }

                if (this.hasMaxFavorites()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getMaxFavorites();
                }

                hash = 29 * hash + this.getUnknownFields().hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static Limits parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Limits)PARSER.parseFrom(data);
        }

        public static Limits parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Limits)PARSER.parseFrom(data, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Limits prototype) {
            // Starts from an empty builder, so the result holds exactly the prototype's present
            // fields.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a fresh builder without a
            // merge.
            Builder result = this == DEFAULT_INSTANCE ? new Builder(0) : (new Builder(0)).mergeFrom(this);
            return result;
        }

        @Override
        public Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent, 0);
            return builder;
        }

        public static Limits parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Limits)GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Parser<Limits> getParserForType() {
            return PARSER;
        }

        public static Limits parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Limits)PARSER.parseFrom(data);
        }

        public static Limits parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Limits parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Limits)PARSER.parseFrom(data);
        }

        public static Limits parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Limits parseFrom(InputStream input) throws IOException {
            return (Limits)GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Limits parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Limits)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Limits parseDelimitedFrom(InputStream input) throws IOException {
            return (Limits)GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        @Override
        public Limits getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Limits parseFrom(CodedInputStream input) throws IOException {
            return (Limits)GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Limits parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Limits)GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        // Field accessors used by Builder.buildPartial0.
        public static int bitField0Of(Limits limits) {
            return limits.bitField0_;
        }

        public static void setBitField0Of(Limits limits, int bitField0_) {
            limits.bitField0_ = bitField0_;
        }

        public static void setMaxAccessPointsOf(Limits limits, int maxAccessPoints_) {
            limits.maxAccessPoints_ = maxAccessPoints_;
        }

        public static void setMaxFavoritesOf(Limits limits, int maxFavorites_) {
            limits.maxFavorites_ = maxFavorites_;
        }

        public static Limits getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Limits> parser() {
            return PARSER;
        }

        /**
         * A mutable builder whose bitField0_ uses the same bit layout as the message. buildPartial
         * copies only the fields whose bits are set.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Limits.Builder> implements LimitsOrBuilder {
            private int bitField0_;
            private int maxAccessPoints_;
            private int maxFavorites_;

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Limits build() {
                // Neither Limits nor its builder ever reports uninitialized, so this exception is
                // never thrown in practice.
                Limits result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Limits buildPartial() {
                Limits result = new Limits(this);
                // When no field is set, the copy is skipped, and the result keeps its constructor
                // zeros and no presence bits.
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Limits getDefaultInstanceForType() {
                return Limits.getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder clear() {
                // Resets presence bits and values together, so every has method reports false and
                // every getter returns 0.
                super.clear();
                this.bitField0_ = 0;
                this.maxAccessPoints_ = 0;
                this.maxFavorites_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A Limits takes the typed path. Any other message goes through the
                // descriptor-based merge in the base class.
                if (other instanceof Limits) {
                    return mergeFrom((Limits) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Limits other) {
                // The default instance has no fields set, so merging it would change nothing.
                if (other == Limits.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. A field absent there keeps
                // its current value here.
                if (other.hasMaxAccessPoints()) {
                    setMaxAccessPoints(other.getMaxAccessPoints());
                }
                if (other.hasMaxFavorites()) {
                    setMaxFavorites(other.getMaxFavorites());
                }
                // Unknown fields from other are merged in as well, so they are not lost.
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                try {
                    // A null registry is rejected up front, even when the input holds no unknown
                    // fields that would need it.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                // readTag returns 0 at end of input, which ends the loop without
                                // an error.
                                if (tag != 0) {
                                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 =
                                    // 8. Tag 16 below is field 2 the same way: (2 << 3) | 0 = 16.
                                    // Any other tag falls through to the unknown-field handling.
                                    if (tag == 8) {
                                        this.maxAccessPoints_ = input.readInt32();
                                        this.bitField0_ |= 1;
                                        continue;
                                    }
                                    if (tag == 16) {
                                        this.maxFavorites_ = input.readInt32();
                                        this.bitField0_ |= 2;
                                        continue;
                                    }
                                    // A false result ends parsing just as end of input would. This
                                    // happens on an end-group tag. Everything else is kept in the
                                    // unknown-field set, so it survives re-serialization.
                                    if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                // If the protocol exception only wraps an IOException, the
                                // underlying IOException is thrown instead. The parser then
                                // re-wraps it with the partial message attached.
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            // Marks the builder changed before rethrowing. Fields read before the
                            // failure stay set, and parsePartialFrom's buildPartial picks them up.
                            onChanged();
                            throw e;
                        }
                    }
                    onChanged();
                    return this;
                } catch (Throwable thrown) {
                    // Checked exceptions, IOException included, leave here without being declared.
                    // This is why the parser's catch clauses rely on the if (false) guard.
                    throw sneakyThrow(thrown);
                }
            }

            private void buildPartial0(Limits result) {
                int fromBitField0 = this.bitField0_;
                int toBitField0;
                if ((fromBitField0 & 1) != 0) {
                    Limits.setMaxAccessPointsOf(result, this.maxAccessPoints_);
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                if ((fromBitField0 & 2) != 0) {
                    Limits.setMaxFavoritesOf(result, this.maxFavorites_);
                    toBitField0 |= 2;
                }
                // Bits are ORed into the result's existing bits rather than replacing them. The
                // result starts at 0 from its constructor, so this comes out equal to toBitField0.
                Limits.setBitField0Of(result, Limits.bitField0Of(result) | toBitField0);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return WifiSetup.internalGetLimitsDescriptor();
            }

            public Builder clearMaxAccessPoints() {
                // The mask ~1 clears only the access-point presence bit and leaves the favorites
                // bit untouched.
                this.bitField0_ &= ~1;
                this.maxAccessPoints_ = 0;
                onChanged();
                return this;
            }

            public Builder clearMaxFavorites() {
                this.bitField0_ &= ~2;
                this.maxFavorites_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return WifiSetup.internalGetLimitsDescriptor();
            }

            @Override
            public int getMaxAccessPoints() {
                return this.maxAccessPoints_;
            }

            @Override
            public int getMaxFavorites() {
                return this.maxFavorites_;
            }

            @Override
            public boolean hasMaxAccessPoints() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasMaxFavorites() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return WifiSetup.internalGetLimitsFieldAccessorTable().ensureFieldAccessorsInitialized(Limits.class, Limits.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setMaxAccessPoints(int value) {
                this.maxAccessPoints_ = value;
                // Presence is tracked apart from the value, so setting 0 still marks the field
                // present and it gets written out.
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setMaxFavorites(int value) {
                this.maxFavorites_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    /**
     * Read access shared by Limits and its builder. A getter returns 0 when its has method reports
     * false.
     */
    public interface LimitsOrBuilder extends MessageOrBuilder {
        boolean hasMaxAccessPoints();

        int getMaxAccessPoints();

        boolean hasMaxFavorites();

        int getMaxFavorites();
    }
}
