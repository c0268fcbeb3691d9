/*
 * Holds only a tag, so equal tags give equal events and hash codes.
 */
package com.welsavo.models.eventbus

data class MapDirectionSearchClickEvent(val tag: String)
