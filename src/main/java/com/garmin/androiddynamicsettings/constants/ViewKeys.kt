/*
 * Enum of view keys, each constant holding the string that identifies it. Most keys are camel
 * case, but the DS_ group near the end uses upper snake-case strings, so the two groups follow
 * different naming. key is a var, so a reassignment would be seen by every user of the constant.
 */
package com.garmin.androiddynamicsettings.constants

/**
 * View keys
 */
enum class ViewKeys (var key: String) {
    ALL_DAY_VALUE_ID("allDayValueId"),
    BUTTON_TITLE("buttonTitle"),
    CHILD("child"),
    COMPONENTS("components"),
    CONTENT("content"),
    CONTROLS_MENU_LIST("controlsMenuList"),
    CUSTOM("custom"),
    DEPENDENCIES ("dependencies"),
    DISPLAY("display"),
    DISPLAY_ARGS ("displayArgs"),
    ENABLED ("enabled"),
    END("end"),
    EXTERNAL ("external"),
    HEIGHT ("height"),
    ICON("icon"),
    INDEX ("index"),
    INFO("info"),
    ID("id"),
    IS_REMOVABLE("isRemovable"),
    LINKS("links"),
    MENU_ITEMS("menuItems"),
    NAVIGATION("navigation"),
    NOT_VALUE ("notValue"),
    OFF_VALUE ("offValue"),
    OFF_VALUE_ID ("offValueId"),
    ON_VALUE ("onValue"),
    ON_VALUE_ID ("onValueId"),
    PERSIST_ON_SELECTION("persistOnSelection"),
    PLATFORM("platform"),
    REQUIRED ("required"),
    SECTION("section"),
    SETTINGS("settings"),
    /**
     * Key is shortened to "shownOnBar", dropping Action from the constant name.
     */
    SHOWN_ON_ACTION_BAR("shownOnBar"),
    SLEEP_VALUE_ID("sleepValueId"),
    START("start"),
    STEP ("step"),
    STYLE("style"),
    TEXT("text"),
    TEXT_ARGS ("textArgs"),
    TITLE("title"),
    TRANSFORM("transform"),
    TYPE("type"),
    URL("url"),
    VALUE("value"),
    VALUES("values"),
    VALUE_ID("valueId"),
    VALUES_BEFORE("valuesBefore"),
    VISIBILITY("visibility"),

    /**
     * DS_ keys drop the prefix and keep upper snake case, e.g. DS_UNIT maps to "UNIT".
     */
    DS_DATA_DISPLAY_VALUE_MAP("DATA_DISPLAY_VALUE_MAP"),
    DS_LABEL_VALUE ("LABEL_VALUE"),
    DS_MINIMUM_VALUE ("MINIMUM_VALUE"),
    DS_MAXIMUM_VALUE ("MAXIMUM_VALUE"),
    DS_POSSIBLE_VALUES("POSSIBLE_VALUES"),
    DS_SELECTED_VALUE("SELECTED_VALUE"),
    DS_SELECTED_UNIT("SELECTED_UNIT"),
    DS_UNIT ("UNIT"),
    DS_VOLUME ("VOLUME"),
}
