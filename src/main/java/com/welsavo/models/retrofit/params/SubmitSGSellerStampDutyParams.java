/*
 * Holds a user id and a message string for a stamp duty submission, passed through plain
 * accessors. The id is a primitive long, so it reads 0 until it is set.
 */
package com.welsavo.models.retrofit.params;

public class SubmitSGSellerStampDutyParams {
    private long user_id;
    private String message;

    public String getMessage() {
        return message;
    }

    public long getUser_id() {
        return user_id;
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
