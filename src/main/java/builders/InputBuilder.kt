package builders

import com.apollographql.apollo.api.Input

/**
 * The inputs of a ManageImagesForPoi mutation while a caller sets them one by one: the added
 * images, the deleted images and the POI's uuid. Each starts absent, so one never set is left out
 * of the variables. [kind] names the operation (20: ManageImagesForPoi).
 */
class InputBuilder(val kind: Int) {
    @JvmField
    var mediaInputs: Input<*> = Input.absent<Any>()

    @JvmField
    var mediaDetails: Input<*> = Input.absent<Any>()

    @JvmField
    var poiUuid: Input<*> = Input.absent<Any>()
}
