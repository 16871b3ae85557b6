/*
 * Builds a table, sized to the count of ResultStatus constants, that turns an index into a case
 * number for switch code.
 */
package adhoc;

import app.filetransfer2.ResultStatus;

public abstract class ResultSwitchMap
{
    public static final int[] $SwitchMap$results$ResultStatus;

    static {
        int[] statusMap = new int[ResultStatus.values().length];
        try {
            ResultStatus status = ResultStatus.SUCCESS;
            // Only slot 3 receives case 1; every other slot keeps 0, which matches no case.
            statusMap[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$results$ResultStatus = statusMap;
    }
}
