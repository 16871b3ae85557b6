package com.garmin.reusablecomponents.ui

/** The host side of a bottom action sheet, under the name that its hosts use. */
typealias BottomActionSheetListener = IBottomActionSheetHandler
