package config2;

/**
 * Each constant pairs an SSO host with a connect API host, and several share an SSO host (DEMO to
 * JADE all use login-test.example). Reordering constants changes ordinal() and values().
 */
public enum ServerEnvironment {
    PROD("login.example", "api.example"),
    CHINA("login-cn.example", "api-cn.example"),
    CHINA_TEST("login-cn.example", "api-cn.example"),
    TEST("login-test.example", "api-test.example"),
    TEST_SSO_CHINA("login-test-cn.example", "api-test.example"),
    PINK("login-test-cn.example", "api-pink.example"),
    STAGE("login-stage.example", "api-stage.example"),
    DEMO("login-test.example", "api-demo.example"),
    BLUE("login-test.example", "api-blue.example"),
    RED("login-test.example", "api-red.example"),
    AQUA("login-test.example", "api-aqua.example"),
    MANGO("login-test.example", "api-mango.example"),
    JADE("login-test.example", "api-jade.example"),
    // The development environment the service builders name (its hosts are the "gold" ones); it signs in on the
    // test SSO host.
    DEV_KC("login-test.example", "api-test.example");

    public final String ssoHost;
    public final String connectApiHost;

    private ServerEnvironment(String ssoHost, String connectApiHost) {
        this.ssoHost = ssoHost;
        this.connectApiHost = connectApiHost;
    }

    /** The connect API's base URL, as Environment2.baseUrl gives it. */
    public String getBaseUrl() {
        return pointed("https://" + connectApiHost);
    }

    /**
     * The host setting: the system property "dive.server.host" (host[:port], e.g. the sign-in stand-in's) takes the
     * place of the host of every environment's https URL and of the app's Retrofit services; unset, each URL stays as
     * it is.
     */
    public static String pointed(String url) {
        String host = System.getProperty("dive.server.host");
        return host == null || host.isEmpty() ? url : url.replaceFirst("^https://[^/]+", "https://" + host);
    }
}
