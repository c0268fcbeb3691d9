package chat.params

import channel.GroupType

/**
 * 채널의 운영자 목록을 조회할 때 필요한 파라미터 정보를 갖는 객체입니다.
 *
 * @property channelType 채널의 타입입니다.
 * @property channelUrl 운영자 목록을 조회하고자 하는 채널의 url입니다.
 * @property limit 한 번 호출에 반환할 운영자의 최대 개수입니다. 기본값은 20입니다.
 */
data class OperatorListQueryParams(
    val channelType: GroupType,
    val channelUrl: String,
    var limit : Int = 20,
)
