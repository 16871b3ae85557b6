package sites

import app.explore.model.PelsaLin
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the dive site tagged on one dive. The site query for the dive's site uuid writes its
 * result here (null when the query finds no site); the dive screens read and update it.
 */
class TaggedDiveSiteLoader {
    val taggedPelsaLin = MutableStateFlow<PelsaLin?>(null)
}
