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
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GDISportProfileSetup {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001aGDISportProfileSetup.proto\u0012\u001bGDI.Proto.SportProfileSetup\"\u00be\u0002\n\u0018SportProfileSetupService\u0012\\\n\u001csupported_sport_list_request\u0018\u0001 \u0001(\u000b26.GDI.Proto.SportProfileSetup.SupportedSportListRequest\u0012^\n\u001dsupported_sport_list_response\u0018\u0002 \u0001(\u000b27.GDI.Proto.SportProfileSetup.SupportedSportListResponse\u0012d\n selected_sport_list_notification\u0018\u0003 \u0001(\u000b2:.GDI.Proto.SportProfileSetup.SelectedSportListNotification\"\u001b\n\u0019SupportedSportListRequest\"v\n\u001aSupportedSportListResponse\u00121\n\u0005sport\u0018\u0001 \u0003(\u000b2\".GDI.Proto.SportProfileSetup.Sport\u0012%\n\u0016profile_setup_complete\u0018\u0002 \u0001(\b:\u0005false\"R\n\u001dSelectedSportListNotification\u00121\n\u0005sport\u0018\u0001 \u0003(\u000b2\".GDI.Proto.SportProfileSetup.Sport\"L\n\u0005Sport\u0012\u0016\n\u000esport_fit_type\u0018\u0001 \u0002(\r\u0012\u001a\n\u0012sport_fit_sub_type\u0018\u0002 \u0002(\r\u0012\u000f\n\u0007enabled\u0018\u0003 \u0002(\bB4\n\u001acom.garmin.proto.generatedB\u0014GDISportProfileSetupH\u0003"},
            new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SportProfileSetup_SportProfileSetupService_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SportProfileSetup_SportProfileSetupService_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SportProfileSetup_SupportedSportListRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SportProfileSetup_SupportedSportListRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SportProfileSetup_SupportedSportListResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SportProfileSetup_SupportedSportListResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SportProfileSetup_SelectedSportListNotification_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SportProfileSetup_SelectedSportListNotification_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_SportProfileSetup_Sport_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_SportProfileSetup_Sport_fieldAccessorTable;

    static {
        String[] serviceFields = {"SupportedSportListRequest", "SupportedSportListResponse", "SelectedSportListNotification"};
        internal_static_GDI_Proto_SportProfileSetup_SportProfileSetupService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SportProfileSetup_SportProfileSetupService_descriptor,
                serviceFields);
        internal_static_GDI_Proto_SportProfileSetup_SupportedSportListRequest_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(1);
        String[] requestFields = new String[0];
        internal_static_GDI_Proto_SportProfileSetup_SupportedSportListRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SportProfileSetup_SupportedSportListRequest_descriptor,
                requestFields);
        internal_static_GDI_Proto_SportProfileSetup_SupportedSportListResponse_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(2);
        String[] responseFields = {"Sport", "ProfileSetupComplete"};
        internal_static_GDI_Proto_SportProfileSetup_SupportedSportListResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SportProfileSetup_SupportedSportListResponse_descriptor,
                responseFields);
        internal_static_GDI_Proto_SportProfileSetup_SelectedSportListNotification_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(3);
        String[] notificationFields = {"Sport"};
        internal_static_GDI_Proto_SportProfileSetup_SelectedSportListNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SportProfileSetup_SelectedSportListNotification_descriptor,
                notificationFields);
        internal_static_GDI_Proto_SportProfileSetup_Sport_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(4);
        String[] sportFields = {"SportFitType", "SportFitSubType", "Enabled"};
        internal_static_GDI_Proto_SportProfileSetup_Sport_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_SportProfileSetup_Sport_descriptor,
                sportFields);
    }

    public static void registerAllExtensions(ExtensionRegistryLite lite) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private GDISportProfileSetup() {}

    public static Descriptors.Descriptor getSelectedSportListNotificationDescriptor() {
        return internal_static_GDI_Proto_SportProfileSetup_SelectedSportListNotification_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSelectedSportListNotificationFieldAccessorTable() {
        return internal_static_GDI_Proto_SportProfileSetup_SelectedSportListNotification_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSportProfileSetupServiceDescriptor() {
        return internal_static_GDI_Proto_SportProfileSetup_SportProfileSetupService_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSportProfileSetupServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_SportProfileSetup_SportProfileSetupService_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSportDescriptor() {
        return internal_static_GDI_Proto_SportProfileSetup_Sport_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSportFieldAccessorTable() {
        return internal_static_GDI_Proto_SportProfileSetup_Sport_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSupportedSportListRequestDescriptor() {
        return internal_static_GDI_Proto_SportProfileSetup_SupportedSportListRequest_descriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSupportedSportListRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_SportProfileSetup_SupportedSportListRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getSupportedSportListResponseDescriptor() {
        return internal_static_GDI_Proto_SportProfileSetup_SupportedSportListResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSupportedSportListResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_SportProfileSetup_SupportedSportListResponse_fieldAccessorTable;
    }

    public static final class Sport extends GeneratedMessageV3 implements SportOrBuilder {
        public static final int ENABLED_FIELD_NUMBER = 3;
        public static final int SPORT_FIT_SUB_TYPE_FIELD_NUMBER = 2;
        public static final int SPORT_FIT_TYPE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final Sport DEFAULT_INSTANCE = new Sport();
        @Deprecated
        public static final Parser<Sport> PARSER = new AbstractParser<Sport>() {
            @Override
            public Sport parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                Sport.Builder builder = Sport.newBuilder();
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(stream, lite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private int bitField0_;
        private int sportFitType_ = 0;
        private int sportFitSubType_ = 0;
        private boolean enabled_ = false;
        private byte memoizedIsInitialized = -1;

        public Sport(Sport.Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        public static Sport.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Sport parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static Sport parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        private Sport(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static Sport.Builder newBuilder(Sport sport) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(sport);
        }

        public static Sport parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, lite);
        }

        public static Sport parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static Sport parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string);
        }

        @Override
        public Sport getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Sport.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Sport.Builder(0) : new Sport.Builder(0).mergeFrom(this);
        }

        public static Sport parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string, lite);
        }

        @Override
        public Sport.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Sport parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        @Override
        public Sport.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Sport.Builder(parent, 0);
        }

        public static Sport parseFrom(byte[] bs, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, lite);
        }

        private Sport() {}

        public static Sport parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static Sport parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static Sport parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static Sport parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static int getBitField0(Sport sport) {
            return sport.bitField0_;
        }

        public static void setBitField0(int bitField0_, Sport sport) {
            sport.bitField0_ = bitField0_;
        }

        public static void setEnabledField(Sport sport, boolean enabled_) {
            sport.enabled_ = enabled_;
        }

        public static void setSportFitSubTypeField(int sportFitSubType_, Sport sport) {
            sport.sportFitSubType_ = sportFitSubType_;
        }

        public static void setSportFitTypeField(int sportFitType_, Sport sport) {
            sport.sportFitType_ = sportFitType_;
        }

        public static Sport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISportProfileSetup.getSportDescriptor();
        }

        public static Parser<Sport> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Sport)) {
                return super.equals(o);
            }
            Sport sport = (Sport) o;
            if (hasSportFitType() != sport.hasSportFitType()) {
                return false;
            }
            if (hasSportFitType() && getSportFitType() != sport.getSportFitType()) {
                return false;
            }
            if (hasSportFitSubType() != sport.hasSportFitSubType()) {
                return false;
            }
            if (hasSportFitSubType() && getSportFitSubType() != sport.getSportFitSubType()) {
                return false;
            }
            if (hasEnabled() != sport.hasEnabled()) {
                return false;
            }
            if (hasEnabled() && getEnabled() != sport.getEnabled()) {
                return false;
            }
            if (!getUnknownFields().equals(sport.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public boolean getEnabled() {
            return enabled_;
        }

        @Override
        public Parser<Sport> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int computeUInt32Size;
            if ((bitField0_ & 1) != 0) {
                computeUInt32Size = CodedOutputStream.computeUInt32Size(1, sportFitType_);
            } else {
                computeUInt32Size = 0;
            }
            if ((bitField0_ & 2) != 0) {
                computeUInt32Size += CodedOutputStream.computeUInt32Size(2, sportFitSubType_);
            }
            int i = (bitField0_ & 4) != 0 ? computeUInt32Size + CodedOutputStream.computeBoolSize(3, enabled_)
                    : computeUInt32Size;
            return this.memoizedSize = getUnknownFields().getSerializedSize() + i;
        }

        @Override
        public int getSportFitSubType() {
            return sportFitSubType_;
        }

        @Override
        public int getSportFitType() {
            return sportFitType_;
        }

        @Override
        public boolean hasEnabled() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasSportFitSubType() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasSportFitType() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int i = getDescriptor().hashCode() + 779;
            if (hasSportFitType()) {
                i = (((i * 37) + 1) * 53) + getSportFitType();
            }
            if (hasSportFitSubType()) {
                i = (((i * 37) + 2) * 53) + getSportFitSubType();
            }
            int hash = (hasEnabled()
                    ? (((i * 37) + 3) * 53) + Internal.hashBoolean(getEnabled()) : i)
                    * 29;
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISportProfileSetup.getSportFieldAccessorTable().ensureFieldAccessorsInitialized(Sport.class, Sport.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            if (!hasSportFitType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSportFitSubType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEnabled()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new Sport();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                stream.writeUInt32(1, sportFitType_);
            }
            if ((bitField0_ & 2) != 0) {
                stream.writeUInt32(2, sportFitSubType_);
            }
            if ((bitField0_ & 4) != 0) {
                stream.writeBool(3, enabled_);
            }
            getUnknownFields().writeTo(stream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Sport.Builder> implements SportOrBuilder {
            private int bitField0_;
            private boolean enabled_;
            private int sportFitSubType_;
            private int sportFitType_;

            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {}

            @Override
            public Sport.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public Sport build() {
                Sport sport = buildPartial();
                if (!sport.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(sport);
                }
                return sport;
            }

            @Override
            public Sport buildPartial() {
                Sport sport = new Sport(this);
                if (bitField0_ != 0) {
                    buildPartial0(sport);
                }
                onBuilt();
                return sport;
            }

            @Override
            public Sport.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public Sport getDefaultInstanceForType() {
                return Sport.getDefaultInstance();
            }

            @Override
            public Sport.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public Sport.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i, Object o) {
                return super.setRepeatedField(descriptor, i, o);
            }

            @Override
            public final Sport.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Sport.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public final Sport.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            @Override
            public Sport.Builder clear() {
                super.clear();
                bitField0_ = 0;
                sportFitType_ = 0;
                sportFitSubType_ = 0;
                enabled_ = false;
                return this;
            }

            @Override
            public Sport.Builder clone() {
                return super.clone();
            }

            @Override
            public Sport.Builder mergeFrom(Message message) {
                if (message instanceof Sport) {
                    return mergeFrom((Sport) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Sport.Builder mergeFrom(Sport sport) {
                if (sport == Sport.getDefaultInstance()) {
                    return this;
                }
                if (sport.hasSportFitType()) {
                    setSportFitType(sport.getSportFitType());
                }
                if (sport.hasSportFitSubType()) {
                    setSportFitSubType(sport.getSportFitSubType());
                }
                if (sport.hasEnabled()) {
                    setEnabled(sport.getEnabled());
                }
                mergeUnknownFields(sport.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public Sport.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
                try {
                    lite.getClass();
                    int i = 0;
                    while (i == 0) {
                        try {
                            try {
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                int readTag = stream.readTag();
                                if (readTag != 0) {
                                    if (readTag == 8) {
                                        sportFitType_ = stream.readUInt32();
                                        bitField0_ |= 1;
                                        continue;
                                    }
                                    if (readTag == 16) {
                                        sportFitSubType_ = stream.readUInt32();
                                        bitField0_ |= 2;
                                        continue;
                                    }
                                    if (readTag == 24) {
                                        enabled_ = stream.readBool();
                                        bitField0_ |= 4;
                                        continue;
                                    }
                                    if (super.parseUnknownField(stream, lite, readTag)) {
                                        continue;
                                    }
                                }
                                i = 1;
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
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            private void buildPartial0(Sport sport) {
                int bitField0_ = this.bitField0_;
                int i;
                if ((bitField0_ & 1) != 0) {
                    Sport.setSportFitTypeField(sportFitType_, sport);
                    i = 1;
                } else {
                    i = 0;
                }
                if ((bitField0_ & 2) != 0) {
                    Sport.setSportFitSubTypeField(sportFitSubType_, sport);
                    i |= 2;
                }
                if ((bitField0_ & 4) != 0) {
                    Sport.setEnabledField(sport, enabled_);
                    i |= 4;
                }
                Sport.setBitField0(Sport.getBitField0(sport) | i, sport);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISportProfileSetup.getSportDescriptor();
            }

            public Sport.Builder clearEnabled() {
                bitField0_ &= ~4;
                enabled_ = false;
                onChanged();
                return this;
            }

            public Sport.Builder clearSportFitSubType() {
                bitField0_ &= ~2;
                sportFitSubType_ = 0;
                onChanged();
                return this;
            }

            public Sport.Builder clearSportFitType() {
                bitField0_ &= ~1;
                sportFitType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISportProfileSetup.getSportDescriptor();
            }

            @Override
            public boolean getEnabled() {
                return enabled_;
            }

            @Override
            public int getSportFitSubType() {
                return sportFitSubType_;
            }

            @Override
            public int getSportFitType() {
                return sportFitType_;
            }

            @Override
            public boolean hasEnabled() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasSportFitSubType() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasSportFitType() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISportProfileSetup.getSportFieldAccessorTable().ensureFieldAccessorsInitialized(Sport.class, Sport.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasSportFitType()) {
                    return false;
                }
                if (!hasSportFitSubType()) {
                    return false;
                }
                if (!hasEnabled()) {
                    return false;
                }
                return true;
            }

            public Sport.Builder setEnabled(boolean enabled_) {
                this.enabled_ = enabled_;
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Sport.Builder setSportFitSubType(int sportFitSubType_) {
                this.sportFitSubType_ = sportFitSubType_;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Sport.Builder setSportFitType(int sportFitType_) {
                this.sportFitType_ = sportFitType_;
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface SportOrBuilder extends MessageOrBuilder {
        boolean getEnabled();

        int getSportFitSubType();

        int getSportFitType();

        boolean hasEnabled();

        boolean hasSportFitSubType();

        boolean hasSportFitType();
    }

    public static final class SelectedSportListNotification extends GeneratedMessageV3
            implements SelectedSportListNotificationOrBuilder {
        public static final int SPORT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final SelectedSportListNotification DEFAULT_INSTANCE = new SelectedSportListNotification();
        @Deprecated
        public static final Parser<SelectedSportListNotification> PARSER = new AbstractParser<SelectedSportListNotification>() {
            @Override
            public SelectedSportListNotification parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                SelectedSportListNotification.Builder builder = SelectedSportListNotification.newBuilder();
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(stream, lite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private byte memoizedIsInitialized = -1;
        private List<Sport> sport_;

        public SelectedSportListNotification(SelectedSportListNotification.Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        public static SelectedSportListNotification.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SelectedSportListNotification parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static SelectedSportListNotification parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        private SelectedSportListNotification(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static SelectedSportListNotification.Builder newBuilder(SelectedSportListNotification notification) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(notification);
        }

        public static SelectedSportListNotification parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, lite);
        }

        public static SelectedSportListNotification parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static SelectedSportListNotification parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string);
        }

        @Override
        public SelectedSportListNotification getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public SelectedSportListNotification.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SelectedSportListNotification.Builder(0)
                    : new SelectedSportListNotification.Builder(0).mergeFrom(this);
        }

        private SelectedSportListNotification() {
            sport_ = Collections.emptyList();
        }

        public static SelectedSportListNotification parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string, lite);
        }

        @Override
        public SelectedSportListNotification.Builder newBuilderForType() {
            return newBuilder();
        }

        public static SelectedSportListNotification parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        @Override
        public SelectedSportListNotification.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new SelectedSportListNotification.Builder(parent, 0);
        }

        public static SelectedSportListNotification parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, lite);
        }

        public static SelectedSportListNotification parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SelectedSportListNotification parseFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static SelectedSportListNotification parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SelectedSportListNotification parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static List getSportField(SelectedSportListNotification notification) {
            return notification.sport_;
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setSportField(SelectedSportListNotification notification, List sport_) {
            notification.sport_ = sport_;
        }

        public static SelectedSportListNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISportProfileSetup.getSelectedSportListNotificationDescriptor();
        }

        public static Parser<SelectedSportListNotification> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SelectedSportListNotification)) {
                return super.equals(o);
            }
            SelectedSportListNotification notification = (SelectedSportListNotification) o;
            if (!getSportList().equals(notification.getSportList())) {
                return false;
            }
            if (!getUnknownFields().equals(notification.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public Parser<SelectedSportListNotification> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int i = 0;
            for (int index = 0; index < sport_.size(); index++) {
                i += CodedOutputStream.computeMessageSize(1, sport_.get(index));
            }
            return this.memoizedSize = getUnknownFields().getSerializedSize() + i;
        }

        @Override
        public Sport getSport(int i) {
            return sport_.get(i);
        }

        @Override
        public int getSportCount() {
            return sport_.size();
        }

        @Override
        public List<Sport> getSportList() {
            return sport_;
        }

        @Override
        public SportOrBuilder getSportOrBuilder(int i) {
            return sport_.get(i);
        }

        @Override
        public List<? extends SportOrBuilder> getSportOrBuilderList() {
            return sport_;
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int i = getDescriptor().hashCode() + 779;
            int hash = (getSportCount() > 0
                    ? (((i * 37) + 1) * 53) + getSportList().hashCode() : i) * 29;
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISportProfileSetup.getSelectedSportListNotificationFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(SelectedSportListNotification.class,
                    SelectedSportListNotification.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getSportCount(); i++) {
                if (!getSport(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new SelectedSportListNotification();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            for (int i = 0; i < sport_.size(); i++) {
                stream.writeMessage(1, sport_.get(i));
            }
            getUnknownFields().writeTo(stream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SelectedSportListNotification.Builder>
                implements SelectedSportListNotificationOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_;
            private List<Sport> sport_ = Collections.emptyList();

            public Builder(int i) {
                this();
            }

            public SelectedSportListNotification.Builder addSport(Sport sport) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport.getClass();
                    ensureSportIsMutable();
                    sport_.add(sport);
                    onChanged();
                } else {
                    sportBuilder_.addMessage(sport);
                }
                return this;
            }

            public Sport.Builder addSportBuilder() {
                return (Sport.Builder) getSportFieldBuilder().addBuilder(Sport.getDefaultInstance());
            }

            public SelectedSportListNotification.Builder setSport(int i, Sport sport) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport.getClass();
                    ensureSportIsMutable();
                    sport_.set(i, sport);
                    onChanged();
                } else {
                    sportBuilder_.setMessage(i, sport);
                }
                return this;
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {}

            @Override
            public SelectedSportListNotification.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor,
                    Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public SelectedSportListNotification build() {
                SelectedSportListNotification notification = buildPartial();
                if (!notification.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(notification);
                }
                return notification;
            }

            @Override
            public SelectedSportListNotification buildPartial() {
                SelectedSportListNotification notification = new SelectedSportListNotification(this);
                buildPartialRepeatedFields(notification);
                if (bitField0_ != 0) {
                    buildPartial0(notification);
                }
                onBuilt();
                return notification;
            }

            @Override
            public SelectedSportListNotification.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public SelectedSportListNotification getDefaultInstanceForType() {
                return SelectedSportListNotification.getDefaultInstance();
            }

            @Override
            public SelectedSportListNotification.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public SelectedSportListNotification.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i,
                    Object o) {
                return super.setRepeatedField(descriptor, i, o);
            }

            @Override
            public final SelectedSportListNotification.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            public Sport.Builder addSportBuilder(int i) {
                return (Sport.Builder) getSportFieldBuilder().addBuilder(i, Sport.getDefaultInstance());
            }

            @Override
            public SelectedSportListNotification.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public final SelectedSportListNotification.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public SelectedSportListNotification.Builder clear() {
                super.clear();
                bitField0_ = 0;
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport_ = Collections.emptyList();
                } else {
                    sport_ = null;
                    sportBuilder_.clear();
                }
                bitField0_ &= ~1;
                return this;
            }

            public SelectedSportListNotification.Builder addSport(int i, Sport sport) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport.getClass();
                    ensureSportIsMutable();
                    sport_.add(i, sport);
                    onChanged();
                } else {
                    sportBuilder_.addMessage(i, sport);
                }
                return this;
            }

            @Override
            public SelectedSportListNotification.Builder clone() {
                return super.clone();
            }

            @Override
            public SelectedSportListNotification.Builder mergeFrom(Message message) {
                if (message instanceof SelectedSportListNotification) {
                    return mergeFrom((SelectedSportListNotification) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public SelectedSportListNotification.Builder setSport(int i, Sport.Builder builder) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.set(i, builder.build());
                    onChanged();
                } else {
                    sportBuilder_.setMessage(i, builder.build());
                }
                return this;
            }

            public SelectedSportListNotification.Builder mergeFrom(SelectedSportListNotification notification) {
                if (notification == SelectedSportListNotification.getDefaultInstance()) {
                    return this;
                }
                if (sportBuilder_ == null) {
                    if (!SelectedSportListNotification.getSportField(notification).isEmpty()) {
                        if (sport_.isEmpty()) {
                            sport_ = SelectedSportListNotification.getSportField(notification);
                            bitField0_ &= ~1;
                        } else {
                            ensureSportIsMutable();
                            sport_.addAll(SelectedSportListNotification.getSportField(notification));
                        }
                        onChanged();
                    }
                } else if (!SelectedSportListNotification.getSportField(notification).isEmpty()) {
                    if (sportBuilder_.isEmpty()) {
                        sportBuilder_.dispose();
                        sportBuilder_ = null;
                        sport_ = SelectedSportListNotification.getSportField(notification);
                        bitField0_ &= ~1;
                        sportBuilder_ = SelectedSportListNotification.useFieldBuilders() ? getSportFieldBuilder() : null;
                    } else {
                        sportBuilder_.addAllMessages(SelectedSportListNotification.getSportField(notification));
                    }
                }
                mergeUnknownFields(notification.getUnknownFields());
                onChanged();
                return this;
            }

            public SelectedSportListNotification.Builder addSport(Sport.Builder builder) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.add(builder.build());
                    onChanged();
                } else {
                    sportBuilder_.addMessage(builder.build());
                }
                return this;
            }

            public SelectedSportListNotification.Builder addSport(int i, Sport.Builder builder) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.add(i, builder.build());
                    onChanged();
                } else {
                    sportBuilder_.addMessage(i, builder.build());
                }
                return this;
            }

            @Override
            public SelectedSportListNotification.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
                try {
                    lite.getClass();
                    int i = 0;
                    while (i == 0) {
                        try {
                            try {
                                int readTag = stream.readTag();
                                if (readTag != 0) {
                                    if (readTag == 10) {
                                        Sport sport = stream.readMessage(Sport.PARSER, lite);
                                        RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                                        if (sportBuilder_ == null) {
                                            ensureSportIsMutable();
                                            sport_.add(sport);
                                            continue;
                                        }
                                        sportBuilder_.addMessage(sport);
                                        continue;
                                    }
                                    if (super.parseUnknownField(stream, lite, readTag)) {
                                        continue;
                                    }
                                }
                                i = 1;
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
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            private void buildPartial0(SelectedSportListNotification notification) {}

            private void buildPartialRepeatedFields(SelectedSportListNotification notification) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    if ((bitField0_ & 1) != 0) {
                        sport_ = Collections.unmodifiableList(sport_);
                        bitField0_ &= ~1;
                    }
                    SelectedSportListNotification.setSportField(notification, sport_);
                } else {
                    SelectedSportListNotification.setSportField(notification, sportBuilder_.build());
                }
            }

            private void ensureSportIsMutable() {
                if ((bitField0_ & 1) == 0) {
                    sport_ = new ArrayList<>(sport_);
                    bitField0_ |= 1;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISportProfileSetup.getSelectedSportListNotificationDescriptor();
            }

            private RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> getSportFieldBuilder() {
                if (sportBuilder_ == null) {
                    sportBuilder_ = new RepeatedFieldBuilderV3<>(sport_, (bitField0_ & 1) != 0, getParentForChildren(),
                            isClean());
                    sport_ = null;
                }
                return sportBuilder_;
            }

            public SelectedSportListNotification.Builder addAllSport(Iterable<? extends Sport> iterable) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, sport_);
                    onChanged();
                } else {
                    sportBuilder_.addAllMessages(iterable);
                }
                return this;
            }

            public SelectedSportListNotification.Builder clearSport() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport_ = Collections.emptyList();
                    bitField0_ &= ~1;
                    onChanged();
                } else {
                    sportBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISportProfileSetup.getSelectedSportListNotificationDescriptor();
            }

            @Override
            public Sport getSport(int i) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return sport_.get(i);
                }
                return sportBuilder_.getMessage(i);
            }

            public Sport.Builder getSportBuilder(int i) {
                return (Sport.Builder) getSportFieldBuilder().getBuilder(i);
            }

            public List<Sport.Builder> getSportBuilderList() {
                return getSportFieldBuilder().getBuilderList();
            }

            @Override
            public int getSportCount() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return sport_.size();
                }
                return sportBuilder_.getCount();
            }

            @Override
            public List<Sport> getSportList() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return Collections.unmodifiableList(sport_);
                }
                return sportBuilder_.getMessageList();
            }

            @Override
            public SportOrBuilder getSportOrBuilder(int i) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return sport_.get(i);
                }
                return sportBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends SportOrBuilder> getSportOrBuilderList() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ != null) {
                    return sportBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(sport_);
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISportProfileSetup.getSelectedSportListNotificationFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(SelectedSportListNotification.class,
                        SelectedSportListNotification.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getSportCount(); i++) {
                    if (!getSport(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public SelectedSportListNotification.Builder removeSport(int i) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.remove(i);
                    onChanged();
                } else {
                    sportBuilder_.remove(i);
                }
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface SelectedSportListNotificationOrBuilder extends MessageOrBuilder {
        Sport getSport(int i);

        int getSportCount();

        List<Sport> getSportList();

        SportOrBuilder getSportOrBuilder(int i);

        List<? extends SportOrBuilder> getSportOrBuilderList();
    }

    public static final class SupportedSportListResponse extends GeneratedMessageV3
            implements SupportedSportListResponseOrBuilder {
        public static final int PROFILE_SETUP_COMPLETE_FIELD_NUMBER = 2;
        public static final int SPORT_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final SupportedSportListResponse DEFAULT_INSTANCE = new SupportedSportListResponse();
        @Deprecated
        public static final Parser<SupportedSportListResponse> PARSER = new AbstractParser<SupportedSportListResponse>() {
            @Override
            public SupportedSportListResponse parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                SupportedSportListResponse.Builder builder = SupportedSportListResponse.newBuilder();
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(stream, lite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private int bitField0_;
        private boolean profileSetupComplete_ = false;
        private byte memoizedIsInitialized = -1;
        private List<Sport> sport_;

        public SupportedSportListResponse(SupportedSportListResponse.Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        public static SupportedSportListResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SupportedSportListResponse parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static SupportedSportListResponse parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        private SupportedSportListResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static SupportedSportListResponse.Builder newBuilder(SupportedSportListResponse response) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(response);
        }

        public static SupportedSportListResponse parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, lite);
        }

        public static SupportedSportListResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static SupportedSportListResponse parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string);
        }

        @Override
        public SupportedSportListResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public SupportedSportListResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SupportedSportListResponse.Builder(0)
                    : new SupportedSportListResponse.Builder(0).mergeFrom(this);
        }

        public static SupportedSportListResponse parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string, lite);
        }

        @Override
        public SupportedSportListResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        private SupportedSportListResponse() {
            sport_ = Collections.emptyList();
        }

        public static SupportedSportListResponse parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        @Override
        public SupportedSportListResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new SupportedSportListResponse.Builder(parent, 0);
        }

        public static SupportedSportListResponse parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, lite);
        }

        public static SupportedSportListResponse parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SupportedSportListResponse parseFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static SupportedSportListResponse parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SupportedSportListResponse parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static int getBitField0(SupportedSportListResponse response) {
            return response.bitField0_;
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static List getSportField(SupportedSportListResponse response) {
            return response.sport_;
        }

        public static void setBitField0(SupportedSportListResponse response, int bitField0_) {
            response.bitField0_ = bitField0_;
        }

        public static void setProfileSetupCompleteField(SupportedSportListResponse response, boolean profileSetupComplete_) {
            response.profileSetupComplete_ = profileSetupComplete_;
        }

        public static void setSportField(SupportedSportListResponse response, List sport_) {
            response.sport_ = sport_;
        }

        public static SupportedSportListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISportProfileSetup.getSupportedSportListResponseDescriptor();
        }

        public static Parser<SupportedSportListResponse> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SupportedSportListResponse)) {
                return super.equals(o);
            }
            SupportedSportListResponse response = (SupportedSportListResponse) o;
            if (!getSportList().equals(response.getSportList())) {
                return false;
            }
            if (hasProfileSetupComplete() != response.hasProfileSetupComplete()) {
                return false;
            }
            if (hasProfileSetupComplete() && getProfileSetupComplete() != response.getProfileSetupComplete()) {
                return false;
            }
            if (!getUnknownFields().equals(response.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public Parser<SupportedSportListResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean getProfileSetupComplete() {
            return profileSetupComplete_;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int i = 0;
            for (int index = 0; index < sport_.size(); index++) {
                i += CodedOutputStream.computeMessageSize(1, sport_.get(index));
            }
            int size = (bitField0_ & 1) != 0 ? i + CodedOutputStream.computeBoolSize(2, profileSetupComplete_) : i;
            return this.memoizedSize = getUnknownFields().getSerializedSize() + size;
        }

        @Override
        public Sport getSport(int i) {
            return sport_.get(i);
        }

        @Override
        public int getSportCount() {
            return sport_.size();
        }

        @Override
        public List<Sport> getSportList() {
            return sport_;
        }

        @Override
        public SportOrBuilder getSportOrBuilder(int i) {
            return sport_.get(i);
        }

        @Override
        public List<? extends SportOrBuilder> getSportOrBuilderList() {
            return sport_;
        }

        @Override
        public boolean hasProfileSetupComplete() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int i = getDescriptor().hashCode() + 779;
            if (getSportCount() > 0) {
                i = (((i * 37) + 1) * 53) + getSportList().hashCode();
            }
            int hash = (hasProfileSetupComplete()
                    ? (((i * 37) + 2) * 53)
                    + Internal.hashBoolean(getProfileSetupComplete()) : i) * 29;
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISportProfileSetup.getSupportedSportListResponseFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(SupportedSportListResponse.class,
                    SupportedSportListResponse.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getSportCount(); i++) {
                if (!getSport(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new SupportedSportListResponse();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            for (int i = 0; i < sport_.size(); i++) {
                stream.writeMessage(1, sport_.get(i));
            }
            if ((bitField0_ & 1) != 0) {
                stream.writeBool(2, profileSetupComplete_);
            }
            getUnknownFields().writeTo(stream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SupportedSportListResponse.Builder>
                implements SupportedSportListResponseOrBuilder {
            private int bitField0_;
            private boolean profileSetupComplete_;
            private RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_;
            private List<Sport> sport_ = Collections.emptyList();

            public Builder(int i) {
                this();
            }

            public SupportedSportListResponse.Builder addSport(Sport sport) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport.getClass();
                    ensureSportIsMutable();
                    sport_.add(sport);
                    onChanged();
                } else {
                    sportBuilder_.addMessage(sport);
                }
                return this;
            }

            public Sport.Builder addSportBuilder() {
                return (Sport.Builder) getSportFieldBuilder().addBuilder(Sport.getDefaultInstance());
            }

            public SupportedSportListResponse.Builder setSport(int i, Sport sport) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport.getClass();
                    ensureSportIsMutable();
                    sport_.set(i, sport);
                    onChanged();
                } else {
                    sportBuilder_.setMessage(i, sport);
                }
                return this;
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {}

            @Override
            public SupportedSportListResponse.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public SupportedSportListResponse build() {
                SupportedSportListResponse response = buildPartial();
                if (!response.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(response);
                }
                return response;
            }

            @Override
            public SupportedSportListResponse buildPartial() {
                SupportedSportListResponse response = new SupportedSportListResponse(this);
                buildPartialRepeatedFields(response);
                if (bitField0_ != 0) {
                    buildPartial0(response);
                }
                onBuilt();
                return response;
            }

            @Override
            public SupportedSportListResponse.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public SupportedSportListResponse getDefaultInstanceForType() {
                return SupportedSportListResponse.getDefaultInstance();
            }

            @Override
            public SupportedSportListResponse.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public SupportedSportListResponse.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i,
                    Object o) {
                return super.setRepeatedField(descriptor, i, o);
            }

            @Override
            public final SupportedSportListResponse.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            public Sport.Builder addSportBuilder(int i) {
                return (Sport.Builder) getSportFieldBuilder().addBuilder(i, Sport.getDefaultInstance());
            }

            @Override
            public SupportedSportListResponse.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public final SupportedSportListResponse.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public SupportedSportListResponse.Builder clear() {
                super.clear();
                bitField0_ = 0;
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport_ = Collections.emptyList();
                } else {
                    sport_ = null;
                    sportBuilder_.clear();
                }
                bitField0_ &= ~1;
                profileSetupComplete_ = false;
                return this;
            }

            public SupportedSportListResponse.Builder addSport(int i, Sport sport) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport.getClass();
                    ensureSportIsMutable();
                    sport_.add(i, sport);
                    onChanged();
                } else {
                    sportBuilder_.addMessage(i, sport);
                }
                return this;
            }

            @Override
            public SupportedSportListResponse.Builder clone() {
                return super.clone();
            }

            @Override
            public SupportedSportListResponse.Builder mergeFrom(Message message) {
                if (message instanceof SupportedSportListResponse) {
                    return mergeFrom((SupportedSportListResponse) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public SupportedSportListResponse.Builder setSport(int i, Sport.Builder builder) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.set(i, builder.build());
                    onChanged();
                } else {
                    sportBuilder_.setMessage(i, builder.build());
                }
                return this;
            }

            public SupportedSportListResponse.Builder mergeFrom(SupportedSportListResponse response) {
                if (response == SupportedSportListResponse.getDefaultInstance()) {
                    return this;
                }
                if (sportBuilder_ == null) {
                    if (!SupportedSportListResponse.getSportField(response).isEmpty()) {
                        if (sport_.isEmpty()) {
                            sport_ = SupportedSportListResponse.getSportField(response);
                            bitField0_ &= ~1;
                        } else {
                            ensureSportIsMutable();
                            sport_.addAll(SupportedSportListResponse.getSportField(response));
                        }
                        onChanged();
                    }
                } else if (!SupportedSportListResponse.getSportField(response).isEmpty()) {
                    if (sportBuilder_.isEmpty()) {
                        sportBuilder_.dispose();
                        sportBuilder_ = null;
                        sport_ = SupportedSportListResponse.getSportField(response);
                        bitField0_ &= ~1;
                        sportBuilder_ = SupportedSportListResponse.useFieldBuilders() ? getSportFieldBuilder() : null;
                    } else {
                        sportBuilder_.addAllMessages(SupportedSportListResponse.getSportField(response));
                    }
                }
                if (response.hasProfileSetupComplete()) {
                    setProfileSetupComplete(response.getProfileSetupComplete());
                }
                mergeUnknownFields(response.getUnknownFields());
                onChanged();
                return this;
            }

            public SupportedSportListResponse.Builder addSport(Sport.Builder builder) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.add(builder.build());
                    onChanged();
                } else {
                    sportBuilder_.addMessage(builder.build());
                }
                return this;
            }

            public SupportedSportListResponse.Builder addSport(int i, Sport.Builder builder) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.add(i, builder.build());
                    onChanged();
                } else {
                    sportBuilder_.addMessage(i, builder.build());
                }
                return this;
            }

            @Override
            public SupportedSportListResponse.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
                try {
                    lite.getClass();
                    int i = 0;
                    while (i == 0) {
                        try {
                            try {
                                int readTag = stream.readTag();
                                if (readTag != 0) {
                                    if (readTag == 10) {
                                        Sport sport = stream.readMessage(Sport.PARSER, lite);
                                        RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                                        if (sportBuilder_ == null) {
                                            ensureSportIsMutable();
                                            sport_.add(sport);
                                            continue;
                                        }
                                        sportBuilder_.addMessage(sport);
                                        continue;
                                    }
                                    if (readTag == 16) {
                                        profileSetupComplete_ = stream.readBool();
                                        bitField0_ |= 2;
                                        continue;
                                    }
                                    if (super.parseUnknownField(stream, lite, readTag)) {
                                        continue;
                                    }
                                }
                                i = 1;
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
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            private void buildPartial0(SupportedSportListResponse response) {
                int i;
                if ((bitField0_ & 2) != 0) {
                    SupportedSportListResponse.setProfileSetupCompleteField(response, profileSetupComplete_);
                    i = 1;
                } else {
                    i = 0;
                }
                SupportedSportListResponse.setBitField0(response, i | SupportedSportListResponse.getBitField0(response));
            }

            private void buildPartialRepeatedFields(SupportedSportListResponse response) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    if ((bitField0_ & 1) != 0) {
                        sport_ = Collections.unmodifiableList(sport_);
                        bitField0_ &= ~1;
                    }
                    SupportedSportListResponse.setSportField(response, sport_);
                } else {
                    SupportedSportListResponse.setSportField(response, sportBuilder_.build());
                }
            }

            private void ensureSportIsMutable() {
                if ((bitField0_ & 1) == 0) {
                    sport_ = new ArrayList<>(sport_);
                    bitField0_ |= 1;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISportProfileSetup.getSupportedSportListResponseDescriptor();
            }

            private RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> getSportFieldBuilder() {
                if (sportBuilder_ == null) {
                    sportBuilder_ = new RepeatedFieldBuilderV3<>(sport_, (bitField0_ & 1) != 0, getParentForChildren(),
                            isClean());
                    sport_ = null;
                }
                return sportBuilder_;
            }

            public SupportedSportListResponse.Builder addAllSport(Iterable<? extends Sport> iterable) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    AbstractMessageLite.Builder.addAll(iterable, sport_);
                    onChanged();
                } else {
                    sportBuilder_.addAllMessages(iterable);
                }
                return this;
            }

            public SupportedSportListResponse.Builder clearProfileSetupComplete() {
                bitField0_ &= ~2;
                profileSetupComplete_ = false;
                onChanged();
                return this;
            }

            public SupportedSportListResponse.Builder clearSport() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    sport_ = Collections.emptyList();
                    bitField0_ &= ~1;
                    onChanged();
                } else {
                    sportBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISportProfileSetup.getSupportedSportListResponseDescriptor();
            }

            @Override
            public boolean getProfileSetupComplete() {
                return profileSetupComplete_;
            }

            @Override
            public Sport getSport(int i) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return sport_.get(i);
                }
                return sportBuilder_.getMessage(i);
            }

            public Sport.Builder getSportBuilder(int i) {
                return (Sport.Builder) getSportFieldBuilder().getBuilder(i);
            }

            public List<Sport.Builder> getSportBuilderList() {
                return getSportFieldBuilder().getBuilderList();
            }

            @Override
            public int getSportCount() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return sport_.size();
                }
                return sportBuilder_.getCount();
            }

            @Override
            public List<Sport> getSportList() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return Collections.unmodifiableList(sport_);
                }
                return sportBuilder_.getMessageList();
            }

            @Override
            public SportOrBuilder getSportOrBuilder(int i) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    return sport_.get(i);
                }
                return sportBuilder_.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends SportOrBuilder> getSportOrBuilderList() {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ != null) {
                    return sportBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(sport_);
            }

            @Override
            public boolean hasProfileSetupComplete() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISportProfileSetup.getSupportedSportListResponseFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(SupportedSportListResponse.class,
                        SupportedSportListResponse.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getSportCount(); i++) {
                    if (!getSport(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public SupportedSportListResponse.Builder removeSport(int i) {
                RepeatedFieldBuilderV3<Sport, Sport.Builder, SportOrBuilder> sportBuilder_ = this.sportBuilder_;
                if (sportBuilder_ == null) {
                    ensureSportIsMutable();
                    sport_.remove(i);
                    onChanged();
                } else {
                    sportBuilder_.remove(i);
                }
                return this;
            }

            public SupportedSportListResponse.Builder setProfileSetupComplete(boolean profileSetupComplete_) {
                this.profileSetupComplete_ = profileSetupComplete_;
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface SupportedSportListResponseOrBuilder extends MessageOrBuilder {
        boolean getProfileSetupComplete();

        Sport getSport(int i);

        int getSportCount();

        List<Sport> getSportList();

        SportOrBuilder getSportOrBuilder(int i);

        List<? extends SportOrBuilder> getSportOrBuilderList();

        boolean hasProfileSetupComplete();
    }

    public static final class SupportedSportListRequest extends GeneratedMessageV3
            implements SupportedSportListRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final SupportedSportListRequest DEFAULT_INSTANCE = new SupportedSportListRequest();
        @Deprecated
        public static final Parser<SupportedSportListRequest> PARSER = new AbstractParser<SupportedSportListRequest>() {
            @Override
            public SupportedSportListRequest parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                SupportedSportListRequest.Builder builder = SupportedSportListRequest.newBuilder();
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(stream, lite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private byte memoizedIsInitialized = -1;

        public SupportedSportListRequest(SupportedSportListRequest.Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        public static SupportedSportListRequest.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SupportedSportListRequest parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static SupportedSportListRequest parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        private SupportedSportListRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static SupportedSportListRequest.Builder newBuilder(SupportedSportListRequest request) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(request);
        }

        public static SupportedSportListRequest parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, lite);
        }

        public static SupportedSportListRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static SupportedSportListRequest parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string);
        }

        @Override
        public SupportedSportListRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public SupportedSportListRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SupportedSportListRequest.Builder(0)
                    : new SupportedSportListRequest.Builder(0).mergeFrom(this);
        }

        private SupportedSportListRequest() {}

        public static SupportedSportListRequest parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string, lite);
        }

        @Override
        public SupportedSportListRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        public static SupportedSportListRequest parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        @Override
        public SupportedSportListRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new SupportedSportListRequest.Builder(parent, 0);
        }

        public static SupportedSportListRequest parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, lite);
        }

        public static SupportedSportListRequest parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SupportedSportListRequest parseFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static SupportedSportListRequest parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SupportedSportListRequest parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static SupportedSportListRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISportProfileSetup.getSupportedSportListRequestDescriptor();
        }

        public static Parser<SupportedSportListRequest> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SupportedSportListRequest)) {
                return super.equals(o);
            }
            SupportedSportListRequest request = (SupportedSportListRequest) o;
            if (!getUnknownFields().equals(request.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public Parser<SupportedSportListRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            return this.memoizedSize = getUnknownFields().getSerializedSize();
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int i = (getDescriptor().hashCode() + 779) * 29;
            return this.memoizedHashCode = getUnknownFields().hashCode() + i;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISportProfileSetup.getSupportedSportListRequestFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(SupportedSportListRequest.class,
                    SupportedSportListRequest.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new SupportedSportListRequest();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            getUnknownFields().writeTo(stream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SupportedSportListRequest.Builder>
                implements SupportedSportListRequestOrBuilder {
            public Builder(int i) {
                this();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {}

            @Override
            public SupportedSportListRequest.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public SupportedSportListRequest build() {
                SupportedSportListRequest request = buildPartial();
                if (!request.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(request);
                }
                return request;
            }

            @Override
            public SupportedSportListRequest buildPartial() {
                SupportedSportListRequest request = new SupportedSportListRequest(this);
                onBuilt();
                return request;
            }

            @Override
            public SupportedSportListRequest.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public SupportedSportListRequest getDefaultInstanceForType() {
                return SupportedSportListRequest.getDefaultInstance();
            }

            @Override
            public SupportedSportListRequest.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public SupportedSportListRequest.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i,
                    Object o) {
                return super.setRepeatedField(descriptor, i, o);
            }

            @Override
            public final SupportedSportListRequest.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public SupportedSportListRequest.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public final SupportedSportListRequest.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            @Override
            public SupportedSportListRequest.Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public SupportedSportListRequest.Builder clone() {
                return super.clone();
            }

            @Override
            public SupportedSportListRequest.Builder mergeFrom(Message message) {
                if (message instanceof SupportedSportListRequest) {
                    return mergeFrom((SupportedSportListRequest) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public SupportedSportListRequest.Builder mergeFrom(SupportedSportListRequest request) {
                if (request == SupportedSportListRequest.getDefaultInstance()) {
                    return this;
                }
                mergeUnknownFields(request.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public SupportedSportListRequest.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
                try {
                    lite.getClass();
                    int i = 0;
                    while (i == 0) {
                        try {
                            try {
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                int readTag = stream.readTag();
                                if (readTag != 0 && super.parseUnknownField(stream, lite, readTag)) {
                                    continue;
                                }
                                i = 1;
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
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISportProfileSetup.getSupportedSportListRequestDescriptor();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISportProfileSetup.getSupportedSportListRequestDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISportProfileSetup.getSupportedSportListRequestFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(SupportedSportListRequest.class,
                        SupportedSportListRequest.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface SupportedSportListRequestOrBuilder extends MessageOrBuilder {
    }

    public static final class SportProfileSetupService extends GeneratedMessageV3
            implements SportProfileSetupServiceOrBuilder {
        public static final int SELECTED_SPORT_LIST_NOTIFICATION_FIELD_NUMBER = 3;
        public static final int SUPPORTED_SPORT_LIST_REQUEST_FIELD_NUMBER = 1;
        public static final int SUPPORTED_SPORT_LIST_RESPONSE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final SportProfileSetupService DEFAULT_INSTANCE = new SportProfileSetupService();
        @Deprecated
        public static final Parser<SportProfileSetupService> PARSER = new AbstractParser<SportProfileSetupService>() {
            @Override
            public SportProfileSetupService parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                    throws InvalidProtocolBufferException {
                SportProfileSetupService.Builder builder = SportProfileSetupService.newBuilder();
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    builder.mergeFrom(stream, lite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
        private int bitField0_;
        private SelectedSportListNotification selectedSportListNotification_;
        private SupportedSportListRequest supportedSportListRequest_;
        private SupportedSportListResponse supportedSportListResponse_;
        private byte memoizedIsInitialized = -1;

        public SportProfileSetupService(SportProfileSetupService.Builder builder) {
            this((GeneratedMessageV3.Builder) builder);
        }

        public static SportProfileSetupService.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SportProfileSetupService parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static SportProfileSetupService parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        private SportProfileSetupService(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static SportProfileSetupService.Builder newBuilder(SportProfileSetupService service) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(service);
        }

        public static SportProfileSetupService parseFrom(ByteBuffer buffer, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, lite);
        }

        public static SportProfileSetupService parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, lite);
        }

        public static SportProfileSetupService parseFrom(ByteString string) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string);
        }

        @Override
        public SportProfileSetupService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public SportProfileSetupService.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new SportProfileSetupService.Builder(0)
                    : new SportProfileSetupService.Builder(0).mergeFrom(this);
        }

        private SportProfileSetupService() {}

        public static SportProfileSetupService parseFrom(ByteString string, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(string, lite);
        }

        @Override
        public SportProfileSetupService.Builder newBuilderForType() {
            return newBuilder();
        }

        public static SportProfileSetupService parseFrom(byte[] bs) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs);
        }

        @Override
        public SportProfileSetupService.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new SportProfileSetupService.Builder(parent, 0);
        }

        public static SportProfileSetupService parseFrom(byte[] bs, ExtensionRegistryLite lite)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bs, lite);
        }

        public static SportProfileSetupService parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SportProfileSetupService parseFrom(InputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static SportProfileSetupService parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static SportProfileSetupService parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, lite);
        }

        public static int getBitField0(SportProfileSetupService service) {
            return service.bitField0_;
        }

        public static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static void setBitField0(SportProfileSetupService service, int bitField0_) {
            service.bitField0_ = bitField0_;
        }

        public static void setSelectedSportListNotificationField(SportProfileSetupService service,
                SelectedSportListNotification selectedSportListNotification_) {
            service.selectedSportListNotification_ = selectedSportListNotification_;
        }

        public static void setSupportedSportListRequestField(SportProfileSetupService service, SupportedSportListRequest supportedSportListRequest_) {
            service.supportedSportListRequest_ = supportedSportListRequest_;
        }

        public static void setSupportedSportListResponseField(SportProfileSetupService service, SupportedSportListResponse supportedSportListResponse_) {
            service.supportedSportListResponse_ = supportedSportListResponse_;
        }

        public static SportProfileSetupService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDISportProfileSetup.getSportProfileSetupServiceDescriptor();
        }

        public static Parser<SportProfileSetupService> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SportProfileSetupService)) {
                return super.equals(o);
            }
            SportProfileSetupService service = (SportProfileSetupService) o;
            if (hasSupportedSportListRequest() != service.hasSupportedSportListRequest()) {
                return false;
            }
            if (hasSupportedSportListRequest()
                    && !getSupportedSportListRequest().equals(service.getSupportedSportListRequest())) {
                return false;
            }
            if (hasSupportedSportListResponse() != service.hasSupportedSportListResponse()) {
                return false;
            }
            if (hasSupportedSportListResponse()
                    && !getSupportedSportListResponse().equals(service.getSupportedSportListResponse())) {
                return false;
            }
            if (hasSelectedSportListNotification() != service.hasSelectedSportListNotification()) {
                return false;
            }
            if (hasSelectedSportListNotification()
                    && !getSelectedSportListNotification().equals(service.getSelectedSportListNotification())) {
                return false;
            }
            if (!getUnknownFields().equals(service.getUnknownFields())) {
                return false;
            }
            return true;
        }

        @Override
        public Parser<SportProfileSetupService> getParserForType() {
            return PARSER;
        }

        @Override
        public SelectedSportListNotification getSelectedSportListNotification() {
            SelectedSportListNotification selectedSportListNotification_ = this.selectedSportListNotification_;
            return selectedSportListNotification_ == null ? SelectedSportListNotification.getDefaultInstance()
                    : selectedSportListNotification_;
        }

        @Override
        public SelectedSportListNotificationOrBuilder getSelectedSportListNotificationOrBuilder() {
            SelectedSportListNotification selectedSportListNotification_ = this.selectedSportListNotification_;
            return selectedSportListNotification_ == null ? SelectedSportListNotification.getDefaultInstance()
                    : selectedSportListNotification_;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int computeMessageSize;
            if ((bitField0_ & 1) != 0) {
                computeMessageSize = CodedOutputStream.computeMessageSize(1, getSupportedSportListRequest());
            } else {
                computeMessageSize = 0;
            }
            if ((bitField0_ & 2) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(2, getSupportedSportListResponse());
            }
            int i = (bitField0_ & 4) != 0
                    ? computeMessageSize + CodedOutputStream.computeMessageSize(3, getSelectedSportListNotification())
                    : computeMessageSize;
            return this.memoizedSize = getUnknownFields().getSerializedSize() + i;
        }

        @Override
        public SupportedSportListRequest getSupportedSportListRequest() {
            SupportedSportListRequest supportedSportListRequest_ = this.supportedSportListRequest_;
            return supportedSportListRequest_ == null ? SupportedSportListRequest.getDefaultInstance()
                    : supportedSportListRequest_;
        }

        @Override
        public SupportedSportListRequestOrBuilder getSupportedSportListRequestOrBuilder() {
            SupportedSportListRequest supportedSportListRequest_ = this.supportedSportListRequest_;
            return supportedSportListRequest_ == null ? SupportedSportListRequest.getDefaultInstance()
                    : supportedSportListRequest_;
        }

        @Override
        public SupportedSportListResponse getSupportedSportListResponse() {
            SupportedSportListResponse supportedSportListResponse_ = this.supportedSportListResponse_;
            return supportedSportListResponse_ == null ? SupportedSportListResponse.getDefaultInstance()
                    : supportedSportListResponse_;
        }

        @Override
        public SupportedSportListResponseOrBuilder getSupportedSportListResponseOrBuilder() {
            SupportedSportListResponse supportedSportListResponse_ = this.supportedSportListResponse_;
            return supportedSportListResponse_ == null ? SupportedSportListResponse.getDefaultInstance()
                    : supportedSportListResponse_;
        }

        @Override
        public boolean hasSelectedSportListNotification() {
            return (bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasSupportedSportListRequest() {
            return (bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasSupportedSportListResponse() {
            return (bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int i = getDescriptor().hashCode() + 779;
            if (hasSupportedSportListRequest()) {
                i = (((i * 37) + 1) * 53) + getSupportedSportListRequest().hashCode();
            }
            if (hasSupportedSportListResponse()) {
                i = (((i * 37) + 2) * 53) + getSupportedSportListResponse().hashCode();
            }
            int hash = (hasSelectedSportListNotification()
                    ? (((i * 37) + 3) * 53)
                    + getSelectedSportListNotification().hashCode() : i) * 29;
            return this.memoizedHashCode = getUnknownFields().hashCode() + hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDISportProfileSetup.getSportProfileSetupServiceFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(SportProfileSetupService.class,
                    SportProfileSetupService.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            if (hasSupportedSportListResponse() && !getSupportedSportListResponse().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasSelectedSportListNotification() && !getSelectedSportListNotification().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new SportProfileSetupService();
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            if ((bitField0_ & 1) != 0) {
                stream.writeMessage(1, getSupportedSportListRequest());
            }
            if ((bitField0_ & 2) != 0) {
                stream.writeMessage(2, getSupportedSportListResponse());
            }
            if ((bitField0_ & 4) != 0) {
                stream.writeMessage(3, getSelectedSportListNotification());
            }
            getUnknownFields().writeTo(stream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SportProfileSetupService.Builder>
                implements SportProfileSetupServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_;
            private SelectedSportListNotification selectedSportListNotification_;
            private SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_;
            private SupportedSportListRequest supportedSportListRequest_;
            private SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_;
            private SupportedSportListResponse supportedSportListResponse_;

            public Builder(int i) {
                this();
            }

            public SportProfileSetupService.Builder setSelectedSportListNotification(SelectedSportListNotification selectedSportListNotification_) {
                SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                if (selectedSportListNotificationBuilder_ == null) {
                    selectedSportListNotification_.getClass();
                    this.selectedSportListNotification_ = selectedSportListNotification_;
                } else {
                    selectedSportListNotificationBuilder_.setMessage(selectedSportListNotification_);
                }
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            public SportProfileSetupService.Builder setSupportedSportListRequest(SupportedSportListRequest supportedSportListRequest_) {
                SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                if (supportedSportListRequestBuilder_ == null) {
                    supportedSportListRequest_.getClass();
                    this.supportedSportListRequest_ = supportedSportListRequest_;
                } else {
                    supportedSportListRequestBuilder_.setMessage(supportedSportListRequest_);
                }
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            public SportProfileSetupService.Builder setSupportedSportListResponse(SupportedSportListResponse supportedSportListResponse_) {
                SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                if (supportedSportListResponseBuilder_ == null) {
                    supportedSportListResponse_.getClass();
                    this.supportedSportListResponse_ = supportedSportListResponse_;
                } else {
                    supportedSportListResponseBuilder_.setMessage(supportedSportListResponse_);
                }
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
                this(parent);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public SportProfileSetupService.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.addRepeatedField(descriptor, o);
            }

            @Override
            public SportProfileSetupService build() {
                SportProfileSetupService service = buildPartial();
                if (!service.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(service);
                }
                return service;
            }

            @Override
            public SportProfileSetupService buildPartial() {
                SportProfileSetupService service = new SportProfileSetupService(this);
                if (bitField0_ != 0) {
                    buildPartial0(service);
                }
                onBuilt();
                return service;
            }

            @Override
            public SportProfileSetupService.Builder clearField(Descriptors.FieldDescriptor descriptor) {
                return super.clearField(descriptor);
            }

            @Override
            public SportProfileSetupService getDefaultInstanceForType() {
                return SportProfileSetupService.getDefaultInstance();
            }

            @Override
            public SportProfileSetupService.Builder setField(Descriptors.FieldDescriptor descriptor, Object o) {
                return super.setField(descriptor, o);
            }

            @Override
            public SportProfileSetupService.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i,
                    Object o) {
                return super.setRepeatedField(descriptor, i, o);
            }

            @Override
            public final SportProfileSetupService.Builder setUnknownFields(UnknownFieldSet set) {
                return super.setUnknownFields(set);
            }

            @Override
            public SportProfileSetupService.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
                return super.clearOneof(descriptor);
            }

            @Override
            public final SportProfileSetupService.Builder mergeUnknownFields(UnknownFieldSet set) {
                return super.mergeUnknownFields(set);
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            @Override
            public SportProfileSetupService.Builder clear() {
                super.clear();
                bitField0_ = 0;
                supportedSportListRequest_ = null;
                SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                if (supportedSportListRequestBuilder_ != null) {
                    supportedSportListRequestBuilder_.dispose();
                    this.supportedSportListRequestBuilder_ = null;
                }
                supportedSportListResponse_ = null;
                SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                if (supportedSportListResponseBuilder_ != null) {
                    supportedSportListResponseBuilder_.dispose();
                    this.supportedSportListResponseBuilder_ = null;
                }
                selectedSportListNotification_ = null;
                SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                if (selectedSportListNotificationBuilder_ != null) {
                    selectedSportListNotificationBuilder_.dispose();
                    this.selectedSportListNotificationBuilder_ = null;
                }
                return this;
            }

            @Override
            public SportProfileSetupService.Builder clone() {
                return super.clone();
            }

            @Override
            public SportProfileSetupService.Builder mergeFrom(Message message) {
                if (message instanceof SportProfileSetupService) {
                    return mergeFrom((SportProfileSetupService) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public SportProfileSetupService.Builder setSelectedSportListNotification(SelectedSportListNotification.Builder builder) {
                SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                if (selectedSportListNotificationBuilder_ == null) {
                    selectedSportListNotification_ = builder.build();
                } else {
                    selectedSportListNotificationBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 4;
                onChanged();
                return this;
            }

            public SportProfileSetupService.Builder setSupportedSportListRequest(SupportedSportListRequest.Builder builder) {
                SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                if (supportedSportListRequestBuilder_ == null) {
                    supportedSportListRequest_ = builder.build();
                } else {
                    supportedSportListRequestBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 1;
                onChanged();
                return this;
            }

            public SportProfileSetupService.Builder setSupportedSportListResponse(SupportedSportListResponse.Builder builder) {
                SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                if (supportedSportListResponseBuilder_ == null) {
                    supportedSportListResponse_ = builder.build();
                } else {
                    supportedSportListResponseBuilder_.setMessage(builder.build());
                }
                bitField0_ |= 2;
                onChanged();
                return this;
            }

            public SportProfileSetupService.Builder mergeFrom(SportProfileSetupService service) {
                if (service == SportProfileSetupService.getDefaultInstance()) {
                    return this;
                }
                if (service.hasSupportedSportListRequest()) {
                    mergeSupportedSportListRequest(service.getSupportedSportListRequest());
                }
                if (service.hasSupportedSportListResponse()) {
                    mergeSupportedSportListResponse(service.getSupportedSportListResponse());
                }
                if (service.hasSelectedSportListNotification()) {
                    mergeSelectedSportListNotification(service.getSelectedSportListNotification());
                }
                mergeUnknownFields(service.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public SportProfileSetupService.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) {
                try {
                    lite.getClass();
                    int i = 0;
                    while (i == 0) {
                        try {
                            try {
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                int readTag = stream.readTag();
                                if (readTag != 0) {
                                    if (readTag == 10) {
                                        stream.readMessage(getSupportedSportListRequestFieldBuilder().getBuilder(),
                                                lite);
                                        bitField0_ |= 1;
                                        continue;
                                    }
                                    if (readTag == 18) {
                                        stream.readMessage(getSupportedSportListResponseFieldBuilder().getBuilder(),
                                                lite);
                                        bitField0_ |= 2;
                                        continue;
                                    }
                                    if (readTag == 26) {
                                        stream.readMessage(getSelectedSportListNotificationFieldBuilder().getBuilder(),
                                                lite);
                                        bitField0_ |= 4;
                                        continue;
                                    }
                                    if (super.parseUnknownField(stream, lite, readTag)) {
                                        continue;
                                    }
                                }
                                i = 1;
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
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            private void buildPartial0(SportProfileSetupService service) {
                int bitField0_ = this.bitField0_;
                int i;
                if ((bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                    SportProfileSetupService.setSupportedSportListRequestField(service,
                            supportedSportListRequestBuilder_ == null ? supportedSportListRequest_
                            : supportedSportListRequestBuilder_.build());
                    i = 1;
                } else {
                    i = 0;
                }
                if ((bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                    SportProfileSetupService.setSupportedSportListResponseField(service,
                            supportedSportListResponseBuilder_ == null ? supportedSportListResponse_
                            : supportedSportListResponseBuilder_.build());
                    i |= 2;
                }
                if ((bitField0_ & 4) != 0) {
                    SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                    SportProfileSetupService.setSelectedSportListNotificationField(service,
                            selectedSportListNotificationBuilder_ == null ? selectedSportListNotification_
                            : selectedSportListNotificationBuilder_.build());
                    i |= 4;
                }
                SportProfileSetupService.setBitField0(service, SportProfileSetupService.getBitField0(service) | i);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return GDISportProfileSetup.getSportProfileSetupServiceDescriptor();
            }

            private SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> getSelectedSportListNotificationFieldBuilder() {
                if (selectedSportListNotificationBuilder_ == null) {
                    selectedSportListNotificationBuilder_ = new SingleFieldBuilderV3<>(getSelectedSportListNotification(),
                            getParentForChildren(), isClean());
                    selectedSportListNotification_ = null;
                }
                return selectedSportListNotificationBuilder_;
            }

            private SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> getSupportedSportListRequestFieldBuilder() {
                if (supportedSportListRequestBuilder_ == null) {
                    supportedSportListRequestBuilder_ = new SingleFieldBuilderV3<>(getSupportedSportListRequest(),
                            getParentForChildren(), isClean());
                    supportedSportListRequest_ = null;
                }
                return supportedSportListRequestBuilder_;
            }

            private SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> getSupportedSportListResponseFieldBuilder() {
                if (supportedSportListResponseBuilder_ == null) {
                    supportedSportListResponseBuilder_ = new SingleFieldBuilderV3<>(getSupportedSportListResponse(),
                            getParentForChildren(), isClean());
                    supportedSportListResponse_ = null;
                }
                return supportedSportListResponseBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (SportProfileSetupService.useFieldBuilders()) {
                    getSupportedSportListRequestFieldBuilder();
                    getSupportedSportListResponseFieldBuilder();
                    getSelectedSportListNotificationFieldBuilder();
                }
            }

            public SportProfileSetupService.Builder clearSelectedSportListNotification() {
                bitField0_ &= ~4;
                selectedSportListNotification_ = null;
                SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                if (selectedSportListNotificationBuilder_ != null) {
                    selectedSportListNotificationBuilder_.dispose();
                    this.selectedSportListNotificationBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public SportProfileSetupService.Builder clearSupportedSportListRequest() {
                bitField0_ &= ~1;
                supportedSportListRequest_ = null;
                SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                if (supportedSportListRequestBuilder_ != null) {
                    supportedSportListRequestBuilder_.dispose();
                    this.supportedSportListRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public SportProfileSetupService.Builder clearSupportedSportListResponse() {
                bitField0_ &= ~2;
                supportedSportListResponse_ = null;
                SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                if (supportedSportListResponseBuilder_ != null) {
                    supportedSportListResponseBuilder_.dispose();
                    this.supportedSportListResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDISportProfileSetup.getSportProfileSetupServiceDescriptor();
            }

            @Override
            public SelectedSportListNotification getSelectedSportListNotification() {
                SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                if (selectedSportListNotificationBuilder_ == null) {
                    SelectedSportListNotification selectedSportListNotification_ = this.selectedSportListNotification_;
                    return selectedSportListNotification_ == null ? SelectedSportListNotification.getDefaultInstance()
                            : selectedSportListNotification_;
                }
                return selectedSportListNotificationBuilder_.getMessage();
            }

            public SelectedSportListNotification.Builder getSelectedSportListNotificationBuilder() {
                bitField0_ |= 4;
                onChanged();
                return (SelectedSportListNotification.Builder) getSelectedSportListNotificationFieldBuilder()
                        .getBuilder();
            }

            @Override
            public SelectedSportListNotificationOrBuilder getSelectedSportListNotificationOrBuilder() {
                SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                if (selectedSportListNotificationBuilder_ != null) {
                    return selectedSportListNotificationBuilder_.getMessageOrBuilder();
                }
                SelectedSportListNotification selectedSportListNotification_ = this.selectedSportListNotification_;
                return selectedSportListNotification_ == null ? SelectedSportListNotification.getDefaultInstance()
                        : selectedSportListNotification_;
            }

            @Override
            public SupportedSportListRequest getSupportedSportListRequest() {
                SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                if (supportedSportListRequestBuilder_ == null) {
                    SupportedSportListRequest supportedSportListRequest_ = this.supportedSportListRequest_;
                    return supportedSportListRequest_ == null ? SupportedSportListRequest.getDefaultInstance()
                            : supportedSportListRequest_;
                }
                return supportedSportListRequestBuilder_.getMessage();
            }

            public SupportedSportListRequest.Builder getSupportedSportListRequestBuilder() {
                bitField0_ |= 1;
                onChanged();
                return (SupportedSportListRequest.Builder) getSupportedSportListRequestFieldBuilder().getBuilder();
            }

            @Override
            public SupportedSportListRequestOrBuilder getSupportedSportListRequestOrBuilder() {
                SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                if (supportedSportListRequestBuilder_ != null) {
                    return supportedSportListRequestBuilder_.getMessageOrBuilder();
                }
                SupportedSportListRequest supportedSportListRequest_ = this.supportedSportListRequest_;
                return supportedSportListRequest_ == null ? SupportedSportListRequest.getDefaultInstance()
                        : supportedSportListRequest_;
            }

            @Override
            public SupportedSportListResponse getSupportedSportListResponse() {
                SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                if (supportedSportListResponseBuilder_ == null) {
                    SupportedSportListResponse supportedSportListResponse_ = this.supportedSportListResponse_;
                    return supportedSportListResponse_ == null ? SupportedSportListResponse.getDefaultInstance()
                            : supportedSportListResponse_;
                }
                return supportedSportListResponseBuilder_.getMessage();
            }

            public SupportedSportListResponse.Builder getSupportedSportListResponseBuilder() {
                bitField0_ |= 2;
                onChanged();
                return (SupportedSportListResponse.Builder) getSupportedSportListResponseFieldBuilder().getBuilder();
            }

            @Override
            public SupportedSportListResponseOrBuilder getSupportedSportListResponseOrBuilder() {
                SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                if (supportedSportListResponseBuilder_ != null) {
                    return supportedSportListResponseBuilder_.getMessageOrBuilder();
                }
                SupportedSportListResponse supportedSportListResponse_ = this.supportedSportListResponse_;
                return supportedSportListResponse_ == null ? SupportedSportListResponse.getDefaultInstance()
                        : supportedSportListResponse_;
            }

            @Override
            public boolean hasSelectedSportListNotification() {
                return (bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasSupportedSportListRequest() {
                return (bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasSupportedSportListResponse() {
                return (bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDISportProfileSetup.getSportProfileSetupServiceFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(SportProfileSetupService.class,
                        SportProfileSetupService.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (hasSupportedSportListResponse() && !getSupportedSportListResponse().isInitialized()) {
                    return false;
                }
                return !hasSelectedSportListNotification() || getSelectedSportListNotification().isInitialized();
            }

            public SportProfileSetupService.Builder mergeSelectedSportListNotification(SelectedSportListNotification selectedSportListNotification_) {
                SingleFieldBuilderV3<SelectedSportListNotification, SelectedSportListNotification.Builder, SelectedSportListNotificationOrBuilder> selectedSportListNotificationBuilder_ = this.selectedSportListNotificationBuilder_;
                if (selectedSportListNotificationBuilder_ == null) {
                    if ((bitField0_ & 4) != 0) {
                        SelectedSportListNotification current = this.selectedSportListNotification_;
                        if (current != null
                                && current != SelectedSportListNotification.getDefaultInstance()) {
                            getSelectedSportListNotificationBuilder().mergeFrom(selectedSportListNotification_);
                        } else {
                            this.selectedSportListNotification_ = selectedSportListNotification_;
                        }
                    } else {
                        this.selectedSportListNotification_ = selectedSportListNotification_;
                    }
                } else {
                    selectedSportListNotificationBuilder_.mergeFrom(selectedSportListNotification_);
                }
                if (this.selectedSportListNotification_ != null) {
                    bitField0_ |= 4;
                    onChanged();
                }
                return this;
            }

            public SportProfileSetupService.Builder mergeSupportedSportListRequest(SupportedSportListRequest supportedSportListRequest_) {
                SingleFieldBuilderV3<SupportedSportListRequest, SupportedSportListRequest.Builder, SupportedSportListRequestOrBuilder> supportedSportListRequestBuilder_ = this.supportedSportListRequestBuilder_;
                if (supportedSportListRequestBuilder_ == null) {
                    if ((bitField0_ & 1) != 0) {
                        SupportedSportListRequest current = this.supportedSportListRequest_;
                        if (current != null
                                && current != SupportedSportListRequest.getDefaultInstance()) {
                            getSupportedSportListRequestBuilder().mergeFrom(supportedSportListRequest_);
                        } else {
                            this.supportedSportListRequest_ = supportedSportListRequest_;
                        }
                    } else {
                        this.supportedSportListRequest_ = supportedSportListRequest_;
                    }
                } else {
                    supportedSportListRequestBuilder_.mergeFrom(supportedSportListRequest_);
                }
                if (this.supportedSportListRequest_ != null) {
                    bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public SportProfileSetupService.Builder mergeSupportedSportListResponse(SupportedSportListResponse supportedSportListResponse_) {
                SingleFieldBuilderV3<SupportedSportListResponse, SupportedSportListResponse.Builder, SupportedSportListResponseOrBuilder> supportedSportListResponseBuilder_ = this.supportedSportListResponseBuilder_;
                if (supportedSportListResponseBuilder_ == null) {
                    if ((bitField0_ & 2) != 0) {
                        SupportedSportListResponse current = this.supportedSportListResponse_;
                        if (current != null
                                && current != SupportedSportListResponse.getDefaultInstance()) {
                            getSupportedSportListResponseBuilder().mergeFrom(supportedSportListResponse_);
                        } else {
                            this.supportedSportListResponse_ = supportedSportListResponse_;
                        }
                    } else {
                        this.supportedSportListResponse_ = supportedSportListResponse_;
                    }
                } else {
                    supportedSportListResponseBuilder_.mergeFrom(supportedSportListResponse_);
                }
                if (this.supportedSportListResponse_ != null) {
                    bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    public interface SportProfileSetupServiceOrBuilder extends MessageOrBuilder {
        SelectedSportListNotification getSelectedSportListNotification();

        SelectedSportListNotificationOrBuilder getSelectedSportListNotificationOrBuilder();

        SupportedSportListRequest getSupportedSportListRequest();

        SupportedSportListRequestOrBuilder getSupportedSportListRequestOrBuilder();

        SupportedSportListResponse getSupportedSportListResponse();

        SupportedSportListResponseOrBuilder getSupportedSportListResponseOrBuilder();

        boolean hasSelectedSportListNotification();

        boolean hasSupportedSportListRequest();

        boolean hasSupportedSportListResponse();
    }
}
