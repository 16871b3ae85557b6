/*
 * Function type taking five arguments and returning an R.
 */
package functions2;

import Se.Consumer2;

public interface Function5<T1, T2, T3, T4, T5, R> extends Consumer2 {
    R invoke(T1 p1, T2 p2, T3 p3, T4 p4, T5 p5);
}
