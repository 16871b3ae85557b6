/*
 * Adds no members; it only joins the two interfaces it extends into one type.
 */
package app.logging3;

import ch.qos.logback.core.spi.f_2;
import ch.qos.logback.core.spi.m;

public interface CoreContext extends f_2, m {

}
