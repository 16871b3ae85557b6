/*
 * Function type with no arguments returning an R, extending Consumer2.
 */
package functions2;

import Se.Consumer2;

public interface Function0<R> extends Consumer2 {
    R invoke();
}
