package com.garmin.welnonix.app.presentationlayer

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.ui.actionbar.RowType
import app.welnonix.init.CompanionCapability
import app.welnonix.init.WelnoNixInitializer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume

/** Job 25: updating a device setting row shows the settings screen's refresh state while the device write is pending, then ends it. */
@RunWith(AppTestRunner::class)
class SettingsDeviceUpdateTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun rowUpdatePostsNavigationStateTrueThenFalse() {
        // A connected device whose switch write answers only when the test lets it.
        var pendingWrite: Continuation<String?>? = null
        WelnoNixInitializer.companionCapability = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompanionCapability::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "setToggleSettingsDataValue") { pendingWrite = args.last() as Continuation<String?>; COROUTINE_SUSPENDED } else null
        } as CompanionCapability
        try {
            // The screen as the settings initializer starts it; it builds its view model in onCreate.
            val intent = Intent(app, SettingsDeviceActivity::class.java)
                .putExtra("RealTimeSettingInitializer_Composition_Id", 36352)
                .putExtra("PARENT_COMPOSITION_ID_KEY", -1)
                .putExtra("IS_COMPOSITION_BAKED_TO_APP", false)
            val screen = Robolectric.buildActivity(SettingsDeviceActivity::class.java, intent).create().get()
            val viewModel = ViewModelProvider(screen)[SettingsViewModel::class.java]
            val states = mutableListOf<Boolean?>()
            viewModel.navigationState.observeForever { states += it }

            viewModel.updateViews(screen, RowType.SWITCH, 7, true) { null }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf<Boolean?>(true), states)

            pendingWrite!!.resume(null)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf<Boolean?>(true, false), states)
        } finally {
            WelnoNixInitializer.companionCapability = null
        }
    }

    @Test
    fun rowUpdateAnsweredWithUpdatedSettingsRefreshesTheRows() {
        // A connected device that answers the switch write with the row it changed.
        WelnoNixInitializer.companionCapability = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CompanionCapability::class.java)) { _, method, _ ->
            if (method.name == "setToggleSettingsDataValue") """{"updatedSettings": {"rows": [{"rowId": 7, "value": true}]}}""" else null
        } as CompanionCapability
        try {
            val intent = Intent(app, SettingsDeviceActivity::class.java)
                .putExtra("RealTimeSettingInitializer_Composition_Id", 36352)
                .putExtra("PARENT_COMPOSITION_ID_KEY", -1)
                .putExtra("IS_COMPOSITION_BAKED_TO_APP", false)
            val screen = Robolectric.buildActivity(SettingsDeviceActivity::class.java, intent).create().get()
            val viewModel = ViewModelProvider(screen)[SettingsViewModel::class.java]
            val shownRows = mutableListOf<Map<String, Any?>?>()
            viewModel.screenState.observeForever { shownRows += it }

            viewModel.updateViews(screen, RowType.SWITCH, 7, true) { null }
            shadowOf(Looper.getMainLooper()).idle()
            // the rows are shown again from the settings the answer updated
            assertEquals(listOf<Map<String, Any?>?>(viewModel.settingsDataModel.dataValue), shownRows)
        } finally {
            WelnoNixInitializer.companionCapability = null
        }
    }
}
