/*
 * Turns request objects into JSON request bodies and JSON response bodies back into objects for
 * Retrofit, using separate Json instances and serializers given at construction. Retrofit asks the
 * factory for converters, and both factory methods ignore the declared type and annotations and
 * return a new inner converter each time. Every endpoint of a service built with this factory
 * therefore shares the one request and response serializer pair.
 */
package com.garmin.android.apps.dive.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import retrofit2.Converter
import retrofit2.Retrofit
import logging.logError
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

// SerializationConverterFactory:
// I. Converter to consume HTTP responses and return the supplied response object.
// II. Converter for HTTP requests using the supplied request json.
class SerializationConverterFactory<Request, Response>(
    private val mRequestJson: Json,
    private val mResponseJson: Json,
    private val mRequestSerializer: KSerializer<Request>?,
    private val mResponseSerializer: KSerializer<Response>?) : Converter.Factory() {

    companion object {
        private const val LOG_TAG = "SerializationConverterFactory"
    }

    /**
     * Every request body built by SerializationConverter carries this JSON media type.
     */
    private val mContentType: MediaType = "application/json".toMediaType()

    // Converter to consume HTTP responses and return the supplied response object.
    inner class DeserializationConverter : Converter<ResponseBody, Response> {
        // Throws IllegalStateException before reading the body when no response serializer was
        // supplied. Decode failures are logged with the exception message and rethrown, so the
        // caller still sees the error.
        override fun convert(value: ResponseBody): Response {
            if (mResponseSerializer == null)
                throw IllegalStateException("Missing serializer for json response.")
            // Reads the whole body into one string, which consumes the ResponseBody stream.
            val responseBodyAsString = value.string()
            try {
                return mResponseJson.decodeFromString(mResponseSerializer, responseBodyAsString)
            } catch (e: Exception) {
                logError("Failed to deserialize response: ", e.message, LOG_TAG, null)
                throw e
            }
        }
    }

    // Converter for HTTP requests using the provided request json.
    inner class SerializationConverter : Converter<Request, RequestBody> {
        override fun convert(value: Request): RequestBody {
            if (mRequestSerializer == null)
                throw IllegalStateException("Missing serializer for json request.")
            // This encode runs outside the try, so only failures from building the RequestBody are
            // logged here.
            val body = mRequestJson.encodeToString(mRequestSerializer, value)
            try {
                return body.toRequestBody(mContentType)
            } catch (e: Exception) {
                logError("Failed to serialize request: ", e.message, LOG_TAG, null)
                throw e
            }
        }
    }

    /**
     * Returns the same kind of converter for any parameter type, since the type is fixed by the
     * factory's Request parameter.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<Request, RequestBody> {
        return SerializationConverter()
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, Response> {
        return DeserializationConverter()
    }
}
