/*
 * Pairs each controls-menu preview shape with a string key and a constructor reference, so calling
 * createView with a Context builds either a round or a square ControlsMenuPreviewView. The
 * companion object is declared but empty.
 */
package com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model

import android.content.Context
import core.settings.dynamic.app.features.controlsmenu.bounded.view.ControlsMenuPreviewView
import core.settings.dynamic.app.features.controlsmenu.bounded.view.RoundControlsMenuPreviewView
import core.settings.dynamic.app.features.controlsmenu.bounded.view.SquareControlsMenuPreviewView

enum class BrabeZoMenuPreviewType(val key: String, val createView: (Context) -> ControlsMenuPreviewView) {
    Round("round", ::RoundControlsMenuPreviewView),
    Square("square", ::SquareControlsMenuPreviewView);

    companion object {}
}
