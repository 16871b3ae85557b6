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
import java.util.Objects;

public final class GDIWind {

    private GDIWind() {

    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {

    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface WindServiceOrBuilder extends MessageOrBuilder {

        /**
         * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
         * @return Whether the windDataRequest field is set.
         */
        boolean hasWindDataRequest();

        /**
         * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
         * @return The windDataRequest.
         */
        GDIWind.WindDataRequest getWindDataRequest();

        /**
         * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
         */
        GDIWind.WindDataRequestOrBuilder getWindDataRequestOrBuilder();

        /**
         * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
         * @return Whether the windDataResponse field is set.
         */
        boolean hasWindDataResponse();

        /**
         * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
         * @return The windDataResponse.
         */
        GDIWind.WindDataResponse getWindDataResponse();

        /**
         * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
         */
        GDIWind.WindDataResponseOrBuilder getWindDataResponseOrBuilder();
    }

    /**
     * Protobuf type {@code GDI.Proto.Wind.WindService}
     */
    public static final class WindService extends GeneratedMessageV3 implements WindServiceOrBuilder {

        private static final long serialVersionUID = 0L;

        private static final WindService DEFAULT_INSTANCE = new WindService();

        public static final int WIND_DATA_REQUEST_FIELD_NUMBER = 1;

        public static final int WIND_DATA_RESPONSE_FIELD_NUMBER = 2;

        @Deprecated
        public static final Parser<WindService> PARSER = new AbstractParser<WindService>() {
            @Override
            public WindService parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                final Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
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

        public static Parser<WindService> parser() {
            return PARSER;
        }

        public static WindService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_Wind_WindService_descriptor;
        }

        public static WindService.Builder newBuilder() {
            return getDefaultInstance().toBuilder();
        }

        public static WindService.Builder newBuilder(final GDIWind.WindService prototype) {
            return getDefaultInstance().toBuilder().mergeFrom(prototype);
        }

        public static WindService parseDelimitedFrom(final java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static WindService parseDelimitedFrom(final java.io.InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WindService parseFrom(final java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindService parseFrom(final java.nio.ByteBuffer data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindService parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindService parseFrom(final ByteString data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindService parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindService parseFrom(final byte[] data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindService parseFrom(final java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WindService parseFrom(final java.io.InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WindService parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WindService parseFrom(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        private WindService(final Builder builder) {
            super(builder);
        }

        private WindService() {
        }

        @Override
        public Object newInstance(final UnusedPrivateParameter unused) {
            return new WindService();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWind.internal_static_GDI_Proto_Wind_WindService_fieldAccessorTable.ensureFieldAccessorsInitialized(WindService.class, Builder.class);
        }

        private int bitField0_;

        /**
         * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
         * @return Whether the windDataRequest field is set.
         */
        @Override
        public boolean hasWindDataRequest() {
            return ((this.bitField0_ & 0x00000001) != 0);
        }

        /**
         * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
         * @return The windDataRequest.
         */
        @Override
        public GDIWind.WindDataRequest getWindDataRequest() {
            return this.windDataRequest_ == null ? GDIWind.WindDataRequest.getDefaultInstance() : this.windDataRequest_;
        }

        /**
         * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
         */
        @Override
        public GDIWind.WindDataRequestOrBuilder getWindDataRequestOrBuilder() {
            return this.windDataRequest_ == null ? GDIWind.WindDataRequest.getDefaultInstance() : this.windDataRequest_;
        }

        private GDIWind.WindDataRequest windDataRequest_;

        /**
         * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
         * @return Whether the windDataResponse field is set.
         */
        @Override
        public boolean hasWindDataResponse() {
            return ((this.bitField0_ & 0x00000002) != 0);
        }

        /**
         * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
         * @return The windDataResponse.
         */
        @Override
        public GDIWind.WindDataResponse getWindDataResponse() {
            return this.windDataResponse_ == null ? GDIWind.WindDataResponse.getDefaultInstance() : this.windDataResponse_;
        }

        /**
         * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
         */
        @Override
        public GDIWind.WindDataResponseOrBuilder getWindDataResponseOrBuilder() {
            return this.windDataResponse_ == null ? GDIWind.WindDataResponse.getDefaultInstance() : this.windDataResponse_;
        }

        private GDIWind.WindDataResponse windDataResponse_;

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (this.hasWindDataRequest()) {
                if (!this.getWindDataRequest().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (this.hasWindDataResponse()) {
                if (!this.getWindDataResponse().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws java.io.IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeMessage(1, this.getWindDataRequest());
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeMessage(2, this.getWindDataResponse());
            }
            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputStream.computeMessageSize(1, this.getWindDataRequest());
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputStream.computeMessageSize(2, this.getWindDataResponse());
            }
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof final WindService other)) {
                return super.equals(obj);
            }

            if (this.hasWindDataRequest() != other.hasWindDataRequest()) {
                return false;
            }
            if (this.hasWindDataRequest()) {
                if (!this.getWindDataRequest().equals(other.getWindDataRequest())) {
                    return false;
                }
            }
            if (this.hasWindDataResponse() != other.hasWindDataResponse()) {
                return false;
            }
            if (this.hasWindDataResponse()) {
                if (!this.getWindDataResponse().equals(other.getWindDataResponse())) {
                    return false;
                }
            }
            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }

            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (this.hasWindDataRequest()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getWindDataRequest().hashCode();
            }
            if (this.hasWindDataResponse()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getWindDataResponse().hashCode();
            }
            hash = (29 * hash) + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public GDIWind.WindService.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public GDIWind.WindService.Builder newBuilderForType(final BuilderParent parent) {
            final GDIWind.WindService.Builder builder = new GDIWind.WindService.Builder(parent);
            return builder;
        }

        @Override
        public GDIWind.WindService.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new GDIWind.WindService.Builder() : new GDIWind.WindService.Builder().mergeFrom(this);
        }

        @Override
        public WindService getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<WindService> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf type {@code GDI.Proto.Wind.WindService}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WindServiceOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindService_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindService_fieldAccessorTable.ensureFieldAccessorsInitialized(WindService.class, Builder.class);
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             * @return Whether the windDataRequest field is set.
             */
            @Override
            public boolean hasWindDataRequest() {
                return ((this.bitField0_ & 0x00000001) != 0);
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             * @return The windDataRequest.
             */
            @Override
            public GDIWind.WindDataRequest getWindDataRequest() {
                if (this.windDataRequestBuilder_ == null) {
                    return this.windDataRequest_ == null ? GDIWind.WindDataRequest.getDefaultInstance() : this.windDataRequest_;
                }
                return this.windDataRequestBuilder_.getMessage();
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             */
            public Builder setWindDataRequest(final GDIWind.WindDataRequest value) {
                if (this.windDataRequestBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.windDataRequest_ = value;
                } else {
                    this.windDataRequestBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x00000001;
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             */
            public Builder setWindDataRequest(final GDIWind.WindDataRequest.Builder builderForValue) {
                if (this.windDataRequestBuilder_ == null) {
                    this.windDataRequest_ = builderForValue.build();
                } else {
                    this.windDataRequestBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x00000001;
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             */
            public Builder mergeWindDataRequest(final GDIWind.WindDataRequest value) {
                if (this.windDataRequestBuilder_ == null) {
                    if (((this.bitField0_ & 0x00000001) != 0) && (this.windDataRequest_ != null) && (this.windDataRequest_ != GDIWind.WindDataRequest.getDefaultInstance())) {
                        this.getWindDataRequestBuilder().mergeFrom(value);
                    } else {
                        this.windDataRequest_ = value;
                    }
                } else {
                    this.windDataRequestBuilder_.mergeFrom(value);
                }
                if (this.windDataRequest_ != null) {
                    this.bitField0_ |= 0x00000001;
                    this.onChanged();
                }
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             */
            public Builder clearWindDataRequest() {
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.windDataRequest_ = null;
                if (this.windDataRequestBuilder_ != null) {
                    this.windDataRequestBuilder_.dispose();
                    this.windDataRequestBuilder_ = null;
                }
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             */
            public GDIWind.WindDataRequest.Builder getWindDataRequestBuilder() {
                this.bitField0_ |= 0x00000001;
                this.onChanged();
                return this.getWindDataRequestFieldBuilder().getBuilder();
            }

            /**
             * optional .GDI.Proto.Wind.WindDataRequest wind_data_request = 1;
             */
            @Override
            public GDIWind.WindDataRequestOrBuilder getWindDataRequestOrBuilder() {
                if (this.windDataRequestBuilder_ != null) {
                    return this.windDataRequestBuilder_.getMessageOrBuilder();
                }
                return this.windDataRequest_ == null ? GDIWind.WindDataRequest.getDefaultInstance() : this.windDataRequest_;
            }

            private SingleFieldBuilderV3<GDIWind.WindDataRequest, GDIWind.WindDataRequest.Builder, GDIWind.WindDataRequestOrBuilder> getWindDataRequestFieldBuilder() {
                if (this.windDataRequestBuilder_ == null) {
                    this.windDataRequestBuilder_ = new SingleFieldBuilderV3<>(this.getWindDataRequest(), this.getParentForChildren(), this.isClean());
                    this.windDataRequest_ = null;
                }
                return this.windDataRequestBuilder_;
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             * @return Whether the windDataResponse field is set.
             */
            @Override
            public boolean hasWindDataResponse() {
                return ((this.bitField0_ & 0x00000002) != 0);
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             * @return The windDataResponse.
             */
            @Override
            public GDIWind.WindDataResponse getWindDataResponse() {
                if (this.windDataResponseBuilder_ == null) {
                    return this.windDataResponse_ == null ? GDIWind.WindDataResponse.getDefaultInstance() : this.windDataResponse_;
                }
                return this.windDataResponseBuilder_.getMessage();
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             */
            public Builder setWindDataResponse(final GDIWind.WindDataResponse value) {
                if (this.windDataResponseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.windDataResponse_ = value;
                } else {
                    this.windDataResponseBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x00000002;
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             */
            public Builder setWindDataResponse(final GDIWind.WindDataResponse.Builder builderForValue) {
                if (this.windDataResponseBuilder_ == null) {
                    this.windDataResponse_ = builderForValue.build();
                } else {
                    this.windDataResponseBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x00000002;
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             */
            public Builder mergeWindDataResponse(final GDIWind.WindDataResponse value) {
                if (this.windDataResponseBuilder_ == null) {
                    if (((this.bitField0_ & 0x00000002) != 0) && (this.windDataResponse_ != null) && (this.windDataResponse_ != GDIWind.WindDataResponse.getDefaultInstance())) {
                        this.getWindDataResponseBuilder().mergeFrom(value);
                    } else {
                        this.windDataResponse_ = value;
                    }
                } else {
                    this.windDataResponseBuilder_.mergeFrom(value);
                }
                if (this.windDataResponse_ != null) {
                    this.bitField0_ |= 0x00000002;
                    this.onChanged();
                }
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             */
            public Builder clearWindDataResponse() {
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.windDataResponse_ = null;
                if (this.windDataResponseBuilder_ != null) {
                    this.windDataResponseBuilder_.dispose();
                    this.windDataResponseBuilder_ = null;
                }
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             */
            public GDIWind.WindDataResponse.Builder getWindDataResponseBuilder() {
                this.bitField0_ |= 0x00000002;
                this.onChanged();
                return this.getWindDataResponseFieldBuilder().getBuilder();
            }

            /**
             * optional .GDI.Proto.Wind.WindDataResponse wind_data_response = 2;
             */
            @Override
            public GDIWind.WindDataResponseOrBuilder getWindDataResponseOrBuilder() {
                if (this.windDataResponseBuilder_ != null) {
                    return this.windDataResponseBuilder_.getMessageOrBuilder();
                }
                return this.windDataResponse_ == null ? GDIWind.WindDataResponse.getDefaultInstance() : this.windDataResponse_;
            }

            private SingleFieldBuilderV3<GDIWind.WindDataResponse, GDIWind.WindDataResponse.Builder, GDIWind.WindDataResponseOrBuilder> getWindDataResponseFieldBuilder() {
                if (this.windDataResponseBuilder_ == null) {
                    this.windDataResponseBuilder_ = new SingleFieldBuilderV3<>(this.getWindDataResponse(), this.getParentForChildren(), this.isClean());
                    this.windDataResponse_ = null;
                }
                return this.windDataResponseBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getWindDataRequestFieldBuilder();
                    this.getWindDataResponseFieldBuilder();
                }
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.windDataRequest_ = null;
                if (this.windDataRequestBuilder_ != null) {
                    this.windDataRequestBuilder_.dispose();
                    this.windDataRequestBuilder_ = null;
                }
                this.windDataResponse_ = null;
                if (this.windDataResponseBuilder_ != null) {
                    this.windDataResponseBuilder_.dispose();
                    this.windDataResponseBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindService_descriptor;
            }

            @Override
            public GDIWind.WindService getDefaultInstanceForType() {
                return GDIWind.WindService.getDefaultInstance();
            }

            @Override
            public GDIWind.WindService build() {
                final GDIWind.WindService result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public GDIWind.WindService buildPartial() {
                final GDIWind.WindService result = new GDIWind.WindService(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(final GDIWind.WindService result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x00000001) != 0) {
                    result.windDataRequest_ = this.windDataRequestBuilder_ == null ? this.windDataRequest_ : this.windDataRequestBuilder_.build();
                    to_bitField0_ |= 0x00000001;
                }
                if ((from_bitField0_ & 0x00000002) != 0) {
                    result.windDataResponse_ = this.windDataResponseBuilder_ == null ? this.windDataResponse_ : this.windDataResponseBuilder_.build();
                    to_bitField0_ |= 0x00000002;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof GDIWind.WindService) {
                    return this.mergeFrom((GDIWind.WindService) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final GDIWind.WindService other) {
                if (other == GDIWind.WindService.getDefaultInstance()) {
                    return this;
                }
                if (other.hasWindDataRequest()) {
                    this.mergeWindDataRequest(other.getWindDataRequest());
                }
                if (other.hasWindDataResponse()) {
                    this.mergeWindDataResponse(other.getWindDataResponse());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (this.hasWindDataRequest()) {
                    if (!this.getWindDataRequest().isInitialized()) {
                        return false;
                    }
                }
                if (this.hasWindDataResponse()) {
                    if (!this.getWindDataResponse().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            input.readMessage(
                                this.getWindDataRequestFieldBuilder().getBuilder(),
                                extensionRegistry);
                            bitField0_ |= 0x00000001;
                            break;
                        case 18:
                            input.readMessage(
                                this.getWindDataResponseFieldBuilder().getBuilder(),
                                extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    this.onChanged();
                }
                return this;
            }

            private int bitField0_;

            private GDIWind.WindDataRequest windDataRequest_;

            private SingleFieldBuilderV3<GDIWind.WindDataRequest, GDIWind.WindDataRequest.Builder, GDIWind.WindDataRequestOrBuilder> windDataRequestBuilder_;

            private GDIWind.WindDataResponse windDataResponse_;

            private SingleFieldBuilderV3<GDIWind.WindDataResponse, GDIWind.WindDataResponse.Builder, GDIWind.WindDataResponseOrBuilder> windDataResponseBuilder_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }
        }
    }

    public interface WindDataRequestOrBuilder extends MessageOrBuilder {

        /**
         * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
         * @return Whether the currentLocation field is set.
         */
        boolean hasCurrentLocation();

        /**
         * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
         * @return The currentLocation.
         */
        GDIDataTypes.ScPoint getCurrentLocation();

        /**
         * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
         */
        GDIDataTypes.ScPointOrBuilder getCurrentLocationOrBuilder();
    }

    /**
     * Protobuf type {@code GDI.Proto.Wind.WindDataRequest}
     */
    public static final class WindDataRequest extends GeneratedMessageV3 implements WindDataRequestOrBuilder {

        private static final long serialVersionUID = 0L;

        private static final WindDataRequest DEFAULT_INSTANCE = new WindDataRequest();

        public static final int CURRENT_LOCATION_FIELD_NUMBER = 1;

        @Deprecated
        public static final Parser<WindDataRequest> PARSER = new AbstractParser<WindDataRequest>() {
            @Override
            public WindDataRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                final Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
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

        public static Parser<WindDataRequest> parser() {
            return PARSER;
        }

        public static WindDataRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_Wind_WindDataRequest_descriptor;
        }

        public static WindDataRequest.Builder newBuilder() {
            return getDefaultInstance().toBuilder();
        }

        public static WindDataRequest.Builder newBuilder(final GDIWind.WindDataRequest prototype) {
            return getDefaultInstance().toBuilder().mergeFrom(prototype);
        }

        public static WindDataRequest parseDelimitedFrom(final java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static WindDataRequest parseDelimitedFrom(final java.io.InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WindDataRequest parseFrom(final java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindDataRequest parseFrom(final java.nio.ByteBuffer data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindDataRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindDataRequest parseFrom(final ByteString data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindDataRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindDataRequest parseFrom(final byte[] data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindDataRequest parseFrom(final java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WindDataRequest parseFrom(final java.io.InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WindDataRequest parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WindDataRequest parseFrom(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        private WindDataRequest(final WindDataRequest.Builder builder) {
            super(builder);
        }

        private WindDataRequest() {
        }

        @Override
        public Object newInstance(final UnusedPrivateParameter unused) {
            return new WindDataRequest();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWind.internal_static_GDI_Proto_Wind_WindDataRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(WindDataRequest.class, Builder.class);
        }

        private int bitField0_;

        /**
         * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
         * @return Whether the currentLocation field is set.
         */
        @Override
        public boolean hasCurrentLocation() {
            return ((this.bitField0_ & 0x00000001) != 0);
        }

        /**
         * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
         * @return The currentLocation.
         */
        @Override
        public GDIDataTypes.ScPoint getCurrentLocation() {
            return this.currentLocation_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : this.currentLocation_;
        }

        /**
         * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
         */
        @Override
        public GDIDataTypes.ScPointOrBuilder getCurrentLocationOrBuilder() {
            return this.currentLocation_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : this.currentLocation_;
        }

        private GDIDataTypes.ScPoint currentLocation_;

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (this.hasCurrentLocation()) {
                if (!this.getCurrentLocation().isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws java.io.IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeMessage(1, this.getCurrentLocation());
            }
            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputStream.computeMessageSize(1, this.getCurrentLocation());
            }
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof final WindDataRequest other)) {
                return super.equals(obj);
            }

            if (this.hasCurrentLocation() != other.hasCurrentLocation()) {
                return false;
            }
            if (this.hasCurrentLocation()) {
                if (!this.getCurrentLocation().equals(other.getCurrentLocation())) {
                    return false;
                }
            }
            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }

            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (this.hasCurrentLocation()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getCurrentLocation().hashCode();
            }
            hash = (29 * hash) + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public WindDataRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public WindDataRequest.Builder newBuilderForType(final BuilderParent parent) {
            final WindDataRequest.Builder builder = new WindDataRequest.Builder(parent);
            return builder;
        }

        @Override
        public WindDataRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new WindDataRequest.Builder() : new WindDataRequest.Builder().mergeFrom(this);
        }

        @Override
        public WindDataRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<WindDataRequest> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf type {@code GDI.Proto.Wind.WindDataRequest}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WindDataRequestOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindDataRequest_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindDataRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(WindDataRequest.class, Builder.class);
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             * @return Whether the currentLocation field is set.
             */
            @Override
            public boolean hasCurrentLocation() {
                return ((this.bitField0_ & 0x00000001) != 0);
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             * @return The currentLocation.
             */
            @Override
            public GDIDataTypes.ScPoint getCurrentLocation() {
                if (this.currentLocationBuilder_ == null) {
                    return this.currentLocation_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : this.currentLocation_;
                }
                return this.currentLocationBuilder_.getMessage();
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             */
            public Builder setCurrentLocation(final GDIDataTypes.ScPoint value) {
                if (this.currentLocationBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.currentLocation_ = value;
                } else {
                    this.currentLocationBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x00000001;
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             */
            public Builder setCurrentLocation(final GDIDataTypes.ScPoint.Builder builderForValue) {
                if (this.currentLocationBuilder_ == null) {
                    this.currentLocation_ = builderForValue.build();
                } else {
                    this.currentLocationBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x00000001;
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             */
            public Builder mergeCurrentLocation(final GDIDataTypes.ScPoint value) {
                if (this.currentLocationBuilder_ == null) {
                    if (((this.bitField0_ & 0x00000001) != 0) && (this.currentLocation_ != null) && (this.currentLocation_ != GDIDataTypes.ScPoint.getDefaultInstance())) {
                        this.getCurrentLocationBuilder().mergeFrom(value);
                    } else {
                        this.currentLocation_ = value;
                    }
                } else {
                    this.currentLocationBuilder_.mergeFrom(value);
                }
                if (this.currentLocation_ != null) {
                    this.bitField0_ |= 0x00000001;
                    this.onChanged();
                }
                return this;
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             */
            public Builder clearCurrentLocation() {
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.currentLocation_ = null;
                if (this.currentLocationBuilder_ != null) {
                    this.currentLocationBuilder_.dispose();
                    this.currentLocationBuilder_ = null;
                }
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             */
            public GDIDataTypes.ScPoint.Builder getCurrentLocationBuilder() {
                this.bitField0_ |= 0x00000001;
                this.onChanged();
                return this.getCurrentLocationFieldBuilder().getBuilder();
            }

            /**
             * optional .GDI.Proto.DataTypes.ScPoint current_location = 1;
             */
            @Override
            public GDIDataTypes.ScPointOrBuilder getCurrentLocationOrBuilder() {
                if (this.currentLocationBuilder_ != null) {
                    return this.currentLocationBuilder_.getMessageOrBuilder();
                }
                return this.currentLocation_ == null ? GDIDataTypes.ScPoint.getDefaultInstance() : this.currentLocation_;
            }

            private SingleFieldBuilderV3<GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder> getCurrentLocationFieldBuilder() {
                if (this.currentLocationBuilder_ == null) {
                    this.currentLocationBuilder_ = new SingleFieldBuilderV3<>(this.getCurrentLocation(), this.getParentForChildren(), this.isClean());
                    this.currentLocation_ = null;
                }
                return this.currentLocationBuilder_;
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getCurrentLocationFieldBuilder();
                }
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.currentLocation_ = null;
                if (this.currentLocationBuilder_ != null) {
                    this.currentLocationBuilder_.dispose();
                    this.currentLocationBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindDataRequest_descriptor;
            }

            @Override
            public WindDataRequest getDefaultInstanceForType() {
                return WindDataRequest.getDefaultInstance();
            }

            @Override
            public WindDataRequest build() {
                final WindDataRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WindDataRequest buildPartial() {
                final WindDataRequest result = new WindDataRequest(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(final WindDataRequest result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x00000001) != 0) {
                    result.currentLocation_ = this.currentLocationBuilder_ == null ? this.currentLocation_ : this.currentLocationBuilder_.build();
                    to_bitField0_ |= 0x00000001;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof GDIWind.WindDataRequest) {
                    return this.mergeFrom((GDIWind.WindDataRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final GDIWind.WindDataRequest other) {
                if (other == GDIWind.WindDataRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCurrentLocation()) {
                    this.mergeCurrentLocation(other.getCurrentLocation());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (this.hasCurrentLocation()) {
                    if (!this.getCurrentLocation().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            input.readMessage(
                                this.getCurrentLocationFieldBuilder().getBuilder(),
                                extensionRegistry);
                            bitField0_ |= 0x00000001;
                            break;
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    this.onChanged();
                }
                return this;
            }

            private int bitField0_;

            private GDIDataTypes.ScPoint currentLocation_;

            private SingleFieldBuilderV3<GDIDataTypes.ScPoint, GDIDataTypes.ScPoint.Builder, GDIDataTypes.ScPointOrBuilder> currentLocationBuilder_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }
        }
    }

    public interface WindDataResponseOrBuilder extends MessageOrBuilder {

        /**
         * required .GDI.Proto.Wind.WindDataResponse.ResponseStatus status = 1;
         * @return Whether the status field is set.
         */
        boolean hasStatus();

        /**
         * required .GDI.Proto.Wind.WindDataResponse.ResponseStatus status = 1;
         * @return The status.
         */
        GDIWind.WindDataResponse.ResponseStatus getStatus();

        /**
         * optional int32 wind_origin = 2;
         * @return Whether the windOrigin field is set.
         */
        boolean hasWindOrigin();

        /**
         * optional int32 wind_origin = 2;
         * @return The windOrigin.
         */
        int getWindOrigin();

        /**
         * optional int32 wind_heading = 3;
         * @return Whether the windHeading field is set.
         */
        boolean hasWindHeading();

        /**
         * optional int32 wind_heading = 3;
         * @return The windHeading.
         */
        int getWindHeading();

        /**
         * optional .GDI.Proto.DataTypes.CompassDirection wind_compass_direction = 4;
         * @return Whether the windCompassDirection field is set.
         */
        boolean hasWindCompassDirection();

        /**
         * optional .GDI.Proto.DataTypes.CompassDirection wind_compass_direction = 4;
         * @return The windCompassDirection.
         */
        GDIDataTypes.CompassDirection getWindCompassDirection();

        /**
         * optional double wind_speed = 5;
         * @return Whether the windSpeed field is set.
         */
        boolean hasWindSpeed();

        /**
         * optional double wind_speed = 5;
         * @return The windSpeed.
         */
        double getWindSpeed();
    }

    /**
     * Protobuf type {@code GDI.Proto.Wind.WindDataResponse}
     */
    public static final class WindDataResponse extends GeneratedMessageV3 implements WindDataResponseOrBuilder {

        private static final long serialVersionUID = 0L;

        private static final WindDataResponse DEFAULT_INSTANCE = new WindDataResponse();

        public static final int STATUS_FIELD_NUMBER = 1;

        private int status_ = 0;

        @Deprecated
        public static final Parser<WindDataResponse> PARSER = new AbstractParser<WindDataResponse>() {
            @Override
            public WindDataResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                final Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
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

        public static Parser<WindDataResponse> parser() {
            return PARSER;
        }

        public static WindDataResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_GDI_Proto_Wind_WindDataResponse_descriptor;
        }

        public static Builder newBuilder() {
            return getDefaultInstance().toBuilder();
        }

        public static Builder newBuilder(final GDIWind.WindDataResponse prototype) {
            return getDefaultInstance().toBuilder().mergeFrom(prototype);
        }

        public static WindDataResponse parseDelimitedFrom(final java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input);
        }

        public static WindDataResponse parseDelimitedFrom(final java.io.InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static WindDataResponse parseFrom(final java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindDataResponse parseFrom(final java.nio.ByteBuffer data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindDataResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindDataResponse parseFrom(final ByteString data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindDataResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WindDataResponse parseFrom(final byte[] data, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WindDataResponse parseFrom(final java.io.InputStream input) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WindDataResponse parseFrom(final java.io.InputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static WindDataResponse parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input);
        }

        public static WindDataResponse parseFrom(final com.google.protobuf.CodedInputStream input, final com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessage.parseWithIOException(PARSER, input, extensionRegistry);
        }

        private WindDataResponse(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private WindDataResponse() {
            this.status_ = 0;
            this.windCompassDirection_ = 0;
        }

        @Override
        public Object newInstance(final UnusedPrivateParameter unused) {
            return new WindDataResponse();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIWind.internal_static_GDI_Proto_Wind_WindDataResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(WindDataResponse.class, Builder.class);
        }

        private int bitField0_;

        /**
         * required .GDI.Proto.Wind.WindDataResponse.ResponseStatus status = 1;
         * @return Whether the status field is set.
         */
        @Override
        public boolean hasStatus() {
            return ((this.bitField0_ & 0x00000001) != 0);
        }

        /**
         * required .GDI.Proto.Wind.WindDataResponse.ResponseStatus status = 1;
         * @return The status.
         */
        @Override
        public GDIWind.WindDataResponse.ResponseStatus getStatus() {
            final GDIWind.WindDataResponse.ResponseStatus result = GDIWind.WindDataResponse.ResponseStatus.forNumber(this.status_);
            return result == null ? GDIWind.WindDataResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
        }

        public static final int WIND_ORIGIN_FIELD_NUMBER = 2;

        private int windOrigin_ = 0;

        /**
         * optional int32 wind_origin = 2;
         * @return Whether the windOrigin field is set.
         */
        @Override
        public boolean hasWindOrigin() {
            return ((this.bitField0_ & 0x00000002) != 0);
        }

        /**
         * optional int32 wind_origin = 2;
         * @return The windOrigin.
         */
        @Override
        public int getWindOrigin() {
            return this.windOrigin_;
        }

        public static final int WIND_HEADING_FIELD_NUMBER = 3;

        private int windHeading_ = 0;

        /**
         * optional int32 wind_heading = 3;
         * @return Whether the windHeading field is set.
         */
        @Override
        public boolean hasWindHeading() {
            return ((this.bitField0_ & 0x00000004) != 0);
        }

        /**
         * optional int32 wind_heading = 3;
         * @return The windHeading.
         */
        @Override
        public int getWindHeading() {
            return this.windHeading_;
        }

        public static final int WIND_COMPASS_DIRECTION_FIELD_NUMBER = 4;

        private int windCompassDirection_ = 0;

        /**
         * optional .GDI.Proto.DataTypes.CompassDirection wind_compass_direction = 4;
         * @return Whether the windCompassDirection field is set.
         */
        @Override
        public boolean hasWindCompassDirection() {
            return ((this.bitField0_ & 0x00000008) != 0);
        }

        /**
         * optional .GDI.Proto.DataTypes.CompassDirection wind_compass_direction = 4;
         * @return The windCompassDirection.
         */
        @Override
        public GDIDataTypes.CompassDirection getWindCompassDirection() {
            final GDIDataTypes.CompassDirection result = GDIDataTypes.CompassDirection.forNumber(this.windCompassDirection_);
            return result == null ? GDIDataTypes.CompassDirection.NORTH : result;
        }

        public static final int WIND_SPEED_FIELD_NUMBER = 5;

        private double windSpeed_ = 0D;

        /**
         * optional double wind_speed = 5;
         * @return Whether the windSpeed field is set.
         */
        @Override
        public boolean hasWindSpeed() {
            return ((this.bitField0_ & 0x00000010) != 0);
        }

        /**
         * optional double wind_speed = 5;
         * @return The windSpeed.
         */
        @Override
        public double getWindSpeed() {
            return this.windSpeed_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!this.hasStatus()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws java.io.IOException {
            if ((this.bitField0_ & 0x00000001) != 0) {
                output.writeEnum(1, this.status_);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                output.writeInt32(2, this.windOrigin_);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                output.writeInt32(3, this.windHeading_);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                output.writeEnum(4, this.windCompassDirection_);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                output.writeDouble(5, this.windSpeed_);
            }
            this.getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((this.bitField0_ & 0x00000001) != 0) {
                size += CodedOutputStream.computeEnumSize(1, this.status_);
            }
            if ((this.bitField0_ & 0x00000002) != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.windOrigin_);
            }
            if ((this.bitField0_ & 0x00000004) != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.windHeading_);
            }
            if ((this.bitField0_ & 0x00000008) != 0) {
                size += CodedOutputStream.computeEnumSize(4, this.windCompassDirection_);
            }
            if ((this.bitField0_ & 0x00000010) != 0) {
                size += CodedOutputStream.computeDoubleSize(5, this.windSpeed_);
            }
            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof final WindDataResponse other)) {
                return super.equals(obj);
            }

            if (this.hasStatus() != other.hasStatus()) {
                return false;
            }
            if (this.hasStatus()) {
                if (this.status_ != other.status_) {
                    return false;
                }
            }
            if (this.hasWindOrigin() != other.hasWindOrigin()) {
                return false;
            }
            if (this.hasWindOrigin()) {
                if (this.getWindOrigin() != other.getWindOrigin()) {
                    return false;
                }
            }
            if (this.hasWindHeading() != other.hasWindHeading()) {
                return false;
            }
            if (this.hasWindHeading()) {
                if (this.getWindHeading() != other.getWindHeading()) {
                    return false;
                }
            }
            if (this.hasWindCompassDirection() != other.hasWindCompassDirection()) {
                return false;
            }
            if (this.hasWindCompassDirection()) {
                if (this.windCompassDirection_ != other.windCompassDirection_) {
                    return false;
                }
            }
            if (this.hasWindSpeed() != other.hasWindSpeed()) {
                return false;
            }
            if (this.hasWindSpeed()) {
                if (Double.doubleToLongBits(this.getWindSpeed()) != Double.doubleToLongBits(other.getWindSpeed())) {
                    return false;
                }
            }
            return this.getUnknownFields().equals(other.getUnknownFields());
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }

            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (this.hasStatus()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.status_;
            }
            if (this.hasWindOrigin()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getWindOrigin();
            }
            if (this.hasWindHeading()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getWindHeading();
            }
            if (this.hasWindCompassDirection()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.windCompassDirection_;
            }
            if (this.hasWindSpeed()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getWindSpeed()));
            }
            hash = (29 * hash) + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public WindDataResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<WindDataResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf enum {@code GDI.Proto.Wind.WindDataResponse.ResponseStatus}
         */
        public enum ResponseStatus implements ProtocolMessageEnum {

            /**
             * UNKNOWN_RESPONSE_STATUS = 0;
             */
            UNKNOWN_RESPONSE_STATUS(0),

            /**
             * OK = 1;
             */
            OK(1),

            /**
             * DATA_UNAVAILABLE = 2;
             */
            DATA_UNAVAILABLE(2),

            /**
             * NETWORK_ERROR = 3;
             */
            NETWORK_ERROR(3),

            /**
             * MOBILE_LOCATION_NOT_AVAILABLE = 4;
             */
            MOBILE_LOCATION_NOT_AVAILABLE(4),
            ;

            /**
             * UNKNOWN_RESPONSE_STATUS = 0;
             */
            public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;

            /**
             * OK = 1;
             */
            public static final int OK_VALUE = 1;

            /**
             * DATA_UNAVAILABLE = 2;
             */
            public static final int DATA_UNAVAILABLE_VALUE = 2;

            /**
             * NETWORK_ERROR = 3;
             */
            public static final int NETWORK_ERROR_VALUE = 3;

            /**
             * MOBILE_LOCATION_NOT_AVAILABLE = 4;
             */
            public static final int MOBILE_LOCATION_NOT_AVAILABLE_VALUE = 4;

            public final int getNumber() {
                return this.value;
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static ResponseStatus valueOf(final int value) {
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value, or null if there is none.
             */
            public static ResponseStatus forNumber(final int value) {
                return switch (value) {
                case 0 -> UNKNOWN_RESPONSE_STATUS;
                case 1 -> OK;
                case 2 -> DATA_UNAVAILABLE;
                case 3 -> NETWORK_ERROR;
                case 4 -> MOBILE_LOCATION_NOT_AVAILABLE;
                default -> null;
                };
            }

            public static Internal.EnumLiteMap<ResponseStatus> internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<ResponseStatus> internalValueMap = new Internal.EnumLiteMap<>() {
                @Override
                public ResponseStatus findValueByNumber(final int number) {
                    return ResponseStatus.forNumber(number);
                }
            };

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return WindDataResponse.getDescriptor().getEnumTypes().get(0);
            }

            private static final ResponseStatus[] VALUES = values();

            public static ResponseStatus valueOf(final Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private final int value;

            private ResponseStatus(final int value) {
                this.value = value;
            }
        }

        /**
         * Protobuf type {@code GDI.Proto.Wind.WindDataResponse}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements WindDataResponseOrBuilder {

            public static final Descriptors.Descriptor getDescriptor() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindDataResponse_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindDataResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(WindDataResponse.class, Builder.class);
            }

            /**
             * required .GDI.Proto.Wind.WindDataResponse.ResponseStatus status = 1;
             * @return Whether the status field is set.
             */
            @Override
            public boolean hasStatus() {
                return ((this.bitField0_ & 0x00000001) != 0);
            }

            /**
             * required .GDI.Proto.Wind.WindDataResponse.ResponseStatus status = 1;
             * @return The status.
             */
            @Override
            public GDIWind.WindDataResponse.ResponseStatus getStatus() {
                final GDIWind.WindDataResponse.ResponseStatus result = GDIWind.WindDataResponse.ResponseStatus.forNumber(this.status_);
                return result == null ? GDIWind.WindDataResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
            }

            /**
             * required .GDI.Proto.Wind.WindDataResponse.ResponseStatus status = 1;
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(final GDIWind.WindDataResponse.ResponseStatus value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000001;
                this.status_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.bitField0_ = (this.bitField0_ & ~0x00000001);
                this.status_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * optional int32 wind_origin = 2;
             * @return Whether the windOrigin field is set.
             */
            @Override
            public boolean hasWindOrigin() {
                return ((this.bitField0_ & 0x00000002) != 0);
            }

            /**
             * optional int32 wind_origin = 2;
             * @return The windOrigin.
             */
            @Override
            public int getWindOrigin() {
                return this.windOrigin_;
            }

            /**
             * optional int32 wind_origin = 2;
             * @param value The windOrigin to set.
             * @return This builder for chaining.
             */
            public Builder setWindOrigin(final int value) {
                this.windOrigin_ = value;
                this.bitField0_ |= 0x00000002;
                this.onChanged();
                return this;
            }

            public Builder clearWindOrigin() {
                this.bitField0_ = (this.bitField0_ & ~0x00000002);
                this.windOrigin_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * optional int32 wind_heading = 3;
             * @return Whether the windHeading field is set.
             */
            @Override
            public boolean hasWindHeading() {
                return ((this.bitField0_ & 0x00000004) != 0);
            }

            /**
             * optional int32 wind_heading = 3;
             * @return The windHeading.
             */
            @Override
            public int getWindHeading() {
                return this.windHeading_;
            }

            /**
             * optional int32 wind_heading = 3;
             * @param value The windHeading to set.
             * @return This builder for chaining.
             */
            public Builder setWindHeading(final int value) {
                this.windHeading_ = value;
                this.bitField0_ |= 0x00000004;
                this.onChanged();
                return this;
            }

            public Builder clearWindHeading() {
                this.bitField0_ = (this.bitField0_ & ~0x00000004);
                this.windHeading_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * optional .GDI.Proto.DataTypes.CompassDirection wind_compass_direction = 4;
             * @return Whether the windCompassDirection field is set.
             */
            @Override
            public boolean hasWindCompassDirection() {
                return ((this.bitField0_ & 0x00000008) != 0);
            }

            /**
             * optional .GDI.Proto.DataTypes.CompassDirection wind_compass_direction = 4;
             * @return The windCompassDirection.
             */
            @Override
            public GDIDataTypes.CompassDirection getWindCompassDirection() {
                final GDIDataTypes.CompassDirection result = GDIDataTypes.CompassDirection.forNumber(this.windCompassDirection_);
                return result == null ? GDIDataTypes.CompassDirection.NORTH : result;
            }

            /**
             * optional .GDI.Proto.DataTypes.CompassDirection wind_compass_direction = 4;
             * @param value The windCompassDirection to set.
             * @return This builder for chaining.
             */
            public Builder setWindCompassDirection(final GDIDataTypes.CompassDirection value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x00000008;
                this.windCompassDirection_ = value.getNumber();
                this.onChanged();
                return this;
            }

            public Builder clearWindCompassDirection() {
                this.bitField0_ = (this.bitField0_ & ~0x00000008);
                this.windCompassDirection_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * optional double wind_speed = 5;
             * @return Whether the windSpeed field is set.
             */
            @Override
            public boolean hasWindSpeed() {
                return ((this.bitField0_ & 0x00000010) != 0);
            }

            /**
             * optional double wind_speed = 5;
             * @return The windSpeed.
             */
            @Override
            public double getWindSpeed() {
                return this.windSpeed_;
            }

            /**
             * optional double wind_speed = 5;
             * @param value The windSpeed to set.
             * @return This builder for chaining.
             */
            public Builder setWindSpeed(final double value) {
                this.windSpeed_ = value;
                this.bitField0_ |= 0x00000010;
                this.onChanged();
                return this;
            }

            public Builder clearWindSpeed() {
                this.bitField0_ = (this.bitField0_ & ~0x00000010);
                this.windSpeed_ = 0D;
                this.onChanged();
                return this;
            }

            private Builder() {
            }

            private Builder(final BuilderParent parent) {
                super(parent);
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder clear() {
                super.clear();
                this.bitField0_ = 0;
                this.status_ = 0;
                this.windOrigin_ = 0;
                this.windHeading_ = 0;
                this.windCompassDirection_ = 0;
                this.windSpeed_ = 0D;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GDIWind.internal_static_GDI_Proto_Wind_WindDataResponse_descriptor;
            }

            @Override
            public WindDataResponse getDefaultInstanceForType() {
                return WindDataResponse.getDefaultInstance();
            }

            @Override
            public WindDataResponse build() {
                final WindDataResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WindDataResponse buildPartial() {
                final WindDataResponse result = new WindDataResponse(this);
                if (this.bitField0_ != 0) {
                    this.buildPartial0(result);
                }
                this.onBuilt();
                return result;
            }

            private void buildPartial0(final WindDataResponse result) {
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x00000001) != 0) {
                    result.status_ = this.status_;
                    to_bitField0_ |= 0x00000001;
                }
                if ((from_bitField0_ & 0x00000002) != 0) {
                    result.windOrigin_ = this.windOrigin_;
                    to_bitField0_ |= 0x00000002;
                }
                if ((from_bitField0_ & 0x00000004) != 0) {
                    result.windHeading_ = this.windHeading_;
                    to_bitField0_ |= 0x00000004;
                }
                if ((from_bitField0_ & 0x00000008) != 0) {
                    result.windCompassDirection_ = this.windCompassDirection_;
                    to_bitField0_ |= 0x00000008;
                }
                if ((from_bitField0_ & 0x00000010) != 0) {
                    result.windSpeed_ = this.windSpeed_;
                    to_bitField0_ |= 0x00000010;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof GDIWind.WindDataResponse) {
                    return this.mergeFrom((GDIWind.WindDataResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(final GDIWind.WindDataResponse other) {
                if (other == GDIWind.WindDataResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStatus()) {
                    this.setStatus(other.getStatus());
                }
                if (other.hasWindOrigin()) {
                    this.setWindOrigin(other.getWindOrigin());
                }
                if (other.hasWindHeading()) {
                    this.setWindHeading(other.getWindHeading());
                }
                if (other.hasWindCompassDirection()) {
                    this.setWindCompassDirection(other.getWindCompassDirection());
                }
                if (other.hasWindSpeed()) {
                    this.setWindSpeed(other.getWindSpeed());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!this.hasStatus()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            final int tmpRaw = input.readEnum();
                            final WindDataResponse.ResponseStatus tmpValue = WindDataResponse.ResponseStatus
                                    .forNumber(
                                        tmpRaw);
                            if (tmpValue == null) {
                                this.mergeUnknownVarintField(1, tmpRaw);
                            } else {
                                this.status_ = tmpRaw;
                                bitField0_ |= 0x00000001;
                            }
                            break;
                        }
                        case 16:
                            this.windOrigin_ = input.readInt32();
                            bitField0_ |= 0x00000002;
                            break;
                        case 24:
                            this.windHeading_ = input.readInt32();
                            bitField0_ |= 0x00000004;
                            break;
                        case 32: {
                            final int tmpRaw = input.readEnum();
                            final GDIDataTypes.CompassDirection tmpValue = GDIDataTypes.CompassDirection
                                    .forNumber(
                                        tmpRaw);
                            if (tmpValue == null) {
                                this.mergeUnknownVarintField(4, tmpRaw);
                            } else {
                                this.windCompassDirection_ = tmpRaw;
                                bitField0_ |= 0x00000008;
                            }
                            break;
                        }
                        case 41:
                            this.windSpeed_ = input.readDouble();
                            bitField0_ |= 0x00000010;
                            break;
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    this.onChanged();
                }
                return this;
            }

            private int bitField0_;

            private int status_ = 0;

            private int windOrigin_;

            private int windHeading_;

            private int windCompassDirection_ = 0;

            private double windSpeed_;
        }
    }

    // Must be initialised before the message descriptors below, which read it through getDescriptor().
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
        "\n"
      + "\r"
      + "GDIWind.proto"
      + "\u0012\u000eGDI.Proto.Wind"
      + "\u001a"
      + "\u0012GDIDataTypes.proto\"\u0087\u0001\n"
      + "\u000bWindService"
      + "\u0012:\n"
      + "\u0011wind_data_request"
      + "\u0018\u0001 \u0001(\u000b2\u001f.GDI.Proto.Wind.WindDataRequest"
      + "\u0012<\n"
      + "\u0012wind_data_response"
      + "\u0018\u0002 \u0001(\u000b2 .GDI.Proto.Wind.WindDataResponse"
      + "\"I\n"
      + "\u000fWindDataRequest"
      + "\u00126\n"
      + "\u0010current_location"
      + "\u0018\u0001 \u0001(\u000b2\u001c.GDI.Proto.DataTypes.ScPoint\"\u00dd\u0002\n"
      + "\u0010WindDataResponse"
      + "\u0012?\n"
      + "\u0006status"
      + "\u0018\u0001 \u0002(\u000e2/.GDI.Proto.Wind.WindDataResponse.ResponseStatus"
      + "\u0012\u0013\n"
      + "\u000bwind_origin"
      + "\u0018\u0002 \u0001(\u0005"
      + "\u0012\u0014\n"
      + "\fwind_heading"
      + "\u0018\u0003 \u0001(\u0005"
      + "\u0012E\n"
      + "\u0016wind_compass_direction"
      + "\u0018\u0004 \u0001(\u000e2%.GDI.Proto.DataTypes.CompassDirection"
      + "\u0012\u0012\n"
      + "\n"
      + "wind_speed"
      + "\u0018\u0005 \u0001(\u0001\"\u0081\u0001\n"
      + "\u000eResponseStatus"
      + "\u0012\u001b\n"
      + "\u0017UNKNOWN_RESPONSE_STATUS"
      + "\u0010\u0000"
      + "\u0012\u0006\n"
      + "\u0002OK"
      + "\u0010\u0001"
      + "\u0012\u0014\n"
      + "\u0010DATA_UNAVAILABLE"
      + "\u0010\u0002"
      + "\u0012\u0011\n"
      + "\rNETWORK_ERROR"
      + "\u0010\u0003"
      + "\u0012!\n"
      + "\u001dMOBILE_LOCATION_NOT_AVAILABLE"
      + "\u0010\u0004B'\n"
      + "\u001acom.garmin.proto.generatedB"
      + "\u0007GDIWindH\u0003"
    }, new Descriptors.FileDescriptor[] {
        GDIDataTypes.getDescriptor(),
    });

    private static final Descriptors.Descriptor internal_static_GDI_Proto_Wind_WindService_descriptor = getDescriptor().getMessageTypes().get(0);

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Wind_WindService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Wind_WindService_descriptor, new String[] {
        "WindDataRequest",
        "WindDataResponse" });

    private static final Descriptors.Descriptor internal_static_GDI_Proto_Wind_WindDataRequest_descriptor = getDescriptor().getMessageTypes().get(1);

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Wind_WindDataRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Wind_WindDataRequest_descriptor, new String[] {
        "CurrentLocation" });

    private static final Descriptors.Descriptor internal_static_GDI_Proto_Wind_WindDataResponse_descriptor = getDescriptor().getMessageTypes().get(2);

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_Wind_WindDataResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Wind_WindDataResponse_descriptor, new String[] {
        "Status",
        "WindOrigin",
        "WindHeading",
        "WindCompassDirection",
        "WindSpeed" });

    public static Descriptors.Descriptor getWindDataRequestDescriptor() {
        return internal_static_GDI_Proto_Wind_WindDataRequest_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWindDataRequestFieldAccessorTable() {
        return internal_static_GDI_Proto_Wind_WindDataRequest_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWindDataResponseDescriptor() {
        return internal_static_GDI_Proto_Wind_WindDataResponse_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWindDataResponseFieldAccessorTable() {
        return internal_static_GDI_Proto_Wind_WindDataResponse_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getWindServiceDescriptor() {
        return internal_static_GDI_Proto_Wind_WindService_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getWindServiceFieldAccessorTable() {
        return internal_static_GDI_Proto_Wind_WindService_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        GDIDataTypes.getDescriptor();
    }
}
