package api2;

import com.welsavo.models.responses.ListingResponse;

import go.CompletionCallback;
import app.repository.ListingRepository;

/**
 * Second step: reinserts the returned listing under its user's id. response and copy are the same
 * object here.
 */
public class MarkSoldFallbackRefreshRunnable implements CompletionCallback {
    final MarkListingSoldFallbackCallback fallbackCallback;
    private final ListingResponse response;
    final ListingResponse copy;

    public MarkSoldFallbackRefreshRunnable(MarkListingSoldFallbackCallback fallbackCallback, ListingResponse response, ListingResponse copy) {
        this.fallbackCallback = fallbackCallback;
        this.response = response;
        this.copy = copy;
    }

    @Override
    public void onComplete() {
        // Requires the listing's getUser() to be non-null, because only data and listing were
        // checked.
        ListingRepository.getInstance().insertListingAsync(null, this.response.get_data().getListing(), this.response.get_data().getListing().getUser().get_id(), new MarkSoldFallbackDoneRunnable(this));
    }
}
