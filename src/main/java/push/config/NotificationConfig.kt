package push.config

/** This class provides information about various notification configuration options.*/
class NotificationConfig(
    smallIcon: Int, largeIcon: Int,
    notificationColor: Int, tone: String?,
    isMultipleNotificationInDrawerEnabled: Boolean,
    isBuildingBackStackEnabled: Boolean,
    isLargeIconDisplayEnabled: Boolean
) {
    /**
     * Plain Int with no range check; the constructors supply -1 when no icon is given.
     */
    var smallIcon: Int = smallIcon

    var largeIcon: Int = largeIcon

    /**
     * Notification Color: This setting allows to set the background color for the push
     * icon. */
    var notificationColor: Int = notificationColor

    /** Notification Sound: Set the notification sound for pushes. */
    var tone: String? = tone

    /** Specifies whether multiple notifications to be shown in drawer.
     * By default, it is false. */
    var multipleNotificationInDrawer: Boolean = isMultipleNotificationInDrawerEnabled

    /** This variable holds the information whether to build back stack or not.
     *  By default, it is true.
     */
    var isBuildingBackStackEnabled: Boolean = isBuildingBackStackEnabled

    /** This variable holds the information whether to display the large icon or not.
     *  By default, it is true.
     */
    var isLargeIconDisplayEnabled: Boolean = isLargeIconDisplayEnabled

    /**
     * Keeps the given icons; color is -1, tone is null, one notification in the drawer, and back
     * stack and large icon are on.
     */
    constructor(smallIcon: Int, largeIcon: Int) : this(smallIcon, largeIcon, -1, null, false, true, true)

    /**
     * Same defaults as above, with -1 for both icons as well.
     */
    constructor() : this(-1, -1, -1, null, false, true, true)

    /**
     * multipleNotificationInDrawer is printed under its constructor parameter name.
     */
    override fun toString(): String {
        return "NotificationConfig(smallIcon=$smallIcon, " +
                "largeIcon=$largeIcon, " +
                "notificationColor=$notificationColor, " +
                "tone=$tone, " +
                "isMultipleNotificationInDrawerEnabled=$multipleNotificationInDrawer, " +
                "isBuildingBackStackEnabled=$isBuildingBackStackEnabled, " +
                "isLargeIconDisplayEnabled=$isLargeIconDisplayEnabled)"
    }
}
