/*
 * Last step of the per-listing repost chain. Once the reposted listing has been stored locally, it
 * removes the requested uid from the activity's pending list. When the whole batch is done, it
 * reports the result. It reaches the activity, the uid and the shared lists through the
 * RepostResponseCallback it was built from. It locks pendingIds before failedIds, the same order
 * the activity uses.
 */
package com.welsavo.ui.telrevex;

import android.widget.Toast;

import go.CompletionCallback;

import app.resources.AnimRes;
import app.resources.StringRes;

public class RepostDoneCallback implements CompletionCallback {

    public final RepostResponseCallback responseCallback;

    public RepostDoneCallback(RepostResponseCallback ui) {
        this.responseCallback = ui;
    }

    /**
     * Passed to cleanExpiredListings, so the screen closes with the back transition only after
     * expiry trackers are updated.
     */
    private void finishAfterRepost() {
        responseCallback.activity.finish();
        responseCallback.activity.overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
    }

    @Override
    public void onComplete() {
        try {
            synchronized (RepostListingsActivity.getPendingIds(responseCallback.activity)) {
                synchronized (RepostListingsActivity.getFailedIds(responseCallback.activity)) {
                    RepostListingsActivity.getPendingIds(responseCallback.activity).remove(responseCallback.uid);
                    // Dismissal is requested only once no request is pending.
                    if (RepostListingsActivity.getPendingIds(responseCallback.activity).size() == 0) {
                        RepostListingsActivity.getLoadingOverlay(responseCallback.activity).dismissDelayed();
                    }

                    // The success toast and closing need both lists empty; a batch that ended with
                    // failures only dismisses the overlay here.
                    if (RepostListingsActivity.getPendingIds(responseCallback.activity).size() == 0 && RepostListingsActivity.getFailedIds(responseCallback.activity).size() == 0) {
                        Toast.makeText(responseCallback.activity, responseCallback.activity.getString(StringRes.repostSucceeded), Toast.LENGTH_SHORT).show();

                        responseCallback.activity.cleanExpiredListings(this::finishAfterRepost);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
