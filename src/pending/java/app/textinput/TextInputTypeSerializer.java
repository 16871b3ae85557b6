package app.textinput;

import app.serialization.Codec;

import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType;

public final class TextInputTypeSerializer
{
    /**
     * The cast throws if the cached serializer is not a Codec.
     */
    public final Codec serializer() {
        return (Codec) UserTextInputType.getCachedSerializer().getValue();
    }
}
