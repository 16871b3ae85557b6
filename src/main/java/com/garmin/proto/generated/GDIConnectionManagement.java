package com.garmin.proto.generated;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLiteMap;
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

public final class GDIConnectionManagement {
    private static FileDescriptor descriptor = FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u001dGDIConnectionManagement.proto\u0012\u001eGDI.Proto.ConnectionManagement\u001a\rGDICore.proto\"\u00bb\u0001\n\u0007Service\u0012V\n\u0017connection_mode_request\u0018\u0001 \u0001(\u000b25.GDI.Proto.ConnectionManagement.ConnectionModeRequest\u0012X\n\u0018connection_mode_response\u0018\u0002 \u0001(\u000b26.GDI.Proto.ConnectionManagement.ConnectionModeResponse\"\u0090\u0001\n\u0013CapabilitiesRequest2y\n\u0010features_request\u0012*.GDI.Proto.Core.FeatureCapabilitiesRequest\u0018\u001c \u0001(\u000b23.GDI.Proto.ConnectionManagement.CapabilitiesRequest\"P\n ConnectionManagementCapabilities\u0012,\n$is_connection_mode_request_supported\u0018\u0001 \u0001(\b\"\u0082\u0002\n\u0014CapabilitiesResponse\u0012l\n\"connection_management_capabilities\u0018\u0001 \u0001(\u000b2@.GDI.Proto.ConnectionManagement.ConnectionManagementCapabilities2|\n\u0011features_response\u0012+.GDI.Proto.Core.FeatureCapabilitiesResponse\u0018\u001c \u0001(\u000b24.GDI.Proto.ConnectionManagement.CapabilitiesResponse\"j\n\u0015ConnectionModeRequest\u0012Q\n\u000fconnection_mode\u0018\u0001 \u0001(\u000e28.GDI.Proto.ConnectionManagement.SupportedConnectionTypes\"\u00e2\u0001\n\u0016ConnectionModeResponse\u0012Q\n\bresponse\u0018\u0001 \u0001(\u000e2?.GDI.Proto.ConnectionManagement.ConnectionModeResponse.Response\u0012Q\n\u000fconnection_mode\u0018\u0002 \u0001(\u000e28.GDI.Proto.ConnectionManagement.SupportedConnectionTypes\"\"\n\bResponse\u0012\t\n\u0005ERROR\u0010\u0000\u0012\u000b\n\u0007SUCCESS\u0010\u0001*9\n\u0018SupportedConnectionTypes\u0012\u0007\n\u0003OFF\u0010\u0000\u0012\n\n\u0006SECURE\u0010\u0001\u0012\b\n\u0004OPEN\u0010\u0002B7\n\u001acom.garmin.proto.generatedB\u0017GDIConnectionManagementH\u0003"}, new FileDescriptor[]{GDICore.getDescriptor()});
    private static final Descriptor internal_static_GDI_Proto_ConnectionManagement_Service_descriptor = ((Descriptor) getDescriptor().getMessageTypes().get(0));
    private static final FieldAccessorTable internal_static_GDI_Proto_ConnectionManagement_Service_fieldAccessorTable;
    private static final Descriptor internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_fieldAccessorTable;
    private static final Descriptor internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_fieldAccessorTable;
    private static final Descriptor internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_fieldAccessorTable;
    private static final Descriptor internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_fieldAccessorTable;
    private static final Descriptor internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_descriptor;
    private static final FieldAccessorTable internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_fieldAccessorTable;

    public static final class ConnectionManagementCapabilities extends GeneratedMessageV3 implements ConnectionManagementCapabilitiesOrBuilder {
        public static final int IS_CONNECTION_MODE_REQUEST_SUPPORTED_FIELD_NUMBER = 1;
        private static final ConnectionManagementCapabilities DEFAULT_INSTANCE = new ConnectionManagementCapabilities();
        @Deprecated
        public static final Parser<ConnectionManagementCapabilities> PARSER = new AbstractParser<ConnectionManagementCapabilities>() {
            public ConnectionManagementCapabilities parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = ConnectionManagementCapabilities.newBuilder();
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
        private int bitField0_;
        private boolean isConnectionModeRequestSupported_;
        private byte memoizedIsInitialized;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ConnectionManagementCapabilitiesOrBuilder {
            private int bitField0_;
            private boolean isConnectionModeRequestSupported_;

            public static final Descriptor getDescriptor() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionManagementCapabilities.class, Builder.class);
            }

            private Builder() {
                this.isConnectionModeRequestSupported_ = false;
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.isConnectionModeRequestSupported_ = false;
            }

            public Builder clear() {
                super.clear();
                this.isConnectionModeRequestSupported_ = false;
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_descriptor;
            }

            public ConnectionManagementCapabilities getDefaultInstanceForType() {
                return ConnectionManagementCapabilities.getDefaultInstance();
            }

            public ConnectionManagementCapabilities build() {
                ConnectionManagementCapabilities result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            public ConnectionManagementCapabilities buildPartial() {
                ConnectionManagementCapabilities result = new ConnectionManagementCapabilities((com.google.protobuf.GeneratedMessageV3.Builder) this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(ConnectionManagementCapabilities result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.isConnectionModeRequestSupported_ = this.isConnectionModeRequestSupported_;
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ |= to_bitField0_;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnectionManagementCapabilities) {
                    return mergeFrom((ConnectionManagementCapabilities) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConnectionManagementCapabilities other) {
                if (other == ConnectionManagementCapabilities.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIsConnectionModeRequestSupported()) {
                    setIsConnectionModeRequestSupported(other.getIsConnectionModeRequestSupported());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.isConnectionModeRequestSupported_ = input.readBool();
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public boolean hasIsConnectionModeRequestSupported() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean getIsConnectionModeRequestSupported() {
                return this.isConnectionModeRequestSupported_;
            }

            public Builder setIsConnectionModeRequestSupported(boolean value) {
                this.isConnectionModeRequestSupported_ = value;
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder clearIsConnectionModeRequestSupported() {
                this.bitField0_ &= -2;
                this.isConnectionModeRequestSupported_ = false;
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

        private ConnectionManagementCapabilities(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.isConnectionModeRequestSupported_ = false;
            this.memoizedIsInitialized = (byte) -1;
        }

        private ConnectionManagementCapabilities() {
            this.isConnectionModeRequestSupported_ = false;
            this.memoizedIsInitialized = (byte) -1;
            this.isConnectionModeRequestSupported_ = false;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new ConnectionManagementCapabilities();
        }

        public static final Descriptor getDescriptor() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionManagementCapabilities.class, Builder.class);
        }

        public boolean hasIsConnectionModeRequestSupported() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean getIsConnectionModeRequestSupported() {
            return this.isConnectionModeRequestSupported_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeBool(1, this.isConnectionModeRequestSupported_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0 + (((this.bitField0_ & 1) != 0 ? CodedOutputStream.computeBoolSize(1, this.isConnectionModeRequestSupported_) : 0) + getUnknownFields().getSerializedSize());
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConnectionManagementCapabilities)) {
                return super.equals(obj);
            }
            ConnectionManagementCapabilities other = (ConnectionManagementCapabilities) obj;
            if (hasIsConnectionModeRequestSupported() != other.hasIsConnectionModeRequestSupported()) {
                return false;
            }
            if (hasIsConnectionModeRequestSupported() && getIsConnectionModeRequestSupported() != other.getIsConnectionModeRequestSupported()) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasIsConnectionModeRequestSupported()) {
                hash = (((hash * 37) + 1) * 53) + Internal.hashBoolean(getIsConnectionModeRequestSupported());
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConnectionManagementCapabilities parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConnectionManagementCapabilities) PARSER.parseFrom(data);
        }

        public static ConnectionManagementCapabilities parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionManagementCapabilities) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionManagementCapabilities parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConnectionManagementCapabilities) PARSER.parseFrom(data);
        }

        public static ConnectionManagementCapabilities parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionManagementCapabilities) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionManagementCapabilities parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConnectionManagementCapabilities) PARSER.parseFrom(data);
        }

        public static ConnectionManagementCapabilities parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionManagementCapabilities) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionManagementCapabilities parseFrom(InputStream input) throws IOException {
            return (ConnectionManagementCapabilities) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ConnectionManagementCapabilities parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionManagementCapabilities) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionManagementCapabilities parseDelimitedFrom(InputStream input) throws IOException {
            return (ConnectionManagementCapabilities) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnectionManagementCapabilities parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionManagementCapabilities) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionManagementCapabilities parseFrom(CodedInputStream input) throws IOException {
            return (ConnectionManagementCapabilities) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ConnectionManagementCapabilities parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionManagementCapabilities) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnectionManagementCapabilities prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static ConnectionManagementCapabilities getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnectionManagementCapabilities> parser() {
            return PARSER;
        }

        public Parser<ConnectionManagementCapabilities> getParserForType() {
            return PARSER;
        }

        public ConnectionManagementCapabilities getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface ConnectionManagementCapabilitiesOrBuilder extends MessageOrBuilder {
        boolean getIsConnectionModeRequestSupported();

        boolean hasIsConnectionModeRequestSupported();
    }

    public interface CapabilitiesRequestOrBuilder extends MessageOrBuilder {
    }

    public interface CapabilitiesResponseOrBuilder extends MessageOrBuilder {
        ConnectionManagementCapabilities getConnectionManagementCapabilities();

        ConnectionManagementCapabilitiesOrBuilder getConnectionManagementCapabilitiesOrBuilder();

        boolean hasConnectionManagementCapabilities();
    }

    public interface ConnectionModeRequestOrBuilder extends MessageOrBuilder {
        SupportedConnectionTypes getConnectionMode();

        boolean hasConnectionMode();
    }

    public interface ConnectionModeResponseOrBuilder extends MessageOrBuilder {
        SupportedConnectionTypes getConnectionMode();

        ConnectionModeResponse.Response getResponse();

        boolean hasConnectionMode();

        boolean hasResponse();
    }

    public interface ServiceOrBuilder extends MessageOrBuilder {
        ConnectionModeRequest getConnectionModeRequest();

        ConnectionModeRequestOrBuilder getConnectionModeRequestOrBuilder();

        ConnectionModeResponse getConnectionModeResponse();

        ConnectionModeResponseOrBuilder getConnectionModeResponseOrBuilder();

        boolean hasConnectionModeRequest();

        boolean hasConnectionModeResponse();
    }

    public enum SupportedConnectionTypes implements ProtocolMessageEnum {
        OFF(0),
        SECURE(1),
        OPEN(2);

        public static final int OFF_VALUE = 0;
        public static final int OPEN_VALUE = 2;
        public static final int SECURE_VALUE = 1;
        private static final EnumLiteMap<SupportedConnectionTypes> internalValueMap = new EnumLiteMap<SupportedConnectionTypes>() {
            public SupportedConnectionTypes findValueByNumber(int number) {
                return SupportedConnectionTypes.forNumber(number);
            }
        };
        private static final SupportedConnectionTypes[] VALUES = values();
        private final int value;

        @Deprecated
        public static SupportedConnectionTypes valueOf(int value) {
            return forNumber(value);
        }

        public final int getNumber() {
            return this.value;
        }

        public final EnumValueDescriptor getValueDescriptor() {
            return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        public final EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static EnumDescriptor getDescriptor() {
            return (EnumDescriptor) GDIConnectionManagement.getDescriptor().getEnumTypes().get(0);
        }

        public static SupportedConnectionTypes valueOf(EnumValueDescriptor desc) {
            if (desc.getType() == getDescriptor()) {
                return VALUES[desc.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        private SupportedConnectionTypes(int value) {
            this.value = value;
        }

        public static SupportedConnectionTypes forNumber(int value) {
            switch (value) {
                case 0:
                    return OFF;
                case 1:
                    return SECURE;
                case 2:
                    return OPEN;
                default:
                    return null;
            }
        }

        public static EnumLiteMap<SupportedConnectionTypes> internalGetValueMap() {
            return internalValueMap;
        }
    }

    public static final class CapabilitiesRequest extends GeneratedMessageV3 implements CapabilitiesRequestOrBuilder {
        public static final int FEATURES_REQUEST_FIELD_NUMBER = 28;
        private static final CapabilitiesRequest DEFAULT_INSTANCE = new CapabilitiesRequest();
        @Deprecated
        public static final Parser<CapabilitiesRequest> PARSER = new AbstractParser<CapabilitiesRequest>() {
            public CapabilitiesRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = CapabilitiesRequest.newBuilder();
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
        public static final GeneratedMessage.GeneratedExtension<GDICore.FeatureCapabilitiesRequest, CapabilitiesRequest> featuresRequest = GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, CapabilitiesRequest.class, getDefaultInstance());
        private byte memoizedIsInitialized;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements CapabilitiesRequestOrBuilder {
            public static final Descriptor getDescriptor() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(CapabilitiesRequest.class, Builder.class);
            }

            private Builder() {
            }

            private Builder(BuilderParent parent) {
                super(parent);
            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_descriptor;
            }

            public CapabilitiesRequest getDefaultInstanceForType() {
                return CapabilitiesRequest.getDefaultInstance();
            }

            public CapabilitiesRequest build() {
                CapabilitiesRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            public CapabilitiesRequest buildPartial() {
                CapabilitiesRequest result = new CapabilitiesRequest((com.google.protobuf.GeneratedMessageV3.Builder) this);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof CapabilitiesRequest) {
                    return mergeFrom((CapabilitiesRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CapabilitiesRequest other) {
                if (other == CapabilitiesRequest.getDefaultInstance()) {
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
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0 || !super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        private CapabilitiesRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private CapabilitiesRequest() {
            this.memoizedIsInitialized = (byte) -1;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new CapabilitiesRequest();
        }

        public static final Descriptor getDescriptor() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(CapabilitiesRequest.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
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
            size = 0 + getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CapabilitiesRequest)) {
                return super.equals(obj);
            }
            CapabilitiesRequest other = (CapabilitiesRequest) obj;
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static CapabilitiesRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (CapabilitiesRequest) PARSER.parseFrom(data);
        }

        public static CapabilitiesRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CapabilitiesRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CapabilitiesRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CapabilitiesRequest) PARSER.parseFrom(data);
        }

        public static CapabilitiesRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CapabilitiesRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CapabilitiesRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CapabilitiesRequest) PARSER.parseFrom(data);
        }

        public static CapabilitiesRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CapabilitiesRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CapabilitiesRequest parseFrom(InputStream input) throws IOException {
            return (CapabilitiesRequest) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CapabilitiesRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CapabilitiesRequest) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CapabilitiesRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (CapabilitiesRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static CapabilitiesRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CapabilitiesRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CapabilitiesRequest parseFrom(CodedInputStream input) throws IOException {
            return (CapabilitiesRequest) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CapabilitiesRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CapabilitiesRequest) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CapabilitiesRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static CapabilitiesRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CapabilitiesRequest> parser() {
            return PARSER;
        }

        public Parser<CapabilitiesRequest> getParserForType() {
            return PARSER;
        }

        public CapabilitiesRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class CapabilitiesResponse extends GeneratedMessageV3 implements CapabilitiesResponseOrBuilder {
        public static final int CONNECTION_MANAGEMENT_CAPABILITIES_FIELD_NUMBER = 1;
        private static final CapabilitiesResponse DEFAULT_INSTANCE = new CapabilitiesResponse();
        public static final int FEATURES_RESPONSE_FIELD_NUMBER = 28;
        @Deprecated
        public static final Parser<CapabilitiesResponse> PARSER = new AbstractParser<CapabilitiesResponse>() {
            public CapabilitiesResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = CapabilitiesResponse.newBuilder();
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
        private int bitField0_;
        private ConnectionManagementCapabilities connectionManagementCapabilities_;
        public static final GeneratedMessage.GeneratedExtension<GDICore.FeatureCapabilitiesResponse, CapabilitiesResponse> featuresResponse = GeneratedMessage.newMessageScopedGeneratedExtension(getDefaultInstance(), 0, CapabilitiesResponse.class, getDefaultInstance());
        private byte memoizedIsInitialized;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements CapabilitiesResponseOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ConnectionManagementCapabilities, ConnectionManagementCapabilities.Builder, ConnectionManagementCapabilitiesOrBuilder> connectionManagementCapabilitiesBuilder_;
            private ConnectionManagementCapabilities connectionManagementCapabilities_;

            public static final Descriptor getDescriptor() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(CapabilitiesResponse.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getConnectionManagementCapabilitiesFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.connectionManagementCapabilities_ = null;
                if (this.connectionManagementCapabilitiesBuilder_ != null) {
                    this.connectionManagementCapabilitiesBuilder_.dispose();
                    this.connectionManagementCapabilitiesBuilder_ = null;
                }
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_descriptor;
            }

            public CapabilitiesResponse getDefaultInstanceForType() {
                return CapabilitiesResponse.getDefaultInstance();
            }

            public CapabilitiesResponse build() {
                CapabilitiesResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            public CapabilitiesResponse buildPartial() {
                CapabilitiesResponse result = new CapabilitiesResponse((com.google.protobuf.GeneratedMessageV3.Builder) this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(CapabilitiesResponse result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.connectionManagementCapabilities_ = this.connectionManagementCapabilitiesBuilder_ == null ? this.connectionManagementCapabilities_ : (ConnectionManagementCapabilities) this.connectionManagementCapabilitiesBuilder_.build();
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ |= to_bitField0_;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof CapabilitiesResponse) {
                    return mergeFrom((CapabilitiesResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(CapabilitiesResponse other) {
                if (other == CapabilitiesResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasConnectionManagementCapabilities()) {
                    mergeConnectionManagementCapabilities(other.getConnectionManagementCapabilities());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            input.readMessage(getConnectionManagementCapabilitiesFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 1;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public boolean hasConnectionManagementCapabilities() {
                return (this.bitField0_ & 1) != 0;
            }

            public ConnectionManagementCapabilities getConnectionManagementCapabilities() {
                if (this.connectionManagementCapabilitiesBuilder_ != null) {
                    return (ConnectionManagementCapabilities) this.connectionManagementCapabilitiesBuilder_.getMessage();
                }
                return this.connectionManagementCapabilities_ == null ? ConnectionManagementCapabilities.getDefaultInstance() : this.connectionManagementCapabilities_;
            }

            public Builder setConnectionManagementCapabilities(ConnectionManagementCapabilities value) {
                if (this.connectionManagementCapabilitiesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.connectionManagementCapabilities_ = value;
                } else {
                    this.connectionManagementCapabilitiesBuilder_.setMessage(value);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setConnectionManagementCapabilities(ConnectionManagementCapabilities.Builder builderForValue) {
                if (this.connectionManagementCapabilitiesBuilder_ == null) {
                    this.connectionManagementCapabilities_ = builderForValue.build();
                } else {
                    this.connectionManagementCapabilitiesBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeConnectionManagementCapabilities(ConnectionManagementCapabilities value) {
                if (this.connectionManagementCapabilitiesBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.connectionManagementCapabilities_ == null || this.connectionManagementCapabilities_ == ConnectionManagementCapabilities.getDefaultInstance()) {
                        this.connectionManagementCapabilities_ = value;
                    } else {
                        getConnectionManagementCapabilitiesBuilder().mergeFrom(value);
                    }
                } else {
                    this.connectionManagementCapabilitiesBuilder_.mergeFrom(value);
                }
                if (this.connectionManagementCapabilities_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearConnectionManagementCapabilities() {
                this.bitField0_ &= -2;
                this.connectionManagementCapabilities_ = null;
                if (this.connectionManagementCapabilitiesBuilder_ != null) {
                    this.connectionManagementCapabilitiesBuilder_.dispose();
                    this.connectionManagementCapabilitiesBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public ConnectionManagementCapabilities.Builder getConnectionManagementCapabilitiesBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (ConnectionManagementCapabilities.Builder) getConnectionManagementCapabilitiesFieldBuilder().getBuilder();
            }

            public ConnectionManagementCapabilitiesOrBuilder getConnectionManagementCapabilitiesOrBuilder() {
                if (this.connectionManagementCapabilitiesBuilder_ != null) {
                    return (ConnectionManagementCapabilitiesOrBuilder) this.connectionManagementCapabilitiesBuilder_.getMessageOrBuilder();
                }
                return this.connectionManagementCapabilities_ == null ? ConnectionManagementCapabilities.getDefaultInstance() : this.connectionManagementCapabilities_;
            }

            private SingleFieldBuilderV3<ConnectionManagementCapabilities, ConnectionManagementCapabilities.Builder, ConnectionManagementCapabilitiesOrBuilder> getConnectionManagementCapabilitiesFieldBuilder() {
                if (this.connectionManagementCapabilitiesBuilder_ == null) {
                    this.connectionManagementCapabilitiesBuilder_ = new SingleFieldBuilderV3<>(getConnectionManagementCapabilities(), getParentForChildren(), isClean());
                    this.connectionManagementCapabilities_ = null;
                }
                return this.connectionManagementCapabilitiesBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        private CapabilitiesResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private CapabilitiesResponse() {
            this.memoizedIsInitialized = (byte) -1;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new CapabilitiesResponse();
        }

        public static final Descriptor getDescriptor() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(CapabilitiesResponse.class, Builder.class);
        }

        public boolean hasConnectionManagementCapabilities() {
            return (this.bitField0_ & 1) != 0;
        }

        public ConnectionManagementCapabilities getConnectionManagementCapabilities() {
            return this.connectionManagementCapabilities_ == null ? ConnectionManagementCapabilities.getDefaultInstance() : this.connectionManagementCapabilities_;
        }

        public ConnectionManagementCapabilitiesOrBuilder getConnectionManagementCapabilitiesOrBuilder() {
            return this.connectionManagementCapabilities_ == null ? ConnectionManagementCapabilities.getDefaultInstance() : this.connectionManagementCapabilities_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getConnectionManagementCapabilities());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0 + (((this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getConnectionManagementCapabilities()) : 0) + getUnknownFields().getSerializedSize());
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CapabilitiesResponse)) {
                return super.equals(obj);
            }
            CapabilitiesResponse other = (CapabilitiesResponse) obj;
            if (hasConnectionManagementCapabilities() != other.hasConnectionManagementCapabilities()) {
                return false;
            }
            if (hasConnectionManagementCapabilities() && !getConnectionManagementCapabilities().equals(other.getConnectionManagementCapabilities())) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasConnectionManagementCapabilities()) {
                hash = (((hash * 37) + 1) * 53) + getConnectionManagementCapabilities().hashCode();
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static CapabilitiesResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (CapabilitiesResponse) PARSER.parseFrom(data);
        }

        public static CapabilitiesResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CapabilitiesResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CapabilitiesResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (CapabilitiesResponse) PARSER.parseFrom(data);
        }

        public static CapabilitiesResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CapabilitiesResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CapabilitiesResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (CapabilitiesResponse) PARSER.parseFrom(data);
        }

        public static CapabilitiesResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (CapabilitiesResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static CapabilitiesResponse parseFrom(InputStream input) throws IOException {
            return (CapabilitiesResponse) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CapabilitiesResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CapabilitiesResponse) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static CapabilitiesResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (CapabilitiesResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static CapabilitiesResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CapabilitiesResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CapabilitiesResponse parseFrom(CodedInputStream input) throws IOException {
            return (CapabilitiesResponse) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static CapabilitiesResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CapabilitiesResponse) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CapabilitiesResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static CapabilitiesResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CapabilitiesResponse> parser() {
            return PARSER;
        }

        public Parser<CapabilitiesResponse> getParserForType() {
            return PARSER;
        }

        public CapabilitiesResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class ConnectionModeRequest extends GeneratedMessageV3 implements ConnectionModeRequestOrBuilder {
        public static final int CONNECTION_MODE_FIELD_NUMBER = 1;
        private static final ConnectionModeRequest DEFAULT_INSTANCE = new ConnectionModeRequest();
        @Deprecated
        public static final Parser<ConnectionModeRequest> PARSER = new AbstractParser<ConnectionModeRequest>() {
            public ConnectionModeRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = ConnectionModeRequest.newBuilder();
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
        private int bitField0_;
        private int connectionMode_;
        private byte memoizedIsInitialized;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ConnectionModeRequestOrBuilder {
            private int bitField0_;
            private int connectionMode_;

            public static final Descriptor getDescriptor() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionModeRequest.class, Builder.class);
            }

            private Builder() {
                this.connectionMode_ = 0;
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.connectionMode_ = 0;
            }

            public Builder clear() {
                super.clear();
                this.connectionMode_ = 0;
                this.bitField0_ &= -2;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_descriptor;
            }

            public ConnectionModeRequest getDefaultInstanceForType() {
                return ConnectionModeRequest.getDefaultInstance();
            }

            public ConnectionModeRequest build() {
                ConnectionModeRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            public ConnectionModeRequest buildPartial() {
                ConnectionModeRequest result = new ConnectionModeRequest((com.google.protobuf.GeneratedMessageV3.Builder) this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(ConnectionModeRequest result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.connectionMode_ = this.connectionMode_;
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ |= to_bitField0_;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnectionModeRequest) {
                    return mergeFrom((ConnectionModeRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConnectionModeRequest other) {
                if (other == ConnectionModeRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasConnectionMode()) {
                    setConnectionMode(other.getConnectionMode());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int rawValue = input.readEnum();
                            // unknown enum numbers are kept as unknown fields
                            if (SupportedConnectionTypes.forNumber(rawValue) == null) {
                                mergeUnknownVarintField(1, rawValue);
                            } else {
                                this.connectionMode_ = rawValue;
                                this.bitField0_ |= 1;
                            }
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public boolean hasConnectionMode() {
                return (this.bitField0_ & 1) != 0;
            }

            public SupportedConnectionTypes getConnectionMode() {
                SupportedConnectionTypes result = SupportedConnectionTypes.forNumber(this.connectionMode_);
                return result == null ? SupportedConnectionTypes.OFF : result;
            }

            public Builder setConnectionMode(SupportedConnectionTypes value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.connectionMode_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearConnectionMode() {
                this.bitField0_ &= -2;
                this.connectionMode_ = 0;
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

        private ConnectionModeRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.connectionMode_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private ConnectionModeRequest() {
            this.connectionMode_ = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.connectionMode_ = 0;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new ConnectionModeRequest();
        }

        public static final Descriptor getDescriptor() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionModeRequest.class, Builder.class);
        }

        public boolean hasConnectionMode() {
            return (this.bitField0_ & 1) != 0;
        }

        public SupportedConnectionTypes getConnectionMode() {
            SupportedConnectionTypes result = SupportedConnectionTypes.forNumber(this.connectionMode_);
            return result == null ? SupportedConnectionTypes.OFF : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.connectionMode_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0 + (((this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.connectionMode_) : 0) + getUnknownFields().getSerializedSize());
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConnectionModeRequest)) {
                return super.equals(obj);
            }
            ConnectionModeRequest other = (ConnectionModeRequest) obj;
            if (hasConnectionMode() != other.hasConnectionMode()) {
                return false;
            }
            if (hasConnectionMode() && this.connectionMode_ != other.connectionMode_) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasConnectionMode()) {
                hash = (((hash * 37) + 1) * 53) + this.connectionMode_;
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConnectionModeRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConnectionModeRequest) PARSER.parseFrom(data);
        }

        public static ConnectionModeRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionModeRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionModeRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConnectionModeRequest) PARSER.parseFrom(data);
        }

        public static ConnectionModeRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionModeRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionModeRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConnectionModeRequest) PARSER.parseFrom(data);
        }

        public static ConnectionModeRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionModeRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionModeRequest parseFrom(InputStream input) throws IOException {
            return (ConnectionModeRequest) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ConnectionModeRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionModeRequest) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionModeRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (ConnectionModeRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnectionModeRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionModeRequest) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionModeRequest parseFrom(CodedInputStream input) throws IOException {
            return (ConnectionModeRequest) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ConnectionModeRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionModeRequest) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnectionModeRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static ConnectionModeRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnectionModeRequest> parser() {
            return PARSER;
        }

        public Parser<ConnectionModeRequest> getParserForType() {
            return PARSER;
        }

        public ConnectionModeRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class ConnectionModeResponse extends GeneratedMessageV3 implements ConnectionModeResponseOrBuilder {
        public static final int CONNECTION_MODE_FIELD_NUMBER = 2;
        private static final ConnectionModeResponse DEFAULT_INSTANCE = new ConnectionModeResponse();
        @Deprecated
        public static final Parser<ConnectionModeResponse> PARSER = new AbstractParser<ConnectionModeResponse>() {
            public ConnectionModeResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = ConnectionModeResponse.newBuilder();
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
        public static final int RESPONSE_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int connectionMode_;
        private byte memoizedIsInitialized;
        private int response_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ConnectionModeResponseOrBuilder {
            private int bitField0_;
            private int connectionMode_;
            private int response_;

            public static final Descriptor getDescriptor() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionModeResponse.class, Builder.class);
            }

            private Builder() {
                this.response_ = 0;
                this.connectionMode_ = 0;
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.response_ = 0;
                this.connectionMode_ = 0;
            }

            public Builder clear() {
                super.clear();
                this.response_ = 0;
                this.connectionMode_ = 0;
                this.bitField0_ &= -4;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_descriptor;
            }

            public ConnectionModeResponse getDefaultInstanceForType() {
                return ConnectionModeResponse.getDefaultInstance();
            }

            public ConnectionModeResponse build() {
                ConnectionModeResponse result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            public ConnectionModeResponse buildPartial() {
                ConnectionModeResponse result = new ConnectionModeResponse((com.google.protobuf.GeneratedMessageV3.Builder) this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(ConnectionModeResponse result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.response_ = this.response_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.connectionMode_ = this.connectionMode_;
                    to_bitField0_ |= 2;
                }
                result.bitField0_ |= to_bitField0_;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnectionModeResponse) {
                    return mergeFrom((ConnectionModeResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConnectionModeResponse other) {
                if (other == ConnectionModeResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasResponse()) {
                    setResponse(other.getResponse());
                }
                if (other.hasConnectionMode()) {
                    setConnectionMode(other.getConnectionMode());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            int rawValue = input.readEnum();
                            // unknown enum numbers are kept as unknown fields
                            if (Response.forNumber(rawValue) == null) {
                                mergeUnknownVarintField(1, rawValue);
                            } else {
                                this.response_ = rawValue;
                                this.bitField0_ |= 1;
                            }
                        } else if (tag == 16) {
                            int rawValue = input.readEnum();
                            if (SupportedConnectionTypes.forNumber(rawValue) == null) {
                                mergeUnknownVarintField(2, rawValue);
                            } else {
                                this.connectionMode_ = rawValue;
                                this.bitField0_ |= 2;
                            }
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public boolean hasResponse() {
                return (this.bitField0_ & 1) != 0;
            }

            public Response getResponse() {
                Response result = Response.forNumber(this.response_);
                return result == null ? Response.ERROR : result;
            }

            public Builder setResponse(Response value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.response_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearResponse() {
                this.bitField0_ &= -2;
                this.response_ = 0;
                onChanged();
                return this;
            }

            public boolean hasConnectionMode() {
                return (this.bitField0_ & 2) != 0;
            }

            public SupportedConnectionTypes getConnectionMode() {
                SupportedConnectionTypes result = SupportedConnectionTypes.forNumber(this.connectionMode_);
                return result == null ? SupportedConnectionTypes.OFF : result;
            }

            public Builder setConnectionMode(SupportedConnectionTypes value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2;
                this.connectionMode_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearConnectionMode() {
                this.bitField0_ &= -3;
                this.connectionMode_ = 0;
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

        public enum Response implements ProtocolMessageEnum {
            ERROR(0),
            SUCCESS(1);

            public static final int ERROR_VALUE = 0;
            public static final int SUCCESS_VALUE = 1;
            private static final EnumLiteMap<Response> internalValueMap = new EnumLiteMap<Response>() {
                public Response findValueByNumber(int number) {
                    return Response.forNumber(number);
                }
            };
            private static final Response[] VALUES = values();
            private final int value;

            @Deprecated
            public static Response valueOf(int value) {
                return forNumber(value);
            }

            public static Response valueOf(EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            public final int getNumber() {
                return this.value;
            }

            public final EnumValueDescriptor getValueDescriptor() {
                return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static EnumDescriptor getDescriptor() {
                return (EnumDescriptor) ConnectionModeResponse.getDescriptor().getEnumTypes().get(0);
            }

            private Response(int value) {
                this.value = value;
            }

            public static Response forNumber(int value) {
                switch (value) {
                    case 0:
                        return ERROR;
                    case 1:
                        return SUCCESS;
                    default:
                        return null;
                }
            }

            public static EnumLiteMap<Response> internalGetValueMap() {
                return internalValueMap;
            }
        }

        private ConnectionModeResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.response_ = 0;
            this.connectionMode_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private ConnectionModeResponse() {
            this.response_ = 0;
            this.connectionMode_ = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.response_ = 0;
            this.connectionMode_ = 0;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new ConnectionModeResponse();
        }

        public static final Descriptor getDescriptor() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionModeResponse.class, Builder.class);
        }

        public boolean hasResponse() {
            return (this.bitField0_ & 1) != 0;
        }

        public Response getResponse() {
            Response result = Response.forNumber(this.response_);
            return result == null ? Response.ERROR : result;
        }

        public boolean hasConnectionMode() {
            return (this.bitField0_ & 2) != 0;
        }

        public SupportedConnectionTypes getConnectionMode() {
            SupportedConnectionTypes result = SupportedConnectionTypes.forNumber(this.connectionMode_);
            return result == null ? SupportedConnectionTypes.OFF : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.response_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeEnum(2, this.connectionMode_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int i;
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                i = 0 + CodedOutputStream.computeEnumSize(1, this.response_);
                size = i;
            }
            if ((this.bitField0_ & 2) != 0) {
                i = size + CodedOutputStream.computeEnumSize(2, this.connectionMode_);
                size = i;
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConnectionModeResponse)) {
                return super.equals(obj);
            }
            ConnectionModeResponse other = (ConnectionModeResponse) obj;
            if (hasResponse() != other.hasResponse()) {
                return false;
            }
            if (hasResponse() && this.response_ != other.response_) {
                return false;
            }
            if (hasConnectionMode() != other.hasConnectionMode()) {
                return false;
            }
            if (hasConnectionMode() && this.connectionMode_ != other.connectionMode_) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasResponse()) {
                hash = (((hash * 37) + 1) * 53) + this.response_;
            }
            if (hasConnectionMode()) {
                hash = (((hash * 37) + 2) * 53) + this.connectionMode_;
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConnectionModeResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConnectionModeResponse) PARSER.parseFrom(data);
        }

        public static ConnectionModeResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionModeResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionModeResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConnectionModeResponse) PARSER.parseFrom(data);
        }

        public static ConnectionModeResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionModeResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionModeResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConnectionModeResponse) PARSER.parseFrom(data);
        }

        public static ConnectionModeResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionModeResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionModeResponse parseFrom(InputStream input) throws IOException {
            return (ConnectionModeResponse) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ConnectionModeResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionModeResponse) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionModeResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (ConnectionModeResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnectionModeResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionModeResponse) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionModeResponse parseFrom(CodedInputStream input) throws IOException {
            return (ConnectionModeResponse) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static ConnectionModeResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionModeResponse) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnectionModeResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static ConnectionModeResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnectionModeResponse> parser() {
            return PARSER;
        }

        public Parser<ConnectionModeResponse> getParserForType() {
            return PARSER;
        }

        public ConnectionModeResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class Service extends GeneratedMessageV3 implements ServiceOrBuilder {
        public static final int CONNECTION_MODE_REQUEST_FIELD_NUMBER = 1;
        public static final int CONNECTION_MODE_RESPONSE_FIELD_NUMBER = 2;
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
        private int bitField0_;
        private ConnectionModeRequest connectionModeRequest_;
        private ConnectionModeResponse connectionModeResponse_;
        private byte memoizedIsInitialized;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ServiceOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<ConnectionModeRequest, ConnectionModeRequest.Builder, ConnectionModeRequestOrBuilder> connectionModeRequestBuilder_;
            private ConnectionModeRequest connectionModeRequest_;
            private SingleFieldBuilderV3<ConnectionModeResponse, ConnectionModeResponse.Builder, ConnectionModeResponseOrBuilder> connectionModeResponseBuilder_;
            private ConnectionModeResponse connectionModeResponse_;

            public static final Descriptor getDescriptor() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_Service_descriptor;
            }

            public FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getConnectionModeRequestFieldBuilder();
                    getConnectionModeResponseFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.connectionModeRequest_ = null;
                if (this.connectionModeRequestBuilder_ != null) {
                    this.connectionModeRequestBuilder_.dispose();
                    this.connectionModeRequestBuilder_ = null;
                }
                this.connectionModeResponse_ = null;
                if (this.connectionModeResponseBuilder_ != null) {
                    this.connectionModeResponseBuilder_.dispose();
                    this.connectionModeResponseBuilder_ = null;
                }
                return this;
            }

            public Descriptor getDescriptorForType() {
                return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_Service_descriptor;
            }

            public Service getDefaultInstanceForType() {
                return Service.getDefaultInstance();
            }

            public Service build() {
                Service result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            public Service buildPartial() {
                Service result = new Service((com.google.protobuf.GeneratedMessageV3.Builder) this);
                if (this.bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            private void buildPartial0(Service result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.connectionModeRequest_ = this.connectionModeRequestBuilder_ == null ? this.connectionModeRequest_ : (ConnectionModeRequest) this.connectionModeRequestBuilder_.build();
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.connectionModeResponse_ = this.connectionModeResponseBuilder_ == null ? this.connectionModeResponse_ : (ConnectionModeResponse) this.connectionModeResponseBuilder_.build();
                    to_bitField0_ |= 2;
                }
                result.bitField0_ |= to_bitField0_;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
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
                if (other.hasConnectionModeRequest()) {
                    mergeConnectionModeRequest(other.getConnectionModeRequest());
                }
                if (other.hasConnectionModeResponse()) {
                    mergeConnectionModeResponse(other.getConnectionModeResponse());
                }
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            input.readMessage(getConnectionModeRequestFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            input.readMessage(getConnectionModeResponseFieldBuilder().getBuilder(), extensionRegistry);
                            this.bitField0_ |= 2;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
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

            public boolean hasConnectionModeRequest() {
                return (this.bitField0_ & 1) != 0;
            }

            public ConnectionModeRequest getConnectionModeRequest() {
                if (this.connectionModeRequestBuilder_ != null) {
                    return (ConnectionModeRequest) this.connectionModeRequestBuilder_.getMessage();
                }
                return this.connectionModeRequest_ == null ? ConnectionModeRequest.getDefaultInstance() : this.connectionModeRequest_;
            }

            public Builder setConnectionModeRequest(ConnectionModeRequest value) {
                if (this.connectionModeRequestBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.connectionModeRequest_ = value;
                } else {
                    this.connectionModeRequestBuilder_.setMessage(value);
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder setConnectionModeRequest(ConnectionModeRequest.Builder builderForValue) {
                if (this.connectionModeRequestBuilder_ == null) {
                    this.connectionModeRequest_ = builderForValue.build();
                } else {
                    this.connectionModeRequestBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                onChanged();
                return this;
            }

            public Builder mergeConnectionModeRequest(ConnectionModeRequest value) {
                if (this.connectionModeRequestBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.connectionModeRequest_ == null || this.connectionModeRequest_ == ConnectionModeRequest.getDefaultInstance()) {
                        this.connectionModeRequest_ = value;
                    } else {
                        getConnectionModeRequestBuilder().mergeFrom(value);
                    }
                } else {
                    this.connectionModeRequestBuilder_.mergeFrom(value);
                }
                if (this.connectionModeRequest_ != null) {
                    this.bitField0_ |= 1;
                    onChanged();
                }
                return this;
            }

            public Builder clearConnectionModeRequest() {
                this.bitField0_ &= -2;
                this.connectionModeRequest_ = null;
                if (this.connectionModeRequestBuilder_ != null) {
                    this.connectionModeRequestBuilder_.dispose();
                    this.connectionModeRequestBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public ConnectionModeRequest.Builder getConnectionModeRequestBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (ConnectionModeRequest.Builder) getConnectionModeRequestFieldBuilder().getBuilder();
            }

            public ConnectionModeRequestOrBuilder getConnectionModeRequestOrBuilder() {
                if (this.connectionModeRequestBuilder_ != null) {
                    return (ConnectionModeRequestOrBuilder) this.connectionModeRequestBuilder_.getMessageOrBuilder();
                }
                return this.connectionModeRequest_ == null ? ConnectionModeRequest.getDefaultInstance() : this.connectionModeRequest_;
            }

            private SingleFieldBuilderV3<ConnectionModeRequest, ConnectionModeRequest.Builder, ConnectionModeRequestOrBuilder> getConnectionModeRequestFieldBuilder() {
                if (this.connectionModeRequestBuilder_ == null) {
                    this.connectionModeRequestBuilder_ = new SingleFieldBuilderV3<>(getConnectionModeRequest(), getParentForChildren(), isClean());
                    this.connectionModeRequest_ = null;
                }
                return this.connectionModeRequestBuilder_;
            }

            public boolean hasConnectionModeResponse() {
                return (this.bitField0_ & 2) != 0;
            }

            public ConnectionModeResponse getConnectionModeResponse() {
                if (this.connectionModeResponseBuilder_ != null) {
                    return (ConnectionModeResponse) this.connectionModeResponseBuilder_.getMessage();
                }
                return this.connectionModeResponse_ == null ? ConnectionModeResponse.getDefaultInstance() : this.connectionModeResponse_;
            }

            public Builder setConnectionModeResponse(ConnectionModeResponse value) {
                if (this.connectionModeResponseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.connectionModeResponse_ = value;
                } else {
                    this.connectionModeResponseBuilder_.setMessage(value);
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder setConnectionModeResponse(ConnectionModeResponse.Builder builderForValue) {
                if (this.connectionModeResponseBuilder_ == null) {
                    this.connectionModeResponse_ = builderForValue.build();
                } else {
                    this.connectionModeResponseBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                onChanged();
                return this;
            }

            public Builder mergeConnectionModeResponse(ConnectionModeResponse value) {
                if (this.connectionModeResponseBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 0 || this.connectionModeResponse_ == null || this.connectionModeResponse_ == ConnectionModeResponse.getDefaultInstance()) {
                        this.connectionModeResponse_ = value;
                    } else {
                        getConnectionModeResponseBuilder().mergeFrom(value);
                    }
                } else {
                    this.connectionModeResponseBuilder_.mergeFrom(value);
                }
                if (this.connectionModeResponse_ != null) {
                    this.bitField0_ |= 2;
                    onChanged();
                }
                return this;
            }

            public Builder clearConnectionModeResponse() {
                this.bitField0_ &= -3;
                this.connectionModeResponse_ = null;
                if (this.connectionModeResponseBuilder_ != null) {
                    this.connectionModeResponseBuilder_.dispose();
                    this.connectionModeResponseBuilder_ = null;
                }
                onChanged();
                return this;
            }

            public ConnectionModeResponse.Builder getConnectionModeResponseBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (ConnectionModeResponse.Builder) getConnectionModeResponseFieldBuilder().getBuilder();
            }

            public ConnectionModeResponseOrBuilder getConnectionModeResponseOrBuilder() {
                if (this.connectionModeResponseBuilder_ != null) {
                    return (ConnectionModeResponseOrBuilder) this.connectionModeResponseBuilder_.getMessageOrBuilder();
                }
                return this.connectionModeResponse_ == null ? ConnectionModeResponse.getDefaultInstance() : this.connectionModeResponse_;
            }

            private SingleFieldBuilderV3<ConnectionModeResponse, ConnectionModeResponse.Builder, ConnectionModeResponseOrBuilder> getConnectionModeResponseFieldBuilder() {
                if (this.connectionModeResponseBuilder_ == null) {
                    this.connectionModeResponseBuilder_ = new SingleFieldBuilderV3<>(getConnectionModeResponse(), getParentForChildren(), isClean());
                    this.connectionModeResponse_ = null;
                }
                return this.connectionModeResponseBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        private Service(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private Service() {
            this.memoizedIsInitialized = (byte) -1;
        }

        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new Service();
        }

        public static final Descriptor getDescriptor() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_Service_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIConnectionManagement.internal_static_GDI_Proto_ConnectionManagement_Service_fieldAccessorTable.ensureFieldAccessorsInitialized(Service.class, Builder.class);
        }

        public boolean hasConnectionModeRequest() {
            return (this.bitField0_ & 1) != 0;
        }

        public ConnectionModeRequest getConnectionModeRequest() {
            return this.connectionModeRequest_ == null ? ConnectionModeRequest.getDefaultInstance() : this.connectionModeRequest_;
        }

        public ConnectionModeRequestOrBuilder getConnectionModeRequestOrBuilder() {
            return this.connectionModeRequest_ == null ? ConnectionModeRequest.getDefaultInstance() : this.connectionModeRequest_;
        }

        public boolean hasConnectionModeResponse() {
            return (this.bitField0_ & 2) != 0;
        }

        public ConnectionModeResponse getConnectionModeResponse() {
            return this.connectionModeResponse_ == null ? ConnectionModeResponse.getDefaultInstance() : this.connectionModeResponse_;
        }

        public ConnectionModeResponseOrBuilder getConnectionModeResponseOrBuilder() {
            return this.connectionModeResponse_ == null ? ConnectionModeResponse.getDefaultInstance() : this.connectionModeResponse_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getConnectionModeRequest());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getConnectionModeResponse());
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int i;
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                i = 0 + CodedOutputStream.computeMessageSize(1, getConnectionModeRequest());
                size = i;
            }
            if ((this.bitField0_ & 2) != 0) {
                i = size + CodedOutputStream.computeMessageSize(2, getConnectionModeResponse());
                size = i;
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Service)) {
                return super.equals(obj);
            }
            Service other = (Service) obj;
            if (hasConnectionModeRequest() != other.hasConnectionModeRequest()) {
                return false;
            }
            if (hasConnectionModeRequest() && !getConnectionModeRequest().equals(other.getConnectionModeRequest())) {
                return false;
            }
            if (hasConnectionModeResponse() != other.hasConnectionModeResponse()) {
                return false;
            }
            if (hasConnectionModeResponse() && !getConnectionModeResponse().equals(other.getConnectionModeResponse())) {
                return false;
            }
            return getUnknownFields().equals(other.getUnknownFields());
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasConnectionModeRequest()) {
                hash = (((hash * 37) + 1) * 53) + getConnectionModeRequest().hashCode();
            }
            if (hasConnectionModeResponse()) {
                hash = (((hash * 37) + 2) * 53) + getConnectionModeResponse().hashCode();
            }
            hash = (hash * 29) + getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static Service parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data);
        }

        public static Service parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data);
        }

        public static Service parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data);
        }

        public static Service parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Service) PARSER.parseFrom(data, extensionRegistry);
        }

        public static Service parseFrom(InputStream input) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseDelimitedFrom(InputStream input) throws IOException {
            return (Service) GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static Service parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Service) GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Service parseFrom(CodedInputStream input) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static Service parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Service) GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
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

        public Builder newBuilderForType(BuilderParent parent) {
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
    }

    static {
        internal_static_GDI_Proto_ConnectionManagement_Service_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_ConnectionManagement_Service_descriptor, new String[]{"ConnectionModeRequest", "ConnectionModeResponse"});
        internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_ConnectionManagement_CapabilitiesRequest_descriptor, new String[0]);
        internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_ConnectionManagement_ConnectionManagementCapabilities_descriptor, new String[]{"IsConnectionModeRequestSupported"});
        internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_ConnectionManagement_CapabilitiesResponse_descriptor, new String[]{"ConnectionManagementCapabilities"});
        internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_ConnectionManagement_ConnectionModeRequest_descriptor, new String[]{"ConnectionMode"});
        internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(5);
        internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_GDI_Proto_ConnectionManagement_ConnectionModeResponse_descriptor, new String[]{"Response", "ConnectionMode"});
        GDICore.getDescriptor();
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(CapabilitiesRequest.featuresRequest);
        registry.add(CapabilitiesResponse.featuresResponse);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private GDIConnectionManagement() {
    }
}
