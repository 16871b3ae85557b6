/*
 * Reducer contract that takes a value and an int, with a Kotlin Continuation as its last argument.
 */
package app.device.state;

public interface StateReducer {
    Object reduce(Object obj, int i, kotlin.coroutines.Continuation continuation);
}
