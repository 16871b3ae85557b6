/*
 * Maps each language and region dialect to a short code. The codes run 0 to 35 in declaration
 * order, and INVALID takes 255.
 */
package com.garmin.fit;

public enum LanguageDialect {
   EN_US((short)0),
   EN_GB((short)1),
   EN_AU((short)2),
   FR_FR((short)3),
   FR_CA((short)4),
   ES_ES((short)5),
   ES_MX((short)6),
   DE_DE((short)7),
   IT_IT((short)8),
   NL_NL((short)9),
   DA_DK((short)10),
   SV_SE((short)11),
   FI_FI((short)12),
   NO_NO((short)13),
   RU_RU((short)14),
   PT_BR((short)15),
   HR_HR((short)16),
   CS_CZ((short)17),
   EL_GR((short)18),
   HU_HU((short)19),
   PL_PL((short)20),
   SK_SK((short)21),
   AR_AE((short)22),
   HE_IL((short)23),
   TR_TR((short)24),
   ZH_CN((short)25),
   ZH_TW((short)26),
   JA_JP((short)27),
   KO_KR((short)28),
   TH_TH((short)29),
   ID_ID((short)30),
   MS_MY((short)31),
   VI_VI((short)32),
   RO_RO((short)33),
   ZH_CT((short)34),
   NL_BE((short)35),
   /**
    * 255 lies outside the 0 to 35 run, so it cannot clash with a real dialect code.
    */
   INVALID((short)255);

   /**
    * The constructor is the only writer shown. The field is not final, so other classes in this
    * package can also read or set it.
    */
   protected short value;

   private LanguageDialect(short value) {
      this.value = value;
   }
}
