package app.platform;

import Se.p_2;

import pf.H_2;

public final class RuntimeCheck {

    public static final p_2 firstLazy = H_2.I(PlatformVersionProvider.HARMONY_NAME);
    public static final p_2 secondLazy = H_2.I(PlatformVersionProvider.PLATFORM_VERSION);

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
