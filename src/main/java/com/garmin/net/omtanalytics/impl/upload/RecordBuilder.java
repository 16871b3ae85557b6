/*
 * Builder for GenericAnalyticEvent with four presence-tracked fields: bit 0x1 event type (label),
 * 0x2 time stamp, 0x4 zipped payload (payload) and 0x8 JSON payload (note). The time stamp is held
 * directly in dateTime until getDateTimeFieldBuilder runs; that call moves it into a
 * SingleFieldBuilderV3 and nulls dateTime. Setters, mergeRecord and mergeFromStream fill fields
 * and set bits, and buildPartial copies only flagged fields into a new event. RecordParser drives
 * mergeFromStream for wire input.
 */
package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.Serializable;

public final class RecordBuilder extends
    GeneratedMessageV3.Builder<RecordBuilder> implements MessageOrBuilder {

    public int bitField;
    public DateTime2 dateTime;
    public SingleFieldBuilderV3 dateTimeBuilder;
    /**
     * label and note are Serializable because they hold a String when set from code but a
     * ByteString when read from the wire in mergeFromStream.
     */
    public Serializable label;
    public ByteString payload;
    public Serializable note;

    public RecordBuilder() {
        this.label = "";
        this.payload = ByteString.EMPTY;
        this.note = "";
        // create the nested field builder eagerly when the runtime asks for it
        if (GenericAnalyticEvent.isAlwaysUseFieldBuilders()) {
            this.getDateTimeFieldBuilder();
        }
    }

    /**
     * parent is the GeneratedMessageV3.BuilderParent that GenericAnalyticEvent.newBuilderForType
     * hands in.
     */
    public RecordBuilder(Object parent) {
        super(GenericAnalyticEvent.builderParent(parent));
    }

    @Override
    public final GenericAnalyticEvent build() {
        GenericAnalyticEvent result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return GenericAnalyticEvent.DEFAULT_INSTANCE;
    }

    @Override
    public final RecordBuilder mergeFrom(CodedInputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
            throws IOException {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return GenericAnalyticEventRequestProto.genericAnalyticEventDescriptor;
    }

    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return GenericAnalyticEventRequestProto.genericAnalyticEventFieldAccessorTable
                .ensureFieldAccessorsInitialized(GenericAnalyticEvent.class, RecordBuilder.class);
    }

    @Override
    public final RecordBuilder clear() {
        resetFields();
        return this;
    }

    public final void resetFields() {
        super.clear();
        this.bitField = 0;
        this.label = "";
        this.dateTime = null;
        // The field builder is disposed and dropped, so the next time stamp access starts again
        // from dateTime.
        if (this.dateTimeBuilder != null) {
            this.dateTimeBuilder.dispose();
            this.dateTimeBuilder = null;
        }
        this.payload = ByteString.EMPTY;
        this.note = "";
    }

    public final RecordBuilder clone() {
        return super.clone();
    }

    @Override
    public final RecordBuilder setField(Descriptors.FieldDescriptor field,
                                        Object value) {
        return super.setField(field, value);
    }

    @Override
    public final RecordBuilder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
    }

    @Override
    public final RecordBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
    }

    @Override
    public final RecordBuilder setRepeatedField(Descriptors.FieldDescriptor field,
                                                int index, Object value) {
        return super.setRepeatedField(field, index, value);
    }

    @Override
    public final RecordBuilder addRepeatedField(Descriptors.FieldDescriptor field,
                                                Object value) {
        return super.addRepeatedField(field, value);
    }

    @Override
    public final RecordBuilder mergeFrom(Message other) {
        if (other instanceof GenericAnalyticEvent) {
            mergeRecord((GenericAnalyticEvent) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    @Override
    public final GenericAnalyticEvent buildPartial() {
        // The result starts with empty strings and bytes, so any field whose bit is clear keeps
        // that default and its presence bit stays clear.
        GenericAnalyticEvent result = new GenericAnalyticEvent(this);
        result.eventType_ = "";
        result.zippedPayload_ = ByteString.EMPTY;
        result.jsonPayload_ = "";
        result.initializedFlag = -1;
        if (this.bitField != 0) {
            int i = 0;
            if ((this.bitField & 0x00000001) != 0) {
                i |= 0x00000001;
                result.eventType_ = this.label;
            }
            if ((this.bitField & 0x00000002) != 0) {
                // Without a field builder the stored message is used as is; with one, its build
                // assembles the current nested state.
                if (this.dateTimeBuilder == null) {
                    result.timeStamp_ = this.dateTime;
                } else {
                    result.timeStamp_ = (DateTime2) this.dateTimeBuilder.build();
                }
                i |= 0x00000002;
            }
            if ((this.bitField & 0x00000004) != 0) {
                i |= 0x00000004;
                result.zippedPayload_ = this.payload;
            }
            if ((this.bitField & 0x00000008) != 0) {
                i |= 0x00000008;
                result.jsonPayload_ = this.note;
            }
            // Only copied bits are added: builder bitField 0x5 gives an event with event type and
            // zipped payload set and no time stamp.
            result.bitField |= i;
        }
        onBuilt();
        return result;
    }

    public final void mergeRecord(GenericAnalyticEvent other) {
        // The shared empty instance has no fields to merge, so nothing changes and onChanged is
        // not called.
        if (other == GenericAnalyticEvent.DEFAULT_INSTANCE) {
            return;
        }
        // Each field present in other overwrites this builder's value and sets its bit; absent
        // fields leave this builder untouched.
        if (other.hasEventType()) {
            this.label = other.eventType_;
            this.bitField |= 0x00000001;
            onChanged();
        }
        if (other.hasTimeStamp()) {
            DateTime2 timeStamp = other.getTimeStamp();
            // With no field builder yet, an already set, non-default time stamp is merged field by
            // field through a newly created field builder; otherwise the incoming time stamp
            // replaces dateTime outright.
            if (this.dateTimeBuilder == null) {
                if ((this.bitField & 0x00000002) != 0
                        && this.dateTime != null
                        && this.dateTime != DateTime2.DEFAULT_INSTANCE) {
                    this.bitField |= 0x00000002;
                    onChanged();
                    ((DateTimeBuilder) this.getDateTimeFieldBuilder().getBuilder())
                            .mergeDateTime(timeStamp);
                } else {
                    this.dateTime = timeStamp;
                }
            } else {
                // An existing field builder merges the incoming time stamp into its current
                // message.
                this.dateTimeBuilder.mergeFrom(timeStamp);
            }
            if (this.dateTime != null) {
                this.bitField |= 0x00000002;
                onChanged();
            }
        }
        if (other.hasZippedPayload()) {
            ByteString zippedPayload = other.zippedPayload_;
            if (zippedPayload == null) {
                throw new NullPointerException();
            }
            this.payload = zippedPayload;
            this.bitField |= 0x00000004;
            onChanged();
        }
        if (other.hasJsonPayload()) {
            this.note = other.jsonPayload_;
            this.bitField |= 0x00000008;
            onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    public final SingleFieldBuilderV3 getDateTimeFieldBuilder() {
        // Created lazily: the field builder is seeded with the current dateTime, or the default
        // instance when none is held, and takes it over, which is why dateTime is nulled.
        if (this.dateTimeBuilder == null) {
            DateTime2 current = this.dateTime;
            if (current == null) {
                current = DateTime2.DEFAULT_INSTANCE;
            }
            this.dateTimeBuilder = new SingleFieldBuilderV3(
                    current, getParentForChildren(), isClean());
            this.dateTime = null;
        }
        return this.dateTimeBuilder;
    }

    public final void mergeFromStream(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
            throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                // All four fields use wire type 2, so tags 10, 18, 26 and 34 are fields 1 to 4,
                // for example 18 = (2 << 3) | 2; tag 0 ends the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        {
                            this.label = input.readBytes();
                            this.bitField |= 0x00000001;
                            break;
                        }
                    case 18:
                        {
                            // The nested time stamp is read into the field builder's child
                            // builder, so a second field 2 merges into the earlier value rather
                            // than replacing it.
                            input.readMessage(this.getDateTimeFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            this.bitField |= 0x00000002;
                            break;
                        }
                    case 26:
                        {
                            payload = input.readBytes();
                            this.bitField |= 0x00000004;
                            break;
                        }
                    case 34:
                        {
                            this.note = input.readBytes();
                            this.bitField |= 0x00000008;
                            break;
                        }
                    default:
                        {
                            // Unrecognised tags are kept as unknown fields; a false return ends
                            // the loop.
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
            // Runs on success and failure alike, so the parent hears about fields read before any
            // error.
            onChanged();
        }
    }

    /**
     * Only non-null strings are accepted; the string is stored in label and flagged with bit 0x1.
     */
    public final RecordBuilder setEventType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.label = value;
        this.bitField |= 0x00000001;
        onChanged();
        return this;
    }

    /**
     * Sets the time stamp, through the field builder once one exists.
     */
    public final RecordBuilder setTime(DateTime2 value) {
        // A null time stamp throws rather than clearing the field.
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.dateTimeBuilder == null) {
            this.dateTime = value;
        } else {
            this.dateTimeBuilder.setMessage(value);
        }
        this.bitField |= 0x00000002;
        onChanged();
        return this;
    }

    public final RecordBuilder setPayload(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payload = value;
        this.bitField |= 0x00000004;
        onChanged();
        return this;
    }

    public final RecordBuilder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    public final RecordBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
