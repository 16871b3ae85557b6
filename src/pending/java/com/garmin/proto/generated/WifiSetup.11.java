package com.garmin.proto.generated;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Outer holder for the generated message and enum types. Descriptors for all of them come from the
 * single file descriptor returned by getDescriptor.
 */
public final class WifiSetup {

    /**
     * Message with four required string fields. Each field is held either as a String or as a
     * ByteString; bitField0_ records which fields are present.
     */
    public static final class OAuthCredentials extends GeneratedMessageV3 implements OAuthCredentialsOrBuilder {
        private int bitField0_;
        /**
         * Volatile because the getters may swap the stored object between String and ByteString
         * after construction.
         */
        private volatile Object consumerKey_ = "";
        private volatile Object consumerSecret_ = "";
        private volatile Object oauthToken_ = "";
        private volatile Object oauthSecret_ = "";

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements OAuthCredentialsOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return getOAuthCredentialsDescriptor();
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return getOAuthCredentialsFieldAccessorTable().ensureFieldAccessorsInitialized(OAuthCredentials.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            /**
             * All four fields are required: each must have its presence bit set, even if its value
             * is an empty string.
             */
            public final boolean isInitialized() {
                if (!hasConsumerKey()) {
                    return false;
                }
                if (!hasConsumerSecret()) {
                    return false;
                }
                if (!hasOauthToken()) {
                    return false;
                }
                if (!hasOauthSecret()) {
                    return false;
                }
                return true;
            }

            /**
             * Resets all four fields to empty strings and clears every presence bit, so
             * isInitialized is false until all four are set again.
             */
            public Builder clear() {
                super.clear();
                consumerKey_ = "";
                consumerSecret_ = "";
                oauthToken_ = "";
                oauthSecret_ = "";
                bitField0_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return getOAuthCredentialsDescriptor();
            }

            public OAuthCredentials getDefaultInstanceForType() {
                return OAuthCredentials.getDefaultInstance();
            }

            /**
             * Throws if any of the four required fields was never set. Use buildPartial to get a
             * message regardless.
             */
            public OAuthCredentials build() {
                OAuthCredentials result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * When no presence bit is set, nothing is copied and the result keeps its empty-string
             * defaults with no fields marked present.
             */
            public OAuthCredentials buildPartial() {
                OAuthCredentials result = new OAuthCredentials(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Copies only the fields whose presence bits are set, then ORs the bits into the
             * result's mask rather than replacing it, so bits already set on the result are kept.
             */
            private void buildPartial0(OAuthCredentials result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                // Presence bits: 0x1 consumer key, 0x2 consumer secret, 0x4 OAuth token, 0x8 OAuth
                // secret. Setters, clearers, the parser and has-methods must all use the same
                // mapping.
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    OAuthCredentials.setConsumerKeyRaw(result, consumerKey_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    OAuthCredentials.setConsumerSecretRaw(result, consumerSecret_);
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    OAuthCredentials.setOauthTokenRaw(result, oauthToken_);
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    OAuthCredentials.setOauthSecretRaw(result, oauthSecret_);
                    to_bitField0_ |= 0x00000008;
                }
                OAuthCredentials.setBitField0(result, OAuthCredentials.getBitField0(result) | to_bitField0_);
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Messages of another type are merged field by field through the descriptor by the
             * superclass.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof OAuthCredentials) {
                    return mergeFrom((OAuthCredentials) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the shared default instance is a no-op. Otherwise only fields present in
             * other overwrite this builder; absent fields leave current values as they are.
             */
            public Builder mergeFrom(OAuthCredentials other) {
                if (other == OAuthCredentials.getDefaultInstance())
                    return this;
                if (other.hasConsumerKey()) {
                    // Takes the stored object as is, String or ByteString, so no UTF-8 conversion
                    // happens during a merge.
                    consumerKey_ = OAuthCredentials.getConsumerKeyRaw(other);
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.hasConsumerSecret()) {
                    consumerSecret_ = OAuthCredentials.getConsumerSecretRaw(other);
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (other.hasOauthToken()) {
                    oauthToken_ = OAuthCredentials.getOauthTokenRaw(other);
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                if (other.hasOauthSecret()) {
                    oauthSecret_ = OAuthCredentials.getOauthSecretRaw(other);
                    bitField0_ |= 0x00000008;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Reads fields until tag 0, which marks the end of input. Each tag is the field number
             * shifted left three bits, ORed with wire type 2 (length-delimited): field 1 gives
             * 1<<3|2 = 10, and fields 2, 3 and 4 give 18, 26 and 34. A field that repeats in the
             * stream overwrites the earlier value, so the last occurrence wins.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // A null registry is rejected up front rather than only when an unknown field
                // first needs it.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                {
                                    consumerKey_ = input.readBytes();
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                            case 18:
                                {
                                    consumerSecret_ = input.readBytes();
                                    bitField0_ |= 0x00000002;
                                    break;
                                }
                            case 26:
                                {
                                    oauthToken_ = input.readBytes();
                                    bitField0_ |= 0x00000004;
                                    break;
                                }
                            case 34:
                                {
                                    oauthSecret_ = input.readBytes();
                                    bitField0_ |= 0x00000008;
                                    break;
                                }
                            default:
                                {
                                    // Any other tag is kept as an unknown field or matched against
                                    // the registry. A false return means an end-group tag was
                                    // read, which also ends this message.
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing throws, so fields read before the error stay set in
                    // the builder and listeners are still notified.
                    onChanged();
                }
                return this;
            }

            /**
             * Presence mask for the builder, using the same bit layout as the message.
             */
            private int bitField0_;

            private Object consumerKey_ = "";

            public boolean hasConsumerKey() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * The field holds either a String or the raw ByteString from parsing. The decoded
             * String replaces the bytes only if they are valid UTF-8. Otherwise the bytes are
             * kept, so serializing again writes them back unchanged, while callers get a decoded
             * copy.
             */
            public String getConsumerKey() {
                Object ref = consumerKey_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        consumerKey_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Caches the UTF-8 encoding in place of the String, so repeated serialization does not
             * re-encode.
             */
            public ByteString getConsumerKeyBytes() {
                Object ref = consumerKey_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    consumerKey_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; an empty string is accepted and counts as present.
             */
            public Builder setConsumerKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                consumerKey_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Restores the default value and clears the presence bit, so hasConsumerKey returns
             * false afterwards. Setting an empty string instead would leave it present.
             */
            public Builder clearConsumerKey() {
                consumerKey_ = getDefaultInstance().getConsumerKey();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without checking UTF-8. getConsumerKey will decode them but will
             * only cache the String when they are valid.
             */
            public Builder setConsumerKeyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                consumerKey_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            private Object consumerSecret_ = "";

            public boolean hasConsumerSecret() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public String getConsumerSecret() {
                Object ref = consumerSecret_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        consumerSecret_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getConsumerSecretBytes() {
                Object ref = consumerSecret_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    consumerSecret_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setConsumerSecret(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                consumerSecret_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            public Builder clearConsumerSecret() {
                consumerSecret_ = getDefaultInstance().getConsumerSecret();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            public Builder setConsumerSecretBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                consumerSecret_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            private Object oauthToken_ = "";

            public boolean hasOauthToken() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            public String getOauthToken() {
                Object ref = oauthToken_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        oauthToken_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOauthTokenBytes() {
                Object ref = oauthToken_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    oauthToken_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setOauthToken(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                oauthToken_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            public Builder clearOauthToken() {
                oauthToken_ = getDefaultInstance().getOauthToken();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            public Builder setOauthTokenBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                oauthToken_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            private Object oauthSecret_ = "";

            public boolean hasOauthSecret() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            public String getOauthSecret() {
                Object ref = oauthSecret_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        oauthSecret_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getOauthSecretBytes() {
                Object ref = oauthSecret_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    oauthSecret_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setOauthSecret(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                oauthSecret_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            public Builder clearOauthSecret() {
                oauthSecret_ = getDefaultInstance().getOauthSecret();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
                return this;
            }

            public Builder setOauthSecretBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                oauthSecret_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }
        }
    }

    public interface OAuthCredentialsOrBuilder extends MessageOrBuilder {
        boolean hasConsumerKey();

        String getConsumerKey();

        ByteString getConsumerKeyBytes();

        boolean hasConsumerSecret();

        String getConsumerSecret();

        ByteString getConsumerSecretBytes();

        boolean hasOauthToken();

        String getOauthToken();

        ByteString getOauthTokenBytes();

        boolean hasOauthSecret();

        String getOauthSecret();

        ByteString getOauthSecretBytes();
    }

    /**
     * Values are fixed by the wire format: the number, not the ordinal, is what gets serialized.
     */
    public enum ServerCredentialType implements ProtocolMessageEnum {
        NONE(0),
        CONNECT_OAUTH1(1);

        public static final int CONNECT_OAUTH1_VALUE = 1;
        public static final int NONE_VALUE = 0;
        /**
         * Used by the runtime to turn a parsed number into a constant. Unknown numbers yield null.
         */
        private static final Internal.EnumLiteMap<ServerCredentialType> internalValueMap = new Internal.EnumLiteMap<ServerCredentialType>() {
            public ServerCredentialType findValueByNumber(int number) {
                return ServerCredentialType.forNumber(number);
            }
        };
        private static final ServerCredentialType[] VALUES = values();
        private final int value;

        /**
         * Same as forNumber, including the null result for unknown numbers.
         */
        @Deprecated
        public static ServerCredentialType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps through the descriptor index, which relies on constant declaration order matching
         * the descriptor's value order.
         */
        public static ServerCredentialType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        ServerCredentialType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 0 or 1, for example a value added by a newer
         * peer; callers must handle null.
         */
        public static ServerCredentialType forNumber(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return CONNECT_OAUTH1;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Index 3 is this enum's position among the file's top-level enums. The index differs
            // from the order of declarations in this class and must match the file descriptor.
            return WifiSetup.getDescriptor().getEnumTypes().get(3);
        }

        public static Internal.EnumLiteMap<ServerCredentialType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // Uses ordinal(), so reordering the constants would return the wrong descriptor.
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Four locations numbered 0 through 3. PRODUCTION is 0, so it is what a field of this type
     * reads as when unset.
     */
    public enum GcsLocationType implements ProtocolMessageEnum {
        PRODUCTION(0),
        CHINA(1),
        TEST(2),
        STAGE(3);

        public static final int CHINA_VALUE = 1;
        public static final int PRODUCTION_VALUE = 0;
        public static final int STAGE_VALUE = 3;
        public static final int TEST_VALUE = 2;
        private static final Internal.EnumLiteMap<GcsLocationType> internalValueMap = new Internal.EnumLiteMap<GcsLocationType>() {
            public GcsLocationType findValueByNumber(int number) {
                return GcsLocationType.forNumber(number);
            }
        };
        private static final GcsLocationType[] VALUES = values();
        private final int value;

        @Deprecated
        public static GcsLocationType valueOf(int value) {
            return forNumber(value);
        }

        public static GcsLocationType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        GcsLocationType(int value) {
            this.value = value;
        }

        /**
         * Returns null outside 0 to 3.
         */
        public static GcsLocationType forNumber(int value) {
            switch (value) {
                case 0:
                    return PRODUCTION;
                case 1:
                    return CHINA;
                case 2:
                    return TEST;
                case 3:
                    return STAGE;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Index 2 among the file's top-level enums.
            return WifiSetup.getDescriptor().getEnumTypes().get(2);
        }

        public static Internal.EnumLiteMap<GcsLocationType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * Unknown is 0 and is therefore what an unset status reads as, not a reported outcome.
     */
    public enum StatusType implements ProtocolMessageEnum {
        Unknown(0),
        ConnectionSuccess(1),
        InvalidCredentials(2),
        NotFound(3),
        NoDHCP(4),
        NoInternet(5),
        CaptivePortal(6);

        public static final int CaptivePortal_VALUE = 6;
        public static final int ConnectionSuccess_VALUE = 1;
        public static final int InvalidCredentials_VALUE = 2;
        public static final int NoDHCP_VALUE = 4;
        public static final int NoInternet_VALUE = 5;
        public static final int NotFound_VALUE = 3;
        public static final int Unknown_VALUE = 0;
        private static final Internal.EnumLiteMap<StatusType> internalValueMap = new Internal.EnumLiteMap<StatusType>() {
            public StatusType findValueByNumber(int number) {
                return StatusType.forNumber(number);
            }
        };
        private static final StatusType[] VALUES = values();
        private final int value;

        @Deprecated
        public static StatusType valueOf(int value) {
            return forNumber(value);
        }

        public static StatusType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        StatusType(int value) {
            this.value = value;
        }

        /**
         * Returns null outside 0 to 6, so a status added later by the other side decodes to null
         * here, not to Unknown.
         */
        public static StatusType forNumber(int value) {
            switch (value) {
                case 0:
                    return Unknown;
                case 1:
                    return ConnectionSuccess;
                case 2:
                    return InvalidCredentials;
                case 3:
                    return NotFound;
                case 4:
                    return NoDHCP;
                case 5:
                    return NoInternet;
                case 6:
                    return CaptivePortal;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Index 1 among the file's top-level enums.
            return WifiSetup.getDescriptor().getEnumTypes().get(1);
        }

        public static Internal.EnumLiteMap<StatusType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
    }

    /**
     * OPEN is 0, the value an unset field of this type reads as.
     */
    public enum SecurityType implements ProtocolMessageEnum {
        OPEN(0),
        WEP(1),
        WPA(2),
        WPA2(3);

        public static final int OPEN_VALUE = 0;
        public static final int WEP_VALUE = 1;
        public static final int WPA2_VALUE = 3;
        public static final int WPA_VALUE = 2;
        private static final Internal.EnumLiteMap<SecurityType> internalValueMap = new Internal.EnumLiteMap<SecurityType>() {
            public SecurityType findValueByNumber(int number) {
                return SecurityType.forNumber(number);
            }
        };
        private static final SecurityType[] VALUES = values();
        private final int value;

        @Deprecated
        public static SecurityType valueOf(int value) {
            return forNumber(value);
        }

        public static SecurityType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        SecurityType(int value) {
            this.value = value;
        }

        /**
         * Returns null outside 0 to 3.
         */
        public static SecurityType forNumber(int value) {
            switch (value) {
                case 0:
                    return OPEN;
                case 1:
                    return WEP;
                case 2:
                    return WPA;
                case 3:
                    return WPA2;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Index 0 among the file's top-level enums. Each enum here has a hard-coded index, so
            // adding or moving an enum in the descriptor means updating every one of them.
            return WifiSetup.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<SecurityType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            return value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }
    }
}
