/*
 * Defines the field layout of FIT message 73, debug_antfs_host, in a static initializer and lets
 * callers wrap a decoded message in this type. The template lists twenty-nine counters numbered 0
 * through 28, followed by the checksum and pad fields. Every counter is a UINT16 with scale 1 and
 * offset 0, so the decoded value equals the stored count. The template is built when the class
 * first loads, so it is complete before any code can read it.
 */
package com.garmin.fit;

public final class U0_2 extends Mesg {


    /**
     * Shared template holding the message name, number and field definitions; it is filled only in
     * the static block below, and the final reference can't be pointed at another Mesg.
     */
    public static final Mesg e;

    static {
        // Fields are appended in the order listed, and that order sets their positions in the
        // template's field list.
        e = new Mesg("debug_antfs_host", 73);
        // Each counter uses base-type code 132, the code paired with Profile.Type.UINT16
        // throughout these files, so each count fits in 16 bits; with scale 1.0 a stored 17 reads
        // back as 17.
        e.addField(new Field("success", 0, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("link_failed", 1, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("link_failed_rx_fail", 2, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("link_failed_rx_search", 3, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("link_failed_rx_timeout", 4, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_beacon_timeout", 5, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_bad_state", 6, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_link_rx_fail", 7, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_link_rx_search", 8, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_link_rx_timeout", 9, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_auth_rx_timeout", 10, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_auth_rx_search", 11, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_rx_search", 12, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_rx_sync", 13, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_upl_resp_error", 14, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_upl_read_error", 15, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_tx_sync_error", 16, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_tx_error", 17, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_rx_error", 18, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_upl_resp_timeout", 19, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_down_requ_error", 20, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_uplr_requ_error", 21, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_disconnect_error", 22, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_down_resp_error", 23, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_crc_error", 24, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_write_error", 25, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_uplr_resp_error", 26, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_upl_error", 27, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_error_transport_upl_requ_error", 28, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        // Checksum and pad use field numbers 252 and 251, well above the 0 to 28 range of the
        // counters, so they can't clash with the message's own field numbers.
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    /**
     * Builds this typed view from an already decoded generic message by passing it to the Mesg
     * constructor.
     */
    public U0_2(Mesg mesg) {
        super(mesg);
    }

    public U0_2(Mesg mesg, int i) {
        super(mesg);
    }

}
