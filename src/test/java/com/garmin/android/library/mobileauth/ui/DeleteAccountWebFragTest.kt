package com.garmin.android.library.mobileauth.ui

import app.auth3.Environment2
import com.garmin.android.apps.dive.AppTestRunner
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 3: the delete-account screen loads the deletion page of the environment's host, in the
 * diver's locale written with a hyphen.
 */
@RunWith(AppTestRunner::class)
class DeleteAccountWebFragTest {
    private val savedLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(savedLocale)

    @Test
    fun deletionPageUsesTheEnvironmentHostAndTheDiversLocale() {
        Locale.setDefault(Locale.GERMANY)
        val frag = DeleteAccountWebFrag()
        frag.environment = Environment2.CHINA
        assertEquals("https://www.vendor-cn.example/de-DE/account/datamanagement/deletedata/", frag.buildPageUrl())
    }
}
