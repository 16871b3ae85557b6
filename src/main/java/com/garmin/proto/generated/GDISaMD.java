package com.garmin.proto.generated;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDISaMD {
  public static final int REQUESTSAMDCAPABILITIES_FIELD_NUMBER = 10;
  public static final int RESPONSESAMDCAPABILITIES_FIELD_NUMBER = 10;
  private static Descriptors.FileDescriptor descriptor;
  public static final GeneratedMessage.GeneratedExtension<GDICore.FeatureCapabilitiesRequest, ByteString> requestSaMDCapabilities;
  public static final GeneratedMessage.GeneratedExtension<GDICore.FeatureCapabilitiesResponse, ByteString> responseSaMDCapabilities;
  private static final Descriptors.Descriptor internal_static_GDI_Proto_SaMD_Service_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SaMD_Service_fieldAccessorTable;

  static {
    requestSaMDCapabilities = GeneratedMessage.newFileScopedGeneratedExtension(ByteString.class, null);
    responseSaMDCapabilities = GeneratedMessage.newFileScopedGeneratedExtension(ByteString.class, null);

    descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\rGDISaMD.proto\u0012\u000eGDI.Proto.SaMD\u001a\rGDICore.proto\"j\n\u0007Service\u0012\u001d\n\u0015garmin_health_service\u0018\u0001 \u0001(\f\u0012\u0013\n\u000becg_service\u0018\u0002 \u0001(\f\u0012+\n#garmin_health_service_file_transfer\u0018\u0003 \u0001(\t*^\n\u000eCapabilityBits\u0012\u0019\n\u0015EMBEDDED_HEALTH_TOKEN\u0010\u0000\u0012\u000f\n\u000bECG_SERVICE\u0010\u0001\u0012\u0011\n\rFILE_TRANSFER\u0010\u0002\u0012\r\n\tDATA_XFER\u0010\u0003*\u009f\u0001\n\u0012SaMDCommonFailures\u0012\t\n\u0005OTHER\u0010\u0000\u0012\r\n\tNOT_READY\u0010\u0001\u0012\u000e\n\nGHS_SERVER\u0010\u0002\u0012\u0019\n\u0015NO_NETWORK_CONNECTION\u0010\u0003\u0012\u0015\n\u0011NO_UPLOAD_CONSENT\u0010\u0004\u0012\u0018\n\u0014NO_APP_AUTHORIZATION\u0010\u0005\u0012\u0013\n\u000fSAMDID_MISMATCH\u0010\u0006:K\n\u0017requestSaMDCapabilities\u0012*.GDI.Proto.Core.FeatureCapabilitiesRequest\u0018\n \u0001(\f:M\n\u0018responseSaMDCapabilities\u0012+.GDI.Proto.Core.FeatureCapabilitiesResponse\u0018\n \u0001(\fB'\n\u001acom.garmin.proto.generatedB\u0007GDISaMDH\u0003"}, new Descriptors.FileDescriptor[]{GDICore.getDescriptor()});
    internal_static_GDI_Proto_SaMD_Service_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_GDI_Proto_SaMD_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SaMD_Service_descriptor, new String[]{"GarminHealthService", "EcgService", "GarminHealthServiceFileTransfer"});
    requestSaMDCapabilities.internalInit(descriptor.getExtensions().get(0));
    responseSaMDCapabilities.internalInit(descriptor.getExtensions().get(1));
    GDICore.getDescriptor();
  }

  private GDISaMD() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
    registry.add(requestSaMDCapabilities);
    registry.add(responseSaMDCapabilities);
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static enum CapabilityBits implements ProtocolMessageEnum {
      EMBEDDED_HEALTH_TOKEN(0),
      ECG_SERVICE(1),
      FILE_TRANSFER(2),
      DATA_XFER(3);
      
      public static final int DATA_XFER_VALUE = 3;
      public static final int ECG_SERVICE_VALUE = 1;
      public static final int EMBEDDED_HEALTH_TOKEN_VALUE = 0;
      public static final int FILE_TRANSFER_VALUE = 2;
      private static final CapabilityBits[] VALUES = values();
      private static final Internal.EnumLiteMap<CapabilityBits> internalValueMap = new Internal.EnumLiteMap<CapabilityBits>() {
          public CapabilityBits findValueByNumber(int i) {
              return CapabilityBits.forNumber(i);
          }
      };
      private final int value;

      public final int getNumber() {
          return this.value;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
          return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
      }

      @Deprecated
      public static CapabilityBits valueOf(int i) {
          return forNumber(i);
      }

      public static CapabilityBits valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
          if (enumValueDescriptor.getType() == getDescriptor()) {
              return VALUES[enumValueDescriptor.getIndex()];
          } else {
              throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
          }
      }

      CapabilityBits(int i) {
          this.value = i;
      }

      public static CapabilityBits forNumber(int i) {
          if (i == 0) {
              return EMBEDDED_HEALTH_TOKEN;
          }
          if (i == 1) {
              return ECG_SERVICE;
          }
          if (i == 2) {
              return FILE_TRANSFER;
          }
          if (i != 3) {
              return null;
          }
          return DATA_XFER;
      }

      public static Internal.EnumLiteMap<CapabilityBits> internalGetValueMap() {
          return internalValueMap;
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
          return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
          return (Descriptors.EnumDescriptor) GDISaMD.getDescriptor().getEnumTypes().get(0);
      }
  }

  public static enum SaMDCommonFailures implements ProtocolMessageEnum {
      OTHER(0),
      NOT_READY(1),
      GHS_SERVER(2),
      NO_NETWORK_CONNECTION(3),
      NO_UPLOAD_CONSENT(4),
      NO_APP_AUTHORIZATION(5),
      SAMDID_MISMATCH(6);
      
      public static final int GHS_SERVER_VALUE = 2;
      public static final int NOT_READY_VALUE = 1;
      public static final int NO_APP_AUTHORIZATION_VALUE = 5;
      public static final int NO_NETWORK_CONNECTION_VALUE = 3;
      public static final int NO_UPLOAD_CONSENT_VALUE = 4;
      public static final int OTHER_VALUE = 0;
      public static final int SAMDID_MISMATCH_VALUE = 6;
      private static final SaMDCommonFailures[] VALUES = values();
      private static final Internal.EnumLiteMap<SaMDCommonFailures> internalValueMap = new Internal.EnumLiteMap<SaMDCommonFailures>() {
          public SaMDCommonFailures findValueByNumber(int i) {
              return SaMDCommonFailures.forNumber(i);
          }
      };
      private final int value;

      public final int getNumber() {
          return this.value;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
          return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
      }

      @Deprecated
      public static SaMDCommonFailures valueOf(int i) {
          return forNumber(i);
      }

      public static SaMDCommonFailures valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
          if (enumValueDescriptor.getType() == getDescriptor()) {
              return VALUES[enumValueDescriptor.getIndex()];
          } else {
              throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
          }
      }

      SaMDCommonFailures(int i) {
          this.value = i;
      }

      public static SaMDCommonFailures forNumber(int i) {
          if (i == 0) {
              return OTHER;
          }
          if (i == 1) {
              return NOT_READY;
          }
          if (i == 2) {
              return GHS_SERVER;
          }
          if (i == 3) {
              return NO_NETWORK_CONNECTION;
          }
          if (i == 4) {
              return NO_UPLOAD_CONSENT;
          }
          if (i == 5) {
              return NO_APP_AUTHORIZATION;
          }
          if (i != 6) {
              return null;
          }
          return SAMDID_MISMATCH;
      }

      public static Internal.EnumLiteMap<SaMDCommonFailures> internalGetValueMap() {
          return internalValueMap;
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
          return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
          return (Descriptors.EnumDescriptor) GDISaMD.getDescriptor().getEnumTypes().get(1);
      }
  }

  public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
    public static final int ECG_SERVICE_FIELD_NUMBER = 2;
    public static final int GARMIN_HEALTH_SERVICE_FIELD_NUMBER = 1;
    public static final int GARMIN_HEALTH_SERVICE_FILE_TRANSFER_FIELD_NUMBER = 3;
    private static final Service DEFAULT_INSTANCE = new Service();
    @Deprecated
    public static final Parser<Service> PARSER = new AbstractParser<Service>() {
        public Service parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Builder builder = Service.newBuilder();
            try {
                builder.mergeFrom(codedInputStream, extensionRegistryLite);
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
    private static final long serialVersionUID = 0;
    private int bitField0_;
    private ByteString ecgService_;
    private ByteString garminHealthService_;
    private volatile Object garminHealthServiceFileTransfer_;
    private byte memoizedIsInitialized;

    private Service(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
      this.ecgService_ = ByteString.EMPTY;
      this.garminHealthService_ = ByteString.EMPTY;
      this.garminHealthServiceFileTransfer_ = "";
      this.memoizedIsInitialized = -1;
    }

    private Service() {
      ByteString byteString = ByteString.EMPTY;
      this.ecgService_ = byteString;
      this.garminHealthService_ = byteString;
      this.garminHealthServiceFileTransfer_ = "";
      this.memoizedIsInitialized = -1;
      this.ecgService_ = byteString;
      this.garminHealthService_ = byteString;
      this.garminHealthServiceFileTransfer_ = "";
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
      return new Service();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GDISaMD.internal_static_GDI_Proto_SaMD_Service_descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return GDISaMD.internal_static_GDI_Proto_SaMD_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
    }

    public boolean hasGarminHealthService() {
        return (this.bitField0_ & 1) != 0;
    }

    public ByteString getGarminHealthService() {
        return this.garminHealthService_;
    }

    public boolean hasEcgService() {
        return (this.bitField0_ & 2) != 0;
    }

    public ByteString getEcgService() {
        return this.ecgService_;
    }

    public boolean hasGarminHealthServiceFileTransfer() {
        return (this.bitField0_ & 4) != 0;
    }

    public String getGarminHealthServiceFileTransfer() {
        Object obj = this.garminHealthServiceFileTransfer_;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString byteString = (ByteString) obj;
        String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.garminHealthServiceFileTransfer_ = stringUtf8;
        }
        return stringUtf8;
    }

    public ByteString getGarminHealthServiceFileTransferBytes() {
        Object obj = this.garminHealthServiceFileTransfer_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.garminHealthServiceFileTransfer_ = copyFromUtf8;
        return copyFromUtf8;
    }

    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeBytes(1, this.garminHealthService_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputStream.writeBytes(2, this.ecgService_);
        }
        if ((this.bitField0_ & 4) != 0) {
            GeneratedMessage.writeString(codedOutputStream, 3, this.garminHealthServiceFileTransfer_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField0_ & 1) != 0) {
            i2 = 0 + CodedOutputStream.computeBytesSize(1, this.garminHealthService_);
        }
        if ((this.bitField0_ & 2) != 0) {
            i2 += CodedOutputStream.computeBytesSize(2, this.ecgService_);
        }
        if ((this.bitField0_ & 4) != 0) {
            i2 += GeneratedMessage.computeStringSize(3, this.garminHealthServiceFileTransfer_);
        }
        int serializedSize = i2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Service)) {
            return super.equals(obj);
        }
        Service service = (Service) obj;
        if (hasGarminHealthService() != service.hasGarminHealthService()) {
            return false;
        }
        if (hasGarminHealthService() && !getGarminHealthService().equals(service.getGarminHealthService())) {
            return false;
        }
        if (hasEcgService() != service.hasEcgService()) {
            return false;
        }
        if (hasEcgService() && !getEcgService().equals(service.getEcgService())) {
            return false;
        }
        if (hasGarminHealthServiceFileTransfer() != service.hasGarminHealthServiceFileTransfer()) {
            return false;
        }
        if ((!hasGarminHealthServiceFileTransfer() || getGarminHealthServiceFileTransfer().equals(service.getGarminHealthServiceFileTransfer())) && getUnknownFields().equals(service.getUnknownFields())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = getDescriptor().hashCode() + 779;
        if (hasGarminHealthService()) {
            hashCode = (((hashCode * 37) + 1) * 53) + getGarminHealthService().hashCode();
        }
        if (hasEcgService()) {
            hashCode = (((hashCode * 37) + 2) * 53) + getEcgService().hashCode();
        }
        if (hasGarminHealthServiceFileTransfer()) {
            hashCode = (((hashCode * 37) + 3) * 53) + getGarminHealthServiceFileTransfer().hashCode();
        }
        int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    public static Service parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Service parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static Service parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static Service parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static Service parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr);
    }

    public static Service parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    public static Service parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream);
    }

    public static Service parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static Service parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static Service parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static Service parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
    }

    public static Service parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Service service) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(service);
    }

    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static Service getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Service> parser() {
        return PARSER;
    }

    public Parser<Service> getParserForType() {
        return PARSER;
    }

    public Service getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
        private int bitField0_;
        private ByteString ecgService_;
        private ByteString garminHealthService_;
        private Object garminHealthServiceFileTransfer_;

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISaMD.internal_static_GDI_Proto_SaMD_Service_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISaMD.internal_static_GDI_Proto_SaMD_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        private Builder() {
            this.ecgService_ = ByteString.EMPTY;
            this.garminHealthService_ = ByteString.EMPTY;
            this.garminHealthServiceFileTransfer_ = "";
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.ecgService_ = ByteString.EMPTY;
            this.garminHealthService_ = ByteString.EMPTY;
            this.garminHealthServiceFileTransfer_ = "";
        }

        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.ecgService_ = ByteString.EMPTY;
            this.garminHealthService_ = ByteString.EMPTY;
            this.garminHealthServiceFileTransfer_ = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return GDISaMD.internal_static_GDI_Proto_SaMD_Service_descriptor;
        }

        public Service getDefaultInstanceForType() {
            return Service.getDefaultInstance();
        }

        public Service build() {
            Service buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        public Service buildPartial() {
            Service service = new Service((GeneratedMessageV3.Builder<?>) this);
            if (this.bitField0_ != 0) {
                buildPartial0(service);
            }
            onBuilt();
            return service;
        }

        private void buildPartial0(Service service) {
            int i;
            int i2 = this.bitField0_;
            if ((i2 & 1) != 0) {
                service.garminHealthService_ = this.garminHealthService_;
                i = 1;
            } else {
                i = 0;
            }
            if ((i2 & 2) != 0) {
                service.ecgService_ = this.ecgService_;
                i |= 2;
            }
            if ((i2 & 4) != 0) {
                service.garminHealthServiceFileTransfer_ = this.garminHealthServiceFileTransfer_;
                i |= 4;
            }
            service.bitField0_ |= i;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.setField(fieldDescriptor, obj);
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        public Builder mergeFrom(Message message) {
            if (message instanceof Service) {
                return mergeFrom((Service) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(Service service) {
            if (service == Service.getDefaultInstance()) {
                return this;
            }
            if (service.hasGarminHealthService()) {
                setGarminHealthService(service.getGarminHealthService());
            }
            if (service.hasEcgService()) {
                setEcgService(service.getEcgService());
            }
            if (service.hasGarminHealthServiceFileTransfer()) {
                this.garminHealthServiceFileTransfer_ = service.garminHealthServiceFileTransfer_;
                this.bitField0_ |= 4;
                onChanged();
            }
            mergeUnknownFields(service.getUnknownFields());
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            extensionRegistryLite.getClass();
            boolean z = false;
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                this.garminHealthService_ = codedInputStream.readBytes();
                                this.bitField0_ |= 1;
                            } else if (readTag == 18) {
                                this.ecgService_ = codedInputStream.readBytes();
                                this.bitField0_ |= 2;
                            } else if (readTag != 26) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    z = true;
                                }
                            } else {
                                this.garminHealthServiceFileTransfer_ = codedInputStream.readBytes();
                                this.bitField0_ |= 4;
                            }
                        } else {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    onChanged();
                    throw th;
                }
            }
            onChanged();
            return this;
        }

        public boolean hasGarminHealthService() {
            return (this.bitField0_ & 1) != 0;
        }

        public ByteString getGarminHealthService() {
            return this.garminHealthService_;
        }

        public Builder setGarminHealthService(ByteString byteString) {
            byteString.getClass();
            this.garminHealthService_ = byteString;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder clearGarminHealthService() {
            this.bitField0_ &= -2;
            this.garminHealthService_ = Service.getDefaultInstance().getGarminHealthService();
            onChanged();
            return this;
        }

        public boolean hasEcgService() {
            return (this.bitField0_ & 2) != 0;
        }

        public ByteString getEcgService() {
            return this.ecgService_;
        }

        public Builder setEcgService(ByteString byteString) {
            byteString.getClass();
            this.ecgService_ = byteString;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder clearEcgService() {
            this.bitField0_ &= -3;
            this.ecgService_ = Service.getDefaultInstance().getEcgService();
            onChanged();
            return this;
        }

        public boolean hasGarminHealthServiceFileTransfer() {
            return (this.bitField0_ & 4) != 0;
        }

        public String getGarminHealthServiceFileTransfer() {
            Object obj = this.garminHealthServiceFileTransfer_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.garminHealthServiceFileTransfer_ = stringUtf8;
            }
            return stringUtf8;
        }

        public ByteString getGarminHealthServiceFileTransferBytes() {
            Object obj = this.garminHealthServiceFileTransfer_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.garminHealthServiceFileTransfer_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Builder setGarminHealthServiceFileTransfer(String str) {
            str.getClass();
            this.garminHealthServiceFileTransfer_ = str;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder clearGarminHealthServiceFileTransfer() {
            this.garminHealthServiceFileTransfer_ = Service.getDefaultInstance().getGarminHealthServiceFileTransfer();
            this.bitField0_ &= -5;
            onChanged();
            return this;
        }

        public Builder setGarminHealthServiceFileTransferBytes(ByteString byteString) {
            byteString.getClass();
            this.garminHealthServiceFileTransfer_ = byteString;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.setUnknownFields(unknownFieldSet);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.mergeUnknownFields(unknownFieldSet);
        }
    }

    public Service(Builder builder) {
        this((GeneratedMessageV3.Builder<?>) builder);
    }
  }

  public interface ServiceOrBuilder extends MessageOrBuilder {
    ByteString getEcgService();

    ByteString getGarminHealthService();

    String getGarminHealthServiceFileTransfer();

    ByteString getGarminHealthServiceFileTransferBytes();

    boolean hasEcgService();

    boolean hasGarminHealthService();

    boolean hasGarminHealthServiceFileTransfer();
  }
}
