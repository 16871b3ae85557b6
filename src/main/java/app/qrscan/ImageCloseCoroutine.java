package app.qrscan;

import kotlinx.coroutines.CoroutineScope;

import androidx.camera.core.ImageProxy;

/**
 * Coroutine body whose only job is to close one camera frame.
 */
public final class ImageCloseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ImageProxy proxy;

    public ImageCloseCoroutine(ImageProxy imageProxy, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.proxy = imageProxy;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ImageCloseCoroutine(this.proxy, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageCloseCoroutine imageCloseCoroutine = (ImageCloseCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        imageCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // CameraX image analysis does not deliver another frame until the current ImageProxy is
        // closed, so skipping this stalls the stream.
        this.proxy.close();
        return kotlin.Unit.INSTANCE;
    }
}
