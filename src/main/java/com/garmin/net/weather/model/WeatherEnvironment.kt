package com.garmin.net.weather.model

/** identifies the environment to use */
enum class WeatherEnvironment(val host : String) {

    /** Production */
    PROD("https://api.gcs.vendor.example/weather"),

    /** China */
    CHINA("https://api.gcs.vendor-cn.example/weather"),

    /** Test */
    TEST("https://api.gcs.test.vendor.example/weather");
}
