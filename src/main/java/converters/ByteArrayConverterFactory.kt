package converters

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Hands a response body over as its raw bytes when the service method returns a ByteArray. Any
 * other return type is left to the next factory.
 */
class ByteArrayConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == ByteArray::class.java) {
            Converter<ResponseBody, ByteArray> { body -> body.use { it.bytes() } }
        } else {
            null
        }
}
