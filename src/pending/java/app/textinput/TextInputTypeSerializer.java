package app.textinput;

import kotlinx.serialization.KSerializer;

import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType;

public final class TextInputTypeSerializer
{
    /**
     * The cast throws if the cached serializer is not a KSerializer.
     */
    public final KSerializer serializer() {
        return (KSerializer) UserTextInputType.getCachedSerializer().getValue();
    }
}
