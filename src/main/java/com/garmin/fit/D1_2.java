/*
 * Defines the message schema named "dsi_config", with message number 40, as one shared static
 * template, e, which is filled once when the class loads. Most of its fields are plain numbered
 * values (101–140, plus version, checksum and pad). The three BYTE fields data_5, data_6 and
 * data_15 carry packed blobs that unpack into the numbered fields 101–140, each blob listing its
 * bit slices in order. Every component is attached through fields.get(n) just after its byte field
 * is added, so the order of the addField calls matters. The two constructors only pass an existing
 * Mesg to the Mesg constructor; the field layout lives entirely in e.
 */
package com.garmin.fit;

/**
 * A Mesg subclass with no fields of its own; every instance relies on the schema held in the
 * static template e.
 */
public final class D1_2 extends Mesg {
   /**
    * Hands the given message to the Mesg constructor; nothing specific to this layout happens per
    * instance.
    */
   public D1_2(Mesg mesg) {
      super(mesg);
   }

   /**
    * Passes mesg to the superclass exactly as the one-argument constructor does.
    */
   public D1_2(Mesg mesg, int i) {
      super(mesg);
   }

   /**
    * Shared template built once in the static block below; because it is public, static and
    * mutable, anything added to it later is seen by every reader of this schema.
    */
   public static final Mesg e = new Mesg("dsi_config", 40);

   // The byte fields data_5, data_6 and data_15 unpack into the numbered fields below through their components
   static {
      // Arguments are name, field number, a base-type code (132 appears with every UINT16 field
      // here), scale, offset, units, an accumulate flag and the profile type; scale 1 with offset
      // 0 means the stored value is used unchanged.
      e.addField(new Field("version", 0, 132, 1, 0, "", false, Profile.Type.UINT16));
      // As the second addField call this field sits at list index 1, which is why the components
      // below use fields.get(1); adding any field before it would attach them to the wrong field.
      e.addField(new Field("data_5", 5, 13, 1, 0, "", false, Profile.Type.BYTE));
      // FieldComponent arguments are target field number, accumulate flag, bit count, scale and
      // offset; slices are taken one after another in the order added, so this 8-bit slice covers
      // bits 0–7.
      e.fields.get(1).components.add(new FieldComponent(118, false, 8, 1, 0));
      // Two 4-bit slices, 103 then 102, share one byte and cover bits 8–15, so each of those UINT8
      // targets can only receive 0 to 15 from here.
      e.fields.get(1).components.add(new FieldComponent(103, false, 4, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(102, false, 4, 1, 0));
      // The 105, 106, 107, 108, 109 run is 32+32+16+8+8 = 96 bits; this first copy covers bits
      // 16–111.
      e.fields.get(1).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Second copy of the same 96-bit run, bits 112–207; repeated target numbers send several
      // slices to one field, so moving a line shifts every later slice.
      e.fields.get(1).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Third copy, bits 208–303.
      e.fields.get(1).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Four 111/112 pairs of 8 bits each, 64 bits in all, covering bits 304–367.
      e.fields.get(1).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(112, false, 8, 1, 0));
      // 110 takes 16 bits (368–383), then 114 and 113 take one byte each (384–399) and 101 takes
      // 16 bits (400–415).
      e.fields.get(1).components.add(new FieldComponent(110, false, 16, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(114, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(113, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(101, false, 16, 1, 0));
      // Field 137 is the only target whose number differs between the data_5 and data_6 layouts
      // (data_6 uses 138 in the same slot, bits 416–423).
      e.fields.get(1).components.add(new FieldComponent(137, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(115, false, 8, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(116, false, 16, 1, 0));
      e.fields.get(1).components.add(new FieldComponent(117, false, 16, 1, 0));
      // Last slice, bits 464–495; summing 16 + 288 + 64 + 128 gives 496 bits, so this layout spans
      // 62 bytes.
      e.fields.get(1).components.add(new FieldComponent(104, false, 32, 1, 0));
      // Third addField call, so this field is index 2 and receives the fields.get(2) components.
      e.addField(new Field("data_6", 6, 13, 1, 0, "", false, Profile.Type.BYTE));
      // Same head as data_5: an 8-bit slice, then two 4-bit slices, then three 96-bit runs.
      e.fields.get(2).components.add(new FieldComponent(118, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(103, false, 4, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(102, false, 4, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Same four 111/112 pairs as data_5, ending at bit 367.
      e.fields.get(2).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(110, false, 16, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(114, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(113, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(101, false, 16, 1, 0));
      // The data_6 counterpart of 137 in data_5, at bits 416–423; every other slice matches data_5
      // bit for bit.
      e.fields.get(2).components.add(new FieldComponent(138, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(115, false, 8, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(116, false, 16, 1, 0));
      e.fields.get(2).components.add(new FieldComponent(117, false, 16, 1, 0));
      // Ends at bit 495, giving the same 496-bit, 62-byte span as data_5.
      e.fields.get(2).components.add(new FieldComponent(104, false, 32, 1, 0));
      // Fourth addField call, index 3; its component list is far longer than the other two.
      e.addField(new Field("data_15", 15, 13, 1, 0, "", false, Profile.Type.BYTE));
      // The first 368 bits (through the last 111/112 pair) follow the same layout as data_5 and
      // data_6.
      e.fields.get(3).components.add(new FieldComponent(118, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(103, false, 4, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(102, false, 4, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(105, false, 32, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(106, false, 32, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(107, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(112, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(111, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(112, false, 8, 1, 0));
      // Start of a 128-bit run repeated eight times: 119 (16), 120 (8), 121 (8), three 122 slices
      // of 16, three 108 slices and three 109 slices of 8; this first copy covers bits 368–495.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Second copy, bits 496–623; each copy begins 128 bits after the last.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Third copy, bits 624–751.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Fourth copy, bits 752–879.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Fifth copy, bits 880–1007.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Sixth copy, bits 1008–1135.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Seventh copy, bits 1136–1263.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // Eighth and last copy, bits 1264–1391; 368 + 8 × 128 = 1392 bits.
      e.fields.get(3).components.add(new FieldComponent(119, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(120, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(121, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(122, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(108, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(109, false, 8, 1, 0));
      // 110 takes bits 1392–1407, then 123 through 129 take seven 16-bit slices, bits 1408–1519.
      e.fields.get(3).components.add(new FieldComponent(110, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(123, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(124, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(125, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(126, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(127, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(128, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(129, false, 16, 1, 0));
      // 114 and 113 appear here in the same order as in the shorter layouts, at bits 1520–1535.
      e.fields.get(3).components.add(new FieldComponent(114, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(113, false, 8, 1, 0));
      // Three 8-bit slices for 130 (bits 1536–1559), then one byte each for 131 to 136 (bits
      // 1560–1607).
      e.fields.get(3).components.add(new FieldComponent(130, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(130, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(130, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(131, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(132, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(133, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(134, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(135, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(136, false, 8, 1, 0));
      // Field 139 is filled only from data_15, at bits 1608–1615.
      e.fields.get(3).components.add(new FieldComponent(139, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(101, false, 16, 1, 0));
      // 140 also comes only from data_15, one byte after control_bits (101).
      e.fields.get(3).components.add(new FieldComponent(140, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(115, false, 8, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(116, false, 16, 1, 0));
      e.fields.get(3).components.add(new FieldComponent(117, false, 16, 1, 0));
      // Ends at bit 1711; the full data_15 layout is 1712 bits, or 214 bytes.
      e.fields.get(3).components.add(new FieldComponent(104, false, 32, 1, 0));
      // From here on are the target fields the blobs unpack into; each component's bit count fits
      // within its target's type, for example 16 bits into this UINT16.
      e.addField(new Field("control_bits", 101, 132, 1, 0, "", false, Profile.Type.UINT16));
      // 102 and 103 are UINT8, yet the components fill them from 4-bit slices only.
      e.addField(new Field("hardware_major_version", 102, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("hardware_minor_version", 103, 2, 1, 0, "", false, Profile.Type.UINT8));
      // UINT32Z, paired with a different base-type code (140) than the plain unsigned fields, and
      // filled from a 32-bit slice in each blob.
      e.addField(new Field("serial_number", 104, 140, 1, 0, "", false, Profile.Type.UINT32Z));
      // Signed targets (SINT32, and SINT16 below) also read with scale 1 and offset 0, so the
      // value is the raw value.
      e.addField(new Field("accel_offset", 105, 133, 1, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("accel_sens", 106, 133, 1, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("accel_temp_slope", 107, 131, 1, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("accel_variance", 108, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("accel_delta", 109, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("cal_temperature", 110, 131, 1, 0, "", false, Profile.Type.SINT16));
      // Scale 512: the value is the raw value divided by 512, so a raw SINT8 of 64 gives 0.125 %
      // and the range −128..127 maps to −0.25..about 0.248 %.
      e.addField(new Field("speed_slope_adjust", 111, 1, 512, 0, "%", false, Profile.Type.SINT8));
      // Scale 256: a raw −32 gives −0.125 m/s, and the SINT8 range maps to −0.5..about 0.496 m/s.
      e.addField(new Field("speed_offset_adjust", 112, 1, 256, 0, "m/s", false, Profile.Type.SINT8));
      e.addField(new Field("dco_cal", 113, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("bc1_cal", 114, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("fuse_key", 115, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("config_crc", 116, 132, 1, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("serial_number_crc", 117, 132, 1, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("mfg_test_bits", 118, 2, 1, 0, "", false, Profile.Type.UINT8));
      // The 119 to 122 fields are written eight times each by the repeated runs in data_15, three
      // times each for 122.
      e.addField(new Field("temp_cal_temperature", 119, 131, 1, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("temperature_variance", 120, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("temperature_delta", 121, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("accel_offset_shift", 122, 131, 1, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("temperature_offset", 123, 131, 1, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("temp_cal_max_temperature", 124, 131, 1, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("temp_cal_min_temperature", 125, 131, 1, 0, "", false, Profile.Type.SINT16));
      // Seconds with scale 1, so the UINT16 range caps each of these four times at 65535 s.
      e.addField(new Field("temp_cal_low_time", 126, 132, 1, 0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("temp_cal_rise_time", 127, 132, 1, 0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("temp_cal_high_time", 128, 132, 1, 0, "s", false, Profile.Type.UINT16));
      e.addField(new Field("temp_cal_total_time", 129, 132, 1, 0, "s", false, Profile.Type.UINT16));
      // Filled by the three 8-bit slices in data_15.
      e.addField(new Field("accel_cfg", 130, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("accel_cfg_version", 131, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("accel_sens_shift_bits", 132, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("accel_offset_shift_bits", 133, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("accel_variance_shift_bits", 134, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("temperature_shift_bits", 135, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("temperature_variance_shift_bits", 136, 2, 1, 0, "", false, Profile.Type.UINT8));
      // 137 is filled only from data_5 and 138 only from data_6; 139 and 140 come only from
      // data_15.
      e.addField(new Field("unused_data5_1", 137, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("unused_data6_1", 138, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("unused_data15_1", 139, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("unused_data15_2", 140, 2, 1, 0, "", false, Profile.Type.UINT8));
      // Added last, after 101–140; no component targets 251 or 252, so these are plain fields and
      // their indices never affect the fields.get calls above.
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

}
