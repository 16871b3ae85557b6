/*
 * Defines, at class load, the shared challenge_participant Mesg template with seven fields:
 * message_index, unit_id, name, data, position, checksum and pad. The constructors pass an
 * existing Mesg straight to the base class and never read this template.
 */
package com.garmin.fit;

public final class ChallengeParticipantMesg extends Mesg
{
   public static final Mesg challengeParticipantMessage;

   static
   {
      challengeParticipantMessage = new Mesg("challenge_participant", 271);
      challengeParticipantMessage.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      challengeParticipantMessage.addField(new Field("unit_id", 0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      // name is the only field here with code 7 and Profile.Type.STRING.
      challengeParticipantMessage.addField(new Field("name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      challengeParticipantMessage.addField(new Field("data", 2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      challengeParticipantMessage.addField(new Field("position", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      challengeParticipantMessage.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      challengeParticipantMessage.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public ChallengeParticipantMesg(Mesg copy)
   {
      super(copy);

   }

   // The int argument is ignored
   public ChallengeParticipantMesg(Mesg copy, int marker)
   {
      super(copy);
   }
}
