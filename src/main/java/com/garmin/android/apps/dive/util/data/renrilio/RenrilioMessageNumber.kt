/*
 * Enumerates message kinds, each tied to an integer code through ValueSource, marks some of them
 * as acknowledgements, and maps codes back to their entries for decoding.
 */
package com.garmin.android.apps.dive.util.data.renrilio

import app.flow.ValueSource

enum class RenrilioMessageNumber(override val value: Int): ValueSource {
    Ping(1),
    No(11),
    Wait(12),
    SignalLocation(13),
    TurnDive(14),
    ProceedWithDive(15),
    ImComingToDiver(16),
    AtSurface(17),
    MyLocation(18),
    ComeToMeLegacy(19),
    GoToLocation(20),
    Tasks(21),
    Targets(22),
    DiveTimeQuestion(23),
    DiveTimeRemaining(24),
    TTSRemaining(25),
    CurrentDecoStopTime(26),
    StatusQuery(27),
    MyStatus(28),
    AreYouOkay(29),
    Okay(30),
    ImOkayLegacy(31),
    WaterTemperature(32),
    Conditions(33),
    Disregard(34),
    FollowMe(35),
    ObjectFound(36),
    Tether(37),
    StopTimeQuestion(38),
    GoToDiver(39),
    EndDive(75),
    Warnings(76),
    HelpLegacy(77),
    Help(78);

    /**
     * True only for ImComingToDiver, AtSurface, GoToDiver and Help; every other entry, the legacy
     * ones included, is false.
     */
    val isAcknowledgement: Boolean
        get() = when (this) {
            ImComingToDiver,
            AtSurface,
            GoToDiver,
            Help -> true
            else -> false
        }

    companion object {
        /**
         * Built once from all entries; since every code here is distinct, each maps to one entry,
         * and a code with no entry, such as 2, yields null.
         */
        val idLookup: Map<Int, RenrilioMessageNumber> =
            RenrilioMessageNumber.entries.associateBy { it.value }
    }
}
