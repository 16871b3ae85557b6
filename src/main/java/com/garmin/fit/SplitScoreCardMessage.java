package com.garmin.fit;

/**
 * Defines split_score_card, number 395. The data field numbers are 0, 1, 2, 3 and 5, with 4
 * unassigned, plus 254, 253, 252 and 251. Here message_index is declared with Profile.Type.UINT16
 * rather than MESSAGE_INDEX, still with code 132.
 */
public final class SplitScoreCardMessage extends Mesg {

    /**
     * Static instance representing a split_score_card message.
     */
    public static final Mesg SPLIT_SCORE_CARD = new Mesg("split_score_card", 395);

    static {

        // message_index
        SPLIT_SCORE_CARD.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        // timestamp
        SPLIT_SCORE_CARD.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

        // status
        SPLIT_SCORE_CARD.addField(new Field("status", 0, 0, 1.0, 0.0, "", false, Profile.Type.SPLIT_SCORE_CARD_STATUS));

        // rank
        SPLIT_SCORE_CARD.addField(new Field("rank", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        // ranks_possible
        SPLIT_SCORE_CARD.addField(new Field("ranks_possible", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        // number_won
        SPLIT_SCORE_CARD.addField(new Field("number_won", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        // avg_wins
        SPLIT_SCORE_CARD.addField(new Field("avg_wins", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        // checksum
        SPLIT_SCORE_CARD.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        // pad
        SPLIT_SCORE_CARD.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    /**
     * Constructs a SplitScoreCardMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     */
    public SplitScoreCardMessage(final Mesg mesg) {
        super(mesg);
    }

    /**
     * Constructs a SplitScoreCardMessage instance.
     * @param mesg Mesg instance to use as the basis of this instance.
     * @param ignored not used.
     */
    public SplitScoreCardMessage(final Mesg mesg, int ignored) {
        // The int argument is never read, so this matches the one-argument constructor.
        super(mesg);
    }
}
