package api2;

import com.welsavo.models.responses.ListingResponse;

import go.CompletionCallback;
import app.repository.ListingRepository;

/**
 * Second step: reinserts the returned listing under its user's id. response and copy are the same
 * object here.
 */
public class MarkSoldRefreshRunnable implements CompletionCallback {
    final MarkListingSoldCallback soldCallback;
    private final ListingResponse response;
    final ListingResponse copy;

    public MarkSoldRefreshRunnable(MarkListingSoldCallback soldCallback, ListingResponse response, ListingResponse copy) {
        this.soldCallback = soldCallback;
        this.response = response;
        this.copy = copy;
    }

    @Override
    public void onComplete() {
        // Only data and listing were checked before this point: a listing without its user keeps
        // the user_id it came with (-1).
        ListingRepository.getInstance().insertListingAsync(null, this.response.get_data().getListing(), this.response.get_data().getListing().getUser() != null ? this.response.get_data().getListing().getUser().get_id() : -1, new MarkSoldDoneRunnable(this));
    }
}
