/*
 * Defines one shared, static message template named "manual_stress_level", built once when the
 * class is first loaded, with a signed value field, a time field and trailing checksum and pad
 * entries; both constructors only pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class ManualStressLevelMesg extends Mesg
{
    // Constructors
    public ManualStressLevelMesg(final Mesg mesg)
    {
        super(mesg);
    }

    /**
     * The int argument is ignored, so this constructor behaves exactly like the one-argument form.
     */
    public ManualStressLevelMesg(final Mesg mesg, final int unused)
    {
        super(mesg);
    }

    // Fields

    public static final Mesg manualStressLevel; 
    static
    {
    	manualStressLevel = new Mesg("manual_stress_level", 228);
    	
    	
        manualStressLevel.addField(new Field("stress_level_value",
				              0, 
				              131, 
				              1.0, 
				              0.0, 
				              "", 
				              false,
						      Profile.Type.SINT16));
   
        // The only field in this message with a non-empty units string ("s"), and it is typed as
        // DATE_TIME.
        manualStressLevel.addField(new Field("stress_level_time",
							      1, 
							      134, 
							      1.0, 
							      0.0, 
							      "s", 
							      false,
							      Profile.Type.DATE_TIME));  
        
        manualStressLevel.addField(new Field("checksum",
							      252, 
							      2, 
							      1.0, 
							      0.0, 
							      "", 
							      false,
							      Profile.Type.CHECKSUM));    
        
        manualStressLevel.addField(new Field("pad",
							      251, 
							      13, 
							      1.0, 
							      0.0, 
							      "", 
							      false,
							      Profile.Type.BYTE));        
    }

}
