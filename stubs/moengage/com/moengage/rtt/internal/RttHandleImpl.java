/*
 * Stand-in for MoEngage's real-time trigger module entry (com.moengage.rtt.internal.RttHandleImpl),
 * part of MoEngage, a hosted marketing-automation service that needs the account's app id, which
 * app.rtt.RttManager loads by name: app open syncs the trigger campaigns when due, logout clears
 * them, and a tracked event is checked against them on the SDK's queue (rtt.ShowRttTask).
 */
package com.moengage.rtt.internal;

import android.content.Context;

import app.rtt.RttHandler;
import app.task.Dispatcher;
import logging2.Event;
import rtt.RttController;
import rtt.ShowRttTask;

public class RttHandleImpl implements RttHandler {

    @Override
    public void onAppOpen(Context context) {
        RttController.INSTANCE.onAppForeground(context);
    }

    @Override
    public void onLogout(Context context) {
        RttController.INSTANCE.onLogout(context);
    }

    @Override
    public void showTrigger(Context context, Event event) {
        Dispatcher.getInstance().submit(new ShowRttTask(context, event));
    }
}
