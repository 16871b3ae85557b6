// A part of the app-server stand-in (see AppServer): the dive sites of Explore and what divers add to them.
// GraphQL root fields: searchPoisV2 (the sites inside the asked area, whose name or other name holds the asked text, of
// the asked types and visibilities, nearest to the reference location first; the stand-in scores no relevance, so
// minResultScore drops none), poiByUuids, poiMediaList and poiAllMedias (paged as asked), and the
// mutations editSite, addReviewToPelsaLin, updatePelsaLinReview, removeReviewFromPelsaLin, markReviewAsHelpful,
// unmarkReviewAsHelpful, reportPelsaLinReview, manageImagesForPOI and manageVideosForPOI (a video already on the site is
// refused with the code DUPLICATE). Fields: Site.reviews and
// PlayerProfile.reviews (paged and sorted as asked), Site.reviewStats, Site.callingUserReview, Site.medias,
// PelsaLinReview.reviewedSite and PelsaLinReview.media. REST: MediaServiceApi's flagImage (a photo's reports, kept in its
// "flags"), the place search (HereApi's autosuggest) and the video services' metadata calls (YouTube, TikTok, Bilibili,
// Douyin).
// Store keys: "sites" (Site objects: uuid, name, altNames [{altName}], countryCode, location {latitude, longitude},
// maxDepth, tags, expLevels, stats {popular}, visibility: PUBLIC unless given), "reviews" (PelsaLinReview objects:
// reviewId, poiUUID, reviewText, starRating, submissionDate, editDate, divesAtSite, helpfulCount, callerMarkedHelpful,
// hidden, reviewedBy {playerProfileId, profileName}; the reports made of it are kept in its "reports"), "photos" (Image
// objects: imageUUID, versionedUrls, owner, eventDate; entityReferenceId is the uuid of their site or the id of their
// review), "videos" (Video objects: mediaId, url, title, desc, thumbnailUrl; entityReferenceId is the uuid of their
// site; the video services answer the title and thumbnail of the video whose url holds the asked video id), "places"
// (the place search's items: title, id, resultType, address, position {lat, lng}, mapView). The caller is the diver of
// "profile" (see Profile.kt).
package appserver

import org.json.JSONArray
import org.json.JSONObject
import java.time.OffsetDateTime
import java.time.ZoneOffset

fun AppServer.serveSites() {
    fun site(uuid: Any?): JSONObject = store.find("sites", "uuid", uuid)?.let(::siteTyped) ?: throw IllegalArgumentException("no site $uuid")
    fun review(id: Any?): JSONObject = store.find("reviews", "reviewId", id)?.let(::reviewTyped) ?: throw IllegalArgumentException("no review $id")
    fun caller(): JSONObject = store.obj("profile").let {
        JSONObject().put("__typename", "PlayerProfile").put("playerProfileId", it.opt("playerProfileId"))
            .put("profileName", it.opt("profileName")).put("profileImgLarge", it.opt("profileImgLarge"))
    }
    fun reviewsOf(uuid: String) = store.items("reviews").filter { it.optString("poiUUID") == uuid }.map(::reviewTyped)
    // A stored photo or video as GraphQL's Media (an Image unless it has a mediaId); a photo whose image the media store
    // (Media.kt) holds is served in its versions from there.
    fun media(item: JSONObject): JSONObject = item.apply {
        typed(this, if (has("mediaId")) "Video" else "Image")
        typed(optJSONObject("owner"), "PlayerProfile")
        val uuid = optString("imageUUID")
        if (!has("versionedUrls")) imageVersions(uuid)?.let { put("versionedUrls", it) }
        optJSONArray("versionedUrls")?.let { urls -> (0 until urls.length()).forEach { typed(urls.optJSONObject(it), "VersionedUrl") } }
    }
    fun mediaOf(reference: Any?) = (store.items("photos") + store.items("videos"))
        .filter { it.optString("entityReferenceId") == reference.toString() }.map(::media)
    fun photo(uuid: String, reference: Any, type: String) = JSONObject().put("imageUUID", uuid).put("entityReferenceId", reference.toString())
        .put("associatedEntityType", type).put("owner", caller()).put("eventDate", now())

    // The sites of the search criteria.
    graphQl.root("searchPoisV2") { args ->
        val criteria = args.optJSONObject("criteria") ?: JSONObject()
        val area = criteria.optJSONObject("searchArea")
        val text = (criteria.opt("name") as? String).orEmpty().lowercase()
        val types = criteria.optJSONArray("typeFilter")?.let { list -> (0 until list.length()).map(list::getString) }
        val visibilities = criteria.optJSONArray("poiVisibilityFilter")?.let { list -> (0 until list.length()).map(list::getString) }
        val reference = criteria.optJSONObject("referenceLocation")
        val hits = store.items("sites").map(::siteTyped).filter { site ->
            val location = site.optJSONObject("location")
            (area == null || location != null && inArea(location, area.getJSONObject("northeastCorner"), area.getJSONObject("southwestCorner"))) &&
                (text.isEmpty() || (listOf(site.optString("name")) + names(site)).any { it.lowercase().contains(text) }) &&
                (types == null || "SITE" in types) && (visibilities == null || site.optString("visibility", "PUBLIC") in visibilities)
        }.sortedBy { site -> reference?.let { distance(site.optJSONObject("location"), it.getDouble("latitude"), it.getDouble("longitude")) } ?: 0.0 }
        JSONObject().put("__typename", "POIResults").put("hits", Store.array(hits))
    }
    graphQl.root("poiByUuids") { args ->
        val uuids = args.optJSONArray("poiUUIDs") ?: JSONArray()
        (0 until uuids.length()).mapNotNull { store.find("sites", "uuid", uuids.get(it))?.let(::siteTyped) }
    }
    graphQl.root("poiMediaList") { args -> page("Page_Media", mediaOf(args.getString("poiUUID")), args) }
    graphQl.root("poiAllMedias") { args ->
        val visibilities = args.optJSONArray("visibility")?.let { list -> (0 until list.length()).map(list::getString) }
        val uuids = store.items("sites").filter { visibilities == null || it.optString("visibility", "PUBLIC") in visibilities }.map { it.getString("uuid") }
        page("Page_Media", uuids.flatMap { mediaOf(it) }, args)
    }

    graphQl.field("Site", "reviews") { parent, args -> page("Page_PelsaLinReview", sortReviews(reviewsOf(parent.getString("uuid")), args), args) }
    graphQl.field("PlayerProfile", "reviews") { parent, args ->
        val mine = store.items("reviews").map(::reviewTyped).filter { it.optJSONObject("reviewedBy")?.opt("playerProfileId")?.toString() == parent.opt("playerProfileId")?.toString() }
        page("Page_PelsaLinReview", sortReviews(mine, args), args)
    }
    graphQl.field("Site", "reviewStats") { parent, _ ->
        val reviews = reviewsOf(parent.getString("uuid"))
        JSONObject().put("__typename", "ReviewStats").put("totalReviews", reviews.size)
            .put("avgStarRating", if (reviews.isEmpty()) 0.0 else reviews.map { it.getInt("starRating") }.average())
    }
    graphQl.field("Site", "callingUserReview") { parent, _ ->
        val me = caller().opt("playerProfileId")?.toString()
        reviewsOf(parent.getString("uuid")).firstOrNull { it.optJSONObject("reviewedBy")?.opt("playerProfileId")?.toString() == me }
    }
    graphQl.field("Site", "medias") { parent, args -> page("Page_Media", mediaOf(parent.getString("uuid")), args) }
    graphQl.field("PelsaLinReview", "reviewedSite") { parent, _ -> site(parent.getString("poiUUID")) }
    graphQl.field("PelsaLinReview", "media") { parent, args -> page("Page_Media", mediaOf(parent.get("reviewId")), args) }

    graphQl.root("editSite") { args ->
        val site = site(args.getString("siteUUID"))
        val edits = args.optJSONObject("siteEditInput") ?: JSONObject()
        val names = names(site).toMutableList().apply { addAll(texts(edits, "altNamesAdded", "altName") - toSet()); removeAll(texts(edits, "altNamesRemoved", "altName")) }
        site.put("altNames", Store.array(names.map { JSONObject().put("__typename", "AltName").put("altName", it) }))
        for ((key, edit) in listOf("tags" to "siteTags", "expLevels" to "expLevels")) {
            val values = texts(site, key).toMutableList()
            values.addAll(texts(edits, edit + "Added") - values.toSet())
            values.removeAll(texts(edits, edit + "Removed"))
            site.put(key, Store.array(values))
        }
        edits.optJSONObject("location")?.let { site.put("location", JSONObject(it.toString()).put("__typename", "Coordinate")) }
        site
    }

    graphQl.root("addReviewToPelsaLin") { args ->
        val input = args.getJSONObject("input")
        val uuid = site(input.getString("poiUUID")).getString("uuid")
        val review = JSONObject().put("__typename", "PelsaLinReview").put("reviewId", store.nextId()).put("poiUUID", uuid)
            .put("reviewText", input.optJSONObject("reviewText")?.opt("text")).put("starRating", input.getInt("starRating"))
            .put("submissionDate", now()).put("divesAtSite", 0).put("helpfulCount", 0).put("callerMarkedHelpful", false)
            .put("hidden", false).put("reviewedBy", caller())
        store.list("reviews").put(review)
        texts(input, "mediaUUIDs").forEach { store.list("photos").put(photo(it, review.get("reviewId"), "DIVE_SITE_REVIEW")) }
        review
    }
    graphQl.root("updatePelsaLinReview") { args ->
        val review = review(args.get("reviewId"))
        val edits = args.getJSONObject("edits")
        edits.optJSONObject("reviewText")?.let { review.put("reviewText", it.opt("text")) }
        if (edits.optBoolean("reviewTextRemoved")) review.put("reviewText", JSONObject.NULL)
        if (edits.has("starRating")) review.put("starRating", edits.getInt("starRating"))
        if (edits.has("mediaUUIDs")) {
            val kept = texts(edits, "mediaUUIDs")
            val id = review.get("reviewId").toString()
            store.remove("photos") { it.optString("entityReferenceId") == id && it.optString("imageUUID") !in kept }
            (kept - mediaOf(id).map { it.optString("imageUUID") }.toSet()).forEach { store.list("photos").put(photo(it, id, "DIVE_SITE_REVIEW")) }
        }
        review.put("editDate", now())
    }
    graphQl.root("removeReviewFromPelsaLin") { args ->
        val id = review(args.get("reviewId")).get("reviewId").toString()
        store.remove("reviews") { it.get("reviewId").toString() == id }
        store.remove("photos") { it.optString("entityReferenceId") == id }
        true
    }
    graphQl.root("markReviewAsHelpful") { args ->
        review(args.get("reviewId")).apply { if (!optBoolean("callerMarkedHelpful")) put("callerMarkedHelpful", true).put("helpfulCount", optInt("helpfulCount") + 1) }
    }
    graphQl.root("unmarkReviewAsHelpful") { args ->
        review(args.get("reviewId")).apply { if (optBoolean("callerMarkedHelpful")) put("callerMarkedHelpful", false).put("helpfulCount", optInt("helpfulCount") - 1) }
    }
    graphQl.root("reportPelsaLinReview") { args ->
        val report = args.getJSONObject("input")
        review(report.get("reviewId")).apply { (optJSONArray("reports") ?: JSONArray().also { put("reports", it) }).put(report) }
    }

    graphQl.root("manageImagesForPOI") { args ->
        val site = site(args.getString("poiUUID"))
        val uuid = site.getString("uuid")
        val deleted = images(args.optJSONArray("deletedImages"))
        store.remove("photos") { it.optString("entityReferenceId") == uuid && it.optString("imageUUID") in deleted }
        images(args.optJSONArray("addedImages")).forEach { store.list("photos").put(photo(it, uuid, "SITE")) }
        site
    }
    graphQl.root("manageVideosForPOI") { args ->
        val site = site(args.getString("poiUUID"))
        val uuid = site.getString("uuid")
        val deleted = texts(JSONObject().put("videos", args.optJSONArray("deletedVideos") ?: JSONArray()), "videos", "url")
        store.remove("videos") { it.optString("entityReferenceId") == uuid && it.optString("url") in deleted }
        val added = args.optJSONArray("addedVideos") ?: JSONArray()
        val onSite = store.items("videos").filter { it.optString("entityReferenceId") == uuid }.map { it.optString("url") }
        (0 until added.length()).map { added.getJSONObject(it).getString("url") }.firstOrNull { it in onSite }
            ?.let { throw GraphQlError("the video $it is on the site already", "DUPLICATE") }
        for (i in 0 until added.length()) {
            val video = added.getJSONObject(i)
            store.list("videos").put(JSONObject().put("mediaId", store.nextId()).put("url", video.getString("url")).put("title", video.opt("title"))
                .put("desc", video.opt("description")).put("thumbnailUrl", video.opt("thumbnailUrl")).put("entityReferenceId", uuid)
                .put("associatedEntityType", "SITE").put("owner", caller()).put("eventDate", now()))
        }
        site
    }

    // MediaServiceApi.flagImage: a diver's report of a photo; the photo waits for review (a second report of the diver's is
    // refused with 409).
    on("POST", "/diving/proxy/media/v2/flags") { call ->
        val flag = call.json()
        val photo = store.find("photos", "imageUUID", flag.getString("mediaUuid"))
        val flags = photo?.optJSONArray("flags") ?: JSONArray().also { photo?.put("flags", it) }
        when {
            photo == null -> call.respond(404, JSONObject().put("message", "no such image"))
            (0 until flags.length()).any { flags.getJSONObject(it).opt("reporterPk") == flag.opt("reporterPk") } -> call.respond(409)
            else -> {
                flags.put(flag)
                photo.put("inappropriateReviewStatus", "FLAGGED_FOR_REVIEW_BY_HUMAN")
                call.respond(200, JSONObject().put("mediaReviewStatus", photo.get("inappropriateReviewStatus")))
            }
        }
    }

    // The place search: the places whose title holds the typed text, nearest first.
    on("GET", "/v1/autosuggest") { call ->
        val text = call.query("q").orEmpty().lowercase()
        val at = call.query("at")?.split(",")?.map(String::toDouble)
        val places = store.items("places").filter { it.optString("title").lowercase().contains(text) }
            .sortedBy { place -> at?.let { place.optJSONObject("position")?.let { p -> distance(JSONObject().put("latitude", p.getDouble("lat")).put("longitude", p.getDouble("lng")), it[0], it[1]) } } ?: 0.0 }
        call.respond(200, JSONObject().put("items", Store.array(places.take(call.query("limit")?.toInt() ?: places.size))))
    }
    // The video services: the stored video whose url holds the asked id, else each service's answer for an unknown video.
    fun video(id: String?) = id?.let { store.items("videos").firstOrNull { video -> Regex("(?<![\\w-])${Regex.escape(id)}(?![\\w-])").containsMatchIn(video.optString("url")) } }
    fun thumbnail(url: Any?) = JSONObject().put("url", url).put("width", 480).put("height", 360)
    on("GET", "/youtube/v3/videos/") { call ->
        val items = listOfNotNull(video(call.query("id"))).map {
            JSONObject().put("kind", "youtube#video").put("id", call.query("id")).put("snippet", JSONObject().put("title", it.opt("title"))
                .put("description", it.opt("desc")).put("thumbnails", JSONObject().put("default", thumbnail(it.opt("thumbnailUrl")))
                    .put("medium", thumbnail(it.opt("thumbnailUrl"))).put("high", thumbnail(it.opt("thumbnailUrl")))))
        }
        call.respond(200, JSONObject().put("kind", "youtube#videoListResponse").put("items", Store.array(items))
            .put("pageInfo", JSONObject().put("totalResults", items.size).put("resultsPerPage", items.size)))
    }
    on("GET", "/oembed") { call ->
        val url = call.query("url").orEmpty()
        video(Regex("/video/(\\d+)").find(url)?.groupValues?.get(1))?.let {
            call.respond(200, JSONObject().put("version", "1.0").put("type", "video").put("title", it.opt("title"))
                .put("thumbnail_url", it.opt("thumbnailUrl")).put("html", "<blockquote cite=\"${it.getString("url")}\"></blockquote>"))
        } ?: call.respond(400, JSONObject().put("code", 400).put("message", "Something went wrong"))
    }
    on("GET", "/x/web-interface/view") { call ->
        video(call.query("bvid"))?.let {
            call.respond(200, JSONObject().put("code", 0).put("message", "0").put("data", JSONObject().put("bvid", call.query("bvid"))
                .put("aid", it.optLong("mediaId")).put("cid", it.optLong("mediaId")).put("pic", it.opt("thumbnailUrl")).put("title", it.opt("title"))))
        } ?: call.respond(200, JSONObject().put("code", -404).put("message", "啥都木有"))
    }
    on("GET", "/web/api/v2/aweme/iteminfo/") { call ->
        val items = listOfNotNull(video(call.query("item_ids"))).map {
            JSONObject().put("desc", it.opt("title")).put("share_url", it.opt("url")).put("video", JSONObject()
                .put("cover", JSONObject().put("url_list", JSONArray().put(it.opt("thumbnailUrl"))))
                .put("play_addr", JSONObject().put("url_list", JSONArray().put(it.opt("url")))))
        }
        call.respond(200, JSONObject().put("status_code", 0).put("item_list", Store.array(items)))
    }
}

/** [items] as the page [type] that [args] ask for (requestedPage from 0, resultsPerPage; all of them without). */
private fun page(type: String, items: List<JSONObject>, args: JSONObject): JSONObject {
    val size = if (args.has("resultsPerPage")) args.getInt("resultsPerPage") else maxOf(items.size, 1)
    val number = args.optInt("requestedPage")
    return JSONObject().put("__typename", type).put("content", Store.array(Store.page(items, number * size, size)))
        .put("currentPageNumber", number).put("pageSize", size).put("totalCount", items.size)
}

/** [reviews] in the asked order (sortMethod, reverse): RELEVANT puts reviews with a text first, then the most helpful. */
private fun sortReviews(reviews: List<JSONObject>, args: JSONObject): List<JSONObject> {
    val newest = compareByDescending<JSONObject> { it.optString("submissionDate") }
    val order = when (args.optString("sortMethod")) {
        "NEWEST" -> newest
        "RATING" -> compareByDescending<JSONObject> { it.optInt("starRating") }.then(newest)
        "HELPFUL" -> compareByDescending<JSONObject> { it.optInt("helpfulCount") }.then(newest)
        "ALPHABETICAL" -> compareBy<JSONObject> { it.optJSONObject("reviewedBy")?.optString("profileName")?.lowercase() }
        else -> compareBy<JSONObject> { it.optString("reviewText").isBlank() }.thenByDescending { it.optInt("helpfulCount") }.then(newest)
    }
    return reviews.sortedWith(order).let { if (args.optBoolean("reverse")) it.reversed() else it }
}

/** Gives a stored review (and its reviewer) its GraphQL types. */
private fun reviewTyped(review: JSONObject): JSONObject = review.apply {
    typed(this, "PelsaLinReview")
    typed(optJSONObject("reviewedBy"), "PlayerProfile")
}

/** Gives a stored site (and the objects in it) its GraphQL types. */
private fun siteTyped(site: JSONObject): JSONObject = site.apply {
    typed(this, "Site")
    typed(optJSONObject("location"), "Coordinate")
    typed(optJSONObject("stats"), "SiteStats")
    optJSONArray("altNames")?.let { names -> (0 until names.length()).forEach { typed(names.optJSONObject(it), "AltName") } }
}

private fun typed(o: JSONObject?, type: String) {
    if (o != null && !o.has("__typename")) o.put("__typename", type)
}

private fun names(site: JSONObject) = texts(site, "altNames", "altName")

/** The texts of the list [key] of [o] (or of the entry [field] of each of its objects). */
private fun texts(o: JSONObject, key: String, field: String? = null): List<String> = o.optJSONArray(key)?.let { list ->
    (0 until list.length()).mapNotNull { if (field == null) list.optString(it) else list.optJSONObject(it)?.optString(field) }
}.orEmpty()

/** The image uuids of a list of ImageInput. */
private fun images(list: JSONArray?): List<String> = texts(JSONObject().put("images", list ?: JSONArray()), "images", "imageUUID")

private fun inArea(location: JSONObject, northEast: JSONObject, southWest: JSONObject): Boolean {
    val latitude = location.getDouble("latitude")
    val longitude = location.getDouble("longitude")
    val west = southWest.getDouble("longitude")
    val east = northEast.getDouble("longitude")
    return latitude in southWest.getDouble("latitude")..northEast.getDouble("latitude") &&
        if (west <= east) longitude in west..east else longitude >= west || longitude <= east
}

/** How far [location] is from the point, as an angle on the sphere (for ordering). */
private fun distance(location: JSONObject?, latitude: Double, longitude: Double): Double {
    if (location == null) return Double.MAX_VALUE
    val phi1 = Math.toRadians(location.getDouble("latitude"))
    val phi2 = Math.toRadians(latitude)
    val cos = Math.sin(phi1) * Math.sin(phi2) + Math.cos(phi1) * Math.cos(phi2) * Math.cos(Math.toRadians(location.getDouble("longitude") - longitude))
    return Math.acos(cos.coerceIn(-1.0, 1.0))
}

private fun now(): String = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString()
