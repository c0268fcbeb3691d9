/*
 * Holds the listing uid and a help flag used to start a chat channel. help is a boxed Boolean, so
 * it stays null, which is distinct from false, until setHelp is called.
 */
package com.welsavo.models.retrofit.params;

public class InitChatChannelParams {
    private String listingUid;
    private Boolean help;

    public Boolean getHelp() {
        return help;
    }

    public String getListingUid() {
        return listingUid;
    }

    public void setHelp(Boolean help) {
        this.help = help;
    }

    public void setListingUid(String listingUid) {
        this.listingUid = listingUid;
    }

    @Override
    public String toString() {
        return "InitChatChannelParams{" +
                "listingUid='" + listingUid + '\'' +
                ", help=" + help +
                '}';
    }
}
