/*
 * Fixes one services base URL per gateway environment, each stored as a complete string with its
 * scheme and no trailing slash.
 */
package com.garmin.android.library.mobileauth.model

/**
 * Services gateway environments.
 *
 * @property servicesBaseURL Services base url
 */
public enum class ITServicesGatewayEnvironment(public val servicesBaseURL: String) {

    PROD("https://services.vendor.example"),

    CHINA("https://services.vendor-cn.example"),

    TEST("https://servicestest.vendor.example"),

    STAGE("https://servicesstg.vendor.example"),

    /**
     * DEMO and every constant after it reuse the same base URL as TEST, so these values alone
     * cannot tell those environments apart.
     */
    DEMO("https://servicestest.vendor.example"),

    PINK("https://servicestest.vendor.example"),

    BLUE("https://servicestest.vendor.example"),

    RED("https://servicestest.vendor.example"),

    AQUA("https://servicestest.vendor.example"),

    MANGO("https://servicestest.vendor.example"),

    JADE("https://servicestest.vendor.example"),
}
