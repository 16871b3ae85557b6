package com.garmin.android.jaldaren;

/**
 * An enum describing the type of connection used by {@link IQDevice}.
 */
public enum JaldaRen$IQConnectType
{
    /**
     * The {@link IQDevice} is connected to the Android Device over USB or BT.
     */
    TETHERED,

    /**
     * The {@link IQDevice} is connected to the Android Device over BLE.
     */
    WIRELESS,
}
