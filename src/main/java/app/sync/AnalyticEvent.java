/*
 * Builds a readable, line-based log of one device sync as it moves through numbered stages.
 * applyState drives it: start codes stamp startTime, end codes add the elapsed time to extras, and
 * some end codes flush a finished line into buffer through appendHeader, appendReason and
 * closeEntry. setResult supplies the name, type code and status that the header shows, and
 * appendFailure writes a failure line. reset clears everything for the next sync, and toString
 * returns the text gathered so far. The entry points that change state are synchronized on the
 * instance.
 */
package app.sync;

import android.text.TextUtils;

import app.remoteconfig.ConstantMappers;
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType;

import java.util.ArrayList;
import java.util.Locale;

public final class AnalyticEvent {
    /**
     * Finished text; closeEntry ends each completed entry with a newline.
     */
    public final StringBuilder buffer = new StringBuilder();
    public int state = 0;
    public String name = null;
    public byte typeCode = -1;
    public String status = null;
    public long startTime = -1;
    /**
     * Timing fragments of the form " <stage>=<n>ms" wait here until closeEntry moves them into
     * buffer and empties this builder.
     */
    public final StringBuilder extras = new StringBuilder();
    public long sizeBytes = -1;

    /**
     * Writes "- name (TT/status): ", where TT is typeCode as two uppercase hex digits: 10 gives
     * "0A", and the reset value -1 gives "FF". "/<n>B" goes before the ")" only when sizeBytes is
     * not -1.
     */
    public void appendHeader() {
        buffer.append("- ").append(name).append(" (")
                .append(String.format("%02X", typeCode)).append("/")
                .append(status);
        if (sizeBytes != -1) {
            buffer.append("/").append(sizeBytes).append("B");
        }
        buffer.append("): ");
    }

    /**
     * Adds the name of the current state, skipped while the state is 0, then the reason in
     * parentheses when it is non-empty.
     */
    public void appendReason(String reason) {
        if (state != 0) {
            buffer.append(ConstantMappers.getSyncStateName(state));
        }
        if (!TextUtils.isEmpty(reason)) {
            buffer.append(" (").append(reason).append(")");
        }
    }

    /**
     * Wraps the pending extras in braces and clears them so the next entry starts empty, then ends
     * the line.
     */
    public void closeEntry() {
        buffer.append(" {").append(extras).append(" }");
        extras.setLength(0);
        buffer.append("\n");
    }

    /**
     * Elapsed time runs from the last start code that applyState recorded. The stage name is
     * lowercased with a fixed locale, so the output does not depend on the device locale.
     */
    public void appendElapsed(int stage) {
        long elapsed = System.currentTimeMillis() - startTime;
        extras.append(" ").append(ConstantMappers.getSyncStateName(stage).toLowerCase(Locale.ENGLISH)).append("=").append(elapsed).append("ms");
    }

    /**
     * With no state yet, only "FAILURE OCCURRED [reason]" is added, with no braces or newline.
     * Otherwise the current stage's timing is recorded first, then "<STATE> FAILED" is written,
     * with the header only when a name is known. In that case each non-null unprocessed item gets
     * its own "not processed" line.
     */
    public synchronized void appendFailure(String reason, ArrayList<String> unprocessedItems) {
        if (state != 0) {
            appendElapsed(state);
            if (name != null) {
                appendHeader();
                buffer.append(ConstantMappers.getSyncStateName(state)).append(" FAILED");
                if (!TextUtils.isEmpty(reason)) {
                    buffer.append(" [").append(reason).append("]");
                }
                closeEntry();
                if (unprocessedItems != null && unprocessedItems.size() > 0) {
                    for (String item : unprocessedItems) {
                        if (item != null) {
                            buffer.append("- ").append(item).append(": not processed\n");
                        }
                    }
                }
            } else {
                buffer.append(ConstantMappers.getSyncStateName(state)).append(" FAILED");
                if (!TextUtils.isEmpty(reason)) {
                    buffer.append(" [").append(reason).append("]");
                }
                closeEntry();
            }
        } else {
            buffer.append("FAILURE OCCURRED");
            if (!TextUtils.isEmpty(reason)) {
                buffer.append(" [").append(reason).append("]");
            }
        }
    }

    public synchronized void reset(String title) {
        buffer.setLength(0);
        if (!TextUtils.isEmpty(title)) {
            buffer.append(title).append(":\n");
        }
        name = null;
        state = 0;
        typeCode = -1;
        status = null;
        startTime = -1;
        extras.setLength(0);
        sizeBytes = -1;
    }

    /**
     * A null or empty name keeps the previous one. Status becomes "<type> (<subType>)" with
     * subType printed signed, so (byte) 0xFE prints "(-2)". Without a file type the status is
     * "NA".
     */
    public synchronized void setResult(String newName, byte code, byte subType, MessageType carriedFileType) {
        if (!TextUtils.isEmpty(newName)) {
            name = newName;
        }
        typeCode = code;
        if (carriedFileType != null) {
            status = carriedFileType.name() + " (" + ((int) subType) + ")";
        } else {
            status = "NA";
        }
    }

    public synchronized void setState(int newState) {
        applyState(newState, null);
    }

    public synchronized void applyState(int newState, String reason) {
        state = newState;
        // stage start codes
        if (newState == 1 || newState == 3 || newState == 5 || newState == 8 || newState == 10 || newState == 12 || newState == 14 || newState == 16) {
            startTime = System.currentTimeMillis();
        }
        // stage end codes
        if (newState == 2 || newState == 4 || newState == 6 || newState == 7 || newState == 9 || newState == 11 || newState == 13 || newState == 15 || newState == 17) {
            appendElapsed(newState);
        }
        // States 2 and 11 close an entry without a header, while 9 and 17 below add the header
        // built from setResult data. Other end codes only add timing, which waits in extras for
        // the next flush.
        if (newState == 2 || newState == 11) {
            appendReason(reason);
            closeEntry();
        }
        if (newState == 9 || newState == 17) {
            appendHeader();
            appendReason(reason);
            closeEntry();
        }
    }

    @Override
    public synchronized String toString() {
        return buffer.toString();
    }
}
