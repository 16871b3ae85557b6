package com.garmin.device.pairing;

import pairing2.PairingErrorType;

import pairing.PairingOperation;

public class PairingException extends Exception {

  public final PairingErrorType pairingFailure;
  public final String detail;

  /**
   * Initializes a new instance of the {@link PairingException} class.
   *
   * @param operation The failed pairing operation, or null.
   * @param reason A {@link PairingErrorType} failure reason code.
   * @param detail The custom details of failure, or null.
   */
  public PairingException(PairingOperation operation, PairingErrorType reason, String detail) {
    // Every "PAIR#" in the label is removed, a null operation prints as "unknown", and a null
    // detail prints as "(null)".
    super(String.format("Failed operation [%s] %s (%s)",
      (operation == null ? "unknown" : operation.tag.replace("PAIR#", "")),
      reason, detail)
    );
    this.pairingFailure = reason;
    this.detail = detail;
  }
}
