package app.broadcast

/**
 * 파일 업로드 이후 결과값 중, 생성된 데이터를 담는다.
 */
internal data class ServerSideData(
    val fileUrl: String,
    val thumbnails: String?,
    val requireAuth: Boolean,
    val fileSize: Int
)
