package com.garmin.norvefen.networking;

import app.serialization.Codec;

/**
 * Takes a continuation as its last argument, so it is called in suspending style.
 */
public interface OnboardingApiProvider {
    Object getOnboardingApiService(String str, Codec codec, Codec codec2, Class cls, kotlin.coroutines.Continuation continuation);
}
