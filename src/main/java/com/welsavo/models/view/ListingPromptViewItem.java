/*
 * Describes one prompt entry that a ListingViewItem can carry: a type code, display texts, two int
 * resource references, a drop-shadow colour, and optional search filters and string extras.
 * Everything is set and read through plain accessors with no checks. No equals is declared, so
 * ListingViewItem.equals matches two prompts only when both hold the same instance or both are
 * null.
 */
package com.welsavo.models.view;

import com.welsavo.models.retrofit.params.SearchParams;

import java.util.HashMap;

public class ListingPromptViewItem {
    /**
     * The four type codes run from 1 to 4, so the default promptType of 0 matches none of them
     * until setPromptType is called; that setter does not check its argument against these codes.
     */
    public static final int LISTING_PROMPT_SEARCH = 1;
    public static final int LISTING_PROMPT_POST_LISTING = 2;
    public static final int LISTING_PROMPT_MORTGAGE = 3;
    public static final int LISTING_PROMPT_SERVICES = 4;

    private int promptType;
    private int position;
    /**
     * Both are plain ints stored unchecked and default to 0 when never set.
     */
    private int promptImageRes;
    private int promptRawRes;
    private int titleDropShadowColor;
    private String promptTitle;
    private String promptSubtitle;
    private String btnText;
    private SearchParams searchFilters;
    /**
     * The map is kept by reference, so later changes a caller makes to the map it passed in show
     * through getExtras.
     */
    private HashMap<String, String> extras;

    public String getBtnText() {
        return btnText;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public int getPosition() {
        return position;
    }

    public int getPromptImageRes() {
        return promptImageRes;
    }

    public int getPromptRawRes() {
        return promptRawRes;
    }

    public String getPromptSubtitle() {
        return promptSubtitle;
    }

    public String getPromptTitle() {
        return promptTitle;
    }

    public int getPromptType() {
        return promptType;
    }

    public SearchParams getSearchFilters() {
        return searchFilters;
    }

    public int getTitleDropShadowColor() {
        return titleDropShadowColor;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPromptImageRes(int promptImageRes) {
        this.promptImageRes = promptImageRes;
    }

    public void setPromptRawRes(int promptRawRes) {
        this.promptRawRes = promptRawRes;
    }

    public void setPromptSubtitle(String promptSubtitle) {
        this.promptSubtitle = promptSubtitle;
    }

    public void setPromptTitle(String promptTitle) {
        this.promptTitle = promptTitle;
    }

    public void setPromptType(int promptType) {
        this.promptType = promptType;
    }

    public void setSearchFilters(SearchParams searchFilters) {
        this.searchFilters = searchFilters;
    }

    public void setTitleDropShadowColor(int titleDropShadowColor) {
        this.titleDropShadowColor = titleDropShadowColor;
    }

    /**
     * searchFilters and extras are rendered through their own toString methods, so the output
     * grows with the number of entries in the map.
     */
    @Override
    public String toString() {
        return "ListingPromptViewItem{" +
                "promptType=" + promptType +
                ", position=" + position +
                ", promptImageRes=" + promptImageRes +
                ", promptRawRes=" + promptRawRes +
                ", titleDropShadowColor=" + titleDropShadowColor +
                ", promptTitle='" + promptTitle + '\'' +
                ", promptSubtitle='" + promptSubtitle + '\'' +
                ", btnText='" + btnText + '\'' +
                ", searchFilters=" + searchFilters +
                ", extras=" + extras +
                '}';
    }
}
