package com.garmin.proto.generated;

import com.garmin.proto.generated.GDIDataTypes.CoordinateSystem;
import com.garmin.proto.generated.GDIDataTypes.ScPoint;
import com.garmin.proto.generated.GDIDataTypes.ScPointOrBuilder;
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

public final class GDIWaypointTransferProto {
    private static final Descriptors.Descriptor internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private GDIWaypointTransferProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionregistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionregistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionregistrylite) {
    }

    public static Descriptors.Descriptor getWaypointRequestDescriptor() {
        return internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWaypointRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWaypointResponseDescriptor() {
        return internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWaypointResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWaypointTransferServiceDescriptor() {
        return internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWaypointTransferServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface WaypointRequestOrBuilder extends MessageOrBuilder {
        CoordinateSystem getCoordinateSystem();

        ScPoint getLocation();

        ScPointOrBuilder getLocationOrBuilder();

        String getName();

        ByteString getNameBytes();

        boolean hasCoordinateSystem();

        boolean hasLocation();

        boolean hasName();
    }

    public interface WaypointResponseOrBuilder extends MessageOrBuilder {
        WaypointResponse.ResponseStatus getStatus();

        boolean hasStatus();
    }

    public interface WaypointTransferServiceOrBuilder extends MessageOrBuilder {
        WaypointRequest getWaypointRequest();

        WaypointRequestOrBuilder getWaypointRequestOrBuilder();

        WaypointResponse getWaypointResponse();

        WaypointResponseOrBuilder getWaypointResponseOrBuilder();

        boolean hasWaypointRequest();

        boolean hasWaypointResponse();
    }

    public static final class WaypointTransferService extends GeneratedMessageV3 implements WaypointTransferServiceOrBuilder {
        public static final int WAYPOINT_REQUEST_FIELD_NUMBER = 1;
        public static final int WAYPOINT_RESPONSE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final WaypointTransferService DEFAULT_INSTANCE = new WaypointTransferService();
        @Deprecated
        public static final Parser<WaypointTransferService> PARSER = new AbstractParser<WaypointTransferService>() {
            @Override
            public WaypointTransferService parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
                Builder builder = WaypointTransferService.newBuilder();
                try {
                    builder.mergeFrom(codedInputStream, extensionregistrylite);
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
        private WaypointRequest waypointRequest_;
        private WaypointResponse waypointResponse_;

        private WaypointTransferService(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private WaypointTransferService() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new WaypointTransferService();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_fieldAccessorTable.ensureFieldAccessorsInitialized(WaypointTransferService.class, Builder.class);
        }

        @Override
        public boolean hasWaypointRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public WaypointRequest getWaypointRequest() {
            WaypointRequest waypointRequest = this.waypointRequest_;
            return waypointRequest == null ? WaypointRequest.getDefaultInstance() : waypointRequest;
        }

        @Override
        public WaypointRequestOrBuilder getWaypointRequestOrBuilder() {
            WaypointRequest waypointRequest = this.waypointRequest_;
            return waypointRequest == null ? WaypointRequest.getDefaultInstance() : waypointRequest;
        }

        @Override
        public boolean hasWaypointResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public WaypointResponse getWaypointResponse() {
            WaypointResponse waypointResponse = this.waypointResponse_;
            return waypointResponse == null ? WaypointResponse.getDefaultInstance() : waypointResponse;
        }

        @Override
        public WaypointResponseOrBuilder getWaypointResponseOrBuilder() {
            WaypointResponse waypointResponse = this.waypointResponse_;
            return waypointResponse == null ? WaypointResponse.getDefaultInstance() : waypointResponse;
        }

        @Override
        public final boolean isInitialized() {
            byte b2 = this.memoizedIsInitialized;
            if (b2 == 1) {
                return true;
            }
            if (b2 == 0) {
                return false;
            }
            if (hasWaypointRequest() && !getWaypointRequest().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasWaypointResponse() && !getWaypointResponse().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getWaypointRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getWaypointResponse());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeMessageSize(1, getWaypointRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += CodedOutputStream.computeMessageSize(2, getWaypointResponse());
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WaypointTransferService)) {
                return super.equals(obj);
            }
            WaypointTransferService waypointTransferService = (WaypointTransferService) obj;
            if (hasWaypointRequest() != waypointTransferService.hasWaypointRequest()) {
                return false;
            }
            if ((!hasWaypointRequest() || getWaypointRequest().equals(waypointTransferService.getWaypointRequest())) && hasWaypointResponse() == waypointTransferService.hasWaypointResponse()) {
                return (!hasWaypointResponse() || getWaypointResponse().equals(waypointTransferService.getWaypointResponse())) && getUnknownFields().equals(waypointTransferService.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasWaypointRequest()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getWaypointRequest().hashCode();
            }
            if (hasWaypointResponse()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getWaypointResponse().hashCode();
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static WaypointTransferService parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static WaypointTransferService parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionregistrylite);
        }

        public static WaypointTransferService parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static WaypointTransferService parseFrom(ByteString byteString, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionregistrylite);
        }

        public static WaypointTransferService parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static WaypointTransferService parseFrom(byte[] bArr, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionregistrylite);
        }

        public static WaypointTransferService parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static WaypointTransferService parseFrom(InputStream inputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionregistrylite);
        }

        public static WaypointTransferService parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static WaypointTransferService parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionregistrylite);
        }

        public static WaypointTransferService parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static WaypointTransferService parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionregistrylite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WaypointTransferService waypointTransferService) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(waypointTransferService);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static WaypointTransferService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WaypointTransferService> parser() {
            return PARSER;
        }

        @Override
        public Parser<WaypointTransferService> getParserForType() {
            return PARSER;
        }

        @Override
        public WaypointTransferService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WaypointTransferServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> waypointRequestBuilder_;
            private WaypointRequest waypointRequest_;
            private SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> waypointResponseBuilder_;
            private WaypointResponse waypointResponse_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_fieldAccessorTable.ensureFieldAccessorsInitialized(WaypointTransferService.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getWaypointRequestFieldBuilder();
                    getWaypointResponseFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.waypointRequest_ = null;
                SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.waypointRequestBuilder_ = null;
                }
                this.waypointResponse_ = null;
                SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV32 = this.waypointResponseBuilder_;
                if (singleFieldBuilderV32 != null) {
                    singleFieldBuilderV32.dispose();
                    this.waypointResponseBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_descriptor;
            }

            @Override
            public WaypointTransferService getDefaultInstanceForType() {
                return WaypointTransferService.getDefaultInstance();
            }

            @Override
            public WaypointTransferService build() {
                WaypointTransferService buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public WaypointTransferService buildPartial() {
                WaypointTransferService waypointTransferService = new WaypointTransferService(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(waypointTransferService);
                }
                onBuilt();
                return waypointTransferService;
            }

            private void buildPartial0(WaypointTransferService waypointTransferService) {
                int i = 0;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                    waypointTransferService.waypointRequest_ = singleFieldBuilderV3 == null ? this.waypointRequest_ : singleFieldBuilderV3.build();
                    i = 1;
                }
                if ((i2 & 2) != 0) {
                    SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV32 = this.waypointResponseBuilder_;
                    waypointTransferService.waypointResponse_ = singleFieldBuilderV32 == null ? this.waypointResponse_ : singleFieldBuilderV32.build();
                    i |= 2;
                }
                waypointTransferService.bitField0_ |= i;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WaypointTransferService) {
                    return mergeFrom((WaypointTransferService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(WaypointTransferService waypointTransferService) {
                if (waypointTransferService == WaypointTransferService.getDefaultInstance()) {
                    return this;
                }
                if (waypointTransferService.hasWaypointRequest()) {
                    mergeWaypointRequest(waypointTransferService.getWaypointRequest());
                }
                if (waypointTransferService.hasWaypointResponse()) {
                    mergeWaypointResponse(waypointTransferService.getWaypointResponse());
                }
                mergeUnknownFields(waypointTransferService.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasWaypointRequest() && !getWaypointRequest().isInitialized()) {
                    return false;
                }
                if (!hasWaypointResponse() || getWaypointResponse().isInitialized()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                boolean z = false;
                extensionregistrylite.getClass();
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            codedInputStream.readMessage(getWaypointRequestFieldBuilder().getBuilder(), extensionregistrylite);
                            this.bitField0_ |= 1;
                        } else if (readTag != 18) {
                            if (!super.parseUnknownField(codedInputStream, extensionregistrylite, readTag)) {
                                z = true;
                            }
                        } else {
                            codedInputStream.readMessage(getWaypointResponseFieldBuilder().getBuilder(), extensionregistrylite);
                            this.bitField0_ |= 2;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public boolean hasWaypointRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public WaypointRequest getWaypointRequest() {
                SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                WaypointRequest waypointRequest = this.waypointRequest_;
                return waypointRequest == null ? WaypointRequest.getDefaultInstance() : waypointRequest;
            }

            public Builder setWaypointRequest(WaypointRequest waypointRequest) {
                SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(waypointRequest);
                } else if (waypointRequest != null) {
                    this.waypointRequest_ = waypointRequest;
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setWaypointRequest(WaypointRequest.Builder builder) {
                SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.waypointRequest_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeWaypointRequest(WaypointRequest waypointRequest) {
                SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = this.bitField0_;
                    if ((i & 1) == 0 || this.waypointRequest_ == null || this.waypointRequest_ == WaypointRequest.getDefaultInstance()) {
                        this.waypointRequest_ = waypointRequest;
                    } else {
                        getWaypointRequestBuilder().mergeFrom(waypointRequest);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(waypointRequest);
                }
                if (this.waypointRequest_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearWaypointRequest() {
                this.bitField0_ &= -2;
                this.waypointRequest_ = null;
                SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.waypointRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public WaypointRequest.Builder getWaypointRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getWaypointRequestFieldBuilder().getBuilder();
            }

            @Override
            public WaypointRequestOrBuilder getWaypointRequestOrBuilder() {
                SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> singleFieldBuilderV3 = this.waypointRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                WaypointRequest waypointRequest = this.waypointRequest_;
                return waypointRequest == null ? WaypointRequest.getDefaultInstance() : waypointRequest;
            }

            private SingleFieldBuilderV3<WaypointRequest, WaypointRequest.Builder, WaypointRequestOrBuilder> getWaypointRequestFieldBuilder() {
                if (this.waypointRequestBuilder_ == null) {
                    this.waypointRequestBuilder_ = new SingleFieldBuilderV3<>(getWaypointRequest(), getParentForChildren(), isClean());
                    this.waypointRequest_ = null;
                }
                return this.waypointRequestBuilder_;
            }

            @Override
            public boolean hasWaypointResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public WaypointResponse getWaypointResponse() {
                SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV3 = this.waypointResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                WaypointResponse waypointResponse = this.waypointResponse_;
                return waypointResponse == null ? WaypointResponse.getDefaultInstance() : waypointResponse;
            }

            public Builder setWaypointResponse(WaypointResponse waypointResponse) {
                SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV3 = this.waypointResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(waypointResponse);
                } else if (waypointResponse != null) {
                    this.waypointResponse_ = waypointResponse;
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setWaypointResponse(WaypointResponse.Builder builder) {
                SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV3 = this.waypointResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.waypointResponse_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder mergeWaypointResponse(WaypointResponse waypointResponse) {
                SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV3 = this.waypointResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = this.bitField0_;
                    if ((i & 2) == 0 || this.waypointResponse_ == null || this.waypointResponse_ == WaypointResponse.getDefaultInstance()) {
                        this.waypointResponse_ = waypointResponse;
                    } else {
                        getWaypointResponseBuilder().mergeFrom(waypointResponse);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(waypointResponse);
                }
                if (this.waypointResponse_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            public Builder clearWaypointResponse() {
                this.bitField0_ &= -3;
                this.waypointResponse_ = null;
                SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV3 = this.waypointResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.waypointResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public WaypointResponse.Builder getWaypointResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getWaypointResponseFieldBuilder().getBuilder();
            }

            @Override
            public WaypointResponseOrBuilder getWaypointResponseOrBuilder() {
                SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> singleFieldBuilderV3 = this.waypointResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                WaypointResponse waypointResponse = this.waypointResponse_;
                return waypointResponse == null ? WaypointResponse.getDefaultInstance() : waypointResponse;
            }

            private SingleFieldBuilderV3<WaypointResponse, WaypointResponse.Builder, WaypointResponseOrBuilder> getWaypointResponseFieldBuilder() {
                if (this.waypointResponseBuilder_ == null) {
                    this.waypointResponseBuilder_ = new SingleFieldBuilderV3<>(getWaypointResponse(), getParentForChildren(), isClean());
                    this.waypointResponse_ = null;
                }
                return this.waypointResponseBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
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
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
        }
    }

    public static final class WaypointRequest extends GeneratedMessageV3 implements WaypointRequestOrBuilder {
        public static final int COORDINATE_SYSTEM_FIELD_NUMBER = 3;
        public static final int LOCATION_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final WaypointRequest DEFAULT_INSTANCE = new WaypointRequest();
        @Deprecated
        public static final Parser<WaypointRequest> PARSER = new AbstractParser<WaypointRequest>() {
            @Override
            public WaypointRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
                Builder builder = WaypointRequest.newBuilder();
                try {
                    builder.mergeFrom(codedInputStream, extensionregistrylite);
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
        private int coordinateSystem_;
        private byte memoizedIsInitialized;
        private volatile Object name_;
        private ScPoint location_;

        private WaypointRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.name_ = "";
        }

        private WaypointRequest() {
            this.memoizedIsInitialized = -1;
            this.name_ = "";
            this.coordinateSystem_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new WaypointRequest();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(WaypointRequest.class, Builder.class);
        }

        @Override
        public boolean hasLocation() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ScPoint getLocation() {
            ScPoint scPoint = this.location_;
            return scPoint == null ? ScPoint.getDefaultInstance() : scPoint;
        }

        @Override
        public ScPointOrBuilder getLocationOrBuilder() {
            ScPoint scPoint = this.location_;
            return scPoint == null ? ScPoint.getDefaultInstance() : scPoint;
        }

        @Override
        public boolean hasName() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public String getName() {
            Object obj = this.name_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.name_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getNameBytes() {
            Object obj = this.name_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.name_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public boolean hasCoordinateSystem() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public CoordinateSystem getCoordinateSystem() {
            CoordinateSystem forNumber = CoordinateSystem.forNumber(this.coordinateSystem_);
            return forNumber == null ? CoordinateSystem.WGS84 : forNumber;
        }

        @Override
        public final boolean isInitialized() {
            byte b2 = this.memoizedIsInitialized;
            if (b2 == 1) {
                return true;
            }
            if (b2 == 0) {
                return false;
            }
            if (!hasLocation()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getLocation().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getLocation());
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessage.writeString(codedOutputStream, 2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeEnum(3, this.coordinateSystem_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeMessageSize(1, getLocation());
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += GeneratedMessage.computeStringSize(2, this.name_);
            }
            if ((this.bitField0_ & 4) != 0) {
                i2 += CodedOutputStream.computeEnumSize(3, this.coordinateSystem_);
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WaypointRequest)) {
                return super.equals(obj);
            }
            WaypointRequest waypointRequest = (WaypointRequest) obj;
            if (hasLocation() != waypointRequest.hasLocation()) {
                return false;
            }
            if ((!hasLocation() || getLocation().equals(waypointRequest.getLocation())) && hasName() == waypointRequest.hasName()) {
                if ((!hasName() || getName().equals(waypointRequest.getName())) && hasCoordinateSystem() == waypointRequest.hasCoordinateSystem()) {
                    return (!hasCoordinateSystem() || this.coordinateSystem_ == waypointRequest.coordinateSystem_) && getUnknownFields().equals(waypointRequest.getUnknownFields());
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasLocation()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getLocation().hashCode();
            }
            if (hasName()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getName().hashCode();
            }
            if (hasCoordinateSystem()) {
                hashCode = (((hashCode * 37) + 3) * 53) + this.coordinateSystem_;
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static WaypointRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static WaypointRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionregistrylite);
        }

        public static WaypointRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static WaypointRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionregistrylite);
        }

        public static WaypointRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static WaypointRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionregistrylite);
        }

        public static WaypointRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static WaypointRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionregistrylite);
        }

        public static WaypointRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static WaypointRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionregistrylite);
        }

        public static WaypointRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static WaypointRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionregistrylite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WaypointRequest waypointRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(waypointRequest);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static WaypointRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WaypointRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<WaypointRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public WaypointRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WaypointRequestOrBuilder {
            private int bitField0_;
            private int coordinateSystem_;
            private SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> locationBuilder_;
            private ScPoint location_;
            private Object name_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(WaypointRequest.class, Builder.class);
            }

            private Builder() {
                this.name_ = "";
                this.coordinateSystem_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.name_ = "";
                this.coordinateSystem_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getLocationFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.location_ = null;
                SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.locationBuilder_ = null;
                }
                this.name_ = "";
                this.coordinateSystem_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_descriptor;
            }

            @Override
            public WaypointRequest getDefaultInstanceForType() {
                return WaypointRequest.getDefaultInstance();
            }

            @Override
            public WaypointRequest build() {
                WaypointRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public WaypointRequest buildPartial() {
                WaypointRequest waypointRequest = new WaypointRequest(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(waypointRequest);
                }
                onBuilt();
                return waypointRequest;
            }

            private void buildPartial0(WaypointRequest waypointRequest) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                    waypointRequest.location_ = singleFieldBuilderV3 == null ? this.location_ : singleFieldBuilderV3.build();
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    waypointRequest.name_ = this.name_;
                    i |= 2;
                }
                if ((i2 & 4) != 0) {
                    waypointRequest.coordinateSystem_ = this.coordinateSystem_;
                    i |= 4;
                }
                waypointRequest.bitField0_ |= i;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WaypointRequest) {
                    return mergeFrom((WaypointRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(WaypointRequest waypointRequest) {
                if (waypointRequest == WaypointRequest.getDefaultInstance()) {
                    return this;
                }
                if (waypointRequest.hasLocation()) {
                    mergeLocation(waypointRequest.getLocation());
                }
                if (waypointRequest.hasName()) {
                    this.name_ = waypointRequest.name_;
                    this.bitField0_ |= 2;
                    onChanged();
                }
                if (waypointRequest.hasCoordinateSystem()) {
                    setCoordinateSystem(waypointRequest.getCoordinateSystem());
                }
                mergeUnknownFields(waypointRequest.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasLocation()) {
                    return false;
                }
                if (getLocation().isInitialized()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                boolean z = false;
                extensionregistrylite.getClass();
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 10) {
                            codedInputStream.readMessage(getLocationFieldBuilder().getBuilder(), extensionregistrylite);
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.name_ = codedInputStream.readBytes();
                            this.bitField0_ |= 2;
                        } else if (readTag != 24) {
                            if (!super.parseUnknownField(codedInputStream, extensionregistrylite, readTag)) {
                                z = true;
                            }
                        } else {
                            int readEnum = codedInputStream.readEnum();
                            if (CoordinateSystem.forNumber(readEnum) == null) {
                                mergeUnknownVarintField(3, readEnum);
                            } else {
                                this.coordinateSystem_ = readEnum;
                                this.bitField0_ |= 4;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public boolean hasLocation() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ScPoint getLocation() {
                SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                ScPoint scPoint = this.location_;
                return scPoint == null ? ScPoint.getDefaultInstance() : scPoint;
            }

            public Builder setLocation(ScPoint value) {
                SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(value);
                } else if (value != null) {
                    this.location_ = value;
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setLocation(ScPoint.Builder builderForValue) {
                SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.location_ = builderForValue.build();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeLocation(ScPoint value) {
                SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    int i = this.bitField0_;
                    if ((i & 1) == 0 || this.location_ == null || this.location_ == ScPoint.getDefaultInstance()) {
                        this.location_ = value;
                    } else {
                        getLocationBuilder().mergeFrom(value);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                if (this.location_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearLocation() {
                this.bitField0_ &= -2;
                this.location_ = null;
                SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.locationBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public ScPoint.Builder getLocationBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getLocationFieldBuilder().getBuilder();
            }

            @Override
            public ScPointOrBuilder getLocationOrBuilder() {
                SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> singleFieldBuilderV3 = this.locationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                ScPoint scPoint = this.location_;
                return scPoint == null ? ScPoint.getDefaultInstance() : scPoint;
            }

            private SingleFieldBuilderV3<ScPoint, ScPoint.Builder, ScPointOrBuilder> getLocationFieldBuilder() {
                if (this.locationBuilder_ == null) {
                    this.locationBuilder_ = new SingleFieldBuilderV3<>(getLocation(), getParentForChildren(), isClean());
                    this.location_ = null;
                }
                return this.locationBuilder_;
            }

            @Override
            public boolean hasName() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public String getName() {
                Object obj = this.name_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.name_ = stringUtf8;
                }
                return stringUtf8;
            }

            @Override
            public ByteString getNameBytes() {
                Object obj = this.name_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.name_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder setName(String value) {
                if (value != null) {
                    this.name_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearName() {
                this.name_ = WaypointRequest.getDefaultInstance().getName();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                if (value != null) {
                    this.name_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public boolean hasCoordinateSystem() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public CoordinateSystem getCoordinateSystem() {
                CoordinateSystem forNumber = CoordinateSystem.forNumber(this.coordinateSystem_);
                return forNumber == null ? CoordinateSystem.WGS84 : forNumber;
            }

            public Builder setCoordinateSystem(CoordinateSystem value) {
                if (value != null) {
                    this.bitField0_ |= 4;
                    this.coordinateSystem_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearCoordinateSystem() {
                this.bitField0_ &= -5;
                this.coordinateSystem_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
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
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
        }
    }

    public static final class WaypointResponse extends GeneratedMessageV3 implements WaypointResponseOrBuilder {
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final WaypointResponse DEFAULT_INSTANCE = new WaypointResponse();
        @Deprecated
        public static final Parser<WaypointResponse> PARSER = new AbstractParser<WaypointResponse>() {
            @Override
            public WaypointResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
                Builder builder = WaypointResponse.newBuilder();
                try {
                    builder.mergeFrom(codedInputStream, extensionregistrylite);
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

        private WaypointResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private WaypointResponse() {
            this.memoizedIsInitialized = -1;
            this.status_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new WaypointResponse();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(WaypointResponse.class, Builder.class);
        }

        public enum ResponseStatus implements ProtocolMessageEnum {
            UNKNOWN_RESPONSE_STATUS(0),
            OK(1),
            ALREADY_EXISTS(2),
            ERROR(3);
            
            public static final int ALREADY_EXISTS_VALUE = 2;
            public static final int ERROR_VALUE = 3;
            public static final int OK_VALUE = 1;
            public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;
            private static final Internal.EnumLiteMap<ResponseStatus> internalValueMap = new Internal.EnumLiteMap<ResponseStatus>() {
                public ResponseStatus findValueByNumber(int i) {
                    return ResponseStatus.forNumber(i);
                }
            };
            private static final ResponseStatus[] VALUES = values();
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static ResponseStatus valueOf(int i) {
                return forNumber(i);
            }

            public static ResponseStatus forNumber(int i) {
                if (i == 0) {
                    return UNKNOWN_RESPONSE_STATUS;
                }
                if (i == 1) {
                    return OK;
                }
                if (i == 2) {
                    return ALREADY_EXISTS;
                }
                if (i != 3) {
                    return null;
                }
                return ERROR;
            }

            public static Internal.EnumLiteMap<ResponseStatus> internalGetValueMap() {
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
                return WaypointResponse.getDescriptor().getEnumTypes().get(0);
            }

            public static ResponseStatus valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private ResponseStatus(int i) {
                this.value = i;
            }
        }

        @Override
        public boolean hasStatus() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ResponseStatus getStatus() {
            ResponseStatus forNumber = ResponseStatus.forNumber(this.status_);
            return forNumber == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : forNumber;
        }

        @Override
        public final boolean isInitialized() {
            byte b2 = this.memoizedIsInitialized;
            if (b2 == 1) {
                return true;
            }
            if (b2 == 0) {
                return false;
            }
            if (hasStatus()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeEnum(1, this.status_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeEnumSize(1, this.status_);
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WaypointResponse)) {
                return super.equals(obj);
            }
            WaypointResponse waypointResponse = (WaypointResponse) obj;
            if (hasStatus() != waypointResponse.hasStatus()) {
                return false;
            }
            return (!hasStatus() || this.status_ == waypointResponse.status_) && getUnknownFields().equals(waypointResponse.getUnknownFields());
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

        public static WaypointResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static WaypointResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionregistrylite);
        }

        public static WaypointResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static WaypointResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionregistrylite);
        }

        public static WaypointResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static WaypointResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionregistrylite);
        }

        public static WaypointResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static WaypointResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionregistrylite);
        }

        public static WaypointResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static WaypointResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionregistrylite);
        }

        public static WaypointResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static WaypointResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionregistrylite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WaypointResponse waypointResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(waypointResponse);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static WaypointResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WaypointResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<WaypointResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public WaypointResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WaypointResponseOrBuilder {
            private int bitField0_;
            private int status_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(WaypointResponse.class, Builder.class);
            }

            private Builder() {
                this.status_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.status_ = 0;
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
                return GDIWaypointTransferProto.internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_descriptor;
            }

            @Override
            public WaypointResponse getDefaultInstanceForType() {
                return WaypointResponse.getDefaultInstance();
            }

            @Override
            public WaypointResponse build() {
                WaypointResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public WaypointResponse buildPartial() {
                WaypointResponse waypointResponse = new WaypointResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(waypointResponse);
                }
                onBuilt();
                return waypointResponse;
            }

            private void buildPartial0(WaypointResponse waypointResponse) {
                int i;
                if ((this.bitField0_ & 1) != 0) {
                    waypointResponse.status_ = this.status_;
                    i = 1 | 0;
                } else {
                    i = 0;
                }
                waypointResponse.bitField0_ |= i;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WaypointResponse) {
                    return mergeFrom((WaypointResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(WaypointResponse waypointResponse) {
                if (waypointResponse == WaypointResponse.getDefaultInstance()) {
                    return this;
                }
                if (waypointResponse.hasStatus()) {
                    setStatus(waypointResponse.getStatus());
                }
                mergeUnknownFields(waypointResponse.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return hasStatus();
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionregistrylite) throws IOException {
                boolean z = false;
                extensionregistrylite.getClass();
                while (!z) {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag != 8) {
                            if (!super.parseUnknownField(codedInputStream, extensionregistrylite, readTag)) {
                                z = true;
                            }
                        } else {
                            int readEnum = codedInputStream.readEnum();
                            if (ResponseStatus.forNumber(readEnum) == null) {
                                mergeUnknownVarintField(1, readEnum);
                            } else {
                                this.status_ = readEnum;
                                this.bitField0_ |= 1;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.unwrapIOException();
                    } catch (Throwable th) {
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ResponseStatus getStatus() {
                ResponseStatus forNumber = ResponseStatus.forNumber(this.status_);
                return forNumber == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : forNumber;
            }

            public Builder setStatus(ResponseStatus value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.status_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearStatus() {
                this.bitField0_ &= -2;
                this.status_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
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
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
        }
    }

    // Builds the file descriptor and the accessor tables of the three message types.
    static {
        String[] strArr = {"\n\u0019GDIWaypointTransfer.proto\u0012\u001aGDI.Proto.WaypointTransfer\u001a\u0012GDIDataTypes.proto\"©\u0001\n\u0017WaypointTransferService\u0012E\n\u0010waypoint_request\u0018\u0001 \u0001(\u000b2+.GDI.Proto.WaypointTransfer.WaypointRequest\u0012G\n\u0011waypoint_response\u0018\u0002 \u0001(\u000b2,.GDI.Proto.WaypointTransfer.WaypointResponse\"\u0091\u0001\n\u000fWaypointRequest\u0012.\n\blocation\u0018\u0001 \u0002(\u000b2\u001c.GDI.Proto.DataTypes.ScPoint\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012@\n\u0011coordinate_system\u0018\u0003 \u0001(\u000e2%.GDI.Proto.DataTypes.CoordinateSystem\"µ\u0001\n\u0010WaypointResponse\u0012K\n\u0006status\u0018\u0001 \u0002(\u000e2;.GDI.Proto.WaypointTransfer.WaypointResponse.ResponseStatus\"T\n\u000eResponseStatus\u0012\u001b\n\u0017UNKNOWN_RESPONSE_STATUS\u0010\u0000\u0012\u0006\n\u0002OK\u0010\u0001\u0012\u0012\n\u000eALREADY_EXISTS\u0010\u0002\u0012\t\n\u0005ERROR\u0010\u0003B8\n\u001acom.garmin.proto.generatedB\u0018GDIWaypointTransferProtoH\u0003"};
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[]{GDIDataTypes.getDescriptor()});
        descriptor = internalBuildGeneratedFileFrom;
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_descriptor = descriptor2;
        internal_static_GDI_Proto_WaypointTransfer_WaypointTransferService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"WaypointRequest", "WaypointResponse"});
        Descriptors.Descriptor descriptor3 = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_descriptor = descriptor3;
        internal_static_GDI_Proto_WaypointTransfer_WaypointRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Location", "Name", "CoordinateSystem"});
        Descriptors.Descriptor descriptor4 = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_descriptor = descriptor4;
        internal_static_GDI_Proto_WaypointTransfer_WaypointResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"Status"});
        GDIDataTypes.getDescriptor();
    }
}
