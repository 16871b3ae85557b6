/*
 * Holds one string key paired with an Apollo FileUpload; both are read-only.
 */
package app.buffer

import com.apollographql.apollo.api.FileUpload

class MultipartField(val key: String, val fileUpload: FileUpload)
