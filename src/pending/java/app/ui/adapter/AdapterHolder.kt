package app.ui.adapter

import java.util.ArrayList

import app.pager.ImagePagerAdapter

/**
 * Holds an [ImagePagerAdapter] and the items it displays.
 */
class AdapterHolder(
    val adapter: ImagePagerAdapter
) {
    /**
     * Starts empty, and this class never hands it to adapter.
     */
    val items: ArrayList<Any> = ArrayList()
}
