package com.garmin.android.ancs;

import androidx.annotation.NonNull;

/**
 * Base for messages whose first byte is the CommandID. Each subclass parser rejects data whose
 * first byte differs from commandId.id.
 */
public abstract class ANCSCommandMessage extends ANCSMessageBase {

    /**
     * Size of the CommandID field.
     */
    protected static final int COMMAND_ID_LENGTH = 1;

    /**
     * The ANCS command ID.
     */
    @NonNull
    public final CommandID commandId;

    /**
     * Constructor for all GET_* command messages.
     *
     * @param commandId See Fields for details.
     */
    public ANCSCommandMessage(@NonNull final CommandID commandId) {
        super();
        this.commandId = commandId;
    }

    /**
     * Dumps the information in this message to the log.
     */
    public abstract void dump();
}
