/*
 * Singleton slot holding one DelegatingConfiguration and an int version.
 */
package app.remoteconfig;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public DelegatingConfiguration source;
    public int version;
}
