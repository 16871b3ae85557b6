/*
 * Function type taking two arguments and returning an R.
 */
package functions2;

import Se.Consumer2;

public interface Function2<T1, T2, R> extends Consumer2 {
    R invoke(T1 p1, T2 p2);
}
