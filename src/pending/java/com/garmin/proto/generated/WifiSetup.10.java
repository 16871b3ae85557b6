package com.garmin.proto.generated;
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

import java.io.IOException;
import java.io.InputStream;

public final class WifiSetup {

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

    public static final class OAuthCredentials extends GeneratedMessageV3 implements
            OAuthCredentialsOrBuilder {
        /**
         * Shared empty message: every field is "" and no presence bit is set, so isInitialized is
         * false for it.
         */
        private static final WifiSetup.OAuthCredentials DEFAULT_INSTANCE = new WifiSetup.OAuthCredentials();
        /**
         * Presence bits: 1 consumerKey, 2 consumerSecret, 4 oauthToken, 8 oauthSecret, matching
         * field numbers 1 to 4. With all four set the value is 15.
         */
        private int bitField0_;
        /**
         * The string fields are volatile because the getters replace the stored form on read. A
         * thread sees either the String or the ByteString, never a half-set value.
         */
        private volatile java.lang.Object consumerKey_ = "";
        private volatile java.lang.Object consumerSecret_ = "";
        private volatile java.lang.Object oauthToken_ = "";
        private volatile java.lang.Object oauthSecret_ = "";
        private byte memoizedIsInitialized = -1;

        /**
         * The fields start as empty strings, so getters return "" rather than null for unset
         * fields. Use the has methods to tell unset apart from empty.
         */
        private OAuthCredentials() {
            this.consumerKey_ = "";
            this.consumerSecret_ = "";
            this.oauthToken_ = "";
            this.oauthSecret_ = "";
        }

        public java.lang.Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new WifiSetup.OAuthCredentials();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WifiSetup.getOAuthCredentialsDescriptor();
        }

        /**
         * Binds reflection accessors to this class and its Builder the first time they are used.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return WifiSetup.getOAuthCredentialsFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(WifiSetup.OAuthCredentials.class,
                            WifiSetup.OAuthCredentials.Builder.class);
        }

        // Static accessors to the message's private fields.
        public static int accessBitField0(OAuthCredentials credentials) {
            return credentials.bitField0_;
        }

        public static Object accessConsumerKey(OAuthCredentials credentials) {
            return credentials.consumerKey_;
        }

        public static Object accessConsumerSecret(OAuthCredentials credentials) {
            return credentials.consumerSecret_;
        }

        public static Object accessOauthSecret(OAuthCredentials credentials) {
            return credentials.oauthSecret_;
        }

        public static Object accessOauthToken(OAuthCredentials credentials) {
            return credentials.oauthToken_;
        }

        /**
         * These static writers bypass the builder and do not reset memoizedSize, memoizedHashCode
         * or memoizedIsInitialized. Change fields through them only before size, hash or
         * initialization are first computed, or the cached results go stale.
         */
        public static void assignBitField0(OAuthCredentials credentials, int bitField0_) {
            credentials.bitField0_ = bitField0_;
        }

        public static void assignConsumerKey(OAuthCredentials credentials, Object consumerKey_) {
            credentials.consumerKey_ = consumerKey_;
        }

        public static void assignConsumerSecret(OAuthCredentials credentials, Object consumerSecret_) {
            credentials.consumerSecret_ = consumerSecret_;
        }

        public static void assignOauthSecret(OAuthCredentials credentials, Object oauthSecret_) {
            credentials.oauthSecret_ = oauthSecret_;
        }

        public static void assignOauthToken(OAuthCredentials credentials, Object oauthToken_) {
            credentials.oauthToken_ = oauthToken_;
        }

        public boolean hasConsumerKey() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * A parsed field holds the raw ByteString; it is swapped for the decoded String only when
         * the bytes are valid UTF-8. Invalid bytes are decoded again on every call, so callers get
         * replacement characters while the original bytes stay in place for re-serialization.
         */
        public String getConsumerKey() {
            java.lang.Object ref = this.consumerKey_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.consumerKey_ = s;
                }

                return s;
            }
        }

        /**
         * Encodes a String value once and keeps the ByteString in its place, so later writes reuse
         * the bytes. A following getConsumerKey call decodes them back. Each field holds either
         * form, and both stand for the same value.
         */
        public com.google.protobuf.ByteString getConsumerKeyBytes() {
            java.lang.Object ref = this.consumerKey_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.consumerKey_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasConsumerSecret() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getConsumerSecret() {
            java.lang.Object ref = this.consumerSecret_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.consumerSecret_ = s;
                }

                return s;
            }
        }

        public com.google.protobuf.ByteString getConsumerSecretBytes() {
            java.lang.Object ref = this.consumerSecret_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.consumerSecret_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasOauthToken() {
            return (this.bitField0_ & 4) != 0;
        }

        public String getOauthToken() {
            java.lang.Object ref = this.oauthToken_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.oauthToken_ = s;
                }

                return s;
            }
        }

        public com.google.protobuf.ByteString getOauthTokenBytes() {
            java.lang.Object ref = this.oauthToken_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.oauthToken_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public boolean hasOauthSecret() {
            return (this.bitField0_ & 8) != 0;
        }

        public String getOauthSecret() {
            java.lang.Object ref = this.oauthSecret_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.oauthSecret_ = s;
                }

                return s;
            }
        }

        public com.google.protobuf.ByteString getOauthSecretBytes() {
            java.lang.Object ref = this.oauthSecret_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                this.oauthSecret_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * All four fields are required. Only the presence bits are checked, so a field set to an
         * empty string still counts as present. The result is cached in memoizedIsInitialized: -1
         * means not yet checked, 0 means missing fields, 1 means complete.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasConsumerKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasConsumerSecret()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasOauthToken()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasOauthSecret()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Only fields whose presence bit is set are written, in field-number order. Unknown fields
         * go last so that data from a newer schema survives a parse and write round trip.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessage.writeString(output, 1, this.consumerKey_);
            }

            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessage
                        .writeString(output, 2, this.consumerSecret_);
            }

            if ((this.bitField0_ & 4) != 0) {
                GeneratedMessage.writeString(output, 3, this.oauthToken_);
            }

            if ((this.bitField0_ & 8) != 0) {
                GeneratedMessage.writeString(output, 4, this.oauthSecret_);
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * A memoizedSize of -1 means not yet computed. For example, a consumerKey of "abc" adds 5
         * bytes: one tag byte, one length byte and three data bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size +=
                            GeneratedMessage.computeStringSize(1, this.consumerKey_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size +=
                            GeneratedMessage
                                    .computeStringSize(2, this.consumerSecret_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size +=
                            GeneratedMessage.computeStringSize(3, this.oauthToken_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    size +=
                            GeneratedMessage.computeStringSize(4, this.oauthSecret_);
                }

                size += this.getUnknownFields().getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        /**
         * Presence is compared before value, so an unset field and one set to "" are not equal.
         * Unknown fields must match too. Objects of another type fall through to super.equals.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof WifiSetup.OAuthCredentials)) {
                return super.equals(obj);
            } else {
                WifiSetup.OAuthCredentials other =
                        (WifiSetup.OAuthCredentials) obj;
                if (this.hasConsumerKey() != other.hasConsumerKey()) {
                    return false;
                } else if (this.hasConsumerKey() && !this.getConsumerKey()
                        .equals(other.getConsumerKey())) {
                    return false;
                } else if (this.hasConsumerSecret() != other.hasConsumerSecret()) {
                    return false;
                } else if (this.hasConsumerSecret() && !this.getConsumerSecret()
                        .equals(other.getConsumerSecret())) {
                    return false;
                } else if (this.hasOauthToken() != other.hasOauthToken()) {
                    return false;
                } else if (this.hasOauthToken() && !this.getOauthToken()
                        .equals(other.getOauthToken())) {
                    return false;
                } else if (this.hasOauthSecret() != other.hasOauthSecret()) {
                    return false;
                } else if (this.hasOauthSecret() && !this.getOauthSecret()
                        .equals(other.getOauthSecret())) {
                    return false;
                } else {
                    return this.getUnknownFields().equals(other.getUnknownFields());
                }
            }
        }

        /**
         * A cached value of 0 means not computed. A hash that truly comes out as 0 is therefore
         * recomputed on every call. Fields enter the hash only when present, in the same order
         * equals compares them.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.hasConsumerKey()) {
                    hash = androidx.constraintlayout.core.dsl.a_2.D(hash, 37, 1, 53)
                            + this.getConsumerKey().hashCode();
                }

                if (this.hasConsumerSecret()) {
                    hash = androidx.constraintlayout.core.dsl.a_2.D(hash, 37, 2, 53)
                            + this.getConsumerSecret().hashCode();
                }

                if (this.hasOauthToken()) {
                    hash = androidx.constraintlayout.core.dsl.a_2.D(hash, 37, 3, 53)
                            + this.getOauthToken().hashCode();
                }

                if (this.hasOauthSecret()) {
                    hash = androidx.constraintlayout.core.dsl.a_2.D(hash, 37, 4, 53)
                            + this.getOauthSecret().hashCode();
                }

                // Unknown fields are mixed in last so that they affect the hash the same way they
                // affect equals.
                hash = 29 * hash + this.getUnknownFields().hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        /**
         * Fails with InvalidProtocolBufferException on malformed bytes.
         */
        public static WifiSetup.OAuthCredentials parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Goes through parseWithIOException so that read failures surface as IOException from the
         * stream rather than being wrapped.
         */
        public static WifiSetup.OAuthCredentials parseFrom(
                InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WifiSetup.OAuthCredentials parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WifiSetup.OAuthCredentials parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WifiSetup.OAuthCredentials parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The builder reports changes to the given parent, which is how nested builders propagate
         * edits upward.
         */
        public WifiSetup.OAuthCredentials.Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            WifiSetup.OAuthCredentials.Builder builder =
                    new WifiSetup.OAuthCredentials.Builder(parent, 0);
            return builder;
        }

        public static WifiSetup.OAuthCredentials getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiSetup.OAuthCredentials> parser() {
            return PARSER;
        }

        public Parser<WifiSetup.OAuthCredentials> getParserForType() {
            return PARSER;
        }

    }
}
