/*
 * Protobuf message holding a 64-bit value and a scale enum number, each guarded by a presence bit
 * in bitField (0x1 for value, 0x2 for scale). Instances come from DateTimeBuilder.buildPartial or
 * DateTimeParser, and the descriptor and accessor table come from BclProto. Serialization,
 * equality and hashing look only at fields whose presence bit is set, plus unknown fields. Size
 * and hash are cached in the base class's memo fields after their first computation.
 */
package com.garmin.net.omtanalytics.impl.upload;

import androidx.constraintlayout.core.dsl.OutlinedHelpers;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DateTime2 extends
    GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Shared empty instance created in the static block; toBuilder and the parsers start from it,
     * and mergers skip it by identity.
     */
    public static final DateTime2 DEFAULT_INSTANCE;
    @Deprecated public static final Parser<DateTime2> PARSER;

    /**
     * Presence bits: 0x1 means value was set and 0x2 means scale was set; a field with its bit
     * clear is left out of writeTo, the size, equals and hashCode.
     */
    public int bitField;
    public long value;
    /**
     * Holds the enum number rather than a TimeSpanScale constant, so writeTo can emit it directly.
     */
    public int scale;
    public byte memoizedIsInitialized;

    public DateTime2(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return BclProto.dateTimeFieldAccessorTable
                .ensureFieldAccessorsInitialized(DateTime2.class, DateTimeBuilder.class);
    }

    @Override
    public final Object newInstance(UnusedPrivateParameter unused) {
        return new DateTime2();
    }

    public final boolean hasValue() {
        return ((bitField & 0x00000001) != 0);
    }

    public final boolean hasScale() {
        return ((bitField & 0x00000002) != 0);
    }

    public DateTime2() {
        value = 0L;
        memoizedIsInitialized = -1;
        scale = 0;
    }

    /**
     * No field is required, so the first call stores 1 in memoizedIsInitialized (which starts at
     * -1), and later calls read the cached 1.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField & 0x00000001) != 0) {
            // Field 1 uses zigzag sint64 encoding, so small negative values stay short: -1 is
            // written as varint 1, two bytes including the tag.
            output.writeSInt64(1, value);
        }
        if ((bitField & 0x00000002) != 0) {
            output.writeEnum(2, scale);
        }
        // Unknown fields kept from parsing are written back, so a parse-and-write round trip keeps
        // them.
        getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize() {
        int size = memoizedSize;
        // -1 marks the size as not yet computed; the result is stored in memoizedSize below, so
        // later calls reuse it.
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 0x00000001) != 0) {
            size += CodedOutputStream.computeSInt64Size(1, value);
        }
        if ((bitField & 0x00000002) != 0) {
            size += CodedOutputStream.computeEnumSize(2, scale);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DateTime2)) {
            // Arguments that are not DateTime2 are handed to the base class comparison.
            return super.equals(obj);
        }
        DateTime2 other = (DateTime2) obj;
        // Presence is compared before values, so an unset value and an explicitly set 0 are not
        // equal.
        if (hasValue() != other.hasValue()) {
            return false;
        }
        if (hasValue()) {
            if (value != other.value) {
                return false;
            }
        }
        if (hasScale() != other.hasScale()) {
            return false;
        }
        if (hasScale()) {
            if (scale != other.scale) {
                return false;
            }
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 0 means not yet hashed, so a hash that came out as 0 would be recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = BclProto.dateTimeDescriptor.hashCode() + 779;
        if (hasValue()) {
            hash = OutlinedHelpers.D(hash, 37, 1, 53) + Internal.hashLong(value);
        }
        if (hasScale()) {
            hash = OutlinedHelpers.D(hash, 37, 2, 53) + this.scale;
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static DateTimeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<DateTime2> parser() {
        return PARSER;
    }

    public final Parser<DateTime2> getParserForType() {
        return PARSER;
    }

    public final DateTimeBuilder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public final DateTimeBuilder toBuilder() {
        DateTimeBuilder builder;
        // The default instance has nothing to copy, so it gets a bare builder; any other instance
        // has its set fields copied in by mergeDateTime.
        if (this == DEFAULT_INSTANCE) {
            builder = new DateTimeBuilder();
        } else {
            builder = new DateTimeBuilder();
            builder.mergeDateTime(this);
        }
        return builder;
    }

    public final DateTimeBuilder newBuilderForType(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        DateTimeBuilder builder = new DateTimeBuilder(parent);
        builder.scale = 0;
        return builder;
    }

    /**
     * BuilderParent is visible only to messages, so the builders' parent constructors take it as
     * an Object and get it back typed from here.
     */
    static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
        return (GeneratedMessageV3.BuilderParent) parent;
    }

    static {
        // DEFAULT_INSTANCE is assigned before PARSER, and the parser reads DEFAULT_INSTANCE each
        // time it parses.
        DEFAULT_INSTANCE = new DateTime2();
        PARSER = new DateTimeParser();
    }
}
