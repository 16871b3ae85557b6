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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class GDIAccessoryUtilities {

    public static final class ErrorNotification extends GeneratedMessageV3 implements ErrorNotificationOrBuilder {
        public static final int COMPONENT_INDEX_FIELD_NUMBER = 2;
        public static final int ERROR_CODE_FIELD_NUMBER = 3;
        public static final int ERROR_DATA_FIELD_NUMBER = 4;
        public static final int ERROR_LEVEL_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int componentIndex_;
        private int errorCode_;
        private int errorData_;
        private int errorLevel_;
        private byte memoizedIsInitialized;
        private static final ErrorNotification DEFAULT_INSTANCE = new ErrorNotification();
        @Deprecated
        public static final Parser<ErrorNotification> PARSER = new AbstractParser<ErrorNotification>() {
            @Override
            public ErrorNotification parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = ErrorNotification.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };

        public enum ErrorLevel implements ProtocolMessageEnum {
            INFO(0),
            WARNING(1),
            CRITICAL(2);

            public static final int CRITICAL_VALUE = 2;
            public static final int INFO_VALUE = 0;
            public static final int WARNING_VALUE = 1;
            private static final Internal.EnumLiteMap<ErrorLevel> internalValueMap = new Internal.EnumLiteMap<ErrorLevel>() {
                @Override
                public ErrorLevel findValueByNumber(int i) {
                    return ErrorLevel.forNumber(i);
                }
            };
            private static final ErrorLevel[] VALUES = values();
            private final int value;

            ErrorLevel(int i) {
                this.value = i;
            }

            public static ErrorLevel forNumber(int i) {
                if (i == 0) {
                    return INFO;
                }
                if (i == 1) {
                    return WARNING;
                }
                if (i != 2) {
                    return null;
                }
                return CRITICAL;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return ErrorNotification.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<ErrorLevel> internalGetValueMap() {
                return internalValueMap;
            }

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
            public static ErrorLevel valueOf(int i) {
                return forNumber(i);
            }

            public static ErrorLevel valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[enumValueDescriptor.getIndex()];
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ErrorNotificationOrBuilder {
            private int bitField0_;
            private int componentIndex_;
            private int errorCode_;
            private int errorData_;
            private int errorLevel_ = 0;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIAccessoryUtilities.getErrorNotificationDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public ErrorNotification build() {
                ErrorNotification errorNotificationBuildPartial = buildPartial();
                if (errorNotificationBuildPartial.isInitialized()) {
                    return errorNotificationBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(errorNotificationBuildPartial);
            }

            @Override
            public ErrorNotification buildPartial() {
                ErrorNotification errorNotification = new ErrorNotification(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(errorNotification);
                }
                onBuilt();
                return errorNotification;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.errorLevel_ = 0;
                this.componentIndex_ = 0;
                this.errorCode_ = 0;
                this.errorData_ = 0;
                return this;
            }

            public Builder clearComponentIndex() {
                this.bitField0_ &= -3;
                this.componentIndex_ = 0;
                onChanged();
                return this;
            }

            public Builder clearErrorCode() {
                this.bitField0_ &= -5;
                this.errorCode_ = 0;
                onChanged();
                return this;
            }

            public Builder clearErrorData() {
                this.bitField0_ &= -9;
                this.errorData_ = 0;
                onChanged();
                return this;
            }

            public Builder clearErrorLevel() {
                this.bitField0_ &= -2;
                this.errorLevel_ = 0;
                onChanged();
                return this;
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
            public Builder clone() {
                return super.clone();
            }

            @Override
            public int getComponentIndex() {
                return this.componentIndex_;
            }

            @Override
            public ErrorNotification getDefaultInstanceForType() {
                return ErrorNotification.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIAccessoryUtilities.getErrorNotificationDescriptor();
            }

            @Override
            public int getErrorCode() {
                return this.errorCode_;
            }

            @Override
            public int getErrorData() {
                return this.errorData_;
            }

            @Override
            public ErrorLevel getErrorLevel() {
                ErrorLevel errorLevelForNumber = ErrorLevel.forNumber(this.errorLevel_);
                return errorLevelForNumber == null ? ErrorLevel.INFO : errorLevelForNumber;
            }

            @Override
            public boolean hasComponentIndex() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasErrorCode() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasErrorData() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasErrorLevel() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIAccessoryUtilities.getErrorNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(ErrorNotification.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int readEnum = codedInputStream.readEnum();
                            if (ErrorLevel.forNumber(readEnum) == null) {
                                mergeUnknownVarintField(1, readEnum);
                            } else {
                                this.errorLevel_ = readEnum;
                                this.bitField0_ |= 1;
                            }
                        } else if (tag == 16) {
                            this.componentIndex_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 2;
                        } else if (tag == 24) {
                            this.errorCode_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 4;
                        } else if (tag == 32) {
                            this.errorData_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 8;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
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
            public Builder mergeFrom(Message message) {
                if (message instanceof ErrorNotification) {
                    return mergeFrom((ErrorNotification) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setComponentIndex(int i) {
                this.componentIndex_ = i;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setErrorCode(int i) {
                this.errorCode_ = i;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setErrorData(int i) {
                this.errorData_ = i;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setErrorLevel(ErrorLevel errorLevel) {
                Objects.requireNonNull(errorLevel);
                this.bitField0_ |= 1;
                this.errorLevel_ = errorLevel.getNumber();
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private void buildPartial0(ErrorNotification errorNotification) {
                int i = this.bitField0_;
                int i2;
                if ((i & 1) != 0) {
                    errorNotification.errorLevel_ = this.errorLevel_;
                    i2 = 1;
                } else {
                    i2 = 0;
                }
                if ((i & 2) != 0) {
                    errorNotification.componentIndex_ = this.componentIndex_;
                    i2 |= 2;
                }
                if ((i & 4) != 0) {
                    errorNotification.errorCode_ = this.errorCode_;
                    i2 |= 4;
                }
                if ((i & 8) != 0) {
                    errorNotification.errorData_ = this.errorData_;
                    i2 |= 8;
                }
                errorNotification.bitField0_ = errorNotification.bitField0_ | i2;
            }

            public Builder mergeFrom(ErrorNotification errorNotification) {
                if (errorNotification == ErrorNotification.getDefaultInstance()) {
                    return this;
                }
                if (errorNotification.hasErrorLevel()) {
                    setErrorLevel(errorNotification.getErrorLevel());
                }
                if (errorNotification.hasComponentIndex()) {
                    setComponentIndex(errorNotification.getComponentIndex());
                }
                if (errorNotification.hasErrorCode()) {
                    setErrorCode(errorNotification.getErrorCode());
                }
                if (errorNotification.hasErrorData()) {
                    setErrorData(errorNotification.getErrorData());
                }
                mergeUnknownFields(errorNotification.getUnknownFields());
                onChanged();
                return this;
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }
        }

        private ErrorNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.errorLevel_ = 0;
            this.componentIndex_ = 0;
            this.errorCode_ = 0;
            this.errorData_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private ErrorNotification() {
            this.componentIndex_ = 0;
            this.errorCode_ = 0;
            this.errorData_ = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.errorLevel_ = 0;
        }

        public static ErrorNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIAccessoryUtilities.getErrorNotificationDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ErrorNotification errorNotification) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(errorNotification);
        }

        public static ErrorNotification parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ErrorNotification parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ErrorNotification parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ErrorNotification parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ErrorNotification parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ErrorNotification parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ErrorNotification parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static ErrorNotification parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static ErrorNotification parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ErrorNotification parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ErrorNotification parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ErrorNotification parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static Parser<ErrorNotification> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ErrorNotification)) {
                return super.equals(obj);
            }
            ErrorNotification errorNotification = (ErrorNotification) obj;
            if (hasErrorLevel() != errorNotification.hasErrorLevel()) {
                return false;
            }
            if (hasErrorLevel() && this.errorLevel_ != errorNotification.errorLevel_) {
                return false;
            }
            if (hasComponentIndex() != errorNotification.hasComponentIndex()) {
                return false;
            }
            if (hasComponentIndex() && getComponentIndex() != errorNotification.getComponentIndex()) {
                return false;
            }
            if (hasErrorCode() != errorNotification.hasErrorCode()) {
                return false;
            }
            if (hasErrorCode() && getErrorCode() != errorNotification.getErrorCode()) {
                return false;
            }
            if (hasErrorData() != errorNotification.hasErrorData()) {
                return false;
            }
            return (!hasErrorData() || getErrorData() == errorNotification.getErrorData()) && getUnknownFields().equals(errorNotification.getUnknownFields());
        }

        @Override
        public int getComponentIndex() {
            return this.componentIndex_;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode_;
        }

        @Override
        public int getErrorData() {
            return this.errorData_;
        }

        @Override
        public ErrorLevel getErrorLevel() {
            ErrorLevel errorLevelForNumber = ErrorLevel.forNumber(this.errorLevel_);
            return errorLevelForNumber == null ? ErrorLevel.INFO : errorLevelForNumber;
        }

        @Override
        public ErrorNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ErrorNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int computeEnumSize;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if ((this.bitField0_ & 1) != 0) {
                computeEnumSize = CodedOutputStream.computeEnumSize(1, this.errorLevel_);
            } else {
                computeEnumSize = 0;
            }
            int i2 = computeEnumSize;
            if ((this.bitField0_ & 2) != 0) {
                i2 = computeEnumSize + CodedOutputStream.computeUInt32Size(2, this.componentIndex_);
            }
            int i3 = i2;
            if ((this.bitField0_ & 4) != 0) {
                i3 = i2 + CodedOutputStream.computeUInt32Size(3, this.errorCode_);
            }
            int i4 = i3;
            if ((this.bitField0_ & 8) != 0) {
                i4 = i3 + CodedOutputStream.computeUInt32Size(4, this.errorData_);
            }
            int serializedSize = i4 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasComponentIndex() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasErrorCode() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasErrorData() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasErrorLevel() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasErrorLevel()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + this.errorLevel_;
            }
            if (hasComponentIndex()) {
                iHashCode = (((iHashCode * 37) + 2) * 53) + getComponentIndex();
            }
            if (hasErrorCode()) {
                iHashCode = (((iHashCode * 37) + 3) * 53) + getErrorCode();
            }
            if (hasErrorData()) {
                iHashCode = (((iHashCode * 37) + 4) * 53) + getErrorData();
            }
            int hashCode = (iHashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIAccessoryUtilities.getErrorNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(ErrorNotification.class, Builder.class);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new ErrorNotification();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeEnum(1, this.errorLevel_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeUInt32(2, this.componentIndex_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeUInt32(3, this.errorCode_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeUInt32(4, this.errorData_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }
    }

    public interface ErrorNotificationOrBuilder extends MessageOrBuilder {
        int getComponentIndex();

        int getErrorCode();

        int getErrorData();

        ErrorNotification.ErrorLevel getErrorLevel();

        boolean hasComponentIndex();

        boolean hasErrorCode();

        boolean hasErrorData();

        boolean hasErrorLevel();
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        public static final int ERROR_NOTIFICATION_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private ErrorNotification errorNotification_;
        private byte memoizedIsInitialized = -1;
        private static final Service DEFAULT_INSTANCE = new Service();
        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
            @Override
            public Service parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = Service.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> errorNotificationBuilder_;
            private ErrorNotification errorNotification_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIAccessoryUtilities.getServiceDescriptor();
            }

            private SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> getErrorNotificationFieldBuilder() {
                if (this.errorNotificationBuilder_ == null) {
                    this.errorNotificationBuilder_ = new SingleFieldBuilderV3<>(getErrorNotification(), getParentForChildren(), isClean());
                    this.errorNotification_ = null;
                }
                return this.errorNotificationBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getErrorNotificationFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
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

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.errorNotification_ = null;
                SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.errorNotificationBuilder_ = null;
                }
                return this;
            }

            public Builder clearErrorNotification() {
                this.bitField0_ &= -2;
                this.errorNotification_ = null;
                SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.errorNotificationBuilder_ = null;
                }
                onChanged();
                return this;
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
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIAccessoryUtilities.getServiceDescriptor();
            }

            @Override
            public ErrorNotification getErrorNotification() {
                SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                ErrorNotification errorNotification = this.errorNotification_;
                return errorNotification == null ? ErrorNotification.getDefaultInstance() : errorNotification;
            }

            public ErrorNotification.Builder getErrorNotificationBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getErrorNotificationFieldBuilder().getBuilder();
            }

            @Override
            public ErrorNotificationOrBuilder getErrorNotificationOrBuilder() {
                SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                ErrorNotification errorNotification = this.errorNotification_;
                return errorNotification == null ? ErrorNotification.getDefaultInstance() : errorNotification;
            }

            @Override
            public boolean hasErrorNotification() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIAccessoryUtilities.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeErrorNotification(ErrorNotification errorNotification) {
                SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    ErrorNotification errorNotification2;
                    if ((this.bitField0_ & 1) == 0 || (errorNotification2 = this.errorNotification_) == null || errorNotification2 == ErrorNotification.getDefaultInstance()) {
                        this.errorNotification_ = errorNotification;
                    } else {
                        getErrorNotificationBuilder().mergeFrom(errorNotification);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(errorNotification);
                }
                if (this.errorNotification_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            codedInputStream.readMessage(getErrorNotificationFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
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
            public Builder mergeFrom(Message message) {
                if (message instanceof Service) {
                    return mergeFrom((Service) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setErrorNotification(ErrorNotification errorNotification) {
                SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(errorNotification);
                    this.errorNotification_ = errorNotification;
                } else {
                    singleFieldBuilderV3.setMessage(errorNotification);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setErrorNotification(ErrorNotification.Builder builder) {
                SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.errorNotification_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private void buildPartial0(Service service) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    SingleFieldBuilderV3<ErrorNotification, ErrorNotification.Builder, ErrorNotificationOrBuilder> singleFieldBuilderV3 = this.errorNotificationBuilder_;
                    service.errorNotification_ = singleFieldBuilderV3 == null ? this.errorNotification_ : singleFieldBuilderV3.build();
                    i = 1;
                } else {
                    i = 0;
                }
                service.bitField0_ = service.bitField0_ | i;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder mergeFrom(Service service) {
                if (service == Service.getDefaultInstance()) {
                    return this;
                }
                if (service.hasErrorNotification()) {
                    mergeErrorNotification(service.getErrorNotification());
                }
                mergeUnknownFields(service.getUnknownFields());
                onChanged();
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }
        }

        private Service(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Service() {
        }

        public static Service getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIAccessoryUtilities.getServiceDescriptor();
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

        public static Service parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Service parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Service parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Service parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Service parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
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

        public static Service parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static Service parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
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
            if (hasErrorNotification() != service.hasErrorNotification()) {
                return false;
            }
            return (!hasErrorNotification() || getErrorNotification().equals(service.getErrorNotification())) && getUnknownFields().equals(service.getUnknownFields());
        }

        @Override
        public ErrorNotification getErrorNotification() {
            ErrorNotification errorNotification = this.errorNotification_;
            return errorNotification == null ? ErrorNotification.getDefaultInstance() : errorNotification;
        }

        @Override
        public ErrorNotificationOrBuilder getErrorNotificationOrBuilder() {
            ErrorNotification errorNotification = this.errorNotification_;
            return errorNotification == null ? ErrorNotification.getDefaultInstance() : errorNotification;
        }

        @Override
        public Service getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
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
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getErrorNotification()) : 0;
            int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasErrorNotification() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasErrorNotification()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getErrorNotification().hashCode();
            }
            int hashCode = (iHashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIAccessoryUtilities.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Service();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getErrorNotification());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        ErrorNotification getErrorNotification();

        ErrorNotificationOrBuilder getErrorNotificationOrBuilder();

        boolean hasErrorNotification();
    }

    public static final class ActivityStateNotification extends GeneratedMessageV3 implements ActivityStateNotificationOrBuilder {
        public static final int CURRENT_SPORT_FIELD_NUMBER = 1;
        public static final int CURRENT_SUB_SPORT_FIELD_NUMBER = 2;
        public static final int DATA_FIELD_NUMBER = 1015;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int currentSport_ = 0;
        private int currentSubSport_ = 0;
        private byte memoizedIsInitialized = -1;
        private static final ActivityStateNotification DEFAULT_INSTANCE = new ActivityStateNotification();
        @Deprecated
        public static final Parser<ActivityStateNotification> PARSER = new AbstractParser<ActivityStateNotification>() {
            @Override
            public ActivityStateNotification parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = ActivityStateNotification.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, ActivityStateNotification> data = GeneratedMessage.newMessageScopedGeneratedExtension(ActivityStateNotification.getDefaultInstance(), 0, ActivityStateNotification.class, ActivityStateNotification.getDefaultInstance());

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ActivityStateNotificationOrBuilder {
            private int bitField0_;
            private int currentSport_;
            private int currentSubSport_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIAccessoryUtilities.getActivityStateNotificationDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public ActivityStateNotification build() {
                ActivityStateNotification activityStateNotificationBuildPartial = buildPartial();
                if (activityStateNotificationBuildPartial.isInitialized()) {
                    return activityStateNotificationBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(activityStateNotificationBuildPartial);
            }

            @Override
            public ActivityStateNotification buildPartial() {
                ActivityStateNotification activityStateNotification = new ActivityStateNotification(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(activityStateNotification);
                }
                onBuilt();
                return activityStateNotification;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.currentSport_ = 0;
                this.currentSubSport_ = 0;
                return this;
            }

            public Builder clearCurrentSport() {
                this.bitField0_ &= -2;
                this.currentSport_ = 0;
                onChanged();
                return this;
            }

            public Builder clearCurrentSubSport() {
                this.bitField0_ &= -3;
                this.currentSubSport_ = 0;
                onChanged();
                return this;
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
            public Builder clone() {
                return super.clone();
            }

            @Override
            public int getCurrentSport() {
                return this.currentSport_;
            }

            @Override
            public int getCurrentSubSport() {
                return this.currentSubSport_;
            }

            @Override
            public ActivityStateNotification getDefaultInstanceForType() {
                return ActivityStateNotification.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIAccessoryUtilities.getActivityStateNotificationDescriptor();
            }

            @Override
            public boolean hasCurrentSport() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasCurrentSubSport() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIAccessoryUtilities.getActivityStateNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(ActivityStateNotification.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.currentSport_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 1;
                        } else if (tag == 16) {
                            this.currentSubSport_ = codedInputStream.readUInt32();
                            this.bitField0_ |= 2;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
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
            public Builder mergeFrom(Message message) {
                if (message instanceof ActivityStateNotification) {
                    return mergeFrom((ActivityStateNotification) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setCurrentSport(int i) {
                this.currentSport_ = i;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setCurrentSubSport(int i) {
                this.currentSubSport_ = i;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private void buildPartial0(ActivityStateNotification activityStateNotification) {
                int i;
                if ((this.bitField0_ & 1) != 0) {
                    activityStateNotification.currentSport_ = this.currentSport_;
                    i = 1;
                } else {
                    i = 0;
                }
                int i2 = this.bitField0_;
                if ((i2 & 2) != 0) {
                    activityStateNotification.currentSubSport_ = this.currentSubSport_;
                    i |= 2;
                }
                activityStateNotification.bitField0_ = activityStateNotification.bitField0_ | i;
            }

            public Builder mergeFrom(ActivityStateNotification activityStateNotification) {
                if (activityStateNotification == ActivityStateNotification.getDefaultInstance()) {
                    return this;
                }
                if (activityStateNotification.hasCurrentSport()) {
                    setCurrentSport(activityStateNotification.getCurrentSport());
                }
                if (activityStateNotification.hasCurrentSubSport()) {
                    setCurrentSubSport(activityStateNotification.getCurrentSubSport());
                }
                mergeUnknownFields(activityStateNotification.getUnknownFields());
                onChanged();
                return this;
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }
        }

        private ActivityStateNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ActivityStateNotification() {
        }

        public static ActivityStateNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIAccessoryUtilities.getActivityStateNotificationDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ActivityStateNotification activityStateNotification) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(activityStateNotification);
        }

        public static ActivityStateNotification parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ActivityStateNotification parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ActivityStateNotification parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ActivityStateNotification parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ActivityStateNotification parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static ActivityStateNotification parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ActivityStateNotification parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static ActivityStateNotification parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static ActivityStateNotification parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static ActivityStateNotification parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ActivityStateNotification parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static ActivityStateNotification parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static Parser<ActivityStateNotification> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ActivityStateNotification)) {
                return super.equals(obj);
            }
            ActivityStateNotification activityStateNotification = (ActivityStateNotification) obj;
            if (hasCurrentSport() != activityStateNotification.hasCurrentSport()) {
                return false;
            }
            if (hasCurrentSport() && getCurrentSport() != activityStateNotification.getCurrentSport()) {
                return false;
            }
            if (hasCurrentSubSport() != activityStateNotification.hasCurrentSubSport()) {
                return false;
            }
            return (!hasCurrentSubSport() || getCurrentSubSport() == activityStateNotification.getCurrentSubSport()) && getUnknownFields().equals(activityStateNotification.getUnknownFields());
        }

        @Override
        public int getCurrentSport() {
            return this.currentSport_;
        }

        @Override
        public int getCurrentSubSport() {
            return this.currentSubSport_;
        }

        @Override
        public ActivityStateNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ActivityStateNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int computeUInt32Size;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            if ((this.bitField0_ & 1) != 0) {
                computeUInt32Size = CodedOutputStream.computeUInt32Size(1, this.currentSport_);
            } else {
                computeUInt32Size = 0;
            }
            int i2 = computeUInt32Size;
            if ((this.bitField0_ & 2) != 0) {
                i2 = computeUInt32Size + CodedOutputStream.computeUInt32Size(2, this.currentSubSport_);
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasCurrentSport() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasCurrentSubSport() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasCurrentSport()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getCurrentSport();
            }
            if (hasCurrentSubSport()) {
                iHashCode = (((iHashCode * 37) + 2) * 53) + getCurrentSubSport();
            }
            int hashCode = (iHashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIAccessoryUtilities.getActivityStateNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(ActivityStateNotification.class, Builder.class);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new ActivityStateNotification();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeUInt32(1, this.currentSport_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeUInt32(2, this.currentSubSport_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }
    }

    public interface ActivityStateNotificationOrBuilder extends MessageOrBuilder {
        int getCurrentSport();

        int getCurrentSubSport();

        boolean hasCurrentSport();

        boolean hasCurrentSubSport();
    }

    public static final class CapabilitiesResponse extends GeneratedMessageV3 implements CapabilitiesResponseOrBuilder {
        public static final int ACCESSORY_UTILITIES_CAPABILITIES_FIELD_NUMBER = 1;
        public static final int FEATURES_RESPONSE_FIELD_NUMBER = 27;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities_;
        private byte memoizedIsInitialized = -1;
        private static final CapabilitiesResponse DEFAULT_INSTANCE = new CapabilitiesResponse();
        @Deprecated
        public static final Parser<CapabilitiesResponse> PARSER = new AbstractParser<CapabilitiesResponse>() {
            @Override
            public CapabilitiesResponse parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = CapabilitiesResponse.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        public static final GeneratedMessage.GeneratedExtension<GDICore.FeatureCapabilitiesResponse, CapabilitiesResponse> featuresResponse = GeneratedMessage.newMessageScopedGeneratedExtension(CapabilitiesResponse.getDefaultInstance(), 0, CapabilitiesResponse.class, CapabilitiesResponse.getDefaultInstance());

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CapabilitiesResponseOrBuilder {
            private SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> accessoryUtilitiesCapabilitiesBuilder_;
            private AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities_;
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIAccessoryUtilities.getCapabilitiesResponseDescriptor();
            }

            private SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> getAccessoryUtilitiesCapabilitiesFieldBuilder() {
                if (this.accessoryUtilitiesCapabilitiesBuilder_ == null) {
                    this.accessoryUtilitiesCapabilitiesBuilder_ = new SingleFieldBuilderV3<>(getAccessoryUtilitiesCapabilities(), getParentForChildren(), isClean());
                    this.accessoryUtilitiesCapabilities_ = null;
                }
                return this.accessoryUtilitiesCapabilitiesBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAccessoryUtilitiesCapabilitiesFieldBuilder();
                }
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public CapabilitiesResponse build() {
                CapabilitiesResponse capabilitiesResponseBuildPartial = buildPartial();
                if (capabilitiesResponseBuildPartial.isInitialized()) {
                    return capabilitiesResponseBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(capabilitiesResponseBuildPartial);
            }

            @Override
            public CapabilitiesResponse buildPartial() {
                CapabilitiesResponse capabilitiesResponse = new CapabilitiesResponse(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(capabilitiesResponse);
                }
                onBuilt();
                return capabilitiesResponse;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.accessoryUtilitiesCapabilities_ = null;
                SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.accessoryUtilitiesCapabilitiesBuilder_ = null;
                }
                return this;
            }

            public Builder clearAccessoryUtilitiesCapabilities() {
                this.bitField0_ &= -2;
                this.accessoryUtilitiesCapabilities_ = null;
                SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.accessoryUtilitiesCapabilitiesBuilder_ = null;
                }
                onChanged();
                return this;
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
            public Builder clone() {
                return super.clone();
            }

            @Override
            public AccessoryUtilitiesCapabilities getAccessoryUtilitiesCapabilities() {
                SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities = this.accessoryUtilitiesCapabilities_;
                return accessoryUtilitiesCapabilities == null ? AccessoryUtilitiesCapabilities.getDefaultInstance() : accessoryUtilitiesCapabilities;
            }

            public AccessoryUtilitiesCapabilities.Builder getAccessoryUtilitiesCapabilitiesBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getAccessoryUtilitiesCapabilitiesFieldBuilder().getBuilder();
            }

            @Override
            public AccessoryUtilitiesCapabilitiesOrBuilder getAccessoryUtilitiesCapabilitiesOrBuilder() {
                SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities = this.accessoryUtilitiesCapabilities_;
                return accessoryUtilitiesCapabilities == null ? AccessoryUtilitiesCapabilities.getDefaultInstance() : accessoryUtilitiesCapabilities;
            }

            @Override
            public CapabilitiesResponse getDefaultInstanceForType() {
                return CapabilitiesResponse.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIAccessoryUtilities.getCapabilitiesResponseDescriptor();
            }

            @Override
            public boolean hasAccessoryUtilitiesCapabilities() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIAccessoryUtilities.getCapabilitiesResponseFieldAccessorTable().ensureFieldAccessorsInitialized(CapabilitiesResponse.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            codedInputStream.readMessage(getAccessoryUtilitiesCapabilitiesFieldBuilder().getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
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
            public Builder mergeFrom(Message message) {
                if (message instanceof CapabilitiesResponse) {
                    return mergeFrom((CapabilitiesResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setAccessoryUtilitiesCapabilities(AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities) {
                SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(accessoryUtilitiesCapabilities);
                    this.accessoryUtilitiesCapabilities_ = accessoryUtilitiesCapabilities;
                } else {
                    singleFieldBuilderV3.setMessage(accessoryUtilitiesCapabilities);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setAccessoryUtilitiesCapabilities(AccessoryUtilitiesCapabilities.Builder builder) {
                SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.accessoryUtilitiesCapabilities_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private void buildPartial0(CapabilitiesResponse capabilitiesResponse) {
                int i = this.bitField0_;
                int i2 = 0;
                if ((i & 1) != 0) {
                    SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                    capabilitiesResponse.accessoryUtilitiesCapabilities_ = singleFieldBuilderV3 == null ? this.accessoryUtilitiesCapabilities_ : singleFieldBuilderV3.build();
                    i2 = 1;
                }
                capabilitiesResponse.bitField0_ = capabilitiesResponse.bitField0_ | i2;
            }

            public Builder mergeFrom(CapabilitiesResponse capabilitiesResponse) {
                if (capabilitiesResponse == CapabilitiesResponse.getDefaultInstance()) {
                    return this;
                }
                if (capabilitiesResponse.hasAccessoryUtilitiesCapabilities()) {
                    mergeAccessoryUtilitiesCapabilities(capabilitiesResponse.getAccessoryUtilitiesCapabilities());
                }
                mergeUnknownFields(capabilitiesResponse.getUnknownFields());
                onChanged();
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder mergeAccessoryUtilitiesCapabilities(AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities) {
                SingleFieldBuilderV3<AccessoryUtilitiesCapabilities, AccessoryUtilitiesCapabilities.Builder, AccessoryUtilitiesCapabilitiesOrBuilder> singleFieldBuilderV3 = this.accessoryUtilitiesCapabilitiesBuilder_;
                if (singleFieldBuilderV3 == null) {
                    AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities2;
                    if ((this.bitField0_ & 1) == 0 || (accessoryUtilitiesCapabilities2 = this.accessoryUtilitiesCapabilities_) == null || accessoryUtilitiesCapabilities2 == AccessoryUtilitiesCapabilities.getDefaultInstance()) {
                        this.accessoryUtilitiesCapabilities_ = accessoryUtilitiesCapabilities;
                    } else {
                        getAccessoryUtilitiesCapabilitiesBuilder().mergeFrom(accessoryUtilitiesCapabilities);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(accessoryUtilitiesCapabilities);
                }
                if (this.accessoryUtilitiesCapabilities_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }
        }

        private CapabilitiesResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static CapabilitiesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIAccessoryUtilities.getCapabilitiesResponseDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CapabilitiesResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static CapabilitiesResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Parser<CapabilitiesResponse> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CapabilitiesResponse)) {
                return super.equals(obj);
            }
            CapabilitiesResponse capabilitiesResponse = (CapabilitiesResponse) obj;
            if (hasAccessoryUtilitiesCapabilities() != capabilitiesResponse.hasAccessoryUtilitiesCapabilities()) {
                return false;
            }
            return (!hasAccessoryUtilitiesCapabilities() || getAccessoryUtilitiesCapabilities().equals(capabilitiesResponse.getAccessoryUtilitiesCapabilities())) && getUnknownFields().equals(capabilitiesResponse.getUnknownFields());
        }

        @Override
        public AccessoryUtilitiesCapabilities getAccessoryUtilitiesCapabilities() {
            AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities = this.accessoryUtilitiesCapabilities_;
            return accessoryUtilitiesCapabilities == null ? AccessoryUtilitiesCapabilities.getDefaultInstance() : accessoryUtilitiesCapabilities;
        }

        @Override
        public AccessoryUtilitiesCapabilitiesOrBuilder getAccessoryUtilitiesCapabilitiesOrBuilder() {
            AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities = this.accessoryUtilitiesCapabilities_;
            return accessoryUtilitiesCapabilities == null ? AccessoryUtilitiesCapabilities.getDefaultInstance() : accessoryUtilitiesCapabilities;
        }

        @Override
        public CapabilitiesResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CapabilitiesResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getAccessoryUtilitiesCapabilities()) : 0;
            int serializedSize = computeMessageSize + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasAccessoryUtilitiesCapabilities() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (hasAccessoryUtilitiesCapabilities()) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getAccessoryUtilitiesCapabilities().hashCode();
            }
            int hashCode = (iHashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIAccessoryUtilities.getCapabilitiesResponseFieldAccessorTable().ensureFieldAccessorsInitialized(CapabilitiesResponse.class, Builder.class);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new CapabilitiesResponse();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getAccessoryUtilitiesCapabilities());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private CapabilitiesResponse() {
        }

        public static Builder newBuilder(CapabilitiesResponse capabilitiesResponse) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(capabilitiesResponse);
        }

        public static CapabilitiesResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CapabilitiesResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static CapabilitiesResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static CapabilitiesResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static CapabilitiesResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static CapabilitiesResponse parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static CapabilitiesResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static CapabilitiesResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CapabilitiesResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static CapabilitiesResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }
    }

    public interface CapabilitiesResponseOrBuilder extends MessageOrBuilder {
        AccessoryUtilitiesCapabilities getAccessoryUtilitiesCapabilities();

        AccessoryUtilitiesCapabilitiesOrBuilder getAccessoryUtilitiesCapabilitiesOrBuilder();

        boolean hasAccessoryUtilitiesCapabilities();
    }

    public static final class AccessoryUtilitiesCapabilities extends GeneratedMessageV3 implements AccessoryUtilitiesCapabilitiesOrBuilder {
        public static final int CHANNEL_IDS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private Internal.IntList channelIds_ = GeneratedMessage.emptyIntList();
        private byte memoizedIsInitialized = -1;
        private static final AccessoryUtilitiesCapabilities DEFAULT_INSTANCE = new AccessoryUtilitiesCapabilities();
        @Deprecated
        public static final Parser<AccessoryUtilitiesCapabilities> PARSER = new AbstractParser<AccessoryUtilitiesCapabilities>() {
            @Override
            public AccessoryUtilitiesCapabilities parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = AccessoryUtilitiesCapabilities.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AccessoryUtilitiesCapabilitiesOrBuilder {
            private int bitField0_;
            private Internal.IntList channelIds_ = GeneratedMessage.emptyIntList();

            private void ensureChannelIdsIsMutable() {
                if (!this.channelIds_.isModifiable()) {
                    this.channelIds_ = (Internal.IntList) GeneratedMessage.makeMutableCopy(this.channelIds_);
                }
                this.bitField0_ |= 1;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIAccessoryUtilities.getAccessoryUtilitiesCapabilitiesDescriptor();
            }

            public Builder addAllChannelIds(Iterable<? extends Integer> iterable) {
                ensureChannelIdsIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, this.channelIds_);
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder addChannelIds(int i) {
                ensureChannelIdsIsMutable();
                this.channelIds_.addInt(i);
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public AccessoryUtilitiesCapabilities build() {
                AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilitiesBuildPartial = buildPartial();
                if (accessoryUtilitiesCapabilitiesBuildPartial.isInitialized()) {
                    return accessoryUtilitiesCapabilitiesBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(accessoryUtilitiesCapabilitiesBuildPartial);
            }

            @Override
            public AccessoryUtilitiesCapabilities buildPartial() {
                AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities = new AccessoryUtilitiesCapabilities(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(accessoryUtilitiesCapabilities);
                }
                onBuilt();
                return accessoryUtilitiesCapabilities;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.channelIds_ = GeneratedMessage.emptyIntList();
                return this;
            }

            public Builder clearChannelIds() {
                this.channelIds_ = GeneratedMessage.emptyIntList();
                this.bitField0_ &= -2;
                onChanged();
                return this;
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
            public Builder clone() {
                return super.clone();
            }

            @Override
            public int getChannelIds(int i) {
                return this.channelIds_.getInt(i);
            }

            @Override
            public int getChannelIdsCount() {
                return this.channelIds_.size();
            }

            @Override
            public List<Integer> getChannelIdsList() {
                this.channelIds_.makeImmutable();
                return this.channelIds_;
            }

            @Override
            public AccessoryUtilitiesCapabilities getDefaultInstanceForType() {
                return AccessoryUtilitiesCapabilities.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIAccessoryUtilities.getAccessoryUtilitiesCapabilitiesDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIAccessoryUtilities.getAccessoryUtilitiesCapabilitiesFieldAccessorTable().ensureFieldAccessorsInitialized(AccessoryUtilitiesCapabilities.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int uInt32 = codedInputStream.readUInt32();
                            ensureChannelIdsIsMutable();
                            this.channelIds_.addInt(uInt32);
                        } else if (tag == 10) {
                            // packed encoding: a length-delimited run of uint32 values
                            int iPushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            ensureChannelIdsIsMutable();
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.channelIds_.addInt(codedInputStream.readUInt32());
                            }
                            codedInputStream.popLimit(iPushLimit);
                        } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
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
            public Builder mergeFrom(Message message) {
                if (message instanceof AccessoryUtilitiesCapabilities) {
                    return mergeFrom((AccessoryUtilitiesCapabilities) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder setChannelIds(int i, int i2) {
                ensureChannelIdsIsMutable();
                this.channelIds_.setInt(i, i2);
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            private void buildPartial0(AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities) {
                if ((this.bitField0_ & 1) != 0) {
                    this.channelIds_.makeImmutable();
                    accessoryUtilitiesCapabilities.channelIds_ = this.channelIds_;
                }
            }

            public Builder mergeFrom(AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities) {
                if (accessoryUtilitiesCapabilities == AccessoryUtilitiesCapabilities.getDefaultInstance()) {
                    return this;
                }
                if (!accessoryUtilitiesCapabilities.channelIds_.isEmpty()) {
                    if (this.channelIds_.isEmpty()) {
                        this.channelIds_ = accessoryUtilitiesCapabilities.channelIds_;
                        this.channelIds_.makeImmutable();
                        this.bitField0_ |= 1;
                    } else {
                        ensureChannelIdsIsMutable();
                        this.channelIds_.addAll(accessoryUtilitiesCapabilities.channelIds_);
                    }
                    onChanged();
                }
                mergeUnknownFields(accessoryUtilitiesCapabilities.getUnknownFields());
                onChanged();
                return this;
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }
        }

        private AccessoryUtilitiesCapabilities(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static AccessoryUtilitiesCapabilities getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIAccessoryUtilities.getAccessoryUtilitiesCapabilitiesDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AccessoryUtilitiesCapabilities parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Parser<AccessoryUtilitiesCapabilities> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AccessoryUtilitiesCapabilities)) {
                return super.equals(obj);
            }
            AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities = (AccessoryUtilitiesCapabilities) obj;
            return getChannelIdsList().equals(accessoryUtilitiesCapabilities.getChannelIdsList()) && getUnknownFields().equals(accessoryUtilitiesCapabilities.getUnknownFields());
        }

        @Override
        public int getChannelIds(int i) {
            return this.channelIds_.getInt(i);
        }

        @Override
        public int getChannelIdsCount() {
            return this.channelIds_.size();
        }

        @Override
        public List<Integer> getChannelIdsList() {
            return this.channelIds_;
        }

        @Override
        public AccessoryUtilitiesCapabilities getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<AccessoryUtilitiesCapabilities> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int iSizeOfUInt32Element = 0;
            for (int i2 = 0; i2 < this.channelIds_.size(); i2++) {
                iSizeOfUInt32Element += CodedOutputStream.computeUInt32SizeNoTag(this.channelIds_.getInt(i2));
            }
            // one tag byte per element
            int size = getChannelIdsList().size() + iSizeOfUInt32Element;
            int serializedSize = size + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashCode = getDescriptor().hashCode() + 779;
            if (getChannelIdsCount() > 0) {
                iHashCode = (((iHashCode * 37) + 1) * 53) + getChannelIdsList().hashCode();
            }
            int hashCode = (iHashCode * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIAccessoryUtilities.getAccessoryUtilitiesCapabilitiesFieldAccessorTable().ensureFieldAccessorsInitialized(AccessoryUtilitiesCapabilities.class, Builder.class);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new AccessoryUtilitiesCapabilities();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < this.channelIds_.size(); i++) {
                codedOutputStream.writeUInt32(1, this.channelIds_.getInt(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private AccessoryUtilitiesCapabilities() {
            this.channelIds_ = GeneratedMessage.emptyIntList();
        }

        public static Builder newBuilder(AccessoryUtilitiesCapabilities accessoryUtilitiesCapabilities) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(accessoryUtilitiesCapabilities);
        }

        public static AccessoryUtilitiesCapabilities parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static AccessoryUtilitiesCapabilities parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static AccessoryUtilitiesCapabilities parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }
    }

    public interface AccessoryUtilitiesCapabilitiesOrBuilder extends MessageOrBuilder {
        int getChannelIds(int i);

        int getChannelIdsCount();

        List<Integer> getChannelIdsList();
    }

    public static final class CapabilitiesRequest extends GeneratedMessageV3 implements CapabilitiesRequestOrBuilder {
        public static final int FEATURES_REQUEST_FIELD_NUMBER = 27;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized = -1;
        private static final CapabilitiesRequest DEFAULT_INSTANCE = new CapabilitiesRequest();
        @Deprecated
        public static final Parser<CapabilitiesRequest> PARSER = new AbstractParser<CapabilitiesRequest>() {
            @Override
            public CapabilitiesRequest parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builderNewBuilder = CapabilitiesRequest.newBuilder();
                try {
                    builderNewBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                    return builderNewBuilder.buildPartial();
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builderNewBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builderNewBuilder.buildPartial());
                }
            }
        };
        public static final GeneratedMessage.GeneratedExtension<GDICore.FeatureCapabilitiesRequest, CapabilitiesRequest> featuresRequest = GeneratedMessage.newMessageScopedGeneratedExtension(CapabilitiesRequest.getDefaultInstance(), 0, CapabilitiesRequest.class, CapabilitiesRequest.getDefaultInstance());

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CapabilitiesRequestOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIAccessoryUtilities.getCapabilitiesRequestDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public CapabilitiesRequest build() {
                CapabilitiesRequest capabilitiesRequestBuildPartial = buildPartial();
                if (capabilitiesRequestBuildPartial.isInitialized()) {
                    return capabilitiesRequestBuildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(capabilitiesRequestBuildPartial);
            }

            @Override
            public CapabilitiesRequest buildPartial() {
                CapabilitiesRequest capabilitiesRequest = new CapabilitiesRequest(this);
                onBuilt();
                return capabilitiesRequest;
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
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
            public Builder clone() {
                return super.clone();
            }

            @Override
            public CapabilitiesRequest getDefaultInstanceForType() {
                return CapabilitiesRequest.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIAccessoryUtilities.getCapabilitiesRequestDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIAccessoryUtilities.getCapabilitiesRequestFieldAccessorTable().ensureFieldAccessorsInitialized(CapabilitiesRequest.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Objects.requireNonNull(extensionRegistryLite);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        if (tag == 0 || !super.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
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
            public Builder mergeFrom(Message message) {
                if (message instanceof CapabilitiesRequest) {
                    return mergeFrom((CapabilitiesRequest) message);
                }
                super.mergeFrom(message);
                return this;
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(CapabilitiesRequest capabilitiesRequest) {
                if (capabilitiesRequest == CapabilitiesRequest.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(capabilitiesRequest.getUnknownFields());
                onChanged();
                return this;
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }
        }

        private CapabilitiesRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static CapabilitiesRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIAccessoryUtilities.getCapabilitiesRequestDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static CapabilitiesRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static CapabilitiesRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Parser<CapabilitiesRequest> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CapabilitiesRequest)) {
                return super.equals(obj);
            }
            CapabilitiesRequest capabilitiesRequest = (CapabilitiesRequest) obj;
            return getUnknownFields().equals(capabilitiesRequest.getUnknownFields());
        }

        @Override
        public CapabilitiesRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CapabilitiesRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int serializedSize = getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((getDescriptor().hashCode() + 779) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIAccessoryUtilities.getCapabilitiesRequestFieldAccessorTable().ensureFieldAccessorsInitialized(CapabilitiesRequest.class, Builder.class);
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
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new CapabilitiesRequest();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getUnknownFields().writeTo(codedOutputStream);
        }

        private CapabilitiesRequest() {
        }

        public static Builder newBuilder(CapabilitiesRequest capabilitiesRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(capabilitiesRequest);
        }

        public static CapabilitiesRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CapabilitiesRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static CapabilitiesRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static CapabilitiesRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static CapabilitiesRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static CapabilitiesRequest parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static CapabilitiesRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static CapabilitiesRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CapabilitiesRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static CapabilitiesRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }
    }

    public interface CapabilitiesRequestOrBuilder extends MessageOrBuilder {
    }

    public static Descriptors.Descriptor getAccessoryUtilitiesCapabilitiesDescriptor() {
        return internal_static_GDI_Proto_AccessoryUtilities_AccessoryUtilitiesCapabilities_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getAccessoryUtilitiesCapabilitiesFieldAccessorTable() {
        return internal_static_GDI_Proto_AccessoryUtilities_AccessoryUtilitiesCapabilities_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getActivityStateNotificationDescriptor() {
        return internal_static_GDI_Proto_AccessoryUtilities_ActivityStateNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getActivityStateNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_AccessoryUtilities_ActivityStateNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getCapabilitiesRequestDescriptor() {
        return internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCapabilitiesRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getCapabilitiesResponseDescriptor() {
        return internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesResponse_descriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCapabilitiesResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getErrorNotificationDescriptor() {
        return internal_static_GDI_Proto_AccessoryUtilities_ErrorNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getErrorNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_AccessoryUtilities_ErrorNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getServiceDescriptor() {
        return internal_static_GDI_Proto_AccessoryUtilities_Service_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_AccessoryUtilities_Service_fieldAccessorTable;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        extensionRegistryLite.add(ActivityStateNotification.data);
        extensionRegistryLite.add(CapabilitiesRequest.featuresRequest);
        extensionRegistryLite.add(CapabilitiesResponse.featuresResponse);
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001bGDIAccessoryUtilities.proto\u0012\u001cGDI.Proto.AccessoryUtilities\u001a\rGDICore.proto\u001a\u0015GDIEventSharing.proto\"V\n\u0007Service\u0012K\n\u0012error_notification\u0018\u0001 \u0001(\u000b2/.GDI.Proto.AccessoryUtilities.ErrorNotification\"\u00c0\u0001\n\u0019ActivityStateNotification\u0012\u0015\n\rcurrent_sport\u0018\u0001 \u0001(\r\u0012\u0019\n\u0011current_sub_sport\u0018\u0002 \u0001(\r2q\n\u0004data\u0012).GDI.Proto.EventSharing.AlertNotification\u0018\u00f7\u0007 \u0001(\u000b27.GDI.Proto.AccessoryUtilities.ActivityStateNotification\"\u00d8\u0001\n\u0011ErrorNotification\u0012O\n\u000berror_level\u0018\u0001 \u0001(\u000e2:.GDI.Proto.AccessoryUtilities.ErrorNotification.ErrorLevel\u0012\u0017\n\u000fcomponent_index\u0018\u0002 \u0001(\r\u0012\u0012\n\nerror_code\u0018\u0003 \u0001(\r\u0012\u0012\n\nerror_data\u0018\u0004 \u0001(\r\"1\n\nErrorLevel\u0012\b\n\u0004INFO\u0010\0\u0012\u000b\n\u0007WARNING\u0010\u0001\u0012\f\n\bCRITICAL\u0010\u0002\"\u008e\u0001\n\u0013CapabilitiesRequest2w\n\u0010features_request\u0012*.GDI.Proto.Core.FeatureCapabilitiesRequest\u0018\u001b \u0001(\u000b21.GDI.Proto.AccessoryUtilities.CapabilitiesRequest\"5\n\u001eAccessoryUtilitiesCapabilities\u0012\u0013\n\u000bchannel_ids\u0018\u0001 \u0003(\r\"\u00fa\u0001\n\u0014CapabilitiesResponse\u0012f\n accessory_utilities_capabilities\u0018\u0001 \u0001(\u000b2<.GDI.Proto.AccessoryUtilities.AccessoryUtilitiesCapabilities2z\n\u0011features_response\u0012+.GDI.Proto.Core.FeatureCapabilitiesResponse\u0018\u001b \u0001(\u000b22.GDI.Proto.AccessoryUtilities.CapabilitiesResponseB5\n\u001acom.garmin.proto.generatedB\u0015GDIAccessoryUtilitiesH\u0003"},
            new Descriptors.FileDescriptor[]{GDICore.getDescriptor(), GDIEventSharingProto.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_AccessoryUtilities_Service_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_AccessoryUtilities_Service_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_AccessoryUtilities_ActivityStateNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_AccessoryUtilities_ActivityStateNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_AccessoryUtilities_ErrorNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_AccessoryUtilities_ErrorNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_AccessoryUtilities_AccessoryUtilitiesCapabilities_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_AccessoryUtilities_AccessoryUtilitiesCapabilities_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesResponse_fieldAccessorTable;

    static {
        internal_static_GDI_Proto_AccessoryUtilities_Service_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_AccessoryUtilities_Service_descriptor, new String[]{"ErrorNotification"});
        internal_static_GDI_Proto_AccessoryUtilities_ActivityStateNotification_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_AccessoryUtilities_ActivityStateNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_AccessoryUtilities_ActivityStateNotification_descriptor, new String[]{"CurrentSport", "CurrentSubSport"});
        internal_static_GDI_Proto_AccessoryUtilities_ErrorNotification_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_AccessoryUtilities_ErrorNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_AccessoryUtilities_ErrorNotification_descriptor, new String[]{"ErrorLevel", "ComponentIndex", "ErrorCode", "ErrorData"});
        internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesRequest_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_AccessoryUtilities_AccessoryUtilitiesCapabilities_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_AccessoryUtilities_AccessoryUtilitiesCapabilities_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_AccessoryUtilities_AccessoryUtilitiesCapabilities_descriptor, new String[]{"ChannelIds"});
        internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesResponse_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_AccessoryUtilities_CapabilitiesResponse_descriptor, new String[]{"AccessoryUtilitiesCapabilities"});
        GDICore.getDescriptor();
        GDIEventSharingProto.getDescriptor();
    }

    private GDIAccessoryUtilities() {
    }
}
