/*
 * Builds and parses the byte frames used for NFC wallet requests. Each NfcTlv holds one frame: a
 * tag byte, a 4-byte little-endian value length, then the value. The prepare methods build
 * single-field frames, and the static payload methods place frames behind a request header. That
 * header is either a request id OR-ed with the 0x80 extended-protocol bit and followed by a second
 * byte, or one plain id byte. parse splits a received buffer back into frames, and getTag,
 * getLength and getValue read fields out of a stored frame.
 */
package com.garmin.device.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import utils.AppUtils;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import nfc.NfcParcelableCreator;
import nfc.NfcRequestType;
import nfc.TlvTag;
import nfc.WalletRequestType;

public class NfcTlv implements Parcelable {

   /**
    * Equals 0x80 as a byte, the same bit the payload methods OR into request ids through the int
    * 0xffffff80, whose low byte is 0x80.
    */
   public static final byte USE_EXTENDED_PROTOCOL = Byte.MIN_VALUE;
   public static final byte LOCK_ACQUIRE = 1;
   public static final byte LOCK_RELEASE = 2;
   public static final byte NO_LOCK = 4;
   private static final int LONG_BYTES = 8;
   private static final int MAX_LENGTH = 4;
   private static final int TAG_MAX_LENGTH = 1;
   private static final int ENVIRONMENT_BYTES = 7;
   public static final Creator<NfcTlv> CREATOR = new NfcParcelableCreator(6);
   private static final Logger LOGGER = LoggerFactory.getLogger("PAY#NFC#NfcTlv");
   /**
    * Tag at index 0, length at 1 to 4, value from index 5; getLength and getValue read these
    * positions, so they must match the constructor.
    */
   private byte[] tlvFrame;

   public NfcTlv(Parcel parcel) {
      this.readFromParcel(parcel);
   }

   public static byte[] getWriteExpressCardPayload(byte[] cardId, String cardType, float threshold) {
      byte[] thresholdBytes = new byte[4];
      // Encodes the float as 4 little-endian IEEE 754 bytes; for example, 1.0f becomes 00 00 80
      // 3F.
      ByteBuffer.wrap(thresholdBytes).order(ByteOrder.LITTLE_ENDIAN).putFloat(threshold);
      return getWriteExpressCardPayload(cardId, cardType, thresholdBytes);
   }

   /**
    * Builds a frame of array.length + 5 bytes: a 2-byte value gives the tag, then 02 00 00 00,
    * then the two value bytes. A null array fails at array.length.
    */
   public NfcTlv(TlvTag tlvTag, byte[] array) {
      int len = array.length;
      this.tlvFrame = new byte[len + 5];
      this.tlvFrame[0] = (byte)tlvTag.value;
      ByteBuffer lengthBuffer = ByteBuffer.allocate(4);
      lengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
      lengthBuffer.putInt(len);
      byte[] lengthBytes = lengthBuffer.array();
      System.arraycopy(lengthBytes, 0, this.tlvFrame, 1, lengthBytes.length);
      System.arraycopy(array, 0, this.tlvFrame, 5, len);
   }

   /**
    * Frames the card id, card type and threshold in that order, behind header byte 0x8C (12 with
    * the 0x80 bit) and a second byte 4.
    */
   private static byte[] getWriteExpressCardPayload(byte[] cardId, String cardType, byte[] threshold) {
      NfcTlv[] tlvs = new NfcTlv[]{prepareCreditCardId(cardId), prepareCardTypeTlv(cardType), new NfcTlv(TlvTag.TAG_BALANCE_NOTIFICATION_THRESHOLD, threshold)};
      int size = 0;

      NfcTlv tlv;
      byte[] frame;
      for(int index = 0; index < 3; ++index) {
         tlv = tlvs[index];
         if (tlv != null) {
            frame = tlv.tlvFrame;
            if (frame != null) {
               size += frame.length;
            }
         }
      }

      // The first pass only sums frame sizes so the buffer can be allocated exactly, plus the two
      // header bytes.
      size += 2;
      ByteBuffer buffer = ByteBuffer.allocate(size);
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      // 0xffffff80 sets the extended-protocol flag on the request id
      buffer.put((byte)((byte)12 | 0xffffff80));
      buffer.put((byte)4);

      for(int index = 0; index < 3; ++index) {
         tlv = tlvs[index];
         if (tlv != null) {
            frame = tlv.tlvFrame;
            if (frame != null) {
               buffer.put(frame, 0, frame.length);
            }
         }
      }

      return buffer.array();
   }

   /**
    * Uses the same two-pass layout but takes a caller-given id and any number of frames; null
    * entries are skipped, and a null array yields a null payload.
    */
   public static byte[] getCardRequestPayload(NfcTlv[] tlvs, int requestId) {
      byte[] payload = null;
      if(tlvs != null) {
         int size = 0;

         NfcTlv tlv;
         byte[] frame;
         for(int index = 0; index < tlvs.length; ++index) {
            tlv = tlvs[index];
            if (tlv != null) {
               frame = tlv.tlvFrame;
               if (frame != null) {
                  size += frame.length;
               }
            }
         }

         size += 2;
         ByteBuffer buffer = ByteBuffer.allocate(size);
         // Only the low byte of the id survives the cast; requestId 2 gives 0x82.
         buffer.put((byte)(requestId | 0xffffff80));
         buffer.put((byte)4);

         for(int index = 0; index < tlvs.length; ++index) {
            tlv = tlvs[index];
            if (tlv != null) {
               frame = tlv.tlvFrame;
               if (frame != null) {
                  buffer.put(frame, 0, frame.length);
               }
            }
         }

         payload = buffer.array();
      }

      LOGGER.debug(AppUtils.toHexString(payload));
      return payload;
   }

   @NonNull
   public static byte[] getCreateOwnerDataRequestPayload(@NonNull NfcTlv[] tlvs) {
      int size = 0;

      for(NfcTlv tlv : tlvs) {
         if (tlv != null) {
            byte[] frame = tlv.tlvFrame;
            if (frame != null) {
               size += frame.length;
            }
         }
      }

      size += 1;
      ByteBuffer buffer = ByteBuffer.allocate(size);
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      buffer.put((byte)7);

      for(NfcTlv tlv : tlvs) {
         if (tlv != null) {
            byte[] frame = tlv.tlvFrame;
            if (frame != null) {
               buffer.put(frame, 0, frame.length);
            }
         }
      }

      return buffer.array();
   }

   /**
    * The whole request is the single id byte 9, with no frames.
    */
   public static byte getDeleteOwnerDataRequestPayload() {
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      return (byte)9;
   }

   @NonNull
   public static byte[] getDeleteProviderPayload(byte providerId) {
      byte[] payload = new byte[3];
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      payload[0] = (byte)((byte)11 | 0xffffff80);
      payload[1] = (byte)3;
      payload[2] = providerId;
      return payload;
   }

   /**
    * Header byte 5 followed by one byte per type code, keeping only its low 8 bits; a null list
    * sends the header byte alone.
    */
   public static byte[] getDeviceWalletStateRequestPayload(List<WalletRequestType> walletRequestTypes) {
      ByteBuffer buffer;
      if(walletRequestTypes == null) {
         buffer = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN);
         NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
         buffer.put((byte)5);
      } else {
         buffer = ByteBuffer.allocate(walletRequestTypes.size() + 1).order(ByteOrder.LITTLE_ENDIAN);
         NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
         buffer.put((byte)5);
         Iterator<WalletRequestType> iterator = walletRequestTypes.iterator();

         while(iterator.hasNext()) {
            WalletRequestType walletRequestType = iterator.next();
            int code = walletRequestType.code;
            buffer.put((byte)code);
         }
      }
      return buffer.array();
   }

   /**
    * An empty id, an empty type and four 0xFF threshold bytes give frames of 5, 5 and 9 bytes,
    * plus the 2-byte header, 21 bytes in all.
    */
   public static byte[] getEmptyExpressCardPayload() {
      byte[] emptyCardId = new byte[0];
      return getWriteExpressCardPayload(emptyCardId, "", new byte[]{-1, -1, -1, -1});
   }

   /**
    * The card id is copied raw after header 0x83, 4, not wrapped in a TLV frame, so the payload is
    * cardId.length + 2 bytes.
    */
   public static byte[] getNfcDeleteCardRequestPayload(byte[] cardId) {
      byte[] payload = new byte[cardId.length + 2];
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      payload[0] = (byte)((byte)3 | 0xffffff80);
      payload[1] = (byte)4;
      System.arraycopy(cardId, 0, payload, 2, cardId.length);
      return payload;
   }

   /**
    * Request id 13 alone, with no extended bit.
    */
   public static byte getReadExpressCardPayload() {
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      return (byte)13;
   }

   /**
    * Request id 8 alone, with no extended bit.
    */
   public static byte getReadOwnerDataRequestPayload() {
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      return (byte)8;
   }

   @NonNull
   public static byte[] getResetWalletRequestPayload() {
      byte[] payload = new byte[3];
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      payload[0] = (byte)((byte)6 | 0xffffff80);
      payload[1] = (byte)3;
      payload[2] = 1;
      return payload;
   }

   /**
    * Header 0x8E, 4 followed by one card-type frame; a null cardType fails in prepareCardTypeTlv.
    */
   public static byte[] getTransitCardIdPayload(String cardType) {
      NfcTlv tlv = prepareCardTypeTlv(cardType);
      ByteBuffer buffer = ByteBuffer.allocate(tlv.tlvFrame.length + 2).order(ByteOrder.LITTLE_ENDIAN);
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      buffer.put((byte)((byte)14 | 0xffffff80));
      buffer.put((byte)4);
      byte[] frame = tlv.tlvFrame;
      buffer.put(frame, 0, frame.length);
      return buffer.array();
   }

   /**
    * Two bytes only: 0x84, then 4.
    */
   public static byte[] getWalletUpdateCompletedRequestPayload() {
      byte[] payload = new byte[2];
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      payload[0] = (byte)((byte)4 | 0xffffff80);
      payload[1] = (byte)4;
      return payload;
   }

   /**
    * Id 0 leaves only the flag, so the header is 0x80, 4.
    */
   public static byte[] getWalletUpdateRequestPayload() {
      byte[] payload = new byte[2];
      NfcRequestType requestType = NfcRequestType.RESET_WALLET_REQUEST;
      payload[0] = (byte)((byte)0 | 0xffffff80);
      payload[1] = (byte)4;
      return payload;
   }

   /**
    * Reads one frame at the buffer position: tag byte, little-endian int length, then value. Any
    * exception is logged and yields null, while the tag byte already read stays consumed.
    */
   private static NfcTlv next(ByteBuffer buffer) {
      NfcTlv result;
      try {
         TlvTag tag = TlvTag.fromValue(buffer.get());
         int length = buffer.getInt();
         // Rejecting a negative or oversized length before allocating keeps a corrupt frame from
         // allocating a huge array or reading past the end.
         if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
         }
         byte[] value = new byte[length];
         buffer.get(value);
         NfcTlv tlv = new NfcTlv(tag, value);
         result = tlv;
      } catch (Exception e) {
         LOGGER.error("Received incorrect TLV", e);
         result = null;
      }

      return result;
   }

   /**
    * Frames whose read fails are dropped. Each call to next consumes at least the tag byte, so the
    * loop always advances and ends once the buffer is empty.
    */
   public static List<NfcTlv> parse(byte[] data) {
      ArrayList<NfcTlv> list = new ArrayList<>();
      ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

      while(buffer.hasRemaining()) {
         NfcTlv tlv = next(buffer);
         if(tlv != null) {
            list.add(tlv);
         }
      }

      return list;
   }

   public static NfcTlv prepareCardActive(byte active) {
      byte[] value = new byte[TAG_MAX_LENGTH];
      value[0] = active;
      return new NfcTlv(TlvTag.TAG_CARD_ACTIVE, value);
   }

   public static NfcTlv prepareCardImageHashTlv(byte[] hash) {
      return new NfcTlv(TlvTag.TAG_CARD_IMAGE_HASH, hash);
   }

   public static NfcTlv prepareCardImageTlv(byte[] image) {
      return new NfcTlv(TlvTag.TAG_CARD_IMAGE, image);
   }

   public static NfcTlv prepareCardImageUncompressedSizeTlv(int size) {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putInt(size);
      return new NfcTlv(TlvTag.TAG_CARD_IMAGE_UNCOMPRESSED_SIZE, buffer.array());
   }

   public static NfcTlv prepareCardTypeTlv(String cardType) {
      // getBytes uses the platform default charset, so the frame length is the encoded byte count,
      // not the character count.
      return new NfcTlv(TlvTag.TAG_CARD_TYPE, cardType.getBytes());
   }

   public static NfcTlv prepareCreditCardHashTlv(byte[] hash) {
      return new NfcTlv(TlvTag.TAG_CREDIT_CARD_HASH, hash);
   }

   public static NfcTlv prepareCreditCardId(byte[] cardId) {
      return new NfcTlv(TlvTag.TAG_CREDIT_CARD_ID, cardId);
   }

   public static NfcTlv prepareDescriptionTlv(String description) {
      return new NfcTlv(TlvTag.TAG_DESCRIPTION, description.getBytes());
   }

   public static NfcTlv prepareExpirationMonthTlv(int month) {
      byte[] value = new byte[TAG_MAX_LENGTH];
      value[0] = (byte)month;
      return new NfcTlv(TlvTag.TAG_EXP_MONTH, value);
   }

   public static NfcTlv prepareExpirationYearTlv(int year) {
      // Two bytes, low byte first, keep only the low 16 bits: 0x1234 becomes 34 12.
      byte[] value = new byte[MAX_LENGTH - 2];
      value[0] = (byte)year;
      value[1] = (byte)(year >> 8);
      return new NfcTlv(TlvTag.TAG_EXP_YEAR, value);
   }

   public static NfcTlv prepareIssuerNameTlv(String issuerName) {
      return new NfcTlv(TlvTag.TAG_ISSUER_NAME, issuerName.getBytes());
   }

   public static NfcTlv[] prepareOwnerData(long userId, @NonNull String environment) {
      return new NfcTlv[]{prepareUserId(userId), prepareServerEnvironment(environment)};
   }

   public static NfcTlv preparePanTlv(int pan) {
      // Uses the same 2-byte little-endian packing as the expiration year; higher bits of pan are
      // dropped.
      byte[] value = new byte[MAX_LENGTH - 2];
      value[0] = (byte)pan;
      value[1] = (byte)(pan >> 8);
      return new NfcTlv(TlvTag.TAG_PAN, value);
   }

   private static NfcTlv prepareServerEnvironment(@NonNull String environment) {
      // Cut to at most ENVIRONMENT_BYTES (7) characters before encoding, so "abcdefghij" becomes
      // "abcdefg".
      if(environment.length() > ENVIRONMENT_BYTES) {
         environment = environment.substring(0, ENVIRONMENT_BYTES);
      }

      return new NfcTlv(TlvTag.TAG_SERVER_ENVIRONMENT, environment.getBytes());
   }

   public static NfcTlv prepareTopOfWalletApdu(byte[] apdu) {
      return new NfcTlv(TlvTag.TAG_TOP_OF_WALLET_APDU, apdu);
   }

   private static NfcTlv prepareUserId(long userId) {
      // The id becomes eight little-endian bytes, low byte first.
      ByteBuffer buffer = ByteBuffer.allocate(LONG_BYTES);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putLong(userId);
      return new NfcTlv(TlvTag.TAG_USER_ID, buffer.array());
   }

   /**
    * Assembles four little-endian bytes into an int, so 05 00 00 00 gives 5. A set top bit yields
    * a negative result: 00 00 00 80 gives Integer.MIN_VALUE. Needs at least 4 bytes.
    */
   public static int readUInt32(byte[] bytes) {
      int byte0 = bytes[0] & 255;
      int byte1 = bytes[1] & 255;
      int byte2 = bytes[2] & 255;
      byte1 <<= 8;
      int byte3 = bytes[3] & 255;
      byte2 <<= 16;
      return byte0 | byte1 | byte2 | byte3 << 24;
   }
   public int describeContents() {
      return 0;
   }

   /**
    * Decodes frame bytes 1 to 4, the length written by the constructor.
    */
   public int getLength() {
      byte[] lengthBytes = new byte[MAX_LENGTH];
      System.arraycopy(this.tlvFrame, TAG_MAX_LENGTH, lengthBytes, 0, MAX_LENGTH);
      return readUInt32(lengthBytes);
   }

   public TlvTag getTag() {
      byte[] frame = this.tlvFrame;
      TlvTag tag = TlvTag.fromValue(frame[0]);
      return tag;
   }

   /**
    * Copies getLength() bytes starting at offset 5, after the tag and length; a negative decoded
    * length returns null instead.
    */
   public byte[] getValue() {
      int frameLength = this.getLength();
      Logger logger = LOGGER;
      StringBuilder builder = new StringBuilder();
      StringBuilder append = builder.append("NfcTlv length = ");
      int length = frameLength;
      builder = append.append(length);
      String msg = builder.toString();
      logger.debug(msg);
      if(length >= 0) {
         byte[] value = new byte[length];
         byte[] frame = this.tlvFrame;
         System.arraycopy(frame, MAX_LENGTH + 1, value, 0, length);
         return value;
      }
      return null;
   }



   public void readFromParcel(Parcel parcel) {
      // The length is read first so the array given to readByteArray already has the size
      // writeToParcel recorded.
      int length = parcel.readInt();
      this.tlvFrame = new byte[length];
      parcel.readByteArray(this.tlvFrame);
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.tlvFrame.length);
      parcel.writeByteArray(this.tlvFrame);
   }
}
