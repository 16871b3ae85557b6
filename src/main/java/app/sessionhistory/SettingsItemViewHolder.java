/*
 * Empty subclass of DiffItemBase that adds no members.
 */
package app.sessionhistory;

import app.chips.DiffItemBase;

public final class SettingsItemViewHolder extends DiffItemBase {
}
