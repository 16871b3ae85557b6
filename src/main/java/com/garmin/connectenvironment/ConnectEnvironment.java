/*
 * Lists the server environments the app can target, each pairing a sign-in host with an API host,
 * read through the public fields ssoHost and hostName.
 */
package com.garmin.connectenvironment;

public enum ConnectEnvironment {

    PROD("signin.example", "api.example"),
    CHINA("signin-cn.example", "api-cn.example"),
    TEST("signin-test.example", "api-test.example"),
    STAGE("signin-stage.example", "api-stage.example"),

    /**
     * These seven share TEST's sign-in host and differ only in their API host.
     */
    DEMO("signin-test.example","api-demo.example"),
    PINK("signin-test.example","api-pink.example"),
    BLUE("signin-test.example","api-blue.example"),
    RED("signin-test.example","api-red.example"),
    AQUA("signin-test.example","api-aqua.example"),
    MANGO("signin-test.example","api-mango.example"),
    JADE("signin-test.example","api-jade.example");

    private ConnectEnvironment(final String ssoHostName, final String hostName) {
        this.ssoHost = ssoHostName;
        this.hostName = hostName;
    }
    public String ssoHost;
    public String hostName;
    
}
