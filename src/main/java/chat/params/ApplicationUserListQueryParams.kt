/*
 * Holds the filters and page size for listing application users, with a default limit of 20.
 */
package chat.params

data class ApplicationUserListQueryParams(
    var userIdsFilter: List<String>? = null,
    var nicknameStartsWithFilter: String? = null,
    var metaDataFilter: Pair<String, List<String>>? = null,
    var limit: Int = 20
)
