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
import java.util.Objects;

public final class GDIDevelopmentTesting {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001bGDIDevelopmentTesting.proto\u0012\u001cGDI.Proto.DevelopmentTesting\u001a\u0015GDIEventSharing.proto\"\u00d8\u0001\n\u0007Service\u0012?\n\ftest_request\u0018\u0001 \u0001(\u000b2).GDI.Proto.DevelopmentTesting.TestRequest\u0012A\n\rtest_response\u0018\u0002 \u0001(\u000b2*.GDI.Proto.DevelopmentTesting.TestResponse\u0012I\n\u0011test_notification\u0018\u0003 \u0001(\u000b2..GDI.Proto.DevelopmentTesting.TestNotification\";\n\u000bTestRequest\u0012\u0011\n\ttest_data\u0018\u0001 \u0001(\f\u0012\u0019\n\u0011timestamp_sent_ms\u0018\u0002 \u0001(\u0007\"<\n\fTestResponse\u0012\u0011\n\ttest_data\u0018\u0001 \u0001(\f\u0012\u0019\n\u0011timestamp_sent_ms\u0018\u0002 \u0001(\u0007\"@\n\u0010TestNotification\u0012\u0011\n\ttest_data\u0018\u0001 \u0001(\f\u0012\u0019\n\u0011timestamp_sent_ms\u0018\u0002 \u0001(\u0007\"\u00a5\u0001\n\fAlertDetails\u0012\u0011\n\ttest_data\u0018\u0001 \u0001(\f\u0012\u0019\n\u0011timestamp_sent_ms\u0018\u0002 \u0001(\u00072g\n\u0007details\u0012).GDI.Proto.EventSharing.AlertNotification\u0018\u00fa\u0007 \u0001(\u000b2*.GDI.Proto.DevelopmentTesting.AlertDetailsB5\n\u001acom.garmin.proto.generatedB\u0015GDIDevelopmentTestingH\u0003"}, new Descriptors.FileDescriptor[]{GDIEventSharingProto.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DevelopmentTesting_Service_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DevelopmentTesting_Service_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DevelopmentTesting_TestRequest_descriptor = getDescriptor().getMessageTypes().get(1);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DevelopmentTesting_TestRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DevelopmentTesting_TestResponse_descriptor = getDescriptor().getMessageTypes().get(2);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DevelopmentTesting_TestResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DevelopmentTesting_TestNotification_descriptor = getDescriptor().getMessageTypes().get(3);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DevelopmentTesting_TestNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_DevelopmentTesting_AlertDetails_descriptor = getDescriptor().getMessageTypes().get(4);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DevelopmentTesting_AlertDetails_fieldAccessorTable;

    public interface AlertDetailsOrBuilder extends MessageOrBuilder {
        ByteString getTestData();

        int getTimestampSentMs();

        boolean hasTestData();

        boolean hasTimestampSentMs();
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        TestNotification getTestNotification();

        TestNotificationOrBuilder getTestNotificationOrBuilder();

        TestRequest getTestRequest();

        TestRequestOrBuilder getTestRequestOrBuilder();

        TestResponse getTestResponse();

        TestResponseOrBuilder getTestResponseOrBuilder();

        boolean hasTestNotification();

        boolean hasTestRequest();

        boolean hasTestResponse();
    }

    public interface TestNotificationOrBuilder extends MessageOrBuilder {
        ByteString getTestData();

        int getTimestampSentMs();

        boolean hasTestData();

        boolean hasTimestampSentMs();
    }

    public interface TestRequestOrBuilder extends MessageOrBuilder {
        ByteString getTestData();

        int getTimestampSentMs();

        boolean hasTestData();

        boolean hasTimestampSentMs();
    }

    public interface TestResponseOrBuilder extends MessageOrBuilder {
        ByteString getTestData();

        int getTimestampSentMs();

        boolean hasTestData();

        boolean hasTimestampSentMs();
    }

    static {
        String[] strArr = {"TestRequest", "TestResponse", "TestNotification"};
        internal_static_GDI_Proto_DevelopmentTesting_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DevelopmentTesting_Service_descriptor, strArr);
        String[] strArr2 = {"TestData", "TimestampSentMs"};
        internal_static_GDI_Proto_DevelopmentTesting_TestRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DevelopmentTesting_TestRequest_descriptor, strArr2);
        String[] strArr3 = {"TestData", "TimestampSentMs"};
        internal_static_GDI_Proto_DevelopmentTesting_TestResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DevelopmentTesting_TestResponse_descriptor, strArr3);
        String[] strArr4 = {"TestData", "TimestampSentMs"};
        internal_static_GDI_Proto_DevelopmentTesting_TestNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DevelopmentTesting_TestNotification_descriptor, strArr4);
        String[] strArr5 = {"TestData", "TimestampSentMs"};
        internal_static_GDI_Proto_DevelopmentTesting_AlertDetails_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DevelopmentTesting_AlertDetails_descriptor, strArr5);
        GDIEventSharingProto.getDescriptor();
    }

    private GDIDevelopmentTesting() {
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        public static final int TEST_NOTIFICATION_FIELD_NUMBER = 3;
        public static final int TEST_REQUEST_FIELD_NUMBER = 1;
        public static final int TEST_RESPONSE_FIELD_NUMBER = 2;
        private static final Service DEFAULT_INSTANCE = new Service();

        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
            @Override
            public Service parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = Service.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (InvalidProtocolBufferException e2) {
                    throw e2.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private TestNotification testNotification_;
        private TestRequest testRequest_;
        private TestResponse testResponse_;
        private byte memoizedIsInitialized = -1;

        public Service(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private Service(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Service() {
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Service();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDevelopmentTesting.getServiceDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDevelopmentTesting.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        @Override
        public boolean hasTestRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public TestRequest getTestRequest() {
            TestRequest testRequest = this.testRequest_;
            return testRequest == null ? TestRequest.getDefaultInstance() : testRequest;
        }

        @Override
        public TestRequestOrBuilder getTestRequestOrBuilder() {
            TestRequest testRequest = this.testRequest_;
            return testRequest == null ? TestRequest.getDefaultInstance() : testRequest;
        }

        @Override
        public boolean hasTestResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public TestResponse getTestResponse() {
            TestResponse testResponse = this.testResponse_;
            return testResponse == null ? TestResponse.getDefaultInstance() : testResponse;
        }

        @Override
        public TestResponseOrBuilder getTestResponseOrBuilder() {
            TestResponse testResponse = this.testResponse_;
            return testResponse == null ? TestResponse.getDefaultInstance() : testResponse;
        }

        @Override
        public boolean hasTestNotification() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public TestNotification getTestNotification() {
            TestNotification testNotification = this.testNotification_;
            return testNotification == null ? TestNotification.getDefaultInstance() : testNotification;
        }

        @Override
        public TestNotificationOrBuilder getTestNotificationOrBuilder() {
            TestNotification testNotification = this.testNotification_;
            return testNotification == null ? TestNotification.getDefaultInstance() : testNotification;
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
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getTestRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getTestResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getTestNotification());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int iComputeMessageSize;
            int serializedSize = this.memoizedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            if ((this.bitField0_ & 1) != 0) {
                iComputeMessageSize = 0 + CodedOutputStream.computeMessageSize(1, getTestRequest());
            } else {
                iComputeMessageSize = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                iComputeMessageSize += CodedOutputStream.computeMessageSize(2, getTestResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                iComputeMessageSize += CodedOutputStream.computeMessageSize(3, getTestNotification());
            }
            int serializedSize2 = iComputeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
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
            if (hasTestRequest() != service.hasTestRequest()) {
                return false;
            }
            if ((hasTestRequest() && !getTestRequest().equals(service.getTestRequest())) || hasTestResponse() != service.hasTestResponse()) {
                return false;
            }
            if ((hasTestResponse() && !getTestResponse().equals(service.getTestResponse())) || hasTestNotification() != service.hasTestNotification()) {
                return false;
            }
            if (!hasTestNotification() || getTestNotification().equals(service.getTestNotification())) {
                return getUnknownFields().equals(service.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int iMixHash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasTestRequest()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getTestRequest().hashCode();
            }
            if (hasTestResponse()) {
                iHashCode = (((iHashCode * 37) + 2) * 53) + getTestResponse().hashCode();
            }
            if (hasTestNotification()) {
                iMixHash = (((iHashCode * 37) + 3) * 53) + getTestNotification().hashCode();
            } else {
                iMixHash = iHashCode;
            }
            int iHashCode2 = (iMixHash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = iHashCode2;
            return iHashCode2;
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
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Service parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Service parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Service parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Service parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Service parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Service service) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(service);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> testNotificationBuilder_;
            private TestNotification testNotification_;
            private SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> testRequestBuilder_;
            private TestRequest testRequest_;
            private SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> testResponseBuilder_;
            private TestResponse testResponse_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDevelopmentTesting.getServiceDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDevelopmentTesting.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int i) {
                this(builderParent);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Service.isAlwaysUseFieldBuilders()) {
                    getTestRequestFieldBuilder();
                    getTestResponseFieldBuilder();
                    getTestNotificationFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.testRequest_ = null;
                SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.testRequestBuilder_ = null;
                }
                this.testResponse_ = null;
                SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV32 = this.testResponseBuilder_;
                if (singleFieldBuilderV32 != null) {
                    singleFieldBuilderV32.dispose();
                    this.testResponseBuilder_ = null;
                }
                this.testNotification_ = null;
                SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV33 = this.testNotificationBuilder_;
                if (singleFieldBuilderV33 != null) {
                    singleFieldBuilderV33.dispose();
                    this.testNotificationBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDevelopmentTesting.getServiceDescriptor();
            }

            @Override
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            @Override
            public Service build() {
                Service servicePartial = buildPartial();
                if (servicePartial.isInitialized()) {
                    return servicePartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(servicePartial);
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
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                    Service.setTestRequestField(service, singleFieldBuilderV3 == null ? this.testRequest_ : singleFieldBuilderV3.build());
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV32 = this.testResponseBuilder_;
                    Service.setTestResponseField(service, singleFieldBuilderV32 == null ? this.testResponse_ : singleFieldBuilderV32.build());
                    i |= 2;
                }
                if ((i2 & 4) != 0) {
                    SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV33 = this.testNotificationBuilder_;
                    Service.setTestNotificationField(service, singleFieldBuilderV33 == null ? this.testNotification_ : singleFieldBuilderV33.build());
                    i |= 4;
                }
                Service.setBitField(service, Service.bitFieldOf(service) | i);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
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
                if (service.hasTestRequest()) {
                    mergeTestRequest(service.getTestRequest());
                }
                if (service.hasTestResponse()) {
                    mergeTestResponse(service.getTestResponse());
                }
                if (service.hasTestNotification()) {
                    mergeTestNotification(service.getTestNotification());
                }
                mergeUnknownFields(service.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                z = true;
                            } else if (tag == 10) {
                                codedInputStream.readMessage(getTestRequestFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 1;
                            } else if (tag == 18) {
                                codedInputStream.readMessage(getTestResponseFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 2;
                            } else if (tag != 26) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                    z = true;
                                }
                            } else {
                                codedInputStream.readMessage(getTestNotificationFieldBuilder().getBuilder(), extensionRegistryLite);
                                this.bitField0_ |= 4;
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

            @Override
            public boolean hasTestRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public TestRequest getTestRequest() {
                SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TestRequest testRequest = this.testRequest_;
                    return testRequest == null ? TestRequest.getDefaultInstance() : testRequest;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setTestRequest(TestRequest testRequest) {
                SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(testRequest);
                    this.testRequest_ = testRequest;
                } else {
                    singleFieldBuilderV3.setMessage(testRequest);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setTestRequest(TestRequest.Builder builder) {
                SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.testRequest_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeTestRequest(TestRequest testRequest) {
                SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        TestRequest testRequest2 = this.testRequest_;
                        if (testRequest2 != null && testRequest2 != TestRequest.getDefaultInstance()) {
                            getTestRequestBuilder().mergeFrom(testRequest);
                        } else {
                            this.testRequest_ = testRequest;
                        }
                    } else {
                        this.testRequest_ = testRequest;
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(testRequest);
                }
                if (this.testRequest_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearTestRequest() {
                this.bitField0_ &= -2;
                this.testRequest_ = null;
                SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.testRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public TestRequest.Builder getTestRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getTestRequestFieldBuilder().getBuilder();
            }

            @Override
            public TestRequestOrBuilder getTestRequestOrBuilder() {
                SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> singleFieldBuilderV3 = this.testRequestBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                TestRequest testRequest = this.testRequest_;
                return testRequest == null ? TestRequest.getDefaultInstance() : testRequest;
            }

            private SingleFieldBuilderV3<TestRequest, TestRequest.Builder, TestRequestOrBuilder> getTestRequestFieldBuilder() {
                if (this.testRequestBuilder_ == null) {
                    this.testRequestBuilder_ = new SingleFieldBuilderV3<>(getTestRequest(), getParentForChildren(), isClean());
                    this.testRequest_ = null;
                }
                return this.testRequestBuilder_;
            }

            @Override
            public boolean hasTestResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public TestResponse getTestResponse() {
                SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV3 = this.testResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TestResponse testResponse = this.testResponse_;
                    return testResponse == null ? TestResponse.getDefaultInstance() : testResponse;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setTestResponse(TestResponse testResponse) {
                SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV3 = this.testResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(testResponse);
                    this.testResponse_ = testResponse;
                } else {
                    singleFieldBuilderV3.setMessage(testResponse);
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setTestResponse(TestResponse.Builder builder) {
                SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV3 = this.testResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.testResponse_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder mergeTestResponse(TestResponse testResponse) {
                SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV3 = this.testResponseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) != 0) {
                        TestResponse testResponse2 = this.testResponse_;
                        if (testResponse2 != null && testResponse2 != TestResponse.getDefaultInstance()) {
                            getTestResponseBuilder().mergeFrom(testResponse);
                        } else {
                            this.testResponse_ = testResponse;
                        }
                    } else {
                        this.testResponse_ = testResponse;
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(testResponse);
                }
                if (this.testResponse_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            public Builder clearTestResponse() {
                this.bitField0_ &= -3;
                this.testResponse_ = null;
                SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV3 = this.testResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.testResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public TestResponse.Builder getTestResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getTestResponseFieldBuilder().getBuilder();
            }

            @Override
            public TestResponseOrBuilder getTestResponseOrBuilder() {
                SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> singleFieldBuilderV3 = this.testResponseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                TestResponse testResponse = this.testResponse_;
                return testResponse == null ? TestResponse.getDefaultInstance() : testResponse;
            }

            private SingleFieldBuilderV3<TestResponse, TestResponse.Builder, TestResponseOrBuilder> getTestResponseFieldBuilder() {
                if (this.testResponseBuilder_ == null) {
                    this.testResponseBuilder_ = new SingleFieldBuilderV3<>(getTestResponse(), getParentForChildren(), isClean());
                    this.testResponse_ = null;
                }
                return this.testResponseBuilder_;
            }

            @Override
            public boolean hasTestNotification() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public TestNotification getTestNotification() {
                SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV3 = this.testNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    TestNotification testNotification = this.testNotification_;
                    return testNotification == null ? TestNotification.getDefaultInstance() : testNotification;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setTestNotification(TestNotification testNotification) {
                SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV3 = this.testNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(testNotification);
                    this.testNotification_ = testNotification;
                } else {
                    singleFieldBuilderV3.setMessage(testNotification);
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setTestNotification(TestNotification.Builder builder) {
                SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV3 = this.testNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.testNotification_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder mergeTestNotification(TestNotification testNotification) {
                SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV3 = this.testNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        TestNotification testNotification2 = this.testNotification_;
                        if (testNotification2 != null && testNotification2 != TestNotification.getDefaultInstance()) {
                            getTestNotificationBuilder().mergeFrom(testNotification);
                        } else {
                            this.testNotification_ = testNotification;
                        }
                    } else {
                        this.testNotification_ = testNotification;
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(testNotification);
                }
                if (this.testNotification_ != null) {
                    this.bitField0_ |= 4;
                    onChanged();
                }
                return this;
            }

            public Builder clearTestNotification() {
                this.bitField0_ &= -5;
                this.testNotification_ = null;
                SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV3 = this.testNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.testNotificationBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public TestNotification.Builder getTestNotificationBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getTestNotificationFieldBuilder().getBuilder();
            }

            @Override
            public TestNotificationOrBuilder getTestNotificationOrBuilder() {
                SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> singleFieldBuilderV3 = this.testNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                TestNotification testNotification = this.testNotification_;
                return testNotification == null ? TestNotification.getDefaultInstance() : testNotification;
            }

            private SingleFieldBuilderV3<TestNotification, TestNotification.Builder, TestNotificationOrBuilder> getTestNotificationFieldBuilder() {
                if (this.testNotificationBuilder_ == null) {
                    this.testNotificationBuilder_ = new SingleFieldBuilderV3<>(getTestNotification(), getParentForChildren(), isClean());
                    this.testNotification_ = null;
                }
                return this.testNotificationBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static int bitFieldOf(Service service) {
            return service.bitField0_;
        }

        public static boolean isAlwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setBitField(Service service, int bitField) {
            service.bitField0_ = bitField;
        }

        public static void setTestNotificationField(Service service, TestNotification testNotification) {
            service.testNotification_ = testNotification;
        }

        public static void setTestRequestField(Service service, TestRequest testRequest) {
            service.testRequest_ = testRequest;
        }

        public static void setTestResponseField(Service service, TestResponse testResponse) {
            service.testResponse_ = testResponse;
        }

        public static Service getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Service> parser() {
            return PARSER;
        }

        @Override
        public Parser<Service> getParserForType() {
            return PARSER;
        }

        @Override
        public Service getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TestRequest extends GeneratedMessageV3 implements TestRequestOrBuilder {
        public static final int TEST_DATA_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_SENT_MS_FIELD_NUMBER = 2;
        private static final TestRequest DEFAULT_INSTANCE = new TestRequest();

        @Deprecated
        public static final Parser<TestRequest> PARSER = new AbstractParser<TestRequest>() {
            @Override
            public TestRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = TestRequest.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (InvalidProtocolBufferException e2) {
                    throw e2.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int timestampSentMs_;
        private byte memoizedIsInitialized;
        private ByteString testData_;

        public TestRequest(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private TestRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private TestRequest() {
            this.memoizedIsInitialized = (byte) -1;
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new TestRequest();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDevelopmentTesting.getTestRequestDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDevelopmentTesting.getTestRequestFieldAccessorTable().ensureFieldAccessorsInitialized(TestRequest.class, Builder.class);
        }

        @Override
        public boolean hasTestData() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ByteString getTestData() {
            return this.testData_;
        }

        @Override
        public boolean hasTimestampSentMs() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getTimestampSentMs() {
            return this.timestampSentMs_;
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
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeBytes(1, this.testData_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeFixed32(2, this.timestampSentMs_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int iComputeBytesSize;
            int serializedSize = this.memoizedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            if ((this.bitField0_ & 1) != 0) {
                iComputeBytesSize = 0 + CodedOutputStream.computeBytesSize(1, this.testData_);
            } else {
                iComputeBytesSize = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                iComputeBytesSize += CodedOutputStream.computeFixed32Size(2, this.timestampSentMs_);
            }
            int serializedSize2 = iComputeBytesSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TestRequest)) {
                return super.equals(obj);
            }
            TestRequest testRequest = (TestRequest) obj;
            if (hasTestData() != testRequest.hasTestData()) {
                return false;
            }
            if ((hasTestData() && !getTestData().equals(testRequest.getTestData())) || hasTimestampSentMs() != testRequest.hasTimestampSentMs()) {
                return false;
            }
            if (!hasTimestampSentMs() || getTimestampSentMs() == testRequest.getTimestampSentMs()) {
                return getUnknownFields().equals(testRequest.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int iMixHash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasTestData()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getTestData().hashCode();
            }
            if (hasTimestampSentMs()) {
                iMixHash = (((iHashCode * 37) + 2) * 53) + getTimestampSentMs();
            } else {
                iMixHash = iHashCode;
            }
            int iHashCode2 = (iMixHash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = iHashCode2;
            return iHashCode2;
        }

        public static TestRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static TestRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static TestRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static TestRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static TestRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static TestRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static TestRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static TestRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TestRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static TestRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TestRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static TestRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TestRequest testRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(testRequest);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TestRequestOrBuilder {
            private int bitField0_;
            private int timestampSentMs_;
            private ByteString testData_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDevelopmentTesting.getTestRequestDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDevelopmentTesting.getTestRequestFieldAccessorTable().ensureFieldAccessorsInitialized(TestRequest.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int i) {
                this(builderParent);
            }

            private Builder() {
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDevelopmentTesting.getTestRequestDescriptor();
            }

            @Override
            public TestRequest getDefaultInstanceForType() {
                return TestRequest.getDefaultInstance();
            }

            @Override
            public TestRequest build() {
                TestRequest testRequestBuildPartial = buildPartial();
                if (testRequestBuildPartial.isInitialized()) {
                    return testRequestBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(testRequestBuildPartial);
            }

            @Override
            public TestRequest buildPartial() {
                TestRequest testRequest = new TestRequest(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(testRequest);
                }
                onBuilt();
                return testRequest;
            }

            private void buildPartial0(TestRequest testRequest) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    TestRequest.setTestDataField(testRequest, this.testData_);
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    TestRequest.setTimestampSentMsField(testRequest, this.timestampSentMs_);
                    i |= 2;
                }
                TestRequest.setBitField(testRequest, TestRequest.bitFieldOf(testRequest) | i);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof TestRequest) {
                    return mergeFrom((TestRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(TestRequest testRequest) {
                if (testRequest == TestRequest.getDefaultInstance()) {
                    return this;
                }
                if (testRequest.hasTestData()) {
                    setTestData(testRequest.getTestData());
                }
                if (testRequest.hasTimestampSentMs()) {
                    setTimestampSentMs(testRequest.getTimestampSentMs());
                }
                mergeUnknownFields(testRequest.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                z = true;
                            } else if (tag == 10) {
                                this.testData_ = codedInputStream.readBytes();
                                this.bitField0_ |= 1;
                            } else if (tag != 21) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                    z = true;
                                }
                            } else {
                                this.timestampSentMs_ = codedInputStream.readFixed32();
                                this.bitField0_ |= 2;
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

            @Override
            public boolean hasTestData() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ByteString getTestData() {
                return this.testData_;
            }

            public Builder setTestData(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.testData_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearTestData() {
                this.bitField0_ &= -2;
                this.testData_ = TestRequest.getDefaultInstance().getTestData();
                onChanged();
                return this;
            }

            @Override
            public boolean hasTimestampSentMs() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int getTimestampSentMs() {
                return this.timestampSentMs_;
            }

            public Builder setTimestampSentMs(int i) {
                this.timestampSentMs_ = i;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearTimestampSentMs() {
                this.bitField0_ &= -3;
                this.timestampSentMs_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static int bitFieldOf(TestRequest testRequest) {
            return testRequest.bitField0_;
        }

        public static void setBitField(TestRequest testRequest, int bitField) {
            testRequest.bitField0_ = bitField;
        }

        public static void setTestDataField(TestRequest testRequest, ByteString byteString) {
            testRequest.testData_ = byteString;
        }

        public static void setTimestampSentMsField(TestRequest testRequest, int i) {
            testRequest.timestampSentMs_ = i;
        }

        public static TestRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TestRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<TestRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public TestRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TestResponse extends GeneratedMessageV3 implements TestResponseOrBuilder {
        public static final int TEST_DATA_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_SENT_MS_FIELD_NUMBER = 2;
        private static final TestResponse DEFAULT_INSTANCE = new TestResponse();

        @Deprecated
        public static final Parser<TestResponse> PARSER = new AbstractParser<TestResponse>() {
            @Override
            public TestResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = TestResponse.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (InvalidProtocolBufferException e2) {
                    throw e2.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int timestampSentMs_;
        private byte memoizedIsInitialized;
        private ByteString testData_;

        public TestResponse(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private TestResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private TestResponse() {
            this.memoizedIsInitialized = (byte) -1;
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new TestResponse();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDevelopmentTesting.getTestResponseDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDevelopmentTesting.getTestResponseFieldAccessorTable().ensureFieldAccessorsInitialized(TestResponse.class, Builder.class);
        }

        @Override
        public boolean hasTestData() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ByteString getTestData() {
            return this.testData_;
        }

        @Override
        public boolean hasTimestampSentMs() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getTimestampSentMs() {
            return this.timestampSentMs_;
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
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeBytes(1, this.testData_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeFixed32(2, this.timestampSentMs_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int iComputeBytesSize;
            int serializedSize = this.memoizedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            if ((this.bitField0_ & 1) != 0) {
                iComputeBytesSize = 0 + CodedOutputStream.computeBytesSize(1, this.testData_);
            } else {
                iComputeBytesSize = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                iComputeBytesSize += CodedOutputStream.computeFixed32Size(2, this.timestampSentMs_);
            }
            int serializedSize2 = iComputeBytesSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TestResponse)) {
                return super.equals(obj);
            }
            TestResponse testResponse = (TestResponse) obj;
            if (hasTestData() != testResponse.hasTestData()) {
                return false;
            }
            if ((hasTestData() && !getTestData().equals(testResponse.getTestData())) || hasTimestampSentMs() != testResponse.hasTimestampSentMs()) {
                return false;
            }
            if (!hasTimestampSentMs() || getTimestampSentMs() == testResponse.getTimestampSentMs()) {
                return getUnknownFields().equals(testResponse.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int iMixHash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasTestData()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getTestData().hashCode();
            }
            if (hasTimestampSentMs()) {
                iMixHash = (((iHashCode * 37) + 2) * 53) + getTimestampSentMs();
            } else {
                iMixHash = iHashCode;
            }
            int iHashCode2 = (iMixHash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = iHashCode2;
            return iHashCode2;
        }

        public static TestResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static TestResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static TestResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static TestResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static TestResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static TestResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static TestResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static TestResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TestResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static TestResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TestResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static TestResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TestResponse testResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(testResponse);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TestResponseOrBuilder {
            private int bitField0_;
            private int timestampSentMs_;
            private ByteString testData_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDevelopmentTesting.getTestResponseDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDevelopmentTesting.getTestResponseFieldAccessorTable().ensureFieldAccessorsInitialized(TestResponse.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int i) {
                this(builderParent);
            }

            private Builder() {
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDevelopmentTesting.getTestResponseDescriptor();
            }

            @Override
            public TestResponse getDefaultInstanceForType() {
                return TestResponse.getDefaultInstance();
            }

            @Override
            public TestResponse build() {
                TestResponse testResponseBuildPartial = buildPartial();
                if (testResponseBuildPartial.isInitialized()) {
                    return testResponseBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(testResponseBuildPartial);
            }

            @Override
            public TestResponse buildPartial() {
                TestResponse testResponse = new TestResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(testResponse);
                }
                onBuilt();
                return testResponse;
            }

            private void buildPartial0(TestResponse testResponse) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    TestResponse.setTestDataField(testResponse, this.testData_);
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    TestResponse.setTimestampSentMsField(testResponse, this.timestampSentMs_);
                    i |= 2;
                }
                TestResponse.setBitField(testResponse, TestResponse.bitFieldOf(testResponse) | i);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof TestResponse) {
                    return mergeFrom((TestResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(TestResponse testResponse) {
                if (testResponse == TestResponse.getDefaultInstance()) {
                    return this;
                }
                if (testResponse.hasTestData()) {
                    setTestData(testResponse.getTestData());
                }
                if (testResponse.hasTimestampSentMs()) {
                    setTimestampSentMs(testResponse.getTimestampSentMs());
                }
                mergeUnknownFields(testResponse.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                z = true;
                            } else if (tag == 10) {
                                this.testData_ = codedInputStream.readBytes();
                                this.bitField0_ |= 1;
                            } else if (tag != 21) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                    z = true;
                                }
                            } else {
                                this.timestampSentMs_ = codedInputStream.readFixed32();
                                this.bitField0_ |= 2;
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

            @Override
            public boolean hasTestData() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ByteString getTestData() {
                return this.testData_;
            }

            public Builder setTestData(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.testData_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearTestData() {
                this.bitField0_ &= -2;
                this.testData_ = TestResponse.getDefaultInstance().getTestData();
                onChanged();
                return this;
            }

            @Override
            public boolean hasTimestampSentMs() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int getTimestampSentMs() {
                return this.timestampSentMs_;
            }

            public Builder setTimestampSentMs(int i) {
                this.timestampSentMs_ = i;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearTimestampSentMs() {
                this.bitField0_ &= -3;
                this.timestampSentMs_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static int bitFieldOf(TestResponse testResponse) {
            return testResponse.bitField0_;
        }

        public static void setBitField(TestResponse testResponse, int bitField) {
            testResponse.bitField0_ = bitField;
        }

        public static void setTestDataField(TestResponse testResponse, ByteString byteString) {
            testResponse.testData_ = byteString;
        }

        public static void setTimestampSentMsField(TestResponse testResponse, int i) {
            testResponse.timestampSentMs_ = i;
        }

        public static TestResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TestResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<TestResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public TestResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class TestNotification extends GeneratedMessageV3 implements TestNotificationOrBuilder {
        public static final int TEST_DATA_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_SENT_MS_FIELD_NUMBER = 2;
        private static final TestNotification DEFAULT_INSTANCE = new TestNotification();

        @Deprecated
        public static final Parser<TestNotification> PARSER = new AbstractParser<TestNotification>() {
            @Override
            public TestNotification parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = TestNotification.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (InvalidProtocolBufferException e2) {
                    throw e2.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int timestampSentMs_;
        private byte memoizedIsInitialized;
        private ByteString testData_;

        public TestNotification(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private TestNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private TestNotification() {
            this.memoizedIsInitialized = (byte) -1;
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new TestNotification();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDevelopmentTesting.getTestNotificationDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDevelopmentTesting.getTestNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(TestNotification.class, Builder.class);
        }

        @Override
        public boolean hasTestData() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ByteString getTestData() {
            return this.testData_;
        }

        @Override
        public boolean hasTimestampSentMs() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getTimestampSentMs() {
            return this.timestampSentMs_;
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
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeBytes(1, this.testData_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeFixed32(2, this.timestampSentMs_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int iComputeBytesSize;
            int serializedSize = this.memoizedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            if ((this.bitField0_ & 1) != 0) {
                iComputeBytesSize = 0 + CodedOutputStream.computeBytesSize(1, this.testData_);
            } else {
                iComputeBytesSize = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                iComputeBytesSize += CodedOutputStream.computeFixed32Size(2, this.timestampSentMs_);
            }
            int serializedSize2 = iComputeBytesSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TestNotification)) {
                return super.equals(obj);
            }
            TestNotification testNotification = (TestNotification) obj;
            if (hasTestData() != testNotification.hasTestData()) {
                return false;
            }
            if ((hasTestData() && !getTestData().equals(testNotification.getTestData())) || hasTimestampSentMs() != testNotification.hasTimestampSentMs()) {
                return false;
            }
            if (!hasTimestampSentMs() || getTimestampSentMs() == testNotification.getTimestampSentMs()) {
                return getUnknownFields().equals(testNotification.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int iMixHash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasTestData()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getTestData().hashCode();
            }
            if (hasTimestampSentMs()) {
                iMixHash = (((iHashCode * 37) + 2) * 53) + getTimestampSentMs();
            } else {
                iMixHash = iHashCode;
            }
            int iHashCode2 = (iMixHash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = iHashCode2;
            return iHashCode2;
        }

        public static TestNotification parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static TestNotification parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static TestNotification parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static TestNotification parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static TestNotification parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static TestNotification parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static TestNotification parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static TestNotification parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TestNotification parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static TestNotification parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TestNotification parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static TestNotification parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TestNotification testNotification) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(testNotification);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TestNotificationOrBuilder {
            private int bitField0_;
            private int timestampSentMs_;
            private ByteString testData_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDevelopmentTesting.getTestNotificationDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDevelopmentTesting.getTestNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(TestNotification.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int i) {
                this(builderParent);
            }

            private Builder() {
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDevelopmentTesting.getTestNotificationDescriptor();
            }

            @Override
            public TestNotification getDefaultInstanceForType() {
                return TestNotification.getDefaultInstance();
            }

            @Override
            public TestNotification build() {
                TestNotification testNotificationBuildPartial = buildPartial();
                if (testNotificationBuildPartial.isInitialized()) {
                    return testNotificationBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(testNotificationBuildPartial);
            }

            @Override
            public TestNotification buildPartial() {
                TestNotification testNotification = new TestNotification(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(testNotification);
                }
                onBuilt();
                return testNotification;
            }

            private void buildPartial0(TestNotification testNotification) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    TestNotification.setTestDataField(testNotification, this.testData_);
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    TestNotification.setTimestampSentMsField(testNotification, this.timestampSentMs_);
                    i |= 2;
                }
                TestNotification.setBitField(testNotification, TestNotification.bitFieldOf(testNotification) | i);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof TestNotification) {
                    return mergeFrom((TestNotification) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(TestNotification testNotification) {
                if (testNotification == TestNotification.getDefaultInstance()) {
                    return this;
                }
                if (testNotification.hasTestData()) {
                    setTestData(testNotification.getTestData());
                }
                if (testNotification.hasTimestampSentMs()) {
                    setTimestampSentMs(testNotification.getTimestampSentMs());
                }
                mergeUnknownFields(testNotification.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                z = true;
                            } else if (tag == 10) {
                                this.testData_ = codedInputStream.readBytes();
                                this.bitField0_ |= 1;
                            } else if (tag != 21) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                    z = true;
                                }
                            } else {
                                this.timestampSentMs_ = codedInputStream.readFixed32();
                                this.bitField0_ |= 2;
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

            @Override
            public boolean hasTestData() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ByteString getTestData() {
                return this.testData_;
            }

            public Builder setTestData(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.testData_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearTestData() {
                this.bitField0_ &= -2;
                this.testData_ = TestNotification.getDefaultInstance().getTestData();
                onChanged();
                return this;
            }

            @Override
            public boolean hasTimestampSentMs() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int getTimestampSentMs() {
                return this.timestampSentMs_;
            }

            public Builder setTimestampSentMs(int i) {
                this.timestampSentMs_ = i;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearTimestampSentMs() {
                this.bitField0_ &= -3;
                this.timestampSentMs_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static int bitFieldOf(TestNotification testNotification) {
            return testNotification.bitField0_;
        }

        public static void setBitField(TestNotification testNotification, int bitField) {
            testNotification.bitField0_ = bitField;
        }

        public static void setTestDataField(TestNotification testNotification, ByteString byteString) {
            testNotification.testData_ = byteString;
        }

        public static void setTimestampSentMsField(TestNotification testNotification, int i) {
            testNotification.timestampSentMs_ = i;
        }

        public static TestNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TestNotification> parser() {
            return PARSER;
        }

        @Override
        public Parser<TestNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public TestNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class AlertDetails extends GeneratedMessageV3 implements AlertDetailsOrBuilder {
        public static final int DETAILS_FIELD_NUMBER = 1018;
        public static final int TEST_DATA_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_SENT_MS_FIELD_NUMBER = 2;
        private static final AlertDetails DEFAULT_INSTANCE = new AlertDetails();

        @Deprecated
        public static final Parser<AlertDetails> PARSER = new AbstractParser<AlertDetails>() {
            @Override
            public AlertDetails parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = AlertDetails.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (InvalidProtocolBufferException e2) {
                    throw e2.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, AlertDetails> details = GeneratedMessage.newMessageScopedGeneratedExtension(AlertDetails.getDefaultInstance(), 0, AlertDetails.class, AlertDetails.getDefaultInstance());
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int timestampSentMs_;
        private byte memoizedIsInitialized;
        private ByteString testData_;

        public AlertDetails(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private AlertDetails(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private AlertDetails() {
            this.memoizedIsInitialized = (byte) -1;
            this.testData_ = ByteString.EMPTY;
            this.timestampSentMs_ = 0;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new AlertDetails();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDevelopmentTesting.getAlertDetailsDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDevelopmentTesting.getAlertDetailsFieldAccessorTable().ensureFieldAccessorsInitialized(AlertDetails.class, Builder.class);
        }

        @Override
        public boolean hasTestData() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public ByteString getTestData() {
            return this.testData_;
        }

        @Override
        public boolean hasTimestampSentMs() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getTimestampSentMs() {
            return this.timestampSentMs_;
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
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeBytes(1, this.testData_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeFixed32(2, this.timestampSentMs_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int iComputeBytesSize;
            int serializedSize = this.memoizedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            if ((this.bitField0_ & 1) != 0) {
                iComputeBytesSize = 0 + CodedOutputStream.computeBytesSize(1, this.testData_);
            } else {
                iComputeBytesSize = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                iComputeBytesSize += CodedOutputStream.computeFixed32Size(2, this.timestampSentMs_);
            }
            int serializedSize2 = iComputeBytesSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AlertDetails)) {
                return super.equals(obj);
            }
            AlertDetails alertDetails = (AlertDetails) obj;
            if (hasTestData() != alertDetails.hasTestData()) {
                return false;
            }
            if ((hasTestData() && !getTestData().equals(alertDetails.getTestData())) || hasTimestampSentMs() != alertDetails.hasTimestampSentMs()) {
                return false;
            }
            if (!hasTimestampSentMs() || getTimestampSentMs() == alertDetails.getTimestampSentMs()) {
                return getUnknownFields().equals(alertDetails.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int iMixHash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasTestData()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getTestData().hashCode();
            }
            if (hasTimestampSentMs()) {
                iMixHash = (((iHashCode * 37) + 2) * 53) + getTimestampSentMs();
            } else {
                iMixHash = iHashCode;
            }
            int iHashCode2 = (iMixHash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = iHashCode2;
            return iHashCode2;
        }

        public static AlertDetails parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static AlertDetails parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static AlertDetails parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static AlertDetails parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static AlertDetails parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static AlertDetails parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static AlertDetails parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static AlertDetails parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AlertDetails parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static AlertDetails parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AlertDetails parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static AlertDetails parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AlertDetails alertDetails) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(alertDetails);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AlertDetailsOrBuilder {
            private int bitField0_;
            private int timestampSentMs_;
            private ByteString testData_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDevelopmentTesting.getAlertDetailsDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDevelopmentTesting.getAlertDetailsFieldAccessorTable().ensureFieldAccessorsInitialized(AlertDetails.class, Builder.class);
            }

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int i) {
                this(builderParent);
            }

            private Builder() {
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.testData_ = ByteString.EMPTY;
                this.timestampSentMs_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDevelopmentTesting.getAlertDetailsDescriptor();
            }

            @Override
            public AlertDetails getDefaultInstanceForType() {
                return AlertDetails.getDefaultInstance();
            }

            @Override
            public AlertDetails build() {
                AlertDetails alertDetailsBuildPartial = buildPartial();
                if (alertDetailsBuildPartial.isInitialized()) {
                    return alertDetailsBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(alertDetailsBuildPartial);
            }

            @Override
            public AlertDetails buildPartial() {
                AlertDetails alertDetails = new AlertDetails(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(alertDetails);
                }
                onBuilt();
                return alertDetails;
            }

            private void buildPartial0(AlertDetails alertDetails) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    AlertDetails.setTestDataField(alertDetails, this.testData_);
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    AlertDetails.setTimestampSentMsField(alertDetails, this.timestampSentMs_);
                    i |= 2;
                }
                AlertDetails.setBitField(alertDetails, AlertDetails.bitFieldOf(alertDetails) | i);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof AlertDetails) {
                    return mergeFrom((AlertDetails) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(AlertDetails alertDetails) {
                if (alertDetails == AlertDetails.getDefaultInstance()) {
                    return this;
                }
                if (alertDetails.hasTestData()) {
                    setTestData(alertDetails.getTestData());
                }
                if (alertDetails.hasTimestampSentMs()) {
                    setTimestampSentMs(alertDetails.getTimestampSentMs());
                }
                mergeUnknownFields(alertDetails.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                boolean z = false;
                while (!z) {
                    try {
                        try {
                            int tag = codedInputStream.readTag();
                            if (tag == 0) {
                                z = true;
                            } else if (tag == 10) {
                                this.testData_ = codedInputStream.readBytes();
                                this.bitField0_ |= 1;
                            } else if (tag != 21) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                                    z = true;
                                }
                            } else {
                                this.timestampSentMs_ = codedInputStream.readFixed32();
                                this.bitField0_ |= 2;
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

            @Override
            public boolean hasTestData() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ByteString getTestData() {
                return this.testData_;
            }

            public Builder setTestData(ByteString byteString) {
                Objects.requireNonNull(byteString);
                this.testData_ = byteString;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearTestData() {
                this.bitField0_ &= -2;
                this.testData_ = AlertDetails.getDefaultInstance().getTestData();
                onChanged();
                return this;
            }

            @Override
            public boolean hasTimestampSentMs() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int getTimestampSentMs() {
                return this.timestampSentMs_;
            }

            public Builder setTimestampSentMs(int i) {
                this.timestampSentMs_ = i;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearTimestampSentMs() {
                this.bitField0_ &= -3;
                this.timestampSentMs_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }

        public static int bitFieldOf(AlertDetails alertDetails) {
            return alertDetails.bitField0_;
        }

        public static void setBitField(AlertDetails alertDetails, int bitField) {
            alertDetails.bitField0_ = bitField;
        }

        public static void setTestDataField(AlertDetails alertDetails, ByteString byteString) {
            alertDetails.testData_ = byteString;
        }

        public static void setTimestampSentMsField(AlertDetails alertDetails, int i) {
            alertDetails.timestampSentMs_ = i;
        }

        public static AlertDetails getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AlertDetails> parser() {
            return PARSER;
        }

        @Override
        public Parser<AlertDetails> getParserForType() {
            return PARSER;
        }

        @Override
        public AlertDetails getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        extensionRegistryLite.add(AlertDetails.details);
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.Descriptor getAlertDetailsDescriptor() {
        return internal_static_GDI_Proto_DevelopmentTesting_AlertDetails_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getAlertDetailsFieldAccessorTable() {
        return internal_static_GDI_Proto_DevelopmentTesting_AlertDetails_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getServiceDescriptor() {
        return internal_static_GDI_Proto_DevelopmentTesting_Service_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_DevelopmentTesting_Service_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getTestNotificationDescriptor() {
        return internal_static_GDI_Proto_DevelopmentTesting_TestNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getTestNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_DevelopmentTesting_TestNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getTestRequestDescriptor() {
        return internal_static_GDI_Proto_DevelopmentTesting_TestRequest_descriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getTestRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_DevelopmentTesting_TestRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getTestResponseDescriptor() {
        return internal_static_GDI_Proto_DevelopmentTesting_TestResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getTestResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_DevelopmentTesting_TestResponse_fieldAccessorTable;
    }
}
