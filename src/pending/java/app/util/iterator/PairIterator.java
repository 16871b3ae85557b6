package app.util.iterator;

/**
 * Walks a buffer two slots at a time: mode 0 yields both slots as a pair,
 * mode 1 the first slot, any other mode the second slot.
 */
public final class PairIterator extends BatteryCount {

    public final int mode;

    public PairIterator( final int mode ) {
        super();
        this.mode = mode;
    }

    @Override public final Object next() {
        switch ( mode ) {
            case 0:
                // Java evaluates arguments left to right, so the pair is buffer[index] and
                // buffer[index + 1], and index advances by 2.
                return new ConsentFeatureAction( buffer[ index++ ], buffer[ index++ ] );
            case 1: {
                int current = index;
                // index advances by 2 even though only one slot is returned, keeping later calls
                // pair-aligned. index + 1 must be within buffer.
                index = current + 2;
                return buffer[ current ];
            }
            default: {
                int current = index;
                index = current + 2;
                return buffer[ current + 1 ];
            }
        }
    }

}
