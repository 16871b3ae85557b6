package com.garmin.android.apps.dive.type;

/**
 * The language of a user's text (see LanguageKey). The raw value is the upper-case language code;
 * PT_BR, ZH_CN and ZH_TW carry their region, and UN stands for an undetermined language.
 */
public enum Language {
    AR("AR"),
    DE("DE"),
    EN("EN"),
    ES("ES"),
    FR("FR"),
    IT("IT"),
    JA("JA"),
    KO("KO"),
    NL("NL"),
    PL("PL"),
    PT("PT"),
    PT_BR("PT_BR"),
    RU("RU"),
    SV("SV"),
    TH("TH"),
    ZH_CN("ZH_CN"),
    ZH_TW("ZH_TW"),
    UN("UN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    private Language(String str) {
        this.rawValue = str;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    /**
     * Exact match on the raw value, so "EN" returns EN while "en", null or an unlisted code
     * returns $UNKNOWN.
     */
    public static Language fromCode(String code) {
        for (Language input : values()) {
            if (input.rawValue.equals(code)) {
                return input;
            }
        }
        return $UNKNOWN;
    }
}
