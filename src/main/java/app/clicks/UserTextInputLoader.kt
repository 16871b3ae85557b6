/*
 * Suspends while the repository's DAO loads every saved text input of the given type.
 */
package app.clicks

import app.background.UserTextInputRepositoryKt
import app.textinput.UserTextInput
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType

suspend fun UserTextInputLoader(inputType: UserTextInputType): List<UserTextInput> {
    return UserTextInputRepositoryKt.dao.loadTextInputs(inputType)
}
