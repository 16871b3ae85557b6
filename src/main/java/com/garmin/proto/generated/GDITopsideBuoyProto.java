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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDITopsideBuoyProto {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0014GDITopsideBuoy.proto\u0012\u0015GDI.Proto.TopsideBuoy\"k\n\u0007Service\u0012`\n!wifi_connection_data_notification\u0018\u0001 \u0001(\u000b25.GDI.Proto.TopsideBuoy.WifiConnectionDataNotification\"U\n\u0012WifiConnectionData\u0012\f\n\u0004ssid\u0018\u0001 \u0001(\t\u0012\u0010\n\bpassword\u0018\u0002 \u0001(\f\u0012\u000f\n\u0007mac_adr\u0018\u0003 \u0001(\f\u0012\u000e\n\u0006ant_id\u0018\u0004 \u0001(\r\"i\n\u001eWifiConnectionDataNotification\u0012G\n\u0014wifi_connection_data\u0018\u0001 \u0001(\u000b2).GDI.Proto.TopsideBuoy.WifiConnectionDataB3\n\u001acom.garmin.proto.generatedB\u0013GDITopsideBuoyProtoH\u0003"}, new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_GDI_Proto_TopsideBuoy_Service_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_TopsideBuoy_Service_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_fieldAccessorTable;

    static {
        internal_static_GDI_Proto_TopsideBuoy_Service_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_TopsideBuoy_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_TopsideBuoy_Service_descriptor, new String[]{"WifiConnectionDataNotification"});
        internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_descriptor, new String[]{"Ssid", "Password", "MacAdr", "AntId"});
        internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_descriptor, new String[]{"WifiConnectionData"});
    }

    /**
     * Protobuf type {@code GDI.Proto.TopsideBuoy.Service}
     */
    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        public static final int WIFI_CONNECTION_DATA_NOTIFICATION_FIELD_NUMBER = 1;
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
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized;
        private WifiConnectionDataNotification wifiConnectionDataNotification_;

        public Service(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Service service) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(service);
        }

        public static Service parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Service parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        private Service() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Service parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Service parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Service parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Service parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public Parser<Service> getParserForType() {
            return PARSER;
        }

        @Override
        public Service getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Service parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static Service parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        private Service(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static Service parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static Service parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Service parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static Service parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_Service_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        @Override
        public boolean hasWifiConnectionDataNotification() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public WifiConnectionDataNotification getWifiConnectionDataNotification() {
            WifiConnectionDataNotification wifiConnectionDataNotification = this.wifiConnectionDataNotification_;
            return wifiConnectionDataNotification == null ? WifiConnectionDataNotification.getDefaultInstance() : wifiConnectionDataNotification;
        }

        @Override
        public WifiConnectionDataNotificationOrBuilder getWifiConnectionDataNotificationOrBuilder() {
            WifiConnectionDataNotification wifiConnectionDataNotification = this.wifiConnectionDataNotification_;
            return wifiConnectionDataNotification == null ? WifiConnectionDataNotification.getDefaultInstance() : wifiConnectionDataNotification;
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
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getWifiConnectionDataNotification());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i10 = this.memoizedSize;
            if (i10 != -1) {
                return i10;
            }
            int i11 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i11 = 0 + CodedOutputStream.computeMessageSize(1, getWifiConnectionDataNotification());
            }
            int serializedSize = i11 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Service();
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
            if (hasWifiConnectionDataNotification() != service.hasWifiConnectionDataNotification()) {
                return false;
            }
            if ((!hasWifiConnectionDataNotification() || getWifiConnectionDataNotification().equals(service.getWifiConnectionDataNotification())) && getUnknownFields().equals(service.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public int hashCode() {
            int i10 = this.memoizedHashCode;
            if (i10 != 0) {
                return i10;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasWifiConnectionDataNotification()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getWifiConnectionDataNotification().hashCode();
            }
            int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static int getBitField0(Service service) {
            return service.bitField0_;
        }

        public static void setWifiConnectionDataNotification2(Service service, WifiConnectionDataNotification wifiConnectionDataNotification) {
            service.wifiConnectionDataNotification_ = wifiConnectionDataNotification;
        }

        public static void setBitField0(Service service, int i10) {
            service.bitField0_ = i10;
        }

        public static Service getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Service> parser() {
            return PARSER;
        }

        /**
         * Protobuf type {@code GDI.Proto.TopsideBuoy.Service}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> wifiConnectionDataNotificationBuilder_;
            private WifiConnectionDataNotification wifiConnectionDataNotification_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_Service_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i10, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i10, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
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
                    getWifiConnectionDataNotificationFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.wifiConnectionDataNotification_ = null;
                SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.wifiConnectionDataNotificationBuilder_ = null;
                }
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_Service_descriptor;
            }

            @Override
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            @Override
            public Service build() {
                Service buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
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

            private void buildPartial0(Service service) {
                int i10 = this.bitField0_;
                int i11 = 0;
                if ((i10 & 1) != 0) {
                    SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                    Service.setWifiConnectionDataNotification2(service, singleFieldBuilderV3 == null ? this.wifiConnectionDataNotification_ : singleFieldBuilderV3.build());
                    i11 = 1;
                }
                Service.setBitField0(service, i11 | Service.getBitField0(service));
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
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
                if (service.hasWifiConnectionDataNotification()) {
                    mergeWifiConnectionDataNotification(service.getWifiConnectionDataNotification());
                }
                mergeUnknownFields(service.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        // Tag 0 marks the end of the input
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            codedInputStream.readMessage(getWifiConnectionDataNotificationFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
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
            public boolean hasWifiConnectionDataNotification() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public WifiConnectionDataNotification getWifiConnectionDataNotification() {
                SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    WifiConnectionDataNotification wifiConnectionDataNotification = this.wifiConnectionDataNotification_;
                    return wifiConnectionDataNotification == null ? WifiConnectionDataNotification.getDefaultInstance() : wifiConnectionDataNotification;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setWifiConnectionDataNotification(WifiConnectionDataNotification wifiConnectionDataNotification) {
                SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    wifiConnectionDataNotification.getClass();
                    this.wifiConnectionDataNotification_ = wifiConnectionDataNotification;
                } else {
                    singleFieldBuilderV3.setMessage(wifiConnectionDataNotification);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setWifiConnectionDataNotification(WifiConnectionDataNotification.Builder builder) {
                SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.wifiConnectionDataNotification_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeWifiConnectionDataNotification(WifiConnectionDataNotification wifiConnectionDataNotification) {
                WifiConnectionDataNotification wifiConnectionDataNotification2;
                SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || (wifiConnectionDataNotification2 = this.wifiConnectionDataNotification_) == null || wifiConnectionDataNotification2 == WifiConnectionDataNotification.getDefaultInstance()) {
                        this.wifiConnectionDataNotification_ = wifiConnectionDataNotification;
                    } else {
                        getWifiConnectionDataNotificationBuilder().mergeFrom(wifiConnectionDataNotification);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(wifiConnectionDataNotification);
                }
                if (this.wifiConnectionDataNotification_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearWifiConnectionDataNotification() {
                this.bitField0_ &= -2;
                this.wifiConnectionDataNotification_ = null;
                SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.wifiConnectionDataNotificationBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public WifiConnectionDataNotification.Builder getWifiConnectionDataNotificationBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getWifiConnectionDataNotificationFieldBuilder().getBuilder();
            }

            @Override
            public WifiConnectionDataNotificationOrBuilder getWifiConnectionDataNotificationOrBuilder() {
                SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                WifiConnectionDataNotification wifiConnectionDataNotification = this.wifiConnectionDataNotification_;
                return wifiConnectionDataNotification == null ? WifiConnectionDataNotification.getDefaultInstance() : wifiConnectionDataNotification;
            }

            private SingleFieldBuilderV3<WifiConnectionDataNotification, WifiConnectionDataNotification.Builder, WifiConnectionDataNotificationOrBuilder> getWifiConnectionDataNotificationFieldBuilder() {
                if (this.wifiConnectionDataNotificationBuilder_ == null) {
                    this.wifiConnectionDataNotificationBuilder_ = new SingleFieldBuilderV3<>(getWifiConnectionDataNotification(), getParentForChildren(), isClean());
                    this.wifiConnectionDataNotification_ = null;
                }
                return this.wifiConnectionDataNotificationBuilder_;
            }
        }
    }

    /**
     * Protobuf type {@code GDI.Proto.TopsideBuoy.WifiConnectionDataNotification}
     */
    public static final class WifiConnectionDataNotification extends GeneratedMessageV3 implements WifiConnectionDataNotificationOrBuilder {
        public static final int WIFI_CONNECTION_DATA_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final WifiConnectionDataNotification DEFAULT_INSTANCE = new WifiConnectionDataNotification();
        @Deprecated
        public static final Parser<WifiConnectionDataNotification> PARSER = new AbstractParser<WifiConnectionDataNotification>() {
            @Override
            public WifiConnectionDataNotification parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = WifiConnectionDataNotification.newBuilder();
                try {
                    builder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized;
        private WifiConnectionData wifiConnectionData_;

        public WifiConnectionDataNotification(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WifiConnectionDataNotification wifiConnectionDataNotification) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(wifiConnectionDataNotification);
        }

        public static WifiConnectionDataNotification parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static WifiConnectionDataNotification parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        private WifiConnectionDataNotification() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static WifiConnectionDataNotification parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static WifiConnectionDataNotification parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static WifiConnectionDataNotification parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static WifiConnectionDataNotification parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public Parser<WifiConnectionDataNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public WifiConnectionDataNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static WifiConnectionDataNotification parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static WifiConnectionDataNotification parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        private WifiConnectionDataNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static WifiConnectionDataNotification parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static WifiConnectionDataNotification parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static WifiConnectionDataNotification parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static WifiConnectionDataNotification parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(WifiConnectionDataNotification.class, Builder.class);
        }

        @Override
        public boolean hasWifiConnectionData() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public WifiConnectionData getWifiConnectionData() {
            WifiConnectionData wifiConnectionData = this.wifiConnectionData_;
            return wifiConnectionData == null ? WifiConnectionData.getDefaultInstance() : wifiConnectionData;
        }

        @Override
        public WifiConnectionDataOrBuilder getWifiConnectionDataOrBuilder() {
            WifiConnectionData wifiConnectionData = this.wifiConnectionData_;
            return wifiConnectionData == null ? WifiConnectionData.getDefaultInstance() : wifiConnectionData;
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
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getWifiConnectionData());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i10 = this.memoizedSize;
            if (i10 != -1) {
                return i10;
            }
            int i11 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i11 = 0 + CodedOutputStream.computeMessageSize(1, getWifiConnectionData());
            }
            int serializedSize = i11 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new WifiConnectionDataNotification();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WifiConnectionDataNotification)) {
                return super.equals(obj);
            }
            WifiConnectionDataNotification wifiConnectionDataNotification = (WifiConnectionDataNotification) obj;
            if (hasWifiConnectionData() != wifiConnectionDataNotification.hasWifiConnectionData()) {
                return false;
            }
            if ((!hasWifiConnectionData() || getWifiConnectionData().equals(wifiConnectionDataNotification.getWifiConnectionData())) && getUnknownFields().equals(wifiConnectionDataNotification.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public int hashCode() {
            int i10 = this.memoizedHashCode;
            if (i10 != 0) {
                return i10;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasWifiConnectionData()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getWifiConnectionData().hashCode();
            }
            int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static int getBitField0(WifiConnectionDataNotification wifiConnectionDataNotification) {
            return wifiConnectionDataNotification.bitField0_;
        }

        public static void setWifiConnectionData2(WifiConnectionDataNotification wifiConnectionDataNotification, WifiConnectionData wifiConnectionData) {
            wifiConnectionDataNotification.wifiConnectionData_ = wifiConnectionData;
        }

        public static void setBitField0(WifiConnectionDataNotification wifiConnectionDataNotification, int i10) {
            wifiConnectionDataNotification.bitField0_ = i10;
        }

        public static WifiConnectionDataNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiConnectionDataNotification> parser() {
            return PARSER;
        }

        /**
         * Protobuf type {@code GDI.Proto.TopsideBuoy.WifiConnectionDataNotification}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WifiConnectionDataNotificationOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> wifiConnectionDataBuilder_;
            private WifiConnectionData wifiConnectionData_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(WifiConnectionDataNotification.class, Builder.class);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i10, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i10, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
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
                    getWifiConnectionDataFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.wifiConnectionData_ = null;
                SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.wifiConnectionDataBuilder_ = null;
                }
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_descriptor;
            }

            @Override
            public WifiConnectionDataNotification getDefaultInstanceForType() {
                return WifiConnectionDataNotification.getDefaultInstance();
            }

            @Override
            public WifiConnectionDataNotification build() {
                WifiConnectionDataNotification buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public WifiConnectionDataNotification buildPartial() {
                WifiConnectionDataNotification wifiConnectionDataNotification = new WifiConnectionDataNotification(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(wifiConnectionDataNotification);
                }
                onBuilt();
                return wifiConnectionDataNotification;
            }

            private void buildPartial0(WifiConnectionDataNotification wifiConnectionDataNotification) {
                int i10 = 0;
                if ((this.bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                    WifiConnectionDataNotification.setWifiConnectionData2(wifiConnectionDataNotification, singleFieldBuilderV3 == null ? this.wifiConnectionData_ : singleFieldBuilderV3.build());
                    i10 = 1;
                }
                WifiConnectionDataNotification.setBitField0(wifiConnectionDataNotification, i10 | WifiConnectionDataNotification.getBitField0(wifiConnectionDataNotification));
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WifiConnectionDataNotification) {
                    return mergeFrom((WifiConnectionDataNotification) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(WifiConnectionDataNotification wifiConnectionDataNotification) {
                if (wifiConnectionDataNotification == WifiConnectionDataNotification.getDefaultInstance()) {
                    return this;
                }
                if (wifiConnectionDataNotification.hasWifiConnectionData()) {
                    mergeWifiConnectionData(wifiConnectionDataNotification.getWifiConnectionData());
                }
                mergeUnknownFields(wifiConnectionDataNotification.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        // Tag 0 marks the end of the input
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            codedInputStream.readMessage(getWifiConnectionDataFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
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
            public boolean hasWifiConnectionData() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public WifiConnectionData getWifiConnectionData() {
                SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    WifiConnectionData wifiConnectionData = this.wifiConnectionData_;
                    return wifiConnectionData == null ? WifiConnectionData.getDefaultInstance() : wifiConnectionData;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setWifiConnectionData(WifiConnectionData wifiConnectionData) {
                SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    wifiConnectionData.getClass();
                    this.wifiConnectionData_ = wifiConnectionData;
                } else {
                    singleFieldBuilderV3.setMessage(wifiConnectionData);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setWifiConnectionData(WifiConnectionData.Builder builder) {
                SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.wifiConnectionData_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeWifiConnectionData(WifiConnectionData wifiConnectionData) {
                WifiConnectionData wifiConnectionData2;
                SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || (wifiConnectionData2 = this.wifiConnectionData_) == null || wifiConnectionData2 == WifiConnectionData.getDefaultInstance()) {
                        this.wifiConnectionData_ = wifiConnectionData;
                    } else {
                        getWifiConnectionDataBuilder().mergeFrom(wifiConnectionData);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(wifiConnectionData);
                }
                if (this.wifiConnectionData_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearWifiConnectionData() {
                this.bitField0_ &= -2;
                this.wifiConnectionData_ = null;
                SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.wifiConnectionDataBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public WifiConnectionData.Builder getWifiConnectionDataBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getWifiConnectionDataFieldBuilder().getBuilder();
            }

            @Override
            public WifiConnectionDataOrBuilder getWifiConnectionDataOrBuilder() {
                SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> singleFieldBuilderV3 = this.wifiConnectionDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                WifiConnectionData wifiConnectionData = this.wifiConnectionData_;
                return wifiConnectionData == null ? WifiConnectionData.getDefaultInstance() : wifiConnectionData;
            }

            private SingleFieldBuilderV3<WifiConnectionData, WifiConnectionData.Builder, WifiConnectionDataOrBuilder> getWifiConnectionDataFieldBuilder() {
                if (this.wifiConnectionDataBuilder_ == null) {
                    this.wifiConnectionDataBuilder_ = new SingleFieldBuilderV3<>(getWifiConnectionData(), getParentForChildren(), isClean());
                    this.wifiConnectionData_ = null;
                }
                return this.wifiConnectionDataBuilder_;
            }
        }
    }

    public interface WifiConnectionDataNotificationOrBuilder extends MessageOrBuilder {
        WifiConnectionData getWifiConnectionData();

        WifiConnectionDataOrBuilder getWifiConnectionDataOrBuilder();

        boolean hasWifiConnectionData();
    }

    /**
     * Protobuf type {@code GDI.Proto.TopsideBuoy.WifiConnectionData}
     */
    public static final class WifiConnectionData extends GeneratedMessageV3 implements WifiConnectionDataOrBuilder {
        public static final int ANT_ID_FIELD_NUMBER = 4;
        public static final int MAC_ADR_FIELD_NUMBER = 3;
        public static final int PASSWORD_FIELD_NUMBER = 2;
        public static final int SSID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final WifiConnectionData DEFAULT_INSTANCE = new WifiConnectionData();
        @Deprecated
        public static final Parser<WifiConnectionData> PARSER = new AbstractParser<WifiConnectionData>() {
            @Override
            public WifiConnectionData parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = WifiConnectionData.newBuilder();
                try {
                    builder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
            }
        };
        private int antId_;
        private int bitField0_;
        private ByteString macAdr_;
        private ByteString password_;
        private byte memoizedIsInitialized;
        private volatile Object ssid_;

        public WifiConnectionData(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(WifiConnectionData wifiConnectionData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(wifiConnectionData);
        }

        public static WifiConnectionData parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static WifiConnectionData parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        private WifiConnectionData() {
            this.ssid_ = "";
            ByteString byteString = ByteString.EMPTY;
            this.password_ = byteString;
            this.macAdr_ = byteString;
            this.antId_ = 0;
            this.memoizedIsInitialized = -1;
            this.ssid_ = "";
            this.password_ = byteString;
            this.macAdr_ = byteString;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static WifiConnectionData parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static WifiConnectionData parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static WifiConnectionData parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static WifiConnectionData parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public Parser<WifiConnectionData> getParserForType() {
            return PARSER;
        }

        @Override
        public WifiConnectionData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static WifiConnectionData parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static WifiConnectionData parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        private WifiConnectionData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.ssid_ = "";
            ByteString byteString = ByteString.EMPTY;
            this.password_ = byteString;
            this.macAdr_ = byteString;
            this.antId_ = 0;
            this.memoizedIsInitialized = -1;
        }

        public static WifiConnectionData parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static WifiConnectionData parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static WifiConnectionData parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static WifiConnectionData parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_fieldAccessorTable.ensureFieldAccessorsInitialized(WifiConnectionData.class, Builder.class);
        }

        @Override
        public boolean hasSsid() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public String getSsid() {
            Object obj = this.ssid_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.ssid_ = stringUtf8;
            }
            return stringUtf8;
        }

        @Override
        public ByteString getSsidBytes() {
            Object obj = this.ssid_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.ssid_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public boolean hasPassword() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public ByteString getPassword() {
            return this.password_;
        }

        @Override
        public boolean hasMacAdr() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public ByteString getMacAdr() {
            return this.macAdr_;
        }

        @Override
        public boolean hasAntId() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int getAntId() {
            return this.antId_;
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
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                GeneratedMessage.writeString(codedOutputStream, 1, this.ssid_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeBytes(2, this.password_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeBytes(3, this.macAdr_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeUInt32(4, this.antId_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int i10;
            int i11 = this.memoizedSize;
            if (i11 != -1) {
                return i11;
            }
            int i12 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i10 = 0 + GeneratedMessage.computeStringSize(1, this.ssid_);
            } else {
                i10 = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                i10 += CodedOutputStream.computeBytesSize(2, this.password_);
            }
            if ((this.bitField0_ & 4) != 0) {
                i10 += CodedOutputStream.computeBytesSize(3, this.macAdr_);
            }
            if ((this.bitField0_ & 8) != 0) {
                i12 = CodedOutputStream.computeUInt32Size(4, this.antId_);
            }
            int i13 = i12 + i10;
            int serializedSize = i13 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new WifiConnectionData();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof WifiConnectionData)) {
                return super.equals(obj);
            }
            WifiConnectionData wifiConnectionData = (WifiConnectionData) obj;
            if (hasSsid() != wifiConnectionData.hasSsid()) {
                return false;
            }
            if ((hasSsid() && !getSsid().equals(wifiConnectionData.getSsid())) || hasPassword() != wifiConnectionData.hasPassword()) {
                return false;
            }
            if ((hasPassword() && !getPassword().equals(wifiConnectionData.getPassword())) || hasMacAdr() != wifiConnectionData.hasMacAdr()) {
                return false;
            }
            if ((hasMacAdr() && !getMacAdr().equals(wifiConnectionData.getMacAdr())) || hasAntId() != wifiConnectionData.hasAntId()) {
                return false;
            }
            if ((!hasAntId() || getAntId() == wifiConnectionData.getAntId()) && getUnknownFields().equals(wifiConnectionData.getUnknownFields())) {
                return true;
            }
            return false;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public int hashCode() {
            int i10 = this.memoizedHashCode;
            if (i10 != 0) {
                return i10;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasSsid()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getSsid().hashCode();
            }
            if (hasPassword()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getPassword().hashCode();
            }
            if (hasMacAdr()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getMacAdr().hashCode();
            }
            if (hasAntId()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getAntId();
            }
            int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static int getBitField0(WifiConnectionData wifiConnectionData) {
            return wifiConnectionData.bitField0_;
        }

        public static Object getSsidRaw(WifiConnectionData wifiConnectionData) {
            return wifiConnectionData.ssid_;
        }

        public static void setSsid2(WifiConnectionData wifiConnectionData, Object obj) {
            wifiConnectionData.ssid_ = obj;
        }

        public static void setBitField0(WifiConnectionData wifiConnectionData, int i10) {
            wifiConnectionData.bitField0_ = i10;
        }

        public static void setPassword2(WifiConnectionData wifiConnectionData, ByteString byteString) {
            wifiConnectionData.password_ = byteString;
        }

        public static void setMacAdr2(WifiConnectionData wifiConnectionData, ByteString byteString) {
            wifiConnectionData.macAdr_ = byteString;
        }

        public static void setAntId2(WifiConnectionData wifiConnectionData, int i10) {
            wifiConnectionData.antId_ = i10;
        }

        public static WifiConnectionData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WifiConnectionData> parser() {
            return PARSER;
        }

        /**
         * Protobuf type {@code GDI.Proto.TopsideBuoy.WifiConnectionData}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WifiConnectionDataOrBuilder {
            private int antId_;
            private int bitField0_;
            private ByteString macAdr_;
            private ByteString password_;
            private Object ssid_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_fieldAccessorTable.ensureFieldAccessorsInitialized(WifiConnectionData.class, Builder.class);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i10, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i10, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private Builder() {
                this.ssid_ = "";
                ByteString byteString = ByteString.EMPTY;
                this.password_ = byteString;
                this.macAdr_ = byteString;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.ssid_ = "";
                ByteString byteString = ByteString.EMPTY;
                this.password_ = byteString;
                this.macAdr_ = byteString;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.ssid_ = "";
                ByteString byteString = ByteString.EMPTY;
                this.password_ = byteString;
                this.macAdr_ = byteString;
                this.antId_ = 0;
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDITopsideBuoyProto.internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_descriptor;
            }

            @Override
            public WifiConnectionData getDefaultInstanceForType() {
                return WifiConnectionData.getDefaultInstance();
            }

            @Override
            public WifiConnectionData build() {
                WifiConnectionData buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public WifiConnectionData buildPartial() {
                WifiConnectionData wifiConnectionData = new WifiConnectionData(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(wifiConnectionData);
                }
                onBuilt();
                return wifiConnectionData;
            }

            private void buildPartial0(WifiConnectionData wifiConnectionData) {
                int i10;
                int i11 = this.bitField0_;
                if ((i11 & 1) != 0) {
                    WifiConnectionData.setSsid2(wifiConnectionData, this.ssid_);
                    i10 = 1;
                } else {
                    i10 = 0;
                }
                if ((i11 & 2) != 0) {
                    WifiConnectionData.setPassword2(wifiConnectionData, this.password_);
                    i10 |= 2;
                }
                if ((i11 & 4) != 0) {
                    WifiConnectionData.setMacAdr2(wifiConnectionData, this.macAdr_);
                    i10 |= 4;
                }
                if ((i11 & 8) != 0) {
                    WifiConnectionData.setAntId2(wifiConnectionData, this.antId_);
                    i10 |= 8;
                }
                WifiConnectionData.setBitField0(wifiConnectionData, i10 | WifiConnectionData.getBitField0(wifiConnectionData));
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof WifiConnectionData) {
                    return mergeFrom((WifiConnectionData) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(WifiConnectionData wifiConnectionData) {
                if (wifiConnectionData == WifiConnectionData.getDefaultInstance()) {
                    return this;
                }
                if (wifiConnectionData.hasSsid()) {
                    this.ssid_ = WifiConnectionData.getSsidRaw(wifiConnectionData);
                    this.bitField0_ |= 1;
                    onChanged();
                }
                if (wifiConnectionData.hasPassword()) {
                    setPassword(wifiConnectionData.getPassword());
                }
                if (wifiConnectionData.hasMacAdr()) {
                    setMacAdr(wifiConnectionData.getMacAdr());
                }
                if (wifiConnectionData.hasAntId()) {
                    setAntId(wifiConnectionData.getAntId());
                }
                mergeUnknownFields(wifiConnectionData.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                extensionRegistryLite.getClass();
                try {
                    boolean done = false;
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        // Tag 0 marks the end of the input
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.ssid_ = codedInputStream.readBytes();
                            this.bitField0_ |= 1;
                        } else if (readTag == 18) {
                            this.password_ = codedInputStream.readBytes();
                            this.bitField0_ |= 2;
                        } else if (readTag == 26) {
                            this.macAdr_ = codedInputStream.readBytes();
                            this.bitField0_ |= 4;
                        } else if (readTag == 32) {
                            this.antId_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 8;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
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
                Object obj = this.ssid_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                ByteString byteString = (ByteString) obj;
                String stringUtf8 = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    this.ssid_ = stringUtf8;
                }
                return stringUtf8;
            }

            @Override
            public ByteString getSsidBytes() {
                Object obj = this.ssid_;
                if (obj instanceof String) {
                    ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                    this.ssid_ = copyFromUtf8;
                    return copyFromUtf8;
                }
                return (ByteString) obj;
            }

            public Builder setSsid(String str) {
                str.getClass();
                this.ssid_ = str;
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

            public Builder setSsidBytes(ByteString byteString) {
                byteString.getClass();
                this.ssid_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPassword() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public ByteString getPassword() {
                return this.password_;
            }

            public Builder setPassword(ByteString byteString) {
                byteString.getClass();
                this.password_ = byteString;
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

            @Override
            public boolean hasMacAdr() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public ByteString getMacAdr() {
                return this.macAdr_;
            }

            public Builder setMacAdr(ByteString byteString) {
                byteString.getClass();
                this.macAdr_ = byteString;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearMacAdr() {
                this.macAdr_ = WifiConnectionData.getDefaultInstance().getMacAdr();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            @Override
            public boolean hasAntId() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public int getAntId() {
                return this.antId_;
            }

            public Builder setAntId(int i10) {
                this.antId_ = i10;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder clearAntId() {
                this.bitField0_ &= -9;
                this.antId_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public interface WifiConnectionDataOrBuilder extends MessageOrBuilder {
        int getAntId();

        ByteString getMacAdr();

        ByteString getPassword();

        String getSsid();

        ByteString getSsidBytes();

        boolean hasAntId();

        boolean hasMacAdr();

        boolean hasPassword();

        boolean hasSsid();
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        WifiConnectionDataNotification getWifiConnectionDataNotification();

        WifiConnectionDataNotificationOrBuilder getWifiConnectionDataNotificationOrBuilder();

        boolean hasWifiConnectionDataNotification();
    }

    private GDITopsideBuoyProto() {
    }

    public static Descriptors.Descriptor getServiceDescriptor() {
        return internal_static_GDI_Proto_TopsideBuoy_Service_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_TopsideBuoy_Service_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWifiConnectionDataNotificationDescriptor() {
        return internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWifiConnectionDataNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_TopsideBuoy_WifiConnectionDataNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWifiConnectionDataDescriptor() {
        return internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWifiConnectionDataFieldAccessorTable() {
        return internal_static_GDI_Proto_TopsideBuoy_WifiConnectionData_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }
}
