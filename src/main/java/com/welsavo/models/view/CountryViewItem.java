package com.welsavo.models.view;

import org.json.JSONObject;

/**
 * A country as the pickers show it: flag image, name, ISO code ("SGP"), dialling code ("65") and
 * its icons. Built from an entry of the countries file, or filled in by CountryManager.
 */
public class CountryViewItem {

    private String img;
    private String name;
    private String code;
    private String phone;
    private int ic_res;
    private int ic_circle_res;

    public CountryViewItem() {
    }

    /** Reads "img", "name", "code" and "phone"; a key that is absent stays null. */
    public CountryViewItem(JSONObject json) {
        img = json.isNull("img") ? null : json.optString("img");
        name = json.isNull("name") ? null : json.optString("name");
        code = json.isNull("code") ? null : json.optString("code");
        phone = json.isNull("phone") ? null : json.optString("phone");
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIc_res() {
        return ic_res;
    }

    public void setIc_res(int ic_res) {
        this.ic_res = ic_res;
    }

    public int getIc_circle_res() {
        return ic_circle_res;
    }

    public void setIc_circle_res(int ic_circle_res) {
        this.ic_circle_res = ic_circle_res;
    }
}
