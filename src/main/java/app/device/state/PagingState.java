/*
 * Singleton paging state that is always active, prints as Paging and has a fixed hash.
 */
package app.device.state;



public final class PagingState implements DeviceState {
    public static final PagingState INSTANCE = new PagingState();

    @Override
    public final boolean isActive() {
        return true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any PagingState equals any other, which matches the constant hash.
        return !(obj instanceof PagingState) ? false : true;
    }

    public final int hashCode() {
        return -182651398;
    }

    public final String toString() {
        return "Paging";
    }
}
