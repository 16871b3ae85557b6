package app.buffer

import app.response.ApiRequest

/**
 * Both values are fixed at construction and cannot be null.
 */
class MultipartField(val key: String, val fileUpload: ApiRequest)
