package com.garmin.proto.generated;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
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

  public static final class WifiSetupDevice extends GeneratedMessageV3
      implements WifiSetupDeviceOrBuilder {
    private int bitField0_;

    private Limits limits_;

    /**
     * Default when field 4 is absent.
     */
    private boolean needsCredentials_ = false;

    private List<ScannedAccessPoint> scannedAps_;

    private List<StoredAccessPoint> storedAps_;

    private List<Integer> credentialsTypes_;

    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
        implements WifiSetupDeviceOrBuilder {
      private int bitField0_;

      private RepeatedFieldBuilderV3<ScannedAccessPoint, ScannedAccessPoint.Builder, ScannedAccessPointOrBuilder> scannedApsBuilder_;

      private RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> storedApsBuilder_;

      private SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder> limitsBuilder_;

      private Limits limits_;

      private boolean needsCredentials_;

      private List<ScannedAccessPoint> scannedAps_ = Collections.emptyList();

      private List<StoredAccessPoint> storedAps_ = Collections.emptyList();

      private List<Integer> credentialsTypes_ = Collections.emptyList();

      public static final Descriptors.Descriptor getDescriptor() {
        return WifiSetup.getWifiSetupDeviceDescriptor();
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        if (scannedApsBuilder_ == null) {
          scannedAps_ = Collections.emptyList();
        } else {
          scannedAps_ = null;
          scannedApsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (storedApsBuilder_ == null) {
          storedAps_ = Collections.emptyList();
        } else {
          storedAps_ = null;
          storedApsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        limits_ = null;
        if (limitsBuilder_ != null) {
          limitsBuilder_.dispose();
          limitsBuilder_ = null;
        }
        needsCredentials_ = false;
        credentialsTypes_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }

      @Override
      public WifiSetupDevice getDefaultInstanceForType() {
        return WifiSetupDevice.getDefaultInstance();
      }

      @Override
      public WifiSetupDevice build() {
        WifiSetupDevice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public WifiSetupDevice buildPartial() {
        WifiSetupDevice result = new WifiSetupDevice(this);
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) {
          buildPartial0(result);
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof WifiSetupDevice) {
          return mergeFrom((WifiSetupDevice) other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(WifiSetupDevice other) {
        if (other == WifiSetupDevice.getDefaultInstance()) {
          return this;
        }
        if (scannedApsBuilder_ == null) {
          if (!other.scannedAps_.isEmpty()) {
            if (scannedAps_.isEmpty()) {
              scannedAps_ = other.scannedAps_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureScannedApsIsMutable();
              scannedAps_.addAll(other.scannedAps_);
            }
            onChanged();
          }
        } else if (!other.scannedAps_.isEmpty()) {
          if (scannedApsBuilder_.isEmpty()) {
            scannedApsBuilder_.dispose();
            scannedApsBuilder_ = null;
            scannedAps_ = other.scannedAps_;
            bitField0_ = (bitField0_ & ~0x00000001);
            scannedApsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getScannedApsFieldBuilder() : null;
          } else {
            scannedApsBuilder_.addAllMessages(other.scannedAps_);
          }
        }
        if (storedApsBuilder_ == null) {
          if (!other.storedAps_.isEmpty()) {
            if (storedAps_.isEmpty()) {
              storedAps_ = other.storedAps_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureStoredApsIsMutable();
              storedAps_.addAll(other.storedAps_);
            }
            onChanged();
          }
        } else if (!other.storedAps_.isEmpty()) {
          if (storedApsBuilder_.isEmpty()) {
            storedApsBuilder_.dispose();
            storedApsBuilder_ = null;
            storedAps_ = other.storedAps_;
            bitField0_ = (bitField0_ & ~0x00000002);
            storedApsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getStoredApsFieldBuilder() : null;
          } else {
            storedApsBuilder_.addAllMessages(other.storedAps_);
          }
        }
        if (other.hasLimits()) {
          mergeLimits(other.getLimits());
        }
        if (other.hasNeedsCredentials()) {
          setNeedsCredentials(other.getNeedsCredentials());
        }
        if (!other.credentialsTypes_.isEmpty()) {
          if (credentialsTypes_.isEmpty()) {
            credentialsTypes_ = other.credentialsTypes_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureCredentialsTypesIsMutable();
            credentialsTypes_.addAll(other.credentialsTypes_);
          }
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      public Builder setScannedAps(int index, ScannedAccessPoint value) {
        if (scannedApsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureScannedApsIsMutable();
          scannedAps_.set(index, value);
          onChanged();
        } else {
          scannedApsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setScannedAps(int index, ScannedAccessPoint.Builder builderForValue) {
        if (scannedApsBuilder_ == null) {
          ensureScannedApsIsMutable();
          scannedAps_.set(index, builderForValue.build());
          onChanged();
        } else {
          scannedApsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addScannedAps(ScannedAccessPoint value) {
        if (scannedApsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureScannedApsIsMutable();
          scannedAps_.add(value);
          onChanged();
        } else {
          scannedApsBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addScannedAps(int index, ScannedAccessPoint value) {
        if (scannedApsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureScannedApsIsMutable();
          scannedAps_.add(index, value);
          onChanged();
        } else {
          scannedApsBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addScannedAps(ScannedAccessPoint.Builder builderForValue) {
        if (scannedApsBuilder_ == null) {
          ensureScannedApsIsMutable();
          scannedAps_.add(builderForValue.build());
          onChanged();
        } else {
          scannedApsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public ScannedAccessPoint.Builder addScannedApsBuilder() {
        return getScannedApsFieldBuilder().addBuilder(ScannedAccessPoint.getDefaultInstance());
      }

      public ScannedAccessPoint.Builder addScannedApsBuilder(int index) {
        return getScannedApsFieldBuilder().addBuilder(index, ScannedAccessPoint.getDefaultInstance());
      }

      public Builder setStoredAps(int index, StoredAccessPoint value) {
        if (storedApsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStoredApsIsMutable();
          storedAps_.set(index, value);
          onChanged();
        } else {
          storedApsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setStoredAps(int index, StoredAccessPoint.Builder builderForValue) {
        if (storedApsBuilder_ == null) {
          ensureStoredApsIsMutable();
          storedAps_.set(index, builderForValue.build());
          onChanged();
        } else {
          storedApsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addStoredAps(StoredAccessPoint value) {
        if (storedApsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStoredApsIsMutable();
          storedAps_.add(value);
          onChanged();
        } else {
          storedApsBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addStoredAps(int index, StoredAccessPoint value) {
        if (storedApsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStoredApsIsMutable();
          storedAps_.add(index, value);
          onChanged();
        } else {
          storedApsBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addStoredAps(StoredAccessPoint.Builder builderForValue) {
        if (storedApsBuilder_ == null) {
          ensureStoredApsIsMutable();
          storedAps_.add(builderForValue.build());
          onChanged();
        } else {
          storedApsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public StoredAccessPoint.Builder addStoredApsBuilder() {
        return getStoredApsFieldBuilder().addBuilder(StoredAccessPoint.getDefaultInstance());
      }

      public StoredAccessPoint.Builder addStoredApsBuilder(int index) {
        return getStoredApsFieldBuilder().addBuilder(index, StoredAccessPoint.getDefaultInstance());
      }

      public Builder setLimits(Limits value) {
        if (limitsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          limits_ = value;
        } else {
          limitsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public Builder setLimits(Limits.Builder builderForValue) {
        if (limitsBuilder_ == null) {
          limits_ = builderForValue.build();
        } else {
          limitsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      public Builder addAllCredentialsTypes(Iterable<? extends ServerCredentialType> values) {
        ensureCredentialsTypesIsMutable();
        for (ServerCredentialType value : values) {
          credentialsTypes_.add(value.getNumber());
        }
        onChanged();
        return this;
      }

      public Builder addAllScannedAps(Iterable<? extends ScannedAccessPoint> values) {
        if (scannedApsBuilder_ == null) {
          ensureScannedApsIsMutable();
          addAll(values, scannedAps_);
          onChanged();
        } else {
          scannedApsBuilder_.addAllMessages(values);
        }
        return this;
      }

      public Builder addAllStoredAps(Iterable<? extends StoredAccessPoint> values) {
        if (storedApsBuilder_ == null) {
          ensureStoredApsIsMutable();
          addAll(values, storedAps_);
          onChanged();
        } else {
          storedApsBuilder_.addAllMessages(values);
        }
        return this;
      }

      public Builder addCredentialsTypes(ServerCredentialType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCredentialsTypesIsMutable();
        credentialsTypes_.add(value.getNumber());
        onChanged();
        return this;
      }

      public Builder addScannedAps(int index, ScannedAccessPoint.Builder builderForValue) {
        if (scannedApsBuilder_ == null) {
          ensureScannedApsIsMutable();
          // Index must be between 0 and the current size, otherwise ArrayList.add throws
          // IndexOutOfBoundsException.
          scannedAps_.add(index, builderForValue.build());
          onChanged();
        } else {
          scannedApsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addStoredAps(int index, StoredAccessPoint.Builder builderForValue) {
        if (storedApsBuilder_ == null) {
          ensureStoredApsIsMutable();
          storedAps_.add(index, builderForValue.build());
          onChanged();
        } else {
          storedApsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder clearCredentialsTypes() {
        credentialsTypes_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      public Builder clearLimits() {
        bitField0_ = (bitField0_ & ~0x00000004);
        limits_ = null;
        if (limitsBuilder_ != null) {
          // Dispose detaches the nested builder from this parent so its later edits no longer
          // reach this builder.
          limitsBuilder_.dispose();
          limitsBuilder_ = null;
        }
        onChanged();
        return this;
      }

      public Builder clearNeedsCredentials() {
        bitField0_ = (bitField0_ & ~0x00000008);
        needsCredentials_ = false;
        onChanged();
        return this;
      }

      public Builder clearScannedAps() {
        if (scannedApsBuilder_ == null) {
          // Resets to the shared immutable empty list and drops ownership, so the next add makes a
          // fresh ArrayList.
          scannedAps_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          scannedApsBuilder_.clear();
        }
        return this;
      }

      public Builder clearStoredAps() {
        if (storedApsBuilder_ == null) {
          storedAps_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          storedApsBuilder_.clear();
        }
        return this;
      }

      @Override
      public ServerCredentialType getCredentialsTypes(int index) {
        // Values are stored as enum numbers and converted on read. The parser adds only numbers
        // that forNumber recognizes.
        return (ServerCredentialType) WifiSetupDevice.credentialsTypes_converter_.convert(credentialsTypes_.get(index));
      }

      @Override
      public int getCredentialsTypesCount() {
        return credentialsTypes_.size();
      }

      @Override
      public List<ServerCredentialType> getCredentialsTypesList() {
        // Read-through view that converts each stored number to its enum on access.
        return new Internal.ListAdapter<>(credentialsTypes_, WifiSetupDevice.credentialsTypes_converter_);
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return WifiSetup.getWifiSetupDeviceDescriptor();
      }

      @Override
      public Limits getLimits() {
        if (limitsBuilder_ == null) {
          // Never returns null. An unset field yields the default instance, so use hasLimits() to
          // test presence.
          return limits_ == null ? Limits.getDefaultInstance() : limits_;
        }
        else {
          return limitsBuilder_.getMessage();
        }
      }

      public Limits.Builder getLimitsBuilder() {
        // Marks limits as present even if the returned builder is never modified.
        bitField0_ |= 0x00000004;
        onChanged();
        return getLimitsFieldBuilder().getBuilder();
      }

      @Override
      public LimitsOrBuilder getLimitsOrBuilder() {
        if (limitsBuilder_ != null) {
          return limitsBuilder_.getMessageOrBuilder();
        }
        else {
          return limits_ == null ? Limits.getDefaultInstance() : limits_;
        }
      }

      @Override
      public boolean getNeedsCredentials() {
        return needsCredentials_;
      }

      @Override
      public ScannedAccessPoint getScannedAps(int index) {
        if (scannedApsBuilder_ == null) {
          return scannedAps_.get(index);
        } else {
          return scannedApsBuilder_.getMessage(index);
        }
      }

      public ScannedAccessPoint.Builder getScannedApsBuilder(int index) {
        // Switches this field to field-builder mode for the rest of the builder's life.
        return getScannedApsFieldBuilder().getBuilder(index);
      }

      public List<ScannedAccessPoint.Builder> getScannedApsBuilderList() {
        return getScannedApsFieldBuilder().getBuilderList();
      }

      @Override
      public int getScannedApsCount() {
        if (scannedApsBuilder_ == null) {
          return scannedAps_.size();
        } else {
          return scannedApsBuilder_.getCount();
        }
      }

      @Override
      public List<ScannedAccessPoint> getScannedApsList() {
        if (scannedApsBuilder_ == null) {
          // Read-only view, so callers cannot bypass the ownership bit.
          return Collections.unmodifiableList(scannedAps_);
        } else {
          return scannedApsBuilder_.getMessageList();
        }
      }

      @Override
      public ScannedAccessPointOrBuilder getScannedApsOrBuilder(int index) {
        if (scannedApsBuilder_ == null) {
          return scannedAps_.get(index);
        } else {
          return scannedApsBuilder_.getMessageOrBuilder(index);
        }
      }

      @Override
      public List<? extends ScannedAccessPointOrBuilder> getScannedApsOrBuilderList() {
        if (scannedApsBuilder_ != null) {
          return scannedApsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(scannedAps_);
        }
      }

      @Override
      public StoredAccessPoint getStoredAps(int index) {
        if (storedApsBuilder_ == null) {
          return storedAps_.get(index);
        } else {
          return storedApsBuilder_.getMessage(index);
        }
      }

      public StoredAccessPoint.Builder getStoredApsBuilder(int index) {
        return getStoredApsFieldBuilder().getBuilder(index);
      }

      public List<StoredAccessPoint.Builder> getStoredApsBuilderList() {
        return getStoredApsFieldBuilder().getBuilderList();
      }

      @Override
      public int getStoredApsCount() {
        if (storedApsBuilder_ == null) {
          return storedAps_.size();
        } else {
          return storedApsBuilder_.getCount();
        }
      }

      @Override
      public List<StoredAccessPoint> getStoredApsList() {
        if (storedApsBuilder_ == null) {
          return Collections.unmodifiableList(storedAps_);
        } else {
          return storedApsBuilder_.getMessageList();
        }
      }

      @Override
      public StoredAccessPointOrBuilder getStoredApsOrBuilder(int index) {
        if (storedApsBuilder_ == null) {
          return storedAps_.get(index);
        } else {
          return storedApsBuilder_.getMessageOrBuilder(index);
        }
      }

      @Override
      public List<? extends StoredAccessPointOrBuilder> getStoredApsOrBuilderList() {
        if (storedApsBuilder_ != null) {
          return storedApsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(storedAps_);
        }
      }

      @Override
      public boolean hasLimits() {
        return (bitField0_ & 0x00000004) != 0;
      }

      @Override
      public boolean hasNeedsCredentials() {
        return (bitField0_ & 0x00000008) != 0;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return WifiSetup.getWifiSetupDeviceFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                WifiSetupDevice.class, WifiSetupDevice.Builder.class);
      }

      @Override
      public Builder mergeFrom(final CodedInputStream input,
                               final ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // The registry is passed on to nested readMessage calls and must not be null.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Tags are field number shifted left 3 OR wire type: 10 = field 1 and 18 = field 2
            // (length-delimited), 26 = field 3, 32 = field 4 (varint), 40 = field 5 unpacked, 42 =
            // field 5 packed.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the end of input.
              case 0:
                done = true;
                break;
              case 10: {
                ScannedAccessPoint m =
                    input.readMessage(
                        ScannedAccessPoint.PARSER,
                        extensionRegistry);
                if (scannedApsBuilder_ == null) {
                  ensureScannedApsIsMutable();
                  scannedAps_.add(m);
                } else {
                  scannedApsBuilder_.addMessage(m);
                }
                break;
              } // case 10
              case 18: {
                StoredAccessPoint m =
                    input.readMessage(
                        StoredAccessPoint.PARSER,
                        extensionRegistry);
                if (storedApsBuilder_ == null) {
                  ensureStoredApsIsMutable();
                  storedAps_.add(m);
                } else {
                  storedApsBuilder_.addMessage(m);
                }
                break;
              } // case 18
              case 26: {
                // Merges into any existing limits instead of replacing it, so several occurrences
                // of field 3 combine.
                input.readMessage(
                    getLimitsFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000004;
                break;
              } // case 26
              case 32: {
                needsCredentials_ = input.readBool();
                bitField0_ |= 0x00000008;
                break;
              } // case 32
              case 40: {
                int rawValue = input.readEnum();
                ServerCredentialType tmpValue =
                    ServerCredentialType.forNumber(rawValue);
                // Enum numbers with no ServerCredentialType constant go to the unknown fields
                // under field 5 rather than being dropped. They survive re-serialization but never
                // appear in credentialsTypes_.
                if (tmpValue == null) {
                  mergeUnknownVarintField(5, rawValue);
                } else {
                  ensureCredentialsTypesIsMutable();
                  credentialsTypes_.add(rawValue);
                }
                break;
              } // case 40
              case 42: {
                int length = input.readRawVarint32();
                // Restricts reads to the packed payload so the loop stops at its end. popLimit
                // restores the outer limit.
                int oldLimit = input.pushLimit(length);
                while(input.getBytesUntilLimit() > 0) {
                  int rawValue = input.readEnum();
                  ServerCredentialType tmpValue =
                    ServerCredentialType.forNumber(rawValue);
                  if (tmpValue == null) {
                    mergeUnknownVarintField(5, rawValue);
                  } else {
                    ensureCredentialsTypesIsMutable();
                    credentialsTypes_.add(rawValue);
                  }
                }
                input.popLimit(oldLimit);
                break;
              } // case 42
              default: {
                // parseUnknownField returns false only for an end-group tag, which ends this
                // message.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (InvalidProtocolBufferException e) {
          // If the parse error wraps an IOException, that IOException is rethrown instead.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so fields merged before the error stay in the builder and
          // listeners are notified.
          onChanged();
        } // finally
        return this;
      }

      /**
       * Builder bits are renumbered for the message: limits 0x4 becomes 0x1 and needsCredentials
       * 0x8 becomes 0x2, so a builder with 0x0C set yields a message with 0x03. The repeated-list
       * bits 0x1, 0x2 and 0x10 are ownership flags and are not carried over.
       */
      private void buildPartial0(WifiSetupDevice result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.limits_ = limitsBuilder_ == null
              ? limits_
              : limitsBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.needsCredentials_ = needsCredentials_;
          to_bitField0_ |= 0x00000002;
        }
        result.bitField0_ |= to_bitField0_;
      }

      /**
       * Each list handed to the result is wrapped unmodifiable and its ownership bit cleared, so
       * the builder and the message share it read-only. The next builder edit copies it first and
       * cannot alter the built message.
       */
      private void buildPartialRepeatedFields(WifiSetupDevice result) {
        if (scannedApsBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0)) {
            scannedAps_ = Collections.unmodifiableList(scannedAps_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.scannedAps_ = scannedAps_;
        } else {
          result.scannedAps_ = scannedApsBuilder_.build();
        }
        if (storedApsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            storedAps_ = Collections.unmodifiableList(storedAps_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.storedAps_ = storedAps_;
        } else {
          result.storedAps_ = storedApsBuilder_.build();
        }
        if (((bitField0_ & 0x00000010) != 0)) {
          credentialsTypes_ = Collections.unmodifiableList(credentialsTypes_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.credentialsTypes_ = credentialsTypes_;
      }

      /**
       * Copy-on-write: bit 0x10 means credentialsTypes_ is this builder's own ArrayList. Without
       * the bit it may be Collections.emptyList() or a list shared with a built message, and
       * adding to it would throw or corrupt that message.
       */
      private void ensureCredentialsTypesIsMutable() {
        if (!((bitField0_ & 0x00000010) != 0)) {
          credentialsTypes_ = new ArrayList<Integer>(credentialsTypes_);
          bitField0_ |= 0x00000010;
        }
      }

      /**
       * Bit 0x1 marks scannedAps_ as a private ArrayList; otherwise it is copied before the first
       * write.
       */
      private void ensureScannedApsIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          scannedAps_ = new ArrayList<ScannedAccessPoint>(scannedAps_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Bit 0x2 marks storedAps_ as a private ArrayList; otherwise it is copied before the first
       * write.
       */
      private void ensureStoredApsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          storedAps_ = new ArrayList<StoredAccessPoint>(storedAps_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Once created, the field builder owns the elements and scannedAps_ is set to null, so every
       * accessor must branch on scannedApsBuilder_. The ownership bit tells it whether it may
       * reuse the list without copying.
       */
      private RepeatedFieldBuilderV3<ScannedAccessPoint, ScannedAccessPoint.Builder, ScannedAccessPointOrBuilder> getScannedApsFieldBuilder() {
        if (scannedApsBuilder_ == null) {
          scannedApsBuilder_ = new RepeatedFieldBuilderV3<ScannedAccessPoint, ScannedAccessPoint.Builder, ScannedAccessPointOrBuilder>(
              scannedAps_, ((bitField0_ & 0x00000001) != 0), getParentForChildren(), isClean());
          scannedAps_ = null;
        }
        return scannedApsBuilder_;
      }

      private RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder> getStoredApsFieldBuilder() {
        if (storedApsBuilder_ == null) {
          storedApsBuilder_ = new RepeatedFieldBuilderV3<StoredAccessPoint, StoredAccessPoint.Builder, StoredAccessPointOrBuilder>(
              storedAps_, ((bitField0_ & 0x00000002) != 0), getParentForChildren(), isClean());
          storedAps_ = null;
        }
        return storedApsBuilder_;
      }

      /**
       * Seeds the builder from getLimits(), which is the default instance when unset, then nulls
       * limits_ so the builder is the only holder of the value.
       */
      private SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder> getLimitsFieldBuilder() {
        if (limitsBuilder_ == null) {
          limitsBuilder_ = new SingleFieldBuilderV3<Limits, Limits.Builder, LimitsOrBuilder>(
                  getLimits(),
                  getParentForChildren(),
                  isClean());
          limits_ = null;
        }
        return limitsBuilder_;
      }

      private void maybeForceBuilderInitialization() {
        // When this flag is set, all field builders are created eagerly, so the field-builder code
        // paths get exercised.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getScannedApsFieldBuilder();
          getStoredApsFieldBuilder();
          getLimitsFieldBuilder();
        }
      }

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

        private byte memoizedIsInitialized;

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

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return WifiSetup.getWifiSetupDeviceFieldAccessorTable().ensureFieldAccessorsInitialized(WifiSetupDevice.class, Builder.class);
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public List<StoredAccessPoint> getStoredApsList() {
            return this.storedAps_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public List<? extends StoredAccessPointOrBuilder> getStoredApsOrBuilderList() {
            return this.storedAps_;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public int getStoredApsCount() {
            return this.storedAps_.size();
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public StoredAccessPoint getStoredAps(int index) {
            return this.storedAps_.get(index);
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public StoredAccessPointOrBuilder getStoredApsOrBuilder(int index) {
            return this.storedAps_.get(index);
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public boolean hasLimits() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.garmin.proto.generated.WifiSetup.WifiSetupDeviceOrBuilder
        public boolean hasNeedsCredentials() {
            return (this.bitField0_ & 2) != 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getScannedApsCount(); i++) {
                if (!getScannedAps(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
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

        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.scannedAps_.size(); i++) {
                output.writeMessage(1, this.scannedAps_.get(i));
            }
            for (int i = 0; i < this.storedAps_.size(); i++) {
                output.writeMessage(2, this.storedAps_.get(i));
            }
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(3, getLimits());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(4, this.needsCredentials_);
            }
            for (int i = 0; i < this.credentialsTypes_.size(); i++) {
                output.writeEnum(5, this.credentialsTypes_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.scannedAps_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.scannedAps_.get(i));
            }
            for (int i = 0; i < this.storedAps_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.storedAps_.get(i));
            }
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getLimits());
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeBoolSize(4, this.needsCredentials_);
            }
            int dataSize = 0;
            for (int i = 0; i < this.credentialsTypes_.size(); i++) {
                dataSize += CodedOutputStream.computeEnumSizeNoTag(this.credentialsTypes_.get(i));
            }
            size += dataSize + this.credentialsTypes_.size();
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (getScannedApsCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getScannedApsList().hashCode();
            }
            if (getStoredApsCount() > 0) {
                hash = (((hash * 37) + 2) * 53) + getStoredApsList().hashCode();
            }
            if (hasLimits()) {
                hash = (((hash * 37) + 3) * 53) + getLimits().hashCode();
            }
            if (hasNeedsCredentials()) {
                hash = (((hash * 37) + 4) * 53) + Internal.hashBoolean(getNeedsCredentials());
            }
            if (getCredentialsTypesCount() > 0) {
                hash = (((hash * 37) + 5) * 53) + this.credentialsTypes_.hashCode();
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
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

  public interface LimitsOrBuilder extends MessageOrBuilder {
    /**
     * Each has method reports whether the field was present on the wire. The matching getter
     * returns a default value when it was absent.
     */
    boolean hasMaxAccessPoints();

    int getMaxAccessPoints();

    boolean hasMaxFavorites();

    int getMaxFavorites();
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

        private byte memoizedIsInitialized = -1;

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
            return new Builder(builderParent);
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
                hashCode = (((hashCode * 37) + 1) * 53) + getCredentials().hashCode();
            }
            if (getStoredApsCount() > 0) {
                hashCode = (((hashCode * 37) + 2) * 53) + getStoredApsList().hashCode();
            }
            if (hasLimits()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getLimits().hashCode();
            }
            if (hasGcsLocation()) {
                hashCode = (((hashCode * 37) + 4) * 53) + this.gcsLocation_;
            }
            // Unknown fields are part of both hash and equality.
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }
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

        private static final long serialVersionUID = 0L;

        public static final int SSID_FIELD_NUMBER = 1;

        public static final int SECURITY_TYPE_FIELD_NUMBER = 2;

        public static final int FAVORITE_FIELD_NUMBER = 3;

        public static final int TIMESTAMP_FIELD_NUMBER = 4;

        public static final int PASSWORD_FIELD_NUMBER = 5;

        public static final int MAC_ADDRESS_FIELD_NUMBER = 6;

        public static final int PASSWORD_LEN_FIELD_NUMBER = 7;

        public static final int PASSWORD_IS_HEX_FIELD_NUMBER = 8;

        public static final int STATUS_TYPE_FIELD_NUMBER = 9;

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
                    StoredAccessPoint.setFavoriteOf(result, this.favorite_);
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
                    StoredAccessPoint.setMacAddressOf(result, this.macAddress_);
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
                StoredAccessPoint.setBitField0Of(StoredAccessPoint.bitField0Of(result) | to_bitField0_, result);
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
                    this.ssid_ = StoredAccessPoint.ssidOf(other);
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
            return WifiSetup.getLimitsDescriptor();
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            // Reflection accessors are bound lazily on first use and reused afterwards.
            return WifiSetup.getLimitsFieldAccessorTable().ensureFieldAccessorsInitialized(Limits.class, Builder.class);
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
                return WifiSetup.getLimitsDescriptor();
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
                return WifiSetup.getLimitsDescriptor();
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
                return WifiSetup.getLimitsFieldAccessorTable().ensureFieldAccessorsInitialized(Limits.class, Limits.Builder.class);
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

        public static final int MAC_ADDRESS_FIELD_NUMBER = 3;

        public static final int SECURITY_TYPE_FIELD_NUMBER = 2;

        public static final int SIGNAL_STRENGTH_FIELD_NUMBER = 4;

        public static final int SSID_FIELD_NUMBER = 1;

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
                    hash = (((hash * 37) + 1) * 53)
                            + this.getConsumerKey().hashCode();
                }

                if (this.hasConsumerSecret()) {
                    hash = (((hash * 37) + 2) * 53)
                            + this.getConsumerSecret().hashCode();
                }

                if (this.hasOauthToken()) {
                    hash = (((hash * 37) + 3) * 53)
                            + this.getOauthToken().hashCode();
                }

                if (this.hasOauthSecret()) {
                    hash = (((hash * 37) + 4) * 53)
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
                    new WifiSetup.OAuthCredentials.Builder(parent);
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

        /**
         * serialVersionUID is fixed at 0 for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;

        /**
         * The *_FIELD_NUMBER constants are the wire field numbers. Changing one breaks
         * compatibility with data already encoded.
         */
        public static final int CONSUMER_KEY_FIELD_NUMBER = 1;

        public static final int CONSUMER_SECRET_FIELD_NUMBER = 2;

        public static final int OAUTH_TOKEN_FIELD_NUMBER = 3;

        public static final int OAUTH_SECRET_FIELD_NUMBER = 4;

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
            return this == DEFAULT_INSTANCE ? new OAuthCredentials.Builder()
                    : new OAuthCredentials.Builder().mergeFrom(this);
        }

        @Override
        public OAuthCredentials.Builder newBuilderForType() {
            return newBuilder();
        }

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
                    OAuthCredentials.assignConsumerKey(result, consumerKey_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    OAuthCredentials.assignConsumerSecret(result, consumerSecret_);
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    OAuthCredentials.assignOauthToken(result, oauthToken_);
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    OAuthCredentials.assignOauthSecret(result, oauthSecret_);
                    to_bitField0_ |= 0x00000008;
                }
                OAuthCredentials.assignBitField0(result, OAuthCredentials.accessBitField0(result) | to_bitField0_);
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
                    consumerKey_ = OAuthCredentials.accessConsumerKey(other);
                    bitField0_ |= 0x00000001;
                    onChanged();
                }
                if (other.hasConsumerSecret()) {
                    consumerSecret_ = OAuthCredentials.accessConsumerSecret(other);
                    bitField0_ |= 0x00000002;
                    onChanged();
                }
                if (other.hasOauthToken()) {
                    oauthToken_ = OAuthCredentials.accessOauthToken(other);
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                if (other.hasOauthSecret()) {
                    oauthSecret_ = OAuthCredentials.accessOauthSecret(other);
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
