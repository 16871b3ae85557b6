/*
 * Hands out the kotlinx serializer from UserTextInputType's companion and keeps no state of its
 * own.
 */
package app.textinput;

import kotlinx.serialization.KSerializer;

import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType;

public final class TextInputTypeSerializer
{
    public final KSerializer serializer() {
        return UserTextInputType.Companion.serializer();
    }
}
