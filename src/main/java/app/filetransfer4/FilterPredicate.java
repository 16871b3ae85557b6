package app.filetransfer4;

import java.io.Serializable;
import java.util.function.Predicate;

import app.filter.DispatchLambda;

import org.jsoup.nodes.Node;

public final class FilterPredicate implements Predicate {
    /**
     * 0 treats delegate as a DispatchLambda returning Boolean; any other value treats it as a
     * Class.
     */
    public final int kind;

    public final Serializable delegate;

    public FilterPredicate(Serializable delegate, int i) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                DispatchLambda lambda = (DispatchLambda) delegate;
                return ((Boolean) lambda.invoke(obj)).booleanValue();
            default:
                // The cast throws ClassCastException for a non-null object that is not a Node,
                // rather than returning false.
                return ((Class) delegate).isInstance((Node) obj);
        }
    }
}
