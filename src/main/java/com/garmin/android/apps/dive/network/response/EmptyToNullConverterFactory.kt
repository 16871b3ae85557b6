/*
 * Plugs into Retrofit's converter chain. Request bodies go straight to the next factory's
 * converter, while response conversion wraps the next converter so that bodies of zero length
 * yield null.
 */
package com.garmin.android.apps.dive.network.response

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class EmptyToNullConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = retrofit.nextRequestBodyConverter<Any>(this, type, parameterAnnotations, methodAnnotations)

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val nextConverter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        // Only an explicit length of 0 counts; an unknown length (-1) still goes to nextConverter.
        return Converter<ResponseBody, Any?> { body ->
            // An empty body converts to null instead of being handed to the next converter
            if (body.contentLength() == 0L) null else nextConverter.convert(body)
        }
    }
}
