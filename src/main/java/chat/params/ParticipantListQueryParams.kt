package chat.params

/**
 * 채널의 참여자 목록을 조회할 때 필요한 파라미터 정보를 갖는 객체입니다.
 *
 * @constructor Instance를 생성합니다.
 * @property channelUrl 조회할 채널의 url을 입력합니다.
 * @property limit 한 번 호출에 반환할 멤버 수를 설정합니다.
 */
data class ParticipantListQueryParams constructor(val channelUrl: String, val limit: Int)
