/*
 * Holds a report uuid and an email for a report-generation request and implements Parcelable so it
 * can travel in an Android Parcel. writeToParcel writes report_uuid then email, and the Parcel
 * constructor reads them back in that same order. CREATOR is the factory Android calls to rebuild
 * instances from a Parcel.
 */
package com.welsavo.models.retrofit.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ValuationGenerateReportParams implements Parcelable {

    private String report_uuid;
    private String email;

    public ValuationGenerateReportParams() {
    }

    public ValuationGenerateReportParams(String report_uuid, String email) {
        this.report_uuid = report_uuid;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getReport_uuid() {
        return report_uuid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setReport_uuid(String report_uuid) {
        this.report_uuid = report_uuid;
    }

    @Override
    public String toString() {
        return "ValuationGenerateReportParams{" +
                "report_uuid='" + report_uuid + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; swapping one side alone swaps
        // the two strings on the way back. writeString accepts null and readString returns it, so
        // null fields survive the round trip.
        dest.writeString(this.report_uuid);
        dest.writeString(this.email);
    }

    public ValuationGenerateReportParams(Parcel in) {
        this.report_uuid = in.readString();
        this.email = in.readString();
    }

    public static final Creator<ValuationGenerateReportParams> CREATOR = new Creator<ValuationGenerateReportParams>() {
        @Override
        public ValuationGenerateReportParams createFromParcel(Parcel source) {
            return new ValuationGenerateReportParams(source);
        }

        @Override
        public ValuationGenerateReportParams[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the caller to fill.
            return new ValuationGenerateReportParams[size];
        }
    };

}
