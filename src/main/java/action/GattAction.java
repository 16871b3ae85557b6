package action;

/**
 * One call into the Android GATT stack on a target (a characteristic or descriptor). apply returns
 * whether the stack accepted the request, so that a refused one can be tried again.
 */
public interface GattAction {
    boolean apply(Object target);
}
