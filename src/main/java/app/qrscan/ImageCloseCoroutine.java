/*
 * A coroutine body that closes a CameraX ImageProxy, releasing the frame it holds. create makes a
 * new instance for the same proxy and continuation, and invoke builds one and runs it straight
 * away. invokeSuspend closes the proxy with no suspension point and returns Unit.
 */
package app.qrscan;

import kotlinx.coroutines.CoroutineScope;

import androidx.camera.core.ImageProxy;

public final class ImageCloseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageProxy proxy;

    public ImageCloseCoroutine(ImageProxy proxy, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.proxy = proxy;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ImageCloseCoroutine(this.proxy, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImageCloseCoroutine imageCloseCoroutine = (ImageCloseCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        imageCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure it is rethrown here, and the proxy is then left
        // open.
        kotlin.ResultKt.throwOnFailure(result);
        this.proxy.close();
        return kotlin.Unit.INSTANCE;
    }
}
