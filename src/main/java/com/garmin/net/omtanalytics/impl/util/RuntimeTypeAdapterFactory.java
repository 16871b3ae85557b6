/*
 * Gson factory that returns null for any type with a raw class, which makes Gson move on to its
 * next factory; a token without one reaches the throw.
 */
package com.garmin.net.omtanalytics.impl.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        if (type.getRawType() == null) {
            new LinkedHashMap<>();
            new LinkedHashMap<>();
            // Deliberately fails with a NullPointerException.
            throw null;
        }
        return null;
    }
}
