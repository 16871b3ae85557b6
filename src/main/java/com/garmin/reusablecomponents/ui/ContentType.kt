package com.garmin.reusablecomponents.ui

/** The host side of a bottom action sheet, under the name that some of its hosts use. */
typealias ContentType = IBottomActionSheetHandler
