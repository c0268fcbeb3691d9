/*
 * Stand-in for MoEngage's real-time trigger sync job (com.moengage.rtt.internal.RttSyncJob), part
 * of MoEngage, a hosted marketing-automation service that needs the account's app id: the job that
 * rtt.RttController schedules syncs the trigger campaigns in the background and finishes when the
 * sync task says so.
 */
package com.moengage.rtt.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import logging2.SyncCallback;
import rtt.RttController;

public class RttSyncJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        RttController.INSTANCE.backgroundSync(getApplicationContext(),
                new SyncCallback(params, callback -> jobFinished(callback.getParams(), false)));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
