/*
 * Supplies the smaller or larger of two ints, boxed.
 */
package picker;

import kotlin.jvm.functions.Function0;

public final class MinMaxSupplier implements Function0 {
    public final int mode;
    public final int first;
    public final int second;

    public MinMaxSupplier(int first, int second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Mode 0 gives the minimum and any other mode the maximum: with first 3 and second 7, mode
        // 0 gives 3 and mode 1 gives 7.
        switch(mode) {
            case 0:
                return Math.min(first, second);
            default:
                return Math.max(first, second);
        }
    }
}
