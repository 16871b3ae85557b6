/*
 * Enumerates the certification courses a user can choose and turns each one into the fixed English
 * title shown for it. getTitleString is composable, so it can only be called from inside
 * composition, yet it reads no state or resources and just returns one string literal per
 * constant. Its when has no else branch, so every constant needs a title before the code compiles.
 * The constant names are identifiers only and do not always match the displayed text.
 */
package com.garmin.android.apps.dive.ui.profile.certifications.edit

import androidx.compose.runtime.Composable

/**
 * Declaration order fixes each constant's ordinal and the order of values() and entries, so
 * anything that lists or stores types by position sees this order; appending at the end leaves
 * earlier ordinals untouched, while inserting in the middle shifts every later one.
 */
enum class CertificationTypes {
    /**
     * DiscoverScubaDiving, TryScuba, ScubaDiscovery and DiscoverScuba are distinct constants with
     * distinct titles, so none compares equal to another even where their titles differ by only a
     * word.
     */
    DiscoverScubaDiving,
    OpenWaterDiver,
    AdvancedOpenWaterDiver,
    RescueDiver,
    MasterScubaDiver,
    TryScuba,
    AdvancedAdventurer,
    DiverStressAndRescue,
    MasterDiver,
    ScubaDiscovery,
    AdvancedDiver,
    ScubaDiver,
    AdvancedScubaDiver,
    RescueScubaDiver,
    DiscoverScuba,
    /**
     * The CMAS star titles contain literal asterisks, e.g. CMASTwoStars gives "CMAS** (TWO
     * STARS)", so a text renderer that treats * as markup would change how they appear.
     */
    CMASOneStar,
    CMASTwoStars,
    CMASThreeStars,
    CMASFreediver,
    CMASPoolFreediver,
    /**
     * Freediver and CMASFreediver are separate entries showing "Freediver" and "CMAS Freediver",
     * so a title search for "Freediver" matches both and many later freediving titles too.
     */
    SkinDiver,
    Freediver,
    BasicFreediver,
    AdvancedFreediver,
    MasterFreediver,
    TryFreediving,
    BasicFreediving,
    PoolFreediving,
    PerformanceFreediver,
    IntermediateFreediver,
    SafetyFreediver,
    /**
     * Wave1 to Wave4 and Lap1 to Lap4 map to the word, a space and the digit, e.g. Lap3 gives "Lap
     * 3"; the level exists only in the name and the string, not as a separate field.
     */
    Wave1,
    Wave2,
    Wave3,
    Wave4,
    Lap1,
    Lap2,
    Lap3,
    Lap4,
    /**
     * Every AIDA entry from here to the emergency responder instructor has a title starting with
     * "AIDA"; AIDA2to4CrossoverEvaluation shows how name digits are rewritten, giving "AIDA 2-4
     * Crossover Evaluation".
     */
    AIDA1IntroductionToFreediving,
    AIDA2Freediver,
    AIDA3AdvancedFreediver,
    AIDA4MasterFreediver,
    AIDAMonofinFreediver,
    AIDACompetitionFreediver,
    /**
     * The two Vertical Blue titles end in ®, a non-ASCII character, so this source must stay UTF-8
     * for those titles to show intact.
     */
    AIDAPoolCompetitionSafetyByVerticalBlueProfessionalSafetyDiver,
    AIDADepthCompetitionSafetyByVerticalBlueProfessionalSafetyDiver,
    AIDAJudge,
    AIDAInstructorCourse,
    AIDAMasterInstructor,
    AIDAInstructorTrainer,
    AIDA2to4CrossoverEvaluation,
    AIDAInstructorCrossoverCourse,
    AIDAInstructorTrainerCrossover,
    AIDAYouthCourseBronzeDolphin,
    AIDAYouthCourseSilverDolphin,
    AIDAYouthCourseGoldDolphin,
    AIDAFreedivingEmergencyMedicalResponder,
    AIDAFreedivingEmergencyMedicalResponderInstructor,
    FreedivingCourseForVisuallyImpairedDivers,
    DiscoveryFreediver,
    DiscoveryPoolFreediver,
    /**
     * EnrichedAirNitroxDiver here and EnrichedAirNitrox further down are separate constants with
     * different titles, "Enriched Air (Nitrox) Diver" and "Enriched Air Nitrox".
     */
    DiscoverRebreather,
    RebreatherDiver,
    AdvancedRebreatherDiver,
    EnrichedAirNitroxDiver,
    DiscoverTechincalDiving,
    TecBasics,
    Tec40AndTec40Trimix,
    Tec45AndTec45Trimix,
    Tec50AndTec50Trimix,
    TecTrimix65,
    TecTrimixDiver,
    Tec40CCR,
    Tec60CCR,
    Tec100CCR,
    TechSidemount,
    EnrichedAirNitrox,
    /**
     * Entries from here to InstructorTrainer carry instructor, guide and trainer titles;
     * FreeDiverInstructor capitalises Diver in its name while its title reads "Freediver
     * Instructor", so titles cannot be built from names.
     */
    OpenWaterScubaInstructorAssistantInstructor,
    SpecialityInstructor,
    MasterScubaDiverTrainer,
    IDCStaffInstructor,
    MasterInstructor,
    CourseDirector,
    FreeDiverInstructor,
    AdvancedFreeDiverInstructor,
    MasterFreeDiverInstructor,
    FreeDiverInstructorTrainer,
    DiveGuide,
    /**
     * DiveMaster shows as the single word "Divemaster", another case where splitting the name at
     * capitals would give the wrong text.
     */
    DiveMaster,
    AssistantInstructor,
    OpenWaterInstructor,
    AdvancedOpenWaterDivingInstructor,
    AssistantInstructorTrainer,
    InstructorTrainer,
    /**
     * In the entries that follow, AwareDiveAgainstDebris and AwareSharkConservationDiver show
     * their prefix in capitals as "AWARE", unlike their names.
     */
    AdaptiveSupportDiver,
    AltitudeDiver,
    AwareDiveAgainstDebris,
    AwareSharkConservationDiver,
    BoatDiver,
    DelayedSurfaceMarkerBuoyDiver,
    DigitalUnderwaterPhotographer,
    DiverPropulsionVehicleDiver,
    DriftDiver,
    DrySuitDiver,
    EquipmentSpecialist,
    FishIdentification,
    FullFaceMaskDiver,
    NightDiver,
    PeakPerformanceBuoyancy,
    SidemountDiver,
    UnderwaterNaturalist,
    UnderwaterNavigator,
    UnderwaterPhotographer,
    UnderwaterVideographer,
    DeepDiver,
    WreckDiver,
    CavernDiver,
    IceDiver,
    PublicSafetyDiver,
    SearchAndRecovery,
    SelfReliantDiver,
    DiscoverMermaid,
    BasicMermaid,
    Mermaid,
    /**
     * The semicolon ending this line closes the entry list and must come before the companion; new
     * constants go ahead of it.
     */
    AdvancedMermaid;

    /**
     * Empty companion with no members; it exists as a target for extensions declared on
     * CertificationTypes.Companion.
     */
    companion object

    /**
     * Composable marking limits callers to composable functions even though the body reads no
     * composition state, so plain code such as a ViewModel or a sort comparator cannot call it.
     */
    @Composable
    fun getTitleString(): String {
        // Each branch returns a fixed literal, so the title ignores the device locale, e.g.
        // OpenWaterDiver gives "Open Water Diver" under any language setting.
        return when (this) {
            DiscoverScubaDiving -> "Discover Scuba Diving"
            OpenWaterDiver -> "Open Water Diver"
            AdvancedOpenWaterDiver -> "Advanced Open Water Diver"
            RescueDiver -> "Rescue Diver"
            MasterScubaDiver -> "Master Scuba Diver"
            TryScuba -> "Try Scuba"
            AdvancedAdventurer -> "Advanced Adventurer"
            DiverStressAndRescue -> "Diver Stress and Rescue"
            MasterDiver -> "Master Diver"
            ScubaDiscovery -> "Scuba Discovery"
            AdvancedDiver -> "Advanced Diver"
            ScubaDiver -> "Scuba Diver"
            AdvancedScubaDiver -> "Advanced Scuba Diver "
            RescueScubaDiver -> "Rescue Scuba Diver"
            DiscoverScuba -> "Discover Scuba"
            CMASOneStar -> "CMAS* (ONE STAR)"
            CMASTwoStars -> "CMAS** (TWO STARS)"
            CMASThreeStars -> "CMAS*** (THREE STARS)"
            CMASFreediver -> "CMAS Freediver"
            CMASPoolFreediver -> "CMAS Pool Freediver"
            SkinDiver -> "Skin Diver"
            Freediver -> "Freediver"
            BasicFreediver -> "Basic Freediver"
            AdvancedFreediver -> "Advanced Freediver"
            MasterFreediver -> "Master Freediver"
            TryFreediving -> "Try Freediving"
            BasicFreediving -> "Basic Freediving"
            PoolFreediving -> "Pool Freediving"
            PerformanceFreediver -> "Performance Freediver"
            IntermediateFreediver -> "Intermediate Freediver"
            SafetyFreediver -> "Safety Freediver"
            Wave1 -> "Wave 1"
            Wave2 -> "Wave 2"
            Wave3 -> "Wave 3"
            Wave4 -> "Wave 4"
            Lap1 -> "Lap 1"
            Lap2 -> "Lap 2"
            Lap3 -> "Lap 3"
            Lap4 -> "Lap 4"
            AIDA1IntroductionToFreediving -> "AIDA1 Introduction to Freediving"
            AIDA2Freediver -> "AIDA2 Freediver"
            AIDA3AdvancedFreediver -> "AIDA3 Advanced Freediver"
            AIDA4MasterFreediver -> "AIDA4 Master Freediver"
            AIDAMonofinFreediver -> "AIDA Monofin Freediver"
            AIDACompetitionFreediver -> "AIDA Competition Freediver"
            AIDAPoolCompetitionSafetyByVerticalBlueProfessionalSafetyDiver -> "AIDA Pool Competition Safety by Vertical Blue - Professional Safety Diver®"
            AIDADepthCompetitionSafetyByVerticalBlueProfessionalSafetyDiver -> "AIDA Depth Competition Safety by Vertical Blue - Professional Safety Diver®"
            AIDAJudge -> "AIDA Judge"
            AIDAInstructorCourse -> "AIDA Instructor Course"
            AIDAMasterInstructor -> "AIDA Master Instructor"
            AIDAInstructorTrainer -> "AIDA Instructor Trainer"
            AIDA2to4CrossoverEvaluation -> "AIDA 2-4 Crossover Evaluation"
            AIDAInstructorCrossoverCourse -> "AIDA Instructor Crossover Course"
            AIDAInstructorTrainerCrossover -> "AIDA Instructor Trainer Crossover"
            AIDAYouthCourseBronzeDolphin -> "AIDA Youth Course: Bronze Dolphin"
            AIDAYouthCourseSilverDolphin -> "AIDA Youth Course: Silver Dolphin"
            AIDAYouthCourseGoldDolphin -> "AIDA Youth Course: Gold Dolphin"
            AIDAFreedivingEmergencyMedicalResponder -> "AIDA Freediving Emergency Medical Responder"
            AIDAFreedivingEmergencyMedicalResponderInstructor -> "AIDA Freediving Emergency Medical Responder Instructor"
            FreedivingCourseForVisuallyImpairedDivers -> "Freediving Course for Visually Impaired Divers"
            DiscoveryFreediver -> "Discovery Freediver"
            DiscoveryPoolFreediver -> "Discovery Pool Freediver"
            DiscoverRebreather -> "Discover Rebreather"
            RebreatherDiver -> "Rebreather Diver"
            AdvancedRebreatherDiver -> "Advanced Rebreather Diver"
            EnrichedAirNitroxDiver -> "Enriched Air (Nitrox) Diver"
            DiscoverTechincalDiving -> "Discover Technical Diving"
            TecBasics -> "Tec Basics"
            Tec40AndTec40Trimix -> "Tec 40 and Tec 40 Trimix"
            Tec45AndTec45Trimix -> "Tec 45 and Tec 45 Trimix"
            Tec50AndTec50Trimix -> "Tec 50 and Tec 50 Trimix"
            TecTrimix65 -> "Tec Trimix 65"
            TecTrimixDiver -> "Tec Trimix Diver"
            Tec40CCR -> "Tec 40 CCR"
            Tec60CCR -> "Tec 60 CCR"
            Tec100CCR -> "Tec 100 CCR"
            TechSidemount -> "Tech Sidemount"
            EnrichedAirNitrox -> "Enriched Air Nitrox"
            OpenWaterScubaInstructorAssistantInstructor -> "Open Water Scuba Instructor - Assistant Instructor"
            SpecialityInstructor -> "Speciality Instructor"
            MasterScubaDiverTrainer -> "Master Scuba Diver Trainer"
            IDCStaffInstructor -> "IDC Staff Instructor"
            MasterInstructor -> "Master Instructor"
            CourseDirector -> "Course Director"
            FreeDiverInstructor -> "Freediver Instructor"
            AdvancedFreeDiverInstructor -> "Advanced Freediver Instructor"
            MasterFreeDiverInstructor -> "Master Freediver Instructor"
            FreeDiverInstructorTrainer -> "Freediver Instructor Trainer"
            DiveGuide -> "Dive Guide"
            DiveMaster -> "Divemaster"
            AssistantInstructor -> "Assistant Instructor"
            OpenWaterInstructor -> "Open Water Instructor"
            AdvancedOpenWaterDivingInstructor -> "Advanced Open Water Diving Instructor"
            AssistantInstructorTrainer -> "Assistant Instructor Trainer"
            InstructorTrainer -> "Instructor Trainer"
            AdaptiveSupportDiver -> "Adaptive Support Diver"
            AltitudeDiver -> "Altitude Diver"
            AwareDiveAgainstDebris -> "AWARE Dive Against Debris"
            AwareSharkConservationDiver -> "AWARE Shark Conservation Diver"
            BoatDiver -> "Boat Diver"
            DelayedSurfaceMarkerBuoyDiver -> "Delayed Surface Marker Buoy Diver"
            DigitalUnderwaterPhotographer -> "Digital Underwater Photographer"
            DiverPropulsionVehicleDiver -> "Diver Propulsion Vehicle Diver"
            DriftDiver -> "Drift Diver"
            DrySuitDiver -> "Dry Suit Diver"
            EquipmentSpecialist -> "Equipment Specialist"
            FishIdentification -> "Fish Identification"
            FullFaceMaskDiver -> "Full Face Mask Diver"
            NightDiver -> "Night Diver"
            PeakPerformanceBuoyancy -> "Peak Performance Buoyancy"
            SidemountDiver -> "Sidemount Diver"
            UnderwaterNaturalist -> "Underwater Naturalist"
            UnderwaterNavigator -> "Underwater Navigator"
            UnderwaterPhotographer -> "Underwater Photographer"
            UnderwaterVideographer -> "Underwater Videographer"
            DeepDiver -> "Deep Diver"
            WreckDiver -> "Wreck Diver"
            CavernDiver -> "Cavern Diver"
            IceDiver -> "Ice Diver"
            PublicSafetyDiver -> "Public Safety Diver"
            SearchAndRecovery -> "Search and Recovery"
            SelfReliantDiver -> "Self Reliant Diver"
            DiscoverMermaid -> "Discover Mermaid"
            BasicMermaid -> "Basic Mermaid"
            Mermaid -> "Mermaid"
            AdvancedMermaid -> "Advanced Mermaid"
        }
    }
}
