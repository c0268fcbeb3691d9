/*
 * Holds a chat message's five short-named fields and moves them out in two ways. toJSON turns them
 * into an org.json object through Gson, and the Parcelable methods write and read them in a fixed
 * order so the object can pass between Android components.
 */
package com.welsavo.models.retrofit.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageParams implements Parcelable{

    // Field names are the JSON keys produced by toJSON()
    private String tid;

    private long cid;

    private String d;

    private String sd;

    private String t;

    public ChatMessageParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCid() {
        return cid;
    }

    public String getD() {
        return d;
    }

    public String getSd() {
        return sd;
    }

    public String getT() {
        return t;
    }

    public String getTid() {
        return tid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * If Gson's output cannot be parsed back, this prints the stack trace and returns null, so
     * callers must handle a null result.
     */
    public JSONObject toJSON() {
        String jsonAsString;
        JSONObject json = null;

        // A default Gson skips static fields such as CREATOR and leaves out null fields. So an
        // unset tid gives no "tid" key, while cid always appears, as 0 if never set.
        Gson gson = new GsonBuilder().create();

        jsonAsString = gson.toJson(this);

        try {
            json = new JSONObject(jsonAsString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String toString() {
        return "ChatMessageParams{" +
                "tid='" + tid + '\'' +
                ", cid=" + cid +
                ", d='" + d + '\'' +
                ", sd='" + sd + '\'' +
                ", t=" + t +
                '}';
    }

    /**
     * The write order tid, cid, d, sd, t must match the read order in the Parcel constructor;
     * changing either side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeLong(this.cid);
        dest.writeString(this.d);
        dest.writeString(this.sd);
        dest.writeString(this.t);
    }

    public ChatMessageParams(Parcel in) {
        this.tid = in.readString();
        this.cid = in.readLong();
        this.d = in.readString();
        this.sd = in.readString();
        this.t = in.readString();
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<ChatMessageParams> CREATOR = new Parcelable.Creator<ChatMessageParams>() {
        @Override
        public ChatMessageParams createFromParcel(Parcel source) {
            return new ChatMessageParams(source);
        }

        @Override
        public ChatMessageParams[] newArray(int size) {
            return new ChatMessageParams[size];
        }
    };
}
