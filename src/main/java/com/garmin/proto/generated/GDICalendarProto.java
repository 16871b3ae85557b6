package com.garmin.proto.generated;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class GDICalendarProto {
  private GDICalendarProto() {}

  public interface CalendarEventOrBuilder extends MessageOrBuilder {
    boolean hasOrganizer();
    String getOrganizer();
    ByteString getOrganizerBytes();

    boolean hasTitle();
    String getTitle();
    ByteString getTitleBytes();

    boolean hasLocation();
    String getLocation();
    ByteString getLocationBytes();

    boolean hasDescription();
    String getDescription();
    ByteString getDescriptionBytes();

    boolean hasStartDate();
    long getStartDate();

    boolean hasEndDate();
    long getEndDate();

    boolean hasAllDay();
    boolean getAllDay();

    List<Integer> getReminderTimeInSecsList();
    int getReminderTimeInSecsCount();
    int getReminderTimeInSecs(int index);
  }

  public interface CalendarEventsRequestOrBuilder extends MessageOrBuilder {
    boolean hasStartDate();
    long getStartDate();

    boolean hasEndDate();
    long getEndDate();

    boolean hasIncludeOrganizer();
    boolean getIncludeOrganizer();

    boolean hasIncludeTitle();
    boolean getIncludeTitle();

    boolean hasIncludeLocation();
    boolean getIncludeLocation();

    boolean hasIncludeDescription();
    boolean getIncludeDescription();

    boolean hasIncludeStartDate();
    boolean getIncludeStartDate();

    boolean hasIncludeEndDate();
    boolean getIncludeEndDate();

    boolean hasIncludeAllDay();
    boolean getIncludeAllDay();

    boolean hasMaxOrganizerLength();
    int getMaxOrganizerLength();

    boolean hasMaxTitleLength();
    int getMaxTitleLength();

    boolean hasMaxLocationLength();
    int getMaxLocationLength();

    boolean hasMaxDescriptionLength();
    int getMaxDescriptionLength();

    boolean hasMaxEvents();
    int getMaxEvents();
  }

  public interface CalendarEventsResponseOrBuilder extends MessageOrBuilder {
    boolean hasStatus();
    CalendarEventsResponse.ResponseStatus getStatus();

    List<CalendarEvent> 
        getEventsList();
    CalendarEvent getEvents(int index);
    int getEventsCount();

    List<? extends CalendarEventOrBuilder> 
        getEventsOrBuilderList();
    CalendarEventOrBuilder getEventsOrBuilder(int index);
  }

  public interface CalendarServiceOrBuilder extends MessageOrBuilder {
    boolean hasCalendarEventsRequest();
    CalendarEventsRequest getCalendarEventsRequest();

    CalendarEventsRequestOrBuilder getCalendarEventsRequestOrBuilder();

    boolean hasCalendarEventsResponse();
    CalendarEventsResponse getCalendarEventsResponse();

    CalendarEventsResponseOrBuilder getCalendarEventsResponseOrBuilder();
  }

  public static final class CalendarEvent extends
      GeneratedMessageV3 implements
      CalendarEventOrBuilder {

    public static final int ORGANIZER_FIELD_NUMBER = 1;

    public static final int TITLE_FIELD_NUMBER = 2;

    public static final int LOCATION_FIELD_NUMBER = 3;

    public static final int DESCRIPTION_FIELD_NUMBER = 4;

    public static final int START_DATE_FIELD_NUMBER = 5;

    public static final int END_DATE_FIELD_NUMBER = 6;

    public static final int ALL_DAY_FIELD_NUMBER = 7;

    public static final int REMINDER_TIME_IN_SECS_FIELD_NUMBER = 8;

    private static final long serialVersionUID = 0;

    private int bitField0_;

    private volatile Object organizer_ = "";

    private volatile Object title_ = "";

    private volatile Object location_ = "";

    private volatile Object description_ = "";

    private long startDate_ = 0L;

    private long endDate_ = 0L;

    private boolean allDay_ = false;

    private Internal.IntList reminderTimeInSecs_ = GeneratedMessage.emptyIntList();

    private byte memoizedIsInitialized = -1;

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated
    public static final Parser<CalendarEvent> PARSER = new AbstractParser<CalendarEvent>() {
      @Override
      public CalendarEvent parsePartialFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<CalendarEvent> parser() {
      return PARSER;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarEvent.class, com.garmin.proto.generated.GDICalendarProto.CalendarEvent.Builder.class);
    }

    @Override
    public Parser<CalendarEvent> getParserForType() {
      return PARSER;
    }

    @Override
    public CalendarEvent getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;    }

    private CalendarEvent() {
      organizer_ = "";
      title_ = "";
      location_ = "";
      description_ = "";
      reminderTimeInSecs_ = GeneratedMessage.emptyIntList();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new CalendarEvent();
    }


    @Override
    public boolean hasOrganizer() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public String getOrganizer() {
      Object ref = organizer_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          organizer_ = s;
        }
        return s;
      }
    }

    @Override
    public ByteString getOrganizerBytes() {
      Object ref = organizer_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        organizer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasTitle() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          title_ = s;
        }
        return s;
      }
    }

    @Override
    public ByteString getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasLocation() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public String getLocation() {
      Object ref = location_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          location_ = s;
        }
        return s;
      }
    }

    @Override
    public ByteString getLocationBytes() {
      Object ref = location_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        location_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasDescription() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public String getDescription() {
      Object ref = description_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          description_ = s;
        }
        return s;
      }
    }

    @Override
    public ByteString getDescriptionBytes() {
      Object ref = description_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        description_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public boolean hasStartDate() {
      return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public long getStartDate() {
      return startDate_;
    }

    @Override
    public boolean hasEndDate() {
      return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public long getEndDate() {
      return endDate_;
    }

    @Override
    public boolean hasAllDay() {
      return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public boolean getAllDay() {
      return allDay_;
    }

    @Override
    public List<Integer> getReminderTimeInSecsList() {
      return reminderTimeInSecs_;
    }

    @Override
    public int getReminderTimeInSecsCount() {
      return reminderTimeInSecs_.size();
    }

    @Override
    public int getReminderTimeInSecs(int index) {
      return reminderTimeInSecs_.getInt(index);
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        GeneratedMessage.writeString(output, 1, organizer_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        GeneratedMessage.writeString(output, 2, title_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        GeneratedMessage.writeString(output, 3, location_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        GeneratedMessage.writeString(output, 4, description_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeUInt64(5, startDate_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeUInt64(6, endDate_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeBool(7, allDay_);
      }
      for (int i = 0; i < reminderTimeInSecs_.size(); i++) {
        output.writeUInt32(8, reminderTimeInSecs_.getInt(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += GeneratedMessage.computeStringSize(1, organizer_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += GeneratedMessage.computeStringSize(2, title_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += GeneratedMessage.computeStringSize(3, location_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += GeneratedMessage.computeStringSize(4, description_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream
          .computeUInt64Size(5, startDate_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream
          .computeUInt64Size(6, endDate_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(7, allDay_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < reminderTimeInSecs_.size(); i++) {
          dataSize += CodedOutputStream.computeUInt32SizeNoTag(reminderTimeInSecs_.getInt(i));
        }
        size += dataSize;
        size += 1 * getReminderTimeInSecsList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.garmin.proto.generated.GDICalendarProto.CalendarEvent)) {
        return super.equals(obj);
      }
      com.garmin.proto.generated.GDICalendarProto.CalendarEvent other = (com.garmin.proto.generated.GDICalendarProto.CalendarEvent) obj;

      if (hasOrganizer() != other.hasOrganizer()) return false;
      if (hasOrganizer()) {
        if (!getOrganizer()
            .equals(other.getOrganizer())) return false;
      }
      if (hasTitle() != other.hasTitle()) return false;
      if (hasTitle()) {
        if (!getTitle()
            .equals(other.getTitle())) return false;
      }
      if (hasLocation() != other.hasLocation()) return false;
      if (hasLocation()) {
        if (!getLocation()
            .equals(other.getLocation())) return false;
      }
      if (hasDescription() != other.hasDescription()) return false;
      if (hasDescription()) {
        if (!getDescription()
            .equals(other.getDescription())) return false;
      }
      if (hasStartDate() != other.hasStartDate()) return false;
      if (hasStartDate()) {
        if (getStartDate()
            != other.getStartDate()) return false;
      }
      if (hasEndDate() != other.hasEndDate()) return false;
      if (hasEndDate()) {
        if (getEndDate()
            != other.getEndDate()) return false;
      }
      if (hasAllDay() != other.hasAllDay()) return false;
      if (hasAllDay()) {
        if (getAllDay()
            != other.getAllDay()) return false;
      }
      if (!getReminderTimeInSecsList()
    		  .equals(other.getReminderTimeInSecsList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = getDescriptor().hashCode() + 779;
      if (hasOrganizer()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getOrganizer()
            .hashCode();
      }
      if (hasTitle()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getTitle()
            .hashCode();
      }
      if (hasLocation()) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getLocation()
            .hashCode();
      }
      if (hasDescription()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getDescription()
            .hashCode();
      }
      if (hasStartDate()) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashLong(
            getStartDate());
      }
      if (hasEndDate()) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashLong(
            getEndDate());
      }
      if (hasAllDay()) {
        hash = (37 * hash) + 7;
        hash = (53 * hash) + Internal.hashBoolean(
            getAllDay());
      }
      if (getReminderTimeInSecsCount() > 0) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getReminderTimeInSecsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }


    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.garmin.proto.generated.GDICalendarProto.CalendarEvent prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        CalendarEventOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_GDI_Proto_Calendar_CalendarEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarEvent.class, com.garmin.proto.generated.GDICalendarProto.CalendarEvent.Builder.class);
      }


      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        organizer_ = "";
        title_ = "";
        location_ = "";
        description_ = "";
        startDate_ = 0L;
        endDate_ = 0L;
        allDay_ = false;
        reminderTimeInSecs_ = GeneratedMessage.emptyIntList();
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEvent getDefaultInstanceForType() {
        return com.garmin.proto.generated.GDICalendarProto.CalendarEvent.getDefaultInstance();
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEvent build() {
        com.garmin.proto.generated.GDICalendarProto.CalendarEvent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEvent buildPartial() {
        com.garmin.proto.generated.GDICalendarProto.CalendarEvent result = new com.garmin.proto.generated.GDICalendarProto.CalendarEvent(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(com.garmin.proto.generated.GDICalendarProto.CalendarEvent result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.organizer_ = organizer_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.title_ = title_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.location_ = location_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.description_ = description_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.startDate_ = startDate_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.endDate_ = endDate_;
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.allDay_ = allDay_;
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          reminderTimeInSecs_.makeImmutable();
          result.reminderTimeInSecs_ = reminderTimeInSecs_;
        }
        result.bitField0_ |= to_bitField0_;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garmin.proto.generated.GDICalendarProto.CalendarEvent) {
          return mergeFrom((com.garmin.proto.generated.GDICalendarProto.CalendarEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garmin.proto.generated.GDICalendarProto.CalendarEvent other) {
        if (other == com.garmin.proto.generated.GDICalendarProto.CalendarEvent.getDefaultInstance()) return this;
        if (other.hasOrganizer()) {
          organizer_ = other.organizer_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (other.hasTitle()) {
          title_ = other.title_;
          bitField0_ |= 0x00000002;
          onChanged();
        }
        if (other.hasLocation()) {
          location_ = other.location_;
          bitField0_ |= 0x00000004;
          onChanged();
        }
        if (other.hasDescription()) {
          description_ = other.description_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (other.hasStartDate()) {
          setStartDate(other.getStartDate());
        }
        if (other.hasEndDate()) {
          setEndDate(other.getEndDate());
        }
        if (other.hasAllDay()) {
          setAllDay(other.getAllDay());
        }
        if (!other.reminderTimeInSecs_.isEmpty()) {
          if (reminderTimeInSecs_.isEmpty()) {
            reminderTimeInSecs_ = other.reminderTimeInSecs_;
            reminderTimeInSecs_.makeImmutable();
            bitField0_ |= 0x00000080;
          } else {
            ensureReminderTimeInSecsIsMutable();
            reminderTimeInSecs_.addAll(other.reminderTimeInSecs_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                organizer_ = input.readBytes();
                bitField0_ |= 0x00000001;
                break;
              }
              case 18: {
                title_ = input.readBytes();
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                location_ = input.readBytes();
                bitField0_ |= 0x00000004;
                break;
              }
              case 34: {
                description_ = input.readBytes();
                bitField0_ |= 0x00000008;
                break;
              }
              case 40: {
                startDate_ = input.readUInt64();
                bitField0_ |= 0x00000010;
                break;
              }
              case 48: {
                endDate_ = input.readUInt64();
                bitField0_ |= 0x00000020;
                break;
              }
              case 56: {
                allDay_ = input.readBool();
                bitField0_ |= 0x00000040;
                break;
              }
              case 64: {
                int v = input.readUInt32();
                ensureReminderTimeInSecsIsMutable();
                reminderTimeInSecs_.addInt(v);
                break;
              }
              case 66: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                ensureReminderTimeInSecsIsMutable();
                while (input.getBytesUntilLimit() > 0) {
                  reminderTimeInSecs_.addInt(input.readUInt32());
                }
                input.popLimit(limit);
                break;
              }
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }
      private int bitField0_;

      private Object organizer_ = "";
      public boolean hasOrganizer() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      public String getOrganizer() {
        Object ref = organizer_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            organizer_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getOrganizerBytes() {
        Object ref = organizer_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          organizer_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setOrganizer(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        organizer_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder clearOrganizer() {
        organizer_ = getDefaultInstance().getOrganizer();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      public Builder setOrganizerBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        organizer_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      private Object title_ = "";
      public boolean hasTitle() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            title_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setTitle(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        title_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder clearTitle() {
        title_ = getDefaultInstance().getTitle();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        title_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }

      private Object location_ = "";
      public boolean hasLocation() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      public String getLocation() {
        Object ref = location_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            location_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getLocationBytes() {
        Object ref = location_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          location_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setLocation(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        location_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      public Builder clearLocation() {
        location_ = getDefaultInstance().getLocation();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      public Builder setLocationBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        location_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }

      private Object description_ = "";
      public boolean hasDescription() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      public String getDescription() {
        Object ref = description_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            description_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDescriptionBytes() {
        Object ref = description_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          description_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDescription(
          String value) {
        if (value == null) { throw new NullPointerException(); }
        description_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      public Builder clearDescription() {
        description_ = getDefaultInstance().getDescription();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      public Builder setDescriptionBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        description_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      private long startDate_ ;
      public boolean hasStartDate() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      public long getStartDate() {
        return startDate_;
      }
      public Builder setStartDate(long value) {
        
        startDate_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      public Builder clearStartDate() {
        bitField0_ = (bitField0_ & ~0x00000010);
        startDate_ = 0L;
        onChanged();
        return this;
      }

      private long endDate_ ;
      public boolean hasEndDate() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      public long getEndDate() {
        return endDate_;
      }
      public Builder setEndDate(long value) {
        
        endDate_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      public Builder clearEndDate() {
        bitField0_ = (bitField0_ & ~0x00000020);
        endDate_ = 0L;
        onChanged();
        return this;
      }

      private boolean allDay_ ;
      public boolean hasAllDay() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      public boolean getAllDay() {
        return allDay_;
      }
      public Builder setAllDay(boolean value) {
        
        allDay_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      public Builder clearAllDay() {
        bitField0_ = (bitField0_ & ~0x00000040);
        allDay_ = false;
        onChanged();
        return this;
      }

      private Internal.IntList reminderTimeInSecs_ = emptyIntList();
      private void ensureReminderTimeInSecsIsMutable() {
        if (!reminderTimeInSecs_.isModifiable()) {
          reminderTimeInSecs_ = makeMutableCopy(reminderTimeInSecs_);
        }
        bitField0_ |= 0x00000080;
      }
      public List<Integer>
          getReminderTimeInSecsList() {
        reminderTimeInSecs_.makeImmutable();
        return reminderTimeInSecs_;
      }
      public int getReminderTimeInSecsCount() {
        return reminderTimeInSecs_.size();
      }
      public int getReminderTimeInSecs(int index) {
        return reminderTimeInSecs_.getInt(index);
      }
      public Builder setReminderTimeInSecs(
          int index, int value) {

        ensureReminderTimeInSecsIsMutable();
        reminderTimeInSecs_.setInt(index, value);
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      public Builder addReminderTimeInSecs(int value) {

        ensureReminderTimeInSecsIsMutable();
        reminderTimeInSecs_.addInt(value);
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      public Builder addAllReminderTimeInSecs(
          Iterable<? extends Integer> values) {
        ensureReminderTimeInSecsIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, reminderTimeInSecs_);
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      public Builder clearReminderTimeInSecs() {
        reminderTimeInSecs_ = emptyIntList();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }


      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.garmin.proto.generated.GDICalendarProto.CalendarEvent DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.garmin.proto.generated.GDICalendarProto.CalendarEvent();
    }
    public CalendarEvent(Builder builder) {
      super(builder);
    }
  }

  public static final class CalendarEventsRequest extends
      GeneratedMessageV3 implements
      CalendarEventsRequestOrBuilder {

    public static final int START_DATE_FIELD_NUMBER = 1;

    public static final int END_DATE_FIELD_NUMBER = 2;

    public static final int INCLUDE_ORGANIZER_FIELD_NUMBER = 3;

    public static final int INCLUDE_TITLE_FIELD_NUMBER = 4;

    public static final int INCLUDE_LOCATION_FIELD_NUMBER = 5;

    public static final int INCLUDE_DESCRIPTION_FIELD_NUMBER = 6;

    public static final int INCLUDE_START_DATE_FIELD_NUMBER = 7;

    public static final int INCLUDE_END_DATE_FIELD_NUMBER = 8;

    public static final int INCLUDE_ALL_DAY_FIELD_NUMBER = 9;

    public static final int MAX_ORGANIZER_LENGTH_FIELD_NUMBER = 10;

    public static final int MAX_TITLE_LENGTH_FIELD_NUMBER = 11;

    public static final int MAX_LOCATION_LENGTH_FIELD_NUMBER = 12;

    public static final int MAX_DESCRIPTION_LENGTH_FIELD_NUMBER = 13;

    public static final int MAX_EVENTS_FIELD_NUMBER = 14;

    private static final long serialVersionUID = 0;

    private int bitField0_;

    private long startDate_ = 0L;

    private long endDate_ = 0L;

    private boolean includeOrganizer_ = false;

    private boolean includeTitle_ ;

    private boolean includeLocation_ ;

    private boolean includeDescription_ = false;

    private boolean includeStartDate_ ;

    private boolean includeEndDate_ = false;

    private boolean includeAllDay_ = false;

    private int maxOrganizerLength_ = 0;

    private int maxTitleLength_ = 0;

    private int maxLocationLength_ = 0;

    private int maxDescriptionLength_ = 0;

    private int maxEvents_ ;

    private byte memoizedIsInitialized = -1;

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated
    public static final Parser<CalendarEventsRequest> PARSER = new AbstractParser<CalendarEventsRequest>() {
      @Override
      public CalendarEventsRequest parsePartialFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<CalendarEventsRequest> parser() {
      return PARSER;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.class, com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.Builder.class);
    }

    public CalendarEventsRequest(Builder builder) {
      super(builder);
      this.includeTitle_ = true;
      this.includeLocation_ = true;
      this.includeStartDate_ = true;
      this.maxEvents_ = 100;
      this.memoizedIsInitialized = -1;
    }

    private CalendarEventsRequest() {
      includeTitle_ = true;
      includeLocation_ = true;
      includeStartDate_ = true;
      maxEvents_ = 100;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new CalendarEventsRequest();
    }

    @Override
    public Parser<CalendarEventsRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public CalendarEventsRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;    }


    @Override
    public boolean hasStartDate() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public long getStartDate() {
      return startDate_;
    }

    @Override
    public boolean hasEndDate() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public long getEndDate() {
      return endDate_;
    }

    @Override
    public boolean hasIncludeOrganizer() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public boolean getIncludeOrganizer() {
      return includeOrganizer_;
    }

    @Override
    public boolean hasIncludeTitle() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public boolean getIncludeTitle() {
      return includeTitle_;
    }

    @Override
    public boolean hasIncludeLocation() {
      return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public boolean getIncludeLocation() {
      return includeLocation_;
    }

    @Override
    public boolean hasIncludeDescription() {
      return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public boolean getIncludeDescription() {
      return includeDescription_;
    }

    @Override
    public boolean hasIncludeStartDate() {
      return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public boolean getIncludeStartDate() {
      return includeStartDate_;
    }

    @Override
    public boolean hasIncludeEndDate() {
      return ((bitField0_ & 0x00000080) != 0);
    }

    @Override
    public boolean getIncludeEndDate() {
      return includeEndDate_;
    }

    @Override
    public boolean hasIncludeAllDay() {
      return ((bitField0_ & 0x00000100) != 0);
    }

    @Override
    public boolean getIncludeAllDay() {
      return includeAllDay_;
    }

    @Override
    public boolean hasMaxOrganizerLength() {
      return ((bitField0_ & 0x00000200) != 0);
    }

    @Override
    public int getMaxOrganizerLength() {
      return maxOrganizerLength_;
    }

    @Override
    public boolean hasMaxTitleLength() {
      return ((bitField0_ & 0x00000400) != 0);
    }

    @Override
    public int getMaxTitleLength() {
      return maxTitleLength_;
    }

    @Override
    public boolean hasMaxLocationLength() {
      return ((bitField0_ & 0x00000800) != 0);
    }

    @Override
    public int getMaxLocationLength() {
      return maxLocationLength_;
    }

    @Override
    public boolean hasMaxDescriptionLength() {
      return ((bitField0_ & 0x00001000) != 0);
    }

    @Override
    public int getMaxDescriptionLength() {
      return maxDescriptionLength_;
    }

    @Override
    public boolean hasMaxEvents() {
      return ((bitField0_ & 0x00002000) != 0);
    }

    @Override
    public int getMaxEvents() {
      return maxEvents_;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeUInt64(1, startDate_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeUInt64(2, endDate_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeBool(3, includeOrganizer_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeBool(4, includeTitle_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeBool(5, includeLocation_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeBool(6, includeDescription_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeBool(7, includeStartDate_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeBool(8, includeEndDate_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeBool(9, includeAllDay_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeUInt32(10, maxOrganizerLength_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        output.writeUInt32(11, maxTitleLength_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        output.writeUInt32(12, maxLocationLength_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        output.writeUInt32(13, maxDescriptionLength_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        output.writeUInt32(14, maxEvents_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeUInt64Size(1, startDate_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeUInt64Size(2, endDate_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(3, includeOrganizer_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(4, includeTitle_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(5, includeLocation_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(6, includeDescription_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(7, includeStartDate_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(8, includeEndDate_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += CodedOutputStream
          .computeBoolSize(9, includeAllDay_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(10, maxOrganizerLength_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(11, maxTitleLength_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(12, maxLocationLength_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(13, maxDescriptionLength_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(14, maxEvents_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest)) {
        return super.equals(obj);
      }
      com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest other = (com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest) obj;

      if (hasStartDate() != other.hasStartDate()) return false;
      if (hasStartDate()) {
        if (getStartDate()
            != other.getStartDate()) return false;
      }
      if (hasEndDate() != other.hasEndDate()) return false;
      if (hasEndDate()) {
        if (getEndDate()
            != other.getEndDate()) return false;
      }
      if (hasIncludeOrganizer() != other.hasIncludeOrganizer()) return false;
      if (hasIncludeOrganizer()) {
        if (getIncludeOrganizer()
            != other.getIncludeOrganizer()) return false;
      }
      if (hasIncludeTitle() != other.hasIncludeTitle()) return false;
      if (hasIncludeTitle()) {
        if (getIncludeTitle()
            != other.getIncludeTitle()) return false;
      }
      if (hasIncludeLocation() != other.hasIncludeLocation()) return false;
      if (hasIncludeLocation()) {
        if (getIncludeLocation()
            != other.getIncludeLocation()) return false;
      }
      if (hasIncludeDescription() != other.hasIncludeDescription()) return false;
      if (hasIncludeDescription()) {
        if (getIncludeDescription()
            != other.getIncludeDescription()) return false;
      }
      if (hasIncludeStartDate() != other.hasIncludeStartDate()) return false;
      if (hasIncludeStartDate()) {
        if (getIncludeStartDate()
            != other.getIncludeStartDate()) return false;
      }
      if (hasIncludeEndDate() != other.hasIncludeEndDate()) return false;
      if (hasIncludeEndDate()) {
        if (getIncludeEndDate()
            != other.getIncludeEndDate()) return false;
      }
      if (hasIncludeAllDay() != other.hasIncludeAllDay()) return false;
      if (hasIncludeAllDay()) {
        if (getIncludeAllDay()
            != other.getIncludeAllDay()) return false;
      }
      if (hasMaxOrganizerLength() != other.hasMaxOrganizerLength()) return false;
      if (hasMaxOrganizerLength()) {
        if (getMaxOrganizerLength()
            != other.getMaxOrganizerLength()) return false;
      }
      if (hasMaxTitleLength() != other.hasMaxTitleLength()) return false;
      if (hasMaxTitleLength()) {
        if (getMaxTitleLength()
            != other.getMaxTitleLength()) return false;
      }
      if (hasMaxLocationLength() != other.hasMaxLocationLength()) return false;
      if (hasMaxLocationLength()) {
        if (getMaxLocationLength()
            != other.getMaxLocationLength()) return false;
      }
      if (hasMaxDescriptionLength() != other.hasMaxDescriptionLength()) return false;
      if (hasMaxDescriptionLength()) {
        if (getMaxDescriptionLength()
            != other.getMaxDescriptionLength()) return false;
      }
      if (hasMaxEvents() != other.hasMaxEvents()) return false;
      if (hasMaxEvents()) {
        if (getMaxEvents()
            != other.getMaxEvents()) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = getDescriptor().hashCode() + 779;
      if (hasStartDate()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashLong(
            getStartDate());
      }
      if (hasEndDate()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + Internal.hashLong(
            getEndDate());
      }
      if (hasIncludeOrganizer()) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + Internal.hashBoolean(
            getIncludeOrganizer());
      }
      if (hasIncludeTitle()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + Internal.hashBoolean(
            getIncludeTitle());
      }
      if (hasIncludeLocation()) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashBoolean(
            getIncludeLocation());
      }
      if (hasIncludeDescription()) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashBoolean(
            getIncludeDescription());
      }
      if (hasIncludeStartDate()) {
        hash = (37 * hash) + 7;
        hash = (53 * hash) + Internal.hashBoolean(
            getIncludeStartDate());
      }
      if (hasIncludeEndDate()) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + Internal.hashBoolean(
            getIncludeEndDate());
      }
      if (hasIncludeAllDay()) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + Internal.hashBoolean(
            getIncludeAllDay());
      }
      if (hasMaxOrganizerLength()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getMaxOrganizerLength();
      }
      if (hasMaxTitleLength()) {
        hash = (37 * hash) + 11;
        hash = (53 * hash) + getMaxTitleLength();
      }
      if (hasMaxLocationLength()) {
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getMaxLocationLength();
      }
      if (hasMaxDescriptionLength()) {
        hash = (37 * hash) + 13;
        hash = (53 * hash) + getMaxDescriptionLength();
      }
      if (hasMaxEvents()) {
        hash = (37 * hash) + 14;
        hash = (53 * hash) + getMaxEvents();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }


    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        CalendarEventsRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_GDI_Proto_Calendar_CalendarEventsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.class, com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.Builder.class);
      }


      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        startDate_ = 0L;
        endDate_ = 0L;
        includeOrganizer_ = false;
        includeTitle_ = true;
        includeLocation_ = true;
        includeDescription_ = false;
        includeStartDate_ = true;
        includeEndDate_ = false;
        includeAllDay_ = false;
        maxOrganizerLength_ = 0;
        maxTitleLength_ = 0;
        maxLocationLength_ = 0;
        maxDescriptionLength_ = 0;
        maxEvents_ = 100;
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest getDefaultInstanceForType() {
        return com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.getDefaultInstance();
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest build() {
        com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest buildPartial() {
        com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest result = new com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.startDate_ = startDate_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.endDate_ = endDate_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.includeOrganizer_ = includeOrganizer_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.includeTitle_ = includeTitle_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.includeLocation_ = includeLocation_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.includeDescription_ = includeDescription_;
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.includeStartDate_ = includeStartDate_;
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.includeEndDate_ = includeEndDate_;
          to_bitField0_ |= 0x00000080;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.includeAllDay_ = includeAllDay_;
          to_bitField0_ |= 0x00000100;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.maxOrganizerLength_ = maxOrganizerLength_;
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.maxTitleLength_ = maxTitleLength_;
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.maxLocationLength_ = maxLocationLength_;
          to_bitField0_ |= 0x00000800;
        }
        if (((from_bitField0_ & 0x00001000) != 0)) {
          result.maxDescriptionLength_ = maxDescriptionLength_;
          to_bitField0_ |= 0x00001000;
        }
        if (((from_bitField0_ & 0x00002000) != 0)) {
          result.maxEvents_ = maxEvents_;
          to_bitField0_ |= 0x00002000;
        }
        result.bitField0_ |= to_bitField0_;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest) {
          return mergeFrom((com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest other) {
        if (other == com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.getDefaultInstance()) return this;
        if (other.hasStartDate()) {
          setStartDate(other.getStartDate());
        }
        if (other.hasEndDate()) {
          setEndDate(other.getEndDate());
        }
        if (other.hasIncludeOrganizer()) {
          setIncludeOrganizer(other.getIncludeOrganizer());
        }
        if (other.hasIncludeTitle()) {
          setIncludeTitle(other.getIncludeTitle());
        }
        if (other.hasIncludeLocation()) {
          setIncludeLocation(other.getIncludeLocation());
        }
        if (other.hasIncludeDescription()) {
          setIncludeDescription(other.getIncludeDescription());
        }
        if (other.hasIncludeStartDate()) {
          setIncludeStartDate(other.getIncludeStartDate());
        }
        if (other.hasIncludeEndDate()) {
          setIncludeEndDate(other.getIncludeEndDate());
        }
        if (other.hasIncludeAllDay()) {
          setIncludeAllDay(other.getIncludeAllDay());
        }
        if (other.hasMaxOrganizerLength()) {
          setMaxOrganizerLength(other.getMaxOrganizerLength());
        }
        if (other.hasMaxTitleLength()) {
          setMaxTitleLength(other.getMaxTitleLength());
        }
        if (other.hasMaxLocationLength()) {
          setMaxLocationLength(other.getMaxLocationLength());
        }
        if (other.hasMaxDescriptionLength()) {
          setMaxDescriptionLength(other.getMaxDescriptionLength());
        }
        if (other.hasMaxEvents()) {
          setMaxEvents(other.getMaxEvents());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                startDate_ = input.readUInt64();
                bitField0_ |= 0x00000001;
                break;
              }
              case 16: {
                endDate_ = input.readUInt64();
                bitField0_ |= 0x00000002;
                break;
              }
              case 24: {
                includeOrganizer_ = input.readBool();
                bitField0_ |= 0x00000004;
                break;
              }
              case 32: {
                includeTitle_ = input.readBool();
                bitField0_ |= 0x00000008;
                break;
              }
              case 40: {
                includeLocation_ = input.readBool();
                bitField0_ |= 0x00000010;
                break;
              }
              case 48: {
                includeDescription_ = input.readBool();
                bitField0_ |= 0x00000020;
                break;
              }
              case 56: {
                includeStartDate_ = input.readBool();
                bitField0_ |= 0x00000040;
                break;
              }
              case 64: {
                includeEndDate_ = input.readBool();
                bitField0_ |= 0x00000080;
                break;
              }
              case 72: {
                includeAllDay_ = input.readBool();
                bitField0_ |= 0x00000100;
                break;
              }
              case 80: {
                maxOrganizerLength_ = input.readUInt32();
                bitField0_ |= 0x00000200;
                break;
              }
              case 88: {
                maxTitleLength_ = input.readUInt32();
                bitField0_ |= 0x00000400;
                break;
              }
              case 96: {
                maxLocationLength_ = input.readUInt32();
                bitField0_ |= 0x00000800;
                break;
              }
              case 104: {
                maxDescriptionLength_ = input.readUInt32();
                bitField0_ |= 0x00001000;
                break;
              }
              case 112: {
                maxEvents_ = input.readUInt32();
                bitField0_ |= 0x00002000;
                break;
              }
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }
      private int bitField0_;

      private long startDate_ ;
      public boolean hasStartDate() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      public long getStartDate() {
        return startDate_;
      }
      public Builder setStartDate(long value) {
        
        startDate_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder clearStartDate() {
        bitField0_ = (bitField0_ & ~0x00000001);
        startDate_ = 0L;
        onChanged();
        return this;
      }

      private long endDate_ ;
      public boolean hasEndDate() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      public long getEndDate() {
        return endDate_;
      }
      public Builder setEndDate(long value) {
        
        endDate_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder clearEndDate() {
        bitField0_ = (bitField0_ & ~0x00000002);
        endDate_ = 0L;
        onChanged();
        return this;
      }

      private boolean includeOrganizer_ ;
      public boolean hasIncludeOrganizer() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      public boolean getIncludeOrganizer() {
        return includeOrganizer_;
      }
      public Builder setIncludeOrganizer(boolean value) {
        
        includeOrganizer_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      public Builder clearIncludeOrganizer() {
        bitField0_ = (bitField0_ & ~0x00000004);
        includeOrganizer_ = false;
        onChanged();
        return this;
      }

      private boolean includeTitle_ = true;
      public boolean hasIncludeTitle() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      public boolean getIncludeTitle() {
        return includeTitle_;
      }
      public Builder setIncludeTitle(boolean value) {
        
        includeTitle_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      public Builder clearIncludeTitle() {
        bitField0_ = (bitField0_ & ~0x00000008);
        includeTitle_ = true;
        onChanged();
        return this;
      }

      private boolean includeLocation_ = true;
      public boolean hasIncludeLocation() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      public boolean getIncludeLocation() {
        return includeLocation_;
      }
      public Builder setIncludeLocation(boolean value) {
        
        includeLocation_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      public Builder clearIncludeLocation() {
        bitField0_ = (bitField0_ & ~0x00000010);
        includeLocation_ = true;
        onChanged();
        return this;
      }

      private boolean includeDescription_ ;
      public boolean hasIncludeDescription() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      public boolean getIncludeDescription() {
        return includeDescription_;
      }
      public Builder setIncludeDescription(boolean value) {
        
        includeDescription_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      public Builder clearIncludeDescription() {
        bitField0_ = (bitField0_ & ~0x00000020);
        includeDescription_ = false;
        onChanged();
        return this;
      }

      private boolean includeStartDate_ = true;
      public boolean hasIncludeStartDate() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      public boolean getIncludeStartDate() {
        return includeStartDate_;
      }
      public Builder setIncludeStartDate(boolean value) {
        
        includeStartDate_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      public Builder clearIncludeStartDate() {
        bitField0_ = (bitField0_ & ~0x00000040);
        includeStartDate_ = true;
        onChanged();
        return this;
      }

      private boolean includeEndDate_ ;
      public boolean hasIncludeEndDate() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      public boolean getIncludeEndDate() {
        return includeEndDate_;
      }
      public Builder setIncludeEndDate(boolean value) {
        
        includeEndDate_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      public Builder clearIncludeEndDate() {
        bitField0_ = (bitField0_ & ~0x00000080);
        includeEndDate_ = false;
        onChanged();
        return this;
      }

      private boolean includeAllDay_ ;
      public boolean hasIncludeAllDay() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      public boolean getIncludeAllDay() {
        return includeAllDay_;
      }
      public Builder setIncludeAllDay(boolean value) {
        
        includeAllDay_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      public Builder clearIncludeAllDay() {
        bitField0_ = (bitField0_ & ~0x00000100);
        includeAllDay_ = false;
        onChanged();
        return this;
      }

      private int maxOrganizerLength_ ;
      public boolean hasMaxOrganizerLength() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      public int getMaxOrganizerLength() {
        return maxOrganizerLength_;
      }
      public Builder setMaxOrganizerLength(int value) {
        
        maxOrganizerLength_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      public Builder clearMaxOrganizerLength() {
        bitField0_ = (bitField0_ & ~0x00000200);
        maxOrganizerLength_ = 0;
        onChanged();
        return this;
      }

      private int maxTitleLength_ ;
      public boolean hasMaxTitleLength() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      public int getMaxTitleLength() {
        return maxTitleLength_;
      }
      public Builder setMaxTitleLength(int value) {
        
        maxTitleLength_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      public Builder clearMaxTitleLength() {
        bitField0_ = (bitField0_ & ~0x00000400);
        maxTitleLength_ = 0;
        onChanged();
        return this;
      }

      private int maxLocationLength_ ;
      public boolean hasMaxLocationLength() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      public int getMaxLocationLength() {
        return maxLocationLength_;
      }
      public Builder setMaxLocationLength(int value) {
        
        maxLocationLength_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      public Builder clearMaxLocationLength() {
        bitField0_ = (bitField0_ & ~0x00000800);
        maxLocationLength_ = 0;
        onChanged();
        return this;
      }

      private int maxDescriptionLength_ ;
      public boolean hasMaxDescriptionLength() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      public int getMaxDescriptionLength() {
        return maxDescriptionLength_;
      }
      public Builder setMaxDescriptionLength(int value) {
        
        maxDescriptionLength_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      public Builder clearMaxDescriptionLength() {
        bitField0_ = (bitField0_ & ~0x00001000);
        maxDescriptionLength_ = 0;
        onChanged();
        return this;
      }

      private int maxEvents_ = 100;
      public boolean hasMaxEvents() {
        return ((bitField0_ & 0x00002000) != 0);
      }
      public int getMaxEvents() {
        return maxEvents_;
      }
      public Builder setMaxEvents(int value) {
        
        maxEvents_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      public Builder clearMaxEvents() {
        bitField0_ = (bitField0_ & ~0x00002000);
        maxEvents_ = 100;
        onChanged();
        return this;
      }


      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest();
    }

  }

  public static final class CalendarEventsResponse extends
      GeneratedMessageV3 implements
      CalendarEventsResponseOrBuilder {

    public static final int STATUS_FIELD_NUMBER = 1;

    public static final int EVENTS_FIELD_NUMBER = 2;

    private static final long serialVersionUID = 0;

    private int bitField0_;

    private int status_;

    private List<CalendarEvent> events_;

    private byte memoizedIsInitialized = -1;
    @Deprecated
    public static final Parser<CalendarEventsResponse> PARSER = new AbstractParser<CalendarEventsResponse>() {
      @Override
      public CalendarEventsResponse parsePartialFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<CalendarEventsResponse> parser() {
      return PARSER;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarEventsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.class, com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.Builder.class);
    }

    public CalendarEventsResponse(Builder builder) {
      super(builder);
      this.status_ = 0;
      this.memoizedIsInitialized = -1;
    }

    @Override
    public Parser<CalendarEventsResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public CalendarEventsResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;    }

    private CalendarEventsResponse() {
      status_ = 0;
      events_ = java.util.Collections.emptyList();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new CalendarEventsResponse();
    }


    @Override
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public ResponseStatus getStatus() {
      ResponseStatus result = ResponseStatus.forNumber(status_);
      return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
    }

    @Override
    public List<CalendarEvent> getEventsList() {
      return events_;
    }

    @Override
    public List<? extends CalendarEventOrBuilder> 
        getEventsOrBuilderList() {
      return events_;
    }

    @Override
    public int getEventsCount() {
      return events_.size();
    }

    @Override
    public CalendarEvent getEvents(int index) {
      return events_.get(index);
    }

    @Override
    public CalendarEventOrBuilder getEventsOrBuilder(
        int index) {
      return events_.get(index);
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeEnum(1, status_);
      }
      for (int i = 0; i < events_.size(); i++) {
        output.writeMessage(2, events_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeEnumSize(1, status_);
      }
      for (int i = 0; i < events_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, events_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse)) {
        return super.equals(obj);
      }
      com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse other = (com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse) obj;

      if (hasStatus() != other.hasStatus()) return false;
      if (hasStatus()) {
        if (status_ != other.status_) return false;
      }
      if (!getEventsList()
          .equals(other.getEventsList())) return false;
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = getDescriptor().hashCode() + 779;
      if (hasStatus()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + status_;
      }
      if (getEventsCount() > 0) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getEventsList().hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }


    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        CalendarEventsResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_GDI_Proto_Calendar_CalendarEventsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.class, com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.Builder.class);
      }


      private Builder() {

      }

      private Builder(
          BuilderParent parent) {
        super(parent);

      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        status_ = 0;
        if (eventsBuilder_ == null) {
          events_ = java.util.Collections.emptyList();
        } else {
          events_ = null;
          eventsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse getDefaultInstanceForType() {
        return com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.getDefaultInstance();
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse build() {
        com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse buildPartial() {
        com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse result = new com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse(this);
        buildPartialRepeatedFields(result);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse result) {
        if (eventsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            events_ = java.util.Collections.unmodifiableList(events_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.events_ = events_;
        } else {
          result.events_ = eventsBuilder_.build();
        }
      }

      private void buildPartial0(com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.status_ = status_;
          to_bitField0_ |= 0x00000001;
        }
        result.bitField0_ |= to_bitField0_;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse) {
          return mergeFrom((com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse other) {
        if (other == com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (eventsBuilder_ == null) {
          if (!other.events_.isEmpty()) {
            if (events_.isEmpty()) {
              events_ = other.events_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureEventsIsMutable();
              events_.addAll(other.events_);
            }
            onChanged();
          }
        } else {
          if (!other.events_.isEmpty()) {
            if (eventsBuilder_.isEmpty()) {
              eventsBuilder_.dispose();
              eventsBuilder_ = null;
              events_ = other.events_;
              bitField0_ = (bitField0_ & ~0x00000002);
              eventsBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getEventsFieldBuilder() : null;
            } else {
              eventsBuilder_.addAllMessages(other.events_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // Handle unknown enum values by placing them as unknown
                // fields.
                int rawValue = input.readEnum();
                if (com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.ResponseStatus.forNumber(rawValue) == null) {
                  mergeUnknownVarintField(1, rawValue);
                } else {
                  status_ = rawValue;
                  bitField0_ |= 0x00000001;
                }
                break;
              }
              case 18: {
                com.garmin.proto.generated.GDICalendarProto.CalendarEvent m =
                    input.readMessage(
                        com.garmin.proto.generated.GDICalendarProto.CalendarEvent.parser(),
                        extensionRegistry);
                if (eventsBuilder_ == null) {
                  ensureEventsIsMutable();
                  events_.add(m);
                } else {
                  eventsBuilder_.addMessage(m);
                }
                break;
              }
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }
      private int bitField0_;

      private int status_ = 0;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      public ResponseStatus getStatus() {
        ResponseStatus result = ResponseStatus.forNumber(status_);
        return result == null ? ResponseStatus.UNKNOWN_RESPONSE_STATUS : result;
      }
      public Builder setStatus(ResponseStatus value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        status_ = value.getNumber();
        onChanged();
        return this;
      }
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = 0;
        onChanged();
        return this;
      }

      private List<CalendarEvent> events_ =
        java.util.Collections.emptyList();
      private void ensureEventsIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          events_ = new ArrayList<CalendarEvent>(events_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilderV3<
          CalendarEvent, CalendarEvent.Builder, CalendarEventOrBuilder> eventsBuilder_;

      public List<CalendarEvent> getEventsList() {
        if (eventsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(events_);
        } else {
          return eventsBuilder_.getMessageList();
        }
      }
      public int getEventsCount() {
        if (eventsBuilder_ == null) {
          return events_.size();
        } else {
          return eventsBuilder_.getCount();
        }
      }
      public CalendarEvent getEvents(int index) {
        if (eventsBuilder_ == null) {
          return events_.get(index);
        } else {
          return eventsBuilder_.getMessage(index);
        }
      }
      public Builder setEvents(
          int index, CalendarEvent value) {
        if (eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          events_.set(index, value);
          onChanged();
        } else {
          eventsBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setEvents(
          int index, CalendarEvent.Builder builderForValue) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          events_.set(index, builderForValue.build());
          onChanged();
        } else {
          eventsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addEvents(CalendarEvent value) {
        if (eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          events_.add(value);
          onChanged();
        } else {
          eventsBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addEvents(
          int index, CalendarEvent value) {
        if (eventsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventsIsMutable();
          events_.add(index, value);
          onChanged();
        } else {
          eventsBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addEvents(
          CalendarEvent.Builder builderForValue) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          events_.add(builderForValue.build());
          onChanged();
        } else {
          eventsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addEvents(
          int index, CalendarEvent.Builder builderForValue) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          events_.add(index, builderForValue.build());
          onChanged();
        } else {
          eventsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllEvents(
          Iterable<? extends CalendarEvent> values) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, events_);
          onChanged();
        } else {
          eventsBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearEvents() {
        if (eventsBuilder_ == null) {
          events_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          eventsBuilder_.clear();
        }
        return this;
      }
      public Builder removeEvents(int index) {
        if (eventsBuilder_ == null) {
          ensureEventsIsMutable();
          events_.remove(index);
          onChanged();
        } else {
          eventsBuilder_.remove(index);
        }
        return this;
      }
      public CalendarEvent.Builder getEventsBuilder(
          int index) {
        return getEventsFieldBuilder().getBuilder(index);
      }
      public CalendarEventOrBuilder getEventsOrBuilder(
          int index) {
        if (eventsBuilder_ == null) {
          return events_.get(index);  } else {
          return eventsBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends CalendarEventOrBuilder> 
           getEventsOrBuilderList() {
        if (eventsBuilder_ != null) {
          return eventsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(events_);
        }
      }
      public CalendarEvent.Builder addEventsBuilder() {
        return getEventsFieldBuilder().addBuilder(
            com.garmin.proto.generated.GDICalendarProto.CalendarEvent.getDefaultInstance());
      }
      public CalendarEvent.Builder addEventsBuilder(
          int index) {
        return getEventsFieldBuilder().addBuilder(
            index, com.garmin.proto.generated.GDICalendarProto.CalendarEvent.getDefaultInstance());
      }
      public List<CalendarEvent.Builder>
           getEventsBuilderList() {
        return getEventsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          CalendarEvent, CalendarEvent.Builder, CalendarEventOrBuilder> getEventsFieldBuilder() {
        if (eventsBuilder_ == null) {
          eventsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              CalendarEvent, CalendarEvent.Builder, CalendarEventOrBuilder>(
                  events_,
                  ((bitField0_ & 0x00000002) != 0),
                  getParentForChildren(),
                  isClean());
          events_ = null;
        }
        return eventsBuilder_;
      }


      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse();
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }


    public enum ResponseStatus implements ProtocolMessageEnum {
      UNKNOWN_RESPONSE_STATUS(0),
      OK(1),
      INVALID_DATE_RANGE(2),
      ;

      public static final int UNKNOWN_RESPONSE_STATUS_VALUE = 0;

      public static final int OK_VALUE = 1;

      public static final int INVALID_DATE_RANGE_VALUE = 2;


      @Override
      public final int getNumber() {
        return value;
      }

      @Deprecated
      public static ResponseStatus valueOf(int value) {
        return forNumber(value);
      }

      public static ResponseStatus valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      public static ResponseStatus forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN_RESPONSE_STATUS;
          case 1: return OK;
          case 2: return INVALID_DATE_RANGE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ResponseStatus>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          ResponseStatus> internalValueMap =
            new Internal.EnumLiteMap<ResponseStatus>() {
              @Override
              public ResponseStatus findValueByNumber(int number) {
                return ResponseStatus.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }

      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }

      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return CalendarEventsResponse.getDescriptor().getEnumTypes().get(0);
      }
      private static final ResponseStatus[] VALUES = values();

      private final int value;

      private ResponseStatus(int value) {
        this.value = value;
      }
    }

  }

  public static final class CalendarService extends
      GeneratedMessageV3 implements
      CalendarServiceOrBuilder {

    public static final int CALENDAR_EVENTS_REQUEST_FIELD_NUMBER = 1;

    public static final int CALENDAR_EVENTS_RESPONSE_FIELD_NUMBER = 2;

    private static final long serialVersionUID = 0;

    private int bitField0_;

    private CalendarEventsRequest calendarEventsRequest_;

    private CalendarEventsResponse calendarEventsResponse_;

    private byte memoizedIsInitialized = -1;
    @Deprecated
    public static final Parser<CalendarService> PARSER = new AbstractParser<CalendarService>() {
      @Override
      public CalendarService parsePartialFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }
    };

    public static Parser<CalendarService> parser() {
      return PARSER;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return internal_static_GDI_Proto_Calendar_CalendarService_descriptor;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
      return internal_static_GDI_Proto_Calendar_CalendarService_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarService.class, com.garmin.proto.generated.GDICalendarProto.CalendarService.Builder.class);
    }

    public CalendarService(Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
    }

    @Override
    public Parser<CalendarService> getParserForType() {
      return PARSER;
    }

    @Override
    public CalendarService getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;    }

    private CalendarService() {
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      return new CalendarService();
    }


    @Override
    public boolean hasCalendarEventsRequest() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public CalendarEventsRequest getCalendarEventsRequest() {
      return calendarEventsRequest_ == null ? com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : calendarEventsRequest_;
    }

    @Override
    public CalendarEventsRequestOrBuilder getCalendarEventsRequestOrBuilder() {
      return calendarEventsRequest_ == null ? com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : calendarEventsRequest_;
    }

    @Override
    public boolean hasCalendarEventsResponse() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public CalendarEventsResponse getCalendarEventsResponse() {
      return calendarEventsResponse_ == null ? com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : calendarEventsResponse_;
    }

    @Override
    public CalendarEventsResponseOrBuilder getCalendarEventsResponseOrBuilder() {
      return calendarEventsResponse_ == null ? com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : calendarEventsResponse_;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getCalendarEventsRequest());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getCalendarEventsResponse());
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(1, getCalendarEventsRequest());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(2, getCalendarEventsResponse());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof com.garmin.proto.generated.GDICalendarProto.CalendarService)) {
        return super.equals(obj);
      }
      com.garmin.proto.generated.GDICalendarProto.CalendarService other = (com.garmin.proto.generated.GDICalendarProto.CalendarService) obj;

      if (hasCalendarEventsRequest() != other.hasCalendarEventsRequest()) return false;
      if (hasCalendarEventsRequest()) {
        if (!getCalendarEventsRequest()
            .equals(other.getCalendarEventsRequest())) return false;
      }
      if (hasCalendarEventsResponse() != other.hasCalendarEventsResponse()) return false;
      if (hasCalendarEventsResponse()) {
        if (!getCalendarEventsResponse()
            .equals(other.getCalendarEventsResponse())) return false;
      }
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = getDescriptor().hashCode() + 779;
      if (hasCalendarEventsRequest()) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getCalendarEventsRequest()
            .hashCode();
      }
      if (hasCalendarEventsResponse()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getCalendarEventsResponse()
            .hashCode();
      }
      hash = (29 * hash) + getUnknownFields().hashCode();
      memoizedHashCode = hash;
      return hash;
    }


    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input);
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessage
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(com.garmin.proto.generated.GDICalendarProto.CalendarService prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        CalendarServiceOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_GDI_Proto_Calendar_CalendarService_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_GDI_Proto_Calendar_CalendarService_fieldAccessorTable.ensureFieldAccessorsInitialized(com.garmin.proto.generated.GDICalendarProto.CalendarService.class, com.garmin.proto.generated.GDICalendarProto.CalendarService.Builder.class);
      }


      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getCalendarEventsRequestFieldBuilder();
          getCalendarEventsResponseFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        calendarEventsRequest_ = null;
        if (calendarEventsRequestBuilder_ != null) {
          calendarEventsRequestBuilder_.dispose();
          calendarEventsRequestBuilder_ = null;
        }
        calendarEventsResponse_ = null;
        if (calendarEventsResponseBuilder_ != null) {
          calendarEventsResponseBuilder_.dispose();
          calendarEventsResponseBuilder_ = null;
        }
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_GDI_Proto_Calendar_CalendarService_descriptor;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarService getDefaultInstanceForType() {
        return com.garmin.proto.generated.GDICalendarProto.CalendarService.getDefaultInstance();
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarService build() {
        com.garmin.proto.generated.GDICalendarProto.CalendarService result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public com.garmin.proto.generated.GDICalendarProto.CalendarService buildPartial() {
        com.garmin.proto.generated.GDICalendarProto.CalendarService result = new com.garmin.proto.generated.GDICalendarProto.CalendarService(this);
        if (bitField0_ != 0) { buildPartial0(result); }
        onBuilt();
        return result;
      }

      private void buildPartial0(com.garmin.proto.generated.GDICalendarProto.CalendarService result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.calendarEventsRequest_ = calendarEventsRequestBuilder_ == null
              ? calendarEventsRequest_
              : calendarEventsRequestBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.calendarEventsResponse_ = calendarEventsResponseBuilder_ == null
              ? calendarEventsResponse_
              : calendarEventsResponseBuilder_.build();
          to_bitField0_ |= 0x00000002;
        }
        result.bitField0_ |= to_bitField0_;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.garmin.proto.generated.GDICalendarProto.CalendarService) {
          return mergeFrom((com.garmin.proto.generated.GDICalendarProto.CalendarService)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.garmin.proto.generated.GDICalendarProto.CalendarService other) {
        if (other == com.garmin.proto.generated.GDICalendarProto.CalendarService.getDefaultInstance()) return this;
        if (other.hasCalendarEventsRequest()) {
          mergeCalendarEventsRequest(other.getCalendarEventsRequest());
        }
        if (other.hasCalendarEventsResponse()) {
          mergeCalendarEventsResponse(other.getCalendarEventsResponse());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                input.readMessage(
                    getCalendarEventsRequestFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000001;
                break;
              }
              case 18: {
                input.readMessage(
                    getCalendarEventsResponseFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000002;
                break;
              }
              default: {
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.unwrapIOException();
        } finally {
          onChanged();
        }
        return this;
      }
      private int bitField0_;

      private CalendarEventsRequest calendarEventsRequest_;
      private com.google.protobuf.SingleFieldBuilderV3<
          CalendarEventsRequest, CalendarEventsRequest.Builder, CalendarEventsRequestOrBuilder> calendarEventsRequestBuilder_;

      public boolean hasCalendarEventsRequest() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      public CalendarEventsRequest getCalendarEventsRequest() {
        if (calendarEventsRequestBuilder_ == null) {
          return calendarEventsRequest_ == null ? com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : calendarEventsRequest_;
        } else {
          return calendarEventsRequestBuilder_.getMessage();
        }
      }
      public Builder setCalendarEventsRequest(CalendarEventsRequest value) {
        if (calendarEventsRequestBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          calendarEventsRequest_ = value;
        } else {
          calendarEventsRequestBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder setCalendarEventsRequest(
          CalendarEventsRequest.Builder builderForValue) {
        if (calendarEventsRequestBuilder_ == null) {
          calendarEventsRequest_ = builderForValue.build();
        } else {
          calendarEventsRequestBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      public Builder mergeCalendarEventsRequest(CalendarEventsRequest value) {
        if (calendarEventsRequestBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) && calendarEventsRequest_ != null && calendarEventsRequest_ != com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.getDefaultInstance()) {
            getCalendarEventsRequestBuilder().mergeFrom(value);
          } else {
            calendarEventsRequest_ = value;
          }
        } else {
          calendarEventsRequestBuilder_.mergeFrom(value);
        }
        if (calendarEventsRequest_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }
      public Builder clearCalendarEventsRequest() {
        bitField0_ = (bitField0_ & ~0x00000001);
        calendarEventsRequest_ = null;
        if (calendarEventsRequestBuilder_ != null) {
          calendarEventsRequestBuilder_.dispose();
          calendarEventsRequestBuilder_ = null;
        }
        onChanged();
        return this;
      }
      public CalendarEventsRequest.Builder getCalendarEventsRequestBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getCalendarEventsRequestFieldBuilder().getBuilder();
      }
      public CalendarEventsRequestOrBuilder getCalendarEventsRequestOrBuilder() {
        if (calendarEventsRequestBuilder_ != null) {
          return calendarEventsRequestBuilder_.getMessageOrBuilder();
        } else {
          return calendarEventsRequest_ == null ?
              com.garmin.proto.generated.GDICalendarProto.CalendarEventsRequest.getDefaultInstance() : calendarEventsRequest_;
        }
      }
      private com.google.protobuf.SingleFieldBuilderV3<
          CalendarEventsRequest, CalendarEventsRequest.Builder, CalendarEventsRequestOrBuilder> 
          getCalendarEventsRequestFieldBuilder() {
        if (calendarEventsRequestBuilder_ == null) {
          calendarEventsRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              CalendarEventsRequest, CalendarEventsRequest.Builder, CalendarEventsRequestOrBuilder>(
                  getCalendarEventsRequest(),
                  getParentForChildren(),
                  isClean());
          calendarEventsRequest_ = null;
        }
        return calendarEventsRequestBuilder_;
      }

      private CalendarEventsResponse calendarEventsResponse_;
      private com.google.protobuf.SingleFieldBuilderV3<
          CalendarEventsResponse, CalendarEventsResponse.Builder, CalendarEventsResponseOrBuilder> calendarEventsResponseBuilder_;

      public boolean hasCalendarEventsResponse() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      public CalendarEventsResponse getCalendarEventsResponse() {
        if (calendarEventsResponseBuilder_ == null) {
          return calendarEventsResponse_ == null ? com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : calendarEventsResponse_;
        } else {
          return calendarEventsResponseBuilder_.getMessage();
        }
      }
      public Builder setCalendarEventsResponse(CalendarEventsResponse value) {
        if (calendarEventsResponseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          calendarEventsResponse_ = value;
        } else {
          calendarEventsResponseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder setCalendarEventsResponse(
          CalendarEventsResponse.Builder builderForValue) {
        if (calendarEventsResponseBuilder_ == null) {
          calendarEventsResponse_ = builderForValue.build();
        } else {
          calendarEventsResponseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      public Builder mergeCalendarEventsResponse(CalendarEventsResponse value) {
        if (calendarEventsResponseBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) && calendarEventsResponse_ != null && calendarEventsResponse_ != com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.getDefaultInstance()) {
            getCalendarEventsResponseBuilder().mergeFrom(value);
          } else {
            calendarEventsResponse_ = value;
          }
        } else {
          calendarEventsResponseBuilder_.mergeFrom(value);
        }
        if (calendarEventsResponse_ != null) {
          bitField0_ |= 0x00000002;
          onChanged();
        }
        return this;
      }
      public Builder clearCalendarEventsResponse() {
        bitField0_ = (bitField0_ & ~0x00000002);
        calendarEventsResponse_ = null;
        if (calendarEventsResponseBuilder_ != null) {
          calendarEventsResponseBuilder_.dispose();
          calendarEventsResponseBuilder_ = null;
        }
        onChanged();
        return this;
      }
      public CalendarEventsResponse.Builder getCalendarEventsResponseBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getCalendarEventsResponseFieldBuilder().getBuilder();
      }
      public CalendarEventsResponseOrBuilder getCalendarEventsResponseOrBuilder() {
        if (calendarEventsResponseBuilder_ != null) {
          return calendarEventsResponseBuilder_.getMessageOrBuilder();
        } else {
          return calendarEventsResponse_ == null ?
              com.garmin.proto.generated.GDICalendarProto.CalendarEventsResponse.getDefaultInstance() : calendarEventsResponse_;
        }
      }
      private com.google.protobuf.SingleFieldBuilderV3<
          CalendarEventsResponse, CalendarEventsResponse.Builder, CalendarEventsResponseOrBuilder> 
          getCalendarEventsResponseFieldBuilder() {
        if (calendarEventsResponseBuilder_ == null) {
          calendarEventsResponseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              CalendarEventsResponse, CalendarEventsResponse.Builder, CalendarEventsResponseOrBuilder>(
                  getCalendarEventsResponse(),
                  getParentForChildren(),
                  isClean());
          calendarEventsResponse_ = null;
        }
        return calendarEventsResponseBuilder_;
      }


      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    private static final com.garmin.proto.generated.GDICalendarProto.CalendarService DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new com.garmin.proto.generated.GDICalendarProto.CalendarService();
    }

    public static com.garmin.proto.generated.GDICalendarProto.CalendarService getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }

  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }



  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_GDI_Proto_Calendar_CalendarService_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_GDI_Proto_Calendar_CalendarService_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_GDI_Proto_Calendar_CalendarEventsRequest_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_GDI_Proto_Calendar_CalendarEventsResponse_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_GDI_Proto_Calendar_CalendarEvent_fieldAccessorTable;

  public static final com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\u0011GDICalendar.proto\u0012\u0012GDI.Proto.Calendar\"\u00ab\u0001\n\u000fCalendarService\u0012J\n\u0017calendar_events_request\u0018\u0001 \u0001(\u000b2).GDI.Proto.Calendar.CalendarEventsRequest\u0012L\n\u0018calendar_events_response\u0018\u0002 \u0001(\u000b2*.GDI.Proto.Calendar.CalendarEventsResponse\"\u00bd\u0003\n\u0015CalendarEventsRequest\u0012\u0012\n\nstart_date\u0018\u0001 \u0001(\u0004\u0012\u0010\n\bend_date\u0018\u0002 \u0001(\u0004\u0012 \n\u0011include_organizer\u0018\u0003 \u0001(\b:\u0005false\u0012\u001b\n\rinclude_title\u0018\u0004 \u0001(\b:\u0004true\u0012\u001e\n\u0010include_location\u0018\u0005 \u0001(\b:\u0004true\u0012\"\n\u0013include_description\u0018\u0006 \u0001(\b:\u0005false\u0012 \n\u0012include_start_date\u0018\u0007 \u0001(\b:\u0004true\u0012\u001f\n\u0010include_end_date\u0018\b \u0001(\b:\u0005false\u0012\u001e\n\u000finclude_all_day\u0018\t \u0001(\b:\u0005false\u0012\u001f\n\u0014max_organizer_length\u0018\n \u0001(\r:\u00010\u0012\u001b\n\u0010max_title_length\u0018\u000b \u0001(\r:\u00010\u0012\u001e\n\u0013max_location_length\u0018\f \u0001(\r:\u00010\u0012!\n\u0016max_description_length\u0018\r \u0001(\r:\u00010\u0012\u0017\n\nmax_events\u0018\u000e \u0001(\r:\u0003100\"\u00e5\u0001\n\u0016CalendarEventsResponse\u0012I\n\u0006status\u0018\u0001 \u0001(\u000e29.GDI.Proto.Calendar.CalendarEventsResponse.ResponseStatus\u00121\n\u0006events\u0018\u0002 \u0003(\u000b2!.GDI.Proto.Calendar.CalendarEvent\"M\n\u000eResponseStatus\u0012\u001b\n\u0017UNKNOWN_RESPONSE_STATUS\u0010\0\u0012\u0006\n\u0002OK\u0010\u0001\u0012\u0016\n\u0012INVALID_DATE_RANGE\u0010\u0002\"\u00ae\u0001\n\rCalendarEvent\u0012\u0011\n\torganizer\u0018\u0001 \u0001(\t\u0012\r\n\u0005title\u0018\u0002 \u0001(\t\u0012\u0010\n\blocation\u0018\u0003 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0004 \u0001(\t\u0012\u0012\n\nstart_date\u0018\u0005 \u0001(\u0004\u0012\u0010\n\bend_date\u0018\u0006 \u0001(\u0004\u0012\u000f\n\u0007all_day\u0018\u0007 \u0001(\b\u0012\u001d\n\u0015reminder_time_in_secs\u0018\b \u0003(\rB0\n\u001acom.garmin.proto.generatedB\u0010GDICalendarProtoH\u0003"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    internal_static_GDI_Proto_Calendar_CalendarService_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_GDI_Proto_Calendar_CalendarService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarService_descriptor, new String[] { "CalendarEventsRequest", "CalendarEventsResponse", });
    internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_GDI_Proto_Calendar_CalendarEventsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarEventsRequest_descriptor, new String[] { "StartDate", "EndDate", "IncludeOrganizer", "IncludeTitle", "IncludeLocation", "IncludeDescription", "IncludeStartDate", "IncludeEndDate", "IncludeAllDay", "MaxOrganizerLength", "MaxTitleLength", "MaxLocationLength", "MaxDescriptionLength", "MaxEvents", });
    internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_GDI_Proto_Calendar_CalendarEventsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarEventsResponse_descriptor, new String[] { "Status", "Events", });
    internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_GDI_Proto_Calendar_CalendarEvent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_GDI_Proto_Calendar_CalendarEvent_descriptor, new String[] { "Organizer", "Title", "Location", "Description", "StartDate", "EndDate", "AllDay", "ReminderTimeInSecs", });
  }

}
