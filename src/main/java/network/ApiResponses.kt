package network

import okhttp3.ResponseBody
import remoteapi.ApiResponse
import retrofit2.HttpException
import retrofit2.Response

/**
 * Wraps a response of the device sync API. A status in [acceptedStatusCodes] (any 2xx when none
 * are given) keeps the response with its body text (the error body for an accepted non-2xx
 * status); any other status becomes an HttpException.
 */
fun Response<ResponseBody>.toApiResponse(acceptedStatusCodes: IntArray?): ApiResponse {
    val accepted = acceptedStatusCodes?.contains(code()) ?: isSuccessful
    if (!accepted) {
        return ApiResponse(HttpException(this))
    }
    return ApiResponse(this, (body() ?: errorBody())?.string())
}
