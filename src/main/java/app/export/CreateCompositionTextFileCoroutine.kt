/*
 * Makes sure the folder that DeviceStorage.readSettingsDataValue gives for the session exists. It
 * then creates fileName plus a .txt extension inside that folder and returns the File.
 */
package app.export

import android.content.Context
import java.io.File

class CreateCompositionTextFileCoroutine(private val context: Context,
                                         private val sessionId: Long,
                                         private val fileName: String) {

    suspend operator fun invoke(): File {
        // Create the folder in file directory
        logDebug("createCompositionTextFile: Started")
        val file_path = DeviceStorage.readSettingsDataValue(context, sessionId)
        if (!file_path.exists()) {
            file_path.mkdirs()
        }

        // Create the composition text file
        val file_name = "${fileName}.txt"
        val compositionMessageFile = File(file_path, file_name)
        // The result of createNewFile is ignored, so an existing file with the same name is
        // returned as it is rather than treated as an error.
        compositionMessageFile.createNewFile()
        logDebug("createCompositionTextFile: Completed")
        return compositionMessageFile
    }

}
