/*
 * Holds the result of a passcode operation and carries it across a Parcel. Response codes are
 * OR-ed into the stored value rather than replacing it, so successive updates accumulate bits
 * while the success flag always takes the latest value.
 */
package com.garmin.device.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import nfc.NfcParcelableCreator;

public class NfcPassCodeResponse implements Parcelable {

   public static final Creator<NfcPassCodeResponse> CREATOR =
           new NfcParcelableCreator(5);
   public int responseCode;
   public boolean isSuccess;
   public int groupId;
   public int remainingRetries;

   /**
    * groupId and remainingRetries stay -1 until set; responseCode starts at 0 so the first OR
    * leaves exactly the given code.
    */
   public NfcPassCodeResponse() {
      this.responseCode = 0;
      this.isSuccess = false;
      this.groupId = -1;
      this.remainingRetries = -1;
   }

   public NfcPassCodeResponse(int responseCode, boolean isSuccess) {
      this();
      this.responseCode |= responseCode;
      this.isSuccess = isSuccess;
   }

   public NfcPassCodeResponse(Parcel parcel) {
      readFromParcel(parcel);
   }

   public int describeContents() {
      return 0;
   }

   /**
    * Must stay in step with writeToParcel: the int code, one success byte, then groupId and
    * remainingRetries. Only a byte equal to 1 reads back as true.
    */
   public void readFromParcel(Parcel parcel) {
      this.responseCode = parcel.readInt();
      this.isSuccess = parcel.readByte() == 1;
      this.groupId = parcel.readInt();
      this.remainingRetries = parcel.readInt();
   }

   public void updateRemainingRetry(int remainingRetries) {
      this.remainingRetries = remainingRetries;
   }

   public void updateResponseCode(int responseCode, boolean isSuccess) {
      // Bits accumulate: code 1 followed by an update with 4 holds 5, and a set bit is never
      // cleared here.
      this.responseCode |= responseCode;
      this.isSuccess = isSuccess;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.responseCode);
      // The flag travels as one byte, 1 for true and 0 for false, which readFromParcel maps back.
      parcel.writeByte((byte)(Boolean.valueOf(this.isSuccess).equals(Boolean.TRUE) ? 1 : 0));
      parcel.writeInt(this.groupId);
      parcel.writeInt(this.remainingRetries);
   }
}
