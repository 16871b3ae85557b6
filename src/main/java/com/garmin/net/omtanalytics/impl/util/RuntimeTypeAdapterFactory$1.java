/*
 * Gson adapter whose read consumes one whole JSON element from the stream and whose write looks up
 * the value's runtime class; each then throws a NullPointerException.
 */
package com.garmin.net.omtanalytics.impl.util;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

class RuntimeTypeAdapterFactory$1 extends TypeAdapter {
    RuntimeTypeAdapterFactory$1() {
    }

    @Override
    public final Object read(JsonReader reader) {
        Streams.parse(reader);
        throw null;
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        value.getClass();
        throw null;
    }
}
