// A stand-in for ML Kit's on-device language identification, which no registry here serves: it
// runs no model and answers "und" (undetermined), ML Kit's answer when no language is found.
package app.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LanguageIdClient private constructor() {

    fun identify(text: String): Task<String> = Tasks.forResult(UNDETERMINED)

    companion object {
        const val UNDETERMINED = "und"

        @JvmStatic
        fun getClient(): LanguageIdClient = LanguageIdClient()
    }
}
