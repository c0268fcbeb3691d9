// STAND-IN for the YouTube Android Player API's androidx player fragment, which no registry serves.
// It plays nothing: initialize() answers as the API does on a device without the YouTube service
// (SERVICE_MISSING), so ui/compose/YouTubePlayer.kt shows its error message.
package com.google.android.youtube.player;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragmentX extends Fragment {

    public static YouTubePlayerSupportFragmentX newInstance() {
        return new YouTubePlayerSupportFragmentX();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
