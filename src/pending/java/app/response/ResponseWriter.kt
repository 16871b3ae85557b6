package app.response

import app.io.Buffer2
import app.json.JsonFieldWriter
import app.json.JsonWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller
open class ResponseWriter {
    /**
     * Serialize `this` [ResponseWriter] into a JSON [String] using
     * the given scalar type adapters to format scalar values.
     */
    fun serialize(scalarTypeAdapters: EventTracker): String {
        val buffer = Buffer2()
        val jsonWriter = JsonWriter(buffer)
        try {
            // Null fields are written as JSON null instead of being left out.
            jsonWriter.serializeNulls = true
            jsonWriter.beginObject()
            this.createWriter().write(JsonFieldWriter(jsonWriter, scalarTypeAdapters, 1))
            jsonWriter.endObject()
        } catch (e: Throwable) {
            // Close quietly so that the original failure is the one that propagates
            try {
                jsonWriter.close()
            } catch (ignored: Throwable) {
            }
            // Rethrows the first failure after the best-effort close; any exception from that
            // close is dropped.
            throw e
        }
        jsonWriter.close()

        return buffer.readText()
    }

    open fun createWriter(): InputFieldMarshaller {
        return AlertsCoroutine()
    }

    open fun getExtensions(): Map<String, Any> {
        return emptyMap()
    }
}
