/*
 * Holds the data for one image or video entry tied to a listing, as a mutable bean whose only
 * logic is field access and a debug string. An entry can carry several image references at once: a
 * URL string, a Uri, a Uri path string, a File and a temporary File. Nothing here picks between
 * them or keeps them in step, so the caller decides which one is current. No equals or hashCode is
 * declared, so two entries compare by identity only.
 */
package com.welsavo.models.view;

import android.net.Uri;

import java.io.File;

public class ListingImageViewItem {
    private long id;
    private String imageURL;
    private Uri imageUri;
    private String imageUriPath;
    private String tag;
    /**
     * itemType is stored as any int; nothing in this class limits or checks its range.
     */
    private int itemType;
    private String videoUrl;
    private boolean isCoverPage;
    /**
     * listing_id and listing_type stay 0 until set, so an entry built without them reads as
     * listing 0 of type 0.
     */
    private long listing_id;
    private int listing_type;
    private String title;
    private String description;
    /**
     * Both File fields are held by reference; this class never creates, reads or deletes the files
     * they name.
     */
    private File imageFile;
    private File tempImageFile;
    /**
     * Starts false for a new entry and changes only through setHasUploaded.
     */
    private boolean hasUploaded;

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public File getImageFile() {
        return imageFile;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getImageUriPath() {
        return imageUriPath;
    }

    public int getItemType() {
        return itemType;
    }

    public long getListing_id() {
        return listing_id;
    }

    public int getListing_type() {
        return listing_type;
    }

    public String getTag() {
        return tag;
    }

    public File getTempImageFile() {
        return tempImageFile;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isCoverPage() {
        return isCoverPage;
    }

    public boolean isHasUploaded() {
        return hasUploaded;
    }

    /**
     * Writes isCoverPage; the setter drops the "is" prefix while the getter keeps it.
     */
    public void setCoverPage(boolean coverPage) {
        isCoverPage = coverPage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHasUploaded(boolean hasUploaded) {
        this.hasUploaded = hasUploaded;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageUriPath(String imageUriPath) {
        this.imageUriPath = imageUriPath;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setListing_id(long listing_id) {
        this.listing_id = listing_id;
    }

    public void setListing_type(int listing_type) {
        this.listing_type = listing_type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTempImageFile(File tempImageFile) {
        this.tempImageFile = tempImageFile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Prints all fifteen fields; imageUri and the two File fields appear through their own
     * toString, and any null field prints as the word null.
     */
    @Override
    public String toString() {
        return "ListingImageViewItem{" +
                "id=" + id +
                ", imageURL='" + imageURL + '\'' +
                ", imageUri=" + imageUri +
                ", imageUriPath='" + imageUriPath + '\'' +
                ", tag='" + tag + '\'' +
                ", itemType=" + itemType +
                ", videoUrl='" + videoUrl + '\'' +
                ", isCoverPage=" + isCoverPage +
                ", listing_id=" + listing_id +
                ", listing_type=" + listing_type +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", imageFile=" + imageFile +
                ", tempImageFile=" + tempImageFile +
                ", hasUploaded=" + hasUploaded +
                '}';
    }
}
