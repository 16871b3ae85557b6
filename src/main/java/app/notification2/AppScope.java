/*
 * Holds one app-wide coroutine scope, created at class load around a SupervisorJob so that one
 * child's failure does not cancel the others.
 */
package app.notification2;

import app.dive.util3.CoroutineScopeFactory;

public abstract class AppScope {
    public static final kotlinx.coroutines.CoroutineScope appScope;

    static  {
        appScope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    }
}
