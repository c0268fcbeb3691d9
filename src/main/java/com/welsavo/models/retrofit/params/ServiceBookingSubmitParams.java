package com.welsavo.models.retrofit.params;

import com.google.gson.JsonObject;

/**
 * Request body for submitting a service booking. The setter stores the given JsonObject reference as is;
 * this class neither copies nor inspects it.
 */
public class ServiceBookingSubmitParams {
    private long companyService_id;
    private JsonObject params;

    public long getCompanyService_id() {
        return companyService_id;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setCompanyService_id(long companyService_id) {
        this.companyService_id = companyService_id;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "ServiceBookingSubmitParams{" +
                "companyService_id=" + companyService_id +
                ", params=" + params +
                '}';
    }
}
