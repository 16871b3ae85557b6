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

public final class GDIDeviceMessages {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_fieldAccessorTable;

   static {
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017GDIDeviceMessages.proto\u0012\u0018GDI.Proto.DeviceMessages\"\u00d4\u0002\n\u0014DeviceMessageService\u0012T\n\u0011message_subscribe\u0018\u0001 \u0001(\u000b29.GDI.Proto.DeviceMessages.CIQMessageSubscribeNotification\u0012X\n\u0013message_unsubscribe\u0018\u0002 \u0001(\u000b2;.GDI.Proto.DeviceMessages.CIQMessageUnsubscribeNotification\u0012D\n\u000fmessage_request\u0018\u0003 \u0001(\u000b2+.GDI.Proto.DeviceMessages.CIQMessageRequest\u0012F\n\u0010message_response\u0018\u0004 \u0001(\u000b2,.GDI.Proto.DeviceMessages.CIQMessageResponse\"8\n\u001fCIQMessageSubscribeNotification\u0012\u0015\n\rlast_event_id\u0018\u0001 \u0001(\t\"#\n!CIQMessageUnsubscribeNotification\"F\n\u0011CIQMessageRequest\u0012\u0010\n\bevent_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006app_id\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007payload\u0018\u0003 \u0001(\t\"\u008f\u0001\n\u0012CIQMessageResponse\u0012\u0010\n\bevent_id\u0018\u0001 \u0001(\t\u0012C\n\u0006status\u0018\u0002 \u0001(\u000e23.GDI.Proto.DeviceMessages.CIQMessageResponse.Status\"\"\n\u0006Status\u0012\u000b\n\u0007SUCCESS\u0010\u0000\u0012\u000b\n\u0007FAILURE\u0010\u0001B1\n\u001acom.garmin.proto.generatedB\u0011GDIDeviceMessagesH\u0003"}, new Descriptors.FileDescriptor[0]);
      internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_descriptor, new String[]{"MessageSubscribe", "MessageUnsubscribe", "MessageRequest", "MessageResponse"});
      internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_descriptor, new String[]{"LastEventId"});
      internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_descriptor = getDescriptor().getMessageTypes().get(2);
      internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_descriptor, new String[0]);
      internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_descriptor = getDescriptor().getMessageTypes().get(3);
      internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_descriptor, new String[]{"EventId", "AppId", "Payload"});
      internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_descriptor = getDescriptor().getMessageTypes().get(4);
      internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_descriptor, new String[]{"EventId", "Status"});
   }

   private GDIDeviceMessages() {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static Descriptors.Descriptor getGarlaDorRequestDescriptor() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getGarlaDorRequestFieldAccessorTable() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_fieldAccessorTable;
   }

   public static Descriptors.Descriptor getGarlaDorResponseDescriptor() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getGarlaDorResponseFieldAccessorTable() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_fieldAccessorTable;
   }

   public static Descriptors.Descriptor getGarlaDorSubscribeNotificationDescriptor() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getGarlaDorSubscribeNotificationFieldAccessorTable() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_fieldAccessorTable;
   }

   public static Descriptors.Descriptor getGarlaDorUnsubscribeNotificationDescriptor() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getGarlaDorUnsubscribeNotificationFieldAccessorTable() {
      return internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static Descriptors.Descriptor getDeviceMessageServiceDescriptor() {
      return internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_descriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getDeviceMessageServiceFieldAccessorTable() {
      return internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_fieldAccessorTable;
   }

   public static final class GarlaDorRequest extends GeneratedMessageV3 implements GDIDeviceMessages.GarlaDorRequestOrBuilder {
      public static final int APP_ID_FIELD_NUMBER = 2;
      public static final int EVENT_ID_FIELD_NUMBER = 1;
      public static final int PAYLOAD_FIELD_NUMBER = 3;
      private static final GDIDeviceMessages.GarlaDorRequest DEFAULT_INSTANCE = new GDIDeviceMessages.GarlaDorRequest();
      @Deprecated
      public static final Parser<GDIDeviceMessages.GarlaDorRequest> PARSER = new AbstractParser<GDIDeviceMessages.GarlaDorRequest>() {
         public GDIDeviceMessages.GarlaDorRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            GDIDeviceMessages.GarlaDorRequest.Builder builder = GDIDeviceMessages.GarlaDorRequest.newBuilder();
            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private volatile Object appId_ = "";
      private volatile Object eventId_ = "";
      private byte memoizedIsInitialized = -1;
      private volatile Object payload_ = "";

      private GarlaDorRequest() {
         this.eventId_ = "";
         this.appId_ = "";
         this.payload_ = "";
      }

      private GarlaDorRequest(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      public static GDIDeviceMessages.GarlaDorRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_descriptor;
      }

      public static GDIDeviceMessages.GarlaDorRequest.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDIDeviceMessages.GarlaDorRequest.Builder newBuilder(GDIDeviceMessages.GarlaDorRequest prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseDelimitedFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorRequest)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorRequest)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(CodedInputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorRequest)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorRequest)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<GDIDeviceMessages.GarlaDorRequest> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDIDeviceMessages.GarlaDorRequest)) {
            return super.equals(obj);
         } else {
            GDIDeviceMessages.GarlaDorRequest other = (GDIDeviceMessages.GarlaDorRequest)obj;
            boolean hasField = this.hasEventId();
            if (hasField != other.hasEventId()) {
               return false;
            } else {
               if (this.hasEventId() && !this.getEventId().equals(other.getEventId())) {
                  return false;
               }

               hasField = this.hasAppId();
               if (hasField != other.hasAppId()) {
                  return false;
               } else {
                  if (this.hasAppId() && !this.getAppId().equals(other.getAppId())) {
                     return false;
                  }

                  hasField = this.hasPayload();
                  if (hasField != other.hasPayload()) {
                     return false;
                  } else {
                     if (this.hasPayload() && !this.getPayload().equals(other.getPayload())) {
                        return false;
                     }

                     return this.unknownFields.equals(other.unknownFields);
                  }
               }
            }
         }
      }

      public String getAppId() {
         Object ref = this.appId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String str = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.appId_ = str;
            }

            return str;
         }
      }

      public ByteString getAppIdBytes() {
         Object ref = this.appId_;
         if (ref instanceof String) {
            ref = ByteString.copyFromUtf8((String)ref);
            this.appId_ = ref;
            return (ByteString)ref;
         } else {
            return (ByteString)ref;
         }
      }

      public GDIDeviceMessages.GarlaDorRequest getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public String getEventId() {
         Object ref = this.eventId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String str = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.eventId_ = str;
            }

            return str;
         }
      }

      public ByteString getEventIdBytes() {
         Object ref = this.eventId_;
         if (ref instanceof String) {
            ref = ByteString.copyFromUtf8((String)ref);
            this.eventId_ = ref;
            return (ByteString)ref;
         } else {
            return (ByteString)ref;
         }
      }

      public Parser<GDIDeviceMessages.GarlaDorRequest> getParserForType() {
         return PARSER;
      }

      public String getPayload() {
         Object ref = this.payload_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            String str = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.payload_ = str;
            }

            return str;
         }
      }

      public ByteString getPayloadBytes() {
         Object ref = this.payload_;
         if (ref instanceof String) {
            ref = ByteString.copyFromUtf8((String)ref);
            this.payload_ = ref;
            return (ByteString)ref;
         } else {
            return (ByteString)ref;
         }
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            if ((this.bitField0_ & 1) != 0) {
               size = GeneratedMessageV3.computeStringSize(1, this.eventId_) + 0;
            } else {
               size = 0;
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.appId_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += GeneratedMessageV3.computeStringSize(3, this.payload_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean hasAppId() {
         boolean result;
         if ((this.bitField0_ & 2) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public boolean hasEventId() {
         boolean result;
         if ((this.bitField0_ & 1) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public boolean hasPayload() {
         boolean result;
         if ((this.bitField0_ & 4) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasEventId()) {
               hash = (hash * 37 + 1) * 53 + this.getEventId().hashCode();
            }

            if (this.hasAppId()) {
               hash = (hash * 37 + 2) * 53 + this.getAppId().hashCode();
            }

            if (this.hasPayload()) {
               hash = (hash * 37 + 3) * 53 + this.getPayload().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorRequest.class, GDIDeviceMessages.GarlaDorRequest.Builder.class);
      }

      public final boolean isInitialized() {
         int isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDIDeviceMessages.GarlaDorRequest();
      }

      public GDIDeviceMessages.GarlaDorRequest.Builder newBuilderForType() {
         return newBuilder();
      }

      public GDIDeviceMessages.GarlaDorRequest.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDIDeviceMessages.GarlaDorRequest.Builder(parent);
      }

      public GDIDeviceMessages.GarlaDorRequest.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDIDeviceMessages.GarlaDorRequest.Builder() : (new GDIDeviceMessages.GarlaDorRequest.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.eventId_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.appId_);
         }

         if ((this.bitField0_ & 4) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.payload_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<GDIDeviceMessages.GarlaDorRequest.Builder> implements GDIDeviceMessages.GarlaDorRequestOrBuilder {
         private Object appId_;
         private int bitField0_;
         private Object eventId_;
         private Object payload_;

         private Builder() {
            this.eventId_ = "";
            this.appId_ = "";
            this.payload_ = "";
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.eventId_ = "";
            this.appId_ = "";
            this.payload_ = "";
         }

         private void buildPartial0(GDIDeviceMessages.GarlaDorRequest result) {
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               result.eventId_ = this.eventId_;
               toBits |= 1;
            }

            if ((fromBits & 2) != 0) {
               result.appId_ = this.appId_;
               toBits |= 2;
            }

            if ((fromBits & 4) != 0) {
               result.payload_ = this.payload_;
               toBits |= 4;
            }

            result.bitField0_ = result.bitField0_ | toBits;
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_descriptor;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.addRepeatedField(field, value);
         }

         public GDIDeviceMessages.GarlaDorRequest build() {
            GDIDeviceMessages.GarlaDorRequest result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public GDIDeviceMessages.GarlaDorRequest buildPartial() {
            GDIDeviceMessages.GarlaDorRequest result = new GDIDeviceMessages.GarlaDorRequest(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.eventId_ = "";
            this.appId_ = "";
            this.payload_ = "";
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder clearAppId() {
            this.appId_ = GDIDeviceMessages.GarlaDorRequest.getDefaultInstance().getAppId();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder clearEventId() {
            this.eventId_ = GDIDeviceMessages.GarlaDorRequest.getDefaultInstance().getEventId();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.clearField(field);
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder clearPayload() {
            this.payload_ = GDIDeviceMessages.GarlaDorRequest.getDefaultInstance().getPayload();
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.clearOneof(oneof);
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder clone() {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.clone();
         }

         public String getAppId() {
            Object ref = this.appId_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               ref = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.appId_ = ref;
               }

               return (String)ref;
            } else {
               return (String)ref;
            }
         }

         public ByteString getAppIdBytes() {
            Object ref = this.appId_;
            if (ref instanceof String) {
               ref = ByteString.copyFromUtf8((String)ref);
               this.appId_ = ref;
               return (ByteString)ref;
            } else {
               return (ByteString)ref;
            }
         }

         public GDIDeviceMessages.GarlaDorRequest getDefaultInstanceForType() {
            return GDIDeviceMessages.GarlaDorRequest.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_descriptor;
         }

         public String getEventId() {
            Object ref = this.eventId_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               ref = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.eventId_ = ref;
               }

               return (String)ref;
            } else {
               return (String)ref;
            }
         }

         public ByteString getEventIdBytes() {
            Object ref = this.eventId_;
            if (ref instanceof String) {
               ref = ByteString.copyFromUtf8((String)ref);
               this.eventId_ = ref;
               return (ByteString)ref;
            } else {
               return (ByteString)ref;
            }
         }

         public String getPayload() {
            Object ref = this.payload_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               ref = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.payload_ = ref;
               }

               return (String)ref;
            } else {
               return (String)ref;
            }
         }

         public ByteString getPayloadBytes() {
            Object ref = this.payload_;
            if (ref instanceof String) {
               ref = ByteString.copyFromUtf8((String)ref);
               this.payload_ = ref;
               return (ByteString)ref;
            } else {
               return (ByteString)ref;
            }
         }

         public boolean hasAppId() {
            boolean result;
            if ((this.bitField0_ & 2) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public boolean hasEventId() {
            boolean result;
            if ((this.bitField0_ & 1) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public boolean hasPayload() {
            boolean result;
            if ((this.bitField0_ & 4) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorRequest.class, GDIDeviceMessages.GarlaDorRequest.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder mergeFrom(Message other) {
            return other instanceof GDIDeviceMessages.GarlaDorRequest ? this.mergeFrom((GDIDeviceMessages.GarlaDorRequest)other) : (GDIDeviceMessages.GarlaDorRequest.Builder)super.mergeFrom(other);
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder mergeFrom(GDIDeviceMessages.GarlaDorRequest other) {
            if (other == GDIDeviceMessages.GarlaDorRequest.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasEventId()) {
                  this.eventId_ = other.eventId_;
                  this.bitField0_ |= 1;
                  this.onChanged();
               }

               if (other.hasAppId()) {
                  this.appId_ = other.appId_;
                  this.bitField0_ |= 2;
                  this.onChanged();
               }

               if (other.hasPayload()) {
                  this.payload_ = other.payload_;
                  this.bitField0_ |= 4;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag != 10) {
                           ByteString bytes;
                           if (tag != 18) {
                              if (tag != 26) {
                                 if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                 }
                              } else {
                                 bytes = input.readBytes();
                                 this.payload_ = bytes;
                                 this.bitField0_ |= 4;
                              }
                           } else {
                              bytes = input.readBytes();
                              this.appId_ = bytes;
                              this.bitField0_ |= 2;
                           }
                        } else {
                           ByteString bytes = input.readBytes();
                           this.eventId_ = bytes;
                           this.bitField0_ |= 1;
                        }
                     } else {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         public final GDIDeviceMessages.GarlaDorRequest.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.mergeUnknownFields(fields);
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setAppId(String value) {
            value.getClass();
            this.appId_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setAppIdBytes(ByteString value) {
            value.getClass();
            this.appId_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setEventId(String value) {
            value.getClass();
            this.eventId_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setEventIdBytes(ByteString value) {
            value.getClass();
            this.eventId_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.setField(field, value);
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setPayload(String value) {
            value.getClass();
            this.payload_ = value;
            this.bitField0_ |= 4;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setPayloadBytes(ByteString value) {
            value.getClass();
            this.payload_ = value;
            this.bitField0_ |= 4;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.setRepeatedField(field, index, value);
         }

         public final GDIDeviceMessages.GarlaDorRequest.Builder setUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorRequest.Builder)super.setUnknownFields(fields);
         }
      }
   }

   public interface GarlaDorRequestOrBuilder extends MessageOrBuilder {
      String getAppId();

      ByteString getAppIdBytes();

      String getEventId();

      ByteString getEventIdBytes();

      String getPayload();

      ByteString getPayloadBytes();

      boolean hasAppId();

      boolean hasEventId();

      boolean hasPayload();
   }

   public static final class GarlaDorResponse extends GeneratedMessageV3 implements GDIDeviceMessages.GarlaDorResponseOrBuilder {
      public static final int EVENT_ID_FIELD_NUMBER = 1;
      public static final int STATUS_FIELD_NUMBER = 2;
      private static final GDIDeviceMessages.GarlaDorResponse DEFAULT_INSTANCE = new GDIDeviceMessages.GarlaDorResponse();
      @Deprecated
      public static final Parser<GDIDeviceMessages.GarlaDorResponse> PARSER = new AbstractParser<GDIDeviceMessages.GarlaDorResponse>() {
         public GDIDeviceMessages.GarlaDorResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            GDIDeviceMessages.GarlaDorResponse.Builder builder = GDIDeviceMessages.GarlaDorResponse.newBuilder();
            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private volatile Object eventId_ = "";
      private byte memoizedIsInitialized = -1;
      private int status_ = 0;

      private GarlaDorResponse() {
         this.eventId_ = "";
         this.status_ = 0;
      }

      private GarlaDorResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      public static GDIDeviceMessages.GarlaDorResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_descriptor;
      }

      public static GDIDeviceMessages.GarlaDorResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDIDeviceMessages.GarlaDorResponse.Builder newBuilder(GDIDeviceMessages.GarlaDorResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseDelimitedFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorResponse)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorResponse)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(CodedInputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorResponse)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<GDIDeviceMessages.GarlaDorResponse> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDIDeviceMessages.GarlaDorResponse)) {
            return super.equals(obj);
         } else {
            GDIDeviceMessages.GarlaDorResponse other = (GDIDeviceMessages.GarlaDorResponse)obj;
            boolean hasField = this.hasEventId();
            if (hasField != other.hasEventId()) {
               return false;
            } else if (this.hasEventId() && !this.getEventId().equals(other.getEventId())) {
               return false;
            } else {
               hasField = this.hasStatus();
               if (hasField != other.hasStatus()) {
                  return false;
               } else if (this.hasStatus() && this.status_ != other.status_) {
                  return false;
               } else {
                  return this.unknownFields.equals(other.unknownFields);
               }
            }
         }
      }

      public GDIDeviceMessages.GarlaDorResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public String getEventId() {
         Object ref = this.eventId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            ref = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.eventId_ = ref;
            }

            return (String)ref;
         }
      }

      public ByteString getEventIdBytes() {
         Object ref = this.eventId_;
         if (ref instanceof String) {
            ref = ByteString.copyFromUtf8((String)ref);
            this.eventId_ = ref;
            return (ByteString)ref;
         } else {
            return (ByteString)ref;
         }
      }

      public Parser<GDIDeviceMessages.GarlaDorResponse> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size == -1) {
            if ((this.bitField0_ & 1) != 0) {
               size = GeneratedMessageV3.computeStringSize(1, this.eventId_) + 0;
            } else {
               size = 0;
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeEnumSize(2, this.status_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
         }

         return size;
      }

      public GDIDeviceMessages.GarlaDorResponse.Status getStatus() {
         GDIDeviceMessages.GarlaDorResponse.Status status = GDIDeviceMessages.GarlaDorResponse.Status.forNumber(this.status_);
         GDIDeviceMessages.GarlaDorResponse.Status result = status;
         if (status == null) {
            result = GDIDeviceMessages.GarlaDorResponse.Status.SUCCESS;
         }

         return result;
      }

      public boolean hasEventId() {
         boolean result;
         if ((this.bitField0_ & 1) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public boolean hasStatus() {
         boolean result;
         if ((this.bitField0_ & 2) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasEventId()) {
               hash = (hash * 37 + 1) * 53 + this.getEventId().hashCode();
            }

            if (this.hasStatus()) {
               hash = (hash * 37 + 2) * 53 + this.status_;
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorResponse.class, GDIDeviceMessages.GarlaDorResponse.Builder.class);
      }

      public final boolean isInitialized() {
         int isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDIDeviceMessages.GarlaDorResponse();
      }

      public GDIDeviceMessages.GarlaDorResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public GDIDeviceMessages.GarlaDorResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDIDeviceMessages.GarlaDorResponse.Builder(parent);
      }

      public GDIDeviceMessages.GarlaDorResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDIDeviceMessages.GarlaDorResponse.Builder() : (new GDIDeviceMessages.GarlaDorResponse.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.eventId_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeEnum(2, this.status_);
         }

         this.unknownFields.writeTo(output);
      }

      public static enum Status implements ProtocolMessageEnum {
         SUCCESS(0),
         FAILURE(1);

         public static final int FAILURE_VALUE = 1;
         public static final int SUCCESS_VALUE = 0;
         private static final GDIDeviceMessages.GarlaDorResponse.Status[] VALUES;
         private static final Internal.EnumLiteMap<GDIDeviceMessages.GarlaDorResponse.Status> internalValueMap = new Internal.EnumLiteMap<GDIDeviceMessages.GarlaDorResponse.Status>() {
            public GDIDeviceMessages.GarlaDorResponse.Status findValueByNumber(int number) {
               return GDIDeviceMessages.GarlaDorResponse.Status.forNumber(number);
            }
         };
         private final int value;

         static {
            VALUES = values();
         }

         private Status(int value) {
            this.value = value;
         }

         public static GDIDeviceMessages.GarlaDorResponse.Status forNumber(int number) {
            if (number == 0) {
               return SUCCESS;
            } else if (number == 1) {
               return FAILURE;
            } else {
               return null;
            }
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)GarlaDorResponse.getDescriptor().getEnumTypes().get(0);
         }

         public static Internal.EnumLiteMap<GDIDeviceMessages.GarlaDorResponse.Status> internalGetValueMap() {
            return internalValueMap;
         }

         @Deprecated
         public static GDIDeviceMessages.GarlaDorResponse.Status valueOf(int number) {
            return forNumber(number);
         }

         public static GDIDeviceMessages.GarlaDorResponse.Status valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return VALUES[desc.getIndex()];
            }
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public final int getNumber() {
            return this.value;
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }
      }

      public static final class Builder extends GeneratedMessageV3.Builder<GDIDeviceMessages.GarlaDorResponse.Builder> implements GDIDeviceMessages.GarlaDorResponseOrBuilder {
         private int bitField0_;
         private Object eventId_;
         private int status_;

         private Builder() {
            this.eventId_ = "";
            this.status_ = 0;
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.eventId_ = "";
            this.status_ = 0;
         }

         private void buildPartial0(GDIDeviceMessages.GarlaDorResponse result) {
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               result.eventId_ = this.eventId_;
               toBits |= 1;
            }

            if ((fromBits & 2) != 0) {
               result.status_ = this.status_;
               toBits |= 2;
            }

            result.bitField0_ = result.bitField0_ | toBits;
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_descriptor;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.addRepeatedField(field, value);
         }

         public GDIDeviceMessages.GarlaDorResponse build() {
            GDIDeviceMessages.GarlaDorResponse result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public GDIDeviceMessages.GarlaDorResponse buildPartial() {
            GDIDeviceMessages.GarlaDorResponse result = new GDIDeviceMessages.GarlaDorResponse(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.eventId_ = "";
            this.status_ = 0;
            return this;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder clearEventId() {
            this.eventId_ = GDIDeviceMessages.GarlaDorResponse.getDefaultInstance().getEventId();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.clearField(field);
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.clearOneof(oneof);
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder clearStatus() {
            this.bitField0_ &= -3;
            this.status_ = 0;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder clone() {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.clone();
         }

         public GDIDeviceMessages.GarlaDorResponse getDefaultInstanceForType() {
            return GDIDeviceMessages.GarlaDorResponse.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_descriptor;
         }

         public String getEventId() {
            Object ref = this.eventId_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               ref = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.eventId_ = ref;
               }

               return (String)ref;
            } else {
               return (String)ref;
            }
         }

         public ByteString getEventIdBytes() {
            Object ref = this.eventId_;
            if (ref instanceof String) {
               ref = ByteString.copyFromUtf8((String)ref);
               this.eventId_ = ref;
               return (ByteString)ref;
            } else {
               return (ByteString)ref;
            }
         }

         public GDIDeviceMessages.GarlaDorResponse.Status getStatus() {
            GDIDeviceMessages.GarlaDorResponse.Status status = GDIDeviceMessages.GarlaDorResponse.Status.forNumber(this.status_);
            GDIDeviceMessages.GarlaDorResponse.Status result = status;
            if (status == null) {
               result = GDIDeviceMessages.GarlaDorResponse.Status.SUCCESS;
            }

            return result;
         }

         public boolean hasEventId() {
            boolean result;
            if ((this.bitField0_ & 1) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public boolean hasStatus() {
            boolean result;
            if ((this.bitField0_ & 2) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorResponse.class, GDIDeviceMessages.GarlaDorResponse.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder mergeFrom(Message other) {
            return other instanceof GDIDeviceMessages.GarlaDorResponse ? this.mergeFrom((GDIDeviceMessages.GarlaDorResponse)other) : (GDIDeviceMessages.GarlaDorResponse.Builder)super.mergeFrom(other);
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder mergeFrom(GDIDeviceMessages.GarlaDorResponse other) {
            if (other == GDIDeviceMessages.GarlaDorResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasEventId()) {
                  this.eventId_ = other.eventId_;
                  this.bitField0_ |= 1;
                  this.onChanged();
               }

               if (other.hasStatus()) {
                  this.setStatus(other.getStatus());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag != 10) {
                           if (tag != 16) {
                              if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                 done = true;
                              }
                           } else {
                              int rawValue = input.readEnum();
                              if (GDIDeviceMessages.GarlaDorResponse.Status.forNumber(rawValue) == null) {
                                 this.mergeUnknownVarintField(2, rawValue);
                              } else {
                                 this.status_ = rawValue;
                                 this.bitField0_ |= 2;
                              }
                           }
                        } else {
                           ByteString bytes = input.readBytes();
                           this.eventId_ = bytes;
                           this.bitField0_ |= 1;
                        }
                     } else {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         public final GDIDeviceMessages.GarlaDorResponse.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.mergeUnknownFields(fields);
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder setEventId(String value) {
            value.getClass();
            this.eventId_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder setEventIdBytes(ByteString value) {
            value.getClass();
            this.eventId_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.setField(field, value);
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.setRepeatedField(field, index, value);
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder setStatus(GDIDeviceMessages.GarlaDorResponse.Status value) {
            value.getClass();
            this.bitField0_ |= 2;
            this.status_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public final GDIDeviceMessages.GarlaDorResponse.Builder setUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorResponse.Builder)super.setUnknownFields(fields);
         }
      }
   }

   public interface GarlaDorResponseOrBuilder extends MessageOrBuilder {
      String getEventId();

      ByteString getEventIdBytes();

      GDIDeviceMessages.GarlaDorResponse.Status getStatus();

      boolean hasEventId();

      boolean hasStatus();
   }

   public static final class GarlaDorSubscribeNotification extends GeneratedMessageV3 implements GDIDeviceMessages.GarlaDorSubscribeNotificationOrBuilder {
      public static final int LAST_EVENT_ID_FIELD_NUMBER = 1;
      private static final GDIDeviceMessages.GarlaDorSubscribeNotification DEFAULT_INSTANCE = new GDIDeviceMessages.GarlaDorSubscribeNotification();
      @Deprecated
      public static final Parser<GDIDeviceMessages.GarlaDorSubscribeNotification> PARSER = new AbstractParser<GDIDeviceMessages.GarlaDorSubscribeNotification>() {
         public GDIDeviceMessages.GarlaDorSubscribeNotification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            GDIDeviceMessages.GarlaDorSubscribeNotification.Builder builder = GDIDeviceMessages.GarlaDorSubscribeNotification.newBuilder();
            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private volatile Object lastEventId_ = "";
      private byte memoizedIsInitialized = -1;

      private GarlaDorSubscribeNotification() {
         this.lastEventId_ = "";
      }

      private GarlaDorSubscribeNotification(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_descriptor;
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification.Builder newBuilder(GDIDeviceMessages.GarlaDorSubscribeNotification prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseDelimitedFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(CodedInputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorSubscribeNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorSubscribeNotification)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<GDIDeviceMessages.GarlaDorSubscribeNotification> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDIDeviceMessages.GarlaDorSubscribeNotification)) {
            return super.equals(obj);
         } else {
            GDIDeviceMessages.GarlaDorSubscribeNotification other = (GDIDeviceMessages.GarlaDorSubscribeNotification)obj;
            boolean hasField = this.hasLastEventId();
            if (hasField != other.hasLastEventId()) {
               return false;
            } else {
               if (this.hasLastEventId() && !this.getLastEventId().equals(other.getLastEventId())) {
                  return false;
               } else {
                  return this.unknownFields.equals(other.unknownFields);
               }
            }
         }
      }

      public GDIDeviceMessages.GarlaDorSubscribeNotification getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public String getLastEventId() {
         Object ref = this.lastEventId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bytes = (ByteString)ref;
            ref = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               this.lastEventId_ = ref;
            }

            return (String)ref;
         }
      }

      public ByteString getLastEventIdBytes() {
         Object ref = this.lastEventId_;
         if (ref instanceof String) {
            ref = ByteString.copyFromUtf8((String)ref);
            this.lastEventId_ = ref;
            return (ByteString)ref;
         } else {
            return (ByteString)ref;
         }
      }

      public Parser<GDIDeviceMessages.GarlaDorSubscribeNotification> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size == -1) {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size = 0 + GeneratedMessageV3.computeStringSize(1, this.lastEventId_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
         }

         return size;
      }

      public boolean hasLastEventId() {
         boolean result;
         if ((this.bitField0_ & 1) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasLastEventId()) {
               hash = (hash * 37 + 1) * 53 + this.getLastEventId().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorSubscribeNotification.class, GDIDeviceMessages.GarlaDorSubscribeNotification.Builder.class);
      }

      public final boolean isInitialized() {
         int isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDIDeviceMessages.GarlaDorSubscribeNotification();
      }

      public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder newBuilderForType() {
         return newBuilder();
      }

      public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDIDeviceMessages.GarlaDorSubscribeNotification.Builder(parent);
      }

      public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDIDeviceMessages.GarlaDorSubscribeNotification.Builder() : (new GDIDeviceMessages.GarlaDorSubscribeNotification.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.lastEventId_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<GDIDeviceMessages.GarlaDorSubscribeNotification.Builder> implements GDIDeviceMessages.GarlaDorSubscribeNotificationOrBuilder {
         private int bitField0_;
         private Object lastEventId_;

         private Builder() {
            this.lastEventId_ = "";
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.lastEventId_ = "";
         }

         private void buildPartial0(GDIDeviceMessages.GarlaDorSubscribeNotification result) {
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               result.lastEventId_ = this.lastEventId_;
               toBits = 0 | 1;
            }

            result.bitField0_ = result.bitField0_ | toBits;
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_descriptor;
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.addRepeatedField(field, value);
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification build() {
            GDIDeviceMessages.GarlaDorSubscribeNotification result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification buildPartial() {
            GDIDeviceMessages.GarlaDorSubscribeNotification result = new GDIDeviceMessages.GarlaDorSubscribeNotification(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.lastEventId_ = "";
            return this;
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.clearField(field);
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder clearLastEventId() {
            this.lastEventId_ = GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance().getLastEventId();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.clearOneof(oneof);
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder clone() {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.clone();
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification getDefaultInstanceForType() {
            return GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_descriptor;
         }

         public String getLastEventId() {
            Object ref = this.lastEventId_;
            if (!(ref instanceof String)) {
               ByteString bytes = (ByteString)ref;
               ref = bytes.toStringUtf8();
               if (bytes.isValidUtf8()) {
                  this.lastEventId_ = ref;
               }

               return (String)ref;
            } else {
               return (String)ref;
            }
         }

         public ByteString getLastEventIdBytes() {
            Object ref = this.lastEventId_;
            if (ref instanceof String) {
               ref = ByteString.copyFromUtf8((String)ref);
               this.lastEventId_ = ref;
               return (ByteString)ref;
            } else {
               return (ByteString)ref;
            }
         }

         public boolean hasLastEventId() {
            boolean result;
            if ((this.bitField0_ & 1) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorSubscribeNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorSubscribeNotification.class, GDIDeviceMessages.GarlaDorSubscribeNotification.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder mergeFrom(Message other) {
            return other instanceof GDIDeviceMessages.GarlaDorSubscribeNotification ? this.mergeFrom((GDIDeviceMessages.GarlaDorSubscribeNotification)other) : (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.mergeFrom(other);
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder mergeFrom(GDIDeviceMessages.GarlaDorSubscribeNotification other) {
            if (other == GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasLastEventId()) {
                  this.lastEventId_ = other.lastEventId_;
                  this.bitField0_ |= 1;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag != 10) {
                           if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                              done = true;
                           }
                        } else {
                           ByteString bytes = input.readBytes();
                           this.lastEventId_ = bytes;
                           this.bitField0_ |= 1;
                        }
                     } else {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         public final GDIDeviceMessages.GarlaDorSubscribeNotification.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.mergeUnknownFields(fields);
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.setField(field, value);
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder setLastEventId(String value) {
            value.getClass();
            this.lastEventId_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder setLastEventIdBytes(ByteString value) {
            value.getClass();
            this.lastEventId_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.setRepeatedField(field, index, value);
         }

         public final GDIDeviceMessages.GarlaDorSubscribeNotification.Builder setUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)super.setUnknownFields(fields);
         }
      }
   }

   public interface GarlaDorSubscribeNotificationOrBuilder extends MessageOrBuilder {
      String getLastEventId();

      ByteString getLastEventIdBytes();

      boolean hasLastEventId();
   }

   public static final class GarlaDorUnsubscribeNotification extends GeneratedMessageV3 implements GDIDeviceMessages.GarlaDorUnsubscribeNotificationOrBuilder {
      private static final GDIDeviceMessages.GarlaDorUnsubscribeNotification DEFAULT_INSTANCE = new GDIDeviceMessages.GarlaDorUnsubscribeNotification();
      @Deprecated
      public static final Parser<GDIDeviceMessages.GarlaDorUnsubscribeNotification> PARSER = new AbstractParser<GDIDeviceMessages.GarlaDorUnsubscribeNotification>() {
         public GDIDeviceMessages.GarlaDorUnsubscribeNotification parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder builder = GDIDeviceMessages.GarlaDorUnsubscribeNotification.newBuilder();
            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };
      private static final long serialVersionUID = 0L;
      private byte memoizedIsInitialized = -1;

      private GarlaDorUnsubscribeNotification() {
      }

      private GarlaDorUnsubscribeNotification(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_descriptor;
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder newBuilder(GDIDeviceMessages.GarlaDorUnsubscribeNotification prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseDelimitedFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(CodedInputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.GarlaDorUnsubscribeNotification parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.GarlaDorUnsubscribeNotification)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<GDIDeviceMessages.GarlaDorUnsubscribeNotification> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDIDeviceMessages.GarlaDorUnsubscribeNotification)) {
            return super.equals(obj);
         } else {
            GDIDeviceMessages.GarlaDorUnsubscribeNotification other = (GDIDeviceMessages.GarlaDorUnsubscribeNotification)obj;
            return this.unknownFields.equals(other.unknownFields);
         }
      }

      public GDIDeviceMessages.GarlaDorUnsubscribeNotification getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public Parser<GDIDeviceMessages.GarlaDorUnsubscribeNotification> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size == -1) {
            size = this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
         }

         return size;
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorUnsubscribeNotification.class, GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder.class);
      }

      public final boolean isInitialized() {
         int isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDIDeviceMessages.GarlaDorUnsubscribeNotification();
      }

      public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder newBuilderForType() {
         return newBuilder();
      }

      public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder(parent);
      }

      public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder() : (new GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder> implements GDIDeviceMessages.GarlaDorUnsubscribeNotificationOrBuilder {
         private Builder() {
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_descriptor;
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.addRepeatedField(field, value);
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification build() {
            GDIDeviceMessages.GarlaDorUnsubscribeNotification result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification buildPartial() {
            GDIDeviceMessages.GarlaDorUnsubscribeNotification result = new GDIDeviceMessages.GarlaDorUnsubscribeNotification(this);
            this.onBuilt();
            return result;
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder clear() {
            super.clear();
            return this;
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.clearField(field);
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.clearOneof(oneof);
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder clone() {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.clone();
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification getDefaultInstanceForType() {
            return GDIDeviceMessages.GarlaDorUnsubscribeNotification.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_GarlaDorUnsubscribeNotification_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.GarlaDorUnsubscribeNotification.class, GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder mergeFrom(Message other) {
            return other instanceof GDIDeviceMessages.GarlaDorUnsubscribeNotification ? this.mergeFrom((GDIDeviceMessages.GarlaDorUnsubscribeNotification)other) : (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.mergeFrom(other);
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder mergeFrom(GDIDeviceMessages.GarlaDorUnsubscribeNotification other) {
            if (other == GDIDeviceMessages.GarlaDorUnsubscribeNotification.getDefaultInstance()) {
               return this;
            } else {
               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     if (tag == 0 || !this.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         public final GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.mergeUnknownFields(fields);
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.setField(field, value);
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.setRepeatedField(field, index, value);
         }

         public final GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder setUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)super.setUnknownFields(fields);
         }
      }
   }

   public interface GarlaDorUnsubscribeNotificationOrBuilder extends MessageOrBuilder {
   }

   public static final class DeviceMessageService extends GeneratedMessageV3 implements GDIDeviceMessages.DeviceMessageServiceOrBuilder {
      public static final int MESSAGE_REQUEST_FIELD_NUMBER = 3;
      public static final int MESSAGE_RESPONSE_FIELD_NUMBER = 4;
      public static final int MESSAGE_SUBSCRIBE_FIELD_NUMBER = 1;
      public static final int MESSAGE_UNSUBSCRIBE_FIELD_NUMBER = 2;
      private static final GDIDeviceMessages.DeviceMessageService DEFAULT_INSTANCE = new GDIDeviceMessages.DeviceMessageService();
      @Deprecated
      public static final Parser<GDIDeviceMessages.DeviceMessageService> PARSER = new AbstractParser<GDIDeviceMessages.DeviceMessageService>() {
         public GDIDeviceMessages.DeviceMessageService parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            GDIDeviceMessages.DeviceMessageService.Builder builder = GDIDeviceMessages.DeviceMessageService.newBuilder();
            try {
               builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
               throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
         }
      };
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private byte memoizedIsInitialized = -1;
      private GDIDeviceMessages.GarlaDorRequest messageRequest_;
      private GDIDeviceMessages.GarlaDorResponse messageResponse_;
      private GDIDeviceMessages.GarlaDorSubscribeNotification messageSubscribe_;
      private GDIDeviceMessages.GarlaDorUnsubscribeNotification messageUnsubscribe_;

      private DeviceMessageService() {
      }

      private DeviceMessageService(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      public static GDIDeviceMessages.DeviceMessageService getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_descriptor;
      }

      public static GDIDeviceMessages.DeviceMessageService.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static GDIDeviceMessages.DeviceMessageService.Builder newBuilder(GDIDeviceMessages.DeviceMessageService prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static GDIDeviceMessages.DeviceMessageService parseDelimitedFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.DeviceMessageService)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.DeviceMessageService parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.DeviceMessageService)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.DeviceMessageService)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.DeviceMessageService)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.DeviceMessageService)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.DeviceMessageService)PARSER.parseFrom(data, extensionRegistry);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(CodedInputStream input) throws IOException {
         return (GDIDeviceMessages.DeviceMessageService)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.DeviceMessageService)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(InputStream input) throws IOException {
         return (GDIDeviceMessages.DeviceMessageService)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (GDIDeviceMessages.DeviceMessageService)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.DeviceMessageService)PARSER.parseFrom(data);
      }

      public static GDIDeviceMessages.DeviceMessageService parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (GDIDeviceMessages.DeviceMessageService)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<GDIDeviceMessages.DeviceMessageService> parser() {
         return PARSER;
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof GDIDeviceMessages.DeviceMessageService)) {
            return super.equals(obj);
         } else {
            GDIDeviceMessages.DeviceMessageService other = (GDIDeviceMessages.DeviceMessageService)obj;
            boolean hasField = this.hasMessageSubscribe();
            if (hasField != other.hasMessageSubscribe()) {
               return false;
            } else {
               if (this.hasMessageSubscribe() && !this.getMessageSubscribe().equals(other.getMessageSubscribe())) {
                  return false;
               }

               hasField = this.hasMessageUnsubscribe();
               if (hasField != other.hasMessageUnsubscribe()) {
                  return false;
               } else {
                  if (this.hasMessageUnsubscribe() && !this.getMessageUnsubscribe().equals(other.getMessageUnsubscribe())) {
                     return false;
                  }

                  hasField = this.hasMessageRequest();
                  if (hasField != other.hasMessageRequest()) {
                     return false;
                  } else {
                     if (this.hasMessageRequest() && !this.getMessageRequest().equals(other.getMessageRequest())) {
                        return false;
                     }

                     hasField = this.hasMessageResponse();
                     if (hasField != other.hasMessageResponse()) {
                        return false;
                     } else {
                        if (this.hasMessageResponse() && !this.getMessageResponse().equals(other.getMessageResponse())) {
                           return false;
                        }

                        return this.unknownFields.equals(other.unknownFields);
                     }
                  }
               }
            }
         }
      }

      public GDIDeviceMessages.DeviceMessageService getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public GDIDeviceMessages.GarlaDorRequest getMessageRequest() {
         GDIDeviceMessages.GarlaDorRequest value = this.messageRequest_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorRequest.getDefaultInstance();
         }

         return value;
      }

      public GDIDeviceMessages.GarlaDorRequestOrBuilder getMessageRequestOrBuilder() {
         GDIDeviceMessages.GarlaDorRequest value = this.messageRequest_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorRequest.getDefaultInstance();
         }

         return value;
      }

      public GDIDeviceMessages.GarlaDorResponse getMessageResponse() {
         GDIDeviceMessages.GarlaDorResponse value = this.messageResponse_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorResponse.getDefaultInstance();
         }

         return value;
      }

      public GDIDeviceMessages.GarlaDorResponseOrBuilder getMessageResponseOrBuilder() {
         GDIDeviceMessages.GarlaDorResponse value = this.messageResponse_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorResponse.getDefaultInstance();
         }

         return value;
      }

      public GDIDeviceMessages.GarlaDorSubscribeNotification getMessageSubscribe() {
         GDIDeviceMessages.GarlaDorSubscribeNotification value = this.messageSubscribe_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance();
         }

         return value;
      }

      public GDIDeviceMessages.GarlaDorSubscribeNotificationOrBuilder getMessageSubscribeOrBuilder() {
         GDIDeviceMessages.GarlaDorSubscribeNotification value = this.messageSubscribe_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance();
         }

         return value;
      }

      public GDIDeviceMessages.GarlaDorUnsubscribeNotification getMessageUnsubscribe() {
         GDIDeviceMessages.GarlaDorUnsubscribeNotification value = this.messageUnsubscribe_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorUnsubscribeNotification.getDefaultInstance();
         }

         return value;
      }

      public GDIDeviceMessages.GarlaDorUnsubscribeNotificationOrBuilder getMessageUnsubscribeOrBuilder() {
         GDIDeviceMessages.GarlaDorUnsubscribeNotification value = this.messageUnsubscribe_;
         if (value == null) {
            value = GDIDeviceMessages.GarlaDorUnsubscribeNotification.getDefaultInstance();
         }

         return value;
      }

      public Parser<GDIDeviceMessages.DeviceMessageService> getParserForType() {
         return PARSER;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            if ((this.bitField0_ & 1) != 0) {
               size = CodedOutputStream.computeMessageSize(1, this.getMessageSubscribe()) + 0;
            } else {
               size = 0;
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getMessageUnsubscribe());
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeMessageSize(3, this.getMessageRequest());
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeMessageSize(4, this.getMessageResponse());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean hasMessageRequest() {
         boolean result;
         if ((this.bitField0_ & 4) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public boolean hasMessageResponse() {
         boolean result;
         if ((this.bitField0_ & 8) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public boolean hasMessageSubscribe() {
         boolean result;
         if ((this.bitField0_ & 1) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public boolean hasMessageUnsubscribe() {
         boolean result;
         if ((this.bitField0_ & 2) != 0) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasMessageSubscribe()) {
               hash = (hash * 37 + 1) * 53 + this.getMessageSubscribe().hashCode();
            }

            if (this.hasMessageUnsubscribe()) {
               hash = (hash * 37 + 2) * 53 + this.getMessageUnsubscribe().hashCode();
            }

            if (this.hasMessageRequest()) {
               hash = (hash * 37 + 3) * 53 + this.getMessageRequest().hashCode();
            }

            if (this.hasMessageResponse()) {
               hash = (hash * 37 + 4) * 53 + this.getMessageResponse().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.DeviceMessageService.class, GDIDeviceMessages.DeviceMessageService.Builder.class);
      }

      public final boolean isInitialized() {
         int isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new GDIDeviceMessages.DeviceMessageService();
      }

      public GDIDeviceMessages.DeviceMessageService.Builder newBuilderForType() {
         return newBuilder();
      }

      public GDIDeviceMessages.DeviceMessageService.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new GDIDeviceMessages.DeviceMessageService.Builder(parent);
      }

      public GDIDeviceMessages.DeviceMessageService.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new GDIDeviceMessages.DeviceMessageService.Builder() : (new GDIDeviceMessages.DeviceMessageService.Builder()).mergeFrom(this);
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getMessageSubscribe());
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getMessageUnsubscribe());
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeMessage(3, this.getMessageRequest());
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeMessage(4, this.getMessageResponse());
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<GDIDeviceMessages.DeviceMessageService.Builder> implements GDIDeviceMessages.DeviceMessageServiceOrBuilder {
         private int bitField0_;
         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorRequest, GDIDeviceMessages.GarlaDorRequest.Builder, GDIDeviceMessages.GarlaDorRequestOrBuilder> messageRequestBuilder_;
         private GDIDeviceMessages.GarlaDorRequest messageRequest_;
         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorResponse, GDIDeviceMessages.GarlaDorResponse.Builder, GDIDeviceMessages.GarlaDorResponseOrBuilder> messageResponseBuilder_;
         private GDIDeviceMessages.GarlaDorResponse messageResponse_;
         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorSubscribeNotification, GDIDeviceMessages.GarlaDorSubscribeNotification.Builder, GDIDeviceMessages.GarlaDorSubscribeNotificationOrBuilder> messageSubscribeBuilder_;
         private GDIDeviceMessages.GarlaDorSubscribeNotification messageSubscribe_;
         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorUnsubscribeNotification, GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder, GDIDeviceMessages.GarlaDorUnsubscribeNotificationOrBuilder> messageUnsubscribeBuilder_;
         private GDIDeviceMessages.GarlaDorUnsubscribeNotification messageUnsubscribe_;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void buildPartial0(GDIDeviceMessages.DeviceMessageService result) {
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
               result.messageSubscribe_ = this.messageSubscribeBuilder_ == null ? this.messageSubscribe_ : this.messageSubscribeBuilder_.build();
               toBits |= 1;
            }

            if ((fromBits & 2) != 0) {
               result.messageUnsubscribe_ = this.messageUnsubscribeBuilder_ == null ? this.messageUnsubscribe_ : this.messageUnsubscribeBuilder_.build();
               toBits |= 2;
            }

            if ((fromBits & 4) != 0) {
               result.messageRequest_ = this.messageRequestBuilder_ == null ? this.messageRequest_ : this.messageRequestBuilder_.build();
               toBits |= 4;
            }

            if ((fromBits & 8) != 0) {
               result.messageResponse_ = this.messageResponseBuilder_ == null ? this.messageResponse_ : this.messageResponseBuilder_.build();
               toBits |= 8;
            }

            result.bitField0_ = result.bitField0_ | toBits;
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_descriptor;
         }

         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorRequest, GDIDeviceMessages.GarlaDorRequest.Builder, GDIDeviceMessages.GarlaDorRequestOrBuilder> getMessageRequestFieldBuilder() {
            if (this.messageRequestBuilder_ == null) {
               this.messageRequestBuilder_ = new SingleFieldBuilderV3<>(this.getMessageRequest(), this.getParentForChildren(), this.isClean());
               this.messageRequest_ = null;
            }

            return this.messageRequestBuilder_;
         }

         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorResponse, GDIDeviceMessages.GarlaDorResponse.Builder, GDIDeviceMessages.GarlaDorResponseOrBuilder> getMessageResponseFieldBuilder() {
            if (this.messageResponseBuilder_ == null) {
               this.messageResponseBuilder_ = new SingleFieldBuilderV3<>(this.getMessageResponse(), this.getParentForChildren(), this.isClean());
               this.messageResponse_ = null;
            }

            return this.messageResponseBuilder_;
         }

         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorSubscribeNotification, GDIDeviceMessages.GarlaDorSubscribeNotification.Builder, GDIDeviceMessages.GarlaDorSubscribeNotificationOrBuilder> getMessageSubscribeFieldBuilder() {
            if (this.messageSubscribeBuilder_ == null) {
               this.messageSubscribeBuilder_ = new SingleFieldBuilderV3<>(this.getMessageSubscribe(), this.getParentForChildren(), this.isClean());
               this.messageSubscribe_ = null;
            }

            return this.messageSubscribeBuilder_;
         }

         private SingleFieldBuilderV3<GDIDeviceMessages.GarlaDorUnsubscribeNotification, GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder, GDIDeviceMessages.GarlaDorUnsubscribeNotificationOrBuilder> getMessageUnsubscribeFieldBuilder() {
            if (this.messageUnsubscribeBuilder_ == null) {
               this.messageUnsubscribeBuilder_ = new SingleFieldBuilderV3<>(this.getMessageUnsubscribe(), this.getParentForChildren(), this.isClean());
               this.messageUnsubscribe_ = null;
            }

            return this.messageUnsubscribeBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getMessageSubscribeFieldBuilder();
               this.getMessageUnsubscribeFieldBuilder();
               this.getMessageRequestFieldBuilder();
               this.getMessageResponseFieldBuilder();
            }

         }

         public GDIDeviceMessages.DeviceMessageService.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.addRepeatedField(field, value);
         }

         public GDIDeviceMessages.DeviceMessageService build() {
            GDIDeviceMessages.DeviceMessageService result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw newUninitializedMessageException(result);
            }
         }

         public GDIDeviceMessages.DeviceMessageService buildPartial() {
            GDIDeviceMessages.DeviceMessageService result = new GDIDeviceMessages.DeviceMessageService(this);
            if (this.bitField0_ != 0) {
               this.buildPartial0(result);
            }

            this.onBuilt();
            return result;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.messageSubscribe_ = null;
            if (this.messageSubscribeBuilder_ != null) {
               this.messageSubscribeBuilder_.dispose();
               this.messageSubscribeBuilder_ = null;
            }

            this.messageUnsubscribe_ = null;
            if (this.messageUnsubscribeBuilder_ != null) {
               this.messageUnsubscribeBuilder_.dispose();
               this.messageUnsubscribeBuilder_ = null;
            }

            this.messageRequest_ = null;
            if (this.messageRequestBuilder_ != null) {
               this.messageRequestBuilder_.dispose();
               this.messageRequestBuilder_ = null;
            }

            this.messageResponse_ = null;
            if (this.messageResponseBuilder_ != null) {
               this.messageResponseBuilder_.dispose();
               this.messageResponseBuilder_ = null;
            }

            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clearField(Descriptors.FieldDescriptor field) {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.clearField(field);
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clearMessageRequest() {
            this.bitField0_ &= -5;
            this.messageRequest_ = null;
            if (this.messageRequestBuilder_ != null) {
               this.messageRequestBuilder_.dispose();
               this.messageRequestBuilder_ = null;
            }

            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clearMessageResponse() {
            this.bitField0_ &= -9;
            this.messageResponse_ = null;
            if (this.messageResponseBuilder_ != null) {
               this.messageResponseBuilder_.dispose();
               this.messageResponseBuilder_ = null;
            }

            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clearMessageSubscribe() {
            this.bitField0_ &= -2;
            this.messageSubscribe_ = null;
            if (this.messageSubscribeBuilder_ != null) {
               this.messageSubscribeBuilder_.dispose();
               this.messageSubscribeBuilder_ = null;
            }

            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clearMessageUnsubscribe() {
            this.bitField0_ &= -3;
            this.messageUnsubscribe_ = null;
            if (this.messageUnsubscribeBuilder_ != null) {
               this.messageUnsubscribeBuilder_.dispose();
               this.messageUnsubscribeBuilder_ = null;
            }

            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.clearOneof(oneof);
         }

         public GDIDeviceMessages.DeviceMessageService.Builder clone() {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.clone();
         }

         public GDIDeviceMessages.DeviceMessageService getDefaultInstanceForType() {
            return GDIDeviceMessages.DeviceMessageService.getDefaultInstance();
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_descriptor;
         }

         public GDIDeviceMessages.GarlaDorRequest getMessageRequest() {
            if (this.messageRequestBuilder_ == null) {
               GDIDeviceMessages.GarlaDorRequest value = this.messageRequest_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorRequest.getDefaultInstance();
               }

               return value;
            } else {
               return this.messageRequestBuilder_.getMessage();
            }
         }

         public GDIDeviceMessages.GarlaDorRequest.Builder getMessageRequestBuilder() {
            this.bitField0_ |= 4;
            this.onChanged();
            return (GDIDeviceMessages.GarlaDorRequest.Builder)this.getMessageRequestFieldBuilder().getBuilder();
         }

         public GDIDeviceMessages.GarlaDorRequestOrBuilder getMessageRequestOrBuilder() {
            if (this.messageRequestBuilder_ != null) {
               return this.messageRequestBuilder_.getMessageOrBuilder();
            } else {
               GDIDeviceMessages.GarlaDorRequest value = this.messageRequest_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorRequest.getDefaultInstance();
               }

               return value;
            }
         }

         public GDIDeviceMessages.GarlaDorResponse getMessageResponse() {
            if (this.messageResponseBuilder_ == null) {
               GDIDeviceMessages.GarlaDorResponse value = this.messageResponse_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorResponse.getDefaultInstance();
               }

               return value;
            } else {
               return this.messageResponseBuilder_.getMessage();
            }
         }

         public GDIDeviceMessages.GarlaDorResponse.Builder getMessageResponseBuilder() {
            this.bitField0_ |= 8;
            this.onChanged();
            return (GDIDeviceMessages.GarlaDorResponse.Builder)this.getMessageResponseFieldBuilder().getBuilder();
         }

         public GDIDeviceMessages.GarlaDorResponseOrBuilder getMessageResponseOrBuilder() {
            if (this.messageResponseBuilder_ != null) {
               return this.messageResponseBuilder_.getMessageOrBuilder();
            } else {
               GDIDeviceMessages.GarlaDorResponse value = this.messageResponse_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorResponse.getDefaultInstance();
               }

               return value;
            }
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification getMessageSubscribe() {
            if (this.messageSubscribeBuilder_ == null) {
               GDIDeviceMessages.GarlaDorSubscribeNotification value = this.messageSubscribe_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance();
               }

               return value;
            } else {
               return this.messageSubscribeBuilder_.getMessage();
            }
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotification.Builder getMessageSubscribeBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return (GDIDeviceMessages.GarlaDorSubscribeNotification.Builder)this.getMessageSubscribeFieldBuilder().getBuilder();
         }

         public GDIDeviceMessages.GarlaDorSubscribeNotificationOrBuilder getMessageSubscribeOrBuilder() {
            if (this.messageSubscribeBuilder_ != null) {
               return this.messageSubscribeBuilder_.getMessageOrBuilder();
            } else {
               GDIDeviceMessages.GarlaDorSubscribeNotification value = this.messageSubscribe_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance();
               }

               return value;
            }
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification getMessageUnsubscribe() {
            if (this.messageUnsubscribeBuilder_ == null) {
               GDIDeviceMessages.GarlaDorUnsubscribeNotification value = this.messageUnsubscribe_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorUnsubscribeNotification.getDefaultInstance();
               }

               return value;
            } else {
               return this.messageUnsubscribeBuilder_.getMessage();
            }
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder getMessageUnsubscribeBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return (GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder)this.getMessageUnsubscribeFieldBuilder().getBuilder();
         }

         public GDIDeviceMessages.GarlaDorUnsubscribeNotificationOrBuilder getMessageUnsubscribeOrBuilder() {
            if (this.messageUnsubscribeBuilder_ != null) {
               return this.messageUnsubscribeBuilder_.getMessageOrBuilder();
            } else {
               GDIDeviceMessages.GarlaDorUnsubscribeNotification value = this.messageUnsubscribe_;
               if (value == null) {
                  value = GDIDeviceMessages.GarlaDorUnsubscribeNotification.getDefaultInstance();
               }

               return value;
            }
         }

         public boolean hasMessageRequest() {
            boolean result;
            if ((this.bitField0_ & 4) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public boolean hasMessageResponse() {
            boolean result;
            if ((this.bitField0_ & 8) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public boolean hasMessageSubscribe() {
            boolean result;
            if ((this.bitField0_ & 1) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public boolean hasMessageUnsubscribe() {
            boolean result;
            if ((this.bitField0_ & 2) != 0) {
               result = true;
            } else {
               result = false;
            }

            return result;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GDIDeviceMessages.internal_static_GDI_Proto_DeviceMessages_DeviceMessageService_fieldAccessorTable.ensureFieldAccessorsInitialized(GDIDeviceMessages.DeviceMessageService.class, GDIDeviceMessages.DeviceMessageService.Builder.class);
         }

         public final boolean isInitialized() {
            return true;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder mergeFrom(Message other) {
            return other instanceof GDIDeviceMessages.DeviceMessageService ? this.mergeFrom((GDIDeviceMessages.DeviceMessageService)other) : (GDIDeviceMessages.DeviceMessageService.Builder)super.mergeFrom(other);
         }

         public GDIDeviceMessages.DeviceMessageService.Builder mergeFrom(GDIDeviceMessages.DeviceMessageService other) {
            if (other == GDIDeviceMessages.DeviceMessageService.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasMessageSubscribe()) {
                  this.mergeMessageSubscribe(other.getMessageSubscribe());
               }

               if (other.hasMessageUnsubscribe()) {
                  this.mergeMessageUnsubscribe(other.getMessageUnsubscribe());
               }

               if (other.hasMessageRequest()) {
                  this.mergeMessageRequest(other.getMessageRequest());
               }

               if (other.hasMessageResponse()) {
                  this.mergeMessageResponse(other.getMessageResponse());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public GDIDeviceMessages.DeviceMessageService.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               try {
                  boolean done = false;

                  while(!done) {
                     int tag = input.readTag();
                     if (tag != 0) {
                        if (tag != 10) {
                           if (tag != 18) {
                              if (tag != 26) {
                                 if (tag != 34) {
                                    if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                       done = true;
                                    }
                                 } else {
                                    input.readMessage(this.getMessageResponseFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ |= 8;
                                 }
                              } else {
                                 input.readMessage(this.getMessageRequestFieldBuilder().getBuilder(), extensionRegistry);
                                 this.bitField0_ |= 4;
                              }
                           } else {
                              input.readMessage(this.getMessageUnsubscribeFieldBuilder().getBuilder(), extensionRegistry);
                              this.bitField0_ |= 2;
                           }
                        } else {
                           input.readMessage(this.getMessageSubscribeFieldBuilder().getBuilder(), extensionRegistry);
                           this.bitField0_ |= 1;
                        }
                     } else {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.unwrapIOException();
               } finally {
                  this.onChanged();
               }

               return this;
            }
         }

         public final GDIDeviceMessages.DeviceMessageService.Builder mergeUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.mergeUnknownFields(fields);
         }

         public GDIDeviceMessages.DeviceMessageService.Builder mergeMessageRequest(GDIDeviceMessages.GarlaDorRequest value) {
            if (this.messageRequestBuilder_ == null) {
               GDIDeviceMessages.GarlaDorRequest current;
               if ((this.bitField0_ & 4) != 0) {
                  current = this.messageRequest_;
                  if (current != null && current != GDIDeviceMessages.GarlaDorRequest.getDefaultInstance()) {
                     this.getMessageRequestBuilder().mergeFrom(value);
                  } else {
                     this.messageRequest_ = value;
                  }
               } else {
                  this.messageRequest_ = value;
               }
            } else {
               this.messageRequestBuilder_.mergeFrom(value);
            }

            if (this.messageRequest_ != null) {
               this.bitField0_ |= 4;
               this.onChanged();
            }

            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder mergeMessageResponse(GDIDeviceMessages.GarlaDorResponse value) {
            if (this.messageResponseBuilder_ == null) {
               GDIDeviceMessages.GarlaDorResponse current;
               if ((this.bitField0_ & 8) != 0) {
                  current = this.messageResponse_;
                  if (current != null && current != GDIDeviceMessages.GarlaDorResponse.getDefaultInstance()) {
                     this.getMessageResponseBuilder().mergeFrom(value);
                  } else {
                     this.messageResponse_ = value;
                  }
               } else {
                  this.messageResponse_ = value;
               }
            } else {
               this.messageResponseBuilder_.mergeFrom(value);
            }

            if (this.messageResponse_ != null) {
               this.bitField0_ |= 8;
               this.onChanged();
            }

            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder mergeMessageSubscribe(GDIDeviceMessages.GarlaDorSubscribeNotification value) {
            if (this.messageSubscribeBuilder_ == null) {
               GDIDeviceMessages.GarlaDorSubscribeNotification current;
               if ((this.bitField0_ & 1) != 0) {
                  current = this.messageSubscribe_;
                  if (current != null && current != GDIDeviceMessages.GarlaDorSubscribeNotification.getDefaultInstance()) {
                     this.getMessageSubscribeBuilder().mergeFrom(value);
                  } else {
                     this.messageSubscribe_ = value;
                  }
               } else {
                  this.messageSubscribe_ = value;
               }
            } else {
               this.messageSubscribeBuilder_.mergeFrom(value);
            }

            if (this.messageSubscribe_ != null) {
               this.bitField0_ |= 1;
               this.onChanged();
            }

            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder mergeMessageUnsubscribe(GDIDeviceMessages.GarlaDorUnsubscribeNotification value) {
            if (this.messageUnsubscribeBuilder_ == null) {
               GDIDeviceMessages.GarlaDorUnsubscribeNotification current;
               if ((this.bitField0_ & 2) != 0) {
                  current = this.messageUnsubscribe_;
                  if (current != null && current != GDIDeviceMessages.GarlaDorUnsubscribeNotification.getDefaultInstance()) {
                     this.getMessageUnsubscribeBuilder().mergeFrom(value);
                  } else {
                     this.messageUnsubscribe_ = value;
                  }
               } else {
                  this.messageUnsubscribe_ = value;
               }
            } else {
               this.messageUnsubscribeBuilder_.mergeFrom(value);
            }

            if (this.messageUnsubscribe_ != null) {
               this.bitField0_ |= 2;
               this.onChanged();
            }

            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.setField(field, value);
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageRequest(GDIDeviceMessages.GarlaDorRequest value) {
            if (this.messageRequestBuilder_ == null) {
               value.getClass();
               this.messageRequest_ = value;
            } else {
               this.messageRequestBuilder_.setMessage(value);
            }

            this.bitField0_ |= 4;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageRequest(GDIDeviceMessages.GarlaDorRequest.Builder builderForValue) {
            if (this.messageRequestBuilder_ == null) {
               this.messageRequest_ = builderForValue.build();
            } else {
               this.messageRequestBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 4;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageResponse(GDIDeviceMessages.GarlaDorResponse value) {
            if (this.messageResponseBuilder_ == null) {
               value.getClass();
               this.messageResponse_ = value;
            } else {
               this.messageResponseBuilder_.setMessage(value);
            }

            this.bitField0_ |= 8;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageResponse(GDIDeviceMessages.GarlaDorResponse.Builder builderForValue) {
            if (this.messageResponseBuilder_ == null) {
               this.messageResponse_ = builderForValue.build();
            } else {
               this.messageResponseBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 8;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageSubscribe(GDIDeviceMessages.GarlaDorSubscribeNotification value) {
            if (this.messageSubscribeBuilder_ == null) {
               value.getClass();
               this.messageSubscribe_ = value;
            } else {
               this.messageSubscribeBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageSubscribe(GDIDeviceMessages.GarlaDorSubscribeNotification.Builder builderForValue) {
            if (this.messageSubscribeBuilder_ == null) {
               this.messageSubscribe_ = builderForValue.build();
            } else {
               this.messageSubscribeBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageUnsubscribe(GDIDeviceMessages.GarlaDorUnsubscribeNotification value) {
            if (this.messageUnsubscribeBuilder_ == null) {
               value.getClass();
               this.messageUnsubscribe_ = value;
            } else {
               this.messageUnsubscribeBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setMessageUnsubscribe(GDIDeviceMessages.GarlaDorUnsubscribeNotification.Builder builderForValue) {
            if (this.messageUnsubscribeBuilder_ == null) {
               this.messageUnsubscribe_ = builderForValue.build();
            } else {
               this.messageUnsubscribeBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            this.onChanged();
            return this;
         }

         public GDIDeviceMessages.DeviceMessageService.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.setRepeatedField(field, index, value);
         }

         public final GDIDeviceMessages.DeviceMessageService.Builder setUnknownFields(UnknownFieldSet fields) {
            return (GDIDeviceMessages.DeviceMessageService.Builder)super.setUnknownFields(fields);
         }
      }
   }

   public interface DeviceMessageServiceOrBuilder extends MessageOrBuilder {
      GDIDeviceMessages.GarlaDorRequest getMessageRequest();

      GDIDeviceMessages.GarlaDorRequestOrBuilder getMessageRequestOrBuilder();

      GDIDeviceMessages.GarlaDorResponse getMessageResponse();

      GDIDeviceMessages.GarlaDorResponseOrBuilder getMessageResponseOrBuilder();

      GDIDeviceMessages.GarlaDorSubscribeNotification getMessageSubscribe();

      GDIDeviceMessages.GarlaDorSubscribeNotificationOrBuilder getMessageSubscribeOrBuilder();

      GDIDeviceMessages.GarlaDorUnsubscribeNotification getMessageUnsubscribe();

      GDIDeviceMessages.GarlaDorUnsubscribeNotificationOrBuilder getMessageUnsubscribeOrBuilder();

      boolean hasMessageRequest();

      boolean hasMessageResponse();

      boolean hasMessageSubscribe();

      boolean hasMessageUnsubscribe();
   }
}
