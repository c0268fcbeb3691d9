/*
 * Receives the user data fetched after a settings update and stores it in AppBase's refreshed
 * user, but only when the response succeeded and contains a non-null user.
 */
package com.welsavo.ui.mainnavi;

import com.welsavo.models.responses.UserResponse;

import api2.UserService;

import app.resources.AppBase;

public class UserUpdateCallback implements UserService.UserFetchListener {
    private final SettingsActivity activity;
    public UserUpdateCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onResult(UserResponse response, String requestTag) {
        try {
            // Any missing link in response, data or user skips the update; exceptions are printed
            // and otherwise ignored.
            if (response.isSuccessful() && response.get_data() != null
                    && response.get_data().getUser() != null) {
                AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
