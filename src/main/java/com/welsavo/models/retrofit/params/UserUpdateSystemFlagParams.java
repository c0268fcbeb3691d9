/*
 * Carries one primitive boolean that allows or blocks SMS about unread chat messages, false until
 * set, with an "is" getter, a setter that drops the prefix, and toString.
 */
package com.welsavo.models.retrofit.params;

public class UserUpdateSystemFlagParams {

    private boolean isSMSUnreadChatMessagesAllowed;

    public boolean isSMSUnreadChatMessagesAllowed() {
        return isSMSUnreadChatMessagesAllowed;
    }

    public void setSMSUnreadChatMessagesAllowed(boolean SMSUnreadChatMessagesAllowed) {
        isSMSUnreadChatMessagesAllowed = SMSUnreadChatMessagesAllowed;
    }

    @Override
    public String toString() {
        return "UserUpdateSystemFlagParams{" +
                "isSMSUnreadChatMessagesAllowed=" + isSMSUnreadChatMessagesAllowed +
                '}';
    }

}
