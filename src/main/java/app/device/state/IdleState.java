/*
 * Singleton idle state that is never active, prints as Idle and has a fixed hash.
 */
package app.device.state;



public final class IdleState implements DeviceState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean isActive() {
        return false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any IdleState equals INSTANCE.
        return !(obj instanceof IdleState) ? false : true;
    }

    public final int hashCode() {
        return -938942014;
    }

    public final String toString() {
        return "Idle";
    }
}
