package app.action

/**
 * Actions a call-to-action can trigger. Adding or reordering entries shifts their ordinal values.
 */
enum class CtaAction{
    DISMISS,

    //Track a data
    TRACK_DATA,

    //Navigate to landing page
    NAVIGATE,

    //Open up share intent
    SHARE,

    //Copy text
    COPY_TEXT,

    //Call the number
    CALL,

    //Send sms to this number
    SMS,

    // Custom handling action
    CUSTOM_ACTION,

    // Action that depends on a condition
    CONDITION_ACTION,

    // User input event
    USER_INPUT
}
