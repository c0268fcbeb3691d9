package app.callback;

/**
 * One action a screen runs when a reply arrives (ScheduleListingCallback, ScheduleNoOpCallback).
 */
public interface ActionCallback {
    void onAction();
}
