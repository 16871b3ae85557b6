// A part of the app-server stand-in (AppServer): the media store. The media service's image upload
// (MediaServiceApi.uploadFile, a multipart form with the image in its "file" part) keeps the uploaded bytes under a new
// UUID and answers with the image's versions, each at a URL of this server, where the bytes are served back (the same
// bytes for every version: the stand-in does not resize). Other parts name stored images by their UUID (imageVersions).
// Store key: "media" (by UUID: "category", "contentType" and the bytes in Base64 as "data").
package appserver

import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

private val versions = listOf("ORIGINAL", "PROFILE_THUMBNAIL", "PROFILE_FRIEND", "PROFILE", "SMALL_THUMBNAIL", "MEDIUM_FEED", "LARGE", "XLARGE")

fun AppServer.serveMedia() {
    on("POST", "/diving/proxy/media/v2/images") { call ->
        val bytes = filePart(call)
        val uuid = UUID.randomUUID().toString()
        val type = when {
            bytes.size > 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "image/jpeg"
            bytes.size > 3 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() -> "image/png"
            else -> "application/octet-stream"
        }
        store.obj("media").put(uuid, JSONObject().put("category", call.query("category")).put("contentType", type)
            .put("data", Base64.getEncoder().encodeToString(bytes)))
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        call.respond(200, JSONObject().put("uploadedMedia", Store.array(versions.map { version ->
            JSONObject().put("imageVersion", version).put("key", "$uuid/$version").put("md5", md5).put("mediaUuid", uuid)
                .put("sizeInBytes", bytes.size).put("status", "UPLOADED").put("url", url(uuid, version))
        })))
    }
    on("GET", "/media/{uuid}/{version}") { call ->
        val image = store.obj("media").optJSONObject(call.path("uuid"))
        if (image == null) call.respond(404, JSONObject().put("message", "no such image"))
        else call.send(200, image.getString("contentType"), Base64.getDecoder().decode(image.getString("data")))
    }
}

/** The versions (Image: key, url, version) of the stored image [uuid], served at this server; null when none is stored. */
fun AppServer.imageVersions(uuid: String): JSONArray? = store.obj("media").optJSONObject(uuid)?.let {
    Store.array(versions.map { version -> JSONObject().put("key", "$uuid/$version").put("url", url(uuid, version)).put("version", version) })
}

private fun AppServer.url(uuid: String, version: String) = "https://$host/media/$uuid/$version"

/** The bytes of the multipart form's "file" part (else its first part). */
private fun filePart(call: AppServer.Call): ByteArray {
    val boundary = "--" + call.exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
    val text = String(call.body, Charsets.ISO_8859_1)
    val parts = text.split(boundary).drop(1).filter { it.startsWith("\r\n") }
    val part = parts.firstOrNull { it.substringBefore("\r\n\r\n").contains("name=\"file\"") } ?: parts.first()
    return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
}
