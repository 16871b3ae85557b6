/*
 * Enum of two dialog actions, each carrying a fixed string label.
 */
package app.actionbar;

public enum DialogAction{
    Back("back"),
    CancelConfirm("cancelConfirm");

		public final String label;

		DialogAction(final String value) {
		label = value;
		}

}
