/*
 * Middle step of the per-listing repost chain. It runs after the activity deletes the local copy
 * of a reposted listing, stores the listing from the server response under the login user id, and
 * then hands on to RepostDoneCallback.
 */
package com.welsavo.ui.telrevex;

import com.welsavo.models.responses.ListingResponse;

import app.repository.ListingRepository;
import app.resources.AppBase;

import go.CompletionCallback;

public class RepostResponseCallback implements CompletionCallback {

    /**
     * RepostDoneCallback reads these fields to reach the activity and the requested uid.
     */
    public final RepostListingsActivity activity;
    public final ListingResponse response;
    public final String uid;

    public RepostResponseCallback(RepostListingsActivity activity, ListingResponse response, String uid) {
        this.activity = activity;
        this.response = response;
        this.uid = uid;
    }

    @Override
    public void onComplete() {
        // Only the signed-in user's own listings are reposted, so they are stored under that user.
        ListingRepository.getInstance().insertListingAsync(null, response.get_data().getListing(), AppBase.getInstance().getLoginUserId(), new RepostDoneCallback(this));
    }
}
