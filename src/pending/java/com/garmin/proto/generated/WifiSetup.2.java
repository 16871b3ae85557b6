package com.garmin.proto.generated;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WifiSetup {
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
        return (ServerCredentialType) WifiSetupDevice.getCredentialsTypesConverter().convert(credentialsTypes_.get(index));
      }

      @Override
      public int getCredentialsTypesCount() {
        return credentialsTypes_.size();
      }

      @Override
      public List<ServerCredentialType> getCredentialsTypesList() {
        // Read-through view that converts each stored number to its enum on access.
        return new Internal.ListAdapter<>(credentialsTypes_, WifiSetupDevice.getCredentialsTypesConverter());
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
    }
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
    boolean hasSsid();

    /**
     * Raw bytes of the ssid field. getSsid returns the same value decoded as a String.
     */
    ByteString getSsidBytes();

    String getSsid();

    boolean hasSecurityType();

    SecurityType getSecurityType();

    boolean hasPassword();

    ByteString getPassword();

    boolean hasPasswordLen();

    int getPasswordLen();

    boolean hasPasswordIsHex();

    boolean getPasswordIsHex();

    boolean hasStatusType();

    StatusType getStatusType();

    boolean hasTimestamp();

    int getTimestamp();

    boolean hasMacAddress();

    ByteString getMacAddress();

    boolean hasFavorite();

    boolean getFavorite();
  }

  public interface ScannedAccessPointOrBuilder extends MessageOrBuilder {
    boolean hasSsid();

    ByteString getSsidBytes();

    String getSsid();

    boolean hasSecurityType();

    SecurityType getSecurityType();

    boolean hasSignalStrength();

    int getSignalStrength();

    boolean hasMacAddress();

    ByteString getMacAddress();
  }
}
