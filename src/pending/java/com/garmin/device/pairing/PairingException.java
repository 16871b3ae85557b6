package com.garmin.device.pairing;

import failure.PairingFailureReason;

import operation.PairingOperation;

public class PairingException extends Exception {

  public final PairingFailureReason reason;
  public final String detail;

  /**
   * Initializes a new instance of the {@link PairingException} class.
   *
   * @param operation The failed pairing operation, or null.
   * @param reason A {@link PairingFailureReason} failure reason code.
   * @param detail The custom details of failure, or null.
   */
  public PairingException(PairingOperation operation, PairingFailureReason reason, String detail) {
    // Every "PAIR#" in the label is removed, a null operation prints as "unknown", and a null
    // detail prints as "(null)".
    super(String.format("Failed operation [%s] %s (%s)",
      (operation == null ? "unknown" : operation.label.replace("PAIR#", "")),
      reason, detail)
    );
    this.reason = reason;
    this.detail = detail;
  }
}
