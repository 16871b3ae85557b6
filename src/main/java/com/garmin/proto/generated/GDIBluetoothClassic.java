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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GDIBluetoothClassic {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable;

    public static final class Handsfree extends GeneratedMessageV3 implements HandsfreeOrBuilder {
        private static final Handsfree DEFAULT_INSTANCE = new Handsfree();
        @Deprecated public static final Parser<Handsfree> PARSER = new AbstractParser<Handsfree>() {
            @Override
            public Handsfree parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = Handsfree.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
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
        public static final int STATE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int state_;

        private Handsfree(Builder builder) {
            super(builder);
            this.state_ = 0;
            this.memoizedIsInitialized = -1;
        }

        private Handsfree() {
            this.memoizedIsInitialized = -1;
            this.state_ = 0;
        }

        public static Handsfree getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Handsfree prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Handsfree parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static Handsfree parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Handsfree parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Handsfree parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Handsfree parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Handsfree parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Handsfree parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Handsfree parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Handsfree parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Handsfree parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Handsfree parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Handsfree parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<Handsfree> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Handsfree)) {
                return super.equals(obj);
            }
            Handsfree other = (Handsfree) obj;
            if (hasState() == other.hasState()) {
                return (!hasState() || this.state_ == other.state_) && getUnknownFields().equals(other.getUnknownFields());
            }
            return false;
        }

        @Override
        public Handsfree getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Handsfree> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.state_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public State getState() {
            State result = State.forNumber(this.state_);
            return result == null ? State.HFP_VOICE_RECOGNITION_STARTING : result;
        }

        @Override
        public boolean hasState() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int hashCode() {
            int cached = this.memoizedHashCode;
            if (cached != 0) {
                return cached;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasState()) {
                hash = (((hash * 37) + 1) * 53) + this.state_;
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable.ensureFieldAccessorsInitialized(Handsfree.class, Builder.class);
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

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Handsfree();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.state_);
            }
            getUnknownFields().writeTo(output);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HandsfreeOrBuilder {
            private int bitField0_;
            private int state_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Handsfree build() {
                Handsfree result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Handsfree buildPartial() {
                Handsfree result = new Handsfree(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(Handsfree result) {
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    result.state_ = this.state_;
                    toBitField0 |= 1;
                }
                result.bitField0_ |= toBitField0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.state_ = 0;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder clearState() {
                this.bitField0_ &= -2;
                this.state_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Handsfree getDefaultInstanceForType() {
                return Handsfree.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor;
            }

            @Override
            public State getState() {
                State result = State.forNumber(this.state_);
                return result == null ? State.HFP_VOICE_RECOGNITION_STARTING : result;
            }

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable.ensureFieldAccessorsInitialized(Handsfree.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry != null) {
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    int tmpRaw = input.readEnum();
                                    if (State.forNumber(tmpRaw) == null) {
                                        mergeUnknownVarintField(1, tmpRaw);
                                    } else {
                                        this.state_ = tmpRaw;
                                        this.bitField0_ |= 1;
                                    }
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable throwable) {
                            onChanged();
                            throw throwable;
                        }
                    }
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Handsfree) {
                    return mergeFrom((Handsfree) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Handsfree other) {
                if (other == Handsfree.getDefaultInstance()) {
                    return this;
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder setState(State value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.state_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            private Builder() {
                this.state_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.state_ = 0;
            }
        }

        public enum State implements ProtocolMessageEnum {
            HFP_VOICE_RECOGNITION_STARTING(0),
            HFP_VOICE_RECOGNITION_STARTED(1),
            HFP_VOICE_RECOGNITION_STOPPED(2),
            HFP_VOICE_RECOGNITION_FAILED_TO_START(3);
            
            public static final int HFP_VOICE_RECOGNITION_FAILED_TO_START_VALUE = 3;
            public static final int HFP_VOICE_RECOGNITION_STARTED_VALUE = 1;
            public static final int HFP_VOICE_RECOGNITION_STARTING_VALUE = 0;
            public static final int HFP_VOICE_RECOGNITION_STOPPED_VALUE = 2;
            private static final Internal.EnumLiteMap<State> internalValueMap = new Internal.EnumLiteMap<State>() {
                @Override
                public State findValueByNumber(int number) {
                    return State.forNumber(number);
                }
            };
            private static final State[] VALUES = values();
            private final int value;

            @Deprecated
            public static State valueOf(int number) {
                return forNumber(number);
            }

            public static State valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public static State forNumber(int number) {
                if (number == 0) {
                    return HFP_VOICE_RECOGNITION_STARTING;
                }
                if (number == 1) {
                    return HFP_VOICE_RECOGNITION_STARTED;
                }
                if (number == 2) {
                    return HFP_VOICE_RECOGNITION_STOPPED;
                }
                if (number != 3) {
                    return null;
                }
                return HFP_VOICE_RECOGNITION_FAILED_TO_START;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Handsfree.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<State> internalGetValueMap() {
                return internalValueMap;
            }

            private State(int value) {
                this.value = value;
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
        }
    }

    public interface HandsfreeOrBuilder extends MessageOrBuilder {
        Handsfree.State getState();

        boolean hasState();
    }

    public static final class ProfileConnection extends GeneratedMessageV3 implements ProfileConnectionOrBuilder {
        private static final ProfileConnection DEFAULT_INSTANCE = new ProfileConnection();
        @Deprecated public static final Parser<ProfileConnection> PARSER = new AbstractParser<ProfileConnection>() {
            @Override
            public ProfileConnection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = ProfileConnection.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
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
        public static final int PROFILE_FIELD_NUMBER = 1;
        public static final int STATE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int profile_;
        private int state_;

        private ProfileConnection(Builder builder) {
            super(builder);
            this.profile_ = 0;
            this.state_ = 0;
            this.memoizedIsInitialized = -1;
        }

        private ProfileConnection() {
            this.memoizedIsInitialized = -1;
            this.profile_ = 0;
            this.state_ = 0;
        }

        public static ProfileConnection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ProfileConnection prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ProfileConnection parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static ProfileConnection parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ProfileConnection parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProfileConnection parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProfileConnection parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProfileConnection parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ProfileConnection parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ProfileConnection parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ProfileConnection parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ProfileConnection parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ProfileConnection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ProfileConnection parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<ProfileConnection> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ProfileConnection)) {
                return super.equals(obj);
            }
            ProfileConnection other = (ProfileConnection) obj;
            if (hasProfile() != other.hasProfile()) {
                return false;
            }
            if (hasProfile() && this.profile_ != other.profile_) {
                return false;
            }
            if (hasState() != other.hasState()) {
                return false;
            }
            return (!hasState() || this.state_ == other.state_) && getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public ProfileConnection getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<ProfileConnection> getParserForType() {
            return PARSER;
        }

        @Override
        public Profile getProfile() {
            Profile result = Profile.forNumber(this.profile_);
            return result == null ? Profile.HFP : result;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.profile_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeEnumSize(2, this.state_);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public State getState() {
            State result = State.forNumber(this.state_);
            return result == null ? State.CONNECTED : result;
        }

        @Override
        public boolean hasProfile() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasState() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int cached = this.memoizedHashCode;
            if (cached != 0) {
                return cached;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasProfile()) {
                hash = (((hash * 37) + 1) * 53) + this.profile_;
            }
            if (hasState()) {
                hash = (((hash * 37) + 2) * 53) + this.state_;
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable.ensureFieldAccessorsInitialized(ProfileConnection.class, Builder.class);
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

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ProfileConnection();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.profile_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeEnum(2, this.state_);
            }
            getUnknownFields().writeTo(output);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProfileConnectionOrBuilder {
            private int bitField0_;
            private int profile_;
            private int state_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public ProfileConnection build() {
                ProfileConnection result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ProfileConnection buildPartial() {
                ProfileConnection result = new ProfileConnection(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(ProfileConnection result) {
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    result.profile_ = this.profile_;
                    toBitField0 |= 1;
                }
                if ((fromBitField0 & 2) != 0) {
                    result.state_ = this.state_;
                    toBitField0 |= 2;
                }
                result.bitField0_ |= toBitField0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.profile_ = 0;
                this.state_ = 0;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder clearProfile() {
                this.bitField0_ &= -2;
                this.profile_ = 0;
                onChanged();
                return this;
            }

            public Builder clearState() {
                this.bitField0_ &= -3;
                this.state_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public ProfileConnection getDefaultInstanceForType() {
                return ProfileConnection.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor;
            }

            @Override
            public Profile getProfile() {
                Profile result = Profile.forNumber(this.profile_);
                return result == null ? Profile.HFP : result;
            }

            @Override
            public State getState() {
                State result = State.forNumber(this.state_);
                return result == null ? State.CONNECTED : result;
            }

            @Override
            public boolean hasProfile() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasState() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable.ensureFieldAccessorsInitialized(ProfileConnection.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry != null) {
                    boolean done = false;
                    while (!done) {
                        try {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    int tmpRaw = input.readEnum();
                                    if (Profile.forNumber(tmpRaw) == null) {
                                        mergeUnknownVarintField(1, tmpRaw);
                                    } else {
                                        this.profile_ = tmpRaw;
                                        this.bitField0_ |= 1;
                                    }
                                } else if (tag == 16) {
                                    int tmpRaw = input.readEnum();
                                    if (State.forNumber(tmpRaw) == null) {
                                        mergeUnknownVarintField(2, tmpRaw);
                                    } else {
                                        this.state_ = tmpRaw;
                                        this.bitField0_ |= 2;
                                    }
                                } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw e.unwrapIOException();
                            }
                        } catch (Throwable throwable) {
                            onChanged();
                            throw throwable;
                        }
                    }
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ProfileConnection) {
                    return mergeFrom((ProfileConnection) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ProfileConnection other) {
                if (other == ProfileConnection.getDefaultInstance()) {
                    return this;
                }
                if (other.hasProfile()) {
                    setProfile(other.getProfile());
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setProfile(Profile value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.profile_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder setState(State value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.state_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            private Builder() {
                this.profile_ = 0;
                this.state_ = 0;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.profile_ = 0;
                this.state_ = 0;
            }
        }

        public enum Profile implements ProtocolMessageEnum {
            HFP(0),
            A2DP_SINK(1),
            SPP(2);
            
            public static final int A2DP_SINK_VALUE = 1;
            public static final int HFP_VALUE = 0;
            public static final int SPP_VALUE = 2;
            private static final Internal.EnumLiteMap<Profile> internalValueMap = new Internal.EnumLiteMap<Profile>() {
                @Override
                public Profile findValueByNumber(int number) {
                    return Profile.forNumber(number);
                }
            };
            private static final Profile[] VALUES = values();
            private final int value;

            @Deprecated
            public static Profile valueOf(int number) {
                return forNumber(number);
            }

            public static Profile valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public static Profile forNumber(int number) {
                if (number == 0) {
                    return HFP;
                }
                if (number == 1) {
                    return A2DP_SINK;
                }
                if (number != 2) {
                    return null;
                }
                return SPP;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return ProfileConnection.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<Profile> internalGetValueMap() {
                return internalValueMap;
            }

            private Profile(int value) {
                this.value = value;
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
        }

        public enum State implements ProtocolMessageEnum {
            CONNECTED(0),
            DISCONNECTED(1);
            
            public static final int CONNECTED_VALUE = 0;
            public static final int DISCONNECTED_VALUE = 1;
            private static final Internal.EnumLiteMap<State> internalValueMap = new Internal.EnumLiteMap<State>() {
                @Override
                public State findValueByNumber(int number) {
                    return State.forNumber(number);
                }
            };
            private static final State[] VALUES = values();
            private final int value;

            @Deprecated
            public static State valueOf(int number) {
                return forNumber(number);
            }

            public static State valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public static State forNumber(int number) {
                if (number == 0) {
                    return CONNECTED;
                }
                if (number != 1) {
                    return null;
                }
                return DISCONNECTED;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return ProfileConnection.getDescriptor().getEnumTypes().get(1);
            }

            public static Internal.EnumLiteMap<State> internalGetValueMap() {
                return internalValueMap;
            }

            private State(int value) {
                this.value = value;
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
        }
    }

    public interface ProfileConnectionOrBuilder extends MessageOrBuilder {
        ProfileConnection.Profile getProfile();

        ProfileConnection.State getState();

        boolean hasProfile();

        boolean hasState();
    }

    public interface StateChangeOrBuilder extends MessageOrBuilder {
        ProfileConnection getConnection();

        ByteString getConnectionIdentifier();

        ProfileConnectionOrBuilder getConnectionOrBuilder();

        Handsfree getHandsfree();

        HandsfreeOrBuilder getHandsfreeOrBuilder();

        boolean hasConnection();

        boolean hasConnectionIdentifier();

        boolean hasHandsfree();
    }

    private GDIBluetoothClassic() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(StateChange.stateChange);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class StateChange extends GeneratedMessageV3 implements StateChangeOrBuilder {
        private static final StateChange DEFAULT_INSTANCE = new StateChange();
        @Deprecated public static final Parser<StateChange> PARSER = new AbstractParser<StateChange>() {
            @Override
            public StateChange parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = StateChange.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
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
        public static final int CONNECTION_FIELD_NUMBER = 2;
        public static final int CONNECTION_IDENTIFIER_FIELD_NUMBER = 1;
        public static final int HANDSFREE_FIELD_NUMBER = 3;
        public static final int STATE_CHANGE_FIELD_NUMBER = 1005;
        public static final GeneratedMessage.GeneratedExtension<GDIEventSharingProto.AlertNotification, StateChange> stateChange = GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, StateChange.class, getDefaultInstance());
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private ProfileConnection connection_;
        private ByteString connectionIdentifier_;
        private Handsfree handsfree_;
        private byte memoizedIsInitialized;

        private StateChange(Builder builder) {
            super(builder);
            this.connectionIdentifier_ = ByteString.EMPTY;
            this.memoizedIsInitialized = -1;
        }

        private StateChange() {
            this.memoizedIsInitialized = -1;
            this.connectionIdentifier_ = ByteString.EMPTY;
        }

        public static StateChange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StateChange prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static StateChange parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static StateChange parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static StateChange parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StateChange parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StateChange parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StateChange parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static StateChange parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static StateChange parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StateChange parseFrom(InputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static StateChange parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StateChange parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static StateChange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<StateChange> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StateChange)) {
                return super.equals(obj);
            }
            StateChange other = (StateChange) obj;
            if (hasConnectionIdentifier() != other.hasConnectionIdentifier()) {
                return false;
            }
            if (hasConnectionIdentifier() && !getConnectionIdentifier().equals(other.getConnectionIdentifier())) {
                return false;
            }
            if (hasConnection() != other.hasConnection()) {
                return false;
            }
            if (hasConnection() && !getConnection().equals(other.getConnection())) {
                return false;
            }
            if (hasHandsfree() != other.hasHandsfree()) {
                return false;
            }
            return (!hasHandsfree() || getHandsfree().equals(other.getHandsfree())) && getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public ProfileConnection getConnection() {
            ProfileConnection profileConnection = this.connection_;
            return profileConnection == null ? ProfileConnection.getDefaultInstance() : profileConnection;
        }

        @Override
        public ByteString getConnectionIdentifier() {
            return this.connectionIdentifier_;
        }

        @Override
        public ProfileConnectionOrBuilder getConnectionOrBuilder() {
            ProfileConnection profileConnection = this.connection_;
            return profileConnection == null ? ProfileConnection.getDefaultInstance() : profileConnection;
        }

        @Override
        public StateChange getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Handsfree getHandsfree() {
            Handsfree handsfree = this.handsfree_;
            return handsfree == null ? Handsfree.getDefaultInstance() : handsfree;
        }

        @Override
        public HandsfreeOrBuilder getHandsfreeOrBuilder() {
            Handsfree handsfree = this.handsfree_;
            return handsfree == null ? Handsfree.getDefaultInstance() : handsfree;
        }

        @Override
        public Parser<StateChange> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeBytesSize(1, this.connectionIdentifier_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getConnection());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getHandsfree());
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean hasConnection() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasConnectionIdentifier() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasHandsfree() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public int hashCode() {
            int cached = this.memoizedHashCode;
            if (cached != 0) {
                return cached;
            }
            int hash = getDescriptor().hashCode() + 779;
            if (hasConnectionIdentifier()) {
                hash = (((hash * 37) + 1) * 53) + getConnectionIdentifier().hashCode();
            }
            if (hasConnection()) {
                hash = (((hash * 37) + 2) * 53) + getConnection().hashCode();
            }
            if (hasHandsfree()) {
                hash = (((hash * 37) + 3) * 53) + getHandsfree().hashCode();
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable.ensureFieldAccessorsInitialized(StateChange.class, Builder.class);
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

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new StateChange();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeBytes(1, this.connectionIdentifier_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getConnection());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(3, getHandsfree());
            }
            getUnknownFields().writeTo(output);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StateChangeOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder_;
            private ProfileConnection connection_;
            private ByteString connectionIdentifier_;
            private SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder_;
            private Handsfree handsfree_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public StateChange build() {
                StateChange result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public StateChange buildPartial() {
                StateChange result = new StateChange(this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(StateChange result) {
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    result.connectionIdentifier_ = this.connectionIdentifier_;
                    toBitField0 |= 1;
                }
                if ((fromBitField0 & 2) != 0) {
                    SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                    result.connection_ = connectionBuilder == null ? this.connection_ : connectionBuilder.build();
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                    result.handsfree_ = handsfreeBuilder == null ? this.handsfree_ : handsfreeBuilder.build();
                    toBitField0 |= 4;
                }
                result.bitField0_ |= toBitField0;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.connectionIdentifier_ = ByteString.EMPTY;
                this.connection_ = null;
                SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                if (connectionBuilder != null) {
                    connectionBuilder.dispose();
                    this.connectionBuilder_ = null;
                }
                this.handsfree_ = null;
                SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                if (handsfreeBuilder != null) {
                    handsfreeBuilder.dispose();
                    this.handsfreeBuilder_ = null;
                }
                return this;
            }

            public Builder clearConnection() {
                this.bitField0_ &= -3;
                this.connection_ = null;
                SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                if (connectionBuilder != null) {
                    connectionBuilder.dispose();
                    this.connectionBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public Builder clearConnectionIdentifier() {
                this.bitField0_ &= -2;
                this.connectionIdentifier_ = StateChange.getDefaultInstance().getConnectionIdentifier();
                onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearHandsfree() {
                this.bitField0_ &= -5;
                this.handsfree_ = null;
                SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                if (handsfreeBuilder != null) {
                    handsfreeBuilder.dispose();
                    this.handsfreeBuilder_ = null;
                }
                onChanged();
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public ProfileConnection getConnection() {
                SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                if (connectionBuilder == null) {
                    ProfileConnection profileConnection = this.connection_;
                    return profileConnection == null ? ProfileConnection.getDefaultInstance() : profileConnection;
                } else {
                    return connectionBuilder.getMessage();
                }
            }

            public ProfileConnection.Builder getConnectionBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getConnectionFieldBuilder().getBuilder();
            }

            @Override
            public ByteString getConnectionIdentifier() {
                return this.connectionIdentifier_;
            }

            @Override
            public ProfileConnectionOrBuilder getConnectionOrBuilder() {
                SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                if (connectionBuilder != null) {
                    return connectionBuilder.getMessageOrBuilder();
                }
                ProfileConnection profileConnection = this.connection_;
                return profileConnection == null ? ProfileConnection.getDefaultInstance() : profileConnection;
            }

            @Override
            public StateChange getDefaultInstanceForType() {
                return StateChange.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor;
            }

            @Override
            public Handsfree getHandsfree() {
                SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                if (handsfreeBuilder == null) {
                    Handsfree handsfree = this.handsfree_;
                    return handsfree == null ? Handsfree.getDefaultInstance() : handsfree;
                } else {
                    return handsfreeBuilder.getMessage();
                }
            }

            public Handsfree.Builder getHandsfreeBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getHandsfreeFieldBuilder().getBuilder();
            }

            @Override
            public HandsfreeOrBuilder getHandsfreeOrBuilder() {
                SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                if (handsfreeBuilder != null) {
                    return handsfreeBuilder.getMessageOrBuilder();
                }
                Handsfree handsfree = this.handsfree_;
                return handsfree == null ? Handsfree.getDefaultInstance() : handsfree;
            }

            @Override
            public boolean hasConnection() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean hasConnectionIdentifier() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasHandsfree() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIBluetoothClassic.internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable.ensureFieldAccessorsInitialized(StateChange.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeConnection(ProfileConnection value) {
                SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                if (connectionBuilder == null) {
                    if ((this.bitField0_ & 2) == 0 || (this.connection_ == null || this.connection_ == ProfileConnection.getDefaultInstance())) {
                        this.connection_ = value;
                    } else {
                        getConnectionBuilder().mergeFrom(value);
                    }
                } else {
                    connectionBuilder.mergeFrom(value);
                }
                if (this.connection_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            public Builder mergeHandsfree(Handsfree value) {
                SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                if (handsfreeBuilder == null) {
                    if ((this.bitField0_ & 4) == 0 || (this.handsfree_ == null || this.handsfree_ == Handsfree.getDefaultInstance())) {
                        this.handsfree_ = value;
                    } else {
                        getHandsfreeBuilder().mergeFrom(value);
                    }
                } else {
                    handsfreeBuilder.mergeFrom(value);
                }
                if (this.handsfree_ != null) {
                    this.bitField0_ |= 4;
                    onChanged();
                }
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw null;
                }
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.connectionIdentifier_ = input.readBytes();
                                this.bitField0_ |= 1;
                            } else if (tag == 18) {
                                input.readMessage(getConnectionFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 2;
                            } else if (tag == 26) {
                                input.readMessage(getHandsfreeFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 4;
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable throwable) {
                        onChanged();
                        throw throwable;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof StateChange) {
                    return mergeFrom((StateChange) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(StateChange other) {
                if (other == StateChange.getDefaultInstance()) {
                    return this;
                }
                if (other.hasConnectionIdentifier()) {
                    setConnectionIdentifier(other.getConnectionIdentifier());
                }
                if (other.hasConnection()) {
                    mergeConnection(other.getConnection());
                }
                if (other.hasHandsfree()) {
                    mergeHandsfree(other.getHandsfree());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder setConnection(ProfileConnection value) {
                SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                if (connectionBuilder == null) {
                    if (value != null) {
                        this.connection_ = value;
                    } else {
                        throw null;
                    }
                } else {
                    connectionBuilder.setMessage(value);
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setConnection(ProfileConnection.Builder builderForValue) {
                SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> connectionBuilder = this.connectionBuilder_;
                if (connectionBuilder == null) {
                    this.connection_ = builderForValue.build();
                } else {
                    connectionBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setConnectionIdentifier(ByteString value) {
                if (value != null) {
                    this.connectionIdentifier_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }
                throw null;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setHandsfree(Handsfree value) {
                SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                if (handsfreeBuilder == null) {
                    if (value != null) {
                        this.handsfree_ = value;
                    } else {
                        throw null;
                    }
                } else {
                    handsfreeBuilder.setMessage(value);
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            public Builder setHandsfree(Handsfree.Builder builderForValue) {
                SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> handsfreeBuilder = this.handsfreeBuilder_;
                if (handsfreeBuilder == null) {
                    this.handsfree_ = builderForValue.build();
                } else {
                    handsfreeBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            private Builder() {
                this.connectionIdentifier_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.connectionIdentifier_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilderV3<ProfileConnection, ProfileConnection.Builder, ProfileConnectionOrBuilder> getConnectionFieldBuilder() {
                if (this.connectionBuilder_ == null) {
                    this.connectionBuilder_ = new SingleFieldBuilderV3<>(getConnection(), getParentForChildren(), isClean());
                    this.connection_ = null;
                }
                return this.connectionBuilder_;
            }

            private SingleFieldBuilderV3<Handsfree, Handsfree.Builder, HandsfreeOrBuilder> getHandsfreeFieldBuilder() {
                if (this.handsfreeBuilder_ == null) {
                    this.handsfreeBuilder_ = new SingleFieldBuilderV3<>(getHandsfree(), getParentForChildren(), isClean());
                    this.handsfree_ = null;
                }
                return this.handsfreeBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getConnectionFieldBuilder();
                    getHandsfreeFieldBuilder();
                }
            }
        }
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019GDIBluetoothClassic.proto\u0012\u001aGDI.Proto.BluetoothClassic\u001a\u0015GDIEventSharing.proto\"õ\u0001\n\u0011ProfileConnection\u0012F\n\u0007profile\u0018\u0001 \u0001(\u000e25.GDI.Proto.BluetoothClassic.ProfileConnection.Profile\u0012B\n\u0005state\u0018\u0002 \u0001(\u000e23.GDI.Proto.BluetoothClassic.ProfileConnection.State\"*\n\u0007Profile\u0012\u0007\n\u0003HFP\u0010\u0000\u0012\r\n\tA2DP_SINK\u0010\u0001\u0012\u0007\n\u0003SPP\u0010\u0002\"(\n\u0005State\u0012\r\n\tCONNECTED\u0010\u0000\u0012\u0010\n\fDISCONNECTED\u0010\u0001\"æ\u0001\n\tHandsfree\u0012:\n\u0005state\u0018\u0001 \u0001(\u000e2+.GDI.Proto.BluetoothClassic.Handsfree.State\"\u009c\u0001\n\u0005State\u0012\"\n\u001eHFP_VOICE_RECOGNITION_STARTING\u0010\u0000\u0012!\n\u001dHFP_VOICE_RECOGNITION_STARTED\u0010\u0001\u0012!\n\u001dHFP_VOICE_RECOGNITION_STOPPED\u0010\u0002\u0012)\n%HFP_VOICE_RECOGNITION_FAILED_TO_START\u0010\u0003\"\u0094\u0002\n\u000bStateChange\u0012\u001d\n\u0015connection_identifier\u0018\u0001 \u0001(\f\u0012A\n\nconnection\u0018\u0002 \u0001(\u000b2-.GDI.Proto.BluetoothClassic.ProfileConnection\u00128\n\thandsfree\u0018\u0003 \u0001(\u000b2%.GDI.Proto.BluetoothClassic.Handsfree2i\n\fstate_change\u0012).GDI.Proto.EventSharing.AlertNotification\u0018í\u0007 \u0001(\u000b2'.GDI.Proto.BluetoothClassic.StateChangeB3\n\u001acom.garmin.proto.generatedB\u0013GDIBluetoothClassicH\u0003"}, new Descriptors.FileDescriptor[]{GDIEventSharingProto.getDescriptor()});
        internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_BluetoothClassic_ProfileConnection_descriptor, new String[]{"Profile", "State"});
        internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_BluetoothClassic_Handsfree_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_BluetoothClassic_Handsfree_descriptor, new String[]{"State"});
        internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_BluetoothClassic_StateChange_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_BluetoothClassic_StateChange_descriptor, new String[]{"ConnectionIdentifier", "Connection", "Handsfree"});
        GDIEventSharingProto.getDescriptor();
    }
}
