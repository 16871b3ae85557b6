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
import java.util.Objects;

public final class GDIHeartRate {
    private static final Descriptors.Descriptor measurementNotificationDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            measurementNotificationFieldAccessorTable;
    private static final Descriptors.Descriptor serviceDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable serviceFieldAccessorTable;
    private static final Descriptors.Descriptor swimIntervalDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable
            swimIntervalFieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] variant = new String[]{"\n\u0012GDIHeartRate.proto\u0012\u0013GDI.Proto.HeartRate\u001a\u0015GDIEventSharing.proto\"\t\n\u0007Service\"\u0088\u0001\n\fSwimInterval\u0012'\n\u001finterval_average_heart_rate_bpm\u0018\u0001 \u0001(\r\u0012'\n\u001finterval_maximum_heart_rate_bpm\u0018\u0002 \u0001(\r\u0012&\n\u001esession_average_heart_rate_bpm\u0018\u0003 \u0001(\r\"\u0092\u0002\n\u0017MeasurementNotification\u0012\u0016\n\u000eheart_rate_bpm\u0018\u0001 \u0001(\r\u0012\u0017\n\u000fis_hr_confident\u0018\u0002 \u0001(\b\u0012\u001f\n\u0017beat_period_1_1024ths_s\u0018\u0003 \u0001(\r\u0012=\n\u0012swim_interval_data\u0018\u0004 \u0001(\u000b2!.GDI.Proto.HeartRate.SwimInterval2f\n\u0004data\u0012).GDI.Proto.EventSharing.AlertNotification\u0018\u00f5\u0007 \u0001(\u000b2,.GDI.Proto.HeartRate.MeasurementNotificationB,\n\u001acom.garmin.proto.generatedB\fGDIHeartRateH\u0003"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(variant, new Descriptors.FileDescriptor[]{GDIEventSharingProto.getDescriptor()});
        serviceDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        serviceFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(serviceDescriptor, new String[0]);
        swimIntervalDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        swimIntervalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(swimIntervalDescriptor, new String[]{"IntervalAverageHeartRateBpm", "IntervalMaximumHeartRateBpm", "SessionAverageHeartRateBpm"});
        measurementNotificationDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        measurementNotificationFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(measurementNotificationDescriptor, new String[]{"HeartRateBpm", "IsHrConfident", "BeatPeriod11024ThsS", "SwimIntervalData"});
        GDIEventSharingProto.getDescriptor();
    }

    public interface MeasurementNotificationOrBuilder extends MessageOrBuilder {
        int getBeatPeriod11024ThsS();

        int getHeartRateBpm();

        boolean getIsHrConfident();

        SwimInterval getSwimIntervalData();

        SwimIntervalOrBuilder getSwimIntervalDataOrBuilder();

        boolean hasBeatPeriod11024ThsS();

        boolean hasHeartRateBpm();

        boolean hasIsHrConfident();

        boolean hasSwimIntervalData();
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
    }

    public interface SwimIntervalOrBuilder extends MessageOrBuilder {
        int getIntervalAverageHeartRateBpm();

        int getIntervalMaximumHeartRateBpm();

        int getSessionAverageHeartRateBpm();

        boolean hasIntervalAverageHeartRateBpm();

        boolean hasIntervalMaximumHeartRateBpm();

        boolean hasSessionAverageHeartRateBpm();
    }

    private GDIHeartRate() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(MeasurementNotification.data);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.Descriptor getMeasurementNotificationDescriptor() {
        return measurementNotificationDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getMeasurementNotificationFieldAccessorTable() {
        return measurementNotificationFieldAccessorTable;
    }

    public static Descriptors.Descriptor getServiceDescriptor() {
        return serviceDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getServiceFieldAccessorTable() {
        return serviceFieldAccessorTable;
    }

    public static Descriptors.Descriptor getSwimIntervalDescriptor() {
        return swimIntervalDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSwimIntervalFieldAccessorTable() {
        return swimIntervalFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        private static final Service DEFAULT_INSTANCE = new Service();
        @Deprecated
        public static final Parser<Service> PARSER = new AbstractParser<Service>() {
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
        private byte memoizedIsInitialized = -1;

        private Service(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Service() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIHeartRate.getServiceDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIHeartRate.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = getUnknownFields().getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Service)) {
                return super.equals(obj);
            }
            return getUnknownFields().equals(((Service) obj).getUnknownFields());
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int h = ((getDescriptor().hashCode() + 779) * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = h;
            return h;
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
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Service parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Service prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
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

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Service();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIHeartRate.getServiceDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIHeartRate.getServiceFieldAccessorTable().ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIHeartRate.getServiceDescriptor();
            }

            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            public Service build() {
                Service result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public Service buildPartial() {
                Service result = new Service((GeneratedMessageV3.Builder) this);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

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
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0 || !super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class SwimInterval extends GeneratedMessageV3 implements SwimIntervalOrBuilder {
        public static final int INTERVAL_AVERAGE_HEART_RATE_BPM_FIELD_NUMBER = 1;
        public static final int INTERVAL_MAXIMUM_HEART_RATE_BPM_FIELD_NUMBER = 2;
        public static final int SESSION_AVERAGE_HEART_RATE_BPM_FIELD_NUMBER = 3;
        @Deprecated
        public static final Parser<SwimInterval> PARSER = new AbstractParser<SwimInterval>() {
            public SwimInterval parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = SwimInterval.newBuilder();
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
        private static final SwimInterval DEFAULT_INSTANCE = new SwimInterval();
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int intervalAverageHeartRateBpm_;
        private int intervalMaximumHeartRateBpm_;
        private byte memoizedIsInitialized = -1;
        private int sessionAverageHeartRateBpm_;

        private SwimInterval(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SwimInterval() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIHeartRate.getSwimIntervalDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIHeartRate.getSwimIntervalFieldAccessorTable().ensureFieldAccessorsInitialized(SwimInterval.class, Builder.class);
        }

        public boolean hasIntervalAverageHeartRateBpm() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getIntervalAverageHeartRateBpm() {
            return this.intervalAverageHeartRateBpm_;
        }

        public boolean hasIntervalMaximumHeartRateBpm() {
            return (this.bitField0_ & 2) != 0;
        }

        public int getIntervalMaximumHeartRateBpm() {
            return this.intervalMaximumHeartRateBpm_;
        }

        public boolean hasSessionAverageHeartRateBpm() {
            return (this.bitField0_ & 4) != 0;
        }

        public int getSessionAverageHeartRateBpm() {
            return this.sessionAverageHeartRateBpm_;
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt32(1, this.intervalAverageHeartRateBpm_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeUInt32(2, this.intervalMaximumHeartRateBpm_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeUInt32(3, this.sessionAverageHeartRateBpm_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.intervalAverageHeartRateBpm_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeUInt32Size(2, this.intervalMaximumHeartRateBpm_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeUInt32Size(3, this.sessionAverageHeartRateBpm_);
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SwimInterval)) {
                return super.equals(obj);
            }
            SwimInterval other = (SwimInterval) obj;
            if (hasIntervalAverageHeartRateBpm() != other.hasIntervalAverageHeartRateBpm()) {
                return false;
            }
            if (hasIntervalAverageHeartRateBpm() && getIntervalAverageHeartRateBpm() != other.getIntervalAverageHeartRateBpm()) {
                return false;
            }
            if (hasIntervalMaximumHeartRateBpm() != other.hasIntervalMaximumHeartRateBpm()) {
                return false;
            }
            if (hasIntervalMaximumHeartRateBpm() && getIntervalMaximumHeartRateBpm() != other.getIntervalMaximumHeartRateBpm()) {
                return false;
            }
            if (hasSessionAverageHeartRateBpm() != other.hasSessionAverageHeartRateBpm()) {
                return false;
            }
            if (hasSessionAverageHeartRateBpm() && getSessionAverageHeartRateBpm() != other.getSessionAverageHeartRateBpm()) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int h;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasIntervalAverageHeartRateBpm()) {
                h = (((hash * 37) + 1) * 53) + getIntervalAverageHeartRateBpm();
            } else {
                h = hash;
            }
            if (hasIntervalMaximumHeartRateBpm()) {
                h = (((h * 37) + 2) * 53) + getIntervalMaximumHeartRateBpm();
            }
            if (hasSessionAverageHeartRateBpm()) {
                h = (((h * 37) + 3) * 53) + getSessionAverageHeartRateBpm();
            }
            int h2 = (h * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = h2;
            return h2;
        }

        public static SwimInterval parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwimInterval parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwimInterval parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwimInterval parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwimInterval parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SwimInterval parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SwimInterval parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SwimInterval parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwimInterval parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SwimInterval parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SwimInterval parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SwimInterval parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SwimInterval prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static SwimInterval getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SwimInterval> parser() {
            return PARSER;
        }

        public Parser<SwimInterval> getParserForType() {
            return PARSER;
        }

        public SwimInterval getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new SwimInterval();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SwimIntervalOrBuilder {
            private int bitField0_;
            private int intervalAverageHeartRateBpm_;
            private int intervalMaximumHeartRateBpm_;
            private int sessionAverageHeartRateBpm_;

            private Builder() {
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIHeartRate.getSwimIntervalDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIHeartRate.getSwimIntervalFieldAccessorTable().ensureFieldAccessorsInitialized(SwimInterval.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.intervalAverageHeartRateBpm_ = 0;
                this.intervalMaximumHeartRateBpm_ = 0;
                this.sessionAverageHeartRateBpm_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIHeartRate.getSwimIntervalDescriptor();
            }

            public SwimInterval getDefaultInstanceForType() {
                return SwimInterval.getDefaultInstance();
            }

            public SwimInterval build() {
                SwimInterval result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public SwimInterval buildPartial() {
                SwimInterval result = new SwimInterval((GeneratedMessageV3.Builder) this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(SwimInterval result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.intervalAverageHeartRateBpm_ = this.intervalAverageHeartRateBpm_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.intervalMaximumHeartRateBpm_ = this.intervalMaximumHeartRateBpm_;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.sessionAverageHeartRateBpm_ = this.sessionAverageHeartRateBpm_;
                    to_bitField0_ |= 4;
                }
                result.bitField0_ = result.bitField0_ | to_bitField0_;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SwimInterval) {
                    return mergeFrom((SwimInterval) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SwimInterval other) {
                if (other == SwimInterval.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIntervalAverageHeartRateBpm()) {
                    setIntervalAverageHeartRateBpm(other.getIntervalAverageHeartRateBpm());
                }
                if (other.hasIntervalMaximumHeartRateBpm()) {
                    setIntervalMaximumHeartRateBpm(other.getIntervalMaximumHeartRateBpm());
                }
                if (other.hasSessionAverageHeartRateBpm()) {
                    setSessionAverageHeartRateBpm(other.getSessionAverageHeartRateBpm());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.intervalAverageHeartRateBpm_ = input.readUInt32();
                                    this.bitField0_ |= 1;
                                } else if (tag == 16) {
                                    this.intervalMaximumHeartRateBpm_ = input.readUInt32();
                                    this.bitField0_ |= 2;
                                } else if (tag == 24) {
                                    this.sessionAverageHeartRateBpm_ = input.readUInt32();
                                    this.bitField0_ |= 4;
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public boolean hasIntervalAverageHeartRateBpm() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getIntervalAverageHeartRateBpm() {
                return this.intervalAverageHeartRateBpm_;
            }

            public Builder setIntervalAverageHeartRateBpm(int value) {
                this.intervalAverageHeartRateBpm_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearIntervalAverageHeartRateBpm() {
                this.bitField0_ &= -2;
                this.intervalAverageHeartRateBpm_ = 0;
                onChanged();
                return this;
            }

            public boolean hasIntervalMaximumHeartRateBpm() {
                return (this.bitField0_ & 2) != 0;
            }

            public int getIntervalMaximumHeartRateBpm() {
                return this.intervalMaximumHeartRateBpm_;
            }

            public Builder setIntervalMaximumHeartRateBpm(int value) {
                this.intervalMaximumHeartRateBpm_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearIntervalMaximumHeartRateBpm() {
                this.bitField0_ &= -3;
                this.intervalMaximumHeartRateBpm_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSessionAverageHeartRateBpm() {
                return (this.bitField0_ & 4) != 0;
            }

            public int getSessionAverageHeartRateBpm() {
                return this.sessionAverageHeartRateBpm_;
            }

            public Builder setSessionAverageHeartRateBpm(int value) {
                this.sessionAverageHeartRateBpm_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearSessionAverageHeartRateBpm() {
                this.bitField0_ &= -5;
                this.sessionAverageHeartRateBpm_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class MeasurementNotification extends GeneratedMessageV3 implements MeasurementNotificationOrBuilder {
        public static final int BEAT_PERIOD_1_1024THS_S_FIELD_NUMBER = 3;
        public static final int DATA_FIELD_NUMBER = 1013;
        private static final MeasurementNotification DEFAULT_INSTANCE = new MeasurementNotification();
        public static final int HEART_RATE_BPM_FIELD_NUMBER = 1;
        public static final int IS_HR_CONFIDENT_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<MeasurementNotification> PARSER = new AbstractParser<MeasurementNotification>() {
            public MeasurementNotification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = MeasurementNotification.newBuilder();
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
        public static final int SWIM_INTERVAL_DATA_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, MeasurementNotification> data = com.google.protobuf.GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, MeasurementNotification.class, getDefaultInstance());
        private int beatPeriod11024ThsS_;
        private int bitField0_;
        private int heartRateBpm_;
        private boolean isHrConfident_;
        private byte memoizedIsInitialized = -1;
        private SwimInterval swimIntervalData_;

        private MeasurementNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MeasurementNotification() {
        }

        public static Descriptors.Descriptor getDescriptor() {
            return GDIHeartRate.getMeasurementNotificationDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIHeartRate.getMeasurementNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(MeasurementNotification.class, Builder.class);
        }

        public boolean hasHeartRateBpm() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getHeartRateBpm() {
            return this.heartRateBpm_;
        }

        public boolean hasIsHrConfident() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean getIsHrConfident() {
            return this.isHrConfident_;
        }

        public boolean hasBeatPeriod11024ThsS() {
            return (this.bitField0_ & 4) != 0;
        }

        public int getBeatPeriod11024ThsS() {
            return this.beatPeriod11024ThsS_;
        }

        public boolean hasSwimIntervalData() {
            return (this.bitField0_ & 8) != 0;
        }

        public SwimInterval getSwimIntervalData() {
            SwimInterval swimInterval = this.swimIntervalData_;
            return swimInterval == null ? SwimInterval.getDefaultInstance() : swimInterval;
        }

        public SwimIntervalOrBuilder getSwimIntervalDataOrBuilder() {
            SwimInterval swimInterval = this.swimIntervalData_;
            return swimInterval == null ? SwimInterval.getDefaultInstance() : swimInterval;
        }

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

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt32(1, this.heartRateBpm_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(2, this.isHrConfident_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeUInt32(3, this.beatPeriod11024ThsS_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeMessage(4, getSwimIntervalData());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.heartRateBpm_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeBoolSize(2, this.isHrConfident_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeUInt32Size(3, this.beatPeriod11024ThsS_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeMessageSize(4, getSwimIntervalData());
            }
            int size3 = size2 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MeasurementNotification)) {
                return super.equals(obj);
            }
            MeasurementNotification other = (MeasurementNotification) obj;
            if (hasHeartRateBpm() != other.hasHeartRateBpm()) {
                return false;
            }
            if (hasHeartRateBpm() && getHeartRateBpm() != other.getHeartRateBpm()) {
                return false;
            }
            if (hasIsHrConfident() != other.hasIsHrConfident()) {
                return false;
            }
            if (hasIsHrConfident() && getIsHrConfident() != other.getIsHrConfident()) {
                return false;
            }
            if (hasBeatPeriod11024ThsS() != other.hasBeatPeriod11024ThsS()) {
                return false;
            }
            if (hasBeatPeriod11024ThsS() && getBeatPeriod11024ThsS() != other.getBeatPeriod11024ThsS()) {
                return false;
            }
            if (hasSwimIntervalData() != other.hasSwimIntervalData()) {
                return false;
            }
            if (hasSwimIntervalData() && !getSwimIntervalData().equals(other.getSwimIntervalData())) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int h;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasHeartRateBpm()) {
                h = (((hash * 37) + 1) * 53) + getHeartRateBpm();
            } else {
                h = hash;
            }
            if (hasIsHrConfident()) {
                h = (((h * 37) + 2) * 53) + Internal.hashBoolean(getIsHrConfident());
            }
            if (hasBeatPeriod11024ThsS()) {
                h = (((h * 37) + 3) * 53) + getBeatPeriod11024ThsS();
            }
            if (hasSwimIntervalData()) {
                h = (((h * 37) + 4) * 53) + getSwimIntervalData().hashCode();
            }
            int h2 = (h * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = h2;
            return h2;
        }

        public static MeasurementNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MeasurementNotification parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MeasurementNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MeasurementNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MeasurementNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MeasurementNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MeasurementNotification parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MeasurementNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static MeasurementNotification parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static MeasurementNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static MeasurementNotification parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static MeasurementNotification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MeasurementNotification prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static MeasurementNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MeasurementNotification> parser() {
            return PARSER;
        }

        public Parser<MeasurementNotification> getParserForType() {
            return PARSER;
        }

        public MeasurementNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new MeasurementNotification();
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MeasurementNotificationOrBuilder {
            private int beatPeriod11024ThsS_;
            private int bitField0_;
            private int heartRateBpm_;
            private boolean isHrConfident_;
            private SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> swimIntervalDataBuilder_;
            private SwimInterval swimIntervalData_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getSwimIntervalDataFieldBuilder();
                }
            }

            public static Descriptors.Descriptor getDescriptor() {
                return GDIHeartRate.getMeasurementNotificationDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIHeartRate.getMeasurementNotificationFieldAccessorTable().ensureFieldAccessorsInitialized(MeasurementNotification.class, Builder.class);
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.heartRateBpm_ = 0;
                this.isHrConfident_ = false;
                this.beatPeriod11024ThsS_ = 0;
                this.swimIntervalData_ = null;
                SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.swimIntervalDataBuilder_ = null;
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return GDIHeartRate.getMeasurementNotificationDescriptor();
            }

            public MeasurementNotification getDefaultInstanceForType() {
                return MeasurementNotification.getDefaultInstance();
            }

            public MeasurementNotification build() {
                MeasurementNotification result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public MeasurementNotification buildPartial() {
                MeasurementNotification result = new MeasurementNotification((GeneratedMessageV3.Builder) this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(MeasurementNotification result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.heartRateBpm_ = this.heartRateBpm_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.isHrConfident_ = this.isHrConfident_;
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.beatPeriod11024ThsS_ = this.beatPeriod11024ThsS_;
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                    result.swimIntervalData_ = singleFieldBuilderV3 == null ? this.swimIntervalData_ : singleFieldBuilderV3.build();
                    to_bitField0_ |= 8;
                }
                result.bitField0_ = result.bitField0_ | to_bitField0_;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof MeasurementNotification) {
                    return mergeFrom((MeasurementNotification) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(MeasurementNotification other) {
                if (other == MeasurementNotification.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHeartRateBpm()) {
                    setHeartRateBpm(other.getHeartRateBpm());
                }
                if (other.hasIsHrConfident()) {
                    setIsHrConfident(other.getIsHrConfident());
                }
                if (other.hasBeatPeriod11024ThsS()) {
                    setBeatPeriod11024ThsS(other.getBeatPeriod11024ThsS());
                }
                if (other.hasSwimIntervalData()) {
                    mergeSwimIntervalData(other.getSwimIntervalData());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                extensionRegistry.getClass();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    this.heartRateBpm_ = input.readUInt32();
                                    this.bitField0_ |= 1;
                                } else if (tag == 16) {
                                    this.isHrConfident_ = input.readBool();
                                    this.bitField0_ |= 2;
                                } else if (tag == 24) {
                                    this.beatPeriod11024ThsS_ = input.readUInt32();
                                    this.bitField0_ |= 4;
                                } else if (tag == 34) {
                                    input.readMessage(getSwimIntervalDataFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ |= 8;
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public boolean hasHeartRateBpm() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getHeartRateBpm() {
                return this.heartRateBpm_;
            }

            public Builder setHeartRateBpm(int value) {
                this.heartRateBpm_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearHeartRateBpm() {
                this.bitField0_ &= -2;
                this.heartRateBpm_ = 0;
                onChanged();
                return this;
            }

            public boolean hasIsHrConfident() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean getIsHrConfident() {
                return this.isHrConfident_;
            }

            public Builder setIsHrConfident(boolean value) {
                this.isHrConfident_ = value;
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder clearIsHrConfident() {
                this.bitField0_ &= -3;
                this.isHrConfident_ = false;
                onChanged();
                return this;
            }

            public boolean hasBeatPeriod11024ThsS() {
                return (this.bitField0_ & 4) != 0;
            }

            public int getBeatPeriod11024ThsS() {
                return this.beatPeriod11024ThsS_;
            }

            public Builder setBeatPeriod11024ThsS(int value) {
                this.beatPeriod11024ThsS_ = value;
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder clearBeatPeriod11024ThsS() {
                this.bitField0_ &= -5;
                this.beatPeriod11024ThsS_ = 0;
                onChanged();
                return this;
            }

            public boolean hasSwimIntervalData() {
                return (this.bitField0_ & 8) != 0;
            }

            public SwimInterval getSwimIntervalData() {
                SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                return singleFieldBuilderV3 == null ? this.swimIntervalData_ == null ? SwimInterval.getDefaultInstance() : this.swimIntervalData_ : singleFieldBuilderV3.getMessage();
            }

            public Builder setSwimIntervalData(SwimInterval value) {
                SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.swimIntervalData_ = value;
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder setSwimIntervalData(SwimInterval.Builder builderForValue) {
                SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swimIntervalData_ = builderForValue.build();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 8;
                onChanged();
                return this;
            }

            public Builder mergeSwimIntervalData(SwimInterval value) {
                SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) == 0 || this.swimIntervalData_ == null || this.swimIntervalData_ == SwimInterval.getDefaultInstance()) {
                        this.swimIntervalData_ = value;
                    } else {
                        getSwimIntervalDataBuilder().mergeFrom(value);
                    }
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                if (this.swimIntervalData_ != null) {
                    this.bitField0_ |= 8;
                    onChanged();
                }
                return this;
            }

            public Builder clearSwimIntervalData() {
                this.bitField0_ &= -9;
                this.swimIntervalData_ = null;
                SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.dispose();
                    this.swimIntervalDataBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public SwimInterval.Builder getSwimIntervalDataBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return (SwimInterval.Builder) getSwimIntervalDataFieldBuilder().getBuilder();
            }

            public SwimIntervalOrBuilder getSwimIntervalDataOrBuilder() {
                SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> singleFieldBuilderV3 = this.swimIntervalDataBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (SwimIntervalOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                return this.swimIntervalData_ == null ? SwimInterval.getDefaultInstance() : this.swimIntervalData_;
            }

            private SingleFieldBuilderV3<SwimInterval, SwimInterval.Builder, SwimIntervalOrBuilder> getSwimIntervalDataFieldBuilder() {
                if (this.swimIntervalDataBuilder_ == null) {
                    this.swimIntervalDataBuilder_ = new SingleFieldBuilderV3<>(getSwimIntervalData(), getParentForChildren(), isClean());
                    this.swimIntervalData_ = null;
                }
                return this.swimIntervalDataBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
