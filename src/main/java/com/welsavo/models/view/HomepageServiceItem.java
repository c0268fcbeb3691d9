/*
 * Models a homepage service tile that can stand for a company service, a package group or a More
 * entry, and it can be passed between Android components as a Parcelable. serviceType decides
 * which id getItemId returns, and the two-argument constructor uses it to pick the id field.
 * equals and hashCode compare the same twelve fields and leave out iconRes. writeToParcel and the
 * Parcel constructor must write and read fields in exactly the same order, and CREATOR builds
 * items back from a Parcel through that constructor.
 */
package com.welsavo.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class HomepageServiceItem implements Parcelable {
    /**
     * The More tile uses -1, and getItemId returns -1 for it whatever ids are stored.
     */
    public static final int HOMEPAGE_SERVICE_TYPE_MORE = -1; // for More
    public static final int HOMEPAGE_SERVICE_TYPE_COMPANY_SERVICE = 1;
    public static final int HOMEPAGE_SERVICE_TYPE_PACKAGE_GROUP = 2;

    private String uid;
    private String priceTag;
    private String title;
    private String iconURL;
    /**
     * Kept as a nullable Integer so a missing icon can be told apart from a resource id; the
     * parcel code writes a presence byte to keep that difference.
     */
    private Integer iconRes;
    private String description;

    private long companyService_id;
    private long packageGroup_id;
    private long package_id;

    /**
     * Decides which id getItemId returns: 1 gives companyService_id, 2 gives packageGroup_id, -1
     * gives -1, and any other value gives package_id.
     */
    private int serviceType; //1 - companyService - 2 packageGroupService

    private String serviceCategory;
    
    // extra
    private String type;
    private String webUrl;

    /**
     * Builds a company service tile by storing the id and setting serviceType to 1.
     */
    public HomepageServiceItem(long companyService_id) {
        this.companyService_id = companyService_id;
        this.serviceType = HOMEPAGE_SERVICE_TYPE_COMPANY_SERVICE;
    }

    /**
     * The id goes to packageGroup_id when serviceType is 2 and to companyService_id when it is 1;
     * for example (5, 1) sets companyService_id to 5. For any other serviceType the id is dropped
     * and only the type is stored.
     */
    public HomepageServiceItem(long packageGroup_id, int serviceType){
        if (serviceType == HOMEPAGE_SERVICE_TYPE_PACKAGE_GROUP) { // packageGroup
            this.packageGroup_id = packageGroup_id;
        } else if (serviceType == HOMEPAGE_SERVICE_TYPE_COMPANY_SERVICE) { // companyService
            this.companyService_id = packageGroup_id;
        }
        this.serviceType = serviceType;
    }

    public HomepageServiceItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomepageServiceItem)) return false;
        HomepageServiceItem service = (HomepageServiceItem) o;
        // The ternary returns false when any of the twelve listed fields differ and true
        // otherwise, so two items are equal only when all twelve match; iconRes is not compared.
        return getCompanyService_id() != service.getCompanyService_id() ||
                getPackageGroup_id() != service.getPackageGroup_id() ||
                getPackage_id() != service.getPackage_id() ||
                getServiceType() != service.getServiceType() ||
                !Objects.equals(getUid(), service.getUid()) ||
                !Objects.equals(getPriceTag(), service.getPriceTag()) ||
                !Objects.equals(getTitle(), service.getTitle()) ||
                !Objects.equals(getIconURL(), service.getIconURL()) ||
                !Objects.equals(getDescription(), service.getDescription()) ||
                !Objects.equals(getServiceCategory(), service.getServiceCategory()) ||
                !Objects.equals(getType(), service.getType()) ||
                !Objects.equals(getWebUrl(), service.getWebUrl()) ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so items that are equal always
        // produce the same hash.
        return Objects.hash(getCompanyService_id(), getPackageGroup_id(), getPackage_id(),
                getServiceType(), getUid(), getPriceTag(), getTitle(), getIconURL(),
                getDescription(), getServiceCategory(), getType(), getWebUrl());
    }

    public long getCompanyService_id() {
        return companyService_id;
    }

    public String getDescription() {
        return description;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public String getIconURL() {
        return iconURL;
    }

    /**
     * Example: with serviceType 2 and packageGroup_id 7 this returns 7. With serviceType 3, which
     * matches none of the constants, it falls through and returns package_id.
     */
    public long getItemId() {
        if (serviceType == HOMEPAGE_SERVICE_TYPE_MORE) {
            return -1;
        } else if (serviceType == HOMEPAGE_SERVICE_TYPE_PACKAGE_GROUP){
            return packageGroup_id;
        }
        else if (serviceType == HOMEPAGE_SERVICE_TYPE_COMPANY_SERVICE){
            return companyService_id;
        }
        else {
            return package_id;
        }
    }

    public long getPackageGroup_id() {
        return packageGroup_id;
    }

    public long getPackage_id() {
        return package_id;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setCompanyService_id(long companyService_id) {
        this.companyService_id = companyService_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }


    public void setPackageGroup_id(long packageGroup_id) {
        this.packageGroup_id = packageGroup_id;
    }

    public void setPackage_id(long package_id) {
        this.package_id = package_id;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String toString() {
        return "HomepageServiceItem{" +
                "uid='" + uid + "'" +
                "priceTag='" + priceTag + '\'' +
                ", title='" + title + '\'' +
                ", iconURL='" + iconURL + '\'' +
                ", description='" + description + '\'' +
                ", companyService_id=" + companyService_id +
                ", packageGroup_id=" + packageGroup_id +
                ", package_id=" + package_id +
                ", serviceType=" + serviceType +
                ", serviceCategory='" + serviceCategory + '\'' +
                ", type='" + type + '\'' +
                ", webUrl='" + webUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back; adding or
        // moving a field means changing both places in the same way.
        dest.writeString(this.uid);
        dest.writeString(this.priceTag);
        dest.writeString(this.title);
        dest.writeString(this.iconURL);
        // A marker byte of 0 means no icon and 1 means an int follows, so a null iconRes is never
        // unboxed.
        if (this.iconRes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.iconRes);
        }
        dest.writeString(this.description);
        dest.writeLong(this.companyService_id);
        dest.writeLong(this.packageGroup_id);
        dest.writeLong(this.package_id);
        dest.writeInt(this.serviceType);
        dest.writeString(this.serviceCategory);
        dest.writeString(this.type);
        dest.writeString(this.webUrl);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any mismatch would shift every
     * value read after it.
     */
    public HomepageServiceItem(Parcel in) {
        this.uid = in.readString();
        this.priceTag = in.readString();
        this.title = in.readString();
        this.iconURL = in.readString();
        // Reads the marker byte first and only reads an int when the byte is not 0, matching the
        // optional write.
        if (in.readByte() == 0) {
            this.iconRes = null;
        } else {
            this.iconRes = in.readInt();
        }
        this.description = in.readString();
        this.companyService_id = in.readLong();
        this.packageGroup_id = in.readLong();
        this.package_id = in.readLong();
        this.serviceType = in.readInt();
        this.serviceCategory = in.readString();
        this.type = in.readString();
        this.webUrl = in.readString();
    }

    /**
     * Lets the Android runtime rebuild items from a Parcel and create typed arrays of them.
     */
    public static final Parcelable.Creator<HomepageServiceItem> CREATOR = new Parcelable.Creator<HomepageServiceItem>() {
        @Override
        public HomepageServiceItem createFromParcel(Parcel source) {
            return new HomepageServiceItem(source);
        }

        @Override
        public HomepageServiceItem[] newArray(int size) {
            return new HomepageServiceItem[size];
        }
    };
}
