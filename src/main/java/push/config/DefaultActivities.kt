package push.config

/** Activity names added to every [ActivityConfig]. */
val defaultActivityNames = setOf(
    "com.moengage.pushbase.activities.PushTracker",
    "com.moengage.pushbase.activities.SnoozeTracker",
    "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"
)
