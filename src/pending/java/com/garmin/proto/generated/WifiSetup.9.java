package com.garmin.proto.generated;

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
 * Holder class for the Wi-Fi setup messages. Each message keeps field presence in its own bit
 * mask, separate from the field values.
 */
public final class WifiSetup {
    public interface ScannedAccessPointOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        /**
         * <code>required string ssid = 1;</code>
         * @return Whether the ssid field is set.
         */
        boolean hasSsid();
        /**
         * <code>required string ssid = 1;</code>
         * @return The ssid.
         */
        java.lang.String getSsid();
        /**
         * <code>required string ssid = 1;</code>
         * @return The bytes for ssid.
         */
        com.google.protobuf.ByteString
        getSsidBytes();

        /**
         * <code>required SecurityType security_type = 2;</code>
         * @return Whether the securityType field is set.
         */
        boolean hasSecurityType();
        /**
         * <code>required SecurityType security_type = 2;</code>
         * @return The securityType.
         */
        SecurityType getSecurityType();

        /**
         * <code>required bytes mac_address = 3;</code>
         * @return Whether the macAddress field is set.
         */
        boolean hasMacAddress();
        /**
         * <code>required bytes mac_address = 3;</code>
         * @return The macAddress.
         */
        com.google.protobuf.ByteString getMacAddress();

        /**
         * <code>optional int32 signal_strength = 4;</code>
         * @return Whether the signalStrength field is set.
         */
        boolean hasSignalStrength();
        /**
         * <code>optional int32 signal_strength = 4;</code>
         * @return The signalStrength.
         */
        int getSignalStrength();
    }

    public static final class ScannedAccessPoint extends
            com.google.protobuf.GeneratedMessageV3 implements
            ScannedAccessPointOrBuilder {
        /**
         * Holds either a String or the raw UTF-8 ByteString read off the wire. The getters swap
         * between the two forms and cache the result. The field is volatile so a cached form
         * written by one thread is seen whole by another.
         */
        private volatile Object ssid_ = "";
        /**
         * <code>required string ssid = 1;</code>
         * @return Whether the ssid field is set.
         */
        @Override
        public boolean hasSsid() {
            return (bitField0_ & 1) != 0;
        }
        /**
         * <code>required string ssid = 1;</code>
         * @return The ssid.
         */
        @Override
        public String getSsid() {
            Object ref = ssid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                // Decodes on demand. The decoded String is cached only when the bytes are valid
                // UTF-8, so malformed input keeps its original bytes and re-encodes unchanged. The
                // returned text is still the lossy decode.
                ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ssid_ = s;
                }
                return s;
            }
        }
        /**
         * <code>required string ssid = 1;</code>
         * @return The bytes for ssid.
         */
        @Override
        public
        ByteString getSsidBytes() {
            Object ref = ssid_;
            if (ref instanceof String) {
                // The reverse conversion is cached too, replacing the String. Calls that alternate
                // between getSsid and getSsidBytes re-encode or re-decode each time.
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ssid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private int securityType_ = 0;
        /**
         * <code>required SecurityType security_type = 2;</code>
         * @return Whether the securityType field is set.
         */
        @Override public boolean hasSecurityType() {
            return (bitField0_ & 0x00000002) != 0;
        }
        /**
         * <code>required SecurityType security_type = 2;</code>
         * @return The securityType.
         */
        @Override public SecurityType getSecurityType() {
            // A stored number with no matching constant reads as OPEN. Use hasSecurityType to tell
            // an explicit OPEN apart from an unset field.
            SecurityType result = SecurityType.forNumber(securityType_);
            return result == null ? SecurityType.OPEN : result;
        }

        private ByteString macAddress_;
        /**
         * <code>required bytes mac_address = 3;</code>
         * @return Whether the macAddress field is set.
         */
        @Override
        public boolean hasMacAddress() {
            return (bitField0_ & 0x00000004) != 0;
        }
        /**
         * <code>required bytes mac_address = 3;</code>
         * @return The macAddress.
         */
        @Override
        public ByteString getMacAddress() {
            return macAddress_;
        }

        private int signalStrength_;
        /**
         * <code>optional int32 signal_strength = 4;</code>
         * @return Whether the signalStrength field is set.
         */
        @Override
        public boolean hasSignalStrength() {
            return (bitField0_ & 0x00000008) != 0;
        }
        /**
         * <code>optional int32 signal_strength = 4;</code>
         * @return The signalStrength.
         */
        @Override
        public int getSignalStrength() {
            return signalStrength_;
        }

        private static final ScannedAccessPoint DEFAULT_INSTANCE;

        /**
         * Presence bits: 0x1 ssid, 0x2 security_type, 0x4 mac_address, 0x8 signal_strength.
         * Writing, sizing, equality and hashing test these bits, not the field values.
         */
        private int bitField0_;
        private byte memoizedIsInitialized;

        /**
         * Returns whatever form ssid_ currently holds, String or ByteString, without decoding it.
         */
        public static Object rawSsid(ScannedAccessPoint point) {
            return point.ssid_;
        }

        /**
         * These static setters write private fields of an existing instance so the builder can
         * fill in a new result. They do not reset the memoized size or hash code. Call them only
         * before the message has been serialized or hashed.
         */
        public static void setBitField0(int bitField0_, ScannedAccessPoint point) {
            point.bitField0_ = bitField0_;
        }

        public static void setMacAddressField(ScannedAccessPoint point, ByteString macAddress_) {
            point.macAddress_ = macAddress_;
        }

        public static void setSecurityTypeField(int securityType_, ScannedAccessPoint point) {
            point.securityType_ = securityType_;
        }

        public static void setSignalStrengthField(int signalStrength_, ScannedAccessPoint point) {
            point.signalStrength_ = signalStrength_;
        }

        public static void setSsidField(ScannedAccessPoint point, Object ssid_) {
            point.ssid_ = ssid_;
        }

        public static ScannedAccessPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WifiSetup.getScannedAccessPointDescriptor();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasSsid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSecurityType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMacAddress()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ScannedAccessPoint();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return WifiSetup.getScannedAccessPointFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            ScannedAccessPoint.class, ScannedAccessPoint.Builder.class);
        }

        /**
         * Fields are written in ascending field-number order, and only when their presence bit is
         * set. Unknown fields read earlier are written last, so they survive a parse and write
         * round trip.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                // Accepts either form of ssid_. A String is encoded as UTF-8, and a ByteString
                // goes out unchanged.
                GeneratedMessage.writeString(output, 1, ssid_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeEnum(2, securityType_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeBytes(3, macAddress_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeInt32(4, signalStrength_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * The total is cached in memoizedSize, where -1 means not yet computed. It must count
         * exactly what writeTo emits. For example, a negative int32 such as -60 is sign-extended
         * to a 10-byte varint, so field 4 costs 1 tag byte plus 10 bytes, 11 in all.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += GeneratedMessage.computeStringSize(1, ssid_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeEnumSize(2, securityType_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                        .computeBytesSize(3, macAddress_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += CodedOutputStream
                        .computeInt32Size(4, signalStrength_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ScannedAccessPoint)) {
                // A non-ScannedAccessPoint argument is handed to the superclass comparison rather
                // than rejected here.
                return super.equals(obj);
            }
            ScannedAccessPoint other = (ScannedAccessPoint) obj;

            // Presence is compared before value. An unset field and a field explicitly set to its
            // default value are unequal.
            if (hasSsid() != other.hasSsid()) return false;
            if (hasSsid()) {
                if (!getSsid()
                        .equals(other.getSsid())) return false;
            }
            if (hasSecurityType() != other.hasSecurityType()) return false;
            if (hasSecurityType()) {
                // Compared as raw numbers, so two different unrecognized numbers would not be
                // treated as equal even though both read back as OPEN.
                if (securityType_ != other.securityType_) return false;
            }
            if (hasMacAddress() != other.hasMacAddress()) return false;
            if (hasMacAddress()) {
                if (!getMacAddress()
                        .equals(other.getMacAddress())) return false;
            }
            if (hasSignalStrength() != other.hasSignalStrength()) return false;
            if (hasSignalStrength()) {
                if (getSignalStrength()
                        != other.getSignalStrength()) return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed. A hash that truly works out to 0 is simply recomputed on
            // each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The field number is mixed in with factor 37 and the value with 53, and only for set
            // fields. The result is consistent with equals: presence and values decide both.
            int hash = getDescriptor().hashCode() + 779;
            if (hasSsid()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getSsid().hashCode();
            }
            if (hasSecurityType()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + securityType_;
            }
            if (hasMacAddress()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getMacAddress().hashCode();
            }
            if (hasSignalStrength()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getSignalStrength();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        static {
            DEFAULT_INSTANCE = new ScannedAccessPoint();
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ScannedAccessPointOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return WifiSetup.getScannedAccessPointDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return WifiSetup.getScannedAccessPointFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                ScannedAccessPoint.class, ScannedAccessPoint.Builder.class);
            }

            private int bitField0_;

            /**
             * The int parameter is ignored. It only gives callers outside the class a way to reach
             * the private constructor.
             */
            public Builder(int unused) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
                this(parent);
            }

            private Builder() {}

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            /**
             * Resets every value and presence bit to match a fresh builder, and returns the
             * builder for chaining.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                ssid_ = "";
                securityType_ = 0;
                macAddress_ = ByteString.EMPTY;
                signalStrength_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return WifiSetup.getScannedAccessPointDescriptor();
            }

            @Override
            public ScannedAccessPoint getDefaultInstanceForType() {
                return ScannedAccessPoint.getDefaultInstance();
            }

            @Override
            public ScannedAccessPoint build() {
                // build rejects a result that fails isInitialized. Use buildPartial to get a
                // message with required fields missing.
                ScannedAccessPoint result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ScannedAccessPoint buildPartial() {
                ScannedAccessPoint result = new ScannedAccessPoint(this);
                // When no presence bit is set, nothing is copied, so the result keeps its own
                // default field values.
                if (bitField0_ != 0) { buildPartial0(result); }
                onBuilt();
                return result;
            }

            /**
             * Copies only the fields whose bits are set. It ORs their bits into the result's
             * existing mask rather than replacing it.
             */
            private void buildPartial0(ScannedAccessPoint result) {
                int fromBitField0 = bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 0x00000001) != 0) {
                    ScannedAccessPoint.setSsidField(result, ssid_);
                    toBitField0 |= 0x00000001;
                }
                if ((fromBitField0 & 0x00000002) != 0) {
                    ScannedAccessPoint.setSecurityTypeField(securityType_, result);
                    toBitField0 |= 0x00000002;
                }
                if ((fromBitField0 & 0x00000004) != 0) {
                    ScannedAccessPoint.setMacAddressField(result, macAddress_);
                    toBitField0 |= 0x00000004;
                }
                if ((fromBitField0 & 0x00000008) != 0) {
                    ScannedAccessPoint.setSignalStrengthField(signalStrength_, result);
                    toBitField0 |= 0x00000008;
                }
                ScannedAccessPoint.setBitField0(ScannedAccessPoint.getBitField0(result) | toBitField0, result);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public final Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            @Override
            public final Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
            @Override
            public Builder mergeFrom(Message other) {
                // Another message type falls back to the generic descriptor-based merge.
                if (other instanceof ScannedAccessPoint) {
                    return this.mergeFrom((ScannedAccessPoint)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ScannedAccessPoint other) {
                // Merging the default instance can add nothing, so it returns early without firing
                // onChanged.
                if (other == ScannedAccessPoint.getDefaultInstance()) {
                    return this;
                }
                // ssid is copied in whichever form the source holds, which avoids a UTF-8 decode.
                // Set fields in the source overwrite this builder's values, and unset ones leave
                // them alone.
                if (other.hasSsid()) {
                    ssid_ = other.ssid_;
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.hasSecurityType()) {
                    // This copies the resolved enum. The source cannot hold an unrecognized number
                    // with its bit set, because parsing diverts such numbers to unknown fields.
                    setSecurityType(other.getSecurityType());
                }
                if (other.hasMacAddress()) {
                    setMacAddress(other.getMacAddress());
                }
                if (other.hasSignalStrength()) {
                    setSignalStrength(other.getSignalStrength());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * ssid, security_type and mac_address are required, and signal_strength is optional.
             * This checks presence only, so an empty ssid or mac still counts.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasSsid()) {
                    return false;
                }
                if (!hasSecurityType()) {
                    return false;
                }
                if (!hasMacAddress()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    // A null registry is refused up front. Callers with no extensions must pass an
                    // empty registry.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            // Each tag is the field number shifted left by 3, ORed with the wire
                            // type. So 10 = 1<<3|2 (ssid, length-delimited), 16 = 2<<3|0
                            // (security_type, varint), 26 = 3<<3|2 (mac_address) and 32 = 4<<3|0
                            // (signal_strength). Tag 0 marks the end of input. A repeated field
                            // overwrites the earlier value: the last one wins.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Stored as raw bytes. Decoding is put off until getSsid, so
                                    // invalid UTF-8 does not fail the parse.
                                    ssid_ = input.readBytes();
                                    bitField0_ |= 0x00000001;
                                    break;
                                } // case 10
                                case 16: {
                                    int tmpRaw = input.readEnum();
                                    SecurityType tmpValue =
                                            SecurityType.forNumber(tmpRaw);
                                    // An unrecognized enum number is kept as an unknown varint
                                    // field 2 and the presence bit stays clear. The builder then
                                    // fails isInitialized, but the number is still written back
                                    // out with the unknown fields.
                                    if (tmpValue == null) {
                                        mergeUnknownVarintField(2, tmpRaw);
                                    } else {
                                        securityType_ = tmpRaw;
                                        bitField0_ |= 0x00000002;
                                    }
                                    break;
                                } // case 16
                                case 26: {
                                    macAddress_ = input.readBytes();
                                    bitField0_ |= 0x00000004;
                                    break;
                                } // case 26
                                case 32: {
                                    signalStrength_ = input.readInt32();
                                    bitField0_ |= 0x00000008;
                                    break;
                                } // case 32
                                default: {
                                    // Any other tag is kept as an unknown field. A false return
                                    // means an end-group tag, which ends this message.
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (InvalidProtocolBufferException e) {
                        // Errors surface as the underlying IOException where there is one.
                        throw e.unwrapIOException();
                    } finally {
                        // Runs even when parsing fails, so listeners see the fields that were read
                        // before the error.
                        onChanged();
                    } // finally
                    return this;
                } catch (Throwable undeclared) {
                    // checked exceptions pass through without being declared
                    throw sneakyRethrow(undeclared);
                }
            }

            private Object ssid_ = "";
            /**
             * <code>required string ssid = 1;</code>
             * @return Whether the ssid field is set.
             */
            public boolean hasSsid() {
                return (bitField0_ & 0x00000001) != 0;
            }
            /**
             * <code>required string ssid = 1;</code>
             * @return The ssid.
             */
            public String getSsid() {
                Object ref = ssid_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (com.google.protobuf.ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        ssid_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>required string ssid = 1;</code>
             * @return The bytes for ssid.
             */
            public ByteString
            getSsidBytes() {
                Object ref = ssid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    ssid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>required string ssid = 1;</code>
             * @param value The ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsid(
                    String value
            ) {
                // Null is refused. Use clearSsid to unset the field.
                if (value == null) { throw new NullPointerException(); }
                ssid_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }
            /**
             * <code>required string ssid = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearSsid() {
                // Resets to the default instance's ssid and clears the presence bit.
                ssid_ = getDefaultInstance().getSsid();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }
            /**
             * <code>required string ssid = 1;</code>
             * @param value The bytes for ssid to set.
             * @return This builder for chaining.
             */
            public Builder setSsidBytes(
                    ByteString value
            ) {
                // The bytes are stored as given, without UTF-8 validation. Invalid sequences
                // surface only as a lossy getSsid result.
                if (value == null) { throw new NullPointerException(); }
                ssid_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private int securityType_ = 0;
            /**
             * <code>required SecurityType security_type = 2;</code>
             * @return Whether the securityType field is set.
             */
            @Override public boolean hasSecurityType() {
                return (bitField0_ & 0x00000002) != 0;
            }
            /**
             * <code>required SecurityType security_type = 2;</code>
             * @return The securityType.
             */
            @Override
            public SecurityType getSecurityType() {
                SecurityType result = SecurityType.forNumber(securityType_);
                return result == null ? SecurityType.OPEN : result;
            }
            /**
             * <code>required SecurityType security_type = 2;</code>
             * @param value The securityType to set.
             * @return This builder for chaining.
             */
            public Builder setSecurityType(SecurityType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Only the enum's number is stored, so getSecurityType re-resolves it on every
                // read.
                bitField0_ |= 0x00000002;
                securityType_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>required SecurityType security_type = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearSecurityType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                securityType_ = 0;
                onChanged();
                return this;
            }

            private ByteString macAddress_ = ByteString.EMPTY;
            /**
             * <code>required bytes mac_address = 3;</code>
             * @return Whether the macAddress field is set.
             */
            @Override
            public boolean hasMacAddress() {
                return (bitField0_ & 0x00000004) != 0;
            }
            /**
             * <code>required bytes mac_address = 3;</code>
             * @return The macAddress.
             */
            @Override
            public ByteString getMacAddress() {
                return macAddress_;
            }
            /**
             * <code>required bytes mac_address = 3;</code>
             * @param value The macAddress to set.
             * @return This builder for chaining.
             */
            public Builder setMacAddress(ByteString value) {
                if (value == null) { throw new NullPointerException(); }
                macAddress_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }
            /**
             * <code>required bytes mac_address = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearMacAddress() {
                bitField0_ = (bitField0_ & ~0x00000004);
                macAddress_ = getDefaultInstance().getMacAddress();
                onChanged();
                return this;
            }

            private int signalStrength_ ;
            /**
             * <code>optional int32 signal_strength = 4;</code>
             * @return Whether the signalStrength field is set.
             */
            @Override
            public boolean hasSignalStrength() {
                return (bitField0_ & 0x00000008) != 0;
            }
            /**
             * <code>optional int32 signal_strength = 4;</code>
             * @return The signalStrength.
             */
            @Override
            public int getSignalStrength() {
                return signalStrength_;
            }
            /**
             * <code>optional int32 signal_strength = 4;</code>
             * @param value The signalStrength to set.
             * @return This builder for chaining.
             */
            public Builder setSignalStrength(int value) {

                // Any int32 is accepted with no range check.
                signalStrength_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }
            /**
             * <code>optional int32 signal_strength = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearSignalStrength() {
                bitField0_ = (bitField0_ & ~0x00000008);
                signalStrength_ = 0;
                onChanged();
                return this;
            }

            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        public static Parser<ScannedAccessPoint> parser() {
            return PARSER;
        }

        @Override
        public Parser<ScannedAccessPoint> getParserForType() {
            return PARSER;
        }

    }

    public interface OAuthCredentialsOrBuilder extends MessageOrBuilder {
        String getConsumerKey();

        ByteString getConsumerKeyBytes();

        String getConsumerSecret();

        ByteString getConsumerSecretBytes();

        String getOauthToken();

        ByteString getOauthTokenBytes();

        String getOauthSecret();

        ByteString getOauthSecretBytes();

        boolean hasConsumerKey();

        boolean hasConsumerSecret();

        boolean hasOauthToken();

        boolean hasOauthSecret();
    }

    public static final class OAuthCredentials
            extends GeneratedMessageV3
            implements OAuthCredentialsOrBuilder {

        /**
         * serialVersionUID is fixed at 0 for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;

        private static final OAuthCredentials DEFAULT_INSTANCE = new OAuthCredentials();
        /**
         * The *_FIELD_NUMBER constants are the wire field numbers. Changing one breaks
         * compatibility with data already encoded.
         */
        public static final int CONSUMER_KEY_FIELD_NUMBER = 1;

        private volatile Object consumerKey_ = "";

        public static final int CONSUMER_SECRET_FIELD_NUMBER = 2;

        private volatile Object consumerSecret_ = "";

        public static final int OAUTH_TOKEN_FIELD_NUMBER = 3;

        private volatile Object oauthToken_ = "";

        public static final int OAUTH_SECRET_FIELD_NUMBER = 4;

        private volatile Object oauthSecret_ = "";

        /**
         * -1 means the required-field check has not run yet.
         */
        private byte memoizedIsInitialized = -1;

        // bit_field
        private int bitField0_;

        @Deprecated
        public static final Parser<OAuthCredentials> PARSER = new AbstractParser<OAuthCredentials>() {
            @Override
            public OAuthCredentials parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // A missing required field is reported as an InvalidProtocolBufferException,
                    // like any other parse error.
                    throw e.asInvalidProtocolBufferException()
                            .setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public OAuthCredentials(OAuthCredentials.Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private OAuthCredentials(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts from the default instance, and toBuilder gives a fresh empty builder for that
         * instance.
         */
        public static OAuthCredentials.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies every set field of the given message into a new builder.
         */
        public static OAuthCredentials.Builder newBuilder(OAuthCredentials credentials) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(credentials);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes. In the protobuf library, a
         * stream that is already at its end yields null instead of throwing.
         */
        public static OAuthCredentials parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, stream);
        }

        public static OAuthCredentials parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static OAuthCredentials parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static OAuthCredentials parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, lite);
        }

        public static OAuthCredentials parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string);
        }

        public static OAuthCredentials parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string, lite);
        }

        /**
         * Uses no extension registry, so any extension fields end up among the unknown fields.
         */
        public static OAuthCredentials parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        @Override
        public OAuthCredentials getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public OAuthCredentials.Builder toBuilder() {
            // The default instance holds nothing to copy, so it skips the merge. Any other
            // instance is copied field by field into a new builder.
            return this == DEFAULT_INSTANCE ? new OAuthCredentials.Builder(0)
                    : new OAuthCredentials.Builder(0).mergeFrom(this);
        }

        @Override
        public OAuthCredentials.Builder newBuilderForType() {
            return newBuilder();
        }
    }

}
