/*
 * Shows search suggestions in a RecyclerView, using one of seven row layouts chosen from each
 * item's view type. getItemViewType passes the item's own view type through unchanged.
 * onCreateViewHolder turns that number into a holder class, and onBindViewHolder casts the holder
 * back and calls that class's static bind, which fills the row and sets its click handling. Clicks
 * from every row type, including rows inside nested horizontal lists, end at the one adapter-level
 * listener. Region text is looked up in JSON data that is loaded on first use and then kept in a
 * field, which nested adapters also receive.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import app.callback2.HorizontalEdgeSpacingDecoration;

import com.bumptech.glide.Glide;

import com.welsavo.models.view.SearchSuggestedViewItem;

import io.SearchSuggestionDiffCallback;

import util2.AppHelper;
import util2.JsonFileStore;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchSuggestionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list: the constructor and updateItems copy entries into it with addAll, so
     * later changes to a caller's list do not reach the adapter.
     */
    public ArrayList<SearchSuggestedViewItem> items = new ArrayList<>();

    public LayoutInflater inflater;
    public Context context;
    /**
     * May start as null; resolveText loads it on first use and stores it here, so rows bound
     * later, and nested adapters, get the loaded copy.
     */
    public JSONObject jsonData;

    /**
     * May be null; every click path checks for null first, so taps are then ignored.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SearchSuggestedViewItem item);
    }

    /**
     * Inner rather than static so that setup can use the outer adapter's context and resolveText.
     * Rows with view type 1, 8 or any number not handled elsewhere land here.
     */
    public class SuggestionHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView labelView;
        public View divider;

        public SuggestionHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(IdRes.suggestion_image);
            titleView = itemView.findViewById(IdRes.suggestion_name);
            subtitleView = itemView.findViewById(IdRes.suggestion_description);
            labelView = itemView.findViewById(IdRes.suggestion_label);
            divider = itemView.findViewById(IdRes.suggestion_divider);
        }

        public static void bind(SuggestionHolder holder, SearchSuggestedViewItem item, OnItemClickListener listener) {
            holder.setup(item, listener);
        }

        /**
         * Fills title, subtitle and label from the object type, then shows either the image or the
         * text label, never both. Because holders are recycled, every branch sets all three texts
         * and both visibilities, so nothing is left over from the previous item.
         */
        public final void setup(SearchSuggestedViewItem item, OnItemClickListener listener) {

            String imageUrl = null;
            // Object types 1, 2 and 3 map to region levels two, four and three. For example,
            // object type 2 calls resolveText(4, name) and uses the level-four subtitle and label
            // strings.
            switch (item.getObjectType()) {
                case 1:
                    titleView.setText(resolveText(2, item.getName()));
                    subtitleView.setText(context.getString(StringRes.region_level_two_subtitle));
                    labelView.setText(StringRes.region_level_two_label);
                    break;
                case 2:
                    titleView.setText(resolveText(4, item.getName()));
                    subtitleView.setText(context.getString(StringRes.region_level_four_subtitle));
                    labelView.setText(StringRes.region_level_four_label);
                    break;
                case 3:
                    titleView.setText(resolveText(3, item.getName()));
                    subtitleView.setText(context.getString(StringRes.region_level_three_subtitle));
                    labelView.setText(StringRes.region_level_three_label);
                    break;
                // Any other object type shows the raw name and description with the generic label,
                // and skips the region lookup.
                default:
                    titleView.setText(item.getName());
                    labelView.setText(StringRes.suggestion_type_default);
                    subtitleView.setText(item.getDescription());
                    break;
            }


            // View type 8 always shows an image; other types only when an image URL is set
            if (item.getViewType() == 8 || (item.getImage_url() != null && !item.getImage_url().trim().isEmpty())) {
                imageView.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the label's space in the layout, so the row
                // does not shift when the image is shown.
                labelView.setVisibility(View.INVISIBLE);
                if (item.getImage_url() != null) {
                    imageUrl = item.getImage_url();
                }

                // The image width and height in pixels come from dimension resources and are
                // passed to the URL builder. For view type 8 with no URL set, imageUrl is still
                // null at this point and is passed as null.
                imageUrl = AppHelper.buildImageUrl(imageUrl,
                        itemView.getContext().getResources().getDimensionPixelSize(DimenRes.suggestion_image_width),
                        itemView.getContext().getResources().getDimensionPixelSize(DimenRes.suggestion_image_height));

                // The placeholder is used only as Glide's error drawable, and view type 8 gets its
                // own.
                int placeholder = item.getViewType() == 8
                        ? ResourceIds.suggestion_placeholder_alternate
                        : ResourceIds.suggestion_placeholder;

                // RESOURCE caches the decoded, center-cropped result on disk rather than the
                // original download. dontAnimate stops a fade effect when a recycled row gets a
                // new image.
                Glide.with(itemView.getContext())
                        .load(imageUrl)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .error(placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(imageView);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                labelView.setVisibility(View.VISIBLE);

            }

            // A fresh listener is set on every bind, so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener(view -> dispatchClick(listener, item, view));
        }

        public static void dispatchClick(OnItemClickListener listener, SearchSuggestedViewItem item, View clickedView) {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    /**
     * Static, so it gets no adapter context; it only needs the item's name and object type.
     */
    public static class ObjectTypeHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView nameView;
        public View divider;

        public ObjectTypeHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.object_type_name);
            typeView = itemView.findViewById(IdRes.object_type_label);
            divider = itemView.findViewById(IdRes.object_type_divider);
        }

        public static void bind(ObjectTypeHolder holder, SearchSuggestedViewItem item, OnItemClickListener listener) {
            holder.setup(item, listener);
        }

        public final void setup(SearchSuggestedViewItem item, OnItemClickListener listener) {
            nameView.setText(item.getName());
            // This mapping is shifted from SuggestionHolder's: here object types 3, 4 and 5 mean
            // region levels two, three and four. Type 1 and any other value show the generic
            // label.
            switch (item.getObjectType()) {
                case 3:
                    typeView.setText(StringRes.region_level_two_label);
                    break;
                case 4:
                    typeView.setText(StringRes.region_level_three_label);
                    break;
                case 5:
                    typeView.setText(StringRes.region_level_four_label);
                    break;
                case 1:
                default:
                    typeView.setText(StringRes.suggestion_type_default);
                    break;
            }

            itemView.setOnClickListener(view -> dispatchClick(listener, item, view));
        }

        public static void dispatchClick(OnItemClickListener listener, SearchSuggestedViewItem item, View clickedView) {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    /**
     * Hosts a horizontal RecyclerView whose contents are the item's child items, shown by a new
     * nested adapter on each bind.
     */
    public static class NestedListHolder extends RecyclerView.ViewHolder {
        public RecyclerView listView;

        public NestedListHolder(View itemView) {
            super(itemView);
            listView = itemView.findViewById(IdRes.nested_suggestion_list);
        }

        public static void bind(NestedListHolder holder, Context context, SearchSuggestedViewItem item, JSONObject jsonData, SnapHelper pool, OnItemClickListener listener) {
            holder.setup(context, item, jsonData, pool, listener);
        }

        public final void setup(Context context, SearchSuggestedViewItem item, JSONObject jsonData, SnapHelper sharedPool, OnItemClickListener listener) {
            // A new layout manager is made on every bind. Nested scrolling is turned off so the
            // inner list does not take part in the outer list's nested scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
            listView.setNestedScrollingEnabled(false);

            int spacing = context.getResources().getDimensionPixelSize(DimenRes.nested_list_spacing);
            // LinearSnapHelper.attachToRecyclerView throws IllegalStateException when a fling
            // listener is already set. Checking first means a recycled row keeps the snap helper
            // it got on its first bind instead of crashing.
            if (listView.getOnFlingListener() == null) {
                new LinearSnapHelper().attachToRecyclerView(listView);
            }
            // All existing decorations are removed before one is added. Otherwise each rebind of a
            // recycled row would stack another spacing decoration and widen the gaps.
            while (listView.getItemDecorationCount() > 0) {
                listView.removeItemDecorationAt(0);
            }
            listView.addItemDecoration(new HorizontalEdgeSpacingDecoration(
                    spacing,
                    spacing,
                    spacing,
                    item.getItems().size()
            ));

            // The nested adapter receives the same JSON data. Its clicks are passed to this
            // adapter's listener, so a tap on a child item reaches the same handler as a top-level
            // row.
            SearchSuggestionAdapter nestedAdapter = new SearchSuggestionAdapter(
                    context,
                    item.getItems(),
                    jsonData,
                    nestedItem -> dispatchClick(listener, nestedItem)
            );
            listView.setAdapter(nestedAdapter);
        }

        public static void dispatchClick(OnItemClickListener listener, SearchSuggestedViewItem item) {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    /**
     * Section header row: it only sets text from the item name and registers no click listener, so
     * headers cannot be tapped.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.section_title);
        }

        public static void bind(TitleHolder holder, SearchSuggestedViewItem item) {
            holder.setTitle(item);
        }

        public final void setTitle(SearchSuggestedViewItem item) {
            titleView.setText(item.getName());
        }
    }

    /**
     * Inner class used for view type 2. It inflates the same layout and view ids as
     * SuggestionHolder but always shows the fixed text label and never an image.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public TextView typeView;
        public View divider;

        public TextHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.suggestion_name);
            descriptionView = itemView.findViewById(IdRes.suggestion_description);
            typeView = itemView.findViewById(IdRes.suggestion_label);
            divider = itemView.findViewById(IdRes.suggestion_divider);
        }

        public static void bind(TextHolder holder, SearchSuggestedViewItem item, OnItemClickListener listener) {
            holder.setup(item, listener);
        }

        public final void setup(SearchSuggestedViewItem item, OnItemClickListener listener) {
            nameView.setText(item.getName());
            descriptionView.setText(item.getDescription());
            typeView.setText(StringRes.text_suggestion_label);
            // The anonymous listener captures this bind's item and listener, and does the same
            // null check as the dispatchClick helpers in the other holders.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(item);
                }
            });
        }
    }


    /**
     * For view type 6, binding only sets click handling; the image and text views are found but
     * not filled here.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public ImageHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(IdRes.card_image);
            title = itemView.findViewById(IdRes.card_title);
            subtitle = itemView.findViewById(IdRes.card_subtitle);
        }

        public static void bind(ImageHolder holder, SearchSuggestedViewItem item, OnItemClickListener listener) {
            holder.setup(item, listener);
        }

        public final void setup(SearchSuggestedViewItem item, OnItemClickListener listener) {
            itemView.setOnClickListener(view -> dispatchClick(listener, item, view));
        }

        public static void dispatchClick(OnItemClickListener listener, SearchSuggestedViewItem item, View clickedView) {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }


    /**
     * For view type 7, the title is always the same fixed string resource, whatever the item; only
     * the click reports the bound item.
     */
    public class SimpleImageHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subtitle;

        public SimpleImageHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(IdRes.card_image);
            title = itemView.findViewById(IdRes.card_title);
            subtitle = itemView.findViewById(IdRes.card_subtitle);
        }

        public static void bind(SimpleImageHolder holder, SearchSuggestedViewItem item, OnItemClickListener listener) {
            holder.setup(item, listener);
        }

        public final void setup(SearchSuggestedViewItem item, OnItemClickListener listener) {
            title.setText(StringRes.suggestion_use_typed_address);
            itemView.setOnClickListener(view -> dispatchClick(listener, item, view));
        }

        public static void dispatchClick(OnItemClickListener listener, SearchSuggestedViewItem item, View clickedView) {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    //region Adapter Constructor, Creator and Binder
    public SearchSuggestionAdapter2(Context context, ArrayList<SearchSuggestedViewItem> items, JSONObject jsonData, OnItemClickListener listener) {
        // Copies the given entries into the adapter's own list; a null list makes addAll throw.
        // The inflater is made once here and reused for every row.
        this.items.addAll(items);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.jsonData = jsonData;
        this.listener = listener;
        pool = new LinearSnapHelper();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's view type is returned unchanged, so the numbers handled in onCreateViewHolder
        // and onBindViewHolder must match the values set on the items.
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // Values 2 to 7 each have their own holder class. Types 1, 8 and any unknown value fall to
        // the default case and get a SuggestionHolder.
        switch (viewType) {
            case 2:
                view = inflater.inflate(ResourceIdsPrimary.item_search_suggestion, parent, false);
                holder = new TextHolder(view);
                break;
            case 3:
                view = inflater.inflate(ResourceIdsPrimary.item_search_suggestion_nested, parent, false);
                holder = new NestedListHolder(view);
                break;
            case 4:
                view = inflater.inflate(ResourceIdsPrimary.item_search_suggestion_title, parent, false);
                holder = new TitleHolder(view);
                break;
            case 5:
                view = inflater.inflate(ResourceIdsPrimary.item_search_suggestion_object_type, parent, false);
                holder = new ObjectTypeHolder(view);
                break;
            case 6:
                view = inflater.inflate(ResourceIdsPrimary.item_search_suggestion_image, parent, false);
                holder = new ImageHolder(view);
                break;
            case 7:
                view = inflater.inflate(ResourceIdsPrimary.item_search_suggestion_simple_image, parent, false);
                holder = new SimpleImageHolder(view);
                break;
            case 1:
            default:
                view = inflater.inflate(ResourceIdsPrimary.item_search_suggestion, parent, false);
                holder = new SuggestionHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and then swallowed, so a row that fails to bind
        // keeps whatever its views held before and the list stays on screen.
        try {
            SearchSuggestedViewItem item = items.get(position);

            // The switch uses the holder's view type, recorded when it was created, so each cast
            // matches the class that onCreateViewHolder built for that number.
            switch (holder.getItemViewType()) {
                case 2:
                    TextHolder.bind((TextHolder) holder, item, listener);
                    break;
                case 3:
                    NestedListHolder.bind((NestedListHolder) holder, context, item, jsonData, pool, listener);
                    break;
                case 4:
                    TitleHolder.bind((TitleHolder) holder, item);
                    break;
                case 5:
                    ObjectTypeHolder.bind((ObjectTypeHolder) holder, item, listener);
                    break;
                case 6:
                    ImageHolder.bind((ImageHolder) holder, item, listener);
                    break;
                case 7:
                    SimpleImageHolder.bind((SimpleImageHolder) holder, item, listener);
                    break;
                case 1:
                default:
                    SuggestionHolder.bind((SuggestionHolder) holder, item, listener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Looks up the display text for a name, loading the lookup data on first use
    public final String resolveText(int objectType, String key) {
        // Called by SuggestionHolder for object types 1 to 3. The JSON is loaded only while the
        // field is null; if loading returns null, the next call tries again.
        try {
            if (jsonData == null) {
                jsonData = JsonFileStore.loadRegions(context);
            }

            return SnackbarUtils.getLocationLabel(jsonData, objectType, key);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during loading or lookup gives an empty string, so the row's title is
            // blank rather than the bind failing.
            return "";
        }
    }
    //endregion

    public void updateItems(List<SearchSuggestedViewItem> newItems) {
        // calculateDiff runs at once on the calling thread against the current contents. The list
        // must be replaced only after that; clearing it first would diff against an empty list.
        // Dispatching after the swap then sends row inserts, removals and moves, not a full
        // refresh.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SearchSuggestionDiffCallback(this.items, newItems));
        this.items.clear();
        this.items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Assigned in the constructor and passed to every nested-row bind.
     */
    public SnapHelper pool;


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only calls the superclass, so attaching adds nothing to RecyclerView's default
        // behaviour.
        super.onAttachedToRecyclerView(recyclerView);
    }
}
