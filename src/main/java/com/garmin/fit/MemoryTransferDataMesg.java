/*
 * Sets up the memory_transfer_data message, number 168, as a static template with a memory type, a
 * UINT16 offset, a UINT8 data field, and the checksum and pad fields; unlike several messages here
 * it has no timestamp or message_index.
 */
package com.garmin.fit;

/**
 * Definition of the FIT memory_transfer_data message.
 */
public final class MemoryTransferDataMesg extends Mesg {

   public static final Mesg memoryTransferDataMesg;

   static {
      // memory_transfer_data
      memoryTransferDataMesg = new Mesg("memory_transfer_data", 168);
      // memory_type is typed MEMORY_TRANSFER_TYPE, yet its third argument is 2, the same as the
      // UINT8 fields data and start_threshold.
      memoryTransferDataMesg.addField(new Field("memory_type", 0, 2, 1.0, 0, "", false, Profile.Type.MEMORY_TRANSFER_TYPE));
      memoryTransferDataMesg.addField(new Field("offset", 1, 132, 1.0, 0, "", false, Profile.Type.UINT16));
      memoryTransferDataMesg.addField(new Field("data", 2, 2, 1.0, 0, "", false, Profile.Type.UINT8));
      memoryTransferDataMesg.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
      memoryTransferDataMesg.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
   }

   public MemoryTransferDataMesg(final Mesg mesg) {
      super(mesg);
   }

   // The extra argument is ignored.
   public MemoryTransferDataMesg(final Mesg mesg, int unused) {
      super(mesg);
   }

}
