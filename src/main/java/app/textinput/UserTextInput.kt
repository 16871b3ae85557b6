/*
 * Record of text a user entered, with its input type and creation time.
 */
package app.textinput

import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType

data class UserTextInput(
    val createdAt: Long,
    val inputText: String,
    val inputType: UserTextInputType
)
