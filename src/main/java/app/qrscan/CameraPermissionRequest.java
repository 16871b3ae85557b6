/*
 * A one-shot coroutine body that asks the user for the Android camera permission through a Compose
 * activity-result launcher. create copies the held launcher into a fresh instance bound to a new
 * continuation. invoke builds that instance and runs it at once, and invokeSuspend does the work
 * without ever suspending.
 */
package app.qrscan;

import kotlinx.coroutines.CoroutineScope;

import androidx.activity.compose.ManagedActivityResultLauncher;

public final class CameraPermissionRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ManagedActivityResultLauncher launcher;

    public CameraPermissionRequest(ManagedActivityResultLauncher launcher, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.launcher = launcher;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CameraPermissionRequest(this.launcher, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CameraPermissionRequest cameraPermissionRequest = (CameraPermissionRequest) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        cameraPermissionRequest.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The outcome of the request arrives through the launcher's own result callback, not
        // through this method's return value, which is always Unit.
        this.launcher.launch("android.permission.CAMERA");
        return kotlin.Unit.INSTANCE;
    }
}
