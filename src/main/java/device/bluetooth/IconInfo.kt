/*
 * Pairs an icon set name with an icon name; either may be null.
 */
package device.bluetooth

data class IconInfo(val iconSet: String?, val icon: String?)
