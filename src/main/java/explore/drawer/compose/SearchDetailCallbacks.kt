package explore.drawer.compose

/**
 * What the pages of a dive site's detail drawer ask of their host, a parent fragment or the
 * activity: the height of the collapsing header.
 */
interface SearchDetailCallbacks {
    fun setHeaderHeight(value: Int)
}
