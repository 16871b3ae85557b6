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

    public CounterStepAction(Function2 function2, SortableFilterItem sortableFilterItem, int id) {
        this.functionId = id;
        this.onMove = function2;
        this.item = sortableFilterItem;
    }

    @Override
    public final Object invoke() {
        int id = this.functionId;
        SortableFilterItem sortableFilterItem = this.item;
        Function2 function2 = this.onMove;
        switch (id) {
            case 0:
                Integer num = sortableFilterItem.getSortIndex();
                // No clamping happens here, so index 0 yields -1 and onMove must handle
                // out-of-range targets.
                function2.invoke(num, Integer.valueOf(num.intValue() - 1));
                return Boolean.TRUE;
            default:
                Integer num2 = sortableFilterItem.getSortIndex();
                function2.invoke(num2, Integer.valueOf(num2.intValue() + 1));
                return Boolean.TRUE;
        }
    }
}
