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

public final class GDIVelnoZa {
    private static final Descriptors.Descriptor internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_VelnoZa_VelnoZaService_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_VelnoZa_VelnoZaService_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0014GDIFindMyWatch.proto\u0012\u0015GDI.Proto.FindMyWatch\")\n\u0012FindMyWatchRequest\u0012\u0013\n\u0007timeout\u0018\u0001 \u0001(\u0005:\u000260\"L\n\u0013FindMyWatchResponse\u00125\n\u0006status\u0018\u0001 \u0001(\u000e2%.GDI.Proto.FindMyWatch.ResponseStatus\"\u001a\n\u0018FindMyWatchCancelRequest\"R\n\u0019FindMyWatchCancelResponse\u00125\n\u0006status\u0018\u0001 \u0001(\u000e2%.GDI.Proto.FindMyWatch.ResponseStatus\"\u00a6\u0002\n\u0012FindMyWatchService\u0012?\n\ffind_request\u0018\u0001 \u0001(\u000b2).GDI.Proto.FindMyWatch.FindMyWatchRequest\u0012A\n\rfind_response\u0018\u0002 \u0001(\u000b2*.GDI.Proto.FindMyWatch.FindMyWatchResponse\u0012G\n\u000ecancel_request\u0018\u0003 \u0001(\u000b2/.GDI.Proto.FindMyWatch.FindMyWatchCancelRequest\u0012C\n\u000fcancel_response\u0018\u0004 \u0001(\u000b2*.GDI.Proto.FindMyWatch.FindMyWatchResponse*A\n\u000eResponseStatus\u0012\u001b\n\u0017UNKNOWN_RESPONSE_STATUS\u0010\0\u0012\u0006\n\u0002OK\u0010d\u0012\n\n\u0005ERROR\u0010\u00c8\u0001B.\n\u001acom.garmin.proto.generatedB\u000eGDIFindMyWatchH\u0003"}, new Descriptors.FileDescriptor[0]);

    private GDIVelnoZa() {
    }

    static {
        internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_descriptor, new String[]{"Timeout"});
        internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_descriptor, new String[]{"Status"});
        internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_descriptor, new String[]{"Status"});
        internal_static_GDI_Proto_VelnoZa_VelnoZaService_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_VelnoZa_VelnoZaService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_VelnoZa_VelnoZaService_descriptor, new String[]{"FindRequest", "FindResponse", "CancelRequest", "CancelResponse"});
    }

    public static final class VelnoZaRequest extends GeneratedMessageV3 implements VelnoZaRequestOrBuilder {
        private static final VelnoZaRequest DEFAULT_INSTANCE = new VelnoZaRequest();
        public static final int TIMEOUT_FIELD_NUMBER = 1;
        @Deprecated
        public static final Parser<VelnoZaRequest> PARSER = new AbstractParser<VelnoZaRequest>() {
            @Override
            public VelnoZaRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = VelnoZaRequest.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int timeout_;

        private VelnoZaRequest() {
            this.memoizedIsInitialized = -1;
            this.timeout_ = 60;
        }

        private VelnoZaRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.timeout_ = 60;
            this.memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaRequest.class, Builder.class);
        }

        @Override
        public boolean hasTimeout() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getTimeout() {
            return this.timeout_;
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeInt32(1, this.timeout_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int serializedSize;
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) != 0) {
                serializedSize = CodedOutputStream.computeInt32Size(1, this.timeout_);
            } else {
                serializedSize = 0;
            }
            int serializedSize2 = serializedSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof VelnoZaRequest)) {
                return super.equals(obj);
            }
            VelnoZaRequest velnoZaRequest = (VelnoZaRequest) obj;
            if (hasTimeout() != velnoZaRequest.hasTimeout()) {
                return false;
            }
            return (!hasTimeout() || getTimeout() == velnoZaRequest.getTimeout()) && getUnknownFields().equals(velnoZaRequest.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasTimeout()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getTimeout();
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static VelnoZaRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static VelnoZaRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static VelnoZaRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static VelnoZaRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static VelnoZaRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VelnoZaRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static VelnoZaRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static VelnoZaRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static VelnoZaRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static VelnoZaRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(VelnoZaRequest velnoZaRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(velnoZaRequest);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VelnoZaRequestOrBuilder {
            private int bitField0_;
            private int timeout_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaRequest.class, Builder.class);
            }

            private Builder() {
                this.timeout_ = 60;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.timeout_ = 60;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.timeout_ = 60;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaRequest_descriptor;
            }

            @Override
            public VelnoZaRequest getDefaultInstanceForType() {
                return VelnoZaRequest.getDefaultInstance();
            }

            @Override
            public VelnoZaRequest build() {
                VelnoZaRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public VelnoZaRequest buildPartial() {
                VelnoZaRequest velnoZaRequest = new VelnoZaRequest(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(velnoZaRequest);
                }
                onBuilt();
                return velnoZaRequest;
            }

            private void buildPartial0(VelnoZaRequest velnoZaRequest) {
                int toBitField0;
                int fromBitField0 = this.bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    velnoZaRequest.timeout_ = this.timeout_;
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                velnoZaRequest.bitField0_ |= toBitField0;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof VelnoZaRequest) {
                    return mergeFrom((VelnoZaRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(VelnoZaRequest velnoZaRequest) {
                if (velnoZaRequest == VelnoZaRequest.getDefaultInstance()) {
                    return this;
                }
                if (velnoZaRequest.hasTimeout()) {
                    setTimeout(velnoZaRequest.getTimeout());
                }
                mergeUnknownFields(velnoZaRequest.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 8) {
                                    if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                        done = true;
                                    }
                                } else {
                                    this.timeout_ = codedInputStream.readInt32();
                                    this.bitField0_ |= 1;
                                }
                            } else {
                                done = true;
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
            public boolean hasTimeout() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int getTimeout() {
                return this.timeout_;
            }

            public Builder setTimeout(int timeout) {
                this.timeout_ = timeout;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearTimeout() {
                this.bitField0_ &= -2;
                this.timeout_ = 60;
                onChanged();
                return this;
            }
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new VelnoZaRequest();
        }

        public static VelnoZaRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public VelnoZaRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VelnoZaRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<VelnoZaRequest> getParserForType() {
            return PARSER;
        }
    }

    public interface VelnoZaRequestOrBuilder extends MessageOrBuilder {
        int getTimeout();

        boolean hasTimeout();
    }

    public static final class VelnoZaResponse extends GeneratedMessageV3 implements VelnoZaResponseOrBuilder {
        private static final VelnoZaResponse DEFAULT_INSTANCE = new VelnoZaResponse();
        @Deprecated
        public static final Parser<VelnoZaResponse> PARSER = new AbstractParser<VelnoZaResponse>() {
            @Override
            public VelnoZaResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = VelnoZaResponse.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int status_;

        private VelnoZaResponse() {
            this.memoizedIsInitialized = -1;
            this.status_ = 0;
        }

        private VelnoZaResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.status_ = 0;
            this.memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaResponse.class, Builder.class);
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
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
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
            int serializedSize;
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) != 0) {
                serializedSize = CodedOutputStream.computeEnumSize(1, this.status_);
            } else {
                serializedSize = 0;
            }
            int serializedSize2 = serializedSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof VelnoZaResponse)) {
                return super.equals(obj);
            }
            VelnoZaResponse velnoZaResponse = (VelnoZaResponse) obj;
            if (hasStatus() != velnoZaResponse.hasStatus()) {
                return false;
            }
            return (!hasStatus() || this.status_ == velnoZaResponse.status_) && getUnknownFields().equals(velnoZaResponse.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasStatus()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.status_;
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static VelnoZaResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static VelnoZaResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static VelnoZaResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static VelnoZaResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static VelnoZaResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VelnoZaResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static VelnoZaResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static VelnoZaResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static VelnoZaResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static VelnoZaResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(VelnoZaResponse velnoZaResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(velnoZaResponse);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VelnoZaResponseOrBuilder {
            private int bitField0_;
            private int status_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaResponse.class, Builder.class);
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
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaResponse_descriptor;
            }

            @Override
            public VelnoZaResponse getDefaultInstanceForType() {
                return VelnoZaResponse.getDefaultInstance();
            }

            @Override
            public VelnoZaResponse build() {
                VelnoZaResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public VelnoZaResponse buildPartial() {
                VelnoZaResponse velnoZaResponse = new VelnoZaResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(velnoZaResponse);
                }
                onBuilt();
                return velnoZaResponse;
            }

            private void buildPartial0(VelnoZaResponse velnoZaResponse) {
                int toBitField0;
                int fromBitField0 = this.bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    velnoZaResponse.status_ = this.status_;
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                velnoZaResponse.bitField0_ |= toBitField0;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof VelnoZaResponse) {
                    return mergeFrom((VelnoZaResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(VelnoZaResponse velnoZaResponse) {
                if (velnoZaResponse == VelnoZaResponse.getDefaultInstance()) {
                    return this;
                }
                if (velnoZaResponse.hasStatus()) {
                    setStatus(velnoZaResponse.getStatus());
                }
                mergeUnknownFields(velnoZaResponse.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 8) {
                                    if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                        done = true;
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
                            } else {
                                done = true;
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
            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ResponseStatus getStatus() {
                ResponseStatus forNumber = ResponseStatus.forNumber(this.status_);
                return forNumber == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : forNumber;
            }

            public Builder setStatus(ResponseStatus responseStatus) {
                if (responseStatus != null) {
                    this.bitField0_ |= 1;
                    this.status_ = responseStatus.getNumber();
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
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new VelnoZaResponse();
        }

        public static VelnoZaResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public VelnoZaResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VelnoZaResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<VelnoZaResponse> getParserForType() {
            return PARSER;
        }
    }

    public interface VelnoZaResponseOrBuilder extends MessageOrBuilder {
        ResponseStatus getStatus();

        boolean hasStatus();
    }

    public enum ResponseStatus implements ProtocolMessageEnum {
        UNKNOWN_RESPONSE_STATUS(0),
        OK(100),
        ERROR(200);

        public static final int ERROR_VALUE = 200;
        public static final int OK_VALUE = 100;
        public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;
        private static final Internal.EnumLiteMap<ResponseStatus> internalValueMap = new Internal.EnumLiteMap<ResponseStatus>() {
            @Override
            public ResponseStatus findValueByNumber(int number) {
                return ResponseStatus.forNumber(number);
            }
        };
        private static final ResponseStatus[] VALUES = values();
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        @Deprecated
        public static ResponseStatus valueOf(int number) {
            return forNumber(number);
        }

        public static ResponseStatus forNumber(int number) {
            if (number == 0) {
                return UNKNOWN_RESPONSE_STATUS;
            }
            if (number == 100) {
                return OK;
            }
            if (number != 200) {
                return null;
            }
            return ERROR;
        }

        public static Internal.EnumLiteMap<ResponseStatus> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) GDIVelnoZa.getDescriptor().getEnumTypes().get(0);
        }

        public static ResponseStatus valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private ResponseStatus(int value) {
            this.value = value;
        }
    }

    public static final class VelnoZaCancelResponse extends GeneratedMessageV3 implements VelnoZaCancelResponseOrBuilder {
        private static final VelnoZaCancelResponse DEFAULT_INSTANCE = new VelnoZaCancelResponse();
        @Deprecated
        public static final Parser<VelnoZaCancelResponse> PARSER = new AbstractParser<VelnoZaCancelResponse>() {
            @Override
            public VelnoZaCancelResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = VelnoZaCancelResponse.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        public static final int STATUS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int status_;

        private VelnoZaCancelResponse() {
            this.memoizedIsInitialized = -1;
            this.status_ = 0;
        }

        private VelnoZaCancelResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.status_ = 0;
            this.memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaCancelResponse.class, Builder.class);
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
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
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
            int serializedSize;
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) != 0) {
                serializedSize = CodedOutputStream.computeEnumSize(1, this.status_);
            } else {
                serializedSize = 0;
            }
            int serializedSize2 = serializedSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof VelnoZaCancelResponse)) {
                return super.equals(obj);
            }
            VelnoZaCancelResponse velnoZaCancelResponse = (VelnoZaCancelResponse) obj;
            if (hasStatus() != velnoZaCancelResponse.hasStatus()) {
                return false;
            }
            return (!hasStatus() || this.status_ == velnoZaCancelResponse.status_) && getUnknownFields().equals(velnoZaCancelResponse.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasStatus()) {
                hashCode = (((hashCode * 37) + 1) * 53) + this.status_;
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static VelnoZaCancelResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static VelnoZaCancelResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static VelnoZaCancelResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static VelnoZaCancelResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static VelnoZaCancelResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VelnoZaCancelResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static VelnoZaCancelResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static VelnoZaCancelResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaCancelResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static VelnoZaCancelResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaCancelResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static VelnoZaCancelResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(VelnoZaCancelResponse velnoZaCancelResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(velnoZaCancelResponse);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VelnoZaCancelResponseOrBuilder {

            private int bitField0_;
            private int status_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaCancelResponse.class, Builder.class);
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
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelResponse_descriptor;
            }

            @Override
            public VelnoZaCancelResponse getDefaultInstanceForType() {
                return VelnoZaCancelResponse.getDefaultInstance();
            }

            @Override
            public VelnoZaCancelResponse build() {
                VelnoZaCancelResponse buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public VelnoZaCancelResponse buildPartial() {
                VelnoZaCancelResponse velnoZaCancelResponse = new VelnoZaCancelResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(velnoZaCancelResponse);
                }
                onBuilt();
                return velnoZaCancelResponse;
            }

            private void buildPartial0(VelnoZaCancelResponse velnoZaCancelResponse) {
                int toBitField0;
                int fromBitField0 = this.bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    velnoZaCancelResponse.status_ = this.status_;
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                velnoZaCancelResponse.bitField0_ |= toBitField0;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof VelnoZaCancelResponse) {
                    return mergeFrom((VelnoZaCancelResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(VelnoZaCancelResponse velnoZaCancelResponse) {
                if (velnoZaCancelResponse == VelnoZaCancelResponse.getDefaultInstance()) {
                    return this;
                }
                if (velnoZaCancelResponse.hasStatus()) {
                    setStatus(velnoZaCancelResponse.getStatus());
                }
                mergeUnknownFields(velnoZaCancelResponse.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag != 8) {
                                    if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                        done = true;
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
                            } else {
                                done = true;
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
            public boolean hasStatus() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public ResponseStatus getStatus() {
                ResponseStatus forNumber = ResponseStatus.forNumber(this.status_);
                return forNumber == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : forNumber;
            }

            public Builder setStatus(ResponseStatus responseStatus) {
                if (responseStatus != null) {
                    this.bitField0_ |= 1;
                    this.status_ = responseStatus.getNumber();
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
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new VelnoZaCancelResponse();
        }

        public static VelnoZaCancelResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public VelnoZaCancelResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VelnoZaCancelResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<VelnoZaCancelResponse> getParserForType() {
            return PARSER;
        }
    }

    public interface VelnoZaCancelResponseOrBuilder extends MessageOrBuilder {
        ResponseStatus getStatus();

        boolean hasStatus();
    }

    public static final class VelnoZaCancelRequest extends GeneratedMessageV3 implements VelnoZaCancelRequestOrBuilder {
        private static final VelnoZaCancelRequest DEFAULT_INSTANCE = new VelnoZaCancelRequest();
        @Deprecated
        public static final Parser<VelnoZaCancelRequest> PARSER = new AbstractParser<VelnoZaCancelRequest>() {
            @Override
            public VelnoZaCancelRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = VelnoZaCancelRequest.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;

        private VelnoZaCancelRequest() {
            this.memoizedIsInitialized = -1;
        }

        private VelnoZaCancelRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaCancelRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int serializedSize = getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof VelnoZaCancelRequest)) {
                return super.equals(obj);
            }
            return getUnknownFields().equals(((VelnoZaCancelRequest) obj).getUnknownFields());
        }

        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static VelnoZaCancelRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static VelnoZaCancelRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static VelnoZaCancelRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static VelnoZaCancelRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static VelnoZaCancelRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VelnoZaCancelRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static VelnoZaCancelRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static VelnoZaCancelRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaCancelRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static VelnoZaCancelRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaCancelRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static VelnoZaCancelRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(VelnoZaCancelRequest velnoZaCancelRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(velnoZaCancelRequest);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VelnoZaCancelRequestOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaCancelRequest.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaCancelRequest_descriptor;
            }

            @Override
            public VelnoZaCancelRequest getDefaultInstanceForType() {
                return VelnoZaCancelRequest.getDefaultInstance();
            }

            @Override
            public VelnoZaCancelRequest build() {
                VelnoZaCancelRequest buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public VelnoZaCancelRequest buildPartial() {
                VelnoZaCancelRequest velnoZaCancelRequest = new VelnoZaCancelRequest(this);
                onBuilt();
                return velnoZaCancelRequest;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof VelnoZaCancelRequest) {
                    return mergeFrom((VelnoZaCancelRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(VelnoZaCancelRequest velnoZaCancelRequest) {
                if (velnoZaCancelRequest == VelnoZaCancelRequest.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(velnoZaCancelRequest.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                done = true;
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
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new VelnoZaCancelRequest();
        }

        public static VelnoZaCancelRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public VelnoZaCancelRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VelnoZaCancelRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<VelnoZaCancelRequest> getParserForType() {
            return PARSER;
        }
    }

    public interface VelnoZaCancelRequestOrBuilder extends MessageOrBuilder {
    }

    public static final class VelnoZaService extends GeneratedMessageV3 implements VelnoZaServiceOrBuilder {
        public static final int CANCEL_REQUEST_FIELD_NUMBER = 3;
        public static final int CANCEL_RESPONSE_FIELD_NUMBER = 4;
        private static final VelnoZaService DEFAULT_INSTANCE = new VelnoZaService();
        public static final int FIND_REQUEST_FIELD_NUMBER = 1;
        public static final int FIND_RESPONSE_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<VelnoZaService> PARSER = new AbstractParser<VelnoZaService>() {
            @Override
            public VelnoZaService parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = VelnoZaService.newBuilder();
                try {
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return newBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private VelnoZaCancelRequest cancelRequest_;
        private VelnoZaResponse cancelResponse_;
        private VelnoZaRequest findRequest_;
        private VelnoZaResponse findResponse_;
        private byte memoizedIsInitialized;

        private VelnoZaService() {
            this.memoizedIsInitialized = -1;
        }

        private VelnoZaService(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaService_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_GDI_Proto_VelnoZa_VelnoZaService_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaService.class, Builder.class);
        }

        @Override
        public boolean hasFindRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public VelnoZaRequest getFindRequest() {
            VelnoZaRequest velnoZaRequest = this.findRequest_;
            return velnoZaRequest == null ? VelnoZaRequest.getDefaultInstance() : velnoZaRequest;
        }

        @Override
        public VelnoZaRequestOrBuilder getFindRequestOrBuilder() {
            VelnoZaRequest velnoZaRequest = this.findRequest_;
            return velnoZaRequest == null ? VelnoZaRequest.getDefaultInstance() : velnoZaRequest;
        }

        @Override
        public boolean hasFindResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public VelnoZaResponse getFindResponse() {
            VelnoZaResponse velnoZaResponse = this.findResponse_;
            return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
        }

        @Override
        public VelnoZaResponseOrBuilder getFindResponseOrBuilder() {
            VelnoZaResponse velnoZaResponse = this.findResponse_;
            return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
        }

        @Override
        public boolean hasCancelRequest() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public VelnoZaCancelRequest getCancelRequest() {
            VelnoZaCancelRequest velnoZaCancelRequest = this.cancelRequest_;
            return velnoZaCancelRequest == null ? VelnoZaCancelRequest.getDefaultInstance() : velnoZaCancelRequest;
        }

        @Override
        public VelnoZaCancelRequestOrBuilder getCancelRequestOrBuilder() {
            VelnoZaCancelRequest velnoZaCancelRequest = this.cancelRequest_;
            return velnoZaCancelRequest == null ? VelnoZaCancelRequest.getDefaultInstance() : velnoZaCancelRequest;
        }

        @Override
        public boolean hasCancelResponse() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public VelnoZaResponse getCancelResponse() {
            VelnoZaResponse velnoZaResponse = this.cancelResponse_;
            return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
        }

        @Override
        public VelnoZaResponseOrBuilder getCancelResponseOrBuilder() {
            VelnoZaResponse velnoZaResponse = this.cancelResponse_;
            return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getFindRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getFindResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getCancelRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(4, getCancelResponse());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int computeMessageSize;
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            if ((this.bitField0_ & 1) != 0) {
                computeMessageSize = CodedOutputStream.computeMessageSize(1, getFindRequest());
            } else {
                computeMessageSize = 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(2, getFindResponse());
            }
            if ((this.bitField0_ & 4) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(3, getCancelRequest());
            }
            if ((this.bitField0_ & 8) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(4, getCancelResponse());
            }
            int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof VelnoZaService)) {
                return super.equals(obj);
            }
            VelnoZaService velnoZaService = (VelnoZaService) obj;
            if (hasFindRequest() != velnoZaService.hasFindRequest()) {
                return false;
            }
            if (hasFindRequest() && !getFindRequest().equals(velnoZaService.getFindRequest())) {
                return false;
            }
            if (hasFindResponse() != velnoZaService.hasFindResponse()) {
                return false;
            }
            if (hasFindResponse() && !getFindResponse().equals(velnoZaService.getFindResponse())) {
                return false;
            }
            if (hasCancelRequest() != velnoZaService.hasCancelRequest()) {
                return false;
            }
            if (hasCancelRequest() && !getCancelRequest().equals(velnoZaService.getCancelRequest())) {
                return false;
            }
            if (hasCancelResponse() != velnoZaService.hasCancelResponse()) {
                return false;
            }
            return (!hasCancelResponse() || getCancelResponse().equals(velnoZaService.getCancelResponse())) && getUnknownFields().equals(velnoZaService.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasFindRequest()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getFindRequest().hashCode();
            }
            if (hasFindResponse()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getFindResponse().hashCode();
            }
            if (hasCancelRequest()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getCancelRequest().hashCode();
            }
            if (hasCancelResponse()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getCancelResponse().hashCode();
            }
            int hashCode2 = (hashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static VelnoZaService parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static VelnoZaService parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static VelnoZaService parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static VelnoZaService parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static VelnoZaService parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static VelnoZaService parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static VelnoZaService parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static VelnoZaService parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaService parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static VelnoZaService parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static VelnoZaService parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static VelnoZaService parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(VelnoZaService velnoZaService) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(velnoZaService);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VelnoZaServiceOrBuilder {

            private int bitField0_;
            private SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> cancelRequestBuilder_;
            private VelnoZaCancelRequest cancelRequest_;
            private SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> cancelResponseBuilder_;
            private VelnoZaResponse cancelResponse_;
            private SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> findRequestBuilder_;
            private VelnoZaRequest findRequest_;
            private SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> findResponseBuilder_;
            private VelnoZaResponse findResponse_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaService_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaService_fieldAccessorTable.ensureFieldAccessorsInitialized(VelnoZaService.class, Builder.class);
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
                    getFindRequestFieldBuilder();
                    getFindResponseFieldBuilder();
                    getCancelRequestFieldBuilder();
                    getCancelResponseFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.findRequest_ = null;
                SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> findRequestFieldBuilder = this.findRequestBuilder_;
                if (findRequestFieldBuilder != null) {
                    findRequestFieldBuilder.dispose();
                    this.findRequestBuilder_ = null;
                }
                this.findResponse_ = null;
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> findResponseFieldBuilder = this.findResponseBuilder_;
                if (findResponseFieldBuilder != null) {
                    findResponseFieldBuilder.dispose();
                    this.findResponseBuilder_ = null;
                }
                this.cancelRequest_ = null;
                SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> cancelRequestFieldBuilder = this.cancelRequestBuilder_;
                if (cancelRequestFieldBuilder != null) {
                    cancelRequestFieldBuilder.dispose();
                    this.cancelRequestBuilder_ = null;
                }
                this.cancelResponse_ = null;
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> cancelResponseFieldBuilder = this.cancelResponseBuilder_;
                if (cancelResponseFieldBuilder != null) {
                    cancelResponseFieldBuilder.dispose();
                    this.cancelResponseBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIVelnoZa.internal_static_GDI_Proto_VelnoZa_VelnoZaService_descriptor;
            }

            @Override
            public VelnoZaService getDefaultInstanceForType() {
                return VelnoZaService.getDefaultInstance();
            }

            @Override
            public VelnoZaService build() {
                VelnoZaService buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            @Override
            public VelnoZaService buildPartial() {
                VelnoZaService velnoZaService = new VelnoZaService(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(velnoZaService);
                }
                onBuilt();
                return velnoZaService;
            }

            private void buildPartial0(VelnoZaService velnoZaService) {
                int toBitField0;
                int fromBitField0 = this.bitField0_;
                if ((fromBitField0 & 1) != 0) {
                    SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> findRequestFieldBuilder = this.findRequestBuilder_;
                    if (findRequestFieldBuilder == null) {
                        velnoZaService.findRequest_ = this.findRequest_;
                    } else {
                        velnoZaService.findRequest_ = findRequestFieldBuilder.build();
                    }
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                if ((fromBitField0 & 2) != 0) {
                    SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> findResponseFieldBuilder = this.findResponseBuilder_;
                    if (findResponseFieldBuilder == null) {
                        velnoZaService.findResponse_ = this.findResponse_;
                    } else {
                        velnoZaService.findResponse_ = findResponseFieldBuilder.build();
                    }
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> cancelRequestFieldBuilder = this.cancelRequestBuilder_;
                    if (cancelRequestFieldBuilder == null) {
                        velnoZaService.cancelRequest_ = this.cancelRequest_;
                    } else {
                        velnoZaService.cancelRequest_ = cancelRequestFieldBuilder.build();
                    }
                    toBitField0 |= 4;
                }
                if ((fromBitField0 & 8) != 0) {
                    SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> cancelResponseFieldBuilder = this.cancelResponseBuilder_;
                    if (cancelResponseFieldBuilder == null) {
                        velnoZaService.cancelResponse_ = this.cancelResponse_;
                    } else {
                        velnoZaService.cancelResponse_ = cancelResponseFieldBuilder.build();
                    }
                    toBitField0 |= 8;
                }
                velnoZaService.bitField0_ |= toBitField0;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof VelnoZaService) {
                    return mergeFrom((VelnoZaService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(VelnoZaService velnoZaService) {
                if (velnoZaService == VelnoZaService.getDefaultInstance()) {
                    return this;
                }
                if (velnoZaService.hasFindRequest()) {
                    mergeFindRequest(velnoZaService.getFindRequest());
                }
                if (velnoZaService.hasFindResponse()) {
                    mergeFindResponse(velnoZaService.getFindResponse());
                }
                if (velnoZaService.hasCancelRequest()) {
                    mergeCancelRequest(velnoZaService.getCancelRequest());
                }
                if (velnoZaService.hasCancelResponse()) {
                    mergeCancelResponse(velnoZaService.getCancelResponse());
                }
                mergeUnknownFields(velnoZaService.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                if (extensionRegistryLite == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag != 0) {
                                if (readTag == 10) {
                                    codedInputStream.readMessage(getFindRequestFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0_ |= 1;
                                } else if (readTag == 18) {
                                    codedInputStream.readMessage(getFindResponseFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0_ |= 2;
                                } else if (readTag == 26) {
                                    codedInputStream.readMessage(getCancelRequestFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0_ |= 4;
                                } else if (readTag != 34) {
                                    if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                        done = true;
                                    }
                                } else {
                                    codedInputStream.readMessage(getCancelResponseFieldBuilder().getBuilder(), extensionRegistryLite);
                                    this.bitField0_ |= 8;
                                }
                            } else {
                                done = true;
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
            public boolean hasFindRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public VelnoZaRequest getFindRequest() {
                SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> fieldBuilder = this.findRequestBuilder_;
                if (fieldBuilder == null) {
                    VelnoZaRequest velnoZaRequest = this.findRequest_;
                    return velnoZaRequest == null ? VelnoZaRequest.getDefaultInstance() : velnoZaRequest;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setFindRequest(VelnoZaRequest velnoZaRequest) {
                SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> fieldBuilder = this.findRequestBuilder_;
                if (fieldBuilder == null) {
                    if (velnoZaRequest != null) {
                        this.findRequest_ = velnoZaRequest;
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(velnoZaRequest);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setFindRequest(VelnoZaRequest.Builder builder) {
                SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> fieldBuilder = this.findRequestBuilder_;
                if (fieldBuilder == null) {
                    this.findRequest_ = builder.build();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeFindRequest(VelnoZaRequest velnoZaRequest) {
                SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> fieldBuilder = this.findRequestBuilder_;
                if (fieldBuilder == null) {
                    int bits = this.bitField0_;
                    if ((bits & 1) == 0 || (this.findRequest_ == null || this.findRequest_ == VelnoZaRequest.getDefaultInstance())) {
                        this.findRequest_ = velnoZaRequest;
                    } else {
                        getFindRequestBuilder().mergeFrom(velnoZaRequest);
                    }
                    if (this.findRequest_ != null) {
                        this.bitField0_ = bits | 1;
                        onChanged();
                    }
                } else {
                    fieldBuilder.mergeFrom(velnoZaRequest);
                }
                return this;
            }

            public Builder clearFindRequest() {
                this.bitField0_ &= -2;
                this.findRequest_ = null;
                SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> fieldBuilder = this.findRequestBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.dispose();
                    this.findRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public VelnoZaRequest.Builder getFindRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getFindRequestFieldBuilder().getBuilder();
            }

            @Override
            public VelnoZaRequestOrBuilder getFindRequestOrBuilder() {
                SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> fieldBuilder = this.findRequestBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                VelnoZaRequest velnoZaRequest = this.findRequest_;
                return velnoZaRequest == null ? VelnoZaRequest.getDefaultInstance() : velnoZaRequest;
            }

            private SingleFieldBuilderV3<VelnoZaRequest, VelnoZaRequest.Builder, VelnoZaRequestOrBuilder> getFindRequestFieldBuilder() {
                if (this.findRequestBuilder_ == null) {
                    this.findRequestBuilder_ = new SingleFieldBuilderV3<>(getFindRequest(), getParentForChildren(), isClean());
                    this.findRequest_ = null;
                }
                return this.findRequestBuilder_;
            }

            @Override
            public boolean hasFindResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public VelnoZaResponse getFindResponse() {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.findResponseBuilder_;
                if (fieldBuilder == null) {
                    VelnoZaResponse velnoZaResponse = this.findResponse_;
                    return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setFindResponse(VelnoZaResponse velnoZaResponse) {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.findResponseBuilder_;
                if (fieldBuilder == null) {
                    if (velnoZaResponse != null) {
                        this.findResponse_ = velnoZaResponse;
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(velnoZaResponse);
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setFindResponse(VelnoZaResponse.Builder builder) {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.findResponseBuilder_;
                if (fieldBuilder == null) {
                    this.findResponse_ = builder.build();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder mergeFindResponse(VelnoZaResponse velnoZaResponse) {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.findResponseBuilder_;
                if (fieldBuilder == null) {
                    int bits = this.bitField0_;
                    if ((bits & 2) == 0 || (this.findResponse_ == null || this.findResponse_ == VelnoZaResponse.getDefaultInstance())) {
                        this.findResponse_ = velnoZaResponse;
                    } else {
                        getFindResponseBuilder().mergeFrom(velnoZaResponse);
                    }
                    if (this.findResponse_ != null) {
                        this.bitField0_ = bits | 2;
                        onChanged();
                    }
                } else {
                    fieldBuilder.mergeFrom(velnoZaResponse);
                }
                return this;
            }

            public Builder clearFindResponse() {
                this.bitField0_ &= -3;
                this.findResponse_ = null;
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.findResponseBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.dispose();
                    this.findResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public VelnoZaResponse.Builder getFindResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getFindResponseFieldBuilder().getBuilder();
            }

            @Override
            public VelnoZaResponseOrBuilder getFindResponseOrBuilder() {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.findResponseBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                VelnoZaResponse velnoZaResponse = this.findResponse_;
                return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
            }

            private SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> getFindResponseFieldBuilder() {
                if (this.findResponseBuilder_ == null) {
                    this.findResponseBuilder_ = new SingleFieldBuilderV3<>(getFindResponse(), getParentForChildren(), isClean());
                    this.findResponse_ = null;
                }
                return this.findResponseBuilder_;
            }

            @Override
            public boolean hasCancelRequest() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public VelnoZaCancelRequest getCancelRequest() {
                SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> fieldBuilder = this.cancelRequestBuilder_;
                if (fieldBuilder == null) {
                    VelnoZaCancelRequest velnoZaCancelRequest = this.cancelRequest_;
                    return velnoZaCancelRequest == null ? VelnoZaCancelRequest.getDefaultInstance() : velnoZaCancelRequest;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setCancelRequest(VelnoZaCancelRequest velnoZaCancelRequest) {
                SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> fieldBuilder = this.cancelRequestBuilder_;
                if (fieldBuilder == null) {
                    if (velnoZaCancelRequest != null) {
                        this.cancelRequest_ = velnoZaCancelRequest;
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(velnoZaCancelRequest);
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setCancelRequest(VelnoZaCancelRequest.Builder builder) {
                SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> fieldBuilder = this.cancelRequestBuilder_;
                if (fieldBuilder == null) {
                    this.cancelRequest_ = builder.build();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder mergeCancelRequest(VelnoZaCancelRequest velnoZaCancelRequest) {
                SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> fieldBuilder = this.cancelRequestBuilder_;
                if (fieldBuilder == null) {
                    int bits = this.bitField0_;
                    if ((bits & 4) == 0 || (this.cancelRequest_ == null || this.cancelRequest_ == VelnoZaCancelRequest.getDefaultInstance())) {
                        this.cancelRequest_ = velnoZaCancelRequest;
                    } else {
                        getCancelRequestBuilder().mergeFrom(velnoZaCancelRequest);
                    }
                    if (this.cancelRequest_ != null) {
                        this.bitField0_ = bits | 4;
                        onChanged();
                    }
                } else {
                    fieldBuilder.mergeFrom(velnoZaCancelRequest);
                }
                return this;
            }

            public Builder clearCancelRequest() {
                this.bitField0_ &= -5;
                this.cancelRequest_ = null;
                SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> fieldBuilder = this.cancelRequestBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.dispose();
                    this.cancelRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public VelnoZaCancelRequest.Builder getCancelRequestBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getCancelRequestFieldBuilder().getBuilder();
            }

            @Override
            public VelnoZaCancelRequestOrBuilder getCancelRequestOrBuilder() {
                SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> fieldBuilder = this.cancelRequestBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                VelnoZaCancelRequest velnoZaCancelRequest = this.cancelRequest_;
                return velnoZaCancelRequest == null ? VelnoZaCancelRequest.getDefaultInstance() : velnoZaCancelRequest;
            }

            private SingleFieldBuilderV3<VelnoZaCancelRequest, VelnoZaCancelRequest.Builder, VelnoZaCancelRequestOrBuilder> getCancelRequestFieldBuilder() {
                if (this.cancelRequestBuilder_ == null) {
                    this.cancelRequestBuilder_ = new SingleFieldBuilderV3<>(getCancelRequest(), getParentForChildren(), isClean());
                    this.cancelRequest_ = null;
                }
                return this.cancelRequestBuilder_;
            }

            @Override
            public boolean hasCancelResponse() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public VelnoZaResponse getCancelResponse() {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.cancelResponseBuilder_;
                if (fieldBuilder == null) {
                    VelnoZaResponse velnoZaResponse = this.cancelResponse_;
                    return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setCancelResponse(VelnoZaResponse velnoZaResponse) {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.cancelResponseBuilder_;
                if (fieldBuilder == null) {
                    if (velnoZaResponse != null) {
                        this.cancelResponse_ = velnoZaResponse;
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(velnoZaResponse);
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setCancelResponse(VelnoZaResponse.Builder builder) {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.cancelResponseBuilder_;
                if (fieldBuilder == null) {
                    this.cancelResponse_ = builder.build();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder mergeCancelResponse(VelnoZaResponse velnoZaResponse) {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.cancelResponseBuilder_;
                if (fieldBuilder == null) {
                    int bits = this.bitField0_;
                    if ((bits & 8) == 0 || (this.cancelResponse_ == null || this.cancelResponse_ == VelnoZaResponse.getDefaultInstance())) {
                        this.cancelResponse_ = velnoZaResponse;
                    } else {
                        getCancelResponseBuilder().mergeFrom(velnoZaResponse);
                    }
                    if (this.cancelResponse_ != null) {
                        this.bitField0_ = bits | 8;
                        onChanged();
                    }
                } else {
                    fieldBuilder.mergeFrom(velnoZaResponse);
                }
                return this;
            }

            public Builder clearCancelResponse() {
                this.bitField0_ &= -9;
                this.cancelResponse_ = null;
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.cancelResponseBuilder_;
                if (fieldBuilder != null) {
                    fieldBuilder.dispose();
                    this.cancelResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public VelnoZaResponse.Builder getCancelResponseBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getCancelResponseFieldBuilder().getBuilder();
            }

            @Override
            public VelnoZaResponseOrBuilder getCancelResponseOrBuilder() {
                SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> fieldBuilder = this.cancelResponseBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                VelnoZaResponse velnoZaResponse = this.cancelResponse_;
                return velnoZaResponse == null ? VelnoZaResponse.getDefaultInstance() : velnoZaResponse;
            }

            private SingleFieldBuilderV3<VelnoZaResponse, VelnoZaResponse.Builder, VelnoZaResponseOrBuilder> getCancelResponseFieldBuilder() {
                if (this.cancelResponseBuilder_ == null) {
                    this.cancelResponseBuilder_ = new SingleFieldBuilderV3<>(getCancelResponse(), getParentForChildren(), isClean());
                    this.cancelResponse_ = null;
                }
                return this.cancelResponseBuilder_;
            }
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new VelnoZaService();
        }

        public static VelnoZaService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public VelnoZaService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<VelnoZaService> parser() {
            return PARSER;
        }

        @Override
        public Parser<VelnoZaService> getParserForType() {
            return PARSER;
        }
    }

    public interface VelnoZaServiceOrBuilder extends MessageOrBuilder {
        VelnoZaCancelRequest getCancelRequest();

        VelnoZaCancelRequestOrBuilder getCancelRequestOrBuilder();

        VelnoZaResponse getCancelResponse();

        VelnoZaResponseOrBuilder getCancelResponseOrBuilder();

        VelnoZaRequest getFindRequest();

        VelnoZaRequestOrBuilder getFindRequestOrBuilder();

        VelnoZaResponse getFindResponse();

        VelnoZaResponseOrBuilder getFindResponseOrBuilder();

        boolean hasCancelRequest();

        boolean hasCancelResponse();

        boolean hasFindRequest();

        boolean hasFindResponse();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
