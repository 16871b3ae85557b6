package app.platform;

import kotlin.Lazy;


public final class RuntimeCheck {

    public static final boolean isHarmony = isHarmonyRuntime();

    public static final Lazy<String> firstLazy = kotlin.LazyKt.lazy(PlatformVersionProvider.Companion.getHARMONY_NAME()::getVersion);
    public static final Lazy<String> secondLazy = kotlin.LazyKt.lazy(PlatformVersionProvider.Companion.getPLATFORM_VERSION()::getVersion);

    /** The OS name, "Android" or "Harmony". */
    public static final String platform = firstLazy.getValue();

    /** The OS version. */
    public static final String platformVersion = secondLazy.getValue();

    /**
     * Any Throwable, including the class being absent, is swallowed, so callers off HarmonyOS get
     * false rather than an error.
     */
    public static final boolean isHarmonyRuntime() {
        try {
            // The class only exists on HarmonyOS, where its class loader has no parent
            var cls = Class.forName("ohos.utils.system.SystemCapability");
            ClassLoader loader = cls.getClassLoader();
            return loader != null && loader.getParent() == null;
        } catch (Throwable ignored) {
        }
        return false;
    }

}
