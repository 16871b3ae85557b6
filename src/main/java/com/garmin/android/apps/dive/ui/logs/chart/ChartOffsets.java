/*
 * Immutable value holding left, top, right and bottom chart offsets, with field-by-field equality,
 * a matching hash and a readable text form.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

final public class ChartOffsets {
	final public float left;
	final public float top;
	final public float right;
	final public float bottom;
	
	public ChartOffsets(float left, float top, float right, float bottom) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	@Override
	final public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof com.garmin.android.apps.dive.ui.logs.chart.ChartOffsets)) {
			return false;
		} else {
			com.garmin.android.apps.dive.ui.logs.chart.ChartOffsets offsets = (com.garmin.android.apps.dive.ui.logs.chart.ChartOffsets)other;
			// Float.compare is used rather than ==, which keeps equals consistent with
			// Float.hashCode: NaN equals NaN, while 0.0f and -0.0f differ.
			if (Float.compare(left, offsets.left) != 0) {
				return false;
			} else if (Float.compare(top, offsets.top) != 0) {
				return false;
			} else if (Float.compare(right, offsets.right) != 0) {
				return false;
			} else {
				return Float.compare(bottom, offsets.bottom) == 0;
			}
		}
	}
	
	@Override
	final public int hashCode() {
		// Seeds the hash with the left field's hash times 31. Top and then right are passed to the
		// helper together with the running hash, and bottom's hash is added last.
		int leftHash = Float.hashCode(left) * 31;
		final int topHash = androidx.camera.core.impl.OutlinedHashHelpers.b(top, leftHash, 31);
		final int rightHash = androidx.camera.core.impl.OutlinedHashHelpers.b(right, topHash, 31);
		return Float.hashCode(bottom) + rightHash;
	}
	
	@Override
	final public String toString() {
		// Produces text such as Offsets(left=1.0, top=2.0, right=3.0, bottom=4.0).
		final StringBuilder builder = new StringBuilder();
		builder.append("Offsets(left=");
		builder.append(left);
		builder.append(", top=");
		builder.append(top);
		builder.append(", right=");
		builder.append(right);
		builder.append(", bottom=");
		builder.append(bottom);
		builder.append(')');
		return builder.toString();
	}
}
