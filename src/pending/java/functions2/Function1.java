/*
 * Function type taking one argument and returning an R.
 */
package functions2;

import Se.Consumer2;

public interface Function1<T, R> extends Consumer2 {
    R invoke(T p1);
}
