/*
 * Reads a text file line by line and rebuilds it with each line ending in a newline, so a\r\nb
 * becomes a\nb\n and an empty file gives an empty string.
 */
package app.export

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

internal class ReadFileDataAction(
    val file: File
) {
    operator fun invoke(): String {
        logDebug("readFileData: started")
        val fis: FileInputStream
        val sb = StringBuilder()

        fis = FileInputStream(file)

        // Bytes are decoded with the platform default charset.
        val isr = InputStreamReader(fis)

        val bufferedReader = BufferedReader(isr)

        try {
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                sb.append(line).append("\n")
            }
            logDebug("readFileData: completed")
            return sb.toString()
        } catch (e: SecurityException) {
            logError("security Exception in reading file")
        } catch (e: IOException) {
            logError("ioException in reading file")
        } finally {
            // Closing the buffered reader also closes the stream reader and the file stream it
            // wraps.
            bufferedReader.close()
        }
        // Reached only after a read error; any lines already read are discarded.
        return ""
    }
}
