package com.garmin.android.apps.dive.network.photo

import com.garmin.android.apps.dive.network.cdn.CdnServiceApi
import com.garmin.photo.networking.dtos.AvatarsDTO
import h.f.t.c.PhotoNetworking

/**
 * Loads the avatar images from the CDN service.
 */
class PhotoNetworkingDelegate : PhotoNetworking {
  /**
   * Suspends the caller until the CDN avatar request finishes rather than blocking a thread.
   */
  override suspend fun getAvatarImages(): AvatarsDTO {
    return CdnServiceApi.getAvatars().await()
  }
}
