package sitemap

/** The map that a site picker shows its sites on; the picker only keeps a reference to it. */
interface SiteMapHandle
