/*
 * Continuation state for the suspending CommonUtils.fetchCountry. invokeSuspend stores the resumed
 * result, sets the top bit of label, and re-enters fetchCountry with null arguments and this
 * object.
 */
package app.geolocation.country;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.CommonUtils;

import java.net.URL;

public final class FetchUrlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public URL url;
    public Object result;
    public int label;

    public FetchUrlContinuation(@NonNull kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object obj)
    {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CommonUtils.fetchCountry(null, null, this);
    }
}
