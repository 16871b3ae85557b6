/*
 * Serializable root for stats keys; it declares no members itself.
 */
package app.logs.stats;

import java.io.Serializable;

public abstract class StatsKeyBase implements Serializable {
}
