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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDICompanionRangefinder {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dGDICompanionRangefinder.proto\u0012\u001eGDI.Proto.CompanionRangefinder\u001a\u0015GDIEventSharing.proto\"\u001d\n\u001bCompanionRangefinderService\"\u00b0\u0002\n\"RangefinderMeasurementNotification\u0012\u0019\n\u0011measured_distance\u0018\u0001 \u0001(\u0002\u0012\u0013\n\u000bflag_locked\u0018\u0002 \u0001(\b\u0012\u001b\n\u0013plays_like_distance\u0018\u0003 \u0001(\u0002\u0012\u0015\n\rflat_distance\u0018\u0004 \u0001(\u0002\u0012\u0014\n\fdevice_pitch\u0018\u0005 \u0001(\u00022\u008f\u0001\n\u0017rangefinder_measurement\u0012).GDI.Proto.EventSharing.AlertNotification\u0018\u00ef\u0007 \u0001(\u000b2B.GDI.Proto.CompanionRangefinder.RangefinderMeasurementNotificationB7\n\u001acom.garmin.proto.generatedB\u0017GDICompanionRangefinderH\u0003"},
            new Descriptors.FileDescriptor[]{GDIEventSharingProto.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_fieldAccessorTable;

    static {
        internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_descriptor, new String[0]);
        internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_descriptor,
                new String[]{"MeasuredDistance", "FlagLocked", "PlaysLikeDistance", "FlatDistance", "DevicePitch"});
        GDIEventSharingProto.getDescriptor();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
        extensionRegistryLite.add(RangefinderMeasurementNotification.rangefinderMeasurement);
    }

    private GDICompanionRangefinder() {
    }

    public static final class CompanionRangefinderService extends GeneratedMessageV3 implements CompanionRangefinderServiceOrBuilder {
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private static final CompanionRangefinderService DEFAULT_INSTANCE = new CompanionRangefinderService();
        @Deprecated
        public static final Parser<CompanionRangefinderService> PARSER = new AbstractParser<CompanionRangefinderService>() {
            @Override
            public CompanionRangefinderService parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = CompanionRangefinderService.newBuilder();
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

        private CompanionRangefinderService(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private CompanionRangefinderService() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CompanionRangefinderService();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_fieldAccessorTable.ensureFieldAccessorsInitialized(CompanionRangefinderService.class, Builder.class);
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
        public void writeTo(CodedOutputStream output) throws IOException {
            getUnknownFields().writeTo(output);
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
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CompanionRangefinderService)) {
                return super.equals(obj);
            }
            CompanionRangefinderService companionRangefinderService = (CompanionRangefinderService) obj;
            return getUnknownFields().equals(companionRangefinderService.getUnknownFields());
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((getDescriptor().hashCode() + 779) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static CompanionRangefinderService parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static CompanionRangefinderService parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static CompanionRangefinderService parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static CompanionRangefinderService parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static CompanionRangefinderService parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static CompanionRangefinderService parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static CompanionRangefinderService parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream);
        }

        public static CompanionRangefinderService parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CompanionRangefinderService parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static CompanionRangefinderService parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static CompanionRangefinderService parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream);
        }

        public static CompanionRangefinderService parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CompanionRangefinderService prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CompanionRangefinderServiceOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_fieldAccessorTable.ensureFieldAccessorsInitialized(CompanionRangefinderService.class, Builder.class);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_descriptor;
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public CompanionRangefinderService getDefaultInstanceForType() {
                return CompanionRangefinderService.getDefaultInstance();
            }

            @Override
            public CompanionRangefinderService build() {
                CompanionRangefinderService buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public CompanionRangefinderService buildPartial() {
                CompanionRangefinderService companionRangefinderService = new CompanionRangefinderService(this);
                onBuilt();
                return companionRangefinderService;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CompanionRangefinderService) {
                    return mergeFrom((CompanionRangefinderService) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CompanionRangefinderService other) {
                if (other == CompanionRangefinderService.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Fails fast on a null registry.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        if (readTag == 0 || !super.parseUnknownField(input, extensionRegistry, readTag)) {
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
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }
        }

        public static CompanionRangefinderService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CompanionRangefinderService> parser() {
            return PARSER;
        }

        @Override
        public Parser<CompanionRangefinderService> getParserForType() {
            return PARSER;
        }

        @Override
        public CompanionRangefinderService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface CompanionRangefinderServiceOrBuilder extends MessageOrBuilder {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class RangefinderMeasurementNotification extends GeneratedMessageV3 implements RangefinderMeasurementNotificationOrBuilder {
        public static final int DEVICE_PITCH_FIELD_NUMBER = 5;
        public static final int FLAG_LOCKED_FIELD_NUMBER = 2;
        public static final int FLAT_DISTANCE_FIELD_NUMBER = 4;
        public static final int MEASURED_DISTANCE_FIELD_NUMBER = 1;
        public static final int PLAYS_LIKE_DISTANCE_FIELD_NUMBER = 3;
        public static final int RANGEFINDER_MEASUREMENT_FIELD_NUMBER = 1007;
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, RangefinderMeasurementNotification> rangefinderMeasurement;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private float devicePitch_;
        private boolean flagLocked_;
        private float flatDistance_;
        private float measuredDistance_;
        private byte memoizedIsInitialized;
        private float playsLikeDistance_;
        private static final RangefinderMeasurementNotification DEFAULT_INSTANCE = new RangefinderMeasurementNotification();
        @Deprecated
        public static final Parser<RangefinderMeasurementNotification> PARSER = new AbstractParser<RangefinderMeasurementNotification>() {
            @Override
            public RangefinderMeasurementNotification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = RangefinderMeasurementNotification.newBuilder();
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

        private RangefinderMeasurementNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private RangefinderMeasurementNotification() {
            this.memoizedIsInitialized = (byte) -1;
            this.measuredDistance_ = 0.0f;
            this.flagLocked_ = false;
            this.playsLikeDistance_ = 0.0f;
            this.flatDistance_ = 0.0f;
            this.devicePitch_ = 0.0f;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new RangefinderMeasurementNotification();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(RangefinderMeasurementNotification.class, Builder.class);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RangefinderMeasurementNotificationOrBuilder {
            private int bitField0_;
            private float devicePitch_;
            private boolean flagLocked_;
            private float flatDistance_;
            private float measuredDistance_;
            private float playsLikeDistance_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(RangefinderMeasurementNotification.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.measuredDistance_ = 0.0f;
                this.flagLocked_ = false;
                this.playsLikeDistance_ = 0.0f;
                this.flatDistance_ = 0.0f;
                this.devicePitch_ = 0.0f;
                this.bitField0_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDICompanionRangefinder.internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_descriptor;
            }

            @Override
            public RangefinderMeasurementNotification getDefaultInstanceForType() {
                return RangefinderMeasurementNotification.getDefaultInstance();
            }

            @Override
            public RangefinderMeasurementNotification build() {
                RangefinderMeasurementNotification buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public RangefinderMeasurementNotification buildPartial() {
                RangefinderMeasurementNotification rangefinderMeasurementNotification = new RangefinderMeasurementNotification(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(rangefinderMeasurementNotification);
                }
                onBuilt();
                return rangefinderMeasurementNotification;
            }

            private void buildPartial0(RangefinderMeasurementNotification result) {
                int i = this.bitField0_;
                int i2 = 0;
                if ((i & 1) != 0) {
                    result.measuredDistance_ = this.measuredDistance_;
                    i2 = 0 | 1;
                }
                if ((i & 2) != 0) {
                    result.flagLocked_ = this.flagLocked_;
                    i2 |= 2;
                }
                if ((i & 4) != 0) {
                    result.playsLikeDistance_ = this.playsLikeDistance_;
                    i2 |= 4;
                }
                if ((i & 8) != 0) {
                    result.flatDistance_ = this.flatDistance_;
                    i2 |= 8;
                }
                if ((i & 16) != 0) {
                    result.devicePitch_ = this.devicePitch_;
                    i2 |= 16;
                }
                result.bitField0_ |= i2;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RangefinderMeasurementNotification) {
                    return mergeFrom((RangefinderMeasurementNotification) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(RangefinderMeasurementNotification other) {
                if (other == RangefinderMeasurementNotification.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMeasuredDistance()) {
                    setMeasuredDistance(other.getMeasuredDistance());
                }
                if (other.hasFlagLocked()) {
                    setFlagLocked(other.getFlagLocked());
                }
                if (other.hasPlaysLikeDistance()) {
                    setPlaysLikeDistance(other.getPlaysLikeDistance());
                }
                if (other.hasFlatDistance()) {
                    setFlatDistance(other.getFlatDistance());
                }
                if (other.hasDevicePitch()) {
                    setDevicePitch(other.getDevicePitch());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Fails fast on a null registry.
                extensionRegistry.getClass();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = input.readTag();
                        if (readTag != 0) {
                            if (readTag == 13) {
                                this.measuredDistance_ = input.readFloat();
                                this.bitField0_ |= 1;
                            } else if (readTag != 16) {
                                if (readTag == 29) {
                                    this.playsLikeDistance_ = input.readFloat();
                                    this.bitField0_ |= 4;
                                } else if (readTag == 37) {
                                    this.flatDistance_ = input.readFloat();
                                    this.bitField0_ |= 8;
                                } else if (readTag == 45) {
                                    this.devicePitch_ = input.readFloat();
                                    this.bitField0_ |= 16;
                                } else if (!super.parseUnknownField(input, extensionRegistry, readTag)) {
                                    done = true;
                                }
                            } else {
                                this.flagLocked_ = input.readBool();
                                this.bitField0_ |= 2;
                            }
                        } else {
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
            public boolean hasMeasuredDistance() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public float getMeasuredDistance() {
                return this.measuredDistance_;
            }

            public Builder setMeasuredDistance(float value) {
                this.measuredDistance_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearMeasuredDistance() {
                this.bitField0_ &= -2;
                this.measuredDistance_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasFlagLocked() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean getFlagLocked() {
                return this.flagLocked_;
            }

            public Builder setFlagLocked(boolean value) {
                this.flagLocked_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearFlagLocked() {
                this.bitField0_ &= -3;
                this.flagLocked_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPlaysLikeDistance() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public float getPlaysLikeDistance() {
                return this.playsLikeDistance_;
            }

            public Builder setPlaysLikeDistance(float value) {
                this.playsLikeDistance_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearPlaysLikeDistance() {
                this.bitField0_ &= -5;
                this.playsLikeDistance_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasFlatDistance() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public float getFlatDistance() {
                return this.flatDistance_;
            }

            public Builder setFlatDistance(float value) {
                this.flatDistance_ = value;
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder clearFlatDistance() {
                this.bitField0_ &= -9;
                this.flatDistance_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasDevicePitch() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public float getDevicePitch() {
                return this.devicePitch_;
            }

            public Builder setDevicePitch(float value) {
                this.devicePitch_ = value;
                this.bitField0_ |= 16;
                onChanged();
                return this;
            }

            public Builder clearDevicePitch() {
                this.bitField0_ &= -17;
                this.devicePitch_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static RangefinderMeasurementNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<RangefinderMeasurementNotification> parser() {
            return PARSER;
        }

        static {
            rangefinderMeasurement = GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, RangefinderMeasurementNotification.class, getDefaultInstance());
        }

        @Override
        public Parser<RangefinderMeasurementNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public RangefinderMeasurementNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                i2 = 0 + CodedOutputStream.computeFloatSize(1, this.measuredDistance_);
            }
            if ((this.bitField0_ & 2) != 0) {
                i2 += CodedOutputStream.computeBoolSize(2, this.flagLocked_);
            }
            if ((this.bitField0_ & 4) != 0) {
                i2 += CodedOutputStream.computeFloatSize(3, this.playsLikeDistance_);
            }
            if ((this.bitField0_ & 8) != 0) {
                i2 += CodedOutputStream.computeFloatSize(4, this.flatDistance_);
            }
            if ((this.bitField0_ & 16) != 0) {
                i2 += CodedOutputStream.computeFloatSize(5, this.devicePitch_);
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RangefinderMeasurementNotification)) {
                return super.equals(obj);
            }
            RangefinderMeasurementNotification rangefinderMeasurementNotification = (RangefinderMeasurementNotification) obj;
            if (hasMeasuredDistance() != rangefinderMeasurementNotification.hasMeasuredDistance()) {
                return false;
            }
            if ((hasMeasuredDistance() && Float.floatToIntBits(getMeasuredDistance()) != Float.floatToIntBits(rangefinderMeasurementNotification.getMeasuredDistance())) || hasFlagLocked() != rangefinderMeasurementNotification.hasFlagLocked()) {
                return false;
            }
            if ((hasFlagLocked() && getFlagLocked() != rangefinderMeasurementNotification.getFlagLocked()) || hasPlaysLikeDistance() != rangefinderMeasurementNotification.hasPlaysLikeDistance()) {
                return false;
            }
            if ((hasPlaysLikeDistance() && Float.floatToIntBits(getPlaysLikeDistance()) != Float.floatToIntBits(rangefinderMeasurementNotification.getPlaysLikeDistance())) || hasFlatDistance() != rangefinderMeasurementNotification.hasFlatDistance()) {
                return false;
            }
            if ((!hasFlatDistance() || Float.floatToIntBits(getFlatDistance()) == Float.floatToIntBits(rangefinderMeasurementNotification.getFlatDistance())) && hasDevicePitch() == rangefinderMeasurementNotification.hasDevicePitch()) {
                return (!hasDevicePitch() || Float.floatToIntBits(getDevicePitch()) == Float.floatToIntBits(rangefinderMeasurementNotification.getDevicePitch())) && getUnknownFields().equals(rangefinderMeasurementNotification.getUnknownFields());
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasMeasuredDistance()) {
                hash = (((hash * 37) + 1) * 53) + Float.floatToIntBits(getMeasuredDistance());
            }
            if (hasFlagLocked()) {
                hash = (((hash * 37) + 2) * 53) + Internal.hashBoolean(getFlagLocked());
            }
            if (hasPlaysLikeDistance()) {
                hash = (((hash * 37) + 3) * 53) + Float.floatToIntBits(getPlaysLikeDistance());
            }
            if (hasFlatDistance()) {
                hash = (((hash * 37) + 4) * 53) + Float.floatToIntBits(getFlatDistance());
            }
            if (hasDevicePitch()) {
                hash = (((hash * 37) + 5) * 53) + Float.floatToIntBits(getDevicePitch());
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static RangefinderMeasurementNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RangefinderMeasurementNotification parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RangefinderMeasurementNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RangefinderMeasurementNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RangefinderMeasurementNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RangefinderMeasurementNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RangefinderMeasurementNotification parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static RangefinderMeasurementNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RangefinderMeasurementNotification parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static RangefinderMeasurementNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RangefinderMeasurementNotification parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static RangefinderMeasurementNotification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RangefinderMeasurementNotification prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public boolean hasMeasuredDistance() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public float getMeasuredDistance() {
            return this.measuredDistance_;
        }

        @Override
        public boolean hasFlagLocked() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean getFlagLocked() {
            return this.flagLocked_;
        }

        @Override
        public boolean hasPlaysLikeDistance() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public float getPlaysLikeDistance() {
            return this.playsLikeDistance_;
        }

        @Override
        public boolean hasFlatDistance() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public float getFlatDistance() {
            return this.flatDistance_;
        }

        @Override
        public boolean hasDevicePitch() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public float getDevicePitch() {
            return this.devicePitch_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeFloat(1, this.measuredDistance_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(2, this.flagLocked_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeFloat(3, this.playsLikeDistance_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeFloat(4, this.flatDistance_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeFloat(5, this.devicePitch_);
            }
            getUnknownFields().writeTo(output);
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
    }

    public interface RangefinderMeasurementNotificationOrBuilder extends MessageOrBuilder {
        float getDevicePitch();

        boolean getFlagLocked();

        float getFlatDistance();

        float getMeasuredDistance();

        float getPlaysLikeDistance();

        boolean hasDevicePitch();

        boolean hasFlagLocked();

        boolean hasFlatDistance();

        boolean hasMeasuredDistance();

        boolean hasPlaysLikeDistance();
    }

    public static Descriptors.Descriptor getCompanionRangefinderServiceDescriptor() {
        Descriptors.Descriptor descriptor = internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_descriptor;
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getCompanionRangefinderServiceFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = internal_static_GDI_Proto_CompanionRangefinder_CompanionRangefinderService_fieldAccessorTable;
        return fieldAccessorTable;
    }

    public static Descriptors.Descriptor getRangefinderMeasurementNotificationDescriptor() {
        Descriptors.Descriptor descriptor = internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_descriptor;
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getRangefinderMeasurementNotificationFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = internal_static_GDI_Proto_CompanionRangefinder_RangefinderMeasurementNotification_fieldAccessorTable;
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        Descriptors.FileDescriptor fileDescriptor = descriptor;
        return fileDescriptor;
    }
}
