/*
 * Passes its delimiter and array unchanged to ComposableSingletons and adds nothing else.
 */
package app.util.iterator;

public final class SequenceIterator extends ComposableSingletons {

    public SequenceIterator(ConsentAction delim, BatteryCount[] array ) { super( delim, array ); }

}
