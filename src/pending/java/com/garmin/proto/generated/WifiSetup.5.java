package com.garmin.proto.generated;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Holds the Wi-Fi setup message types and their read-only views; WifiSetupAgent bundles
 * credentials, limits, a server location and the stored access points.
 */
public final class WifiSetup {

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

    /**
     * Presence of the optional fields is tracked in bitField0_: bit 1 is credentials, bit 4 is
     * limits, bit 8 is gcsLocation.
     */
    public static final class WifiSetupAgent extends GeneratedMessageV3 implements WifiSetupAgentOrBuilder {
        private int bitField0_;
        private OAuthCredentials credentials_;
        private int gcsLocation_ = 0;
        private Limits limits_;
        private List<StoredAccessPoint> storedAps_;

        /**
         * Each message field lives either as a plain value or inside a field builder. Once the
         * field builder exists it owns the value and the plain field is no longer read.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WifiSetupAgentOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<OAuthCredentials, OAuthCredentials.Builder, OAuthCredentialsOrBuilder> credentialsBuilder_;
            private OAuthCredentials credentials_;
            /**
             * Kept as the raw number rather than the enum, so a number with no matching constant
             * is still stored as received.
             */
            private int gcsLocation_ = 0;
            private SingleFieldBuilderV3<Limits,Limits.Builder, LimitsOrBuilder> limitsBuilder_;
            private Limits limits_;
            private RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> storedApsBuilder_;
            private List<StoredAccessPoint> storedAps_ = Collections.emptyList();

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return WifiSetup.getWifiSetupAgentDescriptor();
            }

            @Override
            public GcsLocationType getGcsLocation() {
                GcsLocationType type = GcsLocationType.forNumber(gcsLocation_);
                // forNumber yields null for a number with no constant, so such a value reads as
                // PRODUCTION instead of null.
                return type == null ? GcsLocationType.PRODUCTION : type;
            }

            @Override
            public Limits getLimits() {
                if (limitsBuilder_ == null) {
                    Limits limits_ = this.limits_;
                    // An unset field reads as the shared default instance, never null.
                    return limits_ == null ? Limits.getDefaultInstance() : limits_;
                }
                return limitsBuilder_.getMessage();
            }

            public Limits.Builder getLimitsBuilder() {
                // Asking for the builder alone marks limits as present, even if nothing is ever
                // set on it.
                bitField0_ |= 4;
                onChanged();
                return getLimitsFieldBuilder().getBuilder();
            }

            @Override
            public LimitsOrBuilder getLimitsOrBuilder() {
                SingleFieldBuilderV3<Limits,Limits.Builder, LimitsOrBuilder> singleFieldBuilderV3 = limitsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Limits limits_ = this.limits_;
                return limits_ == null ? Limits.getDefaultInstance() : limits_;
            }

            @Override
            public StoredAccessPoint getStoredAps(int index) {
                if (storedApsBuilder_ == null) {
                    return storedAps_.get(index);
                }
                return storedApsBuilder_.getMessage(index);
            }

            public StoredAccessPoint.Builder getStoredApsBuilder(int index) {
                return getStoredApsFieldBuilder().getBuilder(index);
            }

            public List<StoredAccessPoint.Builder> getStoredApsBuilderList() {
                return getStoredApsFieldBuilder().getBuilderList();
            }

            @Override
            public int getStoredApsCount() {
                RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> repeatedFieldBuilderV3 = storedApsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return storedAps_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<StoredAccessPoint> getStoredApsList() {
                RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> repeatedFieldBuilderV3 = storedApsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // Read-only view, so callers cannot change the builder's list behind its back.
                    return Collections.unmodifiableList(storedAps_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public StoredAccessPointOrBuilder getStoredApsOrBuilder(int index) {
                RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> repeatedFieldBuilderV3 = storedApsBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return storedAps_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends StoredAccessPointOrBuilder> getStoredApsOrBuilderList() {
                RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> repeatedFieldBuilderV3 = storedApsBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(storedAps_);
            }

            @Override
            public boolean hasCredentials() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasGcsLocation() {
                return (bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasLimits() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return WifiSetup.getWifiSetupAgentFieldAccessorTable().ensureFieldAccessorsInitialized(WifiSetupAgent.class, Builder.class);
            }

            /**
             * Credentials are checked only when present, and every stored access point must pass.
             * Limits are not checked here.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasCredentials() || getCredentials().isInitialized()) {
                    for (int i = 0; i < getStoredApsCount(); i++) {
                        if (!getStoredAps(i).isInitialized()) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }

            public Builder mergeCredentials(OAuthCredentials credentials_) {
                SingleFieldBuilderV3<OAuthCredentials, OAuthCredentials.Builder, OAuthCredentialsOrBuilder> singleFieldBuilderV3 = credentialsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((bitField0_ & 1) != 0) {
                        OAuthCredentials oAuthCredentials = this.credentials_;
                        // Merges field by field only into a value that is already present and not
                        // the default. Otherwise the incoming message replaces it outright.
                        if (!(oAuthCredentials == null || oAuthCredentials == OAuthCredentials.getDefaultInstance())) {
                            getCredentialsBuilder().mergeFrom(credentials_);
                        } else {
                            this.credentials_ = credentials_;
                        }
                    } else {
                        this.credentials_ = credentials_;
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(credentials_);
                }
                // The presence bit is raised only when a value ended up stored in credentials_.
                if (this.credentials_ != null) {
                    bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder mergeLimits(Limits limits_) {
                if (limitsBuilder_ == null) {
                    if ((bitField0_ & 4) != 0) {
                        Limits limits2 = this.limits_;
                        // Same rule as for credentials: merge into a real existing value,
                        // otherwise replace it.
                        if (limits2 != null && limits2 != Limits.getDefaultInstance()) {
                            getLimitsBuilder().mergeFrom(limits_);
                        } else {
                            this.limits_ = limits_;
                        }
                    } else {
                        this.limits_ = limits_;
                    }
                } else {
                    limitsBuilder_.mergeFrom(limits_);
                }
                if (this.limits_ != null) {
                    bitField0_ |= 4;
                    onChanged();
                }
                return this;
            }

            public Builder removeStoredAps(int index) {
                if (storedApsBuilder_ == null) {
                    // storedAps_ starts as the immutable empty list, so it must be swapped for a
                    // mutable copy before remove. An index out of range throws.
                    ensureStoredApsIsMutable();
                    storedAps_.remove(index);
                    onChanged();
                } else {
                    storedApsBuilder_.remove(index);
                }
                return this;
            }

            public Builder setGcsLocation(GcsLocationType gcsLocationType) {
                // Throws NullPointerException on null before the presence bit or value is touched,
                // so a failed call leaves the builder unchanged.
                gcsLocationType.getClass();
                bitField0_ |= 8;
                gcsLocation_ = gcsLocationType.getNumber();
                onChanged();
                return this;
            }
        }
    }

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
}
