/*
 * Holds one row of a chat conversation as a mutable bean: the type field takes a
 * CHAT_MESSAGE_TYPE_ code naming the kind of row, and separate groups of fields carry text, image,
 * appointment, offer, open-house and system-line data. No method ties a group to a type, so
 * callers decide which fields a given row fills. The message_status field takes the
 * CHAT_MESSAGE_STATUS_ codes, and rows can be matched by id or by tempId through isTheSameId and
 * isTheSameTempId.
 */
package com.welsavo.models.view;

import android.graphics.Bitmap;

import com.welsavo.models.pojo.Appointment;
import com.welsavo.models.pojo.Offer;
import com.welsavo.models.pojo.OpenHouse;

import java.util.Date;

public class ChatMsgViewItem {

	/**
	 * Among the codes 1 to 10, self rows use odd values and the other party's rows use the next
	 * even value, such as SELF_TEXT 1 with OTHER_TEXT 2 or SELF_OFFER 7 with OTHER_OFFER 8; 0, 11
	 * and -1 have no such pair.
	 */
	public static final int CHAT_MESSAGE_TYPE_OTHER_IMAGE = 4;
	public static final int CHAT_MESSAGE_TYPE_OTHER_TEXT = 2;
	public static final int CHAT_MESSAGE_TYPE_SELF_IMAGE = 3;
	public static final int CHAT_MESSAGE_TYPE_SELF_TEXT = 1;
	public static final int CHAT_MESSAGE_TYPE_SYSTEM_MESSAGE = -1;
	public static final int CHAT_MESSAGE_TYPE_DATE_HEADER = 0;
	public static final int CHAT_MESSAGE_TYPE_SELF_APPT = 5;
	public static final int CHAT_MESSAGE_TYPE_OTHER_APPT = 6;
	public static final int CHAT_MESSAGE_TYPE_SELF_OFFER = 7;
	public static final int CHAT_MESSAGE_TYPE_OTHER_OFFER = 8;
	public static final int CHAT_MESSAGE_TYPE_SELF_SUGGESTED_LISTING = 9;
	public static final int CHAT_MESSAGE_TYPE_OTHER_SUGGESTED_LISTING = 10;
	public static final int CHAT_MESSAGE_TYPE_OPEN_HOUSE = 11;
	/**
	 * These status codes go in message_status, not in type; since they reuse the values 0 to 2, a
	 * status value must never be compared against the type constants.
	 */
	public static final int CHAT_MESSAGE_STATUS_SUCCESS = 0;
	public static final int CHAT_MESSAGE_STATUS_SENDING = 1;
	public static final int CHAT_MESSAGE_STATUS_FAILED = 2;


	private String id;
	private String tempId;
	private long userId;
	private String content;
	/**
	 * A row can hold both an in-memory Bitmap and an image URL; nothing here keeps the two in
	 * step.
	 */
	private Bitmap image;
	private String imageUrl;
	private int type;
	private Date date;
	private String time;
	/**
	 * The two upload flags are set independently; neither setter changes the other.
	 */
	private boolean hasImageUploaded;
	private boolean hasImageUploadedToAWS;
	private boolean isScheduledToSend;
	private String channelName;
	private String address;
	private String userImageUrl;
	private long offerId;
	private String offerUid;
	private Offer offer;
	private String offerStatePrice;
	private long apptId;
	private String apptUid;
	private Appointment appt;
	private String apptStateDate;
	private String fullAddress;
	private long shoutoutId;
	private String state;
	private String systemMessageLine1;
	private String systemMessageLine2;
	private String systemMessageLine3;
	private OpenHouse openHouse;
	/**
	 * Stored as given; nothing in this class updates it when rows move.
	 */
	private int position;
	private int message_status;

	/**
	 * Every field starts at its Java default, so a new item has type 0, which is
	 * CHAT_MESSAGE_TYPE_DATE_HEADER, and message_status 0, which is CHAT_MESSAGE_STATUS_SUCCESS,
	 * until the setters change them.
	 */
	public ChatMsgViewItem() {
		// do nothing
	}

	public String getAddress() {
		return address;
	}

	public Appointment getAppt() {
		return appt;
	}

	public long getApptId() {
		return apptId;
	}

	public String getApptStateDate() {
		return apptStateDate;
	}

	public String getApptUid() {
		return apptUid;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getContent() {
		return content;
	}

	public Date getDate() {
		return date;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public String getId() {
		return id;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getImageUrl() {
		return imageUrl;
	}

    public int getMessage_status() {
        return message_status;
    }

    public Offer getOffer() {
		return offer;
	}

	public long getOfferId() {
		return offerId;
	}

	public String getOfferStatePrice() {
		return offerStatePrice;
	}

	public String getOfferUid() {
		return offerUid;
	}

	public OpenHouse getOpenHouse() {
		return openHouse;
	}

	public int getPosition() {
		return position;
	}

	public long getShoutoutId() {
		return shoutoutId;
	}

	public String getState() {
		return state;
	}

	public String getSystemMessageLine1() {
		return systemMessageLine1;
	}

	public String getSystemMessageLine2() {
		return systemMessageLine2;
	}

	public String getSystemMessageLine3() {
		return systemMessageLine3;
	}

	public String getTempId() {
		return tempId;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public boolean isHasImageUploaded() {
		return hasImageUploaded;
	}

	public boolean isHasImageUploadedToAWS() {
		return hasImageUploadedToAWS;
	}

	public boolean isScheduledToSend() {
		return isScheduledToSend;
	}

	/**
	 * Returns true only when both ids are non-null and equal; unlike Objects.equals, two nulls do
	 * not match, so an item whose id is still unset matches nothing: "a" against "a" gives true,
	 * null against null gives false.
	 */
	public boolean isTheSameId(String id) {
		if (this.id == null && id != null) {
			return false;
		}

		if (id == null && this.id != null) {
			return false;
		}

		// After the two checks above, both sides are null or both are non-null; this catches the
		// both-null case so the equals call below never runs on a null this.id.
		if (id == null && this.id == null) {
			return false;
		}

		return this.id.equals(id);
	}

	/**
	 * Follows the same rules as isTheSameId, applied to tempId: null on either side, or on both,
	 * gives false.
	 */
	public boolean isTheSameTempId(String tempId) {
		if (this.tempId == null && tempId != null) {
			return false;
		}

		if (tempId == null && this.tempId != null) {
			return false;
		}

		// Guards this.tempId before the dereference below, as in isTheSameId.
		if (tempId == null && this.tempId == null) {
			return false;
		}

		return this.tempId.equals(tempId);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppt(Appointment appt) {
		this.appt = appt;
	}

	public void setApptId(long apptId) {
		this.apptId = apptId;
	}

	public void setApptStateDate(String apptStateDate) {
		this.apptStateDate = apptStateDate;
	}

	public void setApptUid(String apptUid) {
		this.apptUid = apptUid;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public void setHasImageUploaded(boolean hasImageUploaded) {
		this.hasImageUploaded = hasImageUploaded;
	}

	public void setHasImageUploadedToAWS(boolean hasImageUploadedToAWS) {
		this.hasImageUploadedToAWS = hasImageUploadedToAWS;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

    /**
     * Expects one of the CHAT_MESSAGE_STATUS_ codes; the value is not checked.
     */
    public void setMessage_status(int message_status) {
        this.message_status = message_status;
    }

    public void setOffer(Offer offer) {
		this.offer = offer;
	}

	public void setOfferId(long offerId) {
		this.offerId = offerId;
	}

	public void setOfferStatePrice(String offerStatePrice) {
		this.offerStatePrice = offerStatePrice;
	}

	public void setOfferUid(String offerUid) {
		this.offerUid = offerUid;
	}

	public void setOpenHouse(OpenHouse openHouse) {
		this.openHouse = openHouse;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setScheduledToSend(boolean scheduledToSend) {
		isScheduledToSend = scheduledToSend;
	}

	public void setShoutoutId(long shoutoutId) {
		this.shoutoutId = shoutoutId;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSystemMessageLine1(String systemMessageLine1) {
		this.systemMessageLine1 = systemMessageLine1;
	}

	public void setSystemMessageLine2(String systemMessageLine2) {
		this.systemMessageLine2 = systemMessageLine2;
	}

	public void setSystemMessageLine3(String systemMessageLine3) {
		this.systemMessageLine3 = systemMessageLine3;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Takes a CHAT_MESSAGE_TYPE_ code; any int is stored, including ones no constant names.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	/**
	 * Writes out every field, with nested objects and the Bitmap shown through their own toString
	 * methods.
	 */
	@Override
	public String toString() {
		return "ChatMsgViewItem{" +
				"id='" + id + '\'' +
				", tempId='" + tempId + '\'' +
				", userId=" + userId +
				", content='" + content + '\'' +
				", image=" + image +
				", imageUrl='" + imageUrl + '\'' +
				", type=" + type +
				", date=" + date +
				", time='" + time + '\'' +
				", hasImageUploaded=" + hasImageUploaded +
				", hasImageUploadedToAWS=" + hasImageUploadedToAWS +
				", isScheduledToSend=" + isScheduledToSend +
				", channelName='" + channelName + '\'' +
				", address='" + address + '\'' +
				", userImageUrl='" + userImageUrl + '\'' +
				", offerId=" + offerId +
				", offerUid='" + offerUid + '\'' +
				", offer=" + offer +
				", offerStatePrice='" + offerStatePrice + '\'' +
				", apptId=" + apptId +
				", apptUid='" + apptUid + '\'' +
				", appt=" + appt +
				", apptStateDate='" + apptStateDate + '\'' +
				", fullAddress='" + fullAddress + '\'' +
				", shoutoutId=" + shoutoutId +
				", state='" + state + '\'' +
				", systemMessageLine1='" + systemMessageLine1 + '\'' +
				", systemMessageLine2='" + systemMessageLine2 + '\'' +
				", systemMessageLine3='" + systemMessageLine3 + '\'' +
				", openHouse=" + openHouse +
				", position=" + position +
				", message_status=" + message_status +
				'}';
	}

}
