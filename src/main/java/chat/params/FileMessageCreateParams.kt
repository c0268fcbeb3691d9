package chat.params

import java.io.File

/** A new file message: a [file] to upload or a [fileUrl] already served. */
open class FileMessageCreateParams(var file: File? = null) : BaseMessageCreateParams() {
    var fileUrl: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
}
