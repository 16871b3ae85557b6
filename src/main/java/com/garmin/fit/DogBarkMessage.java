package com.garmin.fit;

/**
 * Defines dog_bark, number 223, with one data field besides timestamp, checksum and pad. Unlike
 * the other timestamps with a unit in these messages, this one has an empty units string.
 */
public final class DogBarkMessage extends Mesg {
    /**
     * Static instance representing a dog_bark message.
     */
    public static final Mesg DOG_BARK = new Mesg( "dog_bark", 223 );
    
    static {
        DOG_BARK.addField(new Field("timestamp",253,134,1,0,"",false, Profile.Type.DATE_TIME));
        DOG_BARK.addField(new Field("bark_quality_factor",0,0,1,0,"",false, Profile.Type.BARK_QUALITY_FACTOR));
        DOG_BARK.addField(new Field("checksum",252,2,1,0,"",false, Profile.Type.CHECKSUM));
        DOG_BARK.addField(new Field("pad",251,13,1,0,"",false, Profile.Type.BYTE));
    }
    /**
    * Constructs a DogBarkMessage instance.
    * @param mesg Mesg instance to use as the basis of this instance.
    */
    public DogBarkMessage(final Mesg mesg) {
        super(mesg);
    }

    /**
    * Constructs a DogBarkMessage instance.
    * @param mesg Mesg instance to use as the basis of this instance.
    * @param ignored not used.
    */
    public DogBarkMessage(final Mesg mesg, int ignored) {
        super(mesg);
    }
 }
