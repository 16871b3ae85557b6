/*
 * Function type taking three arguments and returning an R.
 */
package functions2;

import Se.Consumer2;

public interface Function3<T1, T2, T3, R> extends Consumer2 {
    R invoke(T1 p1, T2 p2, T3 p3);
}
