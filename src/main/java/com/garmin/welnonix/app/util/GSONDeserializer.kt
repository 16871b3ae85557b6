/*
 * Reads any JSON value into plain Kotlin types: arrays become ArrayList, objects become HashMap
 * with String keys, and numbers become Long or Double, alongside strings, booleans and null.
 * TYPE_ADAPTER_FACTORY hands this adapter to Gson for every Map type, and read recurses for nested
 * values. Writing goes to a separate Gson's adapter for Any.
 */
package com.garmin.welnonix.app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

 internal class GSONDeserializer : TypeAdapter<Any>() {
    companion object {

        @JvmField
        val TYPE_ADAPTER_FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
                // Matches Map and every Map subtype; other types get null, so Gson keeps looking.
                // Values come back as the plain types read below, whatever the map's declared type
                // arguments.
                if (Map::class.java.isAssignableFrom(type.rawType)) {
                    return GSONDeserializer() as TypeAdapter<T>
                }
                return null
            }
        }
    }
    private val objectAdapter: TypeAdapter<Any>

    init {
        val gson = Gson()
        // This Gson is built without TYPE_ADAPTER_FACTORY, so writing never passes back through
        // this class.
        objectAdapter = gson.getAdapter(TypeToken.get(Any::class.java))
    }

    override fun read(reader: JsonReader?): Any? {
        if (reader == null) {
            return null
        }
        when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(read(reader))
                }
                reader.endArray()
                return list
            }
            JsonToken.BEGIN_OBJECT -> {
                val map = HashMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) {
                    map[reader.nextName()] = read(reader)
                }
                reader.endObject()
                return map
            }
            JsonToken.STRING -> {
                return reader.nextString()
            }
            JsonToken.NUMBER -> {
                // Read as text so the choice is made here. "3.5" has a dot and gives Double 3.5,
                // and "42" gives Long 42. "1e3" has no dot and fails toLongOrNull, so it gives
                // Double 1000.0; a value beyond Long's range also ends as Double.
                val number = reader.nextString()
                return if (number.indexOf('.') != -1) {
                    number.toDouble()
                } else {
                    number.toLongOrNull() ?: number.toDouble()
                }
            }
            JsonToken.BOOLEAN -> {
                return reader.nextBoolean()
            }
            JsonToken.NULL -> {
                reader.nextNull()
                return null
            }
            else -> throw IllegalStateException()
        }
    }

    override fun write(writer: JsonWriter?, value: Any?) {
        objectAdapter.write(writer, value)
    }
}
