/*
 * Holds a user report: a numeric user id, a message and an account uid string, each set and read
 * through plain accessors.
 */
package com.welsavo.models.retrofit.params;

public class ReportUserParams {
    /**
     * This is a primitive long, so an unset id reads as 0. It is not checked against accountUid.
     */
    private long user_id;
    private String message;
    private String accountUid;

    public String getAccountUid() {
        return accountUid;
    }

    public String getMessage() {
        return message;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setAccountUid(String accountUid) {
        this.accountUid = accountUid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "ReportUserParams{" +
                "user_id=" + user_id +
                ", message='" + message + '\'' +
                '}';
    }
}
