/*
 * Holds one wallet card's fields as raw byte arrays and moves them between three forms: a TLV
 * device response, a Parcel and an NfcTlv array. readDeviceWalletStateResponse splits a response
 * into one state per card id TLV and attaches the field TLVs that follow it. readFromParcel and
 * writeToParcel share one fixed field order with a length before each array. toNfcTlv emits every
 * non-null field as a tagged value. Setters and clone copy arrays on the way in, while getters
 * return the stored arrays.
 */
package com.garmin.device.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import nfc.NfcParcelableCreator;
import nfc.TlvTag;

public class DeviceWalletState implements Parcelable, Cloneable {
    public static final Creator<DeviceWalletState> CREATOR = new NfcParcelableCreator(1);
    private static final Logger logger = LoggerFactory.getLogger("PAY#NFC#DeviceWalletState");
    /**
     * Every field is null until set, and null means the field is absent. A null field is skipped
     * by toNfcTlv and written as length 0 to a Parcel.
     */
    private byte[] cardActive;
    private byte[] cardHash;
    private byte[] cardId;
    private byte[] cardImageHash;
    private byte[] cardType;
    private byte[] description;
    private byte[] expirationMonth;
    private byte[] expirationYear;
    private byte[] issuerName;
    private byte[] pan;
    private byte[] topOfWalletAPDU;

    /**
     * Fills the fields by reading the Parcel in writeToParcel's order. Fields whose stored length
     * is 0 stay null.
     */
    public DeviceWalletState(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public DeviceWalletState clone() throws CloneNotSupportedException {
        DeviceWalletState deviceWalletState = (DeviceWalletState) super.clone();
        deviceWalletState.setCardType(this.cardType);
        deviceWalletState.setIssuerName(this.issuerName);
        deviceWalletState.setDescription(this.description);
        deviceWalletState.setPan(this.pan);
        deviceWalletState.setExpirationMonth(this.expirationMonth);
        deviceWalletState.setExpirationYear(this.expirationYear);
        deviceWalletState.setTopOfWalletAPDU(this.topOfWalletAPDU);
        deviceWalletState.setCardImageHash(this.cardImageHash);
        deviceWalletState.setCardHash(this.cardHash);
        deviceWalletState.setCardId(this.cardId);
        deviceWalletState.setCardActive(this.cardActive);
        return deviceWalletState;
    }

    /**
     * Leaves every field null, ready to be filled through the setters.
     */
    public DeviceWalletState() {
    }

    /**
     * Skips the first byte of the response and parses the rest as TLVs. Each card id TLV opens a
     * new state, and each field TLV after it goes into that state. Example: card id A, pan, card
     * id B, card type gives two states, A with a pan and B with a card type. Field TLVs seen
     * before any card id are logged and dropped, and a repeated field keeps its last value. The
     * result follows the order of card ids in the response and is empty if none appear.
     */
    public static Collection<DeviceWalletState> readDeviceWalletStateResponse(byte[] response) {
        DeviceWalletState newState;
        // The leading byte is not part of the TLV stream. The response must have at least one
        // byte, because copyOfRange throws when the start index passes the array length.
        List<NfcTlv> tlvs = NfcTlv.parse(Arrays.copyOfRange(response, 1, response.length));
        ArrayList<DeviceWalletState> states = new ArrayList<>();
        // Stays null until the first card id TLV, which is how the field cases tell whether there
        // is a state to fill.
        DeviceWalletState state = null;
        for (NfcTlv tlv : tlvs) {
            // The switch uses the tag's enum ordinal, not the tag itself. Reordering or inserting
            // TlvTag constants therefore changes which branch each tag reaches.
            switch (tlv.getTag().ordinal()) {
                // Each field case follows the same rule. With a current state, the value is copied
                // into it by the setter. With no card id seen yet, the value is only logged and
                // dropped.
                case 1:
                    if (state != null) {
                        // A second TLV of the same field under one card id overwrites the first.
                        // The log only flags that this happened.
                        if (state.getCardType() != null) {
                            logger.error("It seems the card type is already exist. However, replace the previous one.");
                        }
                        state.setCardType(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Card type(");
                        // The dropped value is decoded as UTF-8 purely for the log line and does
                        // not affect parsing.
                        sb.append(new String(tlv.getValue(), StandardCharsets.UTF_8));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 2:
                    if (state != null) {
                        // Example: two issuer-name TLVs after one card id leave the state holding
                        // the second value, plus one logged message.
                        if (state.getIssuerName() != null) {
                            logger.error("It seems the issuer name is already exist. However, replace the previous one.");
                        }
                        state.setIssuerName(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Issuer name(");
                        sb.append(new String(tlv.getValue(), StandardCharsets.UTF_8));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 3:
                    if (state != null) {
                        if (state.getDescription() != null) {
                            logger.error("It seems the description is already exist. However, replace the previous one.");
                        }
                        state.setDescription(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Description(");
                        sb.append(new String(tlv.getValue(), StandardCharsets.UTF_8));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 4:
                    if (state != null) {
                        if (state.getPan() != null) {
                            logger.error("It seems the Pan is already exist. However, replace the previous one.");
                        }
                        state.setPan(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // Like the other text fields, the dropped value is written into the log as
                        // UTF-8.
                        sb.append("No Card Id for Pan(");
                        sb.append(new String(tlv.getValue(), StandardCharsets.UTF_8));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 5:
                    if (state != null) {
                        if (state.getExpirationMonth() != null) {
                            logger.error("It seems the Expiration Month is already exist. However, replace the previous one.");
                        }
                        // Stored as the raw TLV bytes; no month range or format is checked here.
                        state.setExpirationMonth(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Expiration Month(");
                        sb.append(new String(tlv.getValue(), StandardCharsets.UTF_8));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 6:
                    if (state != null) {
                        if (state.getExpirationYear() != null) {
                            logger.error("It seems the Expiration Year is already exist. However, replace the previous one.");
                        }
                        // Stored as raw bytes with no length check; only the drop log below reads
                        // them as a number.
                        state.setExpirationYear(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Expiration Year(");
                        // This log reads the value as a big-endian int rather than as text, or
                        // lists the raw bytes when fewer than four are present.
                        sb.append(tlv.getValue().length >= 4 ? String.valueOf(ByteBuffer.wrap(tlv.getValue()).getInt()) : Arrays.toString(tlv.getValue()));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 7:
                    if (state != null) {
                        if (state.getTopOfWalletAPDU() != null) {
                            logger.error("It seems the Top Of Wallet is already exist. However, replace the previous one.");
                        }
                        state.setTopOfWalletAPDU(tlv.getValue());
                        break;
                    } else {
                        // Unlike the other drop messages, this one leaves the value out entirely.
                        logger.error("No Card Id for TopOfWalletAPDU of device wallet state, so drop it");
                        break;
                    }
                case 9:
                    if (state != null) {
                        if (state.getCardImageHash() != null) {
                            logger.error("It seems the Card Image Hash is already exist. However, replace the previous one.");
                        }
                        // Image hash and card hash below are stored as given, with no length
                        // check.
                        state.setCardImageHash(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Card Image Hash(");
                        sb.append(new String(tlv.getValue(), StandardCharsets.UTF_8));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 10:
                    if (state != null) {
                        if (state.getCardHash() != null) {
                            logger.error("It seems the Card Hash is already exist. However, replace the previous one.");
                        }
                        state.setCardHash(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Card Hash(");
                        sb.append(new String(tlv.getValue(), StandardCharsets.UTF_8));
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                case 11:
                    // A card id starts a new wallet state
                    if (state != null) {
                        // A finished state is stored only when the next card id arrives. So a
                        // state holds every field TLV between its own card id and the next one.
                        states.add(state);
                    }
                    newState = new DeviceWalletState();
                    // The setter copies the TLV's bytes, so the state does not share the parsed
                    // array.
                    newState.setCardId(tlv.getValue());
                    state = newState;
                    break;
                case 12:
                    if (state != null) {
                        if (state.getCardActive() != null) {
                            logger.error("It seems the Card Active is already exist. However, replace the previous one.");
                        }
                        state.setCardActive(tlv.getValue());
                        break;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("No Card Id for Card Active(");
                        // Only the first value byte is logged, appended as a signed decimal
                        // number. For example, a value byte 0xFF prints as -1.
                        sb.append(tlv.getValue()[0]);
                        sb.append(") of device wallet state, so drop it");
                        logger.error(sb.toString());
                        break;
                    }
                // Ordinals with no case of their own, including 0 and 8, land here. The TLV is
                // skipped after its tag is logged.
                default:
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cannot recognize tlv tag:");
                    sb.append(tlv.getTag());
                    logger.error(sb.toString());
                    break;
            }
        }
        // The last group has no following card id to trigger its add in case 11, so it is added
        // here once the loop ends.
        DeviceWalletState lastState = state;
        if (lastState != null && lastState.getCardId() != null) {
            states.add(lastState);
        }
        return states;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter returns the stored array itself, so writing into the result changes this object.
     * Only the setters copy.
     */
    public byte[] getCardActive() {
        return this.cardActive;
    }

    public byte[] getCardHash() {
        return this.cardHash;
    }

    public byte[] getCardId() {
        return this.cardId;
    }

    public byte[] getCardImageHash() {
        return this.cardImageHash;
    }

    public byte[] getCardType() {
        return this.cardType;
    }

    public byte[] getDescription() {
        return this.description;
    }

    public byte[] getExpirationMonth() {
        return this.expirationMonth;
    }

    public byte[] getExpirationYear() {
        return this.expirationYear;
    }

    public byte[] getIssuerName() {
        return this.issuerName;
    }

    public byte[] getPan() {
        return this.pan;
    }

    public byte[] getTopOfWalletAPDU() {
        return this.topOfWalletAPDU;
    }

    /**
     * Reads eleven length-prefixed fields in the fixed order card type, issuer name, description,
     * pan, expiration month, expiration year, top-of-wallet APDU, card image hash, card hash, card
     * id, card active. This must match writeToParcel exactly, or every later field is misread. The
     * explicit length lets the array be sized before readByteArray fills it.
     */
    public void readFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        // A length of 0 leaves the field untouched, which is null on a freshly built object. An
        // empty array written by writeToParcel therefore comes back as null.
        if (readInt != 0) {
            this.cardType = new byte[readInt];
            parcel.readByteArray(this.cardType);
        }
        int readInt2 = parcel.readInt();
        if (readInt2 != 0) {
            this.issuerName = new byte[readInt2];
            parcel.readByteArray(this.issuerName);
        }
        int readInt3 = parcel.readInt();
        if (readInt3 != 0) {
            this.description = new byte[readInt3];
            parcel.readByteArray(this.description);
        }
        int readInt4 = parcel.readInt();
        if (readInt4 != 0) {
            this.pan = new byte[readInt4];
            parcel.readByteArray(this.pan);
        }
        int readInt5 = parcel.readInt();
        if (readInt5 != 0) {
            this.expirationMonth = new byte[readInt5];
            parcel.readByteArray(this.expirationMonth);
        }
        int readInt6 = parcel.readInt();
        if (readInt6 != 0) {
            this.expirationYear = new byte[readInt6];
            parcel.readByteArray(this.expirationYear);
        }
        int readInt7 = parcel.readInt();
        if (readInt7 != 0) {
            this.topOfWalletAPDU = new byte[readInt7];
            parcel.readByteArray(this.topOfWalletAPDU);
        }
        int readInt8 = parcel.readInt();
        if (readInt8 != 0) {
            this.cardImageHash = new byte[readInt8];
            parcel.readByteArray(this.cardImageHash);
        }
        int readInt9 = parcel.readInt();
        if (readInt9 != 0) {
            this.cardHash = new byte[readInt9];
            parcel.readByteArray(this.cardHash);
        }
        int readInt10 = parcel.readInt();
        if (readInt10 != 0) {
            this.cardId = new byte[readInt10];
            parcel.readByteArray(this.cardId);
        }
        int readInt11 = parcel.readInt();
        if (readInt11 != 0) {
            this.cardActive = new byte[readInt11];
            parcel.readByteArray(this.cardActive);
        }
    }

    /**
     * Null clears the field. Any other value is stored as a copy, so later changes to the caller's
     * array do not reach this object. The other setters below follow the same rule.
     */
    public void setCardActive(byte[] value) {
        if (value != null) {
            this.cardActive = Arrays.copyOf(value, value.length);
        } else {
            this.cardActive = null;
        }
    }

    public void setCardHash(byte[] value) {
        if (value != null) {
            this.cardHash = Arrays.copyOf(value, value.length);
        } else {
            this.cardHash = null;
        }
    }

    public void setCardId(byte[] value) {
        if (value != null) {
            this.cardId = Arrays.copyOf(value, value.length);
        } else {
            this.cardId = null;
        }
    }

    public void setCardImageHash(byte[] value) {
        if (value != null) {
            this.cardImageHash = Arrays.copyOf(value, value.length);
        } else {
            this.cardImageHash = null;
        }
    }

    public void setCardType(byte[] value) {
        if (value != null) {
            this.cardType = Arrays.copyOf(value, value.length);
        } else {
            this.cardType = null;
        }
    }

    public void setDescription(byte[] value) {
        if (value != null) {
            this.description = Arrays.copyOf(value, value.length);
        } else {
            this.description = null;
        }
    }

    public void setExpirationMonth(byte[] value) {
        if (value != null) {
            this.expirationMonth = Arrays.copyOf(value, value.length);
        } else {
            this.expirationMonth = null;
        }
    }

    public void setExpirationYear(byte[] value) {
        if (value != null) {
            this.expirationYear = Arrays.copyOf(value, value.length);
        } else {
            this.expirationYear = null;
        }
    }

    public void setIssuerName(byte[] value) {
        if (value != null) {
            this.issuerName = Arrays.copyOf(value, value.length);
        } else {
            this.issuerName = null;
        }
    }

    public void setPan(byte[] value) {
        if (value != null) {
            this.pan = Arrays.copyOf(value, value.length);
        } else {
            this.pan = null;
        }
    }

    public void setTopOfWalletAPDU(byte[] value) {
        if (value != null) {
            this.topOfWalletAPDU = Arrays.copyOf(value, value.length);
        } else {
            this.topOfWalletAPDU = null;
        }
    }

    /**
     * Builds one NfcTlv per non-null field, in the same field order as the Parcel format. An empty
     * but non-null array is still emitted, unlike writeToParcel. The stored arrays are passed to
     * NfcTlv without copying.
     */
    public NfcTlv[] toNfcTlv() {
        ArrayList<NfcTlv> tlvs = new ArrayList<>();
        byte[] cardType = this.cardType;
        if (cardType != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_CARD_TYPE, cardType));
        }
        byte[] issuerName = this.issuerName;
        if (issuerName != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_ISSUER_NAME, issuerName));
        }
        byte[] description = this.description;
        if (description != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_DESCRIPTION, description));
        }
        byte[] pan = this.pan;
        if (pan != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_PAN, pan));
        }
        byte[] expirationMonth = this.expirationMonth;
        if (expirationMonth != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_EXP_MONTH, expirationMonth));
        }
        byte[] expirationYear = this.expirationYear;
        if (expirationYear != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_EXP_YEAR, expirationYear));
        }
        byte[] topOfWalletAPDU = this.topOfWalletAPDU;
        if (topOfWalletAPDU != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_TOP_OF_WALLET_APDU, topOfWalletAPDU));
        }
        byte[] cardImageHash = this.cardImageHash;
        if (cardImageHash != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_CARD_IMAGE_HASH, cardImageHash));
        }
        byte[] cardHash = this.cardHash;
        if (cardHash != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_CREDIT_CARD_HASH, cardHash));
        }
        byte[] cardId = this.cardId;
        if (cardId != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_CREDIT_CARD_ID, cardId));
        }
        byte[] cardActive = this.cardActive;
        if (cardActive != null) {
            tlvs.add(new NfcTlv(TlvTag.TAG_CARD_ACTIVE, cardActive));
        }
        // Returns an empty array when every field is null.
        return tlvs.toArray(new NfcTlv[0]);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (this.cardType == null || this.cardType.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.cardType.length);
            parcel.writeByteArray(this.cardType);
        }
        if (this.issuerName == null || this.issuerName.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.issuerName.length);
            parcel.writeByteArray(this.issuerName);
        }
        if (this.description == null || this.description.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.description.length);
            parcel.writeByteArray(this.description);
        }
        if (this.pan == null || this.pan.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.pan.length);
            parcel.writeByteArray(this.pan);
        }
        if (this.expirationMonth == null || this.expirationMonth.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.expirationMonth.length);
            parcel.writeByteArray(this.expirationMonth);
        }
        if (this.expirationYear == null || this.expirationYear.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.expirationYear.length);
            parcel.writeByteArray(this.expirationYear);
        }
        if (this.topOfWalletAPDU == null || this.topOfWalletAPDU.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.topOfWalletAPDU.length);
            parcel.writeByteArray(this.topOfWalletAPDU);
        }
        if (this.cardImageHash == null || this.cardImageHash.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.cardImageHash.length);
            parcel.writeByteArray(this.cardImageHash);
        }
        if (this.cardHash == null || this.cardHash.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.cardHash.length);
            parcel.writeByteArray(this.cardHash);
        }
        if (this.cardId == null || this.cardId.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.cardId.length);
            parcel.writeByteArray(this.cardId);
        }
        if (this.cardActive == null || this.cardActive.length <= 0) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(this.cardActive.length);
            parcel.writeByteArray(this.cardActive);
        }
    }
}
