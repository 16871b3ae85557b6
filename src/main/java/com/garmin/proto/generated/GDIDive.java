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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDIDive {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_Dive_DiveReadinessResults_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dive_DiveReadinessResults_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_Dive_DiveService_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Dive_DiveService_fieldAccessorTable;

    public static final class DiveService extends GeneratedMessageV3 implements DiveServiceOrBuilder {
        private static final long serialVersionUID = 0;
        private static final DiveService DEFAULT_INSTANCE = new DiveService();

        @Deprecated
        public static final Parser<DiveService> PARSER = new AbstractParser<DiveService>() {
            @Override
            public DiveService parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = DiveService.newBuilder();
                try {
                    // lets the checked catch clauses below compile, mergeFrom declares no exceptions
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
                return newBuilder.buildPartial();
            }
        };
        private byte memoizedIsInitialized;

        public DiveService(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private DiveService(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DiveService)) {
                return super.equals(obj);
            }
            DiveService diveService = (DiveService) obj;
            return getUnknownFields().equals(diveService.getUnknownFields());
        }

        @Override
        public DiveService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<DiveService> getParserForType() {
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
            int hashCode = getUnknownFields().hashCode() + ((getDescriptor().hashCode() + 779) * 29);
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDive.getDiveServiceFieldAccessorTable().ensureFieldAccessorsInitialized(DiveService.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new DiveService();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getUnknownFields().writeTo(codedOutputStream);
        }

        private DiveService() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static DiveService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDive.getDiveServiceDescriptor();
        }

        public static Parser<DiveService> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DiveService diveService) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(diveService);
        }

        public static DiveService parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static DiveService parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static DiveService parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static DiveService parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static DiveService parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static DiveService parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static DiveService parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static DiveService parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DiveService parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static DiveService parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static DiveService parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static DiveService parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DiveServiceOrBuilder {
            public Builder(int unused) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int unused) {
                this(builderParent);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public DiveService build() {
                DiveService buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public DiveService buildPartial() {
                DiveService diveService = new DiveService(this);
                onBuilt();
                return diveService;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public DiveService getDefaultInstanceForType() {
                return DiveService.getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDive.getDiveServiceDescriptor();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDive.internal_static_GDI_Proto_Dive_DiveService_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDive.internal_static_GDI_Proto_Dive_DiveService_fieldAccessorTable.ensureFieldAccessorsInitialized(DiveService.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                try {
                    extensionRegistryLite.getClass();
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int readTag = codedInputStream.readTag();
                                if (readTag != 0 && super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                    continue;
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            onChanged();
                            throw e;
                        }
                    }
                    onChanged();
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof DiveService) {
                    return mergeFrom((DiveService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(DiveService diveService) {
                if (diveService == DiveService.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(diveService.getUnknownFields());
                onChanged();
                return this;
            }

            // Throws a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface DiveServiceOrBuilder extends MessageOrBuilder {
    }

    public interface DiveReadinessChangedNotificationOrBuilder extends MessageOrBuilder {
        DiveReadinessResults getDiveReadinessResults();

        DiveReadinessResultsOrBuilder getDiveReadinessResultsOrBuilder();

        boolean hasDiveReadinessResults();
    }

    public static final class DiveReadinessChangedNotification extends GeneratedMessageV3 implements DiveReadinessChangedNotificationOrBuilder {
        public static final int DIVE_READINESS_CHANGED_FIELD_NUMBER = 1010;
        public static final int DIVE_READINESS_RESULTS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final DiveReadinessChangedNotification DEFAULT_INSTANCE = new DiveReadinessChangedNotification();

        @Deprecated
        public static final Parser<DiveReadinessChangedNotification> PARSER = new AbstractParser<DiveReadinessChangedNotification>() {
            @Override
            public DiveReadinessChangedNotification parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = DiveReadinessChangedNotification.newBuilder();
                try {
                    // lets the checked catch clauses below compile, mergeFrom declares no exceptions
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
                return newBuilder.buildPartial();
            }
        };
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, DiveReadinessChangedNotification> diveReadinessChanged = GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, DiveReadinessChangedNotification.class, getDefaultInstance());
        private int bitField0_;
        private DiveReadinessResults diveReadinessResults_;
        private byte memoizedIsInitialized;

        public DiveReadinessChangedNotification(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private DiveReadinessChangedNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static int getBitField0(DiveReadinessChangedNotification notification) {
            return notification.bitField0_;
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessage.alwaysUseFieldBuilders;
        }

        public static void setBitField0(DiveReadinessChangedNotification notification, int bitField0) {
            notification.bitField0_ = bitField0;
        }

        public static void setDiveReadinessResults(DiveReadinessChangedNotification notification, DiveReadinessResults diveReadinessResults) {
            notification.diveReadinessResults_ = diveReadinessResults;
        }

        public static DiveReadinessChangedNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDive.getDiveReadinessChangedNotificationDescriptor();
        }

        public static Parser<DiveReadinessChangedNotification> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DiveReadinessChangedNotification)) {
                return super.equals(obj);
            }
            DiveReadinessChangedNotification diveReadinessChangedNotification = (DiveReadinessChangedNotification) obj;
            if (hasDiveReadinessResults() != diveReadinessChangedNotification.hasDiveReadinessResults()) {
                return false;
            }
            return (!hasDiveReadinessResults() || getDiveReadinessResults().equals(diveReadinessChangedNotification.getDiveReadinessResults())) && getUnknownFields().equals(diveReadinessChangedNotification.getUnknownFields());
        }

        @Override
        public DiveReadinessResults getDiveReadinessResults() {
            DiveReadinessResults diveReadinessResults = this.diveReadinessResults_;
            return diveReadinessResults == null ? DiveReadinessResults.getDefaultInstance() : diveReadinessResults;
        }

        @Override
        public DiveReadinessResultsOrBuilder getDiveReadinessResultsOrBuilder() {
            DiveReadinessResults diveReadinessResults = this.diveReadinessResults_;
            return diveReadinessResults == null ? DiveReadinessResults.getDefaultInstance() : diveReadinessResults;
        }

        @Override
        public DiveReadinessChangedNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<DiveReadinessChangedNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getDiveReadinessResults()) : 0;
            int serializedSize = getUnknownFields().getSerializedSize() + computeMessageSize;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean hasDiveReadinessResults() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasDiveReadinessResults()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getDiveReadinessResults().hashCode();
            }
            int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDive.getDiveReadinessChangedNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(DiveReadinessChangedNotification.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new DiveReadinessChangedNotification();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getDiveReadinessResults());
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private DiveReadinessChangedNotification() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DiveReadinessChangedNotification diveReadinessChangedNotification) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(diveReadinessChangedNotification);
        }

        public static DiveReadinessChangedNotification parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static DiveReadinessChangedNotification parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static DiveReadinessChangedNotification parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static DiveReadinessChangedNotification parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static DiveReadinessChangedNotification parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static DiveReadinessChangedNotification parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static DiveReadinessChangedNotification parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static DiveReadinessChangedNotification parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DiveReadinessChangedNotification parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static DiveReadinessChangedNotification parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static DiveReadinessChangedNotification parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static DiveReadinessChangedNotification parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DiveReadinessChangedNotificationOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> diveReadinessResultsBuilder_;
            private DiveReadinessResults diveReadinessResults_;

            public Builder(int unused) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int unused) {
                this(builderParent);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public DiveReadinessChangedNotification build() {
                DiveReadinessChangedNotification buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public DiveReadinessChangedNotification buildPartial() {
                DiveReadinessChangedNotification diveReadinessChangedNotification = new DiveReadinessChangedNotification(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(diveReadinessChangedNotification);
                }
                onBuilt();
                return diveReadinessChangedNotification;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public Builder clearDiveReadinessResults() {
                this.bitField0_ &= -2;
                this.diveReadinessResults_ = null;
                SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.diveReadinessResultsBuilder_ = null;
                }
                onChanged();
                return this;
            }

            @Override
            public DiveReadinessChangedNotification getDefaultInstanceForType() {
                return DiveReadinessChangedNotification.getDefaultInstance();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDive.getDiveReadinessChangedNotificationDescriptor();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDive.internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_descriptor;
            }

            @Override
            public DiveReadinessResults getDiveReadinessResults() {
                SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    DiveReadinessResults diveReadinessResults = this.diveReadinessResults_;
                    return diveReadinessResults == null ? DiveReadinessResults.getDefaultInstance() : diveReadinessResults;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public DiveReadinessResults.Builder getDiveReadinessResultsBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getDiveReadinessResultsFieldBuilder().getBuilder();
            }

            @Override
            public DiveReadinessResultsOrBuilder getDiveReadinessResultsOrBuilder() {
                SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                DiveReadinessResults diveReadinessResults = this.diveReadinessResults_;
                return diveReadinessResults == null ? DiveReadinessResults.getDefaultInstance() : diveReadinessResults;
            }

            @Override
            public boolean hasDiveReadinessResults() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDive.internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(DiveReadinessChangedNotification.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                try {
                    extensionRegistryLite.getClass();
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int readTag = codedInputStream.readTag();
                                if (readTag != 0) {
                                    if (readTag == 10) {
                                        codedInputStream.readMessage(getDiveReadinessResultsFieldBuilder().getBuilder(), extensionRegistryLite);
                                        this.bitField0_ |= 1;
                                        continue;
                                    }
                                    if (super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            onChanged();
                            throw e;
                        }
                    }
                    onChanged();
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public Builder setDiveReadinessResults(DiveReadinessResults diveReadinessResults) {
                SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    diveReadinessResults.getClass();
                    this.diveReadinessResults_ = diveReadinessResults;
                } else {
                    singleFieldBuilderV3.setMessage(diveReadinessResults);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setDiveReadinessResults(DiveReadinessResults.Builder builder) {
                SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.diveReadinessResults_ = builder.build();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof DiveReadinessChangedNotification) {
                    return mergeFrom((DiveReadinessChangedNotification) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (DiveReadinessChangedNotification.useFieldBuilders()) {
                    getDiveReadinessResultsFieldBuilder();
                }
            }

            private SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> getDiveReadinessResultsFieldBuilder() {
                if (this.diveReadinessResultsBuilder_ == null) {
                    this.diveReadinessResultsBuilder_ = new SingleFieldBuilderV3<>(getDiveReadinessResults(), getParentForChildren(), isClean());
                    this.diveReadinessResults_ = null;
                }
                return this.diveReadinessResultsBuilder_;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.diveReadinessResults_ = null;
                SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.diveReadinessResultsBuilder_ = null;
                }
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            private void buildPartial0(DiveReadinessChangedNotification diveReadinessChangedNotification) {
                int i = 0;
                if ((this.bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                    DiveReadinessChangedNotification.setDiveReadinessResults(diveReadinessChangedNotification, singleFieldBuilderV3 == null ? this.diveReadinessResults_ : singleFieldBuilderV3.build());
                    i = 1;
                }
                DiveReadinessChangedNotification.setBitField0(diveReadinessChangedNotification, DiveReadinessChangedNotification.getBitField0(diveReadinessChangedNotification) | i);
            }

            public Builder mergeFrom(DiveReadinessChangedNotification diveReadinessChangedNotification) {
                if (diveReadinessChangedNotification == DiveReadinessChangedNotification.getDefaultInstance()) {
                    return this;
                }
                if (diveReadinessChangedNotification.hasDiveReadinessResults()) {
                    mergeDiveReadinessResults(diveReadinessChangedNotification.getDiveReadinessResults());
                }
                mergeUnknownFields(diveReadinessChangedNotification.getUnknownFields());
                onChanged();
                return this;
            }

            public Builder mergeDiveReadinessResults(DiveReadinessResults diveReadinessResults) {
                SingleFieldBuilderV3<DiveReadinessResults, DiveReadinessResults.Builder, DiveReadinessResultsOrBuilder> singleFieldBuilderV3 = this.diveReadinessResultsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    DiveReadinessResults diveReadinessResults2;
                    if ((this.bitField0_ & 1) == 0 || (diveReadinessResults2 = this.diveReadinessResults_) == null || diveReadinessResults2 == DiveReadinessResults.getDefaultInstance()) {
                        this.diveReadinessResults_ = diveReadinessResults;
                    } else {
                        getDiveReadinessResultsBuilder().mergeFrom(diveReadinessResults);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(diveReadinessResults);
                }
                if (this.diveReadinessResults_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            // Throws a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface DiveReadinessResultsOrBuilder extends MessageOrBuilder {
        int getBodyBattery();

        int getClassification();

        boolean getClassificationBlocked();

        int getClassificationFactorBodyBattery();

        int getClassificationFactorDiveHistory();

        int getClassificationFactorJetlag();

        int getClassificationFactorRecentDive();

        int getClassificationFactorRecoveryTime();

        int getClassificationFactorSleep();

        int getClassificationFactorSleepHistory();

        int getClassificationFactorTraining();

        int getCns();

        boolean getDcsWarning();

        int getFeedbackPhrase();

        int getJetlagSeverity();

        int getLastDiveTimestampUtc();

        boolean getNoRecentDiveHistory();

        boolean getNoSleepData();

        int getOtus();

        boolean getRecentGaugeDive();

        int getRecoveryTimeMin();

        boolean getResidualTissueLoad();

        int getScore();

        int getSleepHistoryQuality();

        int getSleepQuality();

        int getSleepScore();

        int getTimestampUtc();

        int getTrainingStatus();

        boolean hasBodyBattery();

        boolean hasClassification();

        boolean hasClassificationBlocked();

        boolean hasClassificationFactorBodyBattery();

        boolean hasClassificationFactorDiveHistory();

        boolean hasClassificationFactorJetlag();

        boolean hasClassificationFactorRecentDive();

        boolean hasClassificationFactorRecoveryTime();

        boolean hasClassificationFactorSleep();

        boolean hasClassificationFactorSleepHistory();

        boolean hasClassificationFactorTraining();

        boolean hasCns();

        boolean hasDcsWarning();

        boolean hasFeedbackPhrase();

        boolean hasJetlagSeverity();

        boolean hasLastDiveTimestampUtc();

        boolean hasNoRecentDiveHistory();

        boolean hasNoSleepData();

        boolean hasOtus();

        boolean hasRecentGaugeDive();

        boolean hasRecoveryTimeMin();

        boolean hasResidualTissueLoad();

        boolean hasScore();

        boolean hasSleepHistoryQuality();

        boolean hasSleepQuality();

        boolean hasSleepScore();

        boolean hasTimestampUtc();

        boolean hasTrainingStatus();
    }

    public static final class DiveReadinessResults extends GeneratedMessageV3 implements DiveReadinessResultsOrBuilder {
        public static final int BODY_BATTERY_FIELD_NUMBER = 104;
        public static final int CLASSIFICATION_BLOCKED_FIELD_NUMBER = 15;
        public static final int CLASSIFICATION_FACTOR_BODY_BATTERY_FIELD_NUMBER = 7;
        public static final int CLASSIFICATION_FACTOR_DIVE_HISTORY_FIELD_NUMBER = 10;
        public static final int CLASSIFICATION_FACTOR_JETLAG_FIELD_NUMBER = 11;
        public static final int CLASSIFICATION_FACTOR_RECENT_DIVE_FIELD_NUMBER = 18;
        public static final int CLASSIFICATION_FACTOR_RECOVERY_TIME_FIELD_NUMBER = 9;
        public static final int CLASSIFICATION_FACTOR_SLEEP_FIELD_NUMBER = 5;
        public static final int CLASSIFICATION_FACTOR_SLEEP_HISTORY_FIELD_NUMBER = 6;
        public static final int CLASSIFICATION_FACTOR_TRAINING_FIELD_NUMBER = 8;
        public static final int CLASSIFICATION_FIELD_NUMBER = 4;
        public static final int CNS_FIELD_NUMBER = 108;
        public static final int DCS_WARNING_FIELD_NUMBER = 12;
        public static final int FEEDBACK_PHRASE_FIELD_NUMBER = 3;
        public static final int JETLAG_SEVERITY_FIELD_NUMBER = 107;
        public static final int LAST_DIVE_TIMESTAMP_UTC_FIELD_NUMBER = 110;
        public static final int NO_RECENT_DIVE_HISTORY_FIELD_NUMBER = 14;
        public static final int NO_SLEEP_DATA_FIELD_NUMBER = 13;
        public static final int OTUS_FIELD_NUMBER = 109;
        public static final int RECENT_GAUGE_DIVE_FIELD_NUMBER = 17;
        public static final int RECOVERY_TIME_MIN_FIELD_NUMBER = 106;
        public static final int RESIDUAL_TISSUE_LOAD_FIELD_NUMBER = 16;
        public static final int SCORE_FIELD_NUMBER = 2;
        public static final int SLEEP_HISTORY_QUALITY_FIELD_NUMBER = 103;
        public static final int SLEEP_QUALITY_FIELD_NUMBER = 102;
        public static final int SLEEP_SCORE_FIELD_NUMBER = 101;
        public static final int TIMESTAMP_UTC_FIELD_NUMBER = 1;
        public static final int TRAINING_STATUS_FIELD_NUMBER = 105;
        private static final long serialVersionUID = 0;
        private static final DiveReadinessResults DEFAULT_INSTANCE = new DiveReadinessResults();

        @Deprecated
        public static final Parser<DiveReadinessResults> PARSER = new AbstractParser<DiveReadinessResults>() {
            @Override
            public DiveReadinessResults parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder newBuilder = DiveReadinessResults.newBuilder();
                try {
                    // lets the checked catch clauses below compile, mergeFrom declares no exceptions
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(newBuilder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
                }
                return newBuilder.buildPartial();
            }
        };
        private int bitField0_;
        private int bodyBattery_;
        private boolean classificationBlocked_;
        private int classificationFactorBodyBattery_;
        private int classificationFactorDiveHistory_;
        private int classificationFactorJetlag_;
        private int classificationFactorRecentDive_;
        private int classificationFactorRecoveryTime_;
        private int classificationFactorSleepHistory_;
        private int classificationFactorSleep_;
        private int classificationFactorTraining_;
        private int classification_;
        private int cns_;
        private boolean dcsWarning_;
        private int feedbackPhrase_;
        private int jetlagSeverity_;
        private int lastDiveTimestampUtc_;
        private byte memoizedIsInitialized;
        private boolean noRecentDiveHistory_;
        private boolean noSleepData_;
        private int otus_;
        private boolean recentGaugeDive_;
        private int recoveryTimeMin_;
        private boolean residualTissueLoad_;
        private int score_;
        private int sleepHistoryQuality_;
        private int sleepQuality_;
        private int sleepScore_;
        private int timestampUtc_;
        private int trainingStatus_;

        public DiveReadinessResults(Builder builder) {
            this((GeneratedMessageV3.Builder<?>) builder);
        }

        private DiveReadinessResults(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.timestampUtc_ = -1;
            this.score_ = 255;
            this.feedbackPhrase_ = 0;
            this.classification_ = 0;
            this.classificationFactorSleep_ = 0;
            this.classificationFactorSleepHistory_ = 0;
            this.classificationFactorBodyBattery_ = 0;
            this.classificationFactorTraining_ = 0;
            this.classificationFactorRecoveryTime_ = 0;
            this.classificationFactorDiveHistory_ = 0;
            this.classificationFactorJetlag_ = 0;
            this.dcsWarning_ = false;
            this.noSleepData_ = true;
            this.noRecentDiveHistory_ = true;
            this.classificationBlocked_ = false;
            this.residualTissueLoad_ = false;
            this.recentGaugeDive_ = false;
            this.classificationFactorRecentDive_ = 0;
            this.sleepScore_ = 255;
            this.sleepQuality_ = 0;
            this.sleepHistoryQuality_ = 0;
            this.bodyBattery_ = 255;
            this.trainingStatus_ = 0;
            this.recoveryTimeMin_ = 0;
            this.jetlagSeverity_ = 0;
            this.cns_ = 0;
            this.otus_ = 0;
            this.lastDiveTimestampUtc_ = -1;
            this.memoizedIsInitialized = (byte) -1;
        }

        public static void setRecentGaugeDive(DiveReadinessResults results, boolean value) {
            results.recentGaugeDive_ = value;
        }

        public static void setRecoveryTimeMin(DiveReadinessResults results, int value) {
            results.recoveryTimeMin_ = value;
        }

        public static void setResidualTissueLoad(DiveReadinessResults results, boolean value) {
            results.residualTissueLoad_ = value;
        }

        public static void setScore(DiveReadinessResults results, int value) {
            results.score_ = value;
        }

        public static void setSleepHistoryQuality(DiveReadinessResults results, int value) {
            results.sleepHistoryQuality_ = value;
        }

        public static void setSleepQuality(DiveReadinessResults results, int value) {
            results.sleepQuality_ = value;
        }

        public static void setSleepScore(DiveReadinessResults results, int value) {
            results.sleepScore_ = value;
        }

        public static void setTimestampUtc(DiveReadinessResults results, int value) {
            results.timestampUtc_ = value;
        }

        public static void setTrainingStatus(DiveReadinessResults results, int value) {
            results.trainingStatus_ = value;
        }

        public static int getBitField0(DiveReadinessResults results) {
            return results.bitField0_;
        }

        public static void setBitField0(DiveReadinessResults results, int value) {
            results.bitField0_ = value;
        }

        public static void setBodyBattery(DiveReadinessResults results, int value) {
            results.bodyBattery_ = value;
        }

        public static void setClassificationBlocked(DiveReadinessResults results, boolean value) {
            results.classificationBlocked_ = value;
        }

        public static void setClassificationFactorBodyBattery(DiveReadinessResults results, int value) {
            results.classificationFactorBodyBattery_ = value;
        }

        public static void setClassificationFactorDiveHistory(DiveReadinessResults results, int value) {
            results.classificationFactorDiveHistory_ = value;
        }

        public static void setClassificationFactorJetlag(DiveReadinessResults results, int value) {
            results.classificationFactorJetlag_ = value;
        }

        public static void setClassificationFactorRecentDive(DiveReadinessResults results, int value) {
            results.classificationFactorRecentDive_ = value;
        }

        public static void setClassificationFactorRecoveryTime(DiveReadinessResults results, int value) {
            results.classificationFactorRecoveryTime_ = value;
        }

        public static void setClassificationFactorSleepHistory(DiveReadinessResults results, int value) {
            results.classificationFactorSleepHistory_ = value;
        }

        public static void setClassificationFactorSleep(DiveReadinessResults results, int value) {
            results.classificationFactorSleep_ = value;
        }

        public static void setClassificationFactorTraining(DiveReadinessResults results, int value) {
            results.classificationFactorTraining_ = value;
        }

        public static void setClassification(DiveReadinessResults results, int value) {
            results.classification_ = value;
        }

        public static void setCns(DiveReadinessResults results, int value) {
            results.cns_ = value;
        }

        public static void setDcsWarning(DiveReadinessResults results, boolean value) {
            results.dcsWarning_ = value;
        }

        public static void setFeedbackPhrase(DiveReadinessResults results, int value) {
            results.feedbackPhrase_ = value;
        }

        public static void setJetlagSeverity(DiveReadinessResults results, int value) {
            results.jetlagSeverity_ = value;
        }

        public static void setLastDiveTimestampUtc(DiveReadinessResults results, int value) {
            results.lastDiveTimestampUtc_ = value;
        }

        public static void setNoRecentDiveHistory(DiveReadinessResults results, boolean value) {
            results.noRecentDiveHistory_ = value;
        }

        public static void setNoSleepData(DiveReadinessResults results, boolean value) {
            results.noSleepData_ = value;
        }

        public static void setOtus(DiveReadinessResults results, int value) {
            results.otus_ = value;
        }

        public static DiveReadinessResults getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIDive.getDiveReadinessResultsDescriptor();
        }

        public static Parser<DiveReadinessResults> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DiveReadinessResults)) {
                return super.equals(obj);
            }
            DiveReadinessResults diveReadinessResults = (DiveReadinessResults) obj;
            if (hasTimestampUtc() != diveReadinessResults.hasTimestampUtc()) {
                return false;
            }
            if ((hasTimestampUtc() && getTimestampUtc() != diveReadinessResults.getTimestampUtc()) || hasScore() != diveReadinessResults.hasScore()) {
                return false;
            }
            if ((hasScore() && getScore() != diveReadinessResults.getScore()) || hasFeedbackPhrase() != diveReadinessResults.hasFeedbackPhrase()) {
                return false;
            }
            if ((hasFeedbackPhrase() && getFeedbackPhrase() != diveReadinessResults.getFeedbackPhrase()) || hasClassification() != diveReadinessResults.hasClassification()) {
                return false;
            }
            if ((hasClassification() && getClassification() != diveReadinessResults.getClassification()) || hasClassificationFactorSleep() != diveReadinessResults.hasClassificationFactorSleep()) {
                return false;
            }
            if ((hasClassificationFactorSleep() && getClassificationFactorSleep() != diveReadinessResults.getClassificationFactorSleep()) || hasClassificationFactorSleepHistory() != diveReadinessResults.hasClassificationFactorSleepHistory()) {
                return false;
            }
            if ((hasClassificationFactorSleepHistory() && getClassificationFactorSleepHistory() != diveReadinessResults.getClassificationFactorSleepHistory()) || hasClassificationFactorBodyBattery() != diveReadinessResults.hasClassificationFactorBodyBattery()) {
                return false;
            }
            if ((hasClassificationFactorBodyBattery() && getClassificationFactorBodyBattery() != diveReadinessResults.getClassificationFactorBodyBattery()) || hasClassificationFactorTraining() != diveReadinessResults.hasClassificationFactorTraining()) {
                return false;
            }
            if ((hasClassificationFactorTraining() && getClassificationFactorTraining() != diveReadinessResults.getClassificationFactorTraining()) || hasClassificationFactorRecoveryTime() != diveReadinessResults.hasClassificationFactorRecoveryTime()) {
                return false;
            }
            if ((hasClassificationFactorRecoveryTime() && getClassificationFactorRecoveryTime() != diveReadinessResults.getClassificationFactorRecoveryTime()) || hasClassificationFactorDiveHistory() != diveReadinessResults.hasClassificationFactorDiveHistory()) {
                return false;
            }
            if ((hasClassificationFactorDiveHistory() && getClassificationFactorDiveHistory() != diveReadinessResults.getClassificationFactorDiveHistory()) || hasClassificationFactorJetlag() != diveReadinessResults.hasClassificationFactorJetlag()) {
                return false;
            }
            if ((hasClassificationFactorJetlag() && getClassificationFactorJetlag() != diveReadinessResults.getClassificationFactorJetlag()) || hasDcsWarning() != diveReadinessResults.hasDcsWarning()) {
                return false;
            }
            if ((hasDcsWarning() && getDcsWarning() != diveReadinessResults.getDcsWarning()) || hasNoSleepData() != diveReadinessResults.hasNoSleepData()) {
                return false;
            }
            if ((hasNoSleepData() && getNoSleepData() != diveReadinessResults.getNoSleepData()) || hasNoRecentDiveHistory() != diveReadinessResults.hasNoRecentDiveHistory()) {
                return false;
            }
            if ((hasNoRecentDiveHistory() && getNoRecentDiveHistory() != diveReadinessResults.getNoRecentDiveHistory()) || hasClassificationBlocked() != diveReadinessResults.hasClassificationBlocked()) {
                return false;
            }
            if ((hasClassificationBlocked() && getClassificationBlocked() != diveReadinessResults.getClassificationBlocked()) || hasResidualTissueLoad() != diveReadinessResults.hasResidualTissueLoad()) {
                return false;
            }
            if ((hasResidualTissueLoad() && getResidualTissueLoad() != diveReadinessResults.getResidualTissueLoad()) || hasRecentGaugeDive() != diveReadinessResults.hasRecentGaugeDive()) {
                return false;
            }
            if ((hasRecentGaugeDive() && getRecentGaugeDive() != diveReadinessResults.getRecentGaugeDive()) || hasClassificationFactorRecentDive() != diveReadinessResults.hasClassificationFactorRecentDive()) {
                return false;
            }
            if ((hasClassificationFactorRecentDive() && getClassificationFactorRecentDive() != diveReadinessResults.getClassificationFactorRecentDive()) || hasSleepScore() != diveReadinessResults.hasSleepScore()) {
                return false;
            }
            if ((hasSleepScore() && getSleepScore() != diveReadinessResults.getSleepScore()) || hasSleepQuality() != diveReadinessResults.hasSleepQuality()) {
                return false;
            }
            if ((hasSleepQuality() && getSleepQuality() != diveReadinessResults.getSleepQuality()) || hasSleepHistoryQuality() != diveReadinessResults.hasSleepHistoryQuality()) {
                return false;
            }
            if ((hasSleepHistoryQuality() && getSleepHistoryQuality() != diveReadinessResults.getSleepHistoryQuality()) || hasBodyBattery() != diveReadinessResults.hasBodyBattery()) {
                return false;
            }
            if ((hasBodyBattery() && getBodyBattery() != diveReadinessResults.getBodyBattery()) || hasTrainingStatus() != diveReadinessResults.hasTrainingStatus()) {
                return false;
            }
            if ((hasTrainingStatus() && getTrainingStatus() != diveReadinessResults.getTrainingStatus()) || hasRecoveryTimeMin() != diveReadinessResults.hasRecoveryTimeMin()) {
                return false;
            }
            if ((hasRecoveryTimeMin() && getRecoveryTimeMin() != diveReadinessResults.getRecoveryTimeMin()) || hasJetlagSeverity() != diveReadinessResults.hasJetlagSeverity()) {
                return false;
            }
            if ((hasJetlagSeverity() && getJetlagSeverity() != diveReadinessResults.getJetlagSeverity()) || hasCns() != diveReadinessResults.hasCns()) {
                return false;
            }
            if ((hasCns() && getCns() != diveReadinessResults.getCns()) || hasOtus() != diveReadinessResults.hasOtus()) {
                return false;
            }
            if ((!hasOtus() || getOtus() == diveReadinessResults.getOtus()) && hasLastDiveTimestampUtc() == diveReadinessResults.hasLastDiveTimestampUtc()) {
                return (!hasLastDiveTimestampUtc() || getLastDiveTimestampUtc() == diveReadinessResults.getLastDiveTimestampUtc()) && getUnknownFields().equals(diveReadinessResults.getUnknownFields());
            }
            return false;
        }

        @Override
        public int getBodyBattery() {
            return this.bodyBattery_;
        }

        @Override
        public int getClassification() {
            return this.classification_;
        }

        @Override
        public boolean getClassificationBlocked() {
            return this.classificationBlocked_;
        }

        @Override
        public int getClassificationFactorBodyBattery() {
            return this.classificationFactorBodyBattery_;
        }

        @Override
        public int getClassificationFactorDiveHistory() {
            return this.classificationFactorDiveHistory_;
        }

        @Override
        public int getClassificationFactorJetlag() {
            return this.classificationFactorJetlag_;
        }

        @Override
        public int getClassificationFactorRecentDive() {
            return this.classificationFactorRecentDive_;
        }

        @Override
        public int getClassificationFactorRecoveryTime() {
            return this.classificationFactorRecoveryTime_;
        }

        @Override
        public int getClassificationFactorSleep() {
            return this.classificationFactorSleep_;
        }

        @Override
        public int getClassificationFactorSleepHistory() {
            return this.classificationFactorSleepHistory_;
        }

        @Override
        public int getClassificationFactorTraining() {
            return this.classificationFactorTraining_;
        }

        @Override
        public int getCns() {
            return this.cns_;
        }

        @Override
        public boolean getDcsWarning() {
            return this.dcsWarning_;
        }

        @Override
        public int getFeedbackPhrase() {
            return this.feedbackPhrase_;
        }

        @Override
        public int getJetlagSeverity() {
            return this.jetlagSeverity_;
        }

        @Override
        public int getLastDiveTimestampUtc() {
            return this.lastDiveTimestampUtc_;
        }

        @Override
        public boolean getNoRecentDiveHistory() {
            return this.noRecentDiveHistory_;
        }

        @Override
        public boolean getNoSleepData() {
            return this.noSleepData_;
        }

        @Override
        public int getOtus() {
            return this.otus_;
        }

        @Override
        public Parser<DiveReadinessResults> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean getRecentGaugeDive() {
            return this.recentGaugeDive_;
        }

        @Override
        public int getRecoveryTimeMin() {
            return this.recoveryTimeMin_;
        }

        @Override
        public boolean getResidualTissueLoad() {
            return this.residualTissueLoad_;
        }

        @Override
        public int getScore() {
            return this.score_;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeFixed32Size(1, this.timestampUtc_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.score_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.feedbackPhrase_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.classification_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeUInt32Size(5, this.classificationFactorSleep_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += CodedOutputStream.computeUInt32Size(6, this.classificationFactorSleepHistory_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeUInt32Size(7, this.classificationFactorBodyBattery_);
            }
            if ((this.bitField0_ & 128) != 0) {
                size += CodedOutputStream.computeUInt32Size(8, this.classificationFactorTraining_);
            }
            if ((this.bitField0_ & 256) != 0) {
                size += CodedOutputStream.computeUInt32Size(9, this.classificationFactorRecoveryTime_);
            }
            if ((this.bitField0_ & 512) != 0) {
                size += CodedOutputStream.computeUInt32Size(10, this.classificationFactorDiveHistory_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                size += CodedOutputStream.computeUInt32Size(11, this.classificationFactorJetlag_);
            }
            if ((this.bitField0_ & 2048) != 0) {
                size += CodedOutputStream.computeBoolSize(12, this.dcsWarning_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                size += CodedOutputStream.computeBoolSize(13, this.noSleepData_);
            }
            if ((this.bitField0_ & 8192) != 0) {
                size += CodedOutputStream.computeBoolSize(14, this.noRecentDiveHistory_);
            }
            if ((this.bitField0_ & 16384) != 0) {
                size += CodedOutputStream.computeBoolSize(15, this.classificationBlocked_);
            }
            if ((this.bitField0_ & 32768) != 0) {
                size += CodedOutputStream.computeBoolSize(16, this.residualTissueLoad_);
            }
            if ((this.bitField0_ & 65536) != 0) {
                size += CodedOutputStream.computeBoolSize(17, this.recentGaugeDive_);
            }
            if ((this.bitField0_ & 131072) != 0) {
                size += CodedOutputStream.computeUInt32Size(18, this.classificationFactorRecentDive_);
            }
            if ((this.bitField0_ & 262144) != 0) {
                size += CodedOutputStream.computeUInt32Size(101, this.sleepScore_);
            }
            if ((this.bitField0_ & 524288) != 0) {
                size += CodedOutputStream.computeUInt32Size(102, this.sleepQuality_);
            }
            if ((this.bitField0_ & 1048576) != 0) {
                size += CodedOutputStream.computeUInt32Size(103, this.sleepHistoryQuality_);
            }
            if ((this.bitField0_ & 2097152) != 0) {
                size += CodedOutputStream.computeUInt32Size(104, this.bodyBattery_);
            }
            if ((this.bitField0_ & 4194304) != 0) {
                size += CodedOutputStream.computeUInt32Size(105, this.trainingStatus_);
            }
            if ((this.bitField0_ & 8388608) != 0) {
                size += CodedOutputStream.computeUInt32Size(106, this.recoveryTimeMin_);
            }
            if ((this.bitField0_ & 16777216) != 0) {
                size += CodedOutputStream.computeUInt32Size(107, this.jetlagSeverity_);
            }
            if ((this.bitField0_ & 33554432) != 0) {
                size += CodedOutputStream.computeUInt32Size(108, this.cns_);
            }
            if ((this.bitField0_ & 67108864) != 0) {
                size += CodedOutputStream.computeUInt32Size(109, this.otus_);
            }
            if ((this.bitField0_ & 134217728) != 0) {
                size += CodedOutputStream.computeUInt32Size(110, this.lastDiveTimestampUtc_);
            }
            int serializedSize = getUnknownFields().getSerializedSize() + size;
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public int getSleepHistoryQuality() {
            return this.sleepHistoryQuality_;
        }

        @Override
        public int getSleepQuality() {
            return this.sleepQuality_;
        }

        @Override
        public int getSleepScore() {
            return this.sleepScore_;
        }

        @Override
        public int getTimestampUtc() {
            return this.timestampUtc_;
        }

        @Override
        public int getTrainingStatus() {
            return this.trainingStatus_;
        }

        @Override
        public boolean hasBodyBattery() {
            return (this.bitField0_ & 2097152) != 0;
        }

        @Override
        public boolean hasClassification() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasClassificationBlocked() {
            return (this.bitField0_ & 16384) != 0;
        }

        @Override
        public boolean hasClassificationFactorBodyBattery() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public boolean hasClassificationFactorDiveHistory() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public boolean hasClassificationFactorJetlag() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override
        public boolean hasClassificationFactorRecentDive() {
            return (this.bitField0_ & 131072) != 0;
        }

        @Override
        public boolean hasClassificationFactorRecoveryTime() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public boolean hasClassificationFactorSleep() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasClassificationFactorSleepHistory() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public boolean hasClassificationFactorTraining() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public boolean hasCns() {
            return (this.bitField0_ & 33554432) != 0;
        }

        @Override
        public boolean hasDcsWarning() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override
        public boolean hasFeedbackPhrase() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasJetlagSeverity() {
            return (this.bitField0_ & 16777216) != 0;
        }

        @Override
        public boolean hasLastDiveTimestampUtc() {
            return (this.bitField0_ & 134217728) != 0;
        }

        @Override
        public boolean hasNoRecentDiveHistory() {
            return (this.bitField0_ & 8192) != 0;
        }

        @Override
        public boolean hasNoSleepData() {
            return (this.bitField0_ & 4096) != 0;
        }

        @Override
        public boolean hasOtus() {
            return (this.bitField0_ & 67108864) != 0;
        }

        @Override
        public boolean hasRecentGaugeDive() {
            return (this.bitField0_ & 65536) != 0;
        }

        @Override
        public boolean hasRecoveryTimeMin() {
            return (this.bitField0_ & 8388608) != 0;
        }

        @Override
        public boolean hasResidualTissueLoad() {
            return (this.bitField0_ & 32768) != 0;
        }

        @Override
        public boolean hasScore() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasSleepHistoryQuality() {
            return (this.bitField0_ & 1048576) != 0;
        }

        @Override
        public boolean hasSleepQuality() {
            return (this.bitField0_ & 524288) != 0;
        }

        @Override
        public boolean hasSleepScore() {
            return (this.bitField0_ & 262144) != 0;
        }

        @Override
        public boolean hasTimestampUtc() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasTrainingStatus() {
            return (this.bitField0_ & 4194304) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasTimestampUtc()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getTimestampUtc();
            }
            if (hasScore()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getScore();
            }
            if (hasFeedbackPhrase()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getFeedbackPhrase();
            }
            if (hasClassification()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getClassification();
            }
            if (hasClassificationFactorSleep()) {
                hashCode = (((hashCode * 37) + 5) * 53) + getClassificationFactorSleep();
            }
            if (hasClassificationFactorSleepHistory()) {
                hashCode = (((hashCode * 37) + 6) * 53) + getClassificationFactorSleepHistory();
            }
            if (hasClassificationFactorBodyBattery()) {
                hashCode = (((hashCode * 37) + 7) * 53) + getClassificationFactorBodyBattery();
            }
            if (hasClassificationFactorTraining()) {
                hashCode = (((hashCode * 37) + 8) * 53) + getClassificationFactorTraining();
            }
            if (hasClassificationFactorRecoveryTime()) {
                hashCode = (((hashCode * 37) + 9) * 53) + getClassificationFactorRecoveryTime();
            }
            if (hasClassificationFactorDiveHistory()) {
                hashCode = (((hashCode * 37) + 10) * 53) + getClassificationFactorDiveHistory();
            }
            if (hasClassificationFactorJetlag()) {
                hashCode = (((hashCode * 37) + 11) * 53) + getClassificationFactorJetlag();
            }
            if (hasDcsWarning()) {
                hashCode = (((hashCode * 37) + 12) * 53) + Internal.hashBoolean(getDcsWarning());
            }
            if (hasNoSleepData()) {
                hashCode = (((hashCode * 37) + 13) * 53) + Internal.hashBoolean(getNoSleepData());
            }
            if (hasNoRecentDiveHistory()) {
                hashCode = (((hashCode * 37) + 14) * 53) + Internal.hashBoolean(getNoRecentDiveHistory());
            }
            if (hasClassificationBlocked()) {
                hashCode = (((hashCode * 37) + 15) * 53) + Internal.hashBoolean(getClassificationBlocked());
            }
            if (hasResidualTissueLoad()) {
                hashCode = (((hashCode * 37) + 16) * 53) + Internal.hashBoolean(getResidualTissueLoad());
            }
            if (hasRecentGaugeDive()) {
                hashCode = (((hashCode * 37) + 17) * 53) + Internal.hashBoolean(getRecentGaugeDive());
            }
            if (hasClassificationFactorRecentDive()) {
                hashCode = (((hashCode * 37) + 18) * 53) + getClassificationFactorRecentDive();
            }
            if (hasSleepScore()) {
                hashCode = (((hashCode * 37) + 101) * 53) + getSleepScore();
            }
            if (hasSleepQuality()) {
                hashCode = (((hashCode * 37) + 102) * 53) + getSleepQuality();
            }
            if (hasSleepHistoryQuality()) {
                hashCode = (((hashCode * 37) + 103) * 53) + getSleepHistoryQuality();
            }
            if (hasBodyBattery()) {
                hashCode = (((hashCode * 37) + 104) * 53) + getBodyBattery();
            }
            if (hasTrainingStatus()) {
                hashCode = (((hashCode * 37) + 105) * 53) + getTrainingStatus();
            }
            if (hasRecoveryTimeMin()) {
                hashCode = (((hashCode * 37) + 106) * 53) + getRecoveryTimeMin();
            }
            if (hasJetlagSeverity()) {
                hashCode = (((hashCode * 37) + 107) * 53) + getJetlagSeverity();
            }
            if (hasCns()) {
                hashCode = (((hashCode * 37) + 108) * 53) + getCns();
            }
            if (hasOtus()) {
                hashCode = (((hashCode * 37) + 109) * 53) + getOtus();
            }
            if (hasLastDiveTimestampUtc()) {
                hashCode = (((hashCode * 37) + 110) * 53) + getLastDiveTimestampUtc();
            }
            int hashCode2 = getUnknownFields().hashCode() + (hashCode * 29);
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDive.getDiveReadinessResultsFieldAccessorTable().ensureFieldAccessorsInitialized(DiveReadinessResults.class, Builder.class);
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
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new DiveReadinessResults();
        }

        @Override
        public DiveReadinessResults getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder(0) : new Builder(0).mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeFixed32(1, this.timestampUtc_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeUInt32(2, this.score_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeUInt32(3, this.feedbackPhrase_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeUInt32(4, this.classification_);
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeUInt32(5, this.classificationFactorSleep_);
            }
            if ((this.bitField0_ & 32) != 0) {
                codedOutputStream.writeUInt32(6, this.classificationFactorSleepHistory_);
            }
            if ((this.bitField0_ & 64) != 0) {
                codedOutputStream.writeUInt32(7, this.classificationFactorBodyBattery_);
            }
            if ((this.bitField0_ & 128) != 0) {
                codedOutputStream.writeUInt32(8, this.classificationFactorTraining_);
            }
            if ((this.bitField0_ & 256) != 0) {
                codedOutputStream.writeUInt32(9, this.classificationFactorRecoveryTime_);
            }
            if ((this.bitField0_ & 512) != 0) {
                codedOutputStream.writeUInt32(10, this.classificationFactorDiveHistory_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                codedOutputStream.writeUInt32(11, this.classificationFactorJetlag_);
            }
            if ((this.bitField0_ & 2048) != 0) {
                codedOutputStream.writeBool(12, this.dcsWarning_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                codedOutputStream.writeBool(13, this.noSleepData_);
            }
            if ((this.bitField0_ & 8192) != 0) {
                codedOutputStream.writeBool(14, this.noRecentDiveHistory_);
            }
            if ((this.bitField0_ & 16384) != 0) {
                codedOutputStream.writeBool(15, this.classificationBlocked_);
            }
            if ((this.bitField0_ & 32768) != 0) {
                codedOutputStream.writeBool(16, this.residualTissueLoad_);
            }
            if ((this.bitField0_ & 65536) != 0) {
                codedOutputStream.writeBool(17, this.recentGaugeDive_);
            }
            if ((this.bitField0_ & 131072) != 0) {
                codedOutputStream.writeUInt32(18, this.classificationFactorRecentDive_);
            }
            if ((this.bitField0_ & 262144) != 0) {
                codedOutputStream.writeUInt32(101, this.sleepScore_);
            }
            if ((this.bitField0_ & 524288) != 0) {
                codedOutputStream.writeUInt32(102, this.sleepQuality_);
            }
            if ((this.bitField0_ & 1048576) != 0) {
                codedOutputStream.writeUInt32(103, this.sleepHistoryQuality_);
            }
            if ((this.bitField0_ & 2097152) != 0) {
                codedOutputStream.writeUInt32(104, this.bodyBattery_);
            }
            if ((this.bitField0_ & 4194304) != 0) {
                codedOutputStream.writeUInt32(105, this.trainingStatus_);
            }
            if ((this.bitField0_ & 8388608) != 0) {
                codedOutputStream.writeUInt32(106, this.recoveryTimeMin_);
            }
            if ((this.bitField0_ & 16777216) != 0) {
                codedOutputStream.writeUInt32(107, this.jetlagSeverity_);
            }
            if ((this.bitField0_ & 33554432) != 0) {
                codedOutputStream.writeUInt32(108, this.cns_);
            }
            if ((this.bitField0_ & 67108864) != 0) {
                codedOutputStream.writeUInt32(109, this.otus_);
            }
            if ((this.bitField0_ & 134217728) != 0) {
                codedOutputStream.writeUInt32(110, this.lastDiveTimestampUtc_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        private DiveReadinessResults() {
            this.timestampUtc_ = -1;
            this.score_ = 255;
            this.feedbackPhrase_ = 0;
            this.classification_ = 0;
            this.classificationFactorSleep_ = 0;
            this.classificationFactorSleepHistory_ = 0;
            this.classificationFactorBodyBattery_ = 0;
            this.classificationFactorTraining_ = 0;
            this.classificationFactorRecoveryTime_ = 0;
            this.classificationFactorDiveHistory_ = 0;
            this.classificationFactorJetlag_ = 0;
            this.dcsWarning_ = false;
            this.noSleepData_ = true;
            this.noRecentDiveHistory_ = true;
            this.classificationBlocked_ = false;
            this.residualTissueLoad_ = false;
            this.recentGaugeDive_ = false;
            this.classificationFactorRecentDive_ = 0;
            this.sleepScore_ = 255;
            this.sleepQuality_ = 0;
            this.sleepHistoryQuality_ = 0;
            this.bodyBattery_ = 255;
            this.trainingStatus_ = 0;
            this.recoveryTimeMin_ = 0;
            this.jetlagSeverity_ = 0;
            this.cns_ = 0;
            this.otus_ = 0;
            this.lastDiveTimestampUtc_ = -1;
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent, 0);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DiveReadinessResults diveReadinessResults) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(diveReadinessResults);
        }

        public static DiveReadinessResults parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static DiveReadinessResults parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static DiveReadinessResults parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static DiveReadinessResults parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static DiveReadinessResults parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static DiveReadinessResults parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static DiveReadinessResults parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static DiveReadinessResults parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static DiveReadinessResults parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static DiveReadinessResults parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static DiveReadinessResults parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static DiveReadinessResults parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DiveReadinessResultsOrBuilder {
            private int bitField0_;
            private int bodyBattery_ = 255;
            private boolean classificationBlocked_;
            private int classificationFactorBodyBattery_;
            private int classificationFactorDiveHistory_;
            private int classificationFactorJetlag_;
            private int classificationFactorRecentDive_;
            private int classificationFactorRecoveryTime_;
            private int classificationFactorSleepHistory_;
            private int classificationFactorSleep_;
            private int classificationFactorTraining_;
            private int classification_;
            private int cns_;
            private boolean dcsWarning_;
            private int feedbackPhrase_;
            private int jetlagSeverity_;
            private int lastDiveTimestampUtc_ = -1;
            private boolean noRecentDiveHistory_ = true;
            private boolean noSleepData_ = true;
            private int otus_;
            private boolean recentGaugeDive_;
            private int recoveryTimeMin_;
            private boolean residualTissueLoad_;
            private int score_ = 255;
            private int sleepHistoryQuality_;
            private int sleepQuality_;
            private int sleepScore_ = 255;
            private int timestampUtc_ = -1;
            private int trainingStatus_;

            public Builder(int unused) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent builderParent, int unused) {
                this(builderParent);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public DiveReadinessResults build() {
                DiveReadinessResults buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public DiveReadinessResults buildPartial() {
                DiveReadinessResults diveReadinessResults = new DiveReadinessResults(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(diveReadinessResults);
                }
                onBuilt();
                return diveReadinessResults;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public Builder clearBodyBattery() {
                this.bitField0_ &= -2097153;
                this.bodyBattery_ = 255;
                onChanged();
                return this;
            }

            public Builder clearClassification() {
                this.bitField0_ &= -9;
                this.classification_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationBlocked() {
                this.bitField0_ &= -16385;
                this.classificationBlocked_ = false;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorBodyBattery() {
                this.bitField0_ &= -65;
                this.classificationFactorBodyBattery_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorDiveHistory() {
                this.bitField0_ &= -513;
                this.classificationFactorDiveHistory_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorJetlag() {
                this.bitField0_ &= -1025;
                this.classificationFactorJetlag_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorRecentDive() {
                this.bitField0_ &= -131073;
                this.classificationFactorRecentDive_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorRecoveryTime() {
                this.bitField0_ &= -257;
                this.classificationFactorRecoveryTime_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorSleep() {
                this.bitField0_ &= -17;
                this.classificationFactorSleep_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorSleepHistory() {
                this.bitField0_ &= -33;
                this.classificationFactorSleepHistory_ = 0;
                onChanged();
                return this;
            }

            public Builder clearClassificationFactorTraining() {
                this.bitField0_ &= -129;
                this.classificationFactorTraining_ = 0;
                onChanged();
                return this;
            }

            public Builder clearCns() {
                this.bitField0_ &= -33554433;
                this.cns_ = 0;
                onChanged();
                return this;
            }

            public Builder clearDcsWarning() {
                this.bitField0_ &= -2049;
                this.dcsWarning_ = false;
                onChanged();
                return this;
            }

            public Builder clearFeedbackPhrase() {
                this.bitField0_ &= -5;
                this.feedbackPhrase_ = 0;
                onChanged();
                return this;
            }

            public Builder clearJetlagSeverity() {
                this.bitField0_ &= -16777217;
                this.jetlagSeverity_ = 0;
                onChanged();
                return this;
            }

            public Builder clearLastDiveTimestampUtc() {
                this.bitField0_ &= -134217729;
                this.lastDiveTimestampUtc_ = -1;
                onChanged();
                return this;
            }

            public Builder clearNoRecentDiveHistory() {
                this.bitField0_ &= -8193;
                this.noRecentDiveHistory_ = true;
                onChanged();
                return this;
            }

            public Builder clearNoSleepData() {
                this.bitField0_ &= -4097;
                this.noSleepData_ = true;
                onChanged();
                return this;
            }

            public Builder clearOtus() {
                this.bitField0_ &= -67108865;
                this.otus_ = 0;
                onChanged();
                return this;
            }

            public Builder clearRecentGaugeDive() {
                this.bitField0_ &= -65537;
                this.recentGaugeDive_ = false;
                onChanged();
                return this;
            }

            public Builder clearRecoveryTimeMin() {
                this.bitField0_ &= -8388609;
                this.recoveryTimeMin_ = 0;
                onChanged();
                return this;
            }

            public Builder clearResidualTissueLoad() {
                this.bitField0_ &= -32769;
                this.residualTissueLoad_ = false;
                onChanged();
                return this;
            }

            public Builder clearScore() {
                this.bitField0_ &= -3;
                this.score_ = 255;
                onChanged();
                return this;
            }

            public Builder clearSleepHistoryQuality() {
                this.bitField0_ &= -1048577;
                this.sleepHistoryQuality_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSleepQuality() {
                this.bitField0_ &= -524289;
                this.sleepQuality_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSleepScore() {
                this.bitField0_ &= -262145;
                this.sleepScore_ = 255;
                onChanged();
                return this;
            }

            public Builder clearTimestampUtc() {
                this.bitField0_ &= -2;
                this.timestampUtc_ = -1;
                onChanged();
                return this;
            }

            public Builder clearTrainingStatus() {
                this.bitField0_ &= -4194305;
                this.trainingStatus_ = 0;
                onChanged();
                return this;
            }

            @Override
            public int getBodyBattery() {
                return this.bodyBattery_;
            }

            @Override
            public int getClassification() {
                return this.classification_;
            }

            @Override
            public boolean getClassificationBlocked() {
                return this.classificationBlocked_;
            }

            @Override
            public int getClassificationFactorBodyBattery() {
                return this.classificationFactorBodyBattery_;
            }

            @Override
            public int getClassificationFactorDiveHistory() {
                return this.classificationFactorDiveHistory_;
            }

            @Override
            public int getClassificationFactorJetlag() {
                return this.classificationFactorJetlag_;
            }

            @Override
            public int getClassificationFactorRecentDive() {
                return this.classificationFactorRecentDive_;
            }

            @Override
            public int getClassificationFactorRecoveryTime() {
                return this.classificationFactorRecoveryTime_;
            }

            @Override
            public int getClassificationFactorSleep() {
                return this.classificationFactorSleep_;
            }

            @Override
            public int getClassificationFactorSleepHistory() {
                return this.classificationFactorSleepHistory_;
            }

            @Override
            public int getClassificationFactorTraining() {
                return this.classificationFactorTraining_;
            }

            @Override
            public int getCns() {
                return this.cns_;
            }

            @Override
            public boolean getDcsWarning() {
                return this.dcsWarning_;
            }

            @Override
            public DiveReadinessResults getDefaultInstanceForType() {
                return DiveReadinessResults.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIDive.internal_static_GDI_Proto_Dive_DiveReadinessResults_descriptor;
            }

            @Override
            public int getFeedbackPhrase() {
                return this.feedbackPhrase_;
            }

            @Override
            public int getJetlagSeverity() {
                return this.jetlagSeverity_;
            }

            @Override
            public int getLastDiveTimestampUtc() {
                return this.lastDiveTimestampUtc_;
            }

            @Override
            public boolean getNoRecentDiveHistory() {
                return this.noRecentDiveHistory_;
            }

            @Override
            public boolean getNoSleepData() {
                return this.noSleepData_;
            }

            @Override
            public int getOtus() {
                return this.otus_;
            }

            @Override
            public boolean getRecentGaugeDive() {
                return this.recentGaugeDive_;
            }

            @Override
            public int getRecoveryTimeMin() {
                return this.recoveryTimeMin_;
            }

            @Override
            public boolean getResidualTissueLoad() {
                return this.residualTissueLoad_;
            }

            @Override
            public int getScore() {
                return this.score_;
            }

            @Override
            public int getSleepHistoryQuality() {
                return this.sleepHistoryQuality_;
            }

            @Override
            public int getSleepQuality() {
                return this.sleepQuality_;
            }

            @Override
            public int getSleepScore() {
                return this.sleepScore_;
            }

            @Override
            public int getTimestampUtc() {
                return this.timestampUtc_;
            }

            @Override
            public int getTrainingStatus() {
                return this.trainingStatus_;
            }

            @Override
            public boolean hasBodyBattery() {
                return (this.bitField0_ & 2097152) != 0;
            }

            @Override
            public boolean hasClassification() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasClassificationBlocked() {
                return (this.bitField0_ & 16384) != 0;
            }

            @Override
            public boolean hasClassificationFactorBodyBattery() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public boolean hasClassificationFactorDiveHistory() {
                return (this.bitField0_ & 512) != 0;
            }

            @Override
            public boolean hasClassificationFactorJetlag() {
                return (this.bitField0_ & 1024) != 0;
            }

            @Override
            public boolean hasClassificationFactorRecentDive() {
                return (this.bitField0_ & 131072) != 0;
            }

            @Override
            public boolean hasClassificationFactorRecoveryTime() {
                return (this.bitField0_ & 256) != 0;
            }

            @Override
            public boolean hasClassificationFactorSleep() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public boolean hasClassificationFactorSleepHistory() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public boolean hasClassificationFactorTraining() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override
            public boolean hasCns() {
                return (this.bitField0_ & 33554432) != 0;
            }

            @Override
            public boolean hasDcsWarning() {
                return (this.bitField0_ & 2048) != 0;
            }

            @Override
            public boolean hasFeedbackPhrase() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasJetlagSeverity() {
                return (this.bitField0_ & 16777216) != 0;
            }

            @Override
            public boolean hasLastDiveTimestampUtc() {
                return (this.bitField0_ & 134217728) != 0;
            }

            @Override
            public boolean hasNoRecentDiveHistory() {
                return (this.bitField0_ & 8192) != 0;
            }

            @Override
            public boolean hasNoSleepData() {
                return (this.bitField0_ & 4096) != 0;
            }

            @Override
            public boolean hasOtus() {
                return (this.bitField0_ & 67108864) != 0;
            }

            @Override
            public boolean hasRecentGaugeDive() {
                return (this.bitField0_ & 65536) != 0;
            }

            @Override
            public boolean hasRecoveryTimeMin() {
                return (this.bitField0_ & 8388608) != 0;
            }

            @Override
            public boolean hasResidualTissueLoad() {
                return (this.bitField0_ & 32768) != 0;
            }

            @Override
            public boolean hasScore() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasSleepHistoryQuality() {
                return (this.bitField0_ & 1048576) != 0;
            }

            @Override
            public boolean hasSleepQuality() {
                return (this.bitField0_ & 524288) != 0;
            }

            @Override
            public boolean hasSleepScore() {
                return (this.bitField0_ & 262144) != 0;
            }

            @Override
            public boolean hasTimestampUtc() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasTrainingStatus() {
                return (this.bitField0_ & 4194304) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIDive.internal_static_GDI_Proto_Dive_DiveReadinessResults_fieldAccessorTable.ensureFieldAccessorsInitialized(DiveReadinessResults.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
                try {
                    extensionRegistryLite.getClass();
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int readTag = codedInputStream.readTag();
                                switch (readTag) {
                                    case 0:
                                        break;
                                    case 13:
                                        this.timestampUtc_ = codedInputStream.readFixed32();
                                        this.bitField0_ |= 1;
                                        continue;
                                    case 16:
                                        this.score_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 2;
                                        continue;
                                    case 24:
                                        this.feedbackPhrase_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 4;
                                        continue;
                                    case 32:
                                        this.classification_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 8;
                                        continue;
                                    case 40:
                                        this.classificationFactorSleep_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 16;
                                        continue;
                                    case 48:
                                        this.classificationFactorSleepHistory_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 32;
                                        continue;
                                    case 56:
                                        this.classificationFactorBodyBattery_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 64;
                                        continue;
                                    case 64:
                                        this.classificationFactorTraining_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 128;
                                        continue;
                                    case 72:
                                        this.classificationFactorRecoveryTime_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 256;
                                        continue;
                                    case 80:
                                        this.classificationFactorDiveHistory_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 512;
                                        continue;
                                    case 88:
                                        this.classificationFactorJetlag_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 1024;
                                        continue;
                                    case 96:
                                        this.dcsWarning_ = codedInputStream.readBool();
                                        this.bitField0_ |= 2048;
                                        continue;
                                    case 104:
                                        this.noSleepData_ = codedInputStream.readBool();
                                        this.bitField0_ |= 4096;
                                        continue;
                                    case 112:
                                        this.noRecentDiveHistory_ = codedInputStream.readBool();
                                        this.bitField0_ |= 8192;
                                        continue;
                                    case 120:
                                        this.classificationBlocked_ = codedInputStream.readBool();
                                        this.bitField0_ |= 16384;
                                        continue;
                                    case 128:
                                        this.residualTissueLoad_ = codedInputStream.readBool();
                                        this.bitField0_ |= 32768;
                                        continue;
                                    case 136:
                                        this.recentGaugeDive_ = codedInputStream.readBool();
                                        this.bitField0_ |= 65536;
                                        continue;
                                    case 144:
                                        this.classificationFactorRecentDive_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 131072;
                                        continue;
                                    case 808:
                                        this.sleepScore_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 262144;
                                        continue;
                                    case 816:
                                        this.sleepQuality_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 524288;
                                        continue;
                                    case 824:
                                        this.sleepHistoryQuality_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 1048576;
                                        continue;
                                    case 832:
                                        this.bodyBattery_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 2097152;
                                        continue;
                                    case 840:
                                        this.trainingStatus_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 4194304;
                                        continue;
                                    case 848:
                                        this.recoveryTimeMin_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 8388608;
                                        continue;
                                    case 856:
                                        this.jetlagSeverity_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 16777216;
                                        continue;
                                    case 864:
                                        this.cns_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 33554432;
                                        continue;
                                    case 872:
                                        this.otus_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 67108864;
                                        continue;
                                    case 880:
                                        this.lastDiveTimestampUtc_ = codedInputStream.readUInt32();
                                        this.bitField0_ |= 134217728;
                                        continue;
                                    default:
                                        if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                                            break;
                                        }
                                        continue;
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable e) {
                            onChanged();
                            throw e;
                        }
                    }
                    onChanged();
                    return this;
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            public Builder setBodyBattery(int value) {
                this.bodyBattery_ = value;
                this.bitField0_ |= 2097152;
                onChanged();
                return this;
            }

            public Builder setClassification(int value) {
                this.classification_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setClassificationBlocked(boolean value) {
                this.classificationBlocked_ = value;
                this.bitField0_ |= 16384;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorBodyBattery(int value) {
                this.classificationFactorBodyBattery_ = value;
                this.bitField0_ |= 64;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorDiveHistory(int value) {
                this.classificationFactorDiveHistory_ = value;
                this.bitField0_ |= 512;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorJetlag(int value) {
                this.classificationFactorJetlag_ = value;
                this.bitField0_ |= 1024;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorRecentDive(int value) {
                this.classificationFactorRecentDive_ = value;
                this.bitField0_ |= 131072;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorRecoveryTime(int value) {
                this.classificationFactorRecoveryTime_ = value;
                this.bitField0_ |= 256;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorSleep(int value) {
                this.classificationFactorSleep_ = value;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorSleepHistory(int value) {
                this.classificationFactorSleepHistory_ = value;
                this.bitField0_ |= 32;
                onChanged();
                return this;
            }

            public Builder setClassificationFactorTraining(int value) {
                this.classificationFactorTraining_ = value;
                this.bitField0_ |= 128;
                onChanged();
                return this;
            }

            public Builder setCns(int value) {
                this.cns_ = value;
                this.bitField0_ |= 33554432;
                onChanged();
                return this;
            }

            public Builder setDcsWarning(boolean value) {
                this.dcsWarning_ = value;
                this.bitField0_ |= 2048;
                onChanged();
                return this;
            }

            public Builder setFeedbackPhrase(int value) {
                this.feedbackPhrase_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setJetlagSeverity(int value) {
                this.jetlagSeverity_ = value;
                this.bitField0_ |= 16777216;
                onChanged();
                return this;
            }

            public Builder setLastDiveTimestampUtc(int value) {
                this.lastDiveTimestampUtc_ = value;
                this.bitField0_ |= 134217728;
                onChanged();
                return this;
            }

            public Builder setNoRecentDiveHistory(boolean value) {
                this.noRecentDiveHistory_ = value;
                this.bitField0_ |= 8192;
                onChanged();
                return this;
            }

            public Builder setNoSleepData(boolean value) {
                this.noSleepData_ = value;
                this.bitField0_ |= 4096;
                onChanged();
                return this;
            }

            public Builder setOtus(int value) {
                this.otus_ = value;
                this.bitField0_ |= 67108864;
                onChanged();
                return this;
            }

            public Builder setRecentGaugeDive(boolean value) {
                this.recentGaugeDive_ = value;
                this.bitField0_ |= 65536;
                onChanged();
                return this;
            }

            public Builder setRecoveryTimeMin(int value) {
                this.recoveryTimeMin_ = value;
                this.bitField0_ |= 8388608;
                onChanged();
                return this;
            }

            public Builder setResidualTissueLoad(boolean value) {
                this.residualTissueLoad_ = value;
                this.bitField0_ |= 32768;
                onChanged();
                return this;
            }

            public Builder setScore(int value) {
                this.score_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setSleepHistoryQuality(int value) {
                this.sleepHistoryQuality_ = value;
                this.bitField0_ |= 1048576;
                onChanged();
                return this;
            }

            public Builder setSleepQuality(int value) {
                this.sleepQuality_ = value;
                this.bitField0_ |= 524288;
                onChanged();
                return this;
            }

            public Builder setSleepScore(int value) {
                this.sleepScore_ = value;
                this.bitField0_ |= 262144;
                onChanged();
                return this;
            }

            public Builder setTimestampUtc(int value) {
                this.timestampUtc_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setTrainingStatus(int value) {
                this.trainingStatus_ = value;
                this.bitField0_ |= 4194304;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof DiveReadinessResults) {
                    return mergeFrom((DiveReadinessResults) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.timestampUtc_ = -1;
                this.score_ = 255;
                this.feedbackPhrase_ = 0;
                this.classification_ = 0;
                this.classificationFactorSleep_ = 0;
                this.classificationFactorSleepHistory_ = 0;
                this.classificationFactorBodyBattery_ = 0;
                this.classificationFactorTraining_ = 0;
                this.classificationFactorRecoveryTime_ = 0;
                this.classificationFactorDiveHistory_ = 0;
                this.classificationFactorJetlag_ = 0;
                this.dcsWarning_ = false;
                this.noSleepData_ = true;
                this.noRecentDiveHistory_ = true;
                this.classificationBlocked_ = false;
                this.residualTissueLoad_ = false;
                this.recentGaugeDive_ = false;
                this.classificationFactorRecentDive_ = 0;
                this.sleepScore_ = 255;
                this.sleepQuality_ = 0;
                this.sleepHistoryQuality_ = 0;
                this.bodyBattery_ = 255;
                this.trainingStatus_ = 0;
                this.recoveryTimeMin_ = 0;
                this.jetlagSeverity_ = 0;
                this.cns_ = 0;
                this.otus_ = 0;
                this.lastDiveTimestampUtc_ = -1;
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder mergeFrom(DiveReadinessResults diveReadinessResults) {
                if (diveReadinessResults == DiveReadinessResults.getDefaultInstance()) {
                    return this;
                }
                if (diveReadinessResults.hasTimestampUtc()) {
                    setTimestampUtc(diveReadinessResults.getTimestampUtc());
                }
                if (diveReadinessResults.hasScore()) {
                    setScore(diveReadinessResults.getScore());
                }
                if (diveReadinessResults.hasFeedbackPhrase()) {
                    setFeedbackPhrase(diveReadinessResults.getFeedbackPhrase());
                }
                if (diveReadinessResults.hasClassification()) {
                    setClassification(diveReadinessResults.getClassification());
                }
                if (diveReadinessResults.hasClassificationFactorSleep()) {
                    setClassificationFactorSleep(diveReadinessResults.getClassificationFactorSleep());
                }
                if (diveReadinessResults.hasClassificationFactorSleepHistory()) {
                    setClassificationFactorSleepHistory(diveReadinessResults.getClassificationFactorSleepHistory());
                }
                if (diveReadinessResults.hasClassificationFactorBodyBattery()) {
                    setClassificationFactorBodyBattery(diveReadinessResults.getClassificationFactorBodyBattery());
                }
                if (diveReadinessResults.hasClassificationFactorTraining()) {
                    setClassificationFactorTraining(diveReadinessResults.getClassificationFactorTraining());
                }
                if (diveReadinessResults.hasClassificationFactorRecoveryTime()) {
                    setClassificationFactorRecoveryTime(diveReadinessResults.getClassificationFactorRecoveryTime());
                }
                if (diveReadinessResults.hasClassificationFactorDiveHistory()) {
                    setClassificationFactorDiveHistory(diveReadinessResults.getClassificationFactorDiveHistory());
                }
                if (diveReadinessResults.hasClassificationFactorJetlag()) {
                    setClassificationFactorJetlag(diveReadinessResults.getClassificationFactorJetlag());
                }
                if (diveReadinessResults.hasDcsWarning()) {
                    setDcsWarning(diveReadinessResults.getDcsWarning());
                }
                if (diveReadinessResults.hasNoSleepData()) {
                    setNoSleepData(diveReadinessResults.getNoSleepData());
                }
                if (diveReadinessResults.hasNoRecentDiveHistory()) {
                    setNoRecentDiveHistory(diveReadinessResults.getNoRecentDiveHistory());
                }
                if (diveReadinessResults.hasClassificationBlocked()) {
                    setClassificationBlocked(diveReadinessResults.getClassificationBlocked());
                }
                if (diveReadinessResults.hasResidualTissueLoad()) {
                    setResidualTissueLoad(diveReadinessResults.getResidualTissueLoad());
                }
                if (diveReadinessResults.hasRecentGaugeDive()) {
                    setRecentGaugeDive(diveReadinessResults.getRecentGaugeDive());
                }
                if (diveReadinessResults.hasClassificationFactorRecentDive()) {
                    setClassificationFactorRecentDive(diveReadinessResults.getClassificationFactorRecentDive());
                }
                if (diveReadinessResults.hasSleepScore()) {
                    setSleepScore(diveReadinessResults.getSleepScore());
                }
                if (diveReadinessResults.hasSleepQuality()) {
                    setSleepQuality(diveReadinessResults.getSleepQuality());
                }
                if (diveReadinessResults.hasSleepHistoryQuality()) {
                    setSleepHistoryQuality(diveReadinessResults.getSleepHistoryQuality());
                }
                if (diveReadinessResults.hasBodyBattery()) {
                    setBodyBattery(diveReadinessResults.getBodyBattery());
                }
                if (diveReadinessResults.hasTrainingStatus()) {
                    setTrainingStatus(diveReadinessResults.getTrainingStatus());
                }
                if (diveReadinessResults.hasRecoveryTimeMin()) {
                    setRecoveryTimeMin(diveReadinessResults.getRecoveryTimeMin());
                }
                if (diveReadinessResults.hasJetlagSeverity()) {
                    setJetlagSeverity(diveReadinessResults.getJetlagSeverity());
                }
                if (diveReadinessResults.hasCns()) {
                    setCns(diveReadinessResults.getCns());
                }
                if (diveReadinessResults.hasOtus()) {
                    setOtus(diveReadinessResults.getOtus());
                }
                if (diveReadinessResults.hasLastDiveTimestampUtc()) {
                    setLastDiveTimestampUtc(diveReadinessResults.getLastDiveTimestampUtc());
                }
                mergeUnknownFields(diveReadinessResults.getUnknownFields());
                onChanged();
                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIDive.internal_static_GDI_Proto_Dive_DiveReadinessResults_descriptor;
            }

            private void buildPartial0(DiveReadinessResults diveReadinessResults) {
                int i;
                int i2 = this.bitField0_;
                if ((i2 & 1) != 0) {
                    diveReadinessResults.timestampUtc_ = this.timestampUtc_;
                    i = 1;
                } else {
                    i = 0;
                }
                if ((i2 & 2) != 0) {
                    diveReadinessResults.score_ = this.score_;
                    i |= 2;
                }
                if ((i2 & 4) != 0) {
                    diveReadinessResults.feedbackPhrase_ = this.feedbackPhrase_;
                    i |= 4;
                }
                if ((i2 & 8) != 0) {
                    diveReadinessResults.classification_ = this.classification_;
                    i |= 8;
                }
                if ((i2 & 16) != 0) {
                    diveReadinessResults.classificationFactorSleep_ = this.classificationFactorSleep_;
                    i |= 16;
                }
                if ((i2 & 32) != 0) {
                    diveReadinessResults.classificationFactorSleepHistory_ = this.classificationFactorSleepHistory_;
                    i |= 32;
                }
                if ((i2 & 64) != 0) {
                    diveReadinessResults.classificationFactorBodyBattery_ = this.classificationFactorBodyBattery_;
                    i |= 64;
                }
                if ((i2 & 128) != 0) {
                    diveReadinessResults.classificationFactorTraining_ = this.classificationFactorTraining_;
                    i |= 128;
                }
                if ((i2 & 256) != 0) {
                    diveReadinessResults.classificationFactorRecoveryTime_ = this.classificationFactorRecoveryTime_;
                    i |= 256;
                }
                if ((i2 & 512) != 0) {
                    diveReadinessResults.classificationFactorDiveHistory_ = this.classificationFactorDiveHistory_;
                    i |= 512;
                }
                if ((i2 & 1024) != 0) {
                    diveReadinessResults.classificationFactorJetlag_ = this.classificationFactorJetlag_;
                    i |= 1024;
                }
                if ((i2 & 2048) != 0) {
                    diveReadinessResults.dcsWarning_ = this.dcsWarning_;
                    i |= 2048;
                }
                if ((i2 & 4096) != 0) {
                    diveReadinessResults.noSleepData_ = this.noSleepData_;
                    i |= 4096;
                }
                if ((i2 & 8192) != 0) {
                    diveReadinessResults.noRecentDiveHistory_ = this.noRecentDiveHistory_;
                    i |= 8192;
                }
                if ((i2 & 16384) != 0) {
                    diveReadinessResults.classificationBlocked_ = this.classificationBlocked_;
                    i |= 16384;
                }
                if ((32768 & i2) != 0) {
                    diveReadinessResults.residualTissueLoad_ = this.residualTissueLoad_;
                    i |= 32768;
                }
                if ((i2 & 65536) != 0) {
                    diveReadinessResults.recentGaugeDive_ = this.recentGaugeDive_;
                    i |= 65536;
                }
                if ((i2 & 131072) != 0) {
                    diveReadinessResults.classificationFactorRecentDive_ = this.classificationFactorRecentDive_;
                    i |= 131072;
                }
                if ((i2 & 262144) != 0) {
                    diveReadinessResults.sleepScore_ = this.sleepScore_;
                    i |= 262144;
                }
                if ((i2 & 524288) != 0) {
                    diveReadinessResults.sleepQuality_ = this.sleepQuality_;
                    i |= 524288;
                }
                if ((1048576 & i2) != 0) {
                    diveReadinessResults.sleepHistoryQuality_ = this.sleepHistoryQuality_;
                    i |= 1048576;
                }
                if ((2097152 & i2) != 0) {
                    diveReadinessResults.bodyBattery_ = this.bodyBattery_;
                    i |= 2097152;
                }
                if ((i2 & 4194304) != 0) {
                    diveReadinessResults.trainingStatus_ = this.trainingStatus_;
                    i |= 4194304;
                }
                if ((8388608 & i2) != 0) {
                    diveReadinessResults.recoveryTimeMin_ = this.recoveryTimeMin_;
                    i |= 8388608;
                }
                if ((i2 & 16777216) != 0) {
                    diveReadinessResults.jetlagSeverity_ = this.jetlagSeverity_;
                    i |= 16777216;
                }
                if ((33554432 & i2) != 0) {
                    diveReadinessResults.cns_ = this.cns_;
                    i |= 33554432;
                }
                if ((i2 & 67108864) != 0) {
                    diveReadinessResults.otus_ = this.otus_;
                    i |= 67108864;
                }
                if ((i2 & 134217728) != 0) {
                    diveReadinessResults.lastDiveTimestampUtc_ = this.lastDiveTimestampUtc_;
                    i |= 134217728;
                }
                DiveReadinessResults.setBitField0(diveReadinessResults, DiveReadinessResults.getBitField0(diveReadinessResults) | i);
            }

            // Throws a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    private GDIDive() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.Descriptor getDiveReadinessChangedNotificationDescriptor() {
        return internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getDiveReadinessChangedNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getDiveReadinessResultsDescriptor() {
        return internal_static_GDI_Proto_Dive_DiveReadinessResults_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getDiveReadinessResultsFieldAccessorTable() {
        return internal_static_GDI_Proto_Dive_DiveReadinessResults_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getDiveServiceDescriptor() {
        return internal_static_GDI_Proto_Dive_DiveService_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getDiveServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_Dive_DiveService_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        extensionRegistryLite.add(DiveReadinessChangedNotification.diveReadinessChanged);
    }

    static {
        String[] emptyFieldNames = new String[0];
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\rGDIDive.proto\u0012\u000eGDI.Proto.Dive\u001a\u0015GDIEventSharing.proto\"\r\n\u000bDiveService\"\u00ce\u0007\n\u0014DiveReadinessResults\u0012!\n\rtimestamp_utc\u0018\u0001 \u0001(\u0007:\n4294967295\u0012\u0012\n\u0005score\u0018\u0002 \u0001(\r:\u0003255\u0012\u001a\n\u000ffeedback_phrase\u0018\u0003 \u0001(\r:\u00010\u0012\u0019\n\u000eclassification\u0018\u0004 \u0001(\r:\u00010\u0012&\n\u001bclassification_factor_sleep\u0018\u0005 \u0001(\r:\u00010\u0012.\n#classification_factor_sleep_history\u0018\u0006 \u0001(\r:\u00010\u0012-\n\"classification_factor_body_battery\u0018\u0007 \u0001(\r:\u00010\u0012)\n\u001eclassification_factor_training\u0018\b \u0001(\r:\u00010\u0012.\n#classification_factor_recovery_time\u0018\t \u0001(\r:\u00010\u0012-\n\"classification_factor_dive_history\u0018\n \u0001(\r:\u00010\u0012'\n\u001cclassification_factor_jetlag\u0018\u000b \u0001(\r:\u00010\u0012\u001a\n\u000bdcs_warning\u0018\f \u0001(\b:\u0005false\u0012\u001b\n\rno_sleep_data\u0018\r \u0001(\b:\u0004true\u0012$\n\u0016no_recent_dive_history\u0018\u000e \u0001(\b:\u0004true\u0012%\n\u0016classification_blocked\u0018\u000f \u0001(\b:\u0005false\u0012#\n\u0014residual_tissue_load\u0018\u0010 \u0001(\b:\u0005false\u0012 \n\u0011recent_gauge_dive\u0018\u0011 \u0001(\b:\u0005false\u0012,\n!classification_factor_recent_dive\u0018\u0012 \u0001(\r:\u00010\u0012\u0018\n\u000bsleep_score\u0018e \u0001(\r:\u0003255\u0012\u0018\n\rsleep_quality\u0018f \u0001(\r:\u00010\u0012 \n\u0015sleep_history_quality\u0018g \u0001(\r:\u00010\u0012\u0019\n\fbody_battery\u0018h \u0001(\r:\u0003255\u0012\u001a\n\u000ftraining_status\u0018i \u0001(\r:\u00010\u0012\u001c\n\u0011recovery_time_min\u0018j \u0001(\r:\u00010\u0012\u001a\n\u000fjetlag_severity\u0018k \u0001(\r:\u00010\u0012\u000e\n\u0003cns\u0018l \u0001(\r:\u00010\u0012\u000f\n\u0004otus\u0018m \u0001(\r:\u00010\u0012+\n\u0017last_dive_timestamp_utc\u0018n \u0001(\r:\n4294967295\"\u00e6\u0001\n DiveReadinessChangedNotification\u0012D\n\u0016dive_readiness_results\u0018\u0001 \u0001(\u000b2$.GDI.Proto.Dive.DiveReadinessResults2|\n\u0016dive_readiness_changed\u0012).GDI.Proto.EventSharing.AlertNotification\u0018\u00f2\u0007 \u0001(\u000b20.GDI.Proto.Dive.DiveReadinessChangedNotificationB'\n\u001acom.garmin.proto.generatedB\u0007GDIDiveH\u0003"}, new Descriptors.FileDescriptor[]{GDIEventSharingProto.getDescriptor()});
        Descriptors.Descriptor serviceType = getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_Dive_DiveService_descriptor = serviceType;
        internal_static_GDI_Proto_Dive_DiveService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(serviceType, emptyFieldNames);
        Descriptors.Descriptor resultsType = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_Dive_DiveReadinessResults_descriptor = resultsType;
        internal_static_GDI_Proto_Dive_DiveReadinessResults_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resultsType, new String[]{"TimestampUtc", "Score", "FeedbackPhrase", "Classification", "ClassificationFactorSleep", "ClassificationFactorSleepHistory", "ClassificationFactorBodyBattery", "ClassificationFactorTraining", "ClassificationFactorRecoveryTime", "ClassificationFactorDiveHistory", "ClassificationFactorJetlag", "DcsWarning", "NoSleepData", "NoRecentDiveHistory", "ClassificationBlocked", "ResidualTissueLoad", "RecentGaugeDive", "ClassificationFactorRecentDive", "SleepScore", "SleepQuality", "SleepHistoryQuality", "BodyBattery", "TrainingStatus", "RecoveryTimeMin", "JetlagSeverity", "Cns", "Otus", "LastDiveTimestampUtc"});
        Descriptors.Descriptor notificationType = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_descriptor = notificationType;
        internal_static_GDI_Proto_Dive_DiveReadinessChangedNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(notificationType, new String[]{"DiveReadinessResults"});
        GDIEventSharingProto.getDescriptor();
    }
}
