/*
 * Mutable builder for DateTime2 that tracks value and scale with the same presence bits (0x1
 * value, 0x2 scale) and copies only the set fields into a new message in buildPartial. Fields
 * arrive three ways: through setValue and setUnit, through mergeDateTime from an existing message,
 * or through mergeFromStream from wire bytes, which DateTimeParser drives. The setters and
 * mergeDateTime call onChanged after each field they set, and mergeFromStream calls it once when
 * reading stops, so a parent builder holding this one is told of the change.
 */
package com.garmin.net.omtanalytics.impl.upload;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class DateTimeBuilder extends
    GeneratedMessageV3.Builder<DateTimeBuilder> implements MessageOrBuilder {

    public int bitField;
    public long value;
    public int scale;

    public DateTimeBuilder() {
        this.scale = 0;
    }

    /**
     * parent is the GeneratedMessageV3.BuilderParent that DateTime2.newBuilderForType hands in.
     */
    public DateTimeBuilder(Object parent) {
        super(DateTime2.builderParent(parent));
    }

    @Override
    public final DateTime2 build() {
        // build adds the isInitialized check that buildPartial skips; buildPartial resets the
        // message's cache to -1 and no field is required, so the check passes for every message
        // this builder makes.
        DateTime2 result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DateTime2.DEFAULT_INSTANCE;
    }

    @Override
    public final DateTimeBuilder mergeFrom(CodedInputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
            throws IOException {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return BclProto.dateTimeDescriptor;
    }

    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return BclProto.dateTimeFieldAccessorTable
                .ensureFieldAccessorsInitialized(DateTime2.class, DateTimeBuilder.class);
    }

    @Override
    public final DateTimeBuilder clear() {
        resetFields();
        return this;
    }

    /**
     * super.clear drops unknown fields, then the local fields and presence bits go back to their
     * defaults.
     */
    public final void resetFields() {
        super.clear();
        this.bitField = 0;
        this.value = 0L;
        this.scale = 0;
    }

    public final DateTimeBuilder clone() {
        return super.clone();
    }

    @Override
    public final DateTimeBuilder setField(Descriptors.FieldDescriptor field,
                                          Object value) {
        return super.setField(field, value);
    }

    @Override
    public final DateTimeBuilder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
    }

    @Override
    public final DateTimeBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
    }

    @Override
    public final DateTimeBuilder setRepeatedField(Descriptors.FieldDescriptor field,
                                                  int index, Object value) {
        return super.setRepeatedField(field, index, value);
    }

    @Override
    public final DateTimeBuilder addRepeatedField(Descriptors.FieldDescriptor field,
                                                  Object value) {
        return super.addRepeatedField(field, value);
    }

    @Override
    public final DateTimeBuilder mergeFrom(Message other) {
        // A DateTime2 is merged field by field without reflection; any other message type goes
        // through the base class's descriptor-driven merge.
        if (other instanceof DateTime2) {
            mergeDateTime((DateTime2) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    @Override
    public final DateTime2 buildPartial() {
        // The result's fields start at defaults, so a field whose bit is clear in the builder
        // comes out as 0 with its presence bit clear.
        DateTime2 result = new DateTime2(this);
        result.value = 0L;
        result.scale = 0;
        result.memoizedIsInitialized = -1;
        // Only the copied bits are ORed into the result: builder bitField 0x2 gives a message with
        // scale set and hasValue false.
        if (this.bitField != 0) {
            int i = 0;
            if ((this.bitField & 0x00000001) != 0) {
                result.value = this.value;
                i |= 0x00000001;
            }
            if ((this.bitField & 0x00000002) != 0) {
                result.scale = this.scale;
                i |= 0x00000002;
            }
            result.bitField |= i;
        }
        onBuilt();
        return result;
    }

    public final void mergeDateTime(DateTime2 other) {
        // Merging the shared empty instance would change nothing, so it returns early without
        // calling onChanged.
        if (other == DateTime2.DEFAULT_INSTANCE) {
            return;
        }
        // Only set fields overwrite: merging a message with just value 5 set replaces value and
        // keeps this builder's scale.
        if (other.hasValue()) {
            this.value = other.value;
            this.bitField |= 0x00000001;
            onChanged();
        }
        if (other.hasScale()) {
            // unknown scale numbers fall back to DAYS
            TimeSpanScale otherScale = TimeSpanScale.forNumber(other.scale);
            TimeSpanScale result = otherScale == null ? TimeSpanScale.DAYS : otherScale;
            this.bitField |= 0x00000002;
            this.scale = result.number;
            onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        onChanged();
    }

    public final void mergeFromStream(CodedInputStream input,
                                      ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // A null registry is rejected before anything is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                // Tag 0 means end of input; any other tag is (field number << 3) | wire type, so 8
                // is field 1 as a varint and 16 is field 2 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        {
                            this.value = input.readSInt64();
                            this.bitField |= 0x00000001;
                            break;
                        }
                    case 16:
                        {
                            int rawValue = input.readEnum();
                            TimeSpanScale value = TimeSpanScale.forNumber(rawValue);
                            if (value == null) {
                                // unknown enum numbers are kept as unknown fields
                                mergeUnknownVarintField(2, rawValue);
                            } else {
                                this.scale = rawValue;
                                this.bitField |= 0x00000002;
                            }
                            break;
                        }
                    default:
                        {
                            // Other tags are stored as unknown fields; a false return, as for an
                            // end-group tag, stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // unwrapIOException rethrows the underlying IOException when the protocol exception
            // wraps one, otherwise the protocol exception itself.
            throw e.unwrapIOException();
        } finally {
            // onChanged runs even when reading fails, so a parent sees whatever fields were read
            // before the error.
            onChanged();
        }
    }

    public final DateTimeBuilder setValue(long value) {
        this.value = value;
        this.bitField |= 0x00000001;
        onChanged();
        return this;
    }

    /**
     * Stores the enum's number; a null unit throws instead of clearing the field.
     */
    public final DateTimeBuilder setUnit(TimeSpanScale unit) {
        if (unit == null) {
            throw new NullPointerException();
        }
        this.scale = unit.number;
        this.bitField |= 0x00000002;
        onChanged();
        return this;
    }

    public final DateTimeBuilder setUnknownFields(UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    public final DateTimeBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }
}
