package com.garmin.android.deviceinterface;

/**
 * Enum describing potential observable events during device handshake
 *
 *
 */
public enum Milestone {
  /**
   * Sets apart a step that was never run from one that finished, with either outcome.
   */
  STARTED,
  FINISHED_WITH_SUCCESS,
  FINISHED_WITH_FAILURE,
  SKIPPED
}
