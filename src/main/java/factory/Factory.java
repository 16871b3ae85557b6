package factory;

/**
 * Makes the object that an injector binding stands for; called each time the binding is resolved.
 */
public interface Factory {
    Object create();
}
