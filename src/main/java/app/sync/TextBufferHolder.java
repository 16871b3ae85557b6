/*
 * Keeps two lazily created shared holders, kind 0 and kind 1, each with an optional StringBuffer
 * and a dirty flag that clear resets.
 */
package app.sync;

/**
 * Holds a text buffer.
 */
public final class TextBufferHolder {
    public static TextBufferHolder primary;
    public static TextBufferHolder secondary;
    public final int kind;
    public boolean dirty;
    public StringBuffer buffer;

    public TextBufferHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Creates the kind-0 holder on the first call with no buffer and a clean flag, then returns
     * that same object each time; getSecondary does the same for kind 1.
     */
    public static TextBufferHolder getPrimary() {
        if (primary == null) {
            primary = new TextBufferHolder(0);
            primary.buffer = null;
            primary.dirty = false;
        }
        return primary;
    }

    public static TextBufferHolder getSecondary() {
        if (secondary == null) {
            secondary = new TextBufferHolder(1);
            secondary.buffer = null;
            secondary.dirty = false;
        }
        return secondary;
    }

    /**
     * Empties and drops the buffer and resets the dirty flag.
     */
    public void clear() {
        switch (this.kind) {
            case 0:
                if (this.buffer != null) {
                    // The contents are erased before the reference is dropped, so any other holder
                    // of the same StringBuffer sees it empty. With a null buffer, the dirty flag
                    // stays as it was.
                    this.buffer.replace(0, this.buffer.length(), "");
                    this.buffer = null;
                    this.dirty = false;
                    return;
                }
                return;
            default:
                if (this.buffer != null) {
                    this.buffer.replace(0, this.buffer.length(), "");
                    this.buffer = null;
                    this.dirty = false;
                    return;
                }
                return;
        }
    }
}
