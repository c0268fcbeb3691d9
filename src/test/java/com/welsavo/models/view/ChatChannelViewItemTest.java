/*
 * Checks that two ChatChannelViewItems for the same channel are equal and hash alike even though
 * their message text, time string, last constructor flag and unread count differ, so a HashSet
 * keeps one row.
 */
package com.welsavo.models.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ChatChannelViewItemTest {

    @Test
    public void equalItemsWithADifferentMessageOrUnreadCountHashAlike() {
        ChatChannelViewItem first = new ChatChannelViewItem(42L, "img", "Seller", "Hello", "10:00", "Ann",
                ChatChannelViewItem.CHAT_CHANNEL_TYPE_LISTING, false);
        ChatChannelViewItem later = new ChatChannelViewItem(42L, "img", "Seller", "Still there?", "10:05", "Ann",
                ChatChannelViewItem.CHAT_CHANNEL_TYPE_LISTING, true);
        later.setNumberUnreadMessages(3);

        assertEquals(first, later);
        assertEquals(first.hashCode(), later.hashCode());
        Set<ChatChannelViewItem> rows = new HashSet<>();
        rows.add(first);
        rows.add(later);
        // The second add is dropped only because equals and hashCode agree for the two items.
        assertEquals(1, rows.size());
    }
}
