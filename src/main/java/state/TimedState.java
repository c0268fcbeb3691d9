/*
 * Extends a BaseRequest built from an existing request, adding a timestamp and an active flag in
 * final fields.
 */
package state;

import logging2.BaseRequest;

public class TimedState extends BaseRequest {
    public final long timestamp;
    public final boolean active;

    public TimedState(BaseRequest request, long timestamp, boolean active) {
        super(request);
        this.timestamp = timestamp;
        this.active = active;
    }
}
