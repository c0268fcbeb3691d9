package changelog

import app.error2.SendbirdException
import poll.Poll

/** Gets each page of a channel's poll change logs (app.channel.changelog.ChangeLogPager). */
interface PollChangeLogsHandler {
    fun onResult(updatedPolls: List<Poll>, deletedPollIds: List<Long>, token: String?)

    fun onError(e: SendbirdException) {
    }
}
