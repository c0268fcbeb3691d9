// STAND-IN (see YouTubePlayerSupportFragmentX): the player's members that ui/compose/YouTubePlayer.kt calls.
package com.google.android.youtube.player;

/**
 * Declares a subset of the player API: PlayerStyle and ErrorReason each hold a single value here,
 * whereas the library's enums list several, such as CHROMELESS and NETWORK_ERROR.
 */
public interface YouTubePlayer {

    void setShowFullscreenButton(boolean show);

    void setPlayerStyle(PlayerStyle style);

    void cueVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void seekToMillis(int millis);

    void play();

    void setOnFullscreenListener(OnFullscreenListener listener);

    boolean isPlaying();

    int getCurrentTimeMillis();

    int getDurationMillis();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onAdStarted();

        void onLoaded(String videoId);

        void onError(ErrorReason reason);

        void onVideoEnded();

        void onVideoStarted();
    }

    enum PlayerStyle {
        DEFAULT
    }

    enum ErrorReason {
        UNKNOWN
    }
}
