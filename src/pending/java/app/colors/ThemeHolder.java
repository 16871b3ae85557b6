/*
 * Exposes one shared ThemeHolder and one default ThemeScheme as static fields.
 */
package app.colors;

public final class ThemeHolder implements ThemeProvider {
    public static final ThemeHolder instance = new ThemeHolder();
    public static final ThemeScheme defaultScheme = new ThemeScheme();
}
