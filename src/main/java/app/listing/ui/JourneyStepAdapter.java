/*
 * Binds a list of journey steps to a RecyclerView with three row kinds: a header, a profile card,
 * and expandable step rows. Step rows render HTML descriptions and extra texts, and in-app link
 * spans for them are parsed once and cached per position in spanCache. Three per-position flag
 * arrays are shared between binding, the pre-draw measuring pass and the click handlers: measured,
 * expanded and has-expandable. A click updates a flag and calls notifyItemChanged, and the next
 * bind reads the flags back to choose the layout. Buttons and cards either open web links through
 * ACTION_VIEW intents or post EventBus events, and promo clicks are tracked as analytics events.
 */
package app.listing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.LocalTriggerActionEvent;
import com.welsavo.models.eventbus.UserJourneyStepClickEvent;
import com.welsavo.models.pojo.User;
import com.welsavo.models.view.UserJourneyStepViewItem;
import com.welsavo.ui.mainnavi.MainNewActivity;

import util2.AppHelper;
import util2.SnackbarUtils;

import com.bumptech.glide.Glide;

import app.resources.AppBase;
import com.welsavo.R;

import app.journey.UserJourneyFragment;

import app.callback2.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Adapter for journey steps, whose view type comes from each item's own item type. Row state lives
 * in position-keyed arrays rather than in the holders, so it survives recycling.
 */
public class JourneyStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Profile shown by the type-1 row. The constructor never sets it, so callers assign it before
     * binding; while it is null the profile row's photo and name are left as they were.
     */
    public User user;
    /**
     * Cast to Activity wherever a link is opened, so it must be an Activity context for those
     * clicks to work.
     */
    public Context context;
    /**
     * Backing list held by reference, not copied, so changes made by the caller show up here once
     * the adapter is notified.
     */
    public List<UserJourneyStepViewItem> items;
    /**
     * Link spans parsed from HTML text. Keys are "desc_<position>" for descriptions and
     * "expanded_<position>_<index>" for extra texts. Entries are never removed, so a cached list
     * belongs to whatever item later sits at that position.
     */
    public HashMap<String, ArrayList<SpanRange>> spanCache;
    public LayoutInflater inflater;
    /**
     * Set once a step row's description has gone through applyCollapsedState. It decides whether
     * the next bind takes the first-time measuring branch or the settled collapsed or expanded
     * branch.
     */
    public SparseBooleanArray measuredState;
    /**
     * True when the user has opened a step row. It is toggled by clicks on the arrow, the
     * description or the expandable area.
     */
    public SparseBooleanArray expandedState;
    /**
     * True when a step row gets an arrow, either because it has extra texts or because its
     * measured description runs past one line.
     */
    public SparseBooleanArray hasExpandable;
    /**
     * Passed through unchanged in every step click event, so listeners can tell which screen sent
     * it.
     */
    public String screenSource;
    /**
     * Journey type given at construction. It only changes which LOCAL_SEARCH argument the
     * "local_search" button posts.
     */
    public int journeyType;
    /**
     * Top margin in pixels for the header at position 0. It stays 0 if the dimension lookup fails.
     */
    public int firstTopMargin;
    /**
     * Country code added to tracking events. It keeps "SGP" unless the constructor gets a non-null
     * value.
     */
    public String countryCode = "SGP";


    /**
     * Takes the items list by reference and sets up the caches and state arrays.
     */
    public JourneyStepAdapter(Context context, List<UserJourneyStepViewItem> items, int journeyType, String countryCode, String screenSource) {
        this.items = new ArrayList<>();
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

        spanCache = new HashMap<>();
        expandedState = new SparseBooleanArray();
        hasExpandable = new SparseBooleanArray();
        measuredState = new SparseBooleanArray();

        // Seeds false for every position present at construction. Positions added later also read
        // as false, because SparseBooleanArray.get returns false for missing keys.
        for (int i = 0; i < items.size(); i++) {
            expandedState.put(i, false);
            hasExpandable.put(i, false);
            measuredState.put(i, false);
        }

        this.screenSource = screenSource;
        this.journeyType = journeyType;

        // A failed dimension lookup is swallowed, which leaves firstTopMargin at its default of 0.
        try {
            firstTopMargin = (int) context.getResources().getDimension(R.dimen.dimen_first_top_margin);
        } catch (Exception e) {
        }

        // A null countryCode keeps the field's default, so tracking always has a non-null value to
        // send.
        if (countryCode != null) {
            this.countryCode = countryCode;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passes the item's own type straight through. onCreateViewHolder treats 0 as header, 1 as
     * profile and any other value as a step row.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    /**
     * Binds one row by its holder's view type. Any exception is printed and the rest of this row's
     * binding is skipped, so a row can be left partly bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {

            UserJourneyStepViewItem item = items.get(position);
            // Writes the current adapter position back into the item, so the item carries its
            // index when it is sent in click events.
            item.setPosition(position);

            // Switches on the holder's type rather than the item's. The two agree because the
            // holder was created for this position's getItemViewType.
            int viewType = holder.getItemViewType();
            switch (viewType) {

                case 0:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.titleText.setText(item.getStep_title());

                    // Both branches set the margin because holders are recycled; a header first
                    // bound at position 0 would otherwise keep the extra top margin elsewhere.
                    if (position == 0) {
                        ((ConstraintLayout.LayoutParams) headerViewHolder.container.getLayoutParams()).topMargin = firstTopMargin;
                    } else         {
                        ((ConstraintLayout.LayoutParams) headerViewHolder.container.getLayoutParams()).topMargin = 0;
                    }
                    break;

                case 1:
                    ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
                    // The subtitle is always hidden on this row, whatever the user data.
                    profileViewHolder.subtitleText.setVisibility(View.GONE);
                    // Photo choice: a non-blank profile URL is resized through
                    // AppHelper.buildImageUrl to the profile dimensions and loaded with full disk
                    // caching. A null or blank URL loads the placeholder drawable instead.
                    if (user != null) {
                        if (user.getProfileUrl() != null) {
                            if (!user.getProfileUrl().trim().equals("")) {
                                String imageUrl = AppHelper.buildImageUrl(user.getProfileUrl(), context.getResources().getDimensionPixelSize(R.dimen.dimen_profile_width), context.getResources().getDimensionPixelSize(R.dimen.dimen_profile_height));
                                Glide.with(context).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate()).into(profileViewHolder.photo);
                            } else {
                                Glide.with(context).load(R.drawable.placeholder).into(profileViewHolder.photo);
                            }
                        } else {
                            Glide.with(context).load(R.drawable.placeholder).into(profileViewHolder.photo);
                        }

                        String name = "";

                        if (user.getFirstName() != null) {
                            name = name + user.getFirstName();
                        }
                        if (user.getLastName() != null) {
                            name = name + user.getLastName();
                        }
                        profileViewHolder.nameText.setText(user.getDisplayName());
                    }


                    break;

                default:

                    // Locks are taken in the order measured, expanded, has-expandable.
                    // applyCollapsedState and the click listeners lock subsets of these on the
                    // same thread, and Java monitors are reentrant.
                    synchronized (measuredState) {
                        synchronized (expandedState) {
                            synchronized (hasExpandable) {


                                StepViewHolder stepViewHolder = (StepViewHolder) holder;

                                // Clear state
                                stepViewHolder.extraContainer.removeAllViews();
                                // Both containers are filled again further down on every bind, so
                                // they are emptied first to keep a reused holder from stacking up
                                // views from its earlier rows.
                                stepViewHolder.expandableContent.removeAllViews();
                                // Saved on the holder because applyCollapsedState and its pre-draw
                                // listener read the position from here rather than taking it as an
                                // argument.
                                stepViewHolder.position = position;

                                // Status icon
                                if (item.isDone()) {
                                    // Done steps get a green circle with a check mark. Other steps
                                    // get a grey circle with a transparent image, which clears any
                                    // check left from a recycled row.
                                    stepViewHolder.statusIcon.setBackgroundResource(R.drawable.circle_green_solid);
                                    stepViewHolder.statusIcon.setImageResource(R.drawable.ic_done_white_24dp);
                                } else {
                                    stepViewHolder.statusIcon.setBackgroundResource(R.drawable.circle_grey_solid);
                                    stepViewHolder.statusIcon.setImageResource(android.R.color.transparent);
                                }
                                // Tapping the top row posts a done or undone event chosen by the
                                // item's current isDone. The row itself is not changed here.
                                stepViewHolder.topRow.setOnClickListener(view -> onStepClicked(item, view));

                                // Title
                                stepViewHolder.stepTitleText.setText(item.getStep_title());

                                // Description
                                if (item.getStep_description() != null) {
                                    stepViewHolder.descriptionText.setVisibility(View.VISIBLE);
                                    // Spans are parsed only on the first bind of a position. An
                                    // empty result is cached too, so later binds skip the regex
                                    // work.
                                    ArrayList<SpanRange> descSpans = spanCache.get("desc_" + position);
                                    if (descSpans == null) {
                                        descSpans = parseLinkSpans(item.getStep_description());
                                        spanCache.put("desc_" + position, descSpans);
                                    }
                                    // Without spans the plain HTML rendering is used. Otherwise
                                    // the cached ranges are laid over the same fromHtml output,
                                    // because the offsets were computed against the rendered text.
                                    if (descSpans == null || descSpans.size() == 0) {
                                        stepViewHolder.descriptionText.setText(SnackbarUtils.fromHtml(item.getStep_description()));
                                    } else {
                                        stepViewHolder.descriptionText.setText(buildLinkedText(SnackbarUtils.fromHtml(item.getStep_description()), descSpans));
                                    }
                                    // LinkMovementMethod lets ClickableSpans in the description
                                    // receive taps.
                                    stepViewHolder.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    stepViewHolder.descriptionText.setVisibility(View.GONE);
                                }

                                // Expandable texts
                                if (item.getExpandableTexts() != null) {
                                    // An empty list still calls addExpandableTexts, which adds
                                    // nothing, but only a non-empty list marks the row as having
                                    // an arrow.
                                    if (item.getExpandableTexts().size() > 0) {
                                        hasExpandable.put(stepViewHolder.position, true);
                                    }
                                    addExpandableTexts(item, stepViewHolder, position);
                                }

                                // Extra views
                                try {
                                    // A failure while building extra views is printed and caught
                                    // here, so the expand state below is still applied.
                                    addExtraViews(item, stepViewHolder);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Three cases follow. The first bind of a position allows two
                                // lines and starts measuring. A measured, closed row is forced to
                                // one ellipsized line. A measured, open row shows the full
                                // description and the extra content.
                                if (measuredState.get(position) == false) {
                                    // FIRST TIME — collapse and measure
                                    stepViewHolder.descriptionText.setSingleLine(false);
                                    stepViewHolder.descriptionText.setMaxLines(2);
                                    stepViewHolder.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                                    // Runs after the two-line limit is set, so the measured layout
                                    // shows whether the text wraps or is cut at two lines.
                                    applyCollapsedState(stepViewHolder);
                                    stepViewHolder.expandableContent.setVisibility(View.GONE);
                                    stepViewHolder.expandArrow.setRotation(-90f);

                                } else if (expandedState.get(position) == false) {
                                    // Already measured, collapsed
                                    stepViewHolder.expandableContent.setVisibility(View.GONE);
                                    // A measured row that is not open is kept to one line with an
                                    // end ellipsis, and its extra content stays hidden.
                                    stepViewHolder.descriptionText.setSingleLine(true);
                                    stepViewHolder.descriptionText.setLines(1);
                                    stepViewHolder.descriptionText.setMaxLines(1);
                                    stepViewHolder.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                                    stepViewHolder.expandArrow.setRotation(-90f);

                                } else {
                                    // Already measured, expanded
                                    stepViewHolder.descriptionText.setSingleLine(false);
                                    // An open row shows every line with no ellipsis, shows the
                                    // extra content and turns the arrow to 90 degrees, against -90
                                    // when closed.
                                    stepViewHolder.descriptionText.setMaxLines(Integer.MAX_VALUE);
                                    stepViewHolder.descriptionText.setEllipsize(null);
                                    stepViewHolder.expandableContent.setVisibility(View.VISIBLE);
                                    stepViewHolder.expandArrow.setRotation(90f);
                                }

                                // On the first bind this reads the flag before any pre-draw
                                // measuring has run. If the pre-draw listener later finds
                                // overflow, it makes the arrow visible itself.
                                if (hasExpandable.get(position) == true) {
                                    stepViewHolder.expandArrow.setVisibility(View.VISIBLE);
                                } else {
                                    stepViewHolder.expandArrow.setVisibility(View.GONE);
                                }

                                // Toggle expand on arrow click — use tag to get current position
                                stepViewHolder.expandArrow.setTag(position);
                                // Reads the position from the view tag set just above instead of
                                // capturing it. notifyItemChanged then rebinds the row, and the
                                // rebind picks the expanded or collapsed branch.
                                stepViewHolder.expandArrow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        synchronized (expandedState) {
                                            int currentPos = (int) view.getTag();
                                            // The new state is the opposite of what the content
                                            // area currently shows, not of the stored flag.
                                            // Example: content visible, so expandedState becomes
                                            // false and the rebind collapses the row.
                                            if (stepViewHolder.expandableContent.getVisibility() == View.VISIBLE) {
                                                expandedState.put(currentPos, false);
                                                notifyItemChanged(currentPos);
                                            } else {
                                                expandedState.put(currentPos, true);
                                                notifyItemChanged(currentPos);
                                            }
                                        }
                                    }
                                });

                                // The description shares the arrow's toggle logic, so tapping the
                                // text anywhere outside a link span opens or closes the row.
                                stepViewHolder.descriptionText.setTag(position);
                                stepViewHolder.descriptionText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        synchronized (expandedState) {
                                            int currentPos = (int) view.getTag();
                                            if (stepViewHolder.expandableContent.getVisibility() == View.VISIBLE) {
                                                expandedState.put(currentPos, false);
                                                notifyItemChanged(currentPos);
                                            } else {
                                                expandedState.put(currentPos, true);
                                                notifyItemChanged(currentPos);
                                            }
                                        }
                                    }
                                });

                                stepViewHolder.expandableContent.setTag(position);
                                // The expandable area toggles through onExpandToggled, which uses
                                // the same visibility-based rule, with the position taken from
                                // this tag.
                                stepViewHolder.expandableContent.setOnClickListener(v -> onExpandToggled(stepViewHolder, v));
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Catches exceptions from any branch of the bind, such as a failed cast to an
            // unexpected holder type.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one layout per view type: 0 is the header, 1 is the profile, and every other
        // value gets the step row.
        switch (viewType) {

            case 0:
                View headerView = inflater.inflate(R.layout.row_user_journey_header, parent, false);
                return new HeaderViewHolder(headerView);

            case 1:
                View profileView = inflater.inflate(R.layout.row_journey_profile, parent, false);
                return new ProfileViewHolder(profileView);

            default:
                View view = inflater.inflate(R.layout.row_user_journey_step, parent, false);
                return new StepViewHolder(view);
        }
    }


    /**
     * Empties the dynamic containers when a step holder goes back to the pool. The dynamically
     * added views are not kept in the pool with it.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof StepViewHolder) {
            StepViewHolder stepHolder = (StepViewHolder) holder;
            stepHolder.extraContainer.removeAllViews();
            stepHolder.expandableContent.removeAllViews();
        }
    }

    /**
     * Finds in-app anchor links in raw HTML and returns clickable ranges as offsets into the text
     * that fromHtml will produce. Only anchors whose local attribute names the affordability
     * disclaimer get a span; other anchors only shift later offsets. Example: "Read <a
     * local='x'>more</a> now" with x set to that key gives start 5 and end 9, which is "more" in
     * "Read more now". A failure on one match is printed and the loop goes on to the next match.
     */
    public final ArrayList<SpanRange> parseLinkSpans(String text) {
        ArrayList<SpanRange> ranges = new ArrayList<>();
        // Group 1 is the text before an anchor, group 2 its attributes and group 3 its inner
        // content. Each find resumes after the previous closing tag, so group 1 holds only the
        // text since the last anchor.
        Pattern mainPattern = Pattern.compile("(.*?)<a([^>]+)>(.+?)</a>");
        // Pulls the quoted value out of a local='...' attribute inside the anchor's attribute
        // text.
        Pattern localPattern = Pattern.compile("\\s*local\\s*=\\s*'(.+?)'\\s*");

        Matcher mainMatcher = mainPattern.matcher(text);
        int indexCumulative = 0;

        while (mainMatcher.find()) {
            try {
                String before = mainMatcher.group(1);
                String attr = mainMatcher.group(2);
                String content = mainMatcher.group(3);
                // Length of the opening anchor tag. For the example in the method comment,
                // start(3)=18 and end(1)=5, so this is 13.
                int startOffset = mainMatcher.start(3) - mainMatcher.end(1);
                // Length of the closing tag "</a>". For the example, 26 minus 22 gives 4.
                int endOffset = mainMatcher.end(0) - mainMatcher.end(3);

                Matcher localMatcher = localPattern.matcher(attr);

                // Counts characters of other tags in the text before the anchor, since fromHtml
                // drops tags and those characters must come off later offsets.
                Pattern htmlPattern = Pattern.compile("<([^>]+)>");
                Matcher htmlMatcher = htmlPattern.matcher(before);
                while (htmlMatcher.find()) {
                    indexCumulative += htmlMatcher.group(0).length();
                    // A br tag becomes one newline in the rendered text, so one character less
                    // than its length is removed.
                    if (htmlMatcher.group(0).equals("<br>") || htmlMatcher.group(0).equals("<br/>")) {
                        indexCumulative--;
                    }
                }

                // Same tag count for the anchor's own content, which is used to shorten the span's
                // end. For example, content "<b>x</b>" has 7 tag characters and renders as one
                // character.
                htmlMatcher = htmlPattern.matcher(content);
                int lengthTag = 0;
                while (htmlMatcher.find()) {
                    lengthTag += htmlMatcher.group(0).length();
                    if (htmlMatcher.group(0).equals("<br>") || htmlMatcher.group(0).equals("<br/>")) {
                        lengthTag--;
                    }
                }

                // Several local attributes in one anchor each add a span over the same range.
                while (localMatcher.find()) {
                    String local = localMatcher.group(1);
                    // Only this key gets a span. Its click posts the affordability disclaimer
                    // event aimed at the journey fragment.
                    if (local.equals("local_calculator_disclaimer_affordability")) {
                        ClickableSpan span = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(UserJourneyFragment.TAG, LocalTriggerActionEvent.LOCAL_CALCULATOR_AFFORDABILITY_DISCLAIMER, null, null, null, null));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                // Drops the underline that ClickableSpan draws by default, while
                                // keeping its other link styling.
                                ds.setUnderlineText(false);
                            }
                        };

                        // Raw start of the content, minus this anchor's opening tag, minus all tag
                        // characters removed before it, gives the rendered start offset. The
                        // result is clamped at 0.
                        int sStart = mainMatcher.start(3) - startOffset - indexCumulative;
                        if (sStart < 0) {
                            sStart = 0;
                        }

                        // The end is the rendered start plus the content length with its inner
                        // tags taken out.
                        SpanRange spanRange = new SpanRange(span, sStart, sStart + content.length() - lengthTag);
                        ranges.add(spanRange);
                    }
                }

                // Adds this anchor's tag characters (opening, closing and inner tags) to the
                // running total, so the next anchor's offsets are moved back by everything removed
                // so far.
                indexCumulative += startOffset + endOffset + lengthTag;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returns an empty list when no anchor matches or when no anchor carries the recognised
        // key.
        return ranges;
    }

    /**
     * Copies the rendered text into a builder and attaches each cached span. A null list returns
     * just the copy.
     */
    public final SpannableStringBuilder buildLinkedText(Spanned source, ArrayList<SpanRange> spanRanges) {
        SpannableStringBuilder sb = new SpannableStringBuilder(source);

        if (spanRanges != null) {
            for (SpanRange range : spanRanges) {
                try {
                    // An out-of-range span throws inside setSpan; it is printed and skipped, and
                    // the other spans are still applied.
                    sb.setSpan(range.span, range.start, range.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sb;
    }

    /**
     * Posts ACTION_UNDONE for a done step and ACTION_DONE otherwise, along with the item and the
     * screen source. The adapter's own state is left to whoever handles the event.
     */
    private void onStepClicked(UserJourneyStepViewItem item, View view) {
        if (item.isDone()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserJourneyStepClickEvent(UserJourneyStepClickEvent.ACTION_UNDONE, item, screenSource));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserJourneyStepClickEvent(UserJourneyStepClickEvent.ACTION_DONE, item, screenSource));
        }
    }

    /**
     * Same toggle as the arrow and description listeners, with the position read from the tagged
     * view. The rebind from notifyItemChanged applies the new state.
     */
    private void onExpandToggled(StepViewHolder stepViewHolder, View v) {
        synchronized (expandedState) {
            if (stepViewHolder.expandableContent.getVisibility() == View.VISIBLE) {
                expandedState.put((int) v.getTag(), false);
                notifyItemChanged((int) v.getTag());
            } else {
                expandedState.put((int) v.getTag(), true);
                notifyItemChanged((int) v.getTag());
            }
        }
    }


    /**
     * Measures the description once per position to decide whether it needs an arrow. Text that
     * wraps to two lines, or whose last line is ellipsized, marks the row as expandable, and a
     * closed row is then cut down to one line.
     */
    public final void applyCollapsedState(StepViewHolder stepViewHolder) {
        synchronized (measuredState) {

            // Returns at once if this position has already been measured, so the measuring runs at
            // most once per position.
            if (measuredState.get(stepViewHolder.position) == true) return; // already done

            // Marked before measuring finishes. Later binds therefore take the settled branches
            // even if the pre-draw listener has not run yet.
            measuredState.put(stepViewHolder.position, true);

            // A TextView has no Layout until it has been laid out, so on a fresh bind the check
            // waits for the next pre-draw pass.
            if (stepViewHolder.descriptionText.getLayout() == null) {
                stepViewHolder.descriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself on the first call, so the measuring runs once for this
                        // registration.
                        stepViewHolder.descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);

                        Layout layout = stepViewHolder.descriptionText.getLayout();
                        // Returning true lets the draw go ahead even when measuring cannot happen.
                        if (layout == null) return true;

                        synchronized (hasExpandable) {
                            boolean isMultiline = layout.getLineCount() > 1;
                            // Checks the last line for an ellipsis. Example: a description that
                            // wraps to three lines under a two-line limit has two laid-out lines
                            // with an ellipsis on the last, so both tests are true.
                            boolean isEllipsized = layout.getEllipsisCount(layout.getLineCount() - 1) > 0;

                            if (isMultiline || isEllipsized) {
                                hasExpandable.put(stepViewHolder.position, true);
                                stepViewHolder.expandArrow.setVisibility(View.VISIBLE);

                                // Reads the holder's position when the listener runs, not when it
                                // was added, so it follows whatever row the holder is bound to at
                                // draw time.
                                if (expandedState.get(stepViewHolder.position) == false) {
                                    stepViewHolder.descriptionText.setSingleLine(true);
                                    stepViewHolder.descriptionText.setLines(1);
                                    stepViewHolder.descriptionText.setMaxLines(1);
                                    stepViewHolder.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            }
                            return true;
                        }
                    }
                });
            } else {
                Layout layout = stepViewHolder.descriptionText.getLayout();

                synchronized (hasExpandable) {
                    boolean isMultiline = layout.getLineCount() > 1;
                    boolean isEllipsized = layout.getEllipsisCount(layout.getLineCount() - 1) > 0;

                    if (isMultiline || isEllipsized) {
                        hasExpandable.put(stepViewHolder.position, true);
                        stepViewHolder.expandArrow.setVisibility(View.VISIBLE);

                        if (expandedState.get(stepViewHolder.position) == false) {
                            stepViewHolder.descriptionText.setSingleLine(true);
                            stepViewHolder.descriptionText.setLines(1);
                            stepViewHolder.descriptionText.setMaxLines(1);
                            stepViewHolder.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            }
        }
    }


    /**
     * Inflates one row per extra text into the expandable area, chosen by the text's type. Type 2
     * is a bullet row. Type 3 is a link row that is clickable only when its URL is not blank. Any
     * other type is a plain link-style row. Each row's spans are cached under the step's position
     * and the row's index.
     */
    public final void addExpandableTexts(UserJourneyStepViewItem item, StepViewHolder stepViewHolder, int adapterPosition) {
        int expandable_cnt = 0;
        for (UserJourneyStepViewItem.ExpandableText expandableText : item.getExpandableTexts()) {
            LinearLayout layout;
            TextView textView;
            // Bullet rows set the bullet glyph only when one is given; otherwise the layout's own
            // bullet text stays.
            if (expandableText.getExpandableType() == 2) {
                layout = (LinearLayout) inflater.inflate(R.layout.row_user_journey_step_bullet, null);
                textView = layout.findViewById(R.id.idBulletText);
                if (expandableText.getBulletPoint() != null) {
                    TextView bullet = layout.findViewById(R.id.idBulletPoint);
                    bullet.setText(expandableText.getBulletPoint());
                }
            } else if (expandableText.getExpandableType() == 3) {
                // Only a non-blank URL gets a click listener. A blank URL uses the same layout
                // with no listener.
                if (expandableText.getUrl() != null && !expandableText.getUrl().trim().equals("")) {
                    layout = (LinearLayout) inflater.inflate(R.layout.row_user_journey_step_link, null);
                    textView = layout.findViewById(R.id.idLinkText);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // URLs starting with http open in an ACTION_VIEW intent. Otherwise
                            // only the disclaimer key posts an event; other keys open nothing
                            // here.
                            if (expandableText.getUrl().startsWith("http")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(expandableText.getUrl()));
                                ((Activity) context).startActivity(intent);
                            } else {
                                if (expandableText.getUrl().equals("local_calculator_disclaimer_affordability")) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(UserJourneyFragment.TAG, LocalTriggerActionEvent.LOCAL_CALCULATOR_AFFORDABILITY_DISCLAIMER, null, null, null, null));
                                }
                            }

                            // The text's own listener is called with the URL after the built-in
                            // handling, whichever branch ran.
                            if (expandableText.getItemClickListener() != null) {
                                expandableText.getItemClickListener().onClick(expandableText.getUrl());
                            }
                        }
                    });
                    layout.setGravity(Gravity.LEFT);
                } else {
                    layout = (LinearLayout) inflater.inflate(R.layout.row_user_journey_step_link, null);
                    textView = layout.findViewById(R.id.idLinkText);
                }
            } else {
                layout = (LinearLayout) inflater.inflate(R.layout.row_user_journey_step_link, null);
                textView = layout.findViewById(R.id.idLinkText);
            }

            // Left padding grows with indent level. Example: an indent level of 2 gives twice the
            // bullet-indent dimension, while level 0 gives no left padding.
            layout.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dimen_bullet_indent) * expandableText.getIndentLevel(), context.getResources().getDimensionPixelOffset(R.dimen.dimen_expandable_offset), 0, 0);

            // Keyed by step position and row index, so every extra text of a step keeps its own
            // cached span list.
            ArrayList<SpanRange> expandedSpans = spanCache.get("expanded_" + adapterPosition + "_" + expandable_cnt);
            if (expandedSpans == null) {
                expandedSpans = parseLinkSpans(expandableText.getText());
                spanCache.put("expanded_" + adapterPosition + "_" + expandable_cnt, expandedSpans);
            }
            if (expandedSpans == null || expandedSpans.size() == 0) {
                textView.setText(SnackbarUtils.fromHtml(expandableText.getText()));
            } else {
                textView.setText(buildLinkedText(SnackbarUtils.fromHtml(expandableText.getText()), expandedSpans));
            }
            // Set for every type so that spans parsed from the text can receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            stepViewHolder.expandableContent.addView(layout);
            // Counter that matches the span cache key to the row's place in the list.
            expandable_cnt++;
        }
    }

    /**
     * Collects action buttons, services, adverts and image strips into one list, sorts it by order
     * and inflates each kind into the extra container. Types other than 2, 3, 4 and 5 add nothing.
     */
    public final void addExtraViews(UserJourneyStepViewItem item, StepViewHolder stepViewHolder) {
        ArrayList<UserJourneyStepViewItem.ExtraView> extraViewsSorted = new ArrayList<>();
        if (item.getActionBtns() != null) {
            extraViewsSorted.addAll(item.getActionBtns());
        }
        if (item.getServices() != null) {
            extraViewsSorted.addAll(item.getServices());
        }
        if (item.getAdverts() != null) {
            extraViewsSorted.addAll(item.getAdverts());
        }
        if (item.getImagesLayout() != null) {
            extraViewsSorted.addAll(item.getImagesLayout());
        }

        // Ascending by getOrder. Collections.sort is stable, so equal orders keep the merge order:
        // buttons, services, adverts, then images.
        Collections.sort(extraViewsSorted, new Comparator<UserJourneyStepViewItem.ExtraView>() {
            @Override
            public int compare(UserJourneyStepViewItem.ExtraView extraView, UserJourneyStepViewItem.ExtraView t1) {
                if (extraView.getOrder() < t1.getOrder()) {
                    return -1;
                } else if (extraView.getOrder() > t1.getOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // One params object is shared by every view added below, so all extra views match the
        // parent's width and get the same top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.dimen_extra_margin_top), 0, 0);

        for (UserJourneyStepViewItem.ExtraView extraView : extraViewsSorted) {
            switch (extraView.getType()) {
                // Action button. The text is coloured with the item's bgColor value, and the click
                // goes to handleActionButton.
                case 2:
                    UserJourneyStepViewItem.ActionButton actionButton = (UserJourneyStepViewItem.ActionButton) extraView;
                    View view = inflater.inflate(R.layout.row_journey_action, null);

                    TextView actionBtn = view.findViewById(R.id.idActionButtonText);
                    actionBtn.setTextColor(actionButton.getBgColor());
                    actionBtn.setText(actionButton.getButtonText());
                    view.setOnClickListener(buttonView -> handleActionButton(actionButton, buttonView));
                    stepViewHolder.extraContainer.addView(view, layoutParams);
                    break;

                // Image strip with up to three slots. URLs past the third index find no slot and
                // are skipped.
                case 4:
                    UserJourneyStepViewItem.HorizontalImages horizontalImages = (UserJourneyStepViewItem.HorizontalImages) extraView;
                    View frame = inflater.inflate(R.layout.row_journey_frame, null);
                    if (horizontalImages.getImagesURL() != null) {
                        for (int i = 0; i < horizontalImages.getImagesURL().size(); i++) {
                            ImageView imageView = null;
                            switch (i) {
                                case 0:
                                    imageView = frame.findViewById(R.id.idImageFirst);
                                    break;
                                case 1:
                                    imageView = frame.findViewById(R.id.idImageSecond);
                                    break;
                                case 2:
                                    imageView = frame.findViewById(R.id.idImageThird);
                                    break;
                            }
                            if (imageView != null) {
                                // An http URL is resized to the image dimensions and loaded
                                // remotely. Otherwise the value must match one of three drawable
                                // names; any other name leaves the slot without a load.
                                if (horizontalImages.getImagesURL().get(i).startsWith("http")) {
                                    String imageUrl = AppHelper.buildImageUrl(horizontalImages.getImagesURL().get(i), context.getResources().getDimensionPixelSize(R.dimen.dimen_image_width), context.getResources().getDimensionPixelSize(R.dimen.dimen_image_height));
                                    Glide.with(context).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.color.colorPlaceholder).error(R.color.colorPlaceholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(imageView);
                                } else {
                                    int localId = -1;
                                    if (horizontalImages.getImagesURL().get(i).equals("nego_1")) {
                                        localId = R.drawable.nego_1;
                                    } else if (horizontalImages.getImagesURL().get(i).equals("nego_2")) {
                                        localId = R.drawable.nego_2;
                                    } else if (horizontalImages.getImagesURL().get(i).equals("nego_3")) {
                                        localId = R.drawable.nego_3;
                                    }

                                    if (localId > -1) {
                                        Glide.with(context).load(localId).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.color.colorPlaceholder).error(R.color.colorPlaceholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(imageView);
                                    }
                                }
                            }
                        }
                    }
                    stepViewHolder.extraContainer.addView(frame, layoutParams);
                    break;

                // Service card. Service type 2 builds a documentation card and type 1 an agent
                // card; other service types add nothing.
                case 3:
                    UserJourneyStepViewItem.Service service = (UserJourneyStepViewItem.Service) extraView;
                    if (service.getServiceType() == 2) {
                        View docView = inflater.inflate(R.layout.row_journey_card, null);
                        TextView docBtn = docView.findViewById(R.id.idCardButton);
                        TextView docDescription = docView.findViewById(R.id.idCardDescription);
                        // Journey types 3 and 4 get the second description text; every other
                        // journey type gets the first.
                        if (service.getJourneyType() != 4 && service.getJourneyType() != 3) {
                            docDescription.setText("Documentation Services at a Fixed Rate $1688.");
                        } else {
                            docDescription.setText("Documentation Services at a Fixed Rate $588.");
                        }
                        // The button is wired only when a URL exists. It goes to handleService,
                        // which tracks the click and opens the URL.
                        if (service.getUrl() != null) {
                            docBtn.setOnClickListener(buttonView -> handleService(item, service, buttonView));
                        }
                        stepViewHolder.extraContainer.addView(docView, layoutParams);
                    } else if (service.getServiceType() == 1) {
                        View agentView = inflater.inflate(R.layout.row_journey_service, null);
                        TextView agentDescription = agentView.findViewById(R.id.idServiceDescription);
                        TextView agentBtn = agentView.findViewById(R.id.idServiceButton);

                        if (service.getJourneyType() != 4 && service.getJourneyType() != 3) {
                            agentDescription.setText("Get the Full Agent Service at $2888, payable only upon completion of sale.\nCall us at 6555 0199");
                        } else {
                            agentDescription.setText("Flat fee agent services at only $988 payable upon completion.");
                        }

                        // The debounced listener checks the URL itself, so a tap with no URL does
                        // nothing.
                        agentBtn.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                if (service.getUrl() != null) {
                                    trackJourneyCardClick(item, "fullAgentServices", service.getUrl());

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(service.getUrl()));
                                    ((Activity) context).startActivity(intent);

                                    if (service.getItemClickListener() != null) {
                                        service.getItemClickListener().onClick(service.getUrl());
                                    }
                                }
                            }
                        });

                        // The whole agent card is clickable only with a URL. It runs the same
                        // tracking, intent and listener steps as its button.
                        if (service.getUrl() != null) {
                            agentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    trackJourneyCardClick(item, "fullAgentServices", service.getUrl());

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(service.getUrl()));
                                    ((Activity) context).startActivity(intent);

                                    if (service.getItemClickListener() != null) {
                                        service.getItemClickListener().onClick(service.getUrl());
                                    }
                                }
                            });
                        }

                        stepViewHolder.extraContainer.addView(agentView, layoutParams);
                    }
                    break;

                // Advert. Card type 1 uses the plain card layout and type 2 the service layout;
                // other card types add nothing.
                case 5:
                    UserJourneyStepViewItem.Advert advert = (UserJourneyStepViewItem.Advert) extraView;
                    if (advert.getCardType() == 1) {
                        View card = createCardView(item, advert);
                        stepViewHolder.extraContainer.addView(card, layoutParams);
                    } else if (advert.getCardType() == 2) {
                        View card = createServiceCardView(item, advert);
                        stepViewHolder.extraContainer.addView(card, layoutParams);
                    }

                    break;
            }
        }
    }

    /**
     * Builds a promo card from an advert. Title, description and button each show only when
     * non-blank. Only the "webLink" link type makes it clickable, and the image source depends on
     * the image type.
     */
    public final View createCardView(UserJourneyStepViewItem stepItem, UserJourneyStepViewItem.Advert advert) {
        View cardView = inflater.inflate(R.layout.row_journey_card, null);
        LinearLayout layoutCard = cardView.findViewById(R.id.idCardLayout);
        TextView cardTitle = cardView.findViewById(R.id.idCardTitle);
        TextView cardButton = cardView.findViewById(R.id.idCardButton);
        TextView cardDescription = cardView.findViewById(R.id.idCardDescription);
        ImageView cardImage = cardView.findViewById(R.id.idCardImage);

        // Blank text counts as missing, so a title of only spaces is hidden.
        if (advert.getTitle() != null && !advert.getTitle().trim().isEmpty()) {
            cardTitle.setText(advert.getTitle());
            cardTitle.setVisibility(View.VISIBLE);
        } else {
            cardTitle.setVisibility(View.GONE);
        }

        if (advert.getDescription() != null && !advert.getDescription().trim().isEmpty()) {
            cardDescription.setText(advert.getDescription());
            cardDescription.setVisibility(View.VISIBLE);
        } else {
            cardDescription.setVisibility(View.GONE);
        }

        if (advert.getButtonTitle() != null && !advert.getButtonTitle().trim().isEmpty()) {
            cardButton.setText(advert.getButtonTitle());
            cardButton.setVisibility(View.VISIBLE);
        } else {
            cardButton.setVisibility(View.GONE);
        }

        // Any link type other than "webLink", or none, leaves both button and card without click
        // handling.
        if (advert.getLinkType() != null && advert.getLinkType().equals("webLink")) {
            cardButton.setOnClickListener(view -> onCardLinkClicked(stepItem, advert, view));
            // A tap on the card body is passed to the button's performClick, so both paths run the
            // same tracking and intent code.
            cardView.setOnClickListener(view -> performTextClick(cardButton, view));
        }

        // "remote" loads a resized URL. "local" maps a name to a bundled drawable. Any other type,
        // or a blank URL, hides the image.
        if (advert.getImageType() != null && advert.getImageType().equals("remote")) {
            if (advert.getImageUrl() != null && !advert.getImageUrl().trim().isEmpty()) {
                String imageUrl = AppHelper.buildImageUrl(advert.getImageUrl(), context.getResources().getDimensionPixelSize(R.dimen.dimen_image_width), context.getResources().getDimensionPixelSize(R.dimen.dimen_image_height));
                Glide.with(context).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.color.colorPlaceholder).error(R.color.colorPlaceholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(cardImage);
                cardImage.setVisibility(View.VISIBLE);
            } else {
                cardImage.setVisibility(View.GONE);
            }
        } else if (advert.getImageType() != null && advert.getImageType().equals("local")) {
            if (advert.getImageUrl() != null && !advert.getImageUrl().trim().isEmpty()) {

                // Only two names are recognised. An unknown local name issues no load, but the
                // image view is still made visible.
                int localId = -1;
                if (advert.getImageUrl().equals("service_documentation_1")) {
                    localId = R.drawable.service_documentation_1;
                } else if (advert.getImageUrl().equals("service_full_agent_1")) {
                    localId = R.drawable.service_full_agent_1;
                }

                if (localId > -1) {
                    Glide.with(context).load(localId).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.color.colorPlaceholder).error(R.color.colorPlaceholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(cardImage);
                }
                cardImage.setVisibility(View.VISIBLE);
            } else {
                cardImage.setVisibility(View.GONE);
            }
        } else {
            cardImage.setVisibility(View.GONE);
        }

        return cardView;
    }

    /**
     * Same building rules as createCardView, inflated into the service layout with its own view
     * ids.
     */
    public final View createServiceCardView(UserJourneyStepViewItem stepItem, UserJourneyStepViewItem.Advert advert) {
        View serviceView = inflater.inflate(R.layout.row_journey_service, null);
        LinearLayout layoutService = serviceView.findViewById(R.id.idServiceCardLayout);
        TextView serviceTitle = serviceView.findViewById(R.id.idServiceCardTitle);
        TextView serviceButton = serviceView.findViewById(R.id.idServiceButton);
        TextView serviceDescription = serviceView.findViewById(R.id.idServiceDescription);
        ImageView serviceImage = serviceView.findViewById(R.id.idServiceImage);

        if (advert.getTitle() != null && !advert.getTitle().trim().isEmpty()) {
            serviceTitle.setText(advert.getTitle());
            serviceTitle.setVisibility(View.VISIBLE);
        } else {
            serviceTitle.setVisibility(View.GONE);
        }

        if (advert.getDescription() != null && !advert.getDescription().trim().isEmpty()) {
            serviceDescription.setText(advert.getDescription());
            serviceDescription.setVisibility(View.VISIBLE);
        } else {
            serviceDescription.setVisibility(View.GONE);
        }

        if (advert.getButtonTitle() != null && !advert.getButtonTitle().trim().isEmpty()) {
            serviceButton.setText(advert.getButtonTitle());
            serviceButton.setVisibility(View.VISIBLE);
        } else {
            serviceButton.setVisibility(View.GONE);
        }

        // Card-body taps forward to the button, so tracking and link opening happen in one place.
        if (advert.getLinkType() != null && advert.getLinkType().equals("webLink")) {
            serviceButton.setOnClickListener(view -> onServiceCardLinkClicked(stepItem, advert, view));
            serviceView.setOnClickListener(view -> performServiceTextClick(serviceButton, view));
        }

        if (advert.getImageType() != null && advert.getImageType().equals("remote")) {
            if (advert.getImageUrl() != null && !advert.getImageUrl().trim().isEmpty()) {
                String imageUrl = AppHelper.buildImageUrl(advert.getImageUrl(), context.getResources().getDimensionPixelSize(R.dimen.dimen_image_width), context.getResources().getDimensionPixelSize(R.dimen.dimen_image_height));
                Glide.with(context).load(imageUrl).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.color.colorPlaceholder).error(R.color.colorPlaceholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(serviceImage);
                serviceImage.setVisibility(View.VISIBLE);
            } else {
                serviceImage.setVisibility(View.GONE);
            }
        } else if (advert.getImageType() != null && advert.getImageType().equals("local")) {
            if (advert.getImageUrl() != null && !advert.getImageUrl().trim().isEmpty()) {

                int localId = -1;
                // Recognises the same two drawable names as createCardView, checked in the other
                // order.
                if (advert.getImageUrl().equals("service_full_agent_1")) {
                    localId = R.drawable.service_full_agent_1;
                } else if (advert.getImageUrl().equals("service_documentation_1")) {
                    localId = R.drawable.service_documentation_1;
                }

                if (localId > -1) {
                    Glide.with(context).load(localId).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.color.colorPlaceholder).error(R.color.colorPlaceholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(serviceImage);
                }
                serviceImage.setVisibility(View.VISIBLE);
            } else {
                serviceImage.setVisibility(View.GONE);
            }
        } else {
            serviceImage.setVisibility(View.GONE);
        }

        return serviceView;
    }

    /**
     * Routes an action button by its URL. URLs starting with http open in a browser intent; known
     * local keys post EventBus events; unknown keys post nothing. A null URL does nothing at all.
     */
    private void handleActionButton(UserJourneyStepViewItem.ActionButton actionButton, View v) {
        if (actionButton.getUrl() != null) {
            // Checked before the local keys, so an http value never reaches the key comparisons.
            if (actionButton.getUrl().startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionButton.getUrl()));
                ((Activity) context).startActivity(intent);
            } else {
                if (actionButton.getUrl().equals("local_search")) {
                    // Journey types 3 and 4 post search argument 2; all others post 1. The sell
                    // and rent keys below fix the argument at 1 and 2.
                    if (journeyType != 3 && journeyType != 4) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_SEARCH, 1, null, null, null));

                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_SEARCH, 2, null, null, null));
                    }
                } else if (actionButton.getUrl().equals("local_search_sell")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_SEARCH, 1, null, null, null));

                } else if (actionButton.getUrl().equals("local_search_rent")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_SEARCH, 2, null, null, null));

                } else if (actionButton.getUrl().equals("local_post_listing")) {
                    // Copies the button's extras into a fresh map, then adds the screen source,
                    // which overwrites any key of the same name supplied by the button.
                    LocalTriggerActionEvent triggerActionEvent = new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_POST_LISTING, null, null, null, null);
                    HashMap<String, String> extras = new HashMap<>();
                    if (actionButton.getExtras() != null) {
                        extras.putAll(actionButton.getExtras());
                    }
                    extras.put("intent_xtra_screen_source", "Journey");

                    triggerActionEvent.setExtras(extras);

                    org.greenrobot.eventbus.EventBus.getDefault().post(triggerActionEvent);


                } else if (actionButton.getUrl().equals("local_calculate_cash_proceeds")) {
                    // Calculator keys are aimed at the journey fragment's tag, while search,
                    // listing and shoutout keys are aimed at the main activity's tag.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(UserJourneyFragment.TAG, LocalTriggerActionEvent.LOCAL_CALCULATE_CASH_PROCEEDS, null, null, null, null));

                } else if (actionButton.getUrl().equals("local_calculate_affordability")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(UserJourneyFragment.TAG, LocalTriggerActionEvent.LOCAL_CALCULATE_AFFORDABILITY, null, null, null, null));

                } else if (actionButton.getUrl().equals("local_home_loan_calcilator")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(UserJourneyFragment.TAG, LocalTriggerActionEvent.LOCAL_HOME_LOAN_CALCULATOR, null, null, null, null));

                } else if (actionButton.getUrl().equals("local_buyer_stamp_calculator")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(UserJourneyFragment.TAG, LocalTriggerActionEvent.LOCAL_BUYER_STAMP_DUTY_CALCULATOR, null, null, null, null));

                } else if (actionButton.getUrl().equals("local_seller_stamp_calculator")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(UserJourneyFragment.TAG, LocalTriggerActionEvent.LOCAL_SELLER_STAMP_DUTY_CALCULATOR, null, null, null, null));

                } else if (actionButton.getUrl().equals("view_shoutouts")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_VIEW_SHOUTOUTS, null, null, null, null));
                } else if (actionButton.getUrl().equals("view_shoutouts_buying")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_VIEW_SHOUTOUTS, 1, null, null, null));
                } else if (actionButton.getUrl().equals("view_shoutouts_renting")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_VIEW_SHOUTOUTS, 2, null, null, null));
                } else if (actionButton.getUrl().equals("post_shoutout")) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, LocalTriggerActionEvent.LOCAL_POST_SHOUTOUT, null, null, null, null));
                }
            }

            // Runs after any handled or unhandled non-null URL, so the button's listener hears
            // every click that has a URL.
            if (actionButton.getItemClickListener() != null) {
                actionButton.getItemClickListener().onClick(actionButton.getUrl());
            }
        }
    }

    /**
     * Wired only when the service URL is not null. It tracks the click as "documentationServices"
     * before starting the view intent.
     */
    private void handleService(UserJourneyStepViewItem stepItem, UserJourneyStepViewItem.Service service, View v) {
        trackJourneyCardClick(stepItem, "documentationServices", service.getUrl());

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(service.getUrl()));
        ((Activity) context).startActivity(intent);

        if (service.getItemClickListener() != null) {
            service.getItemClickListener().onClick(service.getUrl());
        }
    }

    /**
     * Tracks with the advert's card name and link, opens the link, then tells the advert's
     * listener.
     */
    private void onCardLinkClicked(UserJourneyStepViewItem stepItem, UserJourneyStepViewItem.Advert advert, View view) {
        trackJourneyCardClick(stepItem, advert.getCardName(), advert.getLink());

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getLink()));
        ((Activity) context).startActivity(intent);

        if (advert.getItemClickListener() != null) {
            advert.getItemClickListener().onClick(advert.getLink());
        }
    }

    /**
     * Static helper that makes a card-body tap run the button's click handler. The clicked view
     * argument is not used.
     */
    public static void performTextClick(TextView textView, View view) {
        textView.performClick();
    }

    /**
     * Handles a service-layout advert exactly as onCardLinkClicked handles a plain card.
     */
    private void onServiceCardLinkClicked(UserJourneyStepViewItem stepItem, UserJourneyStepViewItem.Advert advert, View view) {
        trackJourneyCardClick(stepItem, advert.getCardName(), advert.getLink());

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getLink()));
        ((Activity) context).startActivity(intent);

        if (advert.getItemClickListener() != null) {
            advert.getItemClickListener().onClick(advert.getLink());
        }
    }

    /**
     * Service-card twin of performTextClick.
     */
    public static void performServiceTextClick(TextView textView, View view) {
        textView.performClick();
    }

    /**
     * Sends one promo-click analytics event combining card details, step details, the adapter's
     * country code and, when known, the user type. Errors are printed and swallowed, so the caller
     * still opens the link afterwards.
     */
    public final void trackJourneyCardClick(UserJourneyStepViewItem item, String cardName, String cardLink) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cardName", cardName);
            jsonObject.put("link", cardLink);

            jsonObject.put("journey_id", item.getUserJourney_id());
            jsonObject.put("journeyType", item.getUserJourney_type());
            jsonObject.put("step", item.getStep_number());
            jsonObject.put("stepName", item.getStep_title());
            jsonObject.put("countryCode", countryCode);

            // user_type is added only when both the refreshed session and its user are present;
            // otherwise the key is left out.
            if (AppBase.getInstance2().refreshUser() != null) {
                if (AppBase.getInstance2().refreshUser().getUser() != null) {
                    jsonObject.put("user_type", AppBase.getInstance2().refreshUser().getUser().getUserType());
                }
            }

            // The two flags are combined with bitwise OR, so the one event goes to both targets
            // they select.
            AppBase.getInstance2().trackEvent("journey_promo_card_click", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds a step row's views, found under the top row and body containers of the inflated
     * layout.
     */
    public class StepViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout topRow;
        public ImageView statusIcon;
        public ShapeableImageView thumbnail;
        public LinearLayout bodyLayout;
        public TextView stepTitleText;
        public TextView descriptionText;
        public LinearLayout extraLayout;
        public ImageView expandArrow;
        public LinearLayout expandableContent;
        public LinearLayout extraContainer;
        /**
         * Adapter position from the latest bind. Expand and measure logic reads it later, so it
         * must be updated before applyCollapsedState runs.
         */
        public int position;
        public TextView labelText;
        public View titleContainer;

        /**
         * Finds the children inside their containers, so the layout must nest them under the
         * top-row and body ids.
         */
        public StepViewHolder(View itemView) {
            super(itemView);

            topRow = itemView.findViewById(R.id.idStepTopRow);
            titleContainer = topRow.findViewById(R.id.idStepTitleContainer);
            statusIcon = topRow.findViewById(R.id.idStepStatusIcon);
            thumbnail = topRow.findViewById(R.id.idStepThumbnail);

            bodyLayout = itemView.findViewById(R.id.idStepBody);
            stepTitleText = bodyLayout.findViewById(R.id.idStepTitle);
            labelText = bodyLayout.findViewById(R.id.idStepLabel);
            descriptionText = bodyLayout.findViewById(R.id.idStepDescription);
            extraLayout = bodyLayout.findViewById(R.id.idStepExtraLayout);
            expandArrow = bodyLayout.findViewById(R.id.idStepExpandArrow);
            expandableContent = bodyLayout.findViewById(R.id.idStepExpandableContent);
            extraContainer = bodyLayout.findViewById(R.id.idStepExtraContainer);
        }
    }

    /**
     * Holds the header row. The container's margin is treated as ConstraintLayout params when
     * bound, so its parent in the layout must be a ConstraintLayout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public View header;
        public TextView titleText;
        public LinearLayout container;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.idHeaderContainer);
            header = itemView.findViewById(R.id.idHeader);
            titleText = header.findViewById(R.id.idHeaderTitle);

        }
    }

    /**
     * Holds the profile row. The photo, name and subtitle views are looked up inside the card
     * view.
     */
    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView icon;
        public CardView card;
        public View cardContent;
        public ShapeableImageView photo;
        public TextView nameText;
        public TextView subtitleText;

        public ProfileViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.idProfileRoot);
            icon = itemView.findViewById(R.id.idProfileIcon);

            card = itemView.findViewById(R.id.idProfileCard);
            cardContent = card.findViewById(R.id.idProfileCardContent);

            photo = card.findViewById(R.id.idProfilePhoto);

            nameText = card.findViewById(R.id.idProfileName);
            subtitleText = card.findViewById(R.id.idProfileSubtitle);
        }
    }

    /**
     * One clickable span with its offsets in the text rendered by fromHtml, produced by
     * parseLinkSpans and applied by buildLinkedText.
     */
    public class SpanRange {

        public ClickableSpan span;
        /**
         * Start is inclusive and end exclusive, as setSpan expects. The parser clamps start at 0
         * but does not check end against the text length.
         */
        public int start;
        public int end;

        public SpanRange(ClickableSpan span, int start, int end) {
            super();
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }


}
