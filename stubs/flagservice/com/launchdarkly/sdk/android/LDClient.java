/*
 * Stand-in for the LaunchDarkly feature-flag service behind featureflags.LaunchDarklyFlagClient
 * (com.launchdarkly.sdk.android.LDClient): the hosted service needs the account's mobile key, which
 * the tree does not hold. The flags come from a data file instead, laid out as LaunchDarkly's file
 * data source lays out plain values: {"flagValues": {"flag-key": value, ...}}. The file is the one
 * named by -Dflagservice.data, else stubs/flagservice/data/flags.json under the working directory.
 * init and identify (a new user) load the file, as the client fetches a user's flags from the
 * service; a flag the file lacks, or holds as another type, answers the caller's default, as the
 * client does. Members are the ones the app calls.
 */
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.launchdarkly.sdk.LDUser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class LDClient {

    private final LDConfig config;
    private volatile LDUser user;
    private final Map<String, JsonElement> flags = new ConcurrentHashMap<>();

    private LDClient(LDConfig config, LDUser user) {
        this.config = config;
        this.user = user;
        load();
    }

    /** The stand-in reads its file at once, so startWaitSeconds never has to be waited out. */
    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        return new LDClient(config, user);
    }

    public boolean boolVariation(String key, boolean defaultValue) {
        JsonElement v = flags.get(key);
        if (v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isBoolean()) {
            return defaultValue;
        }
        return v.getAsBoolean();
    }

    public Future<Void> identify(LDUser newUser) {
        user = newUser;
        load();
        return CompletableFuture.completedFuture(null);
    }

    private void load() {
        Path file = Paths.get(System.getProperty("flagservice.data", "stubs/flagservice/data/flags.json"));
        flags.clear();
        if (!Files.isRegularFile(file)) {
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            if (root.has("flagValues") && root.get("flagValues").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("flagValues").entrySet()) {
                    flags.put(e.getKey(), e.getValue());
                }
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable file is a service that can't be reached: every flag answers its default
            flags.clear();
        }
    }
}
