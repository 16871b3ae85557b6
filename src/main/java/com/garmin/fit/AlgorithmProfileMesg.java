/*
 * Declares the message's field layout in one shared Mesg that the static block fills once, when
 * the class first loads. Instances are built from a Mesg passed to a constructor.
 */
package com.garmin.fit;

// Message #355

public final class AlgorithmProfileMesg extends Mesg {

    public static final Mesg algorithmProfile = new Mesg("algorithm_profile", 355);

    public AlgorithmProfileMesg(Mesg mesg) {
      super(mesg);
   }

    public AlgorithmProfileMesg(Mesg mesg, int i) {
        super(mesg);
    }

   static
   {
        AlgorithmProfileMesg.algorithmProfile.addField(new Field("algorithm_type",0,132,1,0,"",false, Profile.Type.ALGORITHM_TYPE));
        AlgorithmProfileMesg.algorithmProfile.addField(new Field("algorithm_runs_on",1,132,1,0,"",false, Profile.Type.ALGORITHM_RUNS_ON));
        // Scale 100 means a raw value of 250 reads as 2.5.
        AlgorithmProfileMesg.algorithmProfile.addField(new Field("software_version",2,132,100,0,"",false, Profile.Type.UINT16));
        AlgorithmProfileMesg.algorithmProfile.addField(new Field("checksum",252,2,1,0,"",false, Profile.Type.CHECKSUM));
        AlgorithmProfileMesg.algorithmProfile.addField(new Field("pad",251,13,1,0,"",false, Profile.Type.BYTE));
   }

}
