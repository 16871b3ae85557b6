package com.garmin.proto.generated;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class WifiSetup {

    public interface StoredAccessPointOrBuilder extends MessageOrBuilder {
        boolean getFavorite();

        ByteString getMacAddress();

        ByteString getPassword();

        boolean getPasswordIsHex();

        int getPasswordLen();

        StoredAccessPoint.SecurityType getSecurityType();

        String getSsid();

        ByteString getSsidBytes();

        StoredAccessPoint.StatusType getStatusType();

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

    public static final class StoredAccessPoint extends GeneratedMessageV3 implements StoredAccessPointOrBuilder {
        private static final StoredAccessPoint DEFAULT_INSTANCE = new StoredAccessPoint();
        private int bitField0_;
        private boolean favorite_ = false;
        private ByteString macAddress_;
        private byte memoizedIsInitialized;
        private ByteString password_;
        private boolean passwordIsHex_;
        private int passwordLen_;
        private int securityType_ = 0;
        /**
         * Holds either a String or a ByteString. The getters swap it to the form last asked for,
         * and volatile makes that swap visible to other threads. Both forms stand for the same
         * SSID.
         */
        private volatile Object ssid_ = "";
        private int statusType_;
        private int timestamp_ = 0;

        /**
         * The assign methods set only the value. bitField0_ is left as it is, so hasX(), writeTo,
         * equals and hashCode ignore a value assigned to a field whose bit is clear.
         */
        public static void assignPasswordIsHex(StoredAccessPoint point, boolean value) {
            point.passwordIsHex_ = value;
        }

        public static void assignPasswordLen(int value, StoredAccessPoint point) {
            point.passwordLen_ = value;
        }

        public static void assignPassword(StoredAccessPoint point, ByteString value) {
            point.password_ = value;
        }

        public static void assignSecurityType(int value, StoredAccessPoint point) {
            point.securityType_ = value;
        }

        public static void assignSsid(StoredAccessPoint point, Object value) {
            point.ssid_ = value;
        }

        public static void assignStatusType(int value, StoredAccessPoint point) {
            point.statusType_ = value;
        }

        public static void assignTimestamp(int value, StoredAccessPoint point) {
            point.timestamp_ = value;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            // Used by the protobuf runtime to create fresh empty instances. Each call returns a
            // new object, never DEFAULT_INSTANCE.
            return new StoredAccessPoint();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WifiSetup.getStoredAccessPointDescriptor();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the descriptor's fields to the accessor methods of this class and its Builder.
            // This is done lazily on first use.
            return WifiSetup.getStoredAccessPointFieldAccessorTable().ensureFieldAccessorsInitialized(StoredAccessPoint.class, Builder.class);
        }

        /**
         * A single shared empty instance, so callers must not change it through the assign
         * methods.
         */
        public static StoredAccessPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StoredAccessPoint> parser() {
            return PARSER;
        }

        @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.AbstractMessageLite, com.google.protobuf.MessageLite, com.google.protobuf.Message
        public Parser<StoredAccessPoint> getParserForType() {
            return PARSER;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasSsid() {
            // Presence bits follow field numbers: field n uses bit 2^(n-1), so ssid (1) is 1,
            // securityType (2) is 2, and statusType (9) is 256. writeTo, getSerializedSize, equals
            // and hashCode all test these same bits.
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public String getSsid() {
            Object ref = this.ssid_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the raw
            // bytes stay in place, so getSsidBytes and writeTo still see the original bytes rather
            // than a lossy decoding.
            if (bs.isValidUtf8()) {
                this.ssid_ = s;
            }
            return s;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public ByteString getSsidBytes() {
            Object ref = this.ssid_;
            if (ref instanceof String) {
                // Encodes once and caches the bytes, so later serialization does not re-encode the
                // string.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ssid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasSecurityType() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public SecurityType getSecurityType() {
            // forNumber gives null for a number with no constant, and OPEN is returned in that
            // case. The raw number stays in securityType_, and that raw number is what writeTo,
            // equals and hashCode use.
            SecurityType result = SecurityType.forNumber(this.securityType_);
            return result == null ? SecurityType.OPEN : result;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasFavorite() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean getFavorite() {
            return this.favorite_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasTimestamp() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public int getTimestamp() {
            return this.timestamp_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasPassword() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public ByteString getPassword() {
            return this.password_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasMacAddress() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public ByteString getMacAddress() {
            return this.macAddress_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasPasswordLen() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public int getPasswordLen() {
            return this.passwordLen_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasPasswordIsHex() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean getPasswordIsHex() {
            return this.passwordIsHex_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public boolean hasStatusType() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.StoredAccessPointOrBuilder
        public StatusType getStatusType() {
            StatusType result = StatusType.forNumber(this.statusType_);
            // An unrecognised raw number reads as Unknown. The stored number itself is kept
            // unchanged.
            return result == null ? StatusType.Unknown : result;
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.AbstractMessageLite
        public final boolean isInitialized() {
            // 1 and 0 are cached answers. Any other value means the required-field checks have not
            // run yet.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            // ssid, securityType, passwordLen and passwordIsHex must all be present. favorite,
            // timestamp, password, macAddress and statusType are optional.
            if (!hasSsid()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSecurityType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPasswordLen()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPasswordIsHex()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override // com.google.protobuf.MessageLite, com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageV3
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in field-number order and only when their presence bit is set.
            // getSerializedSize must follow the same rules, or the computed size will not match
            // the bytes written.
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessage.writeString(output, 1, this.ssid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeEnum(2, this.securityType_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeBool(3, this.favorite_);
            }
            if ((this.bitField0_ & 8) != 0) {
                // Written as uint32, so a negative int takes a 5-byte varint. For example, -1 is
                // encoded as 4294967295.
                output.writeUInt32(4, this.timestamp_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeBytes(5, this.password_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeBytes(6, this.macAddress_);
            }
            if ((this.bitField0_ & 64) != 0) {
                // int32 sign-extends negatives to 64 bits. passwordLen = -1 therefore costs 10
                // varint bytes plus 1 tag byte, while 8 costs 2 bytes in total.
                output.writeInt32(7, this.passwordLen_);
            }
            if ((this.bitField0_ & 128) != 0) {
                output.writeBool(8, this.passwordIsHex_);
            }
            if ((this.bitField0_ & 256) != 0) {
                output.writeEnum(9, this.statusType_);
            }
            // Unknown fields are appended last, so fields this class does not declare survive a
            // parse and re-serialize cycle.
            getUnknownFields().writeTo(output);
        }

        @Override // com.google.protobuf.MessageLite, com.google.protobuf.AbstractMessageLite
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. After the first call the cached value
            // is returned even if a field is changed later, for example through the assign
            // methods.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + GeneratedMessage.computeStringSize(1, this.ssid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeEnumSize(2, this.securityType_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeBoolSize(3, this.favorite_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeUInt32Size(4, this.timestamp_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size2 += CodedOutputStream.computeBytesSize(5, this.password_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size2 += CodedOutputStream.computeBytesSize(6, this.macAddress_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size2 += CodedOutputStream.computeInt32Size(7, this.passwordLen_);
            }
            if ((this.bitField0_ & 128) != 0) {
                size2 += CodedOutputStream.computeBoolSize(8, this.passwordIsHex_);
            }
            if ((this.bitField0_ & 256) != 0) {
                size2 += CodedOutputStream.computeEnumSize(9, this.statusType_);
            }
            // Unknown fields count toward the size because writeTo emits them too.
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override // com.google.protobuf.AbstractMessage, java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StoredAccessPoint)) {
                // Objects of any other type are left to the superclass comparison.
                return super.equals(obj);
            }
            StoredAccessPoint other = (StoredAccessPoint) obj;
            // For each field, presence must match first, and values are compared only when the
            // field is present. An unset field with a leftover value still equals an unset field
            // with none.
            if (hasSsid() != other.hasSsid()) {
                return false;
            }
            if ((hasSsid() && !getSsid().equals(other.getSsid())) || hasSecurityType() != other.hasSecurityType()) {
                return false;
            }
            // The enums are compared by raw number, not through the getters. Two different
            // unrecognised numbers are therefore unequal, even though both getters return OPEN.
            if ((hasSecurityType() && this.securityType_ != other.securityType_) || hasFavorite() != other.hasFavorite()) {
                return false;
            }
            if ((hasFavorite() && getFavorite() != other.getFavorite()) || hasTimestamp() != other.hasTimestamp()) {
                return false;
            }
            if ((hasTimestamp() && getTimestamp() != other.getTimestamp()) || hasPassword() != other.hasPassword()) {
                return false;
            }
            if ((hasPassword() && !getPassword().equals(other.getPassword())) || hasMacAddress() != other.hasMacAddress()) {
                return false;
            }
            if ((hasMacAddress() && !getMacAddress().equals(other.getMacAddress())) || hasPasswordLen() != other.hasPasswordLen()) {
                return false;
            }
            if ((hasPasswordLen() && getPasswordLen() != other.getPasswordLen()) || hasPasswordIsHex() != other.hasPasswordIsHex()) {
                return false;
            }
            if ((hasPasswordIsHex() && getPasswordIsHex() != other.getPasswordIsHex()) || hasStatusType() != other.hasStatusType()) {
                return false;
            }
            if ((!hasStatusType() || this.statusType_ == other.statusType_) && getUnknownFields().equals(other.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override // com.google.protobuf.AbstractMessage, java.lang.Object
        public int hashCode() {
            // 0 means not yet computed. A hash that really comes out as 0 is therefore
            // recalculated on every call.
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasSsid()) {
                // Each present field mixes in its field number (times 37) before its value (times
                // 53). This keeps the same value in different fields from hashing alike. Only
                // fields whose presence bit is set contribute, matching equals.
                hash = (((hash * 37) + 1) * 53) + getSsid().hashCode();
            }
            if (hasSecurityType()) {
                hash = (((hash * 37) + 2) * 53) + this.securityType_;
            }
            if (hasFavorite()) {
                hash = (((hash * 37) + 3) * 53) + Internal.hashBoolean(getFavorite());
            }
            if (hasTimestamp()) {
                hash = (((hash * 37) + 4) * 53) + getTimestamp();
            }
            if (hasPassword()) {
                hash = (((hash * 37) + 5) * 53) + getPassword().hashCode();
            }
            if (hasMacAddress()) {
                hash = (((hash * 37) + 6) * 53) + getMacAddress().hashCode();
            }
            if (hasPasswordLen()) {
                hash = (((hash * 37) + 7) * 53) + getPasswordLen();
            }
            if (hasPasswordIsHex()) {
                hash = (((hash * 37) + 8) * 53) + Internal.hashBoolean(getPasswordIsHex());
            }
            if (hasStatusType()) {
                hash = (((hash * 37) + 9) * 53) + this.statusType_;
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }
    }
}
