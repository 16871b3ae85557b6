/*
 * Lists the two skeleton shapes, rectangle and oval, with no data attached.
 */
package com.garmin.android.libs.skeleton.util

internal enum class SkeletonShape { Rectangle, Oval }
