package app.background;

import app.serialization.Codec;

public final class SerializerHolder {
    public final Codec serializer() {
        // Returns the same static BannerClickListener.instance codec on every call.
        return BannerClickListener.instance;
    }
}
