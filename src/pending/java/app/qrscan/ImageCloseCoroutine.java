package app.qrscan;

import Hg.B_2;

import androidx.camera.core.ImageProxy;

/**
 * Coroutine body whose only job is to close one camera frame.
 */
public final class ImageCloseCoroutine extends Ze.i implements if_.n_2 {
    public final ImageProxy proxy;

    public ImageCloseCoroutine(ImageProxy imageProxy, Xe.c_2 continuation) {
        this.proxy = imageProxy;
        super(2, continuation);
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new ImageCloseCoroutine(this.proxy, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageCloseCoroutine imageCloseCoroutine = (ImageCloseCoroutine) create((B_2) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        imageCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        // CameraX image analysis does not deliver another frame until the current ImageProxy is
        // closed, so skipping this stalls the stream.
        this.proxy.close();
        return Se.B_2.a;
    }
}
