package com.garmin.proto.generated;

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

public final class GDIXeroGameCamProto {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0014GDIXeroGameCam.proto\u0012\u0015GDI.Proto.XeroGameCam\"\u00cd\u0002\n\u0007Service\u0012R\n\u001ainitial_setup_info_request\u0018\u0001 \u0001(\u000b2..GDI.Proto.XeroGameCam.InitialSetupInfoRequest\u0012T\n\u001binitial_setup_info_response\u0018\u0002 \u0001(\u000b2/.GDI.Proto.XeroGameCam.InitialSetupInfoResponse\u0012J\n\u0016switch_to_wifi_request\u0018\u0003 \u0001(\u000b2*.GDI.Proto.XeroGameCam.SwitchToWifiRequest\u0012L\n\u0017switch_to_wifi_response\u0018\u0004 \u0001(\u000b2+.GDI.Proto.XeroGameCam.SwitchToWifiResponse\"\u0019\n\u0017InitialSetupInfoRequest\"\u00b5\u0001\n\u0018InitialSetupInfoResponse\u0012\f\n\u0004IMEI\u0018\u0001 \u0001(\t\u0012U\n\twifi_data\u0018\u0002 \u0001(\u000b2B.GDI.Proto.XeroGameCam.InitialSetupInfoResponse.WifiConnectionData\u001a4\n\u0012WifiConnectionData\u0012\f\n\u0004ssid\u0018\u0001 \u0001(\t\u0012\u0010\n\bpassword\u0018\u0002 \u0001(\t\"\u0015\n\u0013SwitchToWifiRequest\"\u0096\u0001\n\u0014SwitchToWifiResponse\u0012B\n\u0006status\u0018\u0001 \u0001(\u000e22.GDI.Proto.XeroGameCam.SwitchToWifiResponse.Status\":\n\u0006Status\u0012\u000b\n\u0007UNKNOWN\u0010\0\u0012\u000b\n\u0007SUCCESS\u0010\u0001\u0012\u0016\n\u0012PIN_SWITCH_FAILURE\u0010\u0002B3\n\u001acom.garmin.proto.generatedB\u0013GDIXeroGameCamProtoH\u0003"}, new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_GDI_Proto_XeroGameCam_Service_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_XeroGameCam_Service_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_fieldAccessorTable;

    public interface InitialSetupInfoRequestOrBuilder extends MessageOrBuilder {
    }

    public interface InitialSetupInfoResponseOrBuilder extends MessageOrBuilder {
        String getIMEI();

        ByteString getIMEIBytes();

        InitialSetupInfoResponse.WifiConnectionData getWifiData();

        InitialSetupInfoResponse.WifiConnectionDataOrBuilder getWifiDataOrBuilder();

        boolean hasIMEI();

        boolean hasWifiData();
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        InitialSetupInfoRequest getInitialSetupInfoRequest();

        InitialSetupInfoRequestOrBuilder getInitialSetupInfoRequestOrBuilder();

        InitialSetupInfoResponse getInitialSetupInfoResponse();

        InitialSetupInfoResponseOrBuilder getInitialSetupInfoResponseOrBuilder();

        SwitchToWifiRequest getSwitchToWifiRequest();

        SwitchToWifiRequestOrBuilder getSwitchToWifiRequestOrBuilder();

        SwitchToWifiResponse getSwitchToWifiResponse();

        SwitchToWifiResponseOrBuilder getSwitchToWifiResponseOrBuilder();

        boolean hasInitialSetupInfoRequest();

        boolean hasInitialSetupInfoResponse();

        boolean hasSwitchToWifiRequest();

        boolean hasSwitchToWifiResponse();
    }

    public interface SwitchToWifiRequestOrBuilder extends MessageOrBuilder {
    }

    public interface SwitchToWifiResponseOrBuilder extends MessageOrBuilder {
        SwitchToWifiResponse.Status getStatus();

        boolean hasStatus();
    }

    private GDIXeroGameCamProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        public static final int INITIAL_SETUP_INFO_REQUEST_FIELD_NUMBER = 1;
        public static final int INITIAL_SETUP_INFO_RESPONSE_FIELD_NUMBER = 2;
        public static final int SWITCH_TO_WIFI_REQUEST_FIELD_NUMBER = 3;
        public static final int SWITCH_TO_WIFI_RESPONSE_FIELD_NUMBER = 4;
        private static final Service DEFAULT_INSTANCE = new Service();
        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
            @Override
            public Service parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = Service.newBuilder();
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
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private InitialSetupInfoRequest initialSetupInfoRequest_;
        private InitialSetupInfoResponse initialSetupInfoResponse_;
        private byte memoizedIsInitialized;
        private SwitchToWifiRequest switchToWifiRequest_;
        private SwitchToWifiResponse switchToWifiResponse_;

        private Service() {
            this.memoizedIsInitialized = (byte) -1;
        }

        private Service(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Service prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Service getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_Service_descriptor;
        }

        public static Parser<Service> parser() {
            return PARSER;
        }

        public static Service parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Service parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Service parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Service parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static Service parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Service)) {
                return super.equals(obj);
            }
            Service other = (Service) obj;
            if (hasInitialSetupInfoRequest() != other.hasInitialSetupInfoRequest()) {
                return false;
            }
            if (hasInitialSetupInfoRequest() && !getInitialSetupInfoRequest().equals(other.getInitialSetupInfoRequest())) {
                return false;
            }
            if (hasInitialSetupInfoResponse() != other.hasInitialSetupInfoResponse()) {
                return false;
            }
            if (hasInitialSetupInfoResponse() && !getInitialSetupInfoResponse().equals(other.getInitialSetupInfoResponse())) {
                return false;
            }
            if (hasSwitchToWifiRequest() != other.hasSwitchToWifiRequest()) {
                return false;
            }
            if (hasSwitchToWifiRequest() && !getSwitchToWifiRequest().equals(other.getSwitchToWifiRequest())) {
                return false;
            }
            if (hasSwitchToWifiResponse() != other.hasSwitchToWifiResponse()) {
                return false;
            }
            if (!hasSwitchToWifiResponse() || getSwitchToWifiResponse().equals(other.getSwitchToWifiResponse())) {
                return getUnknownFields().equals(other.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            if (hasInitialSetupInfoRequest()) {
                hash = (((hash * 37) + 1) * 53) + getInitialSetupInfoRequest().hashCode();
            }
            if (hasInitialSetupInfoResponse()) {
                hash = (((hash * 37) + 2) * 53) + getInitialSetupInfoResponse().hashCode();
            }
            if (hasSwitchToWifiRequest()) {
                hash = (((hash * 37) + 3) * 53) + getSwitchToWifiRequest().hashCode();
            }
            if (hasSwitchToWifiResponse()) {
                hash = (((hash * 37) + 4) * 53) + getSwitchToWifiResponse().hashCode();
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getInitialSetupInfoRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getInitialSetupInfoResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(3, getSwitchToWifiRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeMessage(4, getSwitchToWifiResponse());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getInitialSetupInfoRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getInitialSetupInfoResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeMessageSize(3, getSwitchToWifiRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeMessageSize(4, getSwitchToWifiResponse());
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public Parser<Service> getParserForType() {
            return PARSER;
        }

        @Override
        public Service getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new Service();
        }

        @Override
        public boolean hasInitialSetupInfoRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public InitialSetupInfoRequest getInitialSetupInfoRequest() {
            return this.initialSetupInfoRequest_ == null ? InitialSetupInfoRequest.getDefaultInstance() : this.initialSetupInfoRequest_;
        }

        @Override
        public InitialSetupInfoRequestOrBuilder getInitialSetupInfoRequestOrBuilder() {
            return this.initialSetupInfoRequest_ == null ? InitialSetupInfoRequest.getDefaultInstance() : this.initialSetupInfoRequest_;
        }

        @Override
        public boolean hasInitialSetupInfoResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public InitialSetupInfoResponse getInitialSetupInfoResponse() {
            return this.initialSetupInfoResponse_ == null ? InitialSetupInfoResponse.getDefaultInstance() : this.initialSetupInfoResponse_;
        }

        @Override
        public InitialSetupInfoResponseOrBuilder getInitialSetupInfoResponseOrBuilder() {
            return this.initialSetupInfoResponse_ == null ? InitialSetupInfoResponse.getDefaultInstance() : this.initialSetupInfoResponse_;
        }

        @Override
        public boolean hasSwitchToWifiRequest() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public SwitchToWifiRequest getSwitchToWifiRequest() {
            return this.switchToWifiRequest_ == null ? SwitchToWifiRequest.getDefaultInstance() : this.switchToWifiRequest_;
        }

        @Override
        public SwitchToWifiRequestOrBuilder getSwitchToWifiRequestOrBuilder() {
            return this.switchToWifiRequest_ == null ? SwitchToWifiRequest.getDefaultInstance() : this.switchToWifiRequest_;
        }

        @Override
        public boolean hasSwitchToWifiResponse() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public SwitchToWifiResponse getSwitchToWifiResponse() {
            return this.switchToWifiResponse_ == null ? SwitchToWifiResponse.getDefaultInstance() : this.switchToWifiResponse_;
        }

        @Override
        public SwitchToWifiResponseOrBuilder getSwitchToWifiResponseOrBuilder() {
            return this.switchToWifiResponse_ == null ? SwitchToWifiResponse.getDefaultInstance() : this.switchToWifiResponse_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<InitialSetupInfoRequest, InitialSetupInfoRequest.Builder, InitialSetupInfoRequestOrBuilder> initialSetupInfoRequestBuilder_;
            private InitialSetupInfoRequest initialSetupInfoRequest_;
            private SingleFieldBuilderV3<InitialSetupInfoResponse, InitialSetupInfoResponse.Builder, InitialSetupInfoResponseOrBuilder> initialSetupInfoResponseBuilder_;
            private InitialSetupInfoResponse initialSetupInfoResponse_;
            private SingleFieldBuilderV3<SwitchToWifiRequest, SwitchToWifiRequest.Builder, SwitchToWifiRequestOrBuilder> switchToWifiRequestBuilder_;
            private SwitchToWifiRequest switchToWifiRequest_;
            private SingleFieldBuilderV3<SwitchToWifiResponse, SwitchToWifiResponse.Builder, SwitchToWifiResponseOrBuilder> switchToWifiResponseBuilder_;
            private SwitchToWifiResponse switchToWifiResponse_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getInitialSetupInfoRequestFieldBuilder();
                    getInitialSetupInfoResponseFieldBuilder();
                    getSwitchToWifiRequestFieldBuilder();
                    getSwitchToWifiResponseFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_Service_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.initialSetupInfoRequest_ = null;
                if (this.initialSetupInfoRequestBuilder_ != null) {
                    this.initialSetupInfoRequestBuilder_.dispose();
                    this.initialSetupInfoRequestBuilder_ = null;
                }
                this.initialSetupInfoResponse_ = null;
                if (this.initialSetupInfoResponseBuilder_ != null) {
                    this.initialSetupInfoResponseBuilder_.dispose();
                    this.initialSetupInfoResponseBuilder_ = null;
                }
                this.switchToWifiRequest_ = null;
                if (this.switchToWifiRequestBuilder_ != null) {
                    this.switchToWifiRequestBuilder_.dispose();
                    this.switchToWifiRequestBuilder_ = null;
                }
                this.switchToWifiResponse_ = null;
                if (this.switchToWifiResponseBuilder_ != null) {
                    this.switchToWifiResponseBuilder_.dispose();
                    this.switchToWifiResponseBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_Service_descriptor;
            }

            @Override
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            @Override
            public Service build() {
                Service result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public Service buildPartial() {
                Service result = new Service(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(Service result) {
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.initialSetupInfoRequest_ = this.initialSetupInfoRequestBuilder_ == null ? this.initialSetupInfoRequest_ : (InitialSetupInfoRequest) this.initialSetupInfoRequestBuilder_.build();
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.initialSetupInfoResponse_ = this.initialSetupInfoResponseBuilder_ == null ? this.initialSetupInfoResponse_ : (InitialSetupInfoResponse) this.initialSetupInfoResponseBuilder_.build();
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.switchToWifiRequest_ = this.switchToWifiRequestBuilder_ == null ? this.switchToWifiRequest_ : (SwitchToWifiRequest) this.switchToWifiRequestBuilder_.build();
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    result.switchToWifiResponse_ = this.switchToWifiResponseBuilder_ == null ? this.switchToWifiResponse_ : (SwitchToWifiResponse) this.switchToWifiResponseBuilder_.build();
                    to_bitField0_ |= 8;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Service) {
                    return mergeFrom((Service) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Service other) {
                if (other == Service.getDefaultInstance()) {
                    return this;
                }
                if (other.hasInitialSetupInfoRequest()) {
                    mergeInitialSetupInfoRequest(other.getInitialSetupInfoRequest());
                }
                if (other.hasInitialSetupInfoResponse()) {
                    mergeInitialSetupInfoResponse(other.getInitialSetupInfoResponse());
                }
                if (other.hasSwitchToWifiRequest()) {
                    mergeSwitchToWifiRequest(other.getSwitchToWifiRequest());
                }
                if (other.hasSwitchToWifiResponse()) {
                    mergeSwitchToWifiResponse(other.getSwitchToWifiResponse());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            input.readMessage(getInitialSetupInfoRequestFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            input.readMessage(getInitialSetupInfoResponseFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 2;
                        } else if (tag == 26) {
                            input.readMessage(getSwitchToWifiRequestFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 4;
                        } else if (tag == 34) {
                            input.readMessage(getSwitchToWifiResponseFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 8;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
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
            public boolean hasInitialSetupInfoRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public InitialSetupInfoRequest getInitialSetupInfoRequest() {
                if (this.initialSetupInfoRequestBuilder_ == null) {
                    return this.initialSetupInfoRequest_ == null ? InitialSetupInfoRequest.getDefaultInstance() : this.initialSetupInfoRequest_;
                }
                return this.initialSetupInfoRequestBuilder_.getMessage();
            }

            public Builder setInitialSetupInfoRequest(InitialSetupInfoRequest value) {
                if (this.initialSetupInfoRequestBuilder_ != null) {
                    this.initialSetupInfoRequestBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.initialSetupInfoRequest_ = value;
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setInitialSetupInfoRequest(InitialSetupInfoRequest.Builder value) {
                if (this.initialSetupInfoRequestBuilder_ == null) {
                    this.initialSetupInfoRequest_ = value.build();
                } else {
                    this.initialSetupInfoRequestBuilder_.setMessage(value.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeInitialSetupInfoRequest(InitialSetupInfoRequest value) {
                if (this.initialSetupInfoRequestBuilder_ != null) {
                    this.initialSetupInfoRequestBuilder_.mergeFrom(value);
                } else if ((this.bitField0_ & 1) == 0 || this.initialSetupInfoRequest_ == null || this.initialSetupInfoRequest_ == InitialSetupInfoRequest.getDefaultInstance()) {
                    this.initialSetupInfoRequest_ = value;
                } else {
                    getInitialSetupInfoRequestBuilder().mergeFrom(value);
                }
                if (this.initialSetupInfoRequest_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearInitialSetupInfoRequest() {
                this.bitField0_ &= -2;
                this.initialSetupInfoRequest_ = null;
                if (this.initialSetupInfoRequestBuilder_ != null) {
                    this.initialSetupInfoRequestBuilder_.dispose();
                    this.initialSetupInfoRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public InitialSetupInfoRequest.Builder getInitialSetupInfoRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (InitialSetupInfoRequest.Builder) getInitialSetupInfoRequestFieldBuilder().getBuilder();
            }

            @Override
            public InitialSetupInfoRequestOrBuilder getInitialSetupInfoRequestOrBuilder() {
                return this.initialSetupInfoRequestBuilder_ != null ? (InitialSetupInfoRequestOrBuilder) this.initialSetupInfoRequestBuilder_.getMessageOrBuilder() : this.initialSetupInfoRequest_ == null ? InitialSetupInfoRequest.getDefaultInstance() : this.initialSetupInfoRequest_;
            }

            private SingleFieldBuilderV3<InitialSetupInfoRequest, InitialSetupInfoRequest.Builder, InitialSetupInfoRequestOrBuilder> getInitialSetupInfoRequestFieldBuilder() {
                if (this.initialSetupInfoRequestBuilder_ == null) {
                    this.initialSetupInfoRequestBuilder_ = new SingleFieldBuilderV3<>(getInitialSetupInfoRequest(), getParentForChildren(), isClean());
                    this.initialSetupInfoRequest_ = null;
                }
                return this.initialSetupInfoRequestBuilder_;
            }

            @Override
            public boolean hasInitialSetupInfoResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public InitialSetupInfoResponse getInitialSetupInfoResponse() {
                if (this.initialSetupInfoResponseBuilder_ == null) {
                    return this.initialSetupInfoResponse_ == null ? InitialSetupInfoResponse.getDefaultInstance() : this.initialSetupInfoResponse_;
                }
                return this.initialSetupInfoResponseBuilder_.getMessage();
            }

            public Builder setInitialSetupInfoResponse(InitialSetupInfoResponse value) {
                if (this.initialSetupInfoResponseBuilder_ != null) {
                    this.initialSetupInfoResponseBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.initialSetupInfoResponse_ = value;
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setInitialSetupInfoResponse(InitialSetupInfoResponse.Builder value) {
                if (this.initialSetupInfoResponseBuilder_ == null) {
                    this.initialSetupInfoResponse_ = value.build();
                } else {
                    this.initialSetupInfoResponseBuilder_.setMessage(value.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder mergeInitialSetupInfoResponse(InitialSetupInfoResponse value) {
                if (this.initialSetupInfoResponseBuilder_ != null) {
                    this.initialSetupInfoResponseBuilder_.mergeFrom(value);
                } else if ((this.bitField0_ & 2) == 0 || this.initialSetupInfoResponse_ == null || this.initialSetupInfoResponse_ == InitialSetupInfoResponse.getDefaultInstance()) {
                    this.initialSetupInfoResponse_ = value;
                } else {
                    getInitialSetupInfoResponseBuilder().mergeFrom(value);
                }
                if (this.initialSetupInfoResponse_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            public Builder clearInitialSetupInfoResponse() {
                this.bitField0_ &= -3;
                this.initialSetupInfoResponse_ = null;
                if (this.initialSetupInfoResponseBuilder_ != null) {
                    this.initialSetupInfoResponseBuilder_.dispose();
                    this.initialSetupInfoResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public InitialSetupInfoResponse.Builder getInitialSetupInfoResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (InitialSetupInfoResponse.Builder) getInitialSetupInfoResponseFieldBuilder().getBuilder();
            }

            @Override
            public InitialSetupInfoResponseOrBuilder getInitialSetupInfoResponseOrBuilder() {
                return this.initialSetupInfoResponseBuilder_ != null ? (InitialSetupInfoResponseOrBuilder) this.initialSetupInfoResponseBuilder_.getMessageOrBuilder() : this.initialSetupInfoResponse_ == null ? InitialSetupInfoResponse.getDefaultInstance() : this.initialSetupInfoResponse_;
            }

            private SingleFieldBuilderV3<InitialSetupInfoResponse, InitialSetupInfoResponse.Builder, InitialSetupInfoResponseOrBuilder> getInitialSetupInfoResponseFieldBuilder() {
                if (this.initialSetupInfoResponseBuilder_ == null) {
                    this.initialSetupInfoResponseBuilder_ = new SingleFieldBuilderV3<>(getInitialSetupInfoResponse(), getParentForChildren(), isClean());
                    this.initialSetupInfoResponse_ = null;
                }
                return this.initialSetupInfoResponseBuilder_;
            }

            @Override
            public boolean hasSwitchToWifiRequest() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public SwitchToWifiRequest getSwitchToWifiRequest() {
                if (this.switchToWifiRequestBuilder_ == null) {
                    return this.switchToWifiRequest_ == null ? SwitchToWifiRequest.getDefaultInstance() : this.switchToWifiRequest_;
                }
                return this.switchToWifiRequestBuilder_.getMessage();
            }

            public Builder setSwitchToWifiRequest(SwitchToWifiRequest value) {
                if (this.switchToWifiRequestBuilder_ != null) {
                    this.switchToWifiRequestBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.switchToWifiRequest_ = value;
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setSwitchToWifiRequest(SwitchToWifiRequest.Builder value) {
                if (this.switchToWifiRequestBuilder_ == null) {
                    this.switchToWifiRequest_ = value.build();
                } else {
                    this.switchToWifiRequestBuilder_.setMessage(value.build());
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder mergeSwitchToWifiRequest(SwitchToWifiRequest value) {
                if (this.switchToWifiRequestBuilder_ != null) {
                    this.switchToWifiRequestBuilder_.mergeFrom(value);
                } else if ((this.bitField0_ & 4) == 0 || this.switchToWifiRequest_ == null || this.switchToWifiRequest_ == SwitchToWifiRequest.getDefaultInstance()) {
                    this.switchToWifiRequest_ = value;
                } else {
                    getSwitchToWifiRequestBuilder().mergeFrom(value);
                }
                if (this.switchToWifiRequest_ != null) {
                    this.bitField0_ |= 4;
                    onChanged();
                }
                return this;
            }

            public Builder clearSwitchToWifiRequest() {
                this.bitField0_ &= -5;
                this.switchToWifiRequest_ = null;
                if (this.switchToWifiRequestBuilder_ != null) {
                    this.switchToWifiRequestBuilder_.dispose();
                    this.switchToWifiRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public SwitchToWifiRequest.Builder getSwitchToWifiRequestBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (SwitchToWifiRequest.Builder) getSwitchToWifiRequestFieldBuilder().getBuilder();
            }

            @Override
            public SwitchToWifiRequestOrBuilder getSwitchToWifiRequestOrBuilder() {
                return this.switchToWifiRequestBuilder_ != null ? (SwitchToWifiRequestOrBuilder) this.switchToWifiRequestBuilder_.getMessageOrBuilder() : this.switchToWifiRequest_ == null ? SwitchToWifiRequest.getDefaultInstance() : this.switchToWifiRequest_;
            }

            private SingleFieldBuilderV3<SwitchToWifiRequest, SwitchToWifiRequest.Builder, SwitchToWifiRequestOrBuilder> getSwitchToWifiRequestFieldBuilder() {
                if (this.switchToWifiRequestBuilder_ == null) {
                    this.switchToWifiRequestBuilder_ = new SingleFieldBuilderV3<>(getSwitchToWifiRequest(), getParentForChildren(), isClean());
                    this.switchToWifiRequest_ = null;
                }
                return this.switchToWifiRequestBuilder_;
            }

            @Override
            public boolean hasSwitchToWifiResponse() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public SwitchToWifiResponse getSwitchToWifiResponse() {
                if (this.switchToWifiResponseBuilder_ == null) {
                    return this.switchToWifiResponse_ == null ? SwitchToWifiResponse.getDefaultInstance() : this.switchToWifiResponse_;
                }
                return this.switchToWifiResponseBuilder_.getMessage();
            }

            public Builder setSwitchToWifiResponse(SwitchToWifiResponse value) {
                if (this.switchToWifiResponseBuilder_ != null) {
                    this.switchToWifiResponseBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.switchToWifiResponse_ = value;
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setSwitchToWifiResponse(SwitchToWifiResponse.Builder value) {
                if (this.switchToWifiResponseBuilder_ == null) {
                    this.switchToWifiResponse_ = value.build();
                } else {
                    this.switchToWifiResponseBuilder_.setMessage(value.build());
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder mergeSwitchToWifiResponse(SwitchToWifiResponse value) {
                if (this.switchToWifiResponseBuilder_ != null) {
                    this.switchToWifiResponseBuilder_.mergeFrom(value);
                } else if ((this.bitField0_ & 8) == 0 || this.switchToWifiResponse_ == null || this.switchToWifiResponse_ == SwitchToWifiResponse.getDefaultInstance()) {
                    this.switchToWifiResponse_ = value;
                } else {
                    getSwitchToWifiResponseBuilder().mergeFrom(value);
                }
                if (this.switchToWifiResponse_ != null) {
                    this.bitField0_ |= 8;
                    onChanged();
                }
                return this;
            }

            public Builder clearSwitchToWifiResponse() {
                this.bitField0_ &= -9;
                this.switchToWifiResponse_ = null;
                if (this.switchToWifiResponseBuilder_ != null) {
                    this.switchToWifiResponseBuilder_.dispose();
                    this.switchToWifiResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public SwitchToWifiResponse.Builder getSwitchToWifiResponseBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return (SwitchToWifiResponse.Builder) getSwitchToWifiResponseFieldBuilder().getBuilder();
            }

            @Override
            public SwitchToWifiResponseOrBuilder getSwitchToWifiResponseOrBuilder() {
                return this.switchToWifiResponseBuilder_ != null ? (SwitchToWifiResponseOrBuilder) this.switchToWifiResponseBuilder_.getMessageOrBuilder() : this.switchToWifiResponse_ == null ? SwitchToWifiResponse.getDefaultInstance() : this.switchToWifiResponse_;
            }

            private SingleFieldBuilderV3<SwitchToWifiResponse, SwitchToWifiResponse.Builder, SwitchToWifiResponseOrBuilder> getSwitchToWifiResponseFieldBuilder() {
                if (this.switchToWifiResponseBuilder_ == null) {
                    this.switchToWifiResponseBuilder_ = new SingleFieldBuilderV3<>(getSwitchToWifiResponse(), getParentForChildren(), isClean());
                    this.switchToWifiResponse_ = null;
                }
                return this.switchToWifiResponseBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class InitialSetupInfoRequest extends GeneratedMessageV3 implements InitialSetupInfoRequestOrBuilder {
        private static final InitialSetupInfoRequest DEFAULT_INSTANCE = new InitialSetupInfoRequest();
        @Deprecated
        public static final Parser<InitialSetupInfoRequest> PARSER = new AbstractParser<InitialSetupInfoRequest>() {
            @Override
            public InitialSetupInfoRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = InitialSetupInfoRequest.newBuilder();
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
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;

        private InitialSetupInfoRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        private InitialSetupInfoRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(InitialSetupInfoRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static InitialSetupInfoRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_descriptor;
        }

        public static Parser<InitialSetupInfoRequest> parser() {
            return PARSER;
        }

        public static InitialSetupInfoRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InitialSetupInfoRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InitialSetupInfoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InitialSetupInfoRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InitialSetupInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InitialSetupInfoRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InitialSetupInfoRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static InitialSetupInfoRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static InitialSetupInfoRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static InitialSetupInfoRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static InitialSetupInfoRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static InitialSetupInfoRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof InitialSetupInfoRequest)) {
                return super.equals(obj);
            }
            return getUnknownFields().equals(((InitialSetupInfoRequest) obj).getUnknownFields());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(InitialSetupInfoRequest.class, Builder.class);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = getUnknownFields().getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public Parser<InitialSetupInfoRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public InitialSetupInfoRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new InitialSetupInfoRequest();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements InitialSetupInfoRequestOrBuilder {
            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(InitialSetupInfoRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_descriptor;
            }

            @Override
            public InitialSetupInfoRequest getDefaultInstanceForType() {
                return InitialSetupInfoRequest.getDefaultInstance();
            }

            @Override
            public InitialSetupInfoRequest build() {
                InitialSetupInfoRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public InitialSetupInfoRequest buildPartial() {
                InitialSetupInfoRequest result = new InitialSetupInfoRequest(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof InitialSetupInfoRequest) {
                    return mergeFrom((InitialSetupInfoRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(InitialSetupInfoRequest other) {
                if (other == InitialSetupInfoRequest.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0 || !super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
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
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class InitialSetupInfoResponse extends GeneratedMessageV3 implements InitialSetupInfoResponseOrBuilder {
        private static final InitialSetupInfoResponse DEFAULT_INSTANCE = new InitialSetupInfoResponse();
        @Deprecated
        public static final Parser<InitialSetupInfoResponse> PARSER = new AbstractParser<InitialSetupInfoResponse>() {
            @Override
            public InitialSetupInfoResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = InitialSetupInfoResponse.newBuilder();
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
        public static final int IMEI_FIELD_NUMBER = 1;
        public static final int WIFI_DATA_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private volatile Object iMEI_;
        private byte memoizedIsInitialized;
        private WifiConnectionData wifiData_;

        private InitialSetupInfoResponse() {
            this.iMEI_ = "";
            this.memoizedIsInitialized = (byte) -1;
            this.iMEI_ = "";
        }

        private InitialSetupInfoResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.iMEI_ = "";
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(InitialSetupInfoResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static InitialSetupInfoResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_descriptor;
        }

        public static Parser<InitialSetupInfoResponse> parser() {
            return PARSER;
        }

        public static InitialSetupInfoResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InitialSetupInfoResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InitialSetupInfoResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InitialSetupInfoResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InitialSetupInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InitialSetupInfoResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InitialSetupInfoResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static InitialSetupInfoResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static InitialSetupInfoResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static InitialSetupInfoResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static InitialSetupInfoResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static InitialSetupInfoResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof InitialSetupInfoResponse)) {
                return super.equals(obj);
            }
            InitialSetupInfoResponse other = (InitialSetupInfoResponse) obj;
            if (hasIMEI() != other.hasIMEI()) {
                return false;
            }
            if (hasIMEI() && !getIMEI().equals(other.getIMEI())) {
                return false;
            }
            if (hasWifiData() != other.hasWifiData()) {
                return false;
            }
            if (!hasWifiData() || getWifiData().equals(other.getWifiData())) {
                return getUnknownFields().equals(other.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            if (hasIMEI()) {
                hash = (((hash * 37) + 1) * 53) + getIMEI().hashCode();
            }
            if (hasWifiData()) {
                hash = (((hash * 37) + 2) * 53) + getWifiData().hashCode();
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(InitialSetupInfoResponse.class, Builder.class);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessage.writeString(output, 1, this.iMEI_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getWifiData());
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + GeneratedMessage.computeStringSize(1, this.iMEI_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getWifiData());
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public Parser<InitialSetupInfoResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public InitialSetupInfoResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new InitialSetupInfoResponse();
        }

        @Override
        public boolean hasIMEI() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getIMEI() {
            Object ref = this.iMEI_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.iMEI_ = s;
            }
            return s;
        }

        @Override
        public ByteString getIMEIBytes() {
            Object ref = this.iMEI_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.iMEI_ = b;
            return b;
        }

        @Override
        public boolean hasWifiData() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public WifiConnectionData getWifiData() {
            return this.wifiData_ == null ? WifiConnectionData.getDefaultInstance() : this.wifiData_;
        }

        @Override
        public WifiConnectionDataOrBuilder getWifiDataOrBuilder() {
            return this.wifiData_ == null ? WifiConnectionData.getDefaultInstance() : this.wifiData_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public interface WifiConnectionDataOrBuilder extends MessageOrBuilder {
            String getPassword();

            ByteString getPasswordBytes();

            String getSsid();

            ByteString getSsidBytes();

            boolean hasPassword();

            boolean hasSsid();
        }

        public static final class WifiConnectionData extends GeneratedMessageV3 implements WifiConnectionDataOrBuilder {
            public static final int PASSWORD_FIELD_NUMBER = 2;
            public static final int SSID_FIELD_NUMBER = 1;
            private static final WifiConnectionData DEFAULT_INSTANCE = new WifiConnectionData();
            @Deprecated
            public static final Parser<WifiConnectionData> PARSER = new AbstractParser<WifiConnectionData>() {
                @Override
                public WifiConnectionData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    Builder builder = WifiConnectionData.newBuilder();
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
            private static final long serialVersionUID = 0;
            private int bitField0_;
            private byte memoizedIsInitialized;
            private volatile Object password_;
            private volatile Object ssid_;

            private WifiConnectionData() {
                this.memoizedIsInitialized = (byte) -1;
                this.ssid_ = "";
                this.password_ = "";
            }

            private WifiConnectionData(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
                this.ssid_ = "";
                this.password_ = "";
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(WifiConnectionData prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static WifiConnectionData getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_descriptor;
            }

            public static Parser<WifiConnectionData> parser() {
                return PARSER;
            }

            public static WifiConnectionData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static WifiConnectionData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static WifiConnectionData parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static WifiConnectionData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static WifiConnectionData parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static WifiConnectionData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static WifiConnectionData parseFrom(InputStream input) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, input);
            }

            public static WifiConnectionData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
            }

            public static WifiConnectionData parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
            }

            public static WifiConnectionData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static WifiConnectionData parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, input);
            }

            public static WifiConnectionData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof WifiConnectionData)) {
                    return super.equals(obj);
                }
                WifiConnectionData other = (WifiConnectionData) obj;
                if (hasSsid() != other.hasSsid()) {
                    return false;
                }
                if (hasSsid() && !getSsid().equals(other.getSsid())) {
                    return false;
                }
                if (hasPassword() != other.hasPassword()) {
                    return false;
                }
                if (!hasPassword() || getPassword().equals(other.getPassword())) {
                    return getUnknownFields().equals(other.getUnknownFields());
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                }
                int hash = (19 * 41) + getDescriptor().hashCode();
                if (hasSsid()) {
                    hash = (((hash * 37) + 1) * 53) + getSsid().hashCode();
                }
                if (hasPassword()) {
                    hash = (((hash * 37) + 2) * 53) + getPassword().hashCode();
                }
                int hash2 = (hash * 29) + getUnknownFields().hashCode();
                this.memoizedHashCode = hash2;
                return hash2;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_fieldAccessorTable.ensureFieldAccessorsInitialized(WifiConnectionData.class, Builder.class);
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) != 0) {
                    GeneratedMessage.writeString(output, 1, this.ssid_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    GeneratedMessage.writeString(output, 2, this.password_);
                }
                getUnknownFields().writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                int size = this.memoizedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size2 = 0 + GeneratedMessage.computeStringSize(1, this.ssid_);
                }
                if ((this.bitField0_ & 2) != 0) {
                    size2 += GeneratedMessage.computeStringSize(2, this.password_);
                }
                int size3 = size2 + getUnknownFields().getSerializedSize();
                this.memoizedSize = size3;
                return size3;
            }

            @Override
            public Parser<WifiConnectionData> getParserForType() {
                return PARSER;
            }

            @Override
            public WifiConnectionData getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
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
            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            @Override
            public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
                return new WifiConnectionData();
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
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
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
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ssid_ = b;
                return b;
            }

            @Override
            public boolean hasPassword() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getPassword() {
                Object ref = this.password_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.password_ = s;
                }
                return s;
            }

            @Override
            public ByteString getPasswordBytes() {
                Object ref = this.password_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.password_ = b;
                return b;
            }

            @Override
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WifiConnectionDataOrBuilder {
                private int bitField0_;
                private Object password_;
                private Object ssid_;

                private Builder() {
                    this.ssid_ = "";
                    this.password_ = "";
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.ssid_ = "";
                    this.password_ = "";
                }

                public static final Descriptors.Descriptor getDescriptor() {
                    return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_descriptor;
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_fieldAccessorTable.ensureFieldAccessorsInitialized(WifiConnectionData.class, Builder.class);
                }

                @Override
                public Builder clear() {
                    super.clear();
                    this.bitField0_ = 0;
                    this.ssid_ = "";
                    this.password_ = "";
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_descriptor;
                }

                @Override
                public WifiConnectionData getDefaultInstanceForType() {
                    return WifiConnectionData.getDefaultInstance();
                }

                @Override
                public WifiConnectionData build() {
                    WifiConnectionData result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw newUninitializedMessageException(result);
                }

                @Override
                public WifiConnectionData buildPartial() {
                    WifiConnectionData result = new WifiConnectionData(this);
                    if (this.bitField0_ != 0) {
                        buildPartial0(result);
                    }
                    onBuilt();
                    return result;
                }

                private void buildPartial0(WifiConnectionData result) {
                    int to_bitField0_;
                    int from_bitField0_ = this.bitField0_;
                    if ((from_bitField0_ & 1) != 0) {
                        result.ssid_ = this.ssid_;
                        to_bitField0_ = 0 | 1;
                    } else {
                        to_bitField0_ = 0;
                    }
                    if ((from_bitField0_ & 2) != 0) {
                        result.password_ = this.password_;
                        to_bitField0_ |= 2;
                    }
                    result.bitField0_ |= to_bitField0_;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                    return super.setField(field, value);
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                    return super.addRepeatedField(field, value);
                }

                @Override
                public Builder mergeFrom(Message other) {
                    if (other instanceof WifiConnectionData) {
                        return mergeFrom((WifiConnectionData) other);
                    }
                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(WifiConnectionData other) {
                    if (other == WifiConnectionData.getDefaultInstance()) {
                        return this;
                    }
                    if (other.hasSsid()) {
                        this.ssid_ = other.ssid_;
                        this.bitField0_ |= 1;
                        onChanged();
                    }
                    if (other.hasPassword()) {
                        this.password_ = other.password_;
                        this.bitField0_ |= 2;
                        onChanged();
                    }
                    mergeUnknownFields(other.getUnknownFields());
                    onChanged();
                    return this;
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                @Override
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.ssid_ = input.readBytes();
                                this.bitField0_ |= 1;
                            } else if (tag == 18) {
                                this.password_ = input.readBytes();
                                this.bitField0_ |= 2;
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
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
                public boolean hasSsid() {
                    return (this.bitField0_ & 1) != 0;
                }

                @Override
                public String getSsid() {
                    Object ref = this.ssid_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        if (bs.isValidUtf8()) {
                            this.ssid_ = s;
                        }
                        return s;
                    }
                    return (String) ref;
                }

                @Override
                public ByteString getSsidBytes() {
                    Object ref = this.ssid_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.ssid_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                public Builder setSsid(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ssid_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }

                public Builder clearSsid() {
                    this.ssid_ = WifiConnectionData.getDefaultInstance().getSsid();
                    this.bitField0_ &= -2;
                    onChanged();
                    return this;
                }

                public Builder setSsidBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ssid_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }

                @Override
                public boolean hasPassword() {
                    return (this.bitField0_ & 2) != 0;
                }

                @Override
                public String getPassword() {
                    Object ref = this.password_;
                    if (!(ref instanceof String)) {
                        ByteString bs = (ByteString) ref;
                        String s = bs.toStringUtf8();
                        if (bs.isValidUtf8()) {
                            this.password_ = s;
                        }
                        return s;
                    }
                    return (String) ref;
                }

                @Override
                public ByteString getPasswordBytes() {
                    Object ref = this.password_;
                    if (ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String) ref);
                        this.password_ = b;
                        return b;
                    }
                    return (ByteString) ref;
                }

                public Builder setPassword(String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.password_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }

                public Builder clearPassword() {
                    this.password_ = WifiConnectionData.getDefaultInstance().getPassword();
                    this.bitField0_ &= -3;
                    onChanged();
                    return this;
                }

                public Builder setPasswordBytes(ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.password_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements InitialSetupInfoResponseOrBuilder {
            private int bitField0_;
            private Object iMEI_;
            private SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> wifiDataBuilder_;
            private WifiConnectionData wifiData_;

            private Builder() {
                this.iMEI_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.iMEI_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getWifiDataFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(InitialSetupInfoResponse.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.iMEI_ = "";
                this.wifiData_ = null;
                if (this.wifiDataBuilder_ != null) {
                    this.wifiDataBuilder_.dispose();
                    this.wifiDataBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_descriptor;
            }

            @Override
            public InitialSetupInfoResponse getDefaultInstanceForType() {
                return InitialSetupInfoResponse.getDefaultInstance();
            }

            @Override
            public InitialSetupInfoResponse build() {
                InitialSetupInfoResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public InitialSetupInfoResponse buildPartial() {
                InitialSetupInfoResponse result = new InitialSetupInfoResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(InitialSetupInfoResponse result) {
                int to_bitField0_ = 0;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.iMEI_ = this.iMEI_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.wifiData_ = this.wifiDataBuilder_ == null ? this.wifiData_ : (WifiConnectionData) this.wifiDataBuilder_.build();
                    to_bitField0_ |= 2;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof InitialSetupInfoResponse) {
                    return mergeFrom((InitialSetupInfoResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(InitialSetupInfoResponse other) {
                if (other == InitialSetupInfoResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIMEI()) {
                    this.iMEI_ = other.iMEI_;
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (other.hasWifiData()) {
                    mergeWifiData(other.getWifiData());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.iMEI_ = input.readBytes();
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            input.readMessage(getWifiDataFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 2;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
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
            public boolean hasIMEI() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public String getIMEI() {
                Object ref = this.iMEI_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.iMEI_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getIMEIBytes() {
                Object ref = this.iMEI_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.iMEI_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setIMEI(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.iMEI_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearIMEI() {
                this.iMEI_ = InitialSetupInfoResponse.getDefaultInstance().getIMEI();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }

            public Builder setIMEIBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.iMEI_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public boolean hasWifiData() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public WifiConnectionData getWifiData() {
                if (this.wifiDataBuilder_ == null) {
                    return this.wifiData_ == null ? WifiConnectionData.getDefaultInstance() : this.wifiData_;
                }
                return this.wifiDataBuilder_.getMessage();
            }

            public Builder setWifiData(WifiConnectionData value) {
                if (this.wifiDataBuilder_ != null) {
                    this.wifiDataBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.wifiData_ = value;
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setWifiData(WifiConnectionData.Builder value) {
                if (this.wifiDataBuilder_ == null) {
                    this.wifiData_ = value.build();
                } else {
                    this.wifiDataBuilder_.setMessage(value.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder mergeWifiData(WifiConnectionData value) {
                if (this.wifiDataBuilder_ != null) {
                    this.wifiDataBuilder_.mergeFrom(value);
                } else if ((this.bitField0_ & 2) == 0 || this.wifiData_ == null || this.wifiData_ == WifiConnectionData.getDefaultInstance()) {
                    this.wifiData_ = value;
                } else {
                    getWifiDataBuilder().mergeFrom(value);
                }
                if (this.wifiData_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            public Builder clearWifiData() {
                this.bitField0_ &= -3;
                this.wifiData_ = null;
                if (this.wifiDataBuilder_ != null) {
                    this.wifiDataBuilder_.dispose();
                    this.wifiDataBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public WifiConnectionData.Builder getWifiDataBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (WifiConnectionData.Builder) getWifiDataFieldBuilder().getBuilder();
            }

            @Override
            public WifiConnectionDataOrBuilder getWifiDataOrBuilder() {
                return this.wifiDataBuilder_ != null ? (WifiConnectionDataOrBuilder) this.wifiDataBuilder_.getMessageOrBuilder() : this.wifiData_ == null ? WifiConnectionData.getDefaultInstance() : this.wifiData_;
            }

            private SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> getWifiDataFieldBuilder() {
                if (this.wifiDataBuilder_ == null) {
                    this.wifiDataBuilder_ = new SingleFieldBuilderV3<>(getWifiData(), getParentForChildren(), isClean());
                    this.wifiData_ = null;
                }
                return this.wifiDataBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class SwitchToWifiRequest extends GeneratedMessageV3 implements SwitchToWifiRequestOrBuilder {
        private static final SwitchToWifiRequest DEFAULT_INSTANCE = new SwitchToWifiRequest();
        @Deprecated
        public static final Parser<SwitchToWifiRequest> PARSER = new AbstractParser<SwitchToWifiRequest>() {
            @Override
            public SwitchToWifiRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = SwitchToWifiRequest.newBuilder();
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
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;

        private SwitchToWifiRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        private SwitchToWifiRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SwitchToWifiRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static SwitchToWifiRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_descriptor;
        }

        public static Parser<SwitchToWifiRequest> parser() {
            return PARSER;
        }

        public static SwitchToWifiRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchToWifiRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchToWifiRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchToWifiRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchToWifiRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchToWifiRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchToWifiRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static SwitchToWifiRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwitchToWifiRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static SwitchToWifiRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwitchToWifiRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static SwitchToWifiRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SwitchToWifiRequest)) {
                return super.equals(obj);
            }
            return getUnknownFields().equals(((SwitchToWifiRequest) obj).getUnknownFields());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SwitchToWifiRequest.class, Builder.class);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = getUnknownFields().getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        @Override
        public Parser<SwitchToWifiRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public SwitchToWifiRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new SwitchToWifiRequest();
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SwitchToWifiRequestOrBuilder {
            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SwitchToWifiRequest.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_descriptor;
            }

            @Override
            public SwitchToWifiRequest getDefaultInstanceForType() {
                return SwitchToWifiRequest.getDefaultInstance();
            }

            @Override
            public SwitchToWifiRequest build() {
                SwitchToWifiRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public SwitchToWifiRequest buildPartial() {
                SwitchToWifiRequest result = new SwitchToWifiRequest(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SwitchToWifiRequest) {
                    return mergeFrom((SwitchToWifiRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SwitchToWifiRequest other) {
                if (other == SwitchToWifiRequest.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0 || !super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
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
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class SwitchToWifiResponse extends GeneratedMessageV3 implements SwitchToWifiResponseOrBuilder {
        private static final SwitchToWifiResponse DEFAULT_INSTANCE = new SwitchToWifiResponse();
        @Deprecated
        public static final Parser<SwitchToWifiResponse> PARSER = new AbstractParser<SwitchToWifiResponse>() {
            @Override
            public SwitchToWifiResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = SwitchToWifiResponse.newBuilder();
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
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int status_;

        private SwitchToWifiResponse() {
            this.status_ = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.status_ = 0;
        }

        private SwitchToWifiResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.status_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SwitchToWifiResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static SwitchToWifiResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_descriptor;
        }

        public static Parser<SwitchToWifiResponse> parser() {
            return PARSER;
        }

        public static SwitchToWifiResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchToWifiResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchToWifiResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchToWifiResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchToWifiResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwitchToWifiResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwitchToWifiResponse parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static SwitchToWifiResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwitchToWifiResponse parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static SwitchToWifiResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwitchToWifiResponse parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static SwitchToWifiResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SwitchToWifiResponse)) {
                return super.equals(obj);
            }
            SwitchToWifiResponse other = (SwitchToWifiResponse) obj;
            if (hasStatus() != other.hasStatus()) {
                return false;
            }
            if (!hasStatus() || this.status_ == other.status_) {
                return getUnknownFields().equals(other.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            if (hasStatus()) {
                hash = (((hash * 37) + 1) * 53) + this.status_;
            }
            int hash2 = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SwitchToWifiResponse.class, Builder.class);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.status_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.status_);
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public Parser<SwitchToWifiResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public SwitchToWifiResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new SwitchToWifiResponse();
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public Status getStatus() {
            Status result = Status.forNumber(this.status_);
            return result == null ? Status.UNKNOWN : result;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public enum Status implements ProtocolMessageEnum {
            UNKNOWN(0),
            SUCCESS(1),
            PIN_SWITCH_FAILURE(2);

            public static final int PIN_SWITCH_FAILURE_VALUE = 2;
            public static final int SUCCESS_VALUE = 1;
            public static final int UNKNOWN_VALUE = 0;
            private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>() {
                @Override
                public Status findValueByNumber(int number) {
                    return Status.forNumber(number);
                }
            };
            private static final Status[] VALUES = values();
            private final int value;

            @Deprecated
            public static Status valueOf(int value2) {
                return forNumber(value2);
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            public static Status forNumber(int value2) {
                switch (value2) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return SUCCESS;
                    case 2:
                        return PIN_SWITCH_FAILURE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Status> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return SwitchToWifiResponse.getDescriptor().getEnumTypes().get(0);
            }

            public static Status valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private Status(int value2) {
                this.value = value2;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SwitchToWifiResponseOrBuilder {
            private int bitField0_;
            private int status_;

            private Builder() {
                this.status_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.status_ = 0;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SwitchToWifiResponse.class, Builder.class);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.status_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIXeroGameCamProto.internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_descriptor;
            }

            @Override
            public SwitchToWifiResponse getDefaultInstanceForType() {
                return SwitchToWifiResponse.getDefaultInstance();
            }

            @Override
            public SwitchToWifiResponse build() {
                SwitchToWifiResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public SwitchToWifiResponse buildPartial() {
                SwitchToWifiResponse result = new SwitchToWifiResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(SwitchToWifiResponse result) {
                int to_bitField0_;
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    result.status_ = this.status_;
                    to_bitField0_ = 0 | 1;
                } else {
                    to_bitField0_ = 0;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SwitchToWifiResponse) {
                    return mergeFrom((SwitchToWifiResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SwitchToWifiResponse other) {
                if (other == SwitchToWifiResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int tmpRaw = input.readEnum();
                            // Values outside the enum are kept as unknown fields
                            if (Status.forNumber(tmpRaw) == null) {
                                mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                this.status_ = tmpRaw;
                                this.bitField0_ |= 1;
                            }
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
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
            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public Status getStatus() {
                Status result = Status.forNumber(this.status_);
                return result == null ? Status.UNKNOWN : result;
            }

            public Builder setStatus(Status value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.status_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    static {
        String[] serviceFieldNames = {"InitialSetupInfoRequest", "InitialSetupInfoResponse", "SwitchToWifiRequest", "SwitchToWifiResponse"};
        internal_static_GDI_Proto_XeroGameCam_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_XeroGameCam_Service_descriptor, serviceFieldNames);
        internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_descriptor, new String[]{"IMEI", "WifiData"});
        internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_descriptor = internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_descriptor.getNestedTypes().get(0);
        internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_XeroGameCam_InitialSetupInfoResponse_WifiConnectionData_descriptor, new String[]{"Ssid", "Password"});
        internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_XeroGameCam_SwitchToWifiRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_XeroGameCam_SwitchToWifiResponse_descriptor, new String[]{"Status"});
    }
}
