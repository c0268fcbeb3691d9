/*
 * Pairs a directions location item with a nullable tag; not a data class, so two instances are
 * equal only if identical.
 */
package com.welsavo.models.eventbus

import com.welsavo.models.view.MapDirectionsLocationViewItem

class MapDirectionLocationClickEvent(var item: MapDirectionsLocationViewItem.Location, var tag: String?) {
    override fun toString(): String {
        return "MapDirectionLocationClickEvent{" +
                "tag='" + tag + '\'' +
                ", item=" + item +
                '}'
    }
}
