/*
 * Locates a composition's strings file for one locale: the strings_files directory, resolved on
 * the IO dispatcher, plus a file name made of the locale code and .txt.
 */
package app.export

import android.content.Context
import app.util4.TextUtils2
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LocalizedStringsFileProvider(
    private val context: Context,
    private val compositionId: Long,
    private val locale: Locale,
) {
    suspend operator fun invoke(): File {
        val stringsFilesDirectory = withContext(Dispatchers.IO) {
            StringsFilesDirectoryProvider(context, compositionId).invoke()
        }
        // Locales that TextUtils2.localeToCode maps to the same code share one file.
        return File(stringsFilesDirectory, TextUtils2.localeToCode(locale) + ".txt")
    }
}
