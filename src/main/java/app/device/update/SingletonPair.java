package app.device.update;

/**
 * The two update states without data, UNKNOWN and SUCCESS. They can only be told apart by identity.
 */
public final class SingletonPair implements UpdateState {
    public static final SingletonPair UNKNOWN = new SingletonPair();
    public static final SingletonPair SUCCESS = new SingletonPair();
}
