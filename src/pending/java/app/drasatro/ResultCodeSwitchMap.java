/*
 * Fills a table at class load with one slot per ResultCode constant, writing case numbers 1 to 5
 * into slots 0 to 4 by fixed position rather than through a constant's ordinal; any later slots
 * stay 0.
 */
package app.drasatro;

import app.transferstatus.ResultCode;

public abstract class ResultCodeSwitchMap {
    public static final int[] $SwitchMap$app$transferstatus$ResultCode;

    static {
        int[] mapping = new int[ResultCode.values().length];
        try {
            // Reading ResultCode.SUCCESS is the only field access in each try, so it alone decides
            // whether NoSuchFieldError skips that slot's number.
            ResultCode resultCode = ResultCode.SUCCESS;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ResultCode resultCode = ResultCode.SUCCESS;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ResultCode resultCode = ResultCode.SUCCESS;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ResultCode resultCode = ResultCode.SUCCESS;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ResultCode resultCode = ResultCode.SUCCESS;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$transferstatus$ResultCode = mapping;
    }
}
