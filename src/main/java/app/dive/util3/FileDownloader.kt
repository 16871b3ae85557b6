/*
 * Downloads a file fully into memory, can check its reported size and MD5 hash, and then writes
 * the bytes under the app's files directory. downloadToFile calls downloadBytes first, so a failed
 * download or check throws before any existing file is deleted. Only after that is the old file
 * removed and writeFile called. writeFile creates missing parent directories before writing.
 */
package app.dive.util3

import android.content.Context
import com.garmin.android.apps.dive.network.download.api.DownloadApi
import com.garmin.android.apps.dive.network.request.ProgressResponseBody
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.math.BigInteger

object FileDownloader {

    suspend fun downloadToFile(
        context: Context,
        url: String,
        filePath: String,
        md5: String?,
        size: Long?,
        listener: ProgressResponseBody.Listener?
    ): File {
        val inputStream = downloadBytes(url, md5, size, listener)

        // Replace any previous download
        val existingFile = File(context.filesDir.path, filePath)
        if (existingFile.exists()) {
            existingFile.delete()
        }

        inputStream.use {
            writeFile(context, it, filePath)
        }
        return File(context.filesDir.path, filePath)
    }

    suspend fun downloadBytes(
        url: String,
        md5: String?,
        size: Long?,
        listener: ProgressResponseBody.Listener?
    ): ByteArrayInputStream {
        val response = DownloadApi.downloadFile(url, listener).await()
        val body = response.body() ?: throw Exception("Downloaded file has no body.")
        val responseBytes = body.byteStream()
        val downloadedSize = body.contentLength()

        // Do check on size
        val outputStream = ByteArrayOutputStream()
        try {
            responseBytes.copyTo(outputStream)
        } finally {
            responseBytes.close()
        }

        val byteArray = outputStream.toByteArray()

        // Example: an expected size of 1024 with a reported body length of 1000 throws. A null
        // size skips the check.
        if (size != null && (downloadedSize == null || downloadedSize != size)) {
            throw Exception("Downloaded file's size does not match what was expected. Downloaded size: $downloadedSize Expected size: $size")
        }

        // Do check on md5
        if (md5 != null) {
            val byteIS = ByteArrayInputStream(byteArray)
            val mdEnchive = MessageDigest.getInstance("MD5")
            var n = 0
            var read = 0
            val bufSize = 8192
            val buffer = ByteArray(bufSize)
            // The loop stops at the end of the data, when read returns -1. Because read stays 0,
            // each chunk is hashed from the start of the buffer.
            while (byteIS.read(buffer).also { n = it } > 0) {
                mdEnchive.update(buffer, read, n)
            }

            val encMD5dChallengeBytes = mdEnchive.digest()
            // BigInteger drops leading zeros, so the hex is left-padded with '0' to 32 characters.
            // For example, a digest starting with byte 0x0a gives a string starting "0a", not "a".
            val md5String =
                String.format("%32s", BigInteger(1, encMD5dChallengeBytes).toString(16)).replace(' ', '0')

            byteIS.close()

            // The comparison ignores case, so an expected hash written in upper-case hex still
            // matches.
            if (!md5String.equals(md5, ignoreCase = true)) {
                throw Exception("Downloaded file's md5 does not match what was expected. Downloaded md5: $md5String Expected md5: $md5")
            }
        }

        // A new stream over the same bytes is returned because the stream used for hashing has
        // already been read to the end.
        return ByteArrayInputStream(byteArray)
    }

    fun writeFile(context: Context, input: ByteArrayInputStream, filePath: String) {
        val file = File(context.filesDir.path, filePath)

        file.parentFile?.mkdirs()
        if (!file.exists()) {
            file.createNewFile()
        }

        val fileOutputStream = FileOutputStream(file)

        // Copy the bytes to the new file
        fileOutputStream.use { input.copyTo(it) }
    }
}
