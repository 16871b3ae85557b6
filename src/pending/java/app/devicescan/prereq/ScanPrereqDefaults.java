package app.devicescan.prereq;

import Se.p_2;
import pf.H_2;

public abstract class ScanPrereqDefaults {
    public static final p_2 lazyCode = H_2.I(PreReqSupplier.SDK_VERSION);

    /**
     * The held value is unboxed through Number, so any numeric type is accepted. A null value
     * would throw here.
     */
    public static int sdkVersion() {
        return ((Number) lazyCode.getValue()).intValue();
    }
}
