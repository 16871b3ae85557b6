/*
 * Adds no members; all behavior comes from the DiffItemBase superclass.
 */
package app.dive.tsbstats;

import app.chips.DiffItemBase;

public final class TsbStatsBase extends DiffItemBase {
}
