package com.garmin.proto.generated;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WifiSetup {

    public interface WifiSetupAgentOrBuilder extends MessageOrBuilder {
        OAuthCredentials getCredentials();

        OAuthCredentialsOrBuilder getCredentialsOrBuilder();

        GcsLocationType getGcsLocation();

        Limits getLimits();

        LimitsOrBuilder getLimitsOrBuilder();

        StoredAccessPoint getStoredAps(int index);

        int getStoredApsCount();

        List<StoredAccessPoint> getStoredApsList();

        StoredAccessPointOrBuilder getStoredApsOrBuilder(int index);

        List<? extends StoredAccessPointOrBuilder> getStoredApsOrBuilderList();

        boolean hasCredentials();

        boolean hasGcsLocation();

        boolean hasLimits();
    }

    public interface LimitsOrBuilder extends MessageOrBuilder {
        int getMaxAccessPoints();

        int getMaxFavorites();

        boolean hasMaxAccessPoints();

        boolean hasMaxFavorites();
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

    public static final class WifiSetupAgent extends GeneratedMessageV3 implements WifiSetupAgentOrBuilder {
        /**
         * Presence bits in the built message: 1 credentials, 2 limits, 4 gcsLocation. For example,
         * builder bits 13 (1|4|8) become 7 here.
         */
        private int bitField0_;
        private OAuthCredentials credentials_;
        private Limits limits_;
        private int gcsLocation_ = 0;
        private List<StoredAccessPoint> storedAps_;

        public static final class Builder extends GeneratedMessageV3.Builder<WifiSetupAgent.Builder>
                implements WifiSetupAgentOrBuilder {
            /**
             * Builder bits: 1 credentials, 2 storedAps_ is an owned mutable copy, 4 limits, 8
             * gcsLocation. These differ from the message's bits, so buildPartial0 remaps them.
             */
            private int bitField0_;
            private SingleFieldBuilderV3<OAuthCredentials, OAuthCredentials.Builder, OAuthCredentialsOrBuilder> credentialsBuilder_;
            private OAuthCredentials credentials_;
            private SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder> limitsBuilder_;
            private Limits limits_;
            private RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> storedApsBuilder_;
            private List<StoredAccessPoint> storedAps_ = Collections.emptyList();
            private int gcsLocation_ = 0;

            public WifiSetupAgent.Builder setCredentials(OAuthCredentials value) {
                if (credentialsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    credentials_ = value;
                } else {
                    credentialsBuilder_.setMessage(value);
                }
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder setLimits(Limits value) {
                if (limitsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    limits_ = value;
                } else {
                    limitsBuilder_.setMessage(value);
                }
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder setStoredAps(int index, StoredAccessPoint point) {
                if (storedApsBuilder_ == null) {
                    if (point == null) {
                        throw new NullPointerException();
                    }
                    ensureStoredApsIsMutable();
                    // The index must be less than the current size, or the list throws.
                    storedAps_.set(index, point);
                    onChanged();
                } else {
                    storedApsBuilder_.setMessage(index, point);
                }
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public WifiSetupAgent.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public WifiSetupAgent build() {
                // buildPartial never checks initialization. Only build throws when the result is
                // not initialized.
                WifiSetupAgent agent = buildPartial();
                if (!agent.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(agent);
                }
                return agent;
            }

            @Override
            public WifiSetupAgent buildPartial() {
                WifiSetupAgent agent = new WifiSetupAgent(this);
                // Repeated fields go first because this clears bit 2. If bit 2 was the only bit
                // set, the check below then sees zero and skips buildPartial0.
                buildPartialRepeatedFields(agent);
                if (bitField0_ != 0) {
                    buildPartial0(agent);
                }
                onBuilt();
                return agent;
            }

            @Override
            public WifiSetupAgent.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public WifiSetupAgent getDefaultInstanceForType() {
                return WifiSetupAgent.getDefaultInstance();
            }

            @Override
            public WifiSetupAgent.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public WifiSetupAgent.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final WifiSetupAgent.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public StoredAccessPoint.Builder addStoredApsBuilder(int index) {
                return getStoredApsFieldBuilder().addBuilder(index, StoredAccessPoint.getDefaultInstance());
            }

            @Override
            public WifiSetupAgent.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public final WifiSetupAgent.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public WifiSetupAgent.Builder clear() {
                super.clear();
                bitField0_ = 0;
                credentials_ = null;
                if (credentialsBuilder_ != null) {
                    // Disposing detaches the nested builder so it no longer notifies this one.
                    credentialsBuilder_.dispose();
                    credentialsBuilder_ = null;
                }
                // Without a field builder the list is reset to the shared empty list, which the
                // next add copies.
                if (storedApsBuilder_ == null) {
                    storedAps_ = Collections.emptyList();
                } else {
                    storedAps_ = null;
                    storedApsBuilder_.clear();
                }
                bitField0_ &= ~2;
                limits_ = null;
                if (limitsBuilder_ != null) {
                    limitsBuilder_.dispose();
                    limitsBuilder_ = null;
                }
                gcsLocation_ = 0;
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public WifiSetupAgent.Builder addStoredAps(int index, StoredAccessPoint point) {
                if (storedApsBuilder_ == null) {
                    if (point == null) {
                        throw new NullPointerException();
                    }
                    ensureStoredApsIsMutable();
                    // Here the index may equal the size, which appends.
                    storedAps_.add(index, point);
                    onChanged();
                } else {
                    storedApsBuilder_.addMessage(index, point);
                }
                return this;
            }

            @Override
            public WifiSetupAgent.Builder clone() {
                return super.clone();
            }

            @Override
            public WifiSetupAgent.Builder mergeFrom(Message message) {
                // The same type takes the typed path. Any other message goes through the
                // reflective merge.
                if (message instanceof WifiSetupAgent) {
                    return mergeFrom((WifiSetupAgent) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public WifiSetupAgent.Builder setCredentials(OAuthCredentials.Builder builder) {
                // The passed builder is built now, so later changes to it do not reach this
                // builder.
                if (credentialsBuilder_ == null) {
                    credentials_ = builder.build();
                } else {
                    credentialsBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder setLimits(Limits.Builder builder) {
                if (limitsBuilder_ == null) {
                    // The passed builder is built now, so later changes to it do not reach this
                    // builder.
                    limits_ = builder.build();
                } else {
                    limitsBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder setStoredAps(int index, StoredAccessPoint.Builder builder) {
                if (storedApsBuilder_ == null) {
                    ensureStoredApsIsMutable();
                    storedAps_.set(index, builder.build());
                    onChanged();
                } else {
                    storedApsBuilder_.setMessage(index, builder.build());
                }
                return this;
            }

            public WifiSetupAgent.Builder mergeFrom(WifiSetupAgent agent) {
                // The default instance has nothing to merge.
                if (agent == WifiSetupAgent.getDefaultInstance()) {
                    return this;
                }
                if (agent.hasCredentials()) {
                    // Message fields merge field by field into any value already set.
                    mergeCredentials(agent.getCredentials());
                }
                if (storedApsBuilder_ == null) {
                    if (!agent.storedAps_.isEmpty()) {
                        if (storedAps_.isEmpty()) {
                            // The other message's list is adopted without copying. Bit 2 is
                            // cleared so any later add copies it first.
                            storedAps_ = agent.storedAps_;
                            bitField0_ &= ~2;
                        } else {
                            ensureStoredApsIsMutable();
                            storedAps_.addAll(agent.storedAps_);
                        }
                        onChanged();
                    }
                } else if (!agent.storedAps_.isEmpty()) {
                    // An empty field builder is dropped and the other list is adopted as is. The
                    // field builder is only recreated when alwaysUseFieldBuilders is set, and it
                    // then wraps the shared list as not mutable.
                    if (storedApsBuilder_.isEmpty()) {
                        storedApsBuilder_.dispose();
                        storedApsBuilder_ = null;
                        storedAps_ = agent.storedAps_;
                        bitField0_ &= ~2;
                        storedApsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getStoredApsFieldBuilder() : null;
                    } else {
                        // The other message's elements are appended, never replaced, so merging
                        // the same agent twice duplicates its access points.
                        storedApsBuilder_.addAllMessages(agent.storedAps_);
                    }
                }
                if (agent.hasLimits()) {
                    mergeLimits(agent.getLimits());
                }
                if (agent.hasGcsLocation()) {
                    // gcsLocation is a scalar, so a present value overwrites this one instead of
                    // merging.
                    setGcsLocation(agent.getGcsLocation());
                }
                mergeUnknownFields(agent.getUnknownFields());
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder addStoredAps(StoredAccessPoint.Builder builder) {
                if (storedApsBuilder_ == null) {
                    ensureStoredApsIsMutable();
                    storedAps_.add(builder.build());
                    onChanged();
                } else {
                    storedApsBuilder_.addMessage(builder.build());
                }
                return this;
            }

            public WifiSetupAgent.Builder addStoredAps(int index, StoredAccessPoint.Builder builder) {
                if (storedApsBuilder_ == null) {
                    ensureStoredApsIsMutable();
                    storedAps_.add(index, builder.build());
                    onChanged();
                } else {
                    storedApsBuilder_.addMessage(index, builder.build());
                }
                return this;
            }

            @Override
            public WifiSetupAgent.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws IOException {
                // A null registry is rejected before any bytes are read.
                if (lite == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag = field number << 3 | wire type. So 10 is field 1, 18 field 2 and 26
                        // field 3, all length-delimited, and 32 is field 4 as a varint. A tag of 0
                        // means end of input.
                        int readTag = stream.readTag();
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // The bytes are read into the existing credentials builder, so a
                                // repeated occurrence merges with the earlier one.
                                stream.readMessage(getCredentialsFieldBuilder().getBuilder(), lite);
                                bitField0_ |= 1;
                                break;
                            case 18: {
                                // Each occurrence of field 2 is parsed on its own and appended as
                                // one more element.
                                StoredAccessPoint point = stream.readMessage(StoredAccessPoint.PARSER, lite);
                                if (storedApsBuilder_ == null) {
                                    ensureStoredApsIsMutable();
                                    storedAps_.add(point);
                                } else {
                                    storedApsBuilder_.addMessage(point);
                                }
                                break;
                            }
                            case 26:
                                stream.readMessage(getLimitsFieldBuilder().getBuilder(), lite);
                                bitField0_ |= 4;
                                break;
                            case 32: {
                                int readEnum = stream.readEnum();
                                if (GcsLocationType.forNumber(readEnum) == null) {
                                    // unknown enum values are kept as unknown fields
                                    mergeUnknownVarintField(4, readEnum);
                                } else {
                                    gcsLocation_ = readEnum;
                                    bitField0_ |= 8;
                                }
                                break;
                            }
                            default:
                                // an end-group tag ends the message
                                if (!super.parseUnknownField(stream, lite, readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A wrapped I/O failure is rethrown as the underlying IOException.
                    throw e.unwrapIOException();
                } finally {
                    // This runs even when parsing fails, so fields read before the failure stay in
                    // the builder and the parent is still notified.
                    onChanged();
                }
                return this;
            }

            private void buildPartial0(WifiSetupAgent agent) {
                int fromBits = bitField0_;
                // the message keeps no presence bit for the repeated field, so its bits are shifted down
                int toBits = 0;
                if ((fromBits & 1) != 0) {
                    agent.credentials_ = credentialsBuilder_ == null ? credentials_ : credentialsBuilder_.build();
                    toBits |= 1;
                }
                if ((fromBits & 4) != 0) {
                    agent.limits_ = limitsBuilder_ == null ? limits_ : limitsBuilder_.build();
                    toBits |= 2;
                }
                if ((fromBits & 8) != 0) {
                    agent.gcsLocation_ = gcsLocation_;
                    toBits |= 4;
                }
                agent.bitField0_ |= toBits;
            }

            private void buildPartialRepeatedFields(WifiSetupAgent agent) {
                if (storedApsBuilder_ == null) {
                    if ((bitField0_ & 2) != 0) {
                        // The list is now shared with the built message, so it is frozen and bit 2
                        // is dropped. The next edit in this builder then copies it instead of
                        // changing the message.
                        storedAps_ = Collections.unmodifiableList(storedAps_);
                        bitField0_ &= ~2;
                    }
                    agent.storedAps_ = storedAps_;
                } else {
                    agent.storedAps_ = storedApsBuilder_.build();
                }
            }

            // bit 2 marks storedAps_ as this builder's own mutable copy
            private void ensureStoredApsIsMutable() {
                if ((bitField0_ & 2) == 0) {
                    storedAps_ = new ArrayList<>(storedAps_);
                    bitField0_ |= 2;
                }
            }

            private SingleFieldBuilderV3<OAuthCredentials, OAuthCredentials.Builder, OAuthCredentialsOrBuilder> getCredentialsFieldBuilder() {
                if (credentialsBuilder_ == null) {
                    // After this the field builder holds the value and credentials_ stays null.
                    // Every getter must check the field builder first. An unset field starts from
                    // the default instance.
                    credentialsBuilder_ = new SingleFieldBuilderV3<>(getCredentials(), getParentForChildren(),
                            isClean());
                    credentials_ = null;
                }
                return credentialsBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return WifiSetup.getWifiSetupAgentDescriptor();
            }

            private SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder> getLimitsFieldBuilder() {
                if (limitsBuilder_ == null) {
                    // As with credentials, limits_ is null once the field builder exists.
                    limitsBuilder_ = new SingleFieldBuilderV3<>(getLimits(), getParentForChildren(), isClean());
                    limits_ = null;
                }
                return limitsBuilder_;
            }

            private RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> getStoredApsFieldBuilder() {
                if (storedApsBuilder_ == null) {
                    // The ownership flag tells the field builder whether it may modify the list in
                    // place or must copy it first.
                    storedApsBuilder_ = new RepeatedFieldBuilderV3<>(storedAps_, (bitField0_ & 2) != 0,
                            getParentForChildren(), isClean());
                    // From here on the list lives only in the field builder.
                    storedAps_ = null;
                }
                return storedApsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                // Field builders are created eagerly only when this global flag is set. Otherwise
                // they appear on first nested access.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getCredentialsFieldBuilder();
                    getStoredApsFieldBuilder();
                    getLimitsFieldBuilder();
                }
            }

            public WifiSetupAgent.Builder addAllStoredAps(Iterable<? extends StoredAccessPoint> values) {
                if (storedApsBuilder_ == null) {
                    ensureStoredApsIsMutable();
                    // Values are appended after copying any shared list. A null element is
                    // rejected.
                    AbstractMessageLite.Builder.addAll(values, storedAps_);
                    onChanged();
                } else {
                    storedApsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public WifiSetupAgent.Builder clearCredentials() {
                bitField0_ &= ~1;
                credentials_ = null;
                if (credentialsBuilder_ != null) {
                    credentialsBuilder_.dispose();
                    credentialsBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder clearGcsLocation() {
                bitField0_ &= ~8;
                // 0 is the field's default, and hasGcsLocation reports false after this.
                gcsLocation_ = 0;
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder clearLimits() {
                bitField0_ &= ~4;
                limits_ = null;
                if (limitsBuilder_ != null) {
                    limitsBuilder_.dispose();
                    limitsBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public WifiSetupAgent.Builder clearStoredAps() {
                if (storedApsBuilder_ == null) {
                    // The empty list is immutable, so bit 2 is cleared to force a copy on the next
                    // add.
                    storedAps_ = Collections.emptyList();
                    bitField0_ &= ~2;
                    onChanged();
                } else {
                    storedApsBuilder_.clear();
                }
                return this;
            }

            @Override
            public OAuthCredentials getCredentials() {
                if (credentialsBuilder_ == null) {
                    // An unset field reads as the default instance, never null.
                    return credentials_ == null ? OAuthCredentials.getDefaultInstance() : credentials_;
                }
                return credentialsBuilder_.getMessage();
            }

            /**
             * Asking for the nested builder marks credentials present even if nothing is set on
             * it.
             */
            public OAuthCredentials.Builder getCredentialsBuilder() {
                bitField0_ |= 1;
                onChanged();
                return getCredentialsFieldBuilder().getBuilder();
            }

            @Override
            public OAuthCredentialsOrBuilder getCredentialsOrBuilder() {
                if (credentialsBuilder_ != null) {
                    // While a field builder exists, it holds the current value.
                    return credentialsBuilder_.getMessageOrBuilder();
                }
                return credentials_ == null ? OAuthCredentials.getDefaultInstance() : credentials_;
            }
        }
    }
}
