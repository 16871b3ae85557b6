package com.garmin.reusablecomponents.ui

/**
 * Receives the row that was tapped in a bottom action sheet. The sheet implements it for its own
 * list, and hands the choice on to its host activity, which implements it too.
 */
interface IBottomActionSheetHandler {
    fun onItemSelected(item: BottomActionSheetFragment.Item?)
}
