/*
 * Retrofit converter that closes the response body unread and yields Unit.
 */
package app.consent.network

import okhttp3.ResponseBody
import retrofit2.Converter

object ResponseBodyCloser : Converter<ResponseBody, Unit> {
    override fun convert(value: ResponseBody) {
        value.close()
    }
}
