package app.qrscan;

import Hg.B_2;

import androidx.activity.compose.ManagedActivityResultLauncher;

/**
 * Coroutine body that asks for the camera permission through the launcher. It has no suspension
 * points, so it finishes in one step.
 */
public final class CameraPermissionRequest extends Ze.i implements if_.n_2 {
    public final ManagedActivityResultLauncher launcher;

    public CameraPermissionRequest(ManagedActivityResultLauncher managedActivityResultLauncher, Xe.c_2 continuation) {
        this.launcher = managedActivityResultLauncher;
        super(2, continuation);
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new CameraPermissionRequest(this.launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh copy that shares the same launcher, then runs it.
        CameraPermissionRequest cameraPermissionRequest = (CameraPermissionRequest) create((B_2) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        cameraPermissionRequest.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        this.launcher.launch("android.permission.CAMERA");
        return Se.B_2.a;
    }
}
