package com.welsavo.models.responses;

/**
 * This is to serve as a base response type for all responses from server calls.
 */
public class BaseResponse {
    protected String _message;
    protected int _statusCode;

    //region Constructors

    public BaseResponse() {

    }

    public BaseResponse(String message, int statusCode) {
        this._message = message;
        this._statusCode = statusCode;
    }

    //endregion Constructors

    //region Getters / Setters

    public String get_message() {
        return _message;
    }

    public int get_statusCode() {
        return _statusCode;
    }

    /**
     * Only a status code of exactly 1 counts as success. The no-argument constructor leaves it at
     * 0, so a response that was never filled in reads as failed.
     */
    public boolean isSuccessful() {
        return this._statusCode == 1;
    }

    public void set_message(String message) {
        this._message = message;
    }

    public void set_statusCode(int statusCode) {
        this._statusCode = statusCode;
    }

    //endregion Getter / Setters

    @Override
    public String toString() {
        return "BaseResponse{" +
                "_message='" + _message + '\'' +
                ", _statusCode=" + _statusCode +
                '}';
    }
}
