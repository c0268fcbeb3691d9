package changelog;

/**
 * Where a change-log fetch starts (app.channel.update.ChangelogFetcher, ChangeLogPager, the
 * collections' and the channel sync's sources): the last token, else the timestamp (null: nothing
 * to fetch); clearToken() drops a token the service refused.
 */
public interface ChangeLogsProvider {
    String getToken();

    Long getTimestamp();

    void clearToken();
}
