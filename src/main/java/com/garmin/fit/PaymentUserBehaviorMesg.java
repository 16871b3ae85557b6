/*
 * Builds, at class load, one shared static Mesg template named "payment_user_behavior" with
 * fifteen fields numbered 0 to 14, plus a timestamp, a checksum and a pad entry. Each field is
 * registered by its own addField call in the order shown. Instances are made only by wrapping an
 * existing Mesg through the superclass constructor, so the static template is the single place
 * where this message's field layout is declared.
 */
package com.garmin.fit;

public final class PaymentUserBehaviorMesg extends Mesg
{
    // Constructors
    public PaymentUserBehaviorMesg(final Mesg mesg)
    {
        super(mesg);
    }

    /**
     * The int argument is ignored; the result is the same as with the one-argument constructor.
     */
    public PaymentUserBehaviorMesg(final Mesg mesg, final int unused)
    {
        super(mesg);
    }

    // Fields

    public static final Mesg paymentUserBehavior;
    static
    {
        // The static final field is assigned exactly once, here, before any addField call runs on
        // it.
        paymentUserBehavior = new Mesg("payment_user_behavior", 293);
        paymentUserBehavior.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        paymentUserBehavior.addField(new Field("payment_event", 0, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        paymentUserBehavior.addField(new Field("payment_popup", 1, 0, 1.0, 0.0, "", false, Profile.Type.PAYMENT_POPUP));
        paymentUserBehavior.addField(new Field("wallet_status", 2, 0, 1.0, 0.0, "", false, Profile.Type.WALLET_STATUS));
        paymentUserBehavior.addField(new Field("payment_entry_point", 3, 0, 1.0, 0.0, "", false, Profile.Type.PAYMENT_ENTRY_POINT));
        paymentUserBehavior.addField(new Field("card_type", 4, 0, 1.0, 0.0, "", false, Profile.Type.CARD_TYPE));
        paymentUserBehavior.addField(new Field("active_card_count", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        paymentUserBehavior.addField(new Field("inactive_card_count", 6, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        paymentUserBehavior.addField(new Field("transit_provider", 7, 0, 1.0, 0.0, "", false, Profile.Type.TRANSIT_PROVIDER));
        // Passes the same 134 argument as the timestamp field but is typed as plain UINT32 rather
        // than DATE_TIME, as is transaction_time below.
        paymentUserBehavior.addField(new Field("topup_time", 8, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        paymentUserBehavior.addField(new Field("transaction_time", 9, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        paymentUserBehavior.addField(new Field("express_status", 10, 0, 1.0, 0.0, "", false, Profile.Type.EXPRESS_STATUS));
        paymentUserBehavior.addField(new Field("alipay_state", 11, 2, 1.0, 0.0, "", false, Profile.Type.ALIPAY_STATE));
        // Both card-list fields are typed as STRING with 7 as their third argument, unlike the
        // card counts above, which use UINT8 with 2.
        paymentUserBehavior.addField(new Field("active_card_list", 12, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        paymentUserBehavior.addField(new Field("inactive_card_list", 13, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        paymentUserBehavior.addField(new Field("wechatpay_state", 14, 2, 1.0, 0.0, "", false, Profile.Type.WECHATPAY_STATE));
        paymentUserBehavior.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        paymentUserBehavior.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

}
