package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

/**
 * A state manager is a sub-system of the GFDI stack.
 */
public interface StateManager
{
    /**
     * Prepare this sub-system for use. 
     */
    void initialize ();

    /**
     * Release any system resources allocated by this sub-system.
     */
    void terminate ();
    
    /**
     * @return the intent action by which this sub-system can be queried
     */
    @NonNull
    String getIntentAction ();
}
