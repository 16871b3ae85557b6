package app.gear.edit

/*
 * The gear rows are named twice in the code: by the row classes themselves and, in the describing
 * and list-building code, by a second name. Each second name stands for the row class here.
 */

typealias DepthItem = Depth

typealias GearLengthValue = Length

typealias DescriptionText = Description

typealias FirstUseDate = FirstUse

typealias GearFieldWrapper = Edge

typealias ExposureSuitGearValue = LengthChips

typealias O2Sensor = O2SensorNotes
