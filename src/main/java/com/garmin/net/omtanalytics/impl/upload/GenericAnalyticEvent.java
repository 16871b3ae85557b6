/*
 * A protobuf message holding one analytics event with four optional fields: an event type string,
 * a timestamp message, a byte payload and a JSON string payload. Each field's presence is a bit in
 * bitField, and writeTo, getSerializedSize, equals and hashCode all check that bit, so an unset
 * field is skipped even though its slot holds a default value. The two string fields hold either a
 * String or a ByteString and are decoded to String on first read. Builders come from toBuilder or
 * newBuilder as RecordBuilder, parsing goes through PARSER, and DEFAULT_INSTANCE is the shared
 * empty message.
 */
package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.Serializable;

/**
 * Protobuf type {@code GenericAnalyticEvent}
 */
public final class GenericAnalyticEvent extends com.google.protobuf.GeneratedMessageV3 implements com.google.protobuf.MessageOrBuilder {
  public GenericAnalyticEvent(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every field to an empty default with bitField at 0, so each has* method reports false;
   * initializedFlag of -1 means the check has not run yet.
   */
  public GenericAnalyticEvent() {
    eventType_ = "";
    zippedPayload_ = com.google.protobuf.ByteString.EMPTY;
    jsonPayload_ = "";
    initializedFlag = -1;
  }

  @Override
  @SuppressWarnings({"unused"})
  public final Object newInstance(
      UnusedPrivateParameter unused) {
    return new GenericAnalyticEvent();
  }

  /**
   * Reads the library-wide switch that makes builders create nested field builders up front;
   * newBuilderForType(parent) consults it for the timestamp.
   */
  public static boolean isAlwaysUseFieldBuilders() {
    return GeneratedMessage.alwaysUseFieldBuilders;
  }

  /**
   * Caches the answer in initializedFlag, where -1 means unchecked and 1 means true; with no
   * required fields, the first call stores 1 and returns true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = initializedFlag;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    initializedFlag = 1;
    return true;
  }

  @Override
  public final FieldAccessorTable internalGetFieldAccessorTable() {
    return GenericAnalyticEventRequestProto.genericAnalyticEventFieldAccessorTable.ensureFieldAccessorsInitialized(
        GenericAnalyticEvent.class, RecordBuilder.class);
  }

  /**
   * Presence bits: 0x1 EventType, 0x2 TimeStamp, 0x4 ZippedPayload, 0x8 JsonPayload; nothing in
   * this class changes them.
   */
  public int bitField;
  /**
   * Holds either a String or the raw ByteString read from the wire; getEventType converts and
   * caches it.
   */
  public volatile Serializable eventType_;
  /**
   * <code>optional string EventType = 1;</code>
   * @return Whether the eventType field is set.
   */
  public final boolean hasEventType() {
    return ((bitField & 0x00000001) != 0);
  }
  /**
   * <code>optional string EventType = 1;</code>
   * @return The eventType.
   */
  public final String getEventType() {
    // Raw bytes are decoded as UTF-8, but the decoded String replaces them only when they are
    // valid UTF-8, so invalid bytes are decoded again on each call and keep their original form
    // for writeTo.
    Object ref = eventType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        eventType_ = s;
      }
      return s;
    }
  }

  public DateTime2 timeStamp_;
  /**
   * <code>optional .bcl.DateTime TimeStamp = 2;</code>
   * @return Whether the timeStamp field is set.
   */
  public final boolean hasTimeStamp() {
    return ((bitField & 0x00000002) != 0);
  }
  /**
   * <code>optional .bcl.DateTime TimeStamp = 2;</code>
   * @return The timeStamp.
   */
  public final DateTime2 getTimeStamp() {
    // An unset timestamp gives DateTime2.DEFAULT_INSTANCE instead of null, so callers and writeTo
    // never see null; hasTimeStamp tells unset apart from an empty timestamp.
    return timeStamp_ == null ? DateTime2.DEFAULT_INSTANCE : timeStamp_;
  }

  public com.google.protobuf.ByteString zippedPayload_;
  /**
   * <code>optional bytes ZippedPayload = 3;</code>
   * @return Whether the zippedPayload field is set.
   */
  public final boolean hasZippedPayload() {
    return ((bitField & 0x00000004) != 0);
  }

  public volatile Serializable jsonPayload_;
  /**
   * <code>optional string JsonPayload = 4;</code>
   * @return Whether the jsonPayload field is set.
   */
  public final boolean hasJsonPayload() {
    return ((bitField & 0x00000008) != 0);
  }
  /**
   * <code>optional string JsonPayload = 4;</code>
   * @return The jsonPayload.
   */
  public final String getJsonPayload() {
    // Same lazy decode as getEventType: the String is cached only when the bytes are valid UTF-8.
    Object ref = jsonPayload_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        jsonPayload_ = s;
      }
      return s;
    }
  }

  public byte initializedFlag;
  /**
   * Writes only the fields whose presence bit is set, in field order 1 to 4, then any unknown
   * fields kept from parsing; writeString accepts either the String or the ByteString form, so the
   * lazy fields need no decode here.
   */
  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField & 0x00000001) != 0)) {
      com.google.protobuf.GeneratedMessage.writeString(output, 1, eventType_);
    }
    if (((bitField & 0x00000002) != 0)) {
      output.writeMessage(2, getTimeStamp());
    }
    if (((bitField & 0x00000004) != 0)) {
      output.writeBytes(3, zippedPayload_);
    }
    if (((bitField & 0x00000008) != 0)) {
      com.google.protobuf.GeneratedMessage.writeString(output, 4, jsonPayload_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * Sums the same fields writeTo emits and caches the total in memoizedSize, where -1 means not
   * computed; the cache is never cleared, so it relies on the fields not changing after the first
   * call.
   */
  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) != 0)) {
      size += com.google.protobuf.GeneratedMessage.computeStringSize(1, eventType_);
    }
    if (((bitField & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getTimeStamp());
    }
    if (((bitField & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, zippedPayload_);
    }
    if (((bitField & 0x00000008) != 0)) {
      size += com.google.protobuf.GeneratedMessage.computeStringSize(4, jsonPayload_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Two events are equal when each field has the same presence and, where present, an equal value,
   * and their unknown fields match; the stored value of an unset field is ignored, and other types
   * fall back to the superclass comparison.
   */
  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GenericAnalyticEvent)) {
      return super.equals(obj);
    }
    GenericAnalyticEvent other = (GenericAnalyticEvent) obj;

    if (hasEventType() != other.hasEventType()) return false;
    if (hasEventType()) {
      if (!getEventType()
          .equals(other.getEventType())) return false;
    }
    if (hasTimeStamp() != other.hasTimeStamp()) return false;
    if (hasTimeStamp()) {
      if (!getTimeStamp()
          .equals(other.getTimeStamp())) return false;
    }
    if (hasZippedPayload() != other.hasZippedPayload()) return false;
    if (hasZippedPayload()) {
      if (!zippedPayload_
          .equals(other.zippedPayload_)) return false;
    }
    if (hasJsonPayload() != other.hasJsonPayload()) return false;
    if (hasJsonPayload()) {
      if (!getJsonPayload()
          .equals(other.getJsonPayload())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Starts at 41, mixes in the descriptor hash, then for each present field adds 37 times the hash
   * plus its number and 53 times that plus its value hash, then the unknown fields; the result is
   * cached in memoizedHashCode, where 0 means not cached, so a hash that really is 0 is recomputed
   * on each call.
   */
  @Override
  public final int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + GenericAnalyticEventRequestProto.genericAnalyticEventDescriptor.hashCode();
    if (hasEventType()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getEventType().hashCode();
    }
    if (hasTimeStamp()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getTimeStamp().hashCode();
    }
    if (hasZippedPayload()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + zippedPayload_.hashCode();
    }
    if (hasJsonPayload()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getJsonPayload().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public final Message.Builder newBuilderForType() { return DEFAULT_INSTANCE.toBuilder(); }
  /**
   * The default instance has nothing to copy, so a blank RecordBuilder is enough; any other
   * instance is copied in with mergeFrom, so the builder starts with this message's fields.
   */
  @Override
  public final RecordBuilder toBuilder() {
    RecordBuilder builder;
    if (this == DEFAULT_INSTANCE) {
      builder = new RecordBuilder();
    } else {
      builder = new RecordBuilder();
      builder.mergeFrom(this);
    }
    return builder;
  }

  /**
   * Makes a builder tied to a parent builder, resets label, payload and note to empty, and creates
   * the timestamp's nested builder at once only when field builders are forced on.
   */
  @Override
  public final Message.Builder newBuilderForType(
      BuilderParent parent) {
    RecordBuilder builder = new RecordBuilder(parent);
    builder.label = "";
    builder.payload = com.google.protobuf.ByteString.EMPTY;
    builder.note = "";
    if (isAlwaysUseFieldBuilders()) {
      builder.getDateTimeFieldBuilder();
    }
    return builder;
  }

  /**
   * BuilderParent is visible only to messages, so RecordBuilder's parent constructor takes it as
   * an Object and gets it back typed from here.
   */
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }

  /**
   * The shared empty message that newBuilder, newBuilderForType and getDefaultInstanceForType
   * start from or return.
   */
  public static final GenericAnalyticEvent DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new GenericAnalyticEvent();
  }

  /**
   * The request builder reads each nested event with this parser.
   */
  @Deprecated public static final com.google.protobuf.Parser<GenericAnalyticEvent>
      PARSER = new RecordParser();

  public static RecordBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static com.google.protobuf.Parser<GenericAnalyticEvent> parser() {
    return PARSER;
  }

  @Override
  public final com.google.protobuf.Parser<GenericAnalyticEvent> getParserForType() {
    return PARSER;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
