package chat.params

import filter.MessagePayloadFilter

/**
 * Returns a copy of the [MessageListParams] with the [MessagePayloadFilter] set to the default value.
 */
fun MessageListParams.withDefaultPayloadFilter(): MessageListParams {
    // The default filter is assigned on the copy, so this instance's payload filter is left
    // unchanged.
    return copy().apply { this.messagePayloadFilter = MessagePayloadFilter.createDefault() }
}
