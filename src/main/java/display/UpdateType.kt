package display

/** A change to a campaign's state on this device. */
enum class UpdateType { SHOWN, CLICKED }
