/*
 * Holds the fixed Bluetooth UUIDs that discovery and connection code compare against. Every field
 * is built once during class initialization, so a malformed string here stops the whole class from
 * loading.
 */
package device.connect;

import app.ble.uuid.BleUuids;

import java.util.UUID;

/** Bluetooth UUIDs used for device discovery and connection */
public abstract class ServiceUuids {

  public static final UUID LEGACY_SERVICE = UUID.fromString("00001001-7791-11E2-9452-F23C91AEC05E");

  public static final UUID CUSTOM_SERVICE = UUID.fromString("16AA8022-3769-4C74-A755-877DDE3A2930");

  public static final UUID HEART_RATE_SERVICE = UUID.fromString(
      "00001818-0000-1000-8000-00805f9b34fb");

  /**
   * Copied from BleUuids during initialization, so it carries that class's value and forces
   * BleUuids to initialize first.
   */
  public static final UUID PRIMARY_SERVICE = BleUuids.serviceUuid;

  public static final UUID PROFILE_ID = UUID.fromString("DF334C80-E6A7-D082-274D-78FC66F85E16");

  public static final UUID ADVERTISING_ID = UUID.fromString("4ACBCD28-7425-868E-F447-915C8F00D0CB");

  public static final UUID PAIRING_SERVICE = UUID.fromString("9B012401-BC30-CE9A-E111-0F67E491ABDE");

  /**
   * Same UUID object as PAIRING_SERVICE, so both equals and reference comparison treat the two
   * names as one service.
   */
  public static final UUID PAIRING_SERVICE_ALIAS = PAIRING_SERVICE;

  /**
   * This UUID and the ones below it differ only in their first group, so matching must compare the
   * full UUID and not just its trailing part.
   */
  public static final UUID FIND_SERVICE = UUID.fromString("6A4E2403-667B-11E3-949A-0800200C9A66");

  public static final UUID DEVICE_INFO_SERVICE = UUID.fromString("6A4E2401-667B-11E3-949A-0800200C9A66");

  public static final UUID CONFIG_SERVICE = UUID.fromString("6A4ECD28-667B-11E3-949A-0800200C9A66");

  public static final UUID FILE_TRANSFER_SERVICE = UUID.fromString("6A4E4C80-667B-11E3-949A-0800200C9A66");

  public static final UUID MESSAGE_SERVICE = UUID.fromString("6A4E564B-667B-11E3-949A-0800200C9A66");

  public static final UUID SYNC_SERVICE = UUID.fromString("6A4E4350-667B-11E3-949A-0800200C9A66");

  /**
   * Key under which a client configuration always registers a GFDI subscriber for links that reach
   * the device through Multi-Link; no device advertises it.
   */
  public static final UUID GFDI_MULTI_LINK_PLACEHOLDER_UUID = new UUID(0L, 0L);

  // These UUIDs are parsed when the class loads but are not kept
  static {
    // If fromString rejects any of these strings, static initialization throws and the class
    // cannot be used, even though no field depends on the result.
    UUID.fromString("6A4E3E10-667B-11E3-949A-0800200C9A66");
    UUID.fromString("0000FE1F-0000-1000-8000-00805f9b34fb");
    UUID.fromString("6A4E564C-667B-11E3-949A-0800200C9A66");
    UUID.fromString("DF334C80-E6A7-D082-274D-78FC66F85E16");
    UUID.fromString("4ACBCD28-7425-868E-F447-915C8F00D0CB");
    UUID.fromString("6A4E8022-667B-11E3-949A-0800200C9A66");
    UUID.fromString("6A4E2600-667B-11E3-949A-0800200C9A66");
    UUID.fromString("6A4E2601-667B-11E3-949A-0800200C9A66");
    UUID.fromString("6A4E2602-667B-11E3-949A-0800200C9A66");
    UUID.fromString("6A4E5000-667B-11E3-949A-0800200C9A66");
    UUID.fromString("6A4E544F-667B-11E3-949A-0800200C9A66");
    UUID.fromString("00001810-0000-1000-8000-00805F9B34FB");
    UUID.fromString("00002A66-0000-1000-8000-00805F9B34FB");
  }
}
