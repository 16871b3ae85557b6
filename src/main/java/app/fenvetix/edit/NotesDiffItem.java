/*
 * Memberless DiffItemBase subtype; NotesViewHolder checks for it to set isNotesRow.
 */
package app.fenvetix.edit;

import app.chips.DiffItemBase;

public final class NotesDiffItem extends DiffItemBase {
}
