/*
 * Lists the certification agencies a user can pick and maps each one to display text: getFullName
 * returns a full name for every entry, while getAbbreviation returns a short code or null. Both
 * mappings are when expressions with no else branch, so a new constant will not compile until both
 * methods cover it.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit

enum class CertificationAgencies {
    Padi,
    Ssi,
    Sdi,
    Tdi,
    Pfi,
    Naui,
    Nacd,
    Cmas,
    Bsac,
    Raid,
    Gue,
    ProTec,
    Acuc,
    Andi,
    Iantd,
    Wosd,
    Pdic,
    Ymca,
    Idea,
    Hsa,
    Psai,
    Molchanovs,
    Aida,
    /**
     * This semicolon closes the entry list; Kotlin requires it because the enum goes on to declare
     * a companion and methods.
     */
    ;

    /**
     * The empty companion declares nothing itself but lets extension functions be written on
     * CertificationAgencies.Companion.
     */
    companion object

    fun getFullName(): String {
        return when (this) {
            Padi -> "Professional Association of Diving Instructors"
            Ssi -> "Scuba Schools International"
            Sdi -> "Scuba Diving International"
            Tdi -> "Technical Diving International"
            Pfi -> "Performance Free Diving International"
            Naui -> "National Association of Underwater Instructors"
            Nacd -> "National Association for Cave Diving"
            // Non-ASCII letters such as é are kept as written, so the source file must stay UTF-8.
            Cmas -> "Confédération Mondiale des Activités Subaquatiques"
            Bsac -> "British Sub-Aqua Club"
            Raid -> "Rebreather Association of International Divers"
            Gue -> "Global Underwater Explorers"
            ProTec -> "Professional Technical and Recreational Diving"
            Acuc -> "American Canadian Underwater Certifications"
            Andi -> "American Nitrox Divers International"
            Iantd -> "The International Association of Nitrox and Technical Divers"
            Wosd -> "World Organisation of Scuba Diving"
            Pdic -> "Professional Diving Instructors Corporation International"
            Ymca -> "YMCA Scuba"
            Idea -> "International Diving Educators Association"
            Hsa -> "Handicapped Scuba Association"
            Psai -> "Professional Scuba Association International"
            Molchanovs -> "Molchanovs"
            Aida -> "International Association for the Development of Apnea"
        }
    }

    /**
     * Codes are not derived from constant names: ProTec keeps its mixed case while Iantd gives
     * "IANTD"; Ymca and Molchanovs return null, which callers must handle.
     */
    fun getAbbreviation(): String? {
        return when (this) {
            Padi -> "PADI"
            Ssi -> "SSI"
            Sdi -> "SDI"
            Tdi -> "TDI"
            Pfi -> "PFI"
            Naui -> "NAUI"
            Nacd -> "NACD"
            Cmas -> "CMAS"
            Bsac -> "BSAC"
            Raid -> "RAID"
            Gue -> "GUE"
            ProTec -> "ProTec"
            Acuc -> "ACUC"
            Andi -> "ANDI"
            Iantd -> "IANTD"
            Wosd -> "WOSD"
            Pdic -> "PDIC"
            Idea -> "IDEA"
            Hsa -> "HSA"
            Psai -> "PSAI"
            Aida -> "AIDA"
            Ymca, Molchanovs -> null
        }
    }
}
