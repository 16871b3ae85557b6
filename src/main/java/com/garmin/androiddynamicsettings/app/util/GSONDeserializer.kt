package com.garmin.androiddynamicsettings.app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A custom TypeAdapter that deserializes nested JSON objects into HashMap and arrays into ArrayList
 *
 */
class GSONDeserializer : TypeAdapter<Any>() {
    /**
     * Gson's default Object adapter, used only for writing.
     */
    private val objectAdapter = Gson().getAdapter(TypeToken.get(Any::class.java))

    /**
     * Reads the next JSON value. Objects become HashMap, arrays ArrayList, numbers Double when
     * they contain a '.' or cannot be read as a Long, and Long otherwise.
     *
     * @return Will return the top level HashMap normally <String, Object>
     *
     */
    override fun read(reader: JsonReader?): Any? {
        reader?.run {
            when (peek()) {
                JsonToken.STRING -> {
                    return nextString()
                }
                JsonToken.NUMBER -> {
                    // The literal text decides the type: "3" becomes 3L, "3.0" becomes 3.0.
                    val number = nextString()!!

                    return if (number.indexOf('.') != -1) {
                        number.toDouble()
                    } else number.toLongOrNull() ?: number.toDouble()

                }
                JsonToken.BOOLEAN -> {
                    return nextBoolean()
                }
                // Consumes the null; control then falls through to the final return null.
                JsonToken.NULL -> {
                    nextNull()
                }
                JsonToken.BEGIN_ARRAY -> {
                    val list = ArrayList<Any?>()
                    beginArray()
                    while (hasNext()) {
                        // Elements are read recursively, so nested arrays and objects get the same
                        // mapping.
                        list.add(read(reader))
                    }
                    endArray()
                    return list
                }
                JsonToken.BEGIN_OBJECT -> {
                    val map = HashMap<String, Any?>()
                    beginObject()
                    while (hasNext()) {
                        map[nextName()!!] = read(this)
                    }
                    endObject()
                    return map
                }
                else -> {
                    // Reached when no value starts here, e.g. at END_ARRAY or NAME.
                    throw IllegalStateException()
                }
            }
        }
        // Also returned for a null reader.
        return null
    }

    override fun write(`in`: JsonWriter?, value: Any?) {
        objectAdapter.write(`in`, value)
    }

    companion object {
        /**
         * TypeAdapterFactory that supplies this adapter for Map types
         *
         */
        val TYPE_ADAPTER_FACTORY = object : TypeAdapterFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                // MutableMap maps to java.util.Map, so every Map type gets this adapter; other
                // types fall back to Gson's own adapters.
                return if (MutableMap::class.java.isAssignableFrom(type.rawType)) {
                    GSONDeserializer() as TypeAdapter<T>
                } else null

            }
        }
    }
}
