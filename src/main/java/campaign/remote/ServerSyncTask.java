/*
 * Background task that runs one server sync, saves the resulting state and then signals its job as
 * complete. It reports itself always enabled under a fixed name. execute returns the inherited
 * result field on every path, including failures.
 */
package campaign.remote;

import android.content.Context;

import app.task.BaseTask;

import com.moengage.core.internal.executor.TaskResult;

import logging.MoLogger;

import logging2.SyncCallback;

import sync.SyncManager;
import sync.SyncResult;

import state.TimedState;

public class ServerSyncTask extends BaseTask {
    public SyncCallback job;
    public boolean fromAppOpen;

    public ServerSyncTask(Context context, boolean fromAppOpen, SyncCallback job) {
        super(context);
        this.fromAppOpen = fromAppOpen;
        this.job = job;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return "PUSH_AMP_SERVER_SYNC_TASK";
    }

    @Override
    public TaskResult execute() {
        try {
            MoLogger.verbose("PushAmp_3.2.00_PushAmpServerSyncTask execute() : Executing task");
            SyncManager manager = SyncManager.getInstance();
            SyncResult result = manager.sync(context);
            // An unsuccessful response stops here, so nothing is saved and the job is not marked
            // complete.
            if (result.response.isSuccessful() == false) {
                return this.result;
            }

            // The saved state pairs the request with the server's last-updated value and whether
            // this run came from app open.
            TimedState state = new TimedState(result.request, result.response.getLastUpdated(), fromAppOpen);
            result.save(context, state);

            // Reached only after saving succeeds; an exception earlier skips it.
            if (job != null) {
                job.getJobHandler().jobComplete(job);
            }
            MoLogger.verbose("PushAmp_3.2.00_PushAmpServerSyncTask execute() : Task Complete");
        } catch (Exception e) {
            MoLogger.error("PushAmp_3.2.00_PushAmpServerSyncTask execute() : Exception: ", e);
        }
        return this.result;
    }
}
