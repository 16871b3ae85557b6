package messages

/**
 * The metaData object of a device message in the server's message list (MessageListResponse
 * fills it; Message2 reads it). Every field is null until the list names it.
 */
class ConsentAction {
    var partNumber: String? = null
    var version: String? = null
    var path: String? = null
    var fileSize: Long? = null
    var serverPath: String? = null
    var secureServerPath: String? = null
    var fileName: String? = null
    var filenameOnDevice: String? = null
    var productName: String? = null
    var dataType: String? = null
    var instructions: String? = null
    var changeLog: ArrayList<Any>? = null
    var deliveryRestrictions: ArrayList<String>? = null

    /** Upper case, as the list gives it. */
    var fileType: String? = null
    var messageUrl: String? = null
    var messageName: String? = null

    /** A lower priority is downloaded first; messages without one come after those with one. */
    var priority: Int? = null
    var appDetails: Any? = null

    /** Value of the header that the message's file download sends. */
    var headerValue: String? = null

    fun priorityValue(): Int = priority ?: Int.MAX_VALUE
}
