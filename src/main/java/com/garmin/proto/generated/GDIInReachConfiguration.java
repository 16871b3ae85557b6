package com.garmin.proto.generated;

import com.garmin.proto.generated.GDIDataTypes.DataTransferItem;
import com.garmin.proto.generated.GDIDataTypes.DataTransferItemOrBuilder;
import com.garmin.proto.generated.GDIDataTypes.UUID;
import com.garmin.proto.generated.GDIDataTypes.UUIDOrBuilder;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDIInReachConfiguration {
    // Serialized descriptor of GDIInReachConfiguration.proto
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dGDIInReachConfiguration.proto\u0012\u001eGDI.Proto.InReachConfiguration\u001a\u0012GDIDataTypes.proto\"\u00b5\u0002\n\u0007Service\u0012K\n\u0011configure_request\u0018\u0001 \u0001(\u000b20.GDI.Proto.InReachConfiguration.ConfigureRequest\u0012M\n\u0012configure_response\u0018\u0002 \u0001(\u000b21.GDI.Proto.InReachConfiguration.ConfigureResponse\u0012E\n\u000estatus_request\u0018\u0003 \u0001(\u000b2-.GDI.Proto.InReachConfiguration.StatusRequest\u0012G\n\u000fstatus_response\u0018\u0004 \u0001(\u000b2..GDI.Proto.InReachConfiguration.StatusResponse\"~\n\u0010ConfigureRequest\u0012'\n\u0004uuid\u0018\u0001 \u0001(\u000b2\u0019.GDI.Proto.DataTypes.UUID\u0012A\n\u0012configuration_file\u0018\u0002 \u0001(\u000b2%.GDI.Proto.DataTypes.DataTransferItem\"\u00ea\u0001\n\u0011ConfigureResponse\u0012H\n\u0006status\u0018\u0001 \u0001(\u000e28.GDI.Proto.InReachConfiguration.ConfigureResponse.Status\"\u008a\u0001\n\u0006Status\u0012\u0011\n\rERROR_UNKNOWN\u0010\u0001\u0012\u0016\n\u0012ERROR_INVALID_UUID\u0010\u0002\u0012\u0018\n\u0014ERROR_INVALID_CONFIG\u0010\u0003\u0012\u001e\n\u001aERROR_CURRENTLY_PROCESSING\u0010\u0004\u0012\u0013\n\u000fERROR_SAME_UUID\u0010\u0005\u0012\u0006\n\u0002OK\u0010\u0006\"8\n\rStatusRequest\u0012'\n\u0004uuid\u0018\u0001 \u0001(\u000b2\u0019.GDI.Proto.DataTypes.UUID\"Q\n\u000eStatusResponse\u0012?\n\u0006status\u0018\u0001 \u0001(\u000e2/.GDI.Proto.InReachConfiguration.ConfigureStatus*\u008a\u0001\n\u000fConfigureStatus\u0012\u0011\n\rERROR_UNKNOWN\u0010\u0001\u0012\u0016\n\u0012ERROR_INVALID_UUID\u0010\u0002\u0012\u000f\n\u000bDOWNLOADING\u0010\u0003\u0012\u000b\n\u0007PARSING\u0010\u0004\u0012\u000f\n\u000bPARSE_ERROR\u0010\u0005\u0012\u0010\n\fOBJECT_ERROR\u0010\u0006\u0012\u000b\n\u0007SUCCESS\u0010\u0007B7\n\u001acom.garmin.proto.generatedB\u0017GDIInReachConfigurationH\u0003"},
            new Descriptors.FileDescriptor[]{GDIDataTypes.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_Service_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_Service_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_StatusRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_InReachConfiguration_StatusResponse_fieldAccessorTable;

    public interface ConfigureRequestOrBuilder extends MessageOrBuilder {
        GDIDataTypes.DataTransferItem getConfigurationFile();

        GDIDataTypes.DataTransferItemOrBuilder getConfigurationFileOrBuilder();

        GDIDataTypes.UUID getUuid();

        GDIDataTypes.UUIDOrBuilder getUuidOrBuilder();

        boolean hasConfigurationFile();

        boolean hasUuid();
    }

    public interface ConfigureResponseOrBuilder extends MessageOrBuilder {
        ConfigureResponse.Status getStatus();

        boolean hasStatus();
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        ConfigureRequest getConfigureRequest();

        ConfigureRequestOrBuilder getConfigureRequestOrBuilder();

        ConfigureResponse getConfigureResponse();

        ConfigureResponseOrBuilder getConfigureResponseOrBuilder();

        StatusRequest getStatusRequest();

        StatusRequestOrBuilder getStatusRequestOrBuilder();

        StatusResponse getStatusResponse();

        StatusResponseOrBuilder getStatusResponseOrBuilder();

        boolean hasConfigureRequest();

        boolean hasConfigureResponse();

        boolean hasStatusRequest();

        boolean hasStatusResponse();
    }

    public interface StatusRequestOrBuilder extends MessageOrBuilder {
        GDIDataTypes.UUID getUuid();

        GDIDataTypes.UUIDOrBuilder getUuidOrBuilder();

        boolean hasUuid();
    }

    public interface StatusResponseOrBuilder extends MessageOrBuilder {
        ConfigureStatus getStatus();

        boolean hasStatus();
    }

    private GDIInReachConfiguration() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        public static final int CONFIGURE_REQUEST_FIELD_NUMBER = 1;
        public static final int CONFIGURE_RESPONSE_FIELD_NUMBER = 2;
        public static final int STATUS_REQUEST_FIELD_NUMBER = 3;
        public static final int STATUS_RESPONSE_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private static final Service DEFAULT_INSTANCE = new Service();
        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
            @Override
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
        private int bitField0_;
        private ConfigureRequest configureRequest_;
        private ConfigureResponse configureResponse_;
        private byte memoizedIsInitialized;
        private StatusRequest statusRequest_;
        private StatusResponse statusResponse_;

        private Service() {
            this.memoizedIsInitialized = (byte) -1;
        }

        private Service(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_Service_descriptor;
        }

        public static Service getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Service service) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(service);
        }

        public static Service parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Service) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Service parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Service) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Service parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(byteBuffer);
        }

        public static Service parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Service parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(byteString);
        }

        public static Service parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Service parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static Service parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static Service parseFrom(InputStream inputStream) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static Service parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Service parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data);
        }

        public static Service parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<Service> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Service)) {
                return super.equals(obj);
            }
            Service service = (Service) obj;
            if (hasConfigureRequest() != service.hasConfigureRequest()) {
                return false;
            }
            if ((hasConfigureRequest() && !getConfigureRequest().equals(service.getConfigureRequest())) || hasConfigureResponse() != service.hasConfigureResponse()) {
                return false;
            }
            if ((hasConfigureResponse() && !getConfigureResponse().equals(service.getConfigureResponse())) || hasStatusRequest() != service.hasStatusRequest()) {
                return false;
            }
            if ((hasStatusRequest() && !getStatusRequest().equals(service.getStatusRequest())) || hasStatusResponse() != service.hasStatusResponse()) {
                return false;
            }
            if ((!hasStatusResponse() || getStatusResponse().equals(service.getStatusResponse())) && getUnknownFields().equals(service.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public Service getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ConfigureRequest getConfigureRequest() {
            ConfigureRequest configureRequest = this.configureRequest_;
            return configureRequest == null ? ConfigureRequest.getDefaultInstance() : configureRequest;
        }

        public ConfigureRequestOrBuilder getConfigureRequestOrBuilder() {
            ConfigureRequest configureRequest = this.configureRequest_;
            return configureRequest == null ? ConfigureRequest.getDefaultInstance() : configureRequest;
        }

        public ConfigureResponse getConfigureResponse() {
            ConfigureResponse configureResponse = this.configureResponse_;
            return configureResponse == null ? ConfigureResponse.getDefaultInstance() : configureResponse;
        }

        public ConfigureResponseOrBuilder getConfigureResponseOrBuilder() {
            ConfigureResponse configureResponse = this.configureResponse_;
            return configureResponse == null ? ConfigureResponse.getDefaultInstance() : configureResponse;
        }

        @Override
        public Parser<Service> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getConfigureRequest()) + 0 : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(2, getConfigureResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(3, getStatusRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(4, getStatusResponse());
            }
            int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public StatusRequest getStatusRequest() {
            StatusRequest statusRequest = this.statusRequest_;
            return statusRequest == null ? StatusRequest.getDefaultInstance() : statusRequest;
        }

        public StatusRequestOrBuilder getStatusRequestOrBuilder() {
            StatusRequest statusRequest = this.statusRequest_;
            return statusRequest == null ? StatusRequest.getDefaultInstance() : statusRequest;
        }

        public StatusResponse getStatusResponse() {
            StatusResponse statusResponse = this.statusResponse_;
            return statusResponse == null ? StatusResponse.getDefaultInstance() : statusResponse;
        }

        public StatusResponseOrBuilder getStatusResponseOrBuilder() {
            StatusResponse statusResponse = this.statusResponse_;
            return statusResponse == null ? StatusResponse.getDefaultInstance() : statusResponse;
        }

        public boolean hasConfigureRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasConfigureResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasStatusRequest() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasStatusResponse() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasConfigureRequest()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getConfigureRequest().hashCode();
            }
            if (hasConfigureResponse()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getConfigureResponse().hashCode();
            }
            if (hasStatusRequest()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getStatusRequest().hashCode();
            }
            if (hasStatusResponse()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getStatusResponse().hashCode();
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (hasConfigureRequest() && !getConfigureRequest().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasStatusRequest() && !getStatusRequest().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Service();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getConfigureRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getConfigureResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getStatusRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(4, getStatusResponse());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> configureRequestBuilder_;
            private ConfigureRequest configureRequest_;
            private SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> configureResponseBuilder_;
            private ConfigureResponse configureResponse_;
            private SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> statusRequestBuilder_;
            private StatusRequest statusRequest_;
            private SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> statusResponseBuilder_;
            private StatusResponse statusResponse_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> getConfigureRequestFieldBuilder() {
                if (this.configureRequestBuilder_ == null) {
                    this.configureRequestBuilder_ = new SingleFieldBuilderV3<>(getConfigureRequest(), getParentForChildren(), isClean());
                    this.configureRequest_ = null;
                }
                return this.configureRequestBuilder_;
            }

            private SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> getConfigureResponseFieldBuilder() {
                if (this.configureResponseBuilder_ == null) {
                    this.configureResponseBuilder_ = new SingleFieldBuilderV3<>(getConfigureResponse(), getParentForChildren(), isClean());
                    this.configureResponse_ = null;
                }
                return this.configureResponseBuilder_;
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_Service_descriptor;
            }

            private SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> getStatusRequestFieldBuilder() {
                if (this.statusRequestBuilder_ == null) {
                    this.statusRequestBuilder_ = new SingleFieldBuilderV3<>(getStatusRequest(), getParentForChildren(), isClean());
                    this.statusRequest_ = null;
                }
                return this.statusRequestBuilder_;
            }

            private SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> getStatusResponseFieldBuilder() {
                if (this.statusResponseBuilder_ == null) {
                    this.statusResponseBuilder_ = new SingleFieldBuilderV3<>(getStatusResponse(), getParentForChildren(), isClean());
                    this.statusResponse_ = null;
                }
                return this.statusResponseBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getConfigureRequestFieldBuilder();
                    getConfigureResponseFieldBuilder();
                    getStatusRequestFieldBuilder();
                    getStatusResponseFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Service build() {
                Service buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public Service buildPartial() {
                Service service = new Service(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(service);
                }
                onBuilt();
                return service;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.configureRequest_ = null;
                SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.configureRequestBuilder_ = null;
                }
                this.configureResponse_ = null;
                SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV32 = this.configureResponseBuilder_;
                if (singleFieldBuilderV32 != null) {
                    singleFieldBuilderV32.dispose();
                    this.configureResponseBuilder_ = null;
                }
                this.statusRequest_ = null;
                SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV33 = this.statusRequestBuilder_;
                if (singleFieldBuilderV33 != null) {
                    singleFieldBuilderV33.dispose();
                    this.statusRequestBuilder_ = null;
                }
                this.statusResponse_ = null;
                SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV34 = this.statusResponseBuilder_;
                if (singleFieldBuilderV34 != null) {
                    singleFieldBuilderV34.dispose();
                    this.statusResponseBuilder_ = null;
                }
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clearConfigureRequest() {
                this.bitField0_ &= -2;
                this.configureRequest_ = null;
                SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.configureRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Builder clearConfigureResponse() {
                this.bitField0_ &= -3;
                this.configureResponse_ = null;
                SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV3 = this.configureResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.configureResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Builder clearStatusRequest() {
                this.bitField0_ &= -5;
                this.statusRequest_ = null;
                SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV3 = this.statusRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.statusRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Builder clearStatusResponse() {
                this.bitField0_ &= -9;
                this.statusResponse_ = null;
                SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV3 = this.statusResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.statusResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_Service_descriptor;
            }

            public ConfigureRequest getConfigureRequest() {
                SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ConfigureRequest configureRequest = this.configureRequest_;
                    return configureRequest == null ? ConfigureRequest.getDefaultInstance() : configureRequest;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public ConfigureRequest.Builder getConfigureRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getConfigureRequestFieldBuilder().getBuilder();
            }

            public ConfigureRequestOrBuilder getConfigureRequestOrBuilder() {
                SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                ConfigureRequest configureRequest = this.configureRequest_;
                return configureRequest == null ? ConfigureRequest.getDefaultInstance() : configureRequest;
            }

            public ConfigureResponse getConfigureResponse() {
                SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV3 = this.configureResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ConfigureResponse configureResponse = this.configureResponse_;
                    return configureResponse == null ? ConfigureResponse.getDefaultInstance() : configureResponse;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public ConfigureResponse.Builder getConfigureResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getConfigureResponseFieldBuilder().getBuilder();
            }

            public ConfigureResponseOrBuilder getConfigureResponseOrBuilder() {
                SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV3 = this.configureResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                ConfigureResponse configureResponse = this.configureResponse_;
                return configureResponse == null ? ConfigureResponse.getDefaultInstance() : configureResponse;
            }

            @Override
            public StatusRequest getStatusRequest() {
                SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV3 = this.statusRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    StatusRequest statusRequest = this.statusRequest_;
                    return statusRequest == null ? StatusRequest.getDefaultInstance() : statusRequest;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public StatusRequest.Builder getStatusRequestBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getStatusRequestFieldBuilder().getBuilder();
            }

            @Override
            public StatusRequestOrBuilder getStatusRequestOrBuilder() {
                SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV3 = this.statusRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                StatusRequest statusRequest = this.statusRequest_;
                return statusRequest == null ? StatusRequest.getDefaultInstance() : statusRequest;
            }

            @Override
            public StatusResponse getStatusResponse() {
                SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV3 = this.statusResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    StatusResponse statusResponse = this.statusResponse_;
                    return statusResponse == null ? StatusResponse.getDefaultInstance() : statusResponse;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public StatusResponse.Builder getStatusResponseBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getStatusResponseFieldBuilder().getBuilder();
            }

            @Override
            public StatusResponseOrBuilder getStatusResponseOrBuilder() {
                SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV3 = this.statusResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                StatusResponse statusResponse = this.statusResponse_;
                return statusResponse == null ? StatusResponse.getDefaultInstance() : statusResponse;
            }

            public boolean hasConfigureRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasConfigureResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasStatusRequest() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasStatusResponse() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (hasConfigureRequest() && !getConfigureRequest().isInitialized()) {
                    return false;
                }
                return !hasStatusRequest() || getStatusRequest().isInitialized();
            }

            public Builder mergeConfigureRequest(ConfigureRequest configureRequest) {
                SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || this.configureRequest_ == null || this.configureRequest_ == ConfigureRequest.getDefaultInstance()) {
                        this.configureRequest_ = configureRequest;
                    } else {
                        getConfigureRequestBuilder().mergeFrom(configureRequest);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(configureRequest);
                }
                if (this.configureRequest_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder mergeConfigureResponse(ConfigureResponse configureResponse) {
                SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV3 = this.configureResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) == 0 || this.configureResponse_ == null || this.configureResponse_ == ConfigureResponse.getDefaultInstance()) {
                        this.configureResponse_ = configureResponse;
                    } else {
                        getConfigureResponseBuilder().mergeFrom(configureResponse);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(configureResponse);
                }
                if (this.configureResponse_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof Service) {
                    return mergeFrom((Service) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag != 10) {
                            if (readTag != 18) {
                                if (readTag != 26) {
                                    if (readTag != 34) {
                                        if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                            done = true;
                                        }
                                    } else {
                                        codedInputStream.readMessage(getStatusResponseFieldBuilder().getBuilder(), extensionRegistryLite);
                                        this.bitField0_ |= 8;
                                    }
                                } else {
                                    codedInputStream.readMessage(getStatusRequestFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0_ |= 4;
                                }
                            } else {
                                codedInputStream.readMessage(getConfigureResponseFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 2;
                            }
                        } else {
                            codedInputStream.readMessage(getConfigureRequestFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeStatusRequest(StatusRequest statusRequest) {
                SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV3 = this.statusRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) == 0 || this.statusRequest_ == null || this.statusRequest_ == StatusRequest.getDefaultInstance()) {
                        this.statusRequest_ = statusRequest;
                    } else {
                        getStatusRequestBuilder().mergeFrom(statusRequest);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(statusRequest);
                }
                if (this.statusRequest_ != null) {
                    this.bitField0_ |= 4;
                    onChanged();
                }
                return this;
            }

            public Builder mergeStatusResponse(StatusResponse statusResponse) {
                SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV3 = this.statusResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) == 0 || this.statusResponse_ == null || this.statusResponse_ == StatusResponse.getDefaultInstance()) {
                        this.statusResponse_ = statusResponse;
                    } else {
                        getStatusResponseBuilder().mergeFrom(statusResponse);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(statusResponse);
                }
                if (this.statusResponse_ != null) {
                    this.bitField0_ |= 8;
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setConfigureRequest(ConfigureRequest configureRequest) {
                SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    configureRequest.getClass();
                    this.configureRequest_ = configureRequest;
                } else {
                    singleFieldBuilderV3.setMessage(configureRequest);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setConfigureRequest(ConfigureRequest.Builder builder) {
                SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.configureRequest_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setConfigureResponse(ConfigureResponse configureResponse) {
                SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV3 = this.configureResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    configureResponse.getClass();
                    this.configureResponse_ = configureResponse;
                } else {
                    singleFieldBuilderV3.setMessage(configureResponse);
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setConfigureResponse(ConfigureResponse.Builder builder) {
                SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV3 = this.configureResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.configureResponse_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setStatusRequest(StatusRequest statusRequest) {
                SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV3 = this.statusRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    statusRequest.getClass();
                    this.statusRequest_ = statusRequest;
                } else {
                    singleFieldBuilderV3.setMessage(statusRequest);
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setStatusRequest(StatusRequest.Builder builder) {
                SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV3 = this.statusRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.statusRequest_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setStatusResponse(StatusResponse statusResponse) {
                SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV3 = this.statusResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    statusResponse.getClass();
                    this.statusResponse_ = statusResponse;
                } else {
                    singleFieldBuilderV3.setMessage(statusResponse);
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setStatusResponse(StatusResponse.Builder builder) {
                SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV3 = this.statusResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.statusResponse_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder mergeFrom(Service service) {
                if (service == Service.getDefaultInstance()) {
                    return this;
                }
                if (service.hasConfigureRequest()) {
                    mergeConfigureRequest(service.getConfigureRequest());
                }
                if (service.hasConfigureResponse()) {
                    mergeConfigureResponse(service.getConfigureResponse());
                }
                if (service.hasStatusRequest()) {
                    mergeStatusRequest(service.getStatusRequest());
                }
                if (service.hasStatusResponse()) {
                    mergeStatusResponse(service.getStatusResponse());
                }
                mergeUnknownFields(service.getUnknownFields());
                onChanged();
                return this;
            }

            private void buildPartial0(Service service) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilderV3<ConfigureRequest, ConfigureRequest.Builder, ConfigureRequestOrBuilder> singleFieldBuilderV3 = this.configureRequestBuilder_;
                    service.configureRequest_ = singleFieldBuilderV3 == null ? this.configureRequest_ : singleFieldBuilderV3.build();
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    SingleFieldBuilderV3<ConfigureResponse, ConfigureResponse.Builder, ConfigureResponseOrBuilder> singleFieldBuilderV32 = this.configureResponseBuilder_;
                    service.configureResponse_ = singleFieldBuilderV32 == null ? this.configureResponse_ : singleFieldBuilderV32.build();
                    i |= 2;
                }
                if ((i2 & 4) != 0) {
                    SingleFieldBuilderV3<StatusRequest, StatusRequest.Builder, StatusRequestOrBuilder> singleFieldBuilderV33 = this.statusRequestBuilder_;
                    service.statusRequest_ = singleFieldBuilderV33 == null ? this.statusRequest_ : singleFieldBuilderV33.build();
                    i |= 4;
                }
                if ((i2 & 8) != 0) {
                    SingleFieldBuilderV3<StatusResponse, StatusResponse.Builder, StatusResponseOrBuilder> singleFieldBuilderV34 = this.statusResponseBuilder_;
                    service.statusResponse_ = singleFieldBuilderV34 == null ? this.statusResponse_ : singleFieldBuilderV34.build();
                    i |= 8;
                }
                service.bitField0_ |= i;
            }
        }

        @Override
        public Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }
    }

    public static final class ConfigureRequest extends GeneratedMessageV3 implements ConfigureRequestOrBuilder {
        public static final int CONFIGURATION_FILE_FIELD_NUMBER = 2;
        public static final int UUID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final ConfigureRequest DEFAULT_INSTANCE = new ConfigureRequest();
        @Deprecated
        public static final Parser<ConfigureRequest> PARSER = new AbstractParser<ConfigureRequest>() {
            @Override
            public ConfigureRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = ConfigureRequest.newBuilder();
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
        private int bitField0_;
        private DataTransferItem configurationFile_;
        private byte memoizedIsInitialized;
        private UUID uuid_;

        private ConfigureRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        private ConfigureRequest(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor;
        }

        public static ConfigureRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigureRequest configureRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(configureRequest);
        }

        public static ConfigureRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (ConfigureRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ConfigureRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigureRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ConfigureRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (ConfigureRequest) PARSER.parseFrom(byteBuffer);
        }

        public static ConfigureRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigureRequest) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ConfigureRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ConfigureRequest) PARSER.parseFrom(byteString);
        }

        public static ConfigureRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigureRequest) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ConfigureRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (ConfigureRequest) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ConfigureRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigureRequest) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static ConfigureRequest parseFrom(InputStream inputStream) throws IOException {
            return (ConfigureRequest) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ConfigureRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigureRequest) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ConfigureRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConfigureRequest) PARSER.parseFrom(data);
        }

        public static ConfigureRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigureRequest) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<ConfigureRequest> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConfigureRequest)) {
                return super.equals(obj);
            }
            ConfigureRequest configureRequest = (ConfigureRequest) obj;
            if (hasUuid() != configureRequest.hasUuid()) {
                return false;
            }
            if ((hasUuid() && !getUuid().equals(configureRequest.getUuid())) || hasConfigurationFile() != configureRequest.hasConfigurationFile()) {
                return false;
            }
            if ((!hasConfigurationFile() || getConfigurationFile().equals(configureRequest.getConfigurationFile())) && getUnknownFields().equals(configureRequest.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public ConfigureRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public DataTransferItem getConfigurationFile() {
            DataTransferItem dataTransferItem = this.configurationFile_;
            return dataTransferItem == null ? DataTransferItem.getDefaultInstance() : dataTransferItem;
        }

        public DataTransferItemOrBuilder getConfigurationFileOrBuilder() {
            DataTransferItem dataTransferItem = this.configurationFile_;
            return dataTransferItem == null ? DataTransferItem.getDefaultInstance() : dataTransferItem;
        }

        @Override
        public Parser<ConfigureRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getUuid()) + 0 : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(2, getConfigurationFile());
            }
            int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public UUID getUuid() {
            UUID uuid = this.uuid_;
            return uuid == null ? UUID.getDefaultInstance() : uuid;
        }

        public UUIDOrBuilder getUuidOrBuilder() {
            UUID uuid = this.uuid_;
            return uuid == null ? UUID.getDefaultInstance() : uuid;
        }

        public boolean hasConfigurationFile() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasUuid() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasUuid()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getUuid().hashCode();
            }
            if (hasConfigurationFile()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getConfigurationFile().hashCode();
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigureRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (hasUuid() && !getUuid().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasConfigurationFile() && !getConfigurationFile().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new ConfigureRequest();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getUuid());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getConfigurationFile());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConfigureRequestOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> configurationFileBuilder_;
            private DataTransferItem configurationFile_;
            private SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> uuidBuilder_;
            private UUID uuid_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> getConfigurationFileFieldBuilder() {
                if (this.configurationFileBuilder_ == null) {
                    this.configurationFileBuilder_ = new SingleFieldBuilderV3<>(getConfigurationFile(), getParentForChildren(), isClean());
                    this.configurationFile_ = null;
                }
                return this.configurationFileBuilder_;
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor;
            }

            private SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> getUuidFieldBuilder() {
                if (this.uuidBuilder_ == null) {
                    this.uuidBuilder_ = new SingleFieldBuilderV3<>(getUuid(), getParentForChildren(), isClean());
                    this.uuid_ = null;
                }
                return this.uuidBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getUuidFieldBuilder();
                    getConfigurationFileFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public ConfigureRequest build() {
                ConfigureRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public ConfigureRequest buildPartial() {
                ConfigureRequest configureRequest = new ConfigureRequest(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(configureRequest);
                }
                onBuilt();
                return configureRequest;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.uuid_ = null;
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.uuidBuilder_ = null;
                }
                this.configurationFile_ = null;
                SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV32 = this.configurationFileBuilder_;
                if (singleFieldBuilderV32 != null) {
                    singleFieldBuilderV32.dispose();
                    this.configurationFileBuilder_ = null;
                }
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clearConfigurationFile() {
                this.bitField0_ &= -3;
                this.configurationFile_ = null;
                SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV3 = this.configurationFileBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.configurationFileBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Builder clearUuid() {
                this.bitField0_ &= -2;
                this.uuid_ = null;
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.uuidBuilder_ = null;
                }
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public ConfigureRequest getDefaultInstanceForType() {
                return ConfigureRequest.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor;
            }

            @Override
            public DataTransferItem getConfigurationFile() {
                SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV3 = this.configurationFileBuilder_;
                if (singleFieldBuilderV3 == null) {
                    DataTransferItem dataTransferItem = this.configurationFile_;
                    return dataTransferItem == null ? DataTransferItem.getDefaultInstance() : dataTransferItem;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public DataTransferItem.Builder getConfigurationFileBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getConfigurationFileFieldBuilder().getBuilder();
            }

            @Override
            public DataTransferItemOrBuilder getConfigurationFileOrBuilder() {
                SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV3 = this.configurationFileBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                DataTransferItem dataTransferItem = this.configurationFile_;
                return dataTransferItem == null ? DataTransferItem.getDefaultInstance() : dataTransferItem;
            }

            @Override
            public UUID getUuid() {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    UUID uuid = this.uuid_;
                    return uuid == null ? UUID.getDefaultInstance() : uuid;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public UUID.Builder getUuidBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getUuidFieldBuilder().getBuilder();
            }

            @Override
            public UUIDOrBuilder getUuidOrBuilder() {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                UUID uuid = this.uuid_;
                return uuid == null ? UUID.getDefaultInstance() : uuid;
            }

            @Override
            public boolean hasConfigurationFile() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasUuid() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigureRequest.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (hasUuid() && !getUuid().isInitialized()) {
                    return false;
                }
                return !hasConfigurationFile() || getConfigurationFile().isInitialized();
            }

            public Builder mergeConfigurationFile(DataTransferItem dataTransferItem) {
                SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV3 = this.configurationFileBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) == 0 || this.configurationFile_ == null || this.configurationFile_ == DataTransferItem.getDefaultInstance()) {
                        this.configurationFile_ = dataTransferItem;
                    } else {
                        getConfigurationFileBuilder().mergeFrom(dataTransferItem);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(dataTransferItem);
                }
                if (this.configurationFile_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ConfigureRequest) {
                    return mergeFrom((ConfigureRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag != 10) {
                            if (readTag != 18) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                codedInputStream.readMessage(getConfigurationFileFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 2;
                            }
                        } else {
                            codedInputStream.readMessage(getUuidFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeUuid(UUID uuid) {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || this.uuid_ == null || this.uuid_ == UUID.getDefaultInstance()) {
                        this.uuid_ = uuid;
                    } else {
                        getUuidBuilder().mergeFrom(uuid);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(uuid);
                }
                if (this.uuid_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder setConfigurationFile(DataTransferItem dataTransferItem) {
                SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV3 = this.configurationFileBuilder_;
                if (singleFieldBuilderV3 == null) {
                    dataTransferItem.getClass();
                    this.configurationFile_ = dataTransferItem;
                } else {
                    singleFieldBuilderV3.setMessage(dataTransferItem);
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setUuid(UUID uuid) {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    uuid.getClass();
                    this.uuid_ = uuid;
                } else {
                    singleFieldBuilderV3.setMessage(uuid);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setConfigurationFile(DataTransferItem.Builder builder) {
                SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV3 = this.configurationFileBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.configurationFile_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setUuid(UUID.Builder builder) {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.uuid_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeFrom(ConfigureRequest configureRequest) {
                if (configureRequest == ConfigureRequest.getDefaultInstance()) {
                    return this;
                }
                if (configureRequest.hasUuid()) {
                    mergeUuid(configureRequest.getUuid());
                }
                if (configureRequest.hasConfigurationFile()) {
                    mergeConfigurationFile(configureRequest.getConfigurationFile());
                }
                mergeUnknownFields(configureRequest.getUnknownFields());
                onChanged();
                return this;
            }

            private void buildPartial0(ConfigureRequest configureRequest) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                    configureRequest.uuid_ = singleFieldBuilderV3 == null ? this.uuid_ : singleFieldBuilderV3.build();
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    SingleFieldBuilderV3<DataTransferItem, DataTransferItem.Builder, DataTransferItemOrBuilder> singleFieldBuilderV32 = this.configurationFileBuilder_;
                    configureRequest.configurationFile_ = singleFieldBuilderV32 == null ? this.configurationFile_ : singleFieldBuilderV32.build();
                    i |= 2;
                }
                configureRequest.bitField0_ |= i;
            }
        }

        @Override
        public Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }
    }

    public static final class ConfigureResponse extends GeneratedMessageV3 implements ConfigureResponseOrBuilder {
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final ConfigureResponse DEFAULT_INSTANCE = new ConfigureResponse();
        @Deprecated
        public static final Parser<ConfigureResponse> PARSER = new AbstractParser<ConfigureResponse>() {
            @Override
            public ConfigureResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = ConfigureResponse.newBuilder();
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
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int status_;

        private ConfigureResponse() {
            this.memoizedIsInitialized = (byte) -1;
            this.status_ = 1;
        }

        private ConfigureResponse(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.status_ = 1;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor;
        }

        public static ConfigureResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigureResponse configureResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(configureResponse);
        }

        public static ConfigureResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (ConfigureResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ConfigureResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigureResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ConfigureResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (ConfigureResponse) PARSER.parseFrom(byteBuffer);
        }

        public static ConfigureResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigureResponse) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ConfigureResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (ConfigureResponse) PARSER.parseFrom(byteString);
        }

        public static ConfigureResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigureResponse) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ConfigureResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (ConfigureResponse) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ConfigureResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigureResponse) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static ConfigureResponse parseFrom(InputStream inputStream) throws IOException {
            return (ConfigureResponse) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ConfigureResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (ConfigureResponse) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ConfigureResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConfigureResponse) PARSER.parseFrom(data);
        }

        public static ConfigureResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (ConfigureResponse) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<ConfigureResponse> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConfigureResponse)) {
                return super.equals(obj);
            }
            ConfigureResponse configureResponse = (ConfigureResponse) obj;
            if (hasStatus() != configureResponse.hasStatus()) {
                return false;
            }
            if ((!hasStatus() || this.status_ == configureResponse.status_) && getUnknownFields().equals(configureResponse.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public ConfigureResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ConfigureResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeEnumSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeEnumSize(1, this.status_) : 0;
            int serializedSize = computeEnumSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public Status getStatus() {
            Status forNumber = Status.forNumber(this.status_);
            return forNumber == null ? Status.ERROR_UNKNOWN : forNumber;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasStatus()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.status_;
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigureResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new ConfigureResponse();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeEnum(1, this.status_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ConfigureResponseOrBuilder {
            private int bitField0_;
            private int status_ = 1;

            private Builder() {
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public ConfigureResponse build() {
                ConfigureResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public ConfigureResponse buildPartial() {
                ConfigureResponse configureResponse = new ConfigureResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(configureResponse);
                }
                onBuilt();
                return configureResponse;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.status_ = 1;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 1;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public ConfigureResponse getDefaultInstanceForType() {
                return ConfigureResponse.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor;
            }

            @Override
            public Status getStatus() {
                Status forNumber = Status.forNumber(this.status_);
                return forNumber == null ? Status.ERROR_UNKNOWN : forNumber;
            }

            @Override
            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ConfigureResponse.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ConfigureResponse) {
                    return mergeFrom((ConfigureResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag != 8) {
                            if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } else {
                            int readEnum = codedInputStream.readEnum();
                            if (Status.forNumber(readEnum) == null) {
                                mergeUnknownVarintField(1, readEnum);
                            } else {
                                this.status_ = readEnum;
                                this.bitField0_ |= 1;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setStatus(Status status) {
                status.getClass();
                this.bitField0_ |= 1;
                this.status_ = status.getNumber();
                onChanged();
                return this;
            }

            public Builder mergeFrom(ConfigureResponse configureResponse) {
                if (configureResponse == ConfigureResponse.getDefaultInstance()) {
                    return this;
                }
                if (configureResponse.hasStatus()) {
                    setStatus(configureResponse.getStatus());
                }
                mergeUnknownFields(configureResponse.getUnknownFields());
                onChanged();
                return this;
            }

            private void buildPartial0(ConfigureResponse configureResponse) {
                int i;
                if ((this.bitField0_ & 1) != 0) {
                    configureResponse.status_ = this.status_;
                    i = 1;
                } else {
                    i = 0;
                }
                configureResponse.bitField0_ |= i;
            }
        }

        public enum Status implements ProtocolMessageEnum {
            ERROR_UNKNOWN(1),
            ERROR_INVALID_UUID(2),
            ERROR_INVALID_CONFIG(3),
            ERROR_CURRENTLY_PROCESSING(4),
            ERROR_SAME_UUID(5),
            OK(6);

            public static final int ERROR_CURRENTLY_PROCESSING_VALUE = 4;
            public static final int ERROR_INVALID_CONFIG_VALUE = 3;
            public static final int ERROR_INVALID_UUID_VALUE = 2;
            public static final int ERROR_SAME_UUID_VALUE = 5;
            public static final int ERROR_UNKNOWN_VALUE = 1;
            public static final int OK_VALUE = 6;
            private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>() {
                @Override
                public Status findValueByNumber(int i) {
                    return Status.forNumber(i);
                }
            };
            private static final Status[] VALUES = values();
            private final int value;

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            @Deprecated
            public static Status valueOf(int i) {
                return forNumber(i);
            }

            private Status(int i) {
                this.value = i;
            }

            public static Status forNumber(int i) {
                if (i == 1) {
                    return ERROR_UNKNOWN;
                }
                if (i == 2) {
                    return ERROR_INVALID_UUID;
                }
                if (i == 3) {
                    return ERROR_INVALID_CONFIG;
                }
                if (i == 4) {
                    return ERROR_CURRENTLY_PROCESSING;
                }
                if (i == 5) {
                    return ERROR_SAME_UUID;
                }
                if (i != 6) {
                    return null;
                }
                return OK;
            }

            public static Internal.EnumLiteMap<Status> internalGetValueMap() {
                return internalValueMap;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return ConfigureResponse.getDescriptor().getEnumTypes().get(0);
            }

            public static Status valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
        }

        @Override
        public Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }
    }

    static {
        Descriptors.Descriptor descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_InReachConfiguration_Service_descriptor = descriptor;
        internal_static_GDI_Proto_InReachConfiguration_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"ConfigureRequest", "ConfigureResponse", "StatusRequest", "StatusResponse"});
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_descriptor = descriptor2;
        internal_static_GDI_Proto_InReachConfiguration_ConfigureRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Uuid", "ConfigurationFile"});
        Descriptors.Descriptor descriptor3 = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_descriptor = descriptor3;
        internal_static_GDI_Proto_InReachConfiguration_ConfigureResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Status"});
        Descriptors.Descriptor descriptor4 = getDescriptor().getMessageTypes().get(3);
        internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor = descriptor4;
        internal_static_GDI_Proto_InReachConfiguration_StatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"Uuid"});
        Descriptors.Descriptor descriptor5 = getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor = descriptor5;
        internal_static_GDI_Proto_InReachConfiguration_StatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor5, new String[]{"Status"});
        GDIDataTypes.getDescriptor();
    }

    public static final class StatusResponse extends GeneratedMessageV3 implements StatusResponseOrBuilder {
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final StatusResponse DEFAULT_INSTANCE = new StatusResponse();
        @Deprecated
        public static final Parser<StatusResponse> PARSER = new AbstractParser<StatusResponse>() {
            @Override
            public StatusResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = StatusResponse.newBuilder();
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
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int status_;

        private StatusResponse() {
            this.memoizedIsInitialized = (byte) -1;
            this.status_ = 1;
        }

        private StatusResponse(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.status_ = 1;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor;
        }

        public static StatusResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StatusResponse statusResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(statusResponse);
        }

        public static StatusResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (StatusResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static StatusResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StatusResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static StatusResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (StatusResponse) PARSER.parseFrom(byteBuffer);
        }

        public static StatusResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StatusResponse) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static StatusResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (StatusResponse) PARSER.parseFrom(byteString);
        }

        public static StatusResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StatusResponse) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static StatusResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (StatusResponse) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static StatusResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StatusResponse) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static StatusResponse parseFrom(InputStream inputStream) throws IOException {
            return (StatusResponse) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static StatusResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StatusResponse) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static StatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (StatusResponse) PARSER.parseFrom(data);
        }

        public static StatusResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StatusResponse) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<StatusResponse> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StatusResponse)) {
                return super.equals(obj);
            }
            StatusResponse statusResponse = (StatusResponse) obj;
            if (hasStatus() != statusResponse.hasStatus()) {
                return false;
            }
            if ((!hasStatus() || this.status_ == statusResponse.status_) && getUnknownFields().equals(statusResponse.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public StatusResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<StatusResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeEnumSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeEnumSize(1, this.status_) : 0;
            int serializedSize = computeEnumSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public ConfigureStatus getStatus() {
            ConfigureStatus forNumber = ConfigureStatus.forNumber(this.status_);
            return forNumber == null ? ConfigureStatus.ERROR_UNKNOWN : forNumber;
        }

        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasStatus()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.status_;
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(StatusResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new StatusResponse();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeEnum(1, this.status_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StatusResponseOrBuilder {
            private int bitField0_;
            private int status_ = 1;

            private Builder() {
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public StatusResponse build() {
                StatusResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public StatusResponse buildPartial() {
                StatusResponse statusResponse = new StatusResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(statusResponse);
                }
                onBuilt();
                return statusResponse;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.status_ = 1;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 1;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public StatusResponse getDefaultInstanceForType() {
                return StatusResponse.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusResponse_descriptor;
            }

            @Override
            public ConfigureStatus getStatus() {
                ConfigureStatus forNumber = ConfigureStatus.forNumber(this.status_);
                return forNumber == null ? ConfigureStatus.ERROR_UNKNOWN : forNumber;
            }

            @Override
            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(StatusResponse.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof StatusResponse) {
                    return mergeFrom((StatusResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag != 8) {
                            if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } else {
                            int readEnum = codedInputStream.readEnum();
                            if (ConfigureStatus.forNumber(readEnum) == null) {
                                mergeUnknownVarintField(1, readEnum);
                            } else {
                                this.status_ = readEnum;
                                this.bitField0_ |= 1;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setStatus(ConfigureStatus configureStatus) {
                configureStatus.getClass();
                this.bitField0_ |= 1;
                this.status_ = configureStatus.getNumber();
                onChanged();
                return this;
            }

            public Builder mergeFrom(StatusResponse statusResponse) {
                if (statusResponse == StatusResponse.getDefaultInstance()) {
                    return this;
                }
                if (statusResponse.hasStatus()) {
                    setStatus(statusResponse.getStatus());
                }
                mergeUnknownFields(statusResponse.getUnknownFields());
                onChanged();
                return this;
            }

            private void buildPartial0(StatusResponse statusResponse) {
                int i;
                if ((this.bitField0_ & 1) != 0) {
                    statusResponse.status_ = this.status_;
                    i = 1;
                } else {
                    i = 0;
                }
                statusResponse.bitField0_ |= i;
            }
        }

        @Override
        public Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }
    }

    public static final class StatusRequest extends GeneratedMessageV3 implements StatusRequestOrBuilder {
        public static final int UUID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final StatusRequest DEFAULT_INSTANCE = new StatusRequest();
        @Deprecated
        public static final Parser<StatusRequest> PARSER = new AbstractParser<StatusRequest>() {
            @Override
            public StatusRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = StatusRequest.newBuilder();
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
        private int bitField0_;
        private byte memoizedIsInitialized;
        private UUID uuid_;

        private StatusRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        private StatusRequest(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor;
        }

        public static StatusRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StatusRequest statusRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(statusRequest);
        }

        public static StatusRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (StatusRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static StatusRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StatusRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static StatusRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (StatusRequest) PARSER.parseFrom(byteBuffer);
        }

        public static StatusRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StatusRequest) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static StatusRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (StatusRequest) PARSER.parseFrom(byteString);
        }

        public static StatusRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StatusRequest) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static StatusRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (StatusRequest) GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static StatusRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StatusRequest) GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static StatusRequest parseFrom(InputStream inputStream) throws IOException {
            return (StatusRequest) GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static StatusRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (StatusRequest) GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static StatusRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (StatusRequest) PARSER.parseFrom(data);
        }

        public static StatusRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (StatusRequest) PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Parser<StatusRequest> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StatusRequest)) {
                return super.equals(obj);
            }
            StatusRequest statusRequest = (StatusRequest) obj;
            if (hasUuid() != statusRequest.hasUuid()) {
                return false;
            }
            if ((!hasUuid() || getUuid().equals(statusRequest.getUuid())) && getUnknownFields().equals(statusRequest.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public StatusRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<StatusRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getUuid()) : 0;
            int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public UUID getUuid() {
            UUID uuid = this.uuid_;
            return uuid == null ? UUID.getDefaultInstance() : uuid;
        }

        public UUIDOrBuilder getUuidOrBuilder() {
            UUID uuid = this.uuid_;
            return uuid == null ? UUID.getDefaultInstance() : uuid;
        }

        public boolean hasUuid() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasUuid()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getUuid().hashCode();
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(StatusRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasUuid() || getUuid().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new StatusRequest();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getUuid());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StatusRequestOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> uuidBuilder_;
            private UUID uuid_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor;
            }

            private SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> getUuidFieldBuilder() {
                if (this.uuidBuilder_ == null) {
                    this.uuidBuilder_ = new SingleFieldBuilderV3<>(getUuid(), getParentForChildren(), isClean());
                    this.uuid_ = null;
                }
                return this.uuidBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getUuidFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public StatusRequest build() {
                StatusRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public StatusRequest buildPartial() {
                StatusRequest statusRequest = new StatusRequest(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(statusRequest);
                }
                onBuilt();
                return statusRequest;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.uuid_ = null;
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.uuidBuilder_ = null;
                }
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clearUuid() {
                this.bitField0_ &= -2;
                this.uuid_ = null;
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.uuidBuilder_ = null;
                }
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public StatusRequest getDefaultInstanceForType() {
                return StatusRequest.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusRequest_descriptor;
            }

            @Override
            public UUID getUuid() {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    UUID uuid = this.uuid_;
                    return uuid == null ? UUID.getDefaultInstance() : uuid;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public UUID.Builder getUuidBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getUuidFieldBuilder().getBuilder();
            }

            @Override
            public UUIDOrBuilder getUuidOrBuilder() {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                UUID uuid = this.uuid_;
                return uuid == null ? UUID.getDefaultInstance() : uuid;
            }

            @Override
            public boolean hasUuid() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIInReachConfiguration.internal_static_GDI_Proto_InReachConfiguration_StatusRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(StatusRequest.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return !hasUuid() || getUuid().isInitialized();
            }

            public Builder mergeUuid(UUID uuid) {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || this.uuid_ == null || this.uuid_ == UUID.getDefaultInstance()) {
                        this.uuid_ = uuid;
                    } else {
                        getUuidBuilder().mergeFrom(uuid);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(uuid);
                }
                if (this.uuid_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof StatusRequest) {
                    return mergeFrom((StatusRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag != 10) {
                            if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                        } else {
                            codedInputStream.readMessage(getUuidFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder mergeFrom(StatusRequest statusRequest) {
                if (statusRequest == StatusRequest.getDefaultInstance()) {
                    return this;
                }
                if (statusRequest.hasUuid()) {
                    mergeUuid(statusRequest.getUuid());
                }
                mergeUnknownFields(statusRequest.getUnknownFields());
                onChanged();
                return this;
            }

            public Builder setUuid(UUID uuid) {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    uuid.getClass();
                    this.uuid_ = uuid;
                } else {
                    singleFieldBuilderV3.setMessage(uuid);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            private void buildPartial0(StatusRequest statusRequest) {
                int i;
                if ((this.bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                    statusRequest.uuid_ = singleFieldBuilderV3 == null ? this.uuid_ : singleFieldBuilderV3.build();
                    i = 1;
                } else {
                    i = 0;
                }
                statusRequest.bitField0_ |= i;
            }

            public Builder setUuid(UUID.Builder builder) {
                SingleFieldBuilderV3<UUID, UUID.Builder, UUIDOrBuilder> singleFieldBuilderV3 = this.uuidBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.uuid_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }
        }

        @Override
        public Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }
    }

    public enum ConfigureStatus implements ProtocolMessageEnum {
        ERROR_UNKNOWN(1),
        ERROR_INVALID_UUID(2),
        DOWNLOADING(3),
        PARSING(4),
        PARSE_ERROR(5),
        OBJECT_ERROR(6),
        SUCCESS(7);

        public static final int DOWNLOADING_VALUE = 3;
        public static final int ERROR_INVALID_UUID_VALUE = 2;
        public static final int ERROR_UNKNOWN_VALUE = 1;
        public static final int OBJECT_ERROR_VALUE = 6;
        public static final int PARSE_ERROR_VALUE = 5;
        public static final int PARSING_VALUE = 4;
        public static final int SUCCESS_VALUE = 7;
        private static final Internal.EnumLiteMap<ConfigureStatus> internalValueMap = new Internal.EnumLiteMap<ConfigureStatus>() {
            @Override
            public ConfigureStatus findValueByNumber(int i) {
                return ConfigureStatus.forNumber(i);
            }
        };
        private static final ConfigureStatus[] VALUES = values();
        private final int value;

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Deprecated
        public static ConfigureStatus valueOf(int i) {
            return forNumber(i);
        }

        private ConfigureStatus(int i) {
            this.value = i;
        }

        public static ConfigureStatus forNumber(int i) {
            if (i == 1) {
                return ERROR_UNKNOWN;
            }
            if (i == 2) {
                return ERROR_INVALID_UUID;
            }
            if (i == 3) {
                return DOWNLOADING;
            }
            if (i == 4) {
                return PARSING;
            }
            if (i == 5) {
                return PARSE_ERROR;
            }
            if (i == 6) {
                return OBJECT_ERROR;
            }
            if (i != 7) {
                return null;
            }
            return SUCCESS;
        }

        public static Internal.EnumLiteMap<ConfigureStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return GDIInReachConfiguration.getDescriptor().getEnumTypes().get(0);
        }

        public static ConfigureStatus valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
