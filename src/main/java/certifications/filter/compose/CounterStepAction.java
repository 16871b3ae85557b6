package certifications.filter.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Asks onMove to shift the item from its sortIndex to the neighbouring index, and always reports
 * true. For sortIndex 3, id 0 calls onMove(3, 2) and other ids call onMove(3, 4).
 */
public final class CounterStepAction implements Function0 {
    // 0 moves the item one place down, any other value one place up.
    public final int functionId;
    public final Function2 onMove;
    public final SortableFilterItem item;

    public CounterStepAction(Function2 onMove, SortableFilterItem item, int id) {
        this.functionId = id;
        this.onMove = onMove;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int id = this.functionId;
        SortableFilterItem item = this.item;
        Function2 onMove = this.onMove;
        switch (id) {
            case 0:
                Integer num = item.getSortIndex();
                // No clamping happens here, so index 0 yields -1 and onMove must handle
                // out-of-range targets.
                onMove.invoke(num, Integer.valueOf(num.intValue() - 1));
                return Boolean.TRUE;
            default:
                Integer num2 = item.getSortIndex();
                onMove.invoke(num2, Integer.valueOf(num2.intValue() + 1));
                return Boolean.TRUE;
        }
    }
}
