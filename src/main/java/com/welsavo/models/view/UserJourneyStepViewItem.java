/*
 * Models one step of a user journey for display: its ids, number, title, description, done flag
 * and row kind, plus lists of offers and extra widgets (expandable texts, action buttons,
 * services, image strips and adverts). The widgets are non-static inner classes that share the
 * base ExtraView, which carries an order, a widget type code, a string map and a click listener.
 * Each subclass constructor sets its own type code, so every widget reports its kind through
 * getType. Because an inner-class instance needs an enclosing step, callers build widgets through
 * the init methods on a step object and then pass lists of them to the setters.
 */
package com.welsavo.models.view;

import java.util.ArrayList;
import java.util.HashMap;

public class UserJourneyStepViewItem {
    /**
     * Row kinds for itemType. A new step starts with USER_JOURNEY_STEP_DEFAULT from the field
     * initializer, and setItemType accepts any int.
     */
    public static final int USER_JOURNEY_STEP_HEADER = 0;
    public static final int USER_JOURNEY_STEP_PROFILE = 1;
    public static final int USER_JOURNEY_STEP_DEFAULT = 2;

    /**
     * The ids are primitive longs, so an item built with the no-arg constructor reads 0 for both.
     */
    private long userJourney_id;
    private long step_id;
    private String step_title;
    private int step_number;
    private String step_description;
    /**
     * The list fields start null and are never created here. Each setter stores the caller's list
     * reference and each getter returns that same list, so callers must check for null, and any
     * change made through a returned list changes this step.
     */
    private ArrayList<ExpandableOfferViewItem> offers;
    private ArrayList<ExpandableText> expandableTexts;
    private ArrayList<ActionButton> actionBtns;
    private ArrayList<HorizontalImages> imagesLayout;
    private ArrayList<Service> services;
    /**
     * Set in the declaration, so both constructors start with 2, the default kind, rather than the
     * header value 0.
     */
    private int itemType = USER_JOURNEY_STEP_DEFAULT;
    private int userJourney_type;
    private int position;
    /**
     * Starts false. The setter is setDone and the getter is isDone, the standard bean naming for a
     * boolean whose field starts with is.
     */
    private boolean isDone;
    private ArrayList<Advert> adverts;

    public UserJourneyStepViewItem() {
    }


    /**
     * The step id comes first and the journey id second, the reverse of the order in which the
     * fields are declared.
     */
    public UserJourneyStepViewItem(long step_id, long userJourney_id) {
        this.userJourney_id = userJourney_id;
        this.step_id = step_id;
    }

    public ArrayList<ActionButton> getActionBtns() {
        return actionBtns;
    }

    public ArrayList<Advert> getAdverts() {
        return adverts;
    }

    public ArrayList<ExpandableText> getExpandableTexts() {
        return expandableTexts;
    }

    public ArrayList<HorizontalImages> getImagesLayout() {
        return imagesLayout;
    }

    public int getItemType() {
        return itemType;
    }

    public ArrayList<ExpandableOfferViewItem> getOffers() {
        return offers;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<Service> getServices() {
        return services;
    }

    public String getStep_description() {
        return step_description;
    }

    public long getStep_id() {
        return step_id;
    }

    public int getStep_number() {
        return step_number;
    }

    public String getStep_title() {
        return step_title;
    }

    public long getUserJourney_id() {
        return userJourney_id;
    }

    public int getUserJourney_type() {
        return userJourney_type;
    }

    /**
     * These init methods exist because ActionButton and the other widget classes are non-static
     * inner classes. Inside an instance method, new ActionButton() uses this step as the enclosing
     * instance; code elsewhere would need step.new ActionButton(). Each widget built this way
     * keeps a hidden reference to this step.
     */
    public ActionButton initActionBtn() {
        return new ActionButton();
    }

    /**
     * Passes its arguments to the constructor in the same order: text, colour, URL, then order.
     */
    public ActionButton initActionBtn(String buttonText, int bgColor, String url, int order) {
        return new ActionButton(buttonText, bgColor, url, order);
    }

    public Advert initAdvert() {
        return new Advert();
    }

    /**
     * All nine arguments pass straight through to Advert in the same order. Several of them are
     * Strings, so swapping two of them still compiles without error.
     */
    public Advert initAdvert(int cardType, String link, String linkType, String cardName, String title, String description, String imageType, String imageUrl, String buttonTitle) {
        return new Advert(cardType, link, linkType, cardName, title, description, imageType, imageUrl, buttonTitle);
    }

    public ExpandableText initExpandableText() {
        return new ExpandableText();
    }

    /**
     * Gives a default-style text with no bullet, URL or indent.
     */
    public ExpandableText initExpandableText(String text, int order) {
        return new ExpandableText(text, order);
    }

    /**
     * Unlike the two-argument form, the caller chooses the expandable type and a url is stored;
     * indentLevel stays 0.
     */
    public ExpandableText initExpandableText(String text, int order, int expandableType, String url) {
        return new ExpandableText(text, order, expandableType, url);
    }

    /**
     * The only form that sets the bullet and the indent. The url stays null, and order comes last
     * here rather than second.
     */
    public ExpandableText initExpandableText(String text, String bulletPoint, int expandableType, int indentLevel, int order) {
        return new ExpandableText(text, bulletPoint, expandableType, indentLevel, order);
    }

    public HorizontalImages initImagesLayout() {
        return new HorizontalImages();
    }

    public HorizontalImages initImagesLayout(ArrayList<String> imagesURL, int order) {
        return new HorizontalImages(imagesURL, order);
    }

    public Service initService() {
        return new Service();
    }

    public Service initService(int serviceType, String url, int journeyType, int order) {
        return new Service(serviceType, url, journeyType, order);
    }

    public boolean isDone() {
        return isDone;
    }

    public void setActionBtns(ArrayList<ActionButton> actionBtns) {
        this.actionBtns = actionBtns;
    }

    public void setAdverts(ArrayList<Advert> adverts) {
        this.adverts = adverts;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setExpandableTexts(ArrayList<ExpandableText> expandableTexts) {
        this.expandableTexts = expandableTexts;
    }

    public void setImagesLayout(ArrayList<HorizontalImages> imagesLayout) {
        this.imagesLayout = imagesLayout;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOffers(ArrayList<ExpandableOfferViewItem> offers) {
        this.offers = offers;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setServices(ArrayList<Service> services) {
        this.services = services;
    }

    public void setStep_description(String step_description) {
        this.step_description = step_description;
    }

    public void setStep_id(long step_id) {
        this.step_id = step_id;
    }

    public void setStep_number(int step_number) {
        this.step_number = step_number;
    }

    public void setStep_title(String step_title) {
        this.step_title = step_title;
    }

    public void setUserJourney_id(long userJourney_id) {
        this.userJourney_id = userJourney_id;
    }

    public void setUserJourney_type(int userJourney_type) {
        this.userJourney_type = userJourney_type;
    }

    @Override
    public String toString() {
        // Omits userJourney_id, step_number, userJourney_type and adverts. The lists print through
        // ArrayList.toString, which shows each element's own toString, or null for an unset list.
        return "UserJourneyStepViewItem{" +
                "step_id=" + step_id +
                ", step_title='" + step_title + '\'' +
                ", step_description='" + step_description + '\'' +
                ", offers=" + offers +
                ", expandableTexts=" + expandableTexts +
                ", actionBtns=" + actionBtns +
                ", imagesLayout=" + imagesLayout +
                ", services=" + services +
                ", itemType=" + itemType +
                ", position=" + position +
                ", isDone=" + isDone +
                '}';
    }

    /**
     * Callback that takes the URL of a clicked widget. ExtraView only stores one; nothing in this
     * class calls it.
     */
    public interface OnItemClickListener {
        void onClick(String url);
    }

    /**
     * Base of every widget. Its fields are package-private, so the subclass constructors assign
     * order and type directly. If ExtraView is built through its own implicit constructor, type
     * stays 0, which matches none of the EXTRA_VIEW codes; each subclass sets its code in every
     * constructor.
     */
    public class ExtraView {
        public static final int EXTRA_VIEW_EXPANDED_TEXT = 1;
        public static final int EXTRA_VIEW_ACTION_BUTTON = 2;
        public static final int EXTRA_VIEW_SERVICE = 3;
        public static final int EXTRA_VIEW_HORIZONTAL_IMAGES = 4;
        public static final int EXTRA_VIEW_ADVERT = 5;
        /**
         * Order is only stored and returned here; no method in these classes sorts or compares by
         * it.
         */
        int order;
        int type;
        /**
         * No constructor sets extras, so it is null until setExtras runs.
         */
        HashMap<String, String> extras;
        OnItemClickListener itemClickListener;

        public HashMap<String, String> getExtras() {
            return extras;
        }

        public OnItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        public int getOrder() {
            return order;
        }

        public int getType() {
            return type;
        }

        public void setExtras(HashMap<String, String> extras) {
            this.extras = extras;
        }

        /**
         * Unlike the other setters, this one returns this, so a listener can be attached inline,
         * e.g. initActionBtn().setItemClickListener(l). The result is typed ExtraView, so a cast
         * is needed to get back to ActionButton.
         */
        public ExtraView setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ExtraView{" +
                    "order=" + order +
                    ", type=" + type +
                    ", extras=" + extras +
                    ", itemClickListener=" + itemClickListener +
                    '}';
        }
    }

    /**
     * One line of expandable text. expandableType picks default, bulleted or link from the three
     * codes below. It is separate from type, which every constructor sets to
     * EXTRA_VIEW_EXPANDED_TEXT.
     */
    public class ExpandableText extends ExtraView {

        public static final int EXPANDABLE_TEXT_DEFAULT = 1;
        public static final int EXPANDABLE_TEXT_BULLETED = 2;
        public static final int EXPANDABLE_TEXT_LINK = 3;
        String text;
        String bulletPoint;
        String url;
        int expandableType;
        int indentLevel;

        /**
         * Sets only the widget type. expandableType stays 0, which matches none of the three
         * expandable codes, until setExpandableType runs.
         */
        public ExpandableText() {
            super();
            type = EXTRA_VIEW_EXPANDED_TEXT;
        }

        public String getBulletPoint() {
            return bulletPoint;
        }

        public int getExpandableType() {
            return expandableType;
        }

        public int getIndentLevel() {
            return indentLevel;
        }

        public String getText() {
            return text;
        }

        /**
         * Only delegates to ExtraView, as does the setType override below, so the value can still
         * be changed away from EXTRA_VIEW_EXPANDED_TEXT.
         */
        @Override
        public int getType() {
            return super.getType();
        }

        public String getUrl() {
            return url;
        }

        public void setBulletPoint(String bulletPoint) {
            this.bulletPoint = bulletPoint;
        }

        public void setExpandableType(int expandableType) {
            this.expandableType = expandableType;
        }

        public void setIndentLevel(int indentLevel) {
            this.indentLevel = indentLevel;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public void setType(int type) {
            super.setType(type);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Omits order, type, extras and the listener, unlike Service and HorizontalImages,
            // whose strings include the ExtraView fields.
            return "ExpandableText{" +
                    "text='" + text + '\'' +
                    ", bulletPoint='" + bulletPoint + '\'' +
                    ", url='" + url + '\'' +
                    ", expandableType=" + expandableType +
                    ", indentLevel=" + indentLevel +
                    '}';
        }

        public ExpandableText(String text, String bulletPoint, int expandableType, int indentLevel, int order) {
            super();
            this.text = text;
            this.type = EXTRA_VIEW_EXPANDED_TEXT;
            this.expandableType = expandableType;
            this.order = order;
            this.indentLevel = indentLevel;
            this.bulletPoint = bulletPoint;
        }

        /**
         * E.g. initExpandableText("Hello", 3) gives type 1, expandableType 1 and order 3, with
         * bullet and url null and indent 0.
         */
        public ExpandableText(String text, int order) {
            super();
            this.text = text;
            this.type = EXTRA_VIEW_EXPANDED_TEXT;
            this.expandableType = EXPANDABLE_TEXT_DEFAULT;
            this.bulletPoint = null;
            this.order = order;
        }

        public ExpandableText(String text, int order, int expandableType, String url) {
            super();
            this.text = text;
            this.type = EXTRA_VIEW_EXPANDED_TEXT;
            this.expandableType = expandableType;
            this.bulletPoint = null;
            this.order = order;
            this.url = url;
        }
    }

    /**
     * A tappable button with a label, a URL and an int background colour; every constructor sets
     * type to EXTRA_VIEW_ACTION_BUTTON.
     */
    public class ActionButton extends ExtraView {
        String buttonText;
        String url;
        int bgColor;


        public ActionButton() {
            super();
            type = EXTRA_VIEW_ACTION_BUTTON;
        }

        public int getBgColor() {
            return bgColor;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getUrl() {
            return url;
        }

        public void setBgColor(int bgColor) {
            this.bgColor = bgColor;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints only the button's own fields, not order or type.
            return "ActionButton{" +
                    "buttonText='" + buttonText + '\'' +
                    ", url='" + url + '\'' +
                    ", bgColor=" + bgColor +
                    '}';
        }

        /**
         * Has the same effect as the no-arg constructor followed by the four setters, with type
         * fixed to EXTRA_VIEW_ACTION_BUTTON.
         */
        public ActionButton(String buttonText, int bgColor, String url, int order) {
            super();
            this.buttonText = buttonText;
            this.type = EXTRA_VIEW_ACTION_BUTTON;
            this.order = order;
            this.bgColor = bgColor;
            this.url = url;
        }
    }

    /**
     * Service widget. The two constants below are serviceType codes, but setServiceType accepts
     * any int. journeyType is a separate int. Both stay 0 with the no-arg constructor.
     */
    public class Service extends ExtraView {
        public static final int SERVICE_FULL_AGENT = 1;
        public static final int SERVICE_DOCUMENTATION = 2;
        int serviceType;
        int journeyType;
        String url;

        public Service() {
            super();
            type = EXTRA_VIEW_SERVICE;
        }

        public int getJourneyType() {
            return journeyType;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getUrl() {
            return url;
        }

        public void setJourneyType(int journeyType) {
            this.journeyType = journeyType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // Embeds ExtraView's string, so order, type, extras and the listener appear, followed
            // by serviceType and url; journeyType is left out.
            return "Service{" +
                    "super=" + super.toString() +
                    "serviceType=" + serviceType +
                    ", url='" + url + '\'' +
                    '}';
        }

        public Service(int serviceType, String url, int journeyType, int order) {
            super();
            this.serviceType = serviceType;
            this.url = url;
            this.type = EXTRA_VIEW_SERVICE;
            this.order = order;
            this.journeyType = journeyType;

        }
    }

    /**
     * A row of images given as a list of URL strings; the list reference is stored without
     * copying.
     */
    public class HorizontalImages extends ExtraView {
        ArrayList<String> imagesURL;

        public HorizontalImages() {
            super();
            type = EXTRA_VIEW_HORIZONTAL_IMAGES;
        }

        public ArrayList<String> getImagesURL() {
            return imagesURL;
        }

        public void setImagesURL(ArrayList<String> imagesURL) {
            this.imagesURL = imagesURL;
        }

        @Override
        public String toString() {
            // Puts ExtraView's string ahead of the URL list.
            return "HorizontalImages{" +
                    "super=" + super.toString() +
                    "imagesURL=" + imagesURL +
                    '}';
        }

        /**
         * E.g. initImagesLayout(urls, 2) gives type 4 and order 2 and keeps the caller's urls list
         * itself.
         */
        public HorizontalImages(ArrayList<String> imagesURL, int order) {
            super();
            type = EXTRA_VIEW_HORIZONTAL_IMAGES;
            this.order = order;
            this.imagesURL = imagesURL;
        }
    }

    /**
     * Advert card with nine text and layout fields. The constants below are the two cardType
     * codes, which setCardType does not check; linkType and imageType are free strings.
     */
    public class Advert extends ExtraView {

        public static final int CARD_TYPE_1 = 1;
        public static final int CARD_TYPE_2 = 2;

        int cardType;
        String link;
        String linkType;
        String cardName;
        String title;
        String description;
        String imageType;
        String imageUrl;
        String buttonTitle;

        public Advert() {
            super();
            type = EXTRA_VIEW_ADVERT;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getCardName() {
            return cardName;
        }

        public int getCardType() {
            return cardType;
        }

        public String getDescription() {
            return description;
        }

        public String getImageType() {
            return imageType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Leaves out the ExtraView fields, so order and type do not show.
            return "Advert{" +
                    "cardType=" + cardType +
                    ", link='" + link + '\'' +
                    ", linkType='" + linkType + '\'' +
                    ", cardName='" + cardName + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", imageType='" + imageType + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", buttonTitle='" + buttonTitle + '\'' +
                    '}';
        }

        /**
         * Assigns type last, which makes no difference because nothing before that line reads
         * type.
         */
        public Advert(int cardType, String link, String linkType, String cardName, String title, String description, String imageType, String imageUrl, String buttonTitle) {
            super();
            this.cardType = cardType;
            this.link = link;
            this.linkType = linkType;
            this.cardName = cardName;
            this.title = title;
            this.description = description;
            this.imageType = imageType;
            this.imageUrl = imageUrl;
            this.buttonTitle = buttonTitle;
            this.type = EXTRA_VIEW_ADVERT;
        }
    }
}
