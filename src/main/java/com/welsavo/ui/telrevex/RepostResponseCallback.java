package com.welsavo.ui.telrevex;

import com.welsavo.models.responses.ListingResponse;

import app.repository.ListingRepository;

import go.Callback2;

/**
 * Runs after the stored copy is deleted. It inserts the reposted listing under its owner's id,
 * then RepostDoneCallback books the result.
 */
public class RepostResponseCallback implements Callback2 {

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
        // The user is not null-checked in onRepostResponse, unlike data and listing.
        ListingRepository.getInstance().insertListingAsync(null, response.get_data().getListing(), response.get_data().getListing().getUser().get_id(), new RepostDoneCallback(this));
    }
}
