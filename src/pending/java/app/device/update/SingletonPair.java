package app.device.update;

/**
 * Two distinct shared instances with no fields. They can only be told apart by identity.
 */
public final class SingletonPair implements UpdateState {
    public static final SingletonPair first = new SingletonPair();
    public static final SingletonPair second = new SingletonPair();
}
