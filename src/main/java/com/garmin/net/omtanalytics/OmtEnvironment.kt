package com.garmin.net.omtanalytics

/**
 * Identifies the OMT environment to use.
 *
 * @property url web service URL of the OMT environment.
 */
enum class OmtEnvironment(val url: String) {

    /** Production */
    PROD("https://omt.vendor.example"),

    /** China Production */
    CHINA("https://omt.vendor-cn.example"),

    /** Demo */
    DEMO("https://omtdemo.vendor.example"),

    /** Test */
    TEST("https://omttest.vendor.example"),

    /** Stage */
    STAGE("https://omtstg.vendor.example");
}
