/*
 * Stand-in for MoEngage's Firebase helper (com.moengage.firebase.MoEFireBaseHelper), part of
 * MoEngage, a hosted marketing-automation service that needs the account's app id, which the tree
 * does not hold: payloads passed on are kept in memory and nothing is shown (the campaign's
 * template lives in that service). Members are the ones the app calls.
 */
package com.moengage.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MoEFireBaseHelper {

    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    private final List<Map<String, String>> payloads = Collections.synchronizedList(new ArrayList<>());

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        payloads.add(payload);
    }

    /** The payloads passed on so far. */
    public List<Map<String, String>> getPayloads() {
        return new ArrayList<>(payloads);
    }
}
