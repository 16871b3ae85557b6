package com.garmin.proto.generated;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GDIExpresspayCommand {
   private GDIExpresspayCommand() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   private static Descriptors.FileDescriptor descriptor;

   static {
      String[] descriptorData = {"\n\u001aGDIExpresspayCommand.proto\u0012\u001bGDI.Proto.ExpresspayCommand\"\u009e\u0001\n\u0018ExpresspayCommandService\u0012?\n\u0007request\u0018\u0001 \u0001(\u000b2..GDI.Proto.ExpresspayCommand.ExpresspayRequest\u0012A\n\bresponse\u0018\u0002 \u0001(\u000b2/.GDI.Proto.ExpresspayCommand.ExpresspayResponse\"\u0084\u0002\n\u0011ExpresspayRequest\u0012Y\n\u000eControlCommand\u0018\u0001 \u0001(\u000e2A.GDI.Proto.ExpresspayCommand.ExpresspayRequest.ControlCommandType\u0012\u0017\n\u000fAPDUCommandData\u0018\u0002 \u0001(\f\"{\n\u0012ControlCommandType\u0012 \n\u001cUNKNOWN_CONTROL_COMMAND_TYPE\u0010\u0000\u0012\u0010\n\fAPDU_COMMAND\u0010\u0001\u0012\u000b\n\u0007CONNECT\u0010\u0002\u0012\u000e\n\nDISCONNECT\u0010\u0003\u0012\t\n\u0005RESET\u0010\u0004\u0012\t\n\u0005QUREY\u0010\u0005\"\"\n\u0012ExpresspayResponse\u0012\f\n\u0004Data\u0018\u0001 \u0002(\fB4\n\u001acom.garmin.proto.generatedB\u0014GDIExpresspayCommandH\u0003"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{});
   }

   private static final Descriptors.Descriptor internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor, new String[]{"Request", "Response"});

   public static Descriptors.Descriptor getCommandServiceDescriptor() {
      return internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getCommandServiceFieldAccessorTable() {
      return internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable;
   }

   private static final Descriptors.Descriptor internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor, new String[]{"ControlCommand", "APDUCommandData"});

   public static Descriptors.Descriptor getRequestDescriptor() {
      return internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getRequestFieldAccessorTable() {
      return internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable;
   }

   private static final Descriptors.Descriptor internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor, new String[]{"Data"});

   public static Descriptors.Descriptor getResponseDescriptor() {
      return internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getResponseFieldAccessorTable() {
      return internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable;
   }

   public static final class ExpresspayResponse extends GeneratedMessageV3 implements ExpresspayResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int DATA_FIELD_NUMBER = 1;
      private ByteString data_;
      private byte memoizedIsInitialized = -1;
      private static final ExpresspayResponse DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<ExpresspayResponse> PARSER;

      private ExpresspayResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.data_ = ByteString.EMPTY;
      }

      private ExpresspayResponse() {
         this.data_ = ByteString.EMPTY;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new ExpresspayResponse();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpresspayResponse.class, Builder.class);
      }

      public boolean hasData() {
         return (this.bitField0_ & 1) != 0;
      }

      public ByteString getData() {
         return this.data_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasData()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeBytes(1, this.data_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeBytesSize(1, this.data_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof ExpresspayResponse)) {
            return super.equals(obj);
         } else {
            ExpresspayResponse other = (ExpresspayResponse)obj;
            if (this.hasData() != other.hasData()) {
               return false;
            } else if (this.hasData() && !this.getData().equals(other.getData())) {
               return false;
            } else {
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasData()) {
               hash = (37 * hash + 1) * 53;
               hash += this.getData().hashCode();
            }

            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static ExpresspayResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (ExpresspayResponse)PARSER.parseFrom(data);
      }

      public static ExpresspayResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (ExpresspayResponse)PARSER.parseFrom(data);
      }

      public static ExpresspayResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (ExpresspayResponse)PARSER.parseFrom(data);
      }

      public static ExpresspayResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayResponse parseFrom(InputStream input) throws IOException {
         return (ExpresspayResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ExpresspayResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static ExpresspayResponse parseDelimitedFrom(InputStream input) throws IOException {
         return (ExpresspayResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static ExpresspayResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static ExpresspayResponse parseFrom(CodedInputStream input) throws IOException {
         return (ExpresspayResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ExpresspayResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public ExpresspayResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static ExpresspayResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static ExpresspayResponse.Builder newBuilder(ExpresspayResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public ExpresspayResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new ExpresspayResponse.Builder() : (new ExpresspayResponse.Builder()).mergeFrom(this);
      }

      public ExpresspayResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         ExpresspayResponse.Builder builder = new ExpresspayResponse.Builder(parent);
         return builder;
      }

      public static ExpresspayResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<ExpresspayResponse> parser() {
         return PARSER;
      }

      public Parser<ExpresspayResponse> getParserForType() {
         return PARSER;
      }

      public ExpresspayResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new ExpresspayResponse();
         PARSER = new AbstractParser<ExpresspayResponse>() {
            public ExpresspayResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               ExpresspayResponse.Builder builder = ExpresspayResponse.newBuilder();

               try {
                  builder.mergeFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage((Message)builder.buildPartial());
               } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage((Message)builder.buildPartial());
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage((Message)builder.buildPartial());
               }

               return (ExpresspayResponse)builder.buildPartial();
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<ExpresspayResponse.Builder> implements ExpresspayResponseOrBuilder {
         private int bitField0_;
         private ByteString data_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpresspayResponse.class, ExpresspayResponse.Builder.class);
         }

         private Builder() {
            this.data_ = ByteString.EMPTY;
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.data_ = ByteString.EMPTY;
         }

         public ExpresspayResponse.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.data_ = ByteString.EMPTY;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayResponse_descriptor;
         }

         public ExpresspayResponse getDefaultInstanceForType() {
            return ExpresspayResponse.getDefaultInstance();
         }

         public ExpresspayResponse build() {
            ExpresspayResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public ExpresspayResponse buildPartial() {
            ExpresspayResponse result = new ExpresspayResponse(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(ExpresspayResponse result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.data_ = this.data_;
               to_bitField0_ |= 1;
            }

            result.bitField0_ |= to_bitField0_;
         }

         public ExpresspayResponse.Builder mergeFrom(Message other) {
            if (other instanceof ExpresspayResponse) {
               return this.mergeFrom((ExpresspayResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public ExpresspayResponse.Builder mergeFrom(ExpresspayResponse other) {
            if (other == ExpresspayResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasData()) {
                  this.setData(other.getData());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return this.hasData();
         }

         public ExpresspayResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        this.data_ = input.readBytes();
                        this.bitField0_ |= 1;
                        break;
                     default:
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }

         public boolean hasData() {
            return (this.bitField0_ & 1) != 0;
         }

         public ByteString getData() {
            return this.data_;
         }

         public ExpresspayResponse.Builder setData(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.data_ = value;
               this.bitField0_ |= 1;
               this.onChanged();
               return this;
            }
         }

         public ExpresspayResponse.Builder clearData() {
            this.bitField0_ &= -2;
            this.data_ = ExpresspayResponse.getDefaultInstance().getData();
            this.onChanged();
            return this;
         }

         public Builder clone() {
            return super.clone();
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }
      }
   }

   public interface ExpresspayResponseOrBuilder extends MessageOrBuilder {
      boolean hasData();

      ByteString getData();
   }

   public static final class ExpresspayRequest extends GeneratedMessageV3 implements ExpresspayRequestOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int CONTROLCOMMAND_FIELD_NUMBER = 1;
      private int controlCommand_;
      public static final int APDUCOMMANDDATA_FIELD_NUMBER = 2;
      private ByteString aPDUCommandData_;
      private byte memoizedIsInitialized = -1;
      private static final ExpresspayRequest DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<ExpresspayRequest> PARSER;

      private ExpresspayRequest(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.controlCommand_ = 0;
         this.aPDUCommandData_ = ByteString.EMPTY;
      }

      private ExpresspayRequest() {
         this.controlCommand_ = 0;
         this.aPDUCommandData_ = ByteString.EMPTY;
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new ExpresspayRequest();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpresspayRequest.class, Builder.class);
      }

      public boolean hasControlCommand() {
         return (this.bitField0_ & 1) != 0;
      }

      public ControlCommandType getControlCommand() {
         ControlCommandType result = ControlCommandType.forNumber(this.controlCommand_);
         return result == null ? ControlCommandType.UNKNOWN_CONTROL_COMMAND_TYPE : result;
      }

      public boolean hasAPDUCommandData() {
         return (this.bitField0_ & 2) != 0;
      }

      public ByteString getAPDUCommandData() {
         return this.aPDUCommandData_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.controlCommand_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeBytes(2, this.aPDUCommandData_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeEnumSize(1, this.controlCommand_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeBytesSize(2, this.aPDUCommandData_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof ExpresspayRequest)) {
            return super.equals(obj);
         } else {
            ExpresspayRequest other = (ExpresspayRequest)obj;
            if (this.hasControlCommand() != other.hasControlCommand()) {
               return false;
            } else if (this.hasControlCommand() && this.controlCommand_ != other.controlCommand_) {
               return false;
            } else if (this.hasAPDUCommandData() != other.hasAPDUCommandData()) {
               return false;
            } else if (this.hasAPDUCommandData() && !this.getAPDUCommandData().equals(other.getAPDUCommandData())) {
               return false;
            } else {
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasControlCommand()) {
               hash = (37 * hash + 1) * 53;
               hash += this.controlCommand_;
            }

            if (this.hasAPDUCommandData()) {
               hash = (37 * hash + 2) * 53;
               hash += this.getAPDUCommandData().hashCode();
            }

            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static ExpresspayRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (ExpresspayRequest)PARSER.parseFrom(data);
      }

      public static ExpresspayRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (ExpresspayRequest)PARSER.parseFrom(data);
      }

      public static ExpresspayRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (ExpresspayRequest)PARSER.parseFrom(data);
      }

      public static ExpresspayRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayRequest parseFrom(InputStream input) throws IOException {
         return (ExpresspayRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ExpresspayRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static ExpresspayRequest parseDelimitedFrom(InputStream input) throws IOException {
         return (ExpresspayRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static ExpresspayRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static ExpresspayRequest parseFrom(CodedInputStream input) throws IOException {
         return (ExpresspayRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ExpresspayRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public ExpresspayRequest.Builder newBuilderForType() {
         return newBuilder();
      }

      public static ExpresspayRequest.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static ExpresspayRequest.Builder newBuilder(ExpresspayRequest prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public ExpresspayRequest.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new ExpresspayRequest.Builder() : (new ExpresspayRequest.Builder()).mergeFrom(this);
      }

      public ExpresspayRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         ExpresspayRequest.Builder builder = new ExpresspayRequest.Builder(parent);
         return builder;
      }

      public static ExpresspayRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<ExpresspayRequest> parser() {
         return PARSER;
      }

      public Parser<ExpresspayRequest> getParserForType() {
         return PARSER;
      }

      public ExpresspayRequest getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new ExpresspayRequest();
         PARSER = new AbstractParser<ExpresspayRequest>() {
            public ExpresspayRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               ExpresspayRequest.Builder builder = ExpresspayRequest.newBuilder();

               try {
                  builder.mergeFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage((Message)builder.buildPartial());
               } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage((Message)builder.buildPartial());
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage((Message)builder.buildPartial());
               }

               return (ExpresspayRequest)builder.buildPartial();
            }
         };
      }

      public static enum ControlCommandType implements ProtocolMessageEnum {
         UNKNOWN_CONTROL_COMMAND_TYPE(0),
         APDU_COMMAND(1),
         CONNECT(2),
         DISCONNECT(3),
         RESET(4),
         QUREY(5);

         public static final int UNKNOWN_CONTROL_COMMAND_TYPE_VALUE = 0;
         public static final int APDU_COMMAND_VALUE = 1;
         public static final int CONNECT_VALUE = 2;
         public static final int DISCONNECT_VALUE = 3;
         public static final int RESET_VALUE = 4;
         public static final int QUREY_VALUE = 5;
         private static final Internal.EnumLiteMap<ControlCommandType> internalValueMap = new Internal.EnumLiteMap<ControlCommandType>() {
            public ControlCommandType findValueByNumber(int number) {
               return ControlCommandType.forNumber(number);
            }
         };
         private static final ControlCommandType[] VALUES = values();
         private final int value;

         public final int getNumber() {
            return this.value;
         }

         @Deprecated
         public static ControlCommandType valueOf(int value) {
            return forNumber(value);
         }

         public static ControlCommandType forNumber(int value) {
            switch (value) {
               case 0:
                  return UNKNOWN_CONTROL_COMMAND_TYPE;
               case 1:
                  return APDU_COMMAND;
               case 2:
                  return CONNECT;
               case 3:
                  return DISCONNECT;
               case 4:
                  return RESET;
               case 5:
                  return QUREY;
               default:
                  return null;
            }
         }

         public static Internal.EnumLiteMap<ControlCommandType> internalGetValueMap() {
            return internalValueMap;
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)ExpresspayRequest.getDescriptor().getEnumTypes().get(0);
         }

         public static ControlCommandType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return VALUES[desc.getIndex()];
            }
         }

         private ControlCommandType(int value) {
            this.value = value;
         }
      }

      public static final class Builder extends GeneratedMessageV3.Builder<ExpresspayRequest.Builder> implements ExpresspayRequestOrBuilder {
         private int bitField0_;
         private int controlCommand_;
         private ByteString aPDUCommandData_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpresspayRequest.class, ExpresspayRequest.Builder.class);
         }

         private Builder() {
            this.controlCommand_ = 0;
            this.aPDUCommandData_ = ByteString.EMPTY;
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.controlCommand_ = 0;
            this.aPDUCommandData_ = ByteString.EMPTY;
         }

         public ExpresspayRequest.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.controlCommand_ = 0;
            this.aPDUCommandData_ = ByteString.EMPTY;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayRequest_descriptor;
         }

         public ExpresspayRequest getDefaultInstanceForType() {
            return ExpresspayRequest.getDefaultInstance();
         }

         public ExpresspayRequest build() {
            ExpresspayRequest result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public ExpresspayRequest buildPartial() {
            ExpresspayRequest result = new ExpresspayRequest(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(ExpresspayRequest result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.controlCommand_ = this.controlCommand_;
               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               result.aPDUCommandData_ = this.aPDUCommandData_;
               to_bitField0_ |= 2;
            }

            result.bitField0_ |= to_bitField0_;
         }

         public ExpresspayRequest.Builder mergeFrom(Message other) {
            if (other instanceof ExpresspayRequest) {
               return this.mergeFrom((ExpresspayRequest)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public ExpresspayRequest.Builder mergeFrom(ExpresspayRequest other) {
            if (other == ExpresspayRequest.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasControlCommand()) {
                  this.setControlCommand(other.getControlCommand());
               }

               if (other.hasAPDUCommandData()) {
                  this.setAPDUCommandData(other.getAPDUCommandData());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public ExpresspayRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        int tmpRaw = input.readEnum();
                        ControlCommandType tmpValue = ExpresspayRequest.ControlCommandType.forNumber(tmpRaw);
                        if (tmpValue == null) {
                           this.mergeUnknownVarintField(1, tmpRaw);
                        } else {
                           this.controlCommand_ = tmpRaw;
                           this.bitField0_ |= 1;
                        }
                        break;
                     case 18:
                        this.aPDUCommandData_ = input.readBytes();
                        this.bitField0_ |= 2;
                        break;
                     default:
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }

         public boolean hasControlCommand() {
            return (this.bitField0_ & 1) != 0;
         }

         public ControlCommandType getControlCommand() {
            ControlCommandType result = ControlCommandType.forNumber(this.controlCommand_);
            return result == null ? ControlCommandType.UNKNOWN_CONTROL_COMMAND_TYPE : result;
         }

         public ExpresspayRequest.Builder setControlCommand(ControlCommandType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.controlCommand_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public ExpresspayRequest.Builder clearControlCommand() {
            this.bitField0_ &= -2;
            this.controlCommand_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasAPDUCommandData() {
            return (this.bitField0_ & 2) != 0;
         }

         public ByteString getAPDUCommandData() {
            return this.aPDUCommandData_;
         }

         public ExpresspayRequest.Builder setAPDUCommandData(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.aPDUCommandData_ = value;
               this.bitField0_ |= 2;
               this.onChanged();
               return this;
            }
         }

         public ExpresspayRequest.Builder clearAPDUCommandData() {
            this.bitField0_ &= -3;
            this.aPDUCommandData_ = ExpresspayRequest.getDefaultInstance().getAPDUCommandData();
            this.onChanged();
            return this;
         }

         public Builder clone() {
            return super.clone();
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }
      }
   }

   public interface ExpresspayRequestOrBuilder extends MessageOrBuilder {
      boolean hasControlCommand();

      ExpresspayRequest.ControlCommandType getControlCommand();

      boolean hasAPDUCommandData();

      ByteString getAPDUCommandData();
   }

   public static final class ExpresspayCommandService extends GeneratedMessageV3 implements ExpresspayCommandServiceOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int REQUEST_FIELD_NUMBER = 1;
      private ExpresspayRequest request_;
      public static final int RESPONSE_FIELD_NUMBER = 2;
      private ExpresspayResponse response_;
      private byte memoizedIsInitialized = -1;
      private static final ExpresspayCommandService DEFAULT_INSTANCE;
      @Deprecated
      public static final Parser<ExpresspayCommandService> PARSER;

      private ExpresspayCommandService(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private ExpresspayCommandService() {
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new ExpresspayCommandService();
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpresspayCommandService.class, Builder.class);
      }

      public boolean hasRequest() {
         return (this.bitField0_ & 1) != 0;
      }

      public ExpresspayRequest getRequest() {
         return this.request_ == null ? ExpresspayRequest.getDefaultInstance() : this.request_;
      }

      public ExpresspayRequestOrBuilder getRequestOrBuilder() {
         return this.request_ == null ? ExpresspayRequest.getDefaultInstance() : this.request_;
      }

      public boolean hasResponse() {
         return (this.bitField0_ & 2) != 0;
      }

      public ExpresspayResponse getResponse() {
         return this.response_ == null ? ExpresspayResponse.getDefaultInstance() : this.response_;
      }

      public ExpresspayResponseOrBuilder getResponseOrBuilder() {
         return this.response_ == null ? ExpresspayResponse.getDefaultInstance() : this.response_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            if (this.hasResponse() && !this.getResponse().isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getRequest());
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getResponse());
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeMessageSize(1, this.getRequest());
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getResponse());
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof ExpresspayCommandService)) {
            return super.equals(obj);
         } else {
            ExpresspayCommandService other = (ExpresspayCommandService)obj;
            if (this.hasRequest() != other.hasRequest()) {
               return false;
            } else if (this.hasRequest() && !this.getRequest().equals(other.getRequest())) {
               return false;
            } else if (this.hasResponse() != other.hasResponse()) {
               return false;
            } else if (this.hasResponse() && !this.getResponse().equals(other.getResponse())) {
               return false;
            } else {
               return this.getUnknownFields().equals(other.getUnknownFields());
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasRequest()) {
               hash = (37 * hash + 1) * 53;
               hash += this.getRequest().hashCode();
            }

            if (this.hasResponse()) {
               hash = (37 * hash + 2) * 53;
               hash += this.getResponse().hashCode();
            }

            hash = hash * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static ExpresspayCommandService parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (ExpresspayCommandService)PARSER.parseFrom(data);
      }

      public static ExpresspayCommandService parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayCommandService)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayCommandService parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (ExpresspayCommandService)PARSER.parseFrom(data);
      }

      public static ExpresspayCommandService parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayCommandService)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayCommandService parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (ExpresspayCommandService)PARSER.parseFrom(data);
      }

      public static ExpresspayCommandService parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (ExpresspayCommandService)PARSER.parseFrom(data, extensionRegistry);
      }

      public static ExpresspayCommandService parseFrom(InputStream input) throws IOException {
         return (ExpresspayCommandService)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ExpresspayCommandService parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayCommandService)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static ExpresspayCommandService parseDelimitedFrom(InputStream input) throws IOException {
         return (ExpresspayCommandService)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static ExpresspayCommandService parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayCommandService)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static ExpresspayCommandService parseFrom(CodedInputStream input) throws IOException {
         return (ExpresspayCommandService)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static ExpresspayCommandService parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (ExpresspayCommandService)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public ExpresspayCommandService.Builder newBuilderForType() {
         return newBuilder();
      }

      public static ExpresspayCommandService.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static ExpresspayCommandService.Builder newBuilder(ExpresspayCommandService prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public ExpresspayCommandService.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new ExpresspayCommandService.Builder() : (new ExpresspayCommandService.Builder()).mergeFrom(this);
      }

      public ExpresspayCommandService.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         ExpresspayCommandService.Builder builder = new ExpresspayCommandService.Builder(parent);
         return builder;
      }

      public static ExpresspayCommandService getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<ExpresspayCommandService> parser() {
         return PARSER;
      }

      public Parser<ExpresspayCommandService> getParserForType() {
         return PARSER;
      }

      public ExpresspayCommandService getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         DEFAULT_INSTANCE = new ExpresspayCommandService();
         PARSER = new AbstractParser<ExpresspayCommandService>() {
            public ExpresspayCommandService parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               ExpresspayCommandService.Builder builder = ExpresspayCommandService.newBuilder();

               try {
                  builder.mergeFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage((Message)builder.buildPartial());
               } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage((Message)builder.buildPartial());
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage((Message)builder.buildPartial());
               }

               return (ExpresspayCommandService)builder.buildPartial();
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<ExpresspayCommandService.Builder> implements ExpresspayCommandServiceOrBuilder {
         private int bitField0_;
         private ExpresspayRequest request_;
         private SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> requestBuilder_;
         private ExpresspayResponse response_;
         private SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> responseBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpresspayCommandService.class, ExpresspayCommandService.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (ExpresspayCommandService.alwaysUseFieldBuilders) {
               this.getRequestFieldBuilder();
               this.getResponseFieldBuilder();
            }

         }

         public ExpresspayCommandService.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.request_ = null;
            if (this.requestBuilder_ != null) {
               this.requestBuilder_.dispose();
               this.requestBuilder_ = null;
            }

            this.response_ = null;
            if (this.responseBuilder_ != null) {
               this.responseBuilder_.dispose();
               this.responseBuilder_ = null;
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIExpresspayCommand.internal_static_GDI_Proto_ExpresspayCommand_ExpresspayCommandService_descriptor;
         }

         public ExpresspayCommandService getDefaultInstanceForType() {
            return ExpresspayCommandService.getDefaultInstance();
         }

         public ExpresspayCommandService build() {
            ExpresspayCommandService result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public ExpresspayCommandService buildPartial() {
            ExpresspayCommandService result = new ExpresspayCommandService(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         private void buildPartial0(ExpresspayCommandService result) {
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               result.request_ = this.requestBuilder_ == null ? this.request_ : (ExpresspayRequest)this.requestBuilder_.build();
               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               result.response_ = this.responseBuilder_ == null ? this.response_ : (ExpresspayResponse)this.responseBuilder_.build();
               to_bitField0_ |= 2;
            }

            result.bitField0_ |= to_bitField0_;
         }

         public ExpresspayCommandService.Builder mergeFrom(Message other) {
            if (other instanceof ExpresspayCommandService) {
               return this.mergeFrom((ExpresspayCommandService)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public ExpresspayCommandService.Builder mergeFrom(ExpresspayCommandService other) {
            if (other == ExpresspayCommandService.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasRequest()) {
                  this.mergeRequest(other.getRequest());
               }

               if (other.hasResponse()) {
                  this.mergeResponse(other.getResponse());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return !this.hasResponse() || this.getResponse().isInitialized();
         }

         public ExpresspayCommandService.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 10:
                        input.readMessage(this.getRequestFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 1;
                        break;
                     case 18:
                        input.readMessage(this.getResponseFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 2;
                        break;
                     default:
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.unwrapIOException();
            } finally {
               this.onChanged();
            }

            return this;
         }

         public boolean hasRequest() {
            return (this.bitField0_ & 1) != 0;
         }

         public ExpresspayRequest getRequest() {
            if (this.requestBuilder_ == null) {
               return this.request_ == null ? ExpresspayRequest.getDefaultInstance() : this.request_;
            } else {
               return (ExpresspayRequest)this.requestBuilder_.getMessage();
            }
         }

         public ExpresspayCommandService.Builder setRequest(ExpresspayRequest value) {
            if (this.requestBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.request_ = value;
            } else {
               this.requestBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public ExpresspayCommandService.Builder setRequest(ExpresspayRequest.Builder builderForValue) {
            if (this.requestBuilder_ == null) {
               this.request_ = builderForValue.build();
            } else {
               this.requestBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public ExpresspayCommandService.Builder mergeRequest(ExpresspayRequest value) {
            if (this.requestBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0 && this.request_ != null && this.request_ != ExpresspayRequest.getDefaultInstance()) {
                  this.getRequestBuilder().mergeFrom(value);
               } else {
                  this.request_ = value;
               }
            } else {
               this.requestBuilder_.mergeFrom(value);
            }

            if (this.request_ != null) {
               this.bitField0_ |= 1;
               this.onChanged();
            }

            return this;
         }

         public ExpresspayCommandService.Builder clearRequest() {
            this.bitField0_ &= -2;
            this.request_ = null;
            if (this.requestBuilder_ != null) {
               this.requestBuilder_.dispose();
               this.requestBuilder_ = null;
            }

            this.onChanged();
            return this;
         }

         public ExpresspayRequest.Builder getRequestBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (ExpresspayRequest.Builder)this.getRequestFieldBuilder().getBuilder();
         }

         public ExpresspayRequestOrBuilder getRequestOrBuilder() {
            if (this.requestBuilder_ != null) {
               return (ExpresspayRequestOrBuilder)this.requestBuilder_.getMessageOrBuilder();
            } else {
               return this.request_ == null ? ExpresspayRequest.getDefaultInstance() : this.request_;
            }
         }

         private SingleFieldBuilderV3<ExpresspayRequest, ExpresspayRequest.Builder, ExpresspayRequestOrBuilder> getRequestFieldBuilder() {
            if (this.requestBuilder_ == null) {
               this.requestBuilder_ = new SingleFieldBuilderV3<>(this.getRequest(), this.getParentForChildren(), this.isClean());
               this.request_ = null;
            }

            return this.requestBuilder_;
         }

         public boolean hasResponse() {
            return (this.bitField0_ & 2) != 0;
         }

         public ExpresspayResponse getResponse() {
            if (this.responseBuilder_ == null) {
               return this.response_ == null ? ExpresspayResponse.getDefaultInstance() : this.response_;
            } else {
               return (ExpresspayResponse)this.responseBuilder_.getMessage();
            }
         }

         public ExpresspayCommandService.Builder setResponse(ExpresspayResponse value) {
            if (this.responseBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.response_ = value;
            } else {
               this.responseBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public ExpresspayCommandService.Builder setResponse(ExpresspayResponse.Builder builderForValue) {
            if (this.responseBuilder_ == null) {
               this.response_ = builderForValue.build();
            } else {
               this.responseBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public ExpresspayCommandService.Builder mergeResponse(ExpresspayResponse value) {
            if (this.responseBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0 && this.response_ != null && this.response_ != ExpresspayResponse.getDefaultInstance()) {
                  this.getResponseBuilder().mergeFrom(value);
               } else {
                  this.response_ = value;
               }
            } else {
               this.responseBuilder_.mergeFrom(value);
            }

            if (this.response_ != null) {
               this.bitField0_ |= 2;
               this.onChanged();
            }

            return this;
         }

         public ExpresspayCommandService.Builder clearResponse() {
            this.bitField0_ &= -3;
            this.response_ = null;
            if (this.responseBuilder_ != null) {
               this.responseBuilder_.dispose();
               this.responseBuilder_ = null;
            }

            this.onChanged();
            return this;
         }

         public ExpresspayResponse.Builder getResponseBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return (ExpresspayResponse.Builder)this.getResponseFieldBuilder().getBuilder();
         }

         public ExpresspayResponseOrBuilder getResponseOrBuilder() {
            if (this.responseBuilder_ != null) {
               return (ExpresspayResponseOrBuilder)this.responseBuilder_.getMessageOrBuilder();
            } else {
               return this.response_ == null ? ExpresspayResponse.getDefaultInstance() : this.response_;
            }
         }

         private SingleFieldBuilderV3<ExpresspayResponse, ExpresspayResponse.Builder, ExpresspayResponseOrBuilder> getResponseFieldBuilder() {
            if (this.responseBuilder_ == null) {
               this.responseBuilder_ = new SingleFieldBuilderV3<>(this.getResponse(), this.getParentForChildren(), this.isClean());
               this.response_ = null;
            }

            return this.responseBuilder_;
         }

         public Builder clone() {
            return super.clone();
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }
      }
   }

   public interface ExpresspayCommandServiceOrBuilder extends MessageOrBuilder {
      boolean hasRequest();

      ExpresspayRequest getRequest();

      ExpresspayRequestOrBuilder getRequestOrBuilder();

      boolean hasResponse();

      ExpresspayResponse getResponse();

      ExpresspayResponseOrBuilder getResponseOrBuilder();
   }
}
