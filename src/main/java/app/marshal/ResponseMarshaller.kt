package app.marshal

import app.dive.helpers.VersionedUrl
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes one object of a response list. Kind 25 (the only one built) writes a VersionedUrl held in
 * target, field by field in the order of VersionedUrl.FIELDS.
 */
class ResponseMarshaller(private val target: Any?, private val kind: Int) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = VersionedUrl.FIELDS
        val url = target as VersionedUrl
        writer.writeString(fields[0], url.__typename)
        writer.writeString(fields[1], url.key)
        writer.writeString(fields[2], url.url)
        writer.writeCustom(fields[3] as CustomTypeField, url.urlExpiration)
        writer.writeString(fields[4], url.version)
    }
}
