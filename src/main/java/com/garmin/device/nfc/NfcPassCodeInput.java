/*
 * Carries an old passcode, an optional new one, an environment number and a retry limit across a
 * Parcel. The parcel constructor reads the fields in the same order that writeToParcel writes
 * them, so the two must change together.
 */
package com.garmin.device.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nfc.NfcParcelableCreator;

public class NfcPassCodeInput implements Parcelable {

   public static final Creator<NfcPassCodeInput> CREATOR =
           new NfcParcelableCreator(4);
   final public String oldPassCode;
   final public String newPassCode;
   final public int activeEnvironment;
   final public int retryLimit;

   public NfcPassCodeInput(@NonNull String oldPassCode, @Nullable String newPassCode, int activeEnvironment, int retryLimit) {
      this.oldPassCode = oldPassCode;
      this.newPassCode = newPassCode;
      this.activeEnvironment = activeEnvironment;
      this.retryLimit = retryLimit;
   }

   /**
    * Reads two strings and then two ints, mirroring writeToParcel; a null newPassCode written
    * there comes back as null here.
    */
   public NfcPassCodeInput(Parcel parcel) {
      this.oldPassCode = parcel.readString();
      this.newPassCode = parcel.readString();
      this.activeEnvironment = parcel.readInt();
      this.retryLimit = parcel.readInt();
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.oldPassCode);
      parcel.writeString(this.newPassCode);
      parcel.writeInt(this.activeEnvironment);
      parcel.writeInt(this.retryLimit);
   }
}
