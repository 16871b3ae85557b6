package app.imagecache

import imagerequest.ImageRequest

/** Asynchronously start loading [target] and return the result. */
suspend fun loadCoroutine(loader: ResourceHolder, target: ImageRequest): ExternalStorage {
    // Suspends until loader.load finishes and returns its result unchanged.
    return loader.load(target, 1)
}
