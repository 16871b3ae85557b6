/*
 * Sealed, so its direct implementations sit in this package and module.
 */
package com.garmin.reusablecomponents.ui

import android.os.Parcelable

sealed interface FeaturedListItem : Parcelable
