/*
 * Reads the SDK version from a Kotlin `lazy` value. The supplier runs on the first `getValue`
 * call, and later calls reuse the cached number.
 */
package app.devicescan.prereq;

import kotlin.Lazy;

public abstract class ScanPrereqDefaults {
    public static final Lazy lazyCode = kotlin.LazyKt.lazy(PreReqSupplier.SDK_VERSION);

    public static int sdkVersion() {
        return ((Number) lazyCode.getValue()).intValue();
    }
}
