/*
 * Builds the address of a legal document for a given locale and server environment. Each constant
 * holds a default template and a China template. getLocalizedUrl picks the locale field that the
 * document uses, with a US fallback for some documents. It then formats that value into the chosen
 * template.
 */
package com.garmin.android.lib.legal

import app.legal.LocaleTag

/**
 * Both templates take the locale string as format argument 1 through %1$s; a template without the
 * placeholder ignores the argument.
 */
enum class LegalDocumentEnum(
    private val urlTemplate: String,
    private val urlTemplateChina: String
) {
    ACTIVITY_TRACKING_ACCURACY_DISCLAIMER(
        "https://www.vendor.example/%1\$s/legal/atdisclaimer",
        "https://wwwus.vendor-cn.example/%1\$s/legal/atdisclaimer"
    ),

    APP_COPYRIGHT(
        "file:///android_asset/copyrights.html",
        "file:///android_asset/copyrights.html"
    ),

    APP_EULA(
        "file:///android_asset/eula/eula-%1\$s.html",
        "file:///android_asset/eula/eula-%1\$s.html"
    ),

    BETA_TERMS(
        "file:///android_asset/beta/beta-terms-%1\$s.html",
        "file:///android_asset/beta/beta-terms-%1\$s.html"
    ),


    GARMIN_CONNECT_PRIVACY_POLICY(
        "https://www.vendor.example/%1\$s/privacy/connect/",
        "https://wwwus.vendor-cn.example/%1\$s/privacy/connect/"
    ),

    GARMIN_DIVE_PRIVACY_POLICY(
        "https://www.vendor.example/%1\$s/privacy/dive",
        "https://wwwus.vendor-cn.example/%1\$s/privacy/dive"
    ),

    /**
     * This document uses the same template in both server environments.
     */
    GARMIN_GOLF_GDPR_PRIVACY_POLICY(
        "https://www.vendor.example/%1\$s/privacy/golf",
        "https://www.vendor.example/%1\$s/privacy/golf"
    ),

    GARMIN_GOLF_PRIVACY_POLICY(
        "https://www.vendor.example/%1\$s/embed/legal/golf-privacy-statement",
        "https://wwwus.vendor-cn.example/%1\$s/embed/legal/golf-privacy-statement"
    ),

    GARMIN_PRIVACY_POLICY(
        "https://www.vendor.example/%1\$s/privacy/global/policy/",
        "https://wwwus.vendor-cn.example/%1\$s/privacy/global/policy/"
    ),

    GARMIN_PRIVACY_POLICY_GLOBAL(
        "https://www.vendor.example/%1\$s/privacy/global/",
        "https://wwwus.vendor-cn.example/%1\$s/privacy/global/"
    ),

    GARMIN_SECURITY_POLICY(
        "https://www.vendor.example/%1\$s/embed/legal/security",
        "https://wwwus.vendor-cn.example/%1\$s/embed/legal/security"
    ),

    GARMIN_TACX_PRIVACY_POLICY(
        "https://www.vendor.example/%1\$s/privacy/tacx",
        "https://wwwus.vendor-cn.example/%1\$s/privacy/tacx"

    ),

    LIVETRACK_EULA(
        "https://static.vendor-cdn.example/livetrack/%1\$s/LiveTrack_tou.htm",
        "https://static.vendor-cn.example/livetrack/%1\$s/LiveTrack_tou.htm"
    ),

    LIVETRACK_PRIVACY_POLICY(
        "https://static.vendor-cdn.example/livetrack/%1\$s/LiveTrack_privacy.htm",
        "https://static.vendor-cn.example/livetrack/%1\$s/LiveTrack_privacy.htm"
    );

    /**
     * When an apps requests a legal document, you should pass a LocaleTag.
     * For some documents the US locale is used if the given locale has no value for them.
     *
     * @param localeEnum  a LocaleTag containing the locale string
     * @param isChinaServerEnvironment selects the China URL template
     */
    fun getLocalizedUrl(localeEnum: LocaleTag, isChinaServerEnvironment: Boolean): String {
        // The when is an expression covering every constant, so a new constant will not compile
        // until it has a branch here. Where a branch uses ?: with LocaleTag.US, a missing value
        // falls back to the US value, and !! throws if that is missing too.
        val resourceLocale = when (this) {
            ACTIVITY_TRACKING_ACCURACY_DISCLAIMER -> localeEnum.alternateTag
            APP_COPYRIGHT -> ""
            APP_EULA -> localeEnum.primaryTag
            BETA_TERMS -> localeEnum.languageTag ?: LocaleTag.US.languageTag!!
            GARMIN_CONNECT_PRIVACY_POLICY -> localeEnum.regionTag
                ?: LocaleTag.US.regionTag!!

            // These six policies read the same field and have no US fallback.
            GARMIN_PRIVACY_POLICY,
            GARMIN_PRIVACY_POLICY_GLOBAL,
            GARMIN_GOLF_GDPR_PRIVACY_POLICY,
            GARMIN_GOLF_PRIVACY_POLICY,
            GARMIN_TACX_PRIVACY_POLICY,
            GARMIN_DIVE_PRIVACY_POLICY -> localeEnum.fallbackTag
            GARMIN_SECURITY_POLICY -> localeEnum.scriptTag ?: LocaleTag.US.scriptTag!!
            LIVETRACK_EULA -> localeEnum.omtTag ?: LocaleTag.US.omtTag!!
            LIVETRACK_PRIVACY_POLICY -> localeEnum.liveTrackTag ?: LocaleTag.US.liveTrackTag!!
        }

        // The environment only selects the template; the locale value is the same for both.
        val urlPattern = if (isChinaServerEnvironment) urlTemplateChina else urlTemplate

        return String.format(urlPattern, resourceLocale)
    }
}
