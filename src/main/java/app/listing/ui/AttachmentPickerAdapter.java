/*
 * Backs a picker of listing attachments in which position 0 is always an add tile and every other
 * position shows an attachment thumbnail loaded with Glide from its remote url or local uri. The
 * adapter keeps no selection state of its own. Each bind asks the activity whether the attachment
 * is selected and where it sits in the activity's selected list, then shows either a badge or a
 * 1-based order number. Pressing a thumbnail card shrinks it, and releasing it clicks the row,
 * which forwards the attachment to the AttachmentClickListener. Tapping the add tile asks the
 * activity to show its capture options instead.
 */
package app.listing.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.ui.telrevex.PostListingImagePickerActivity;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util2.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class AttachmentPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public PostListingImagePickerActivity activity;
    public ArrayList<ListingAttachment> attachments = new ArrayList<>();
    public ArrayList<ListingAttachment> selectedAttachments = new ArrayList<>();

    @SuppressWarnings("FieldCanBeLocal")
    public AttachmentClickListener listener;

    @SuppressWarnings("FieldCanBeLocal")
    public RecyclerView recyclerView;
    /**
     * Set as the tag of every thumbnail row at bind time. It stays null unless a caller assigns
     * it.
     */
    public String tag;

    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * The add tile at position 0 gets type 0 and every thumbnail gets type 1. The constant named
     * VIEW_TYPE_IMAGE_SELECTED is the one returned for the add tile.
     */
    private static final int VIEW_TYPE_IMAGE_SELECTED = 0;

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View card, selectedIndicator, videoIcon;
        public LinearLayout orderContainer;

        public ImageView badge;
        public TextView orderText;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(IdRes.attachmentThumbnail);
            this.card = itemView.findViewById(IdRes.attachmentCard);
            this.selectedIndicator = itemView.findViewById(IdRes.attachmentSelectedIndicator);
            this.orderText = (TextView) itemView.findViewById(IdRes.attachmentOrderText);
            this.orderContainer = (LinearLayout) itemView.findViewById(IdRes.attachmentOrderContainer);
            this.badge = (ImageView) itemView.findViewById(IdRes.attachmentBadge);
            this.videoIcon = itemView.findViewById(IdRes.attachmentVideoIcon);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface AttachmentClickListener {
        void onAttachmentSelected(ListingAttachment query);
    }

    /**
     * The new items are copied into the existing list instead of swapping the reference, so the
     * list object passed to the constructor is changed in place. The whole list is then redrawn.
     */
    public void replaceAttachments(ArrayList<ListingAttachment> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        notifyDataSetChanged();
    }

    public AttachmentPickerAdapter(PostListingImagePickerActivity activity, RecyclerView recyclerView, ArrayList<ListingAttachment> query, AttachmentClickListener queryClickListener) {
        this.attachments = query;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.listener = queryClickListener;
        this.recyclerView = recyclerView;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged, so each attachment's
        // get_id must be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int index) {
        // The id comes from the attachment at the same index, including index 0. That first
        // element is never drawn as a thumbnail because the add tile takes its slot, but its id
        // serves as the tile's stable id.
        return this.attachments.get(index).get_id();
    }

    @Override
    public int getItemViewType(int index) {
        if(isAddPosition(index)) {
            return VIEW_TYPE_IMAGE_SELECTED;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    public final boolean isAddPosition(int index) {
        // Only the first position is the add tile, whatever the list holds, so a list of 5
        // attachments shows the tile plus 4 thumbnails.
        return index == 0;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder.getItemViewType() == VIEW_TYPE_IMAGE_SELECTED) {
                AddViewHolder viewHolder = (AddViewHolder) holder;
                viewHolder.itemView.setTag(holder);

                holder.itemView.setOnClickListener(v -> onAddClicked(v));

            } else {
                final AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
                final ListingAttachment query = attachments.get(position);

                boolean isSelected = false;
                String uri = null;

                // A remote url takes precedence over a local uri. The url is passed through
                // AppHelper.buildImageUrl with the thumbnail pixel sizes before loading, while the
                // selection lookup uses the raw url.
                if (query.getUrl() != null) {
                    String path = AppHelper.buildImageUrl(query.getUrl(), activity.getResources().getDimensionPixelSize(DimenRes.thumbnailWidth), activity.getResources().getDimensionPixelSize(DimenRes.thumbnailHeight));
                    isSelected = activity.isAttachmentSelected(query.getUrl());
                    uri = query.getUrl();
                    loadImage(viewHolder, path, query.getType());

                } else if (query.getUri() != null) {

                    uri = query.getUri();
                    String path = uri;
                    if (!uri.startsWith("file://") && !uri.startsWith("content://")) {
                        path = "file://" + uri;
                    }

                    isSelected = activity.isAttachmentSelected(query.getUri());
                    loadImage(viewHolder, path, query.getType());

                } else {
                    loadImage(viewHolder, "empty", query.getType());
                }

                // Type 3 shows videoIcon and every other type hides it, so a recycled row never
                // keeps the icon from an earlier item.
                if (query.getType() == 3) {
                    viewHolder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.videoIcon.setVisibility(View.GONE);
                }

                // The order number is 1-based: the first entry of the activity's selected list
                // shows 1 and the third shows 3. It is 0 when no entry's uri matches.
                final int queriesIndex = getSelectionIndex(activity.getSelectedAttachmentList(), uri);

                if (isSelected) {
                    viewHolder.selectedIndicator.setVisibility(View.VISIBLE);
                    // With request code 186 or 188 a plain badge marks the selection; any other
                    // code shows the order number instead. Unselected rows hide all three
                    // indicators so recycled rows are reset.
                    if (activity.getRequestCode() == 186 || activity.getRequestCode() == 188) {
                        viewHolder.orderContainer.setVisibility(View.GONE);
                        viewHolder.badge.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.orderContainer.setVisibility(View.VISIBLE);
                        viewHolder.badge.setVisibility(View.GONE);
                        viewHolder.orderText.setText(String.valueOf(queriesIndex));
                    }
                } else {
                    viewHolder.selectedIndicator.setVisibility(View.GONE);
                    viewHolder.orderContainer.setVisibility(View.GONE);
                    viewHolder.badge.setVisibility(View.GONE);
                }

                // Thumbnail rows carry the adapter's tag field here, while the add tile is tagged
                // with its holder.
                holder.itemView.setTag(this.tag);

                // Shrinks the card while pressed and restores it on release or cancel
                viewHolder.card.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // The card shrinks to 80% around its own centre. Because fillAfter
                                // is set, it stays shrunk until the release or cancel animation
                                // replaces it.
                                Animation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setFillAfter(true);
                                animation.setDuration(200);
                                v.startAnimation(animation);
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                Animation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);

                                animation.setFillAfter(true);
                                animation.setDuration(200);
                                v.startAnimation(animation);

                                // onTouch returns true for every event, so the card consumes the
                                // whole gesture and fires no click of its own. The release
                                // therefore clicks the row directly, which runs the listener set
                                // below.
                                holder.itemView.performClick();
                                break;
                            }
                            case MotionEvent.ACTION_CANCEL: {
                                Animation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);

                                // A cancel restores the size without clicking the row. Unlike the
                                // release case, it uses a linear interpolator and does not set
                                // fillAfter.
                                animation.setInterpolator(new LinearInterpolator());
                                animation.setDuration(200);
                                v.startAnimation(animation);
                                break;
                            }
                        }
                        return true;
                    }
                });

                // The lambda captures this bind's attachment, so the listener receives the item
                // that was shown when the row was bound.
                holder.itemView.setOnClickListener(v -> onAttachmentClicked(query, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches crop to the centre, cache the decoded resource on disk and skip the fade. They
     * differ only in the error drawable: type 3 falls back to the placeholder colour, and other
     * types use ResourceIds.imageError. Exceptions thrown while setting up the request are
     * swallowed, so one bad row cannot stop binding.
     */
    public final void loadImage(AttachmentViewHolder viewHolder, String path, int type) {
        try {
            if (type == 3) {
                Glide.with(this.activity).load(path).centerCrop()
                        .apply(RequestOptions.noTransformation()
                                .placeholder(ColorRes.imagePlaceholder)
                                .error(ColorRes.imagePlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(viewHolder.thumbnail);

            } else {
                Glide.with(this.activity).load(path).centerCrop()
                        .apply(RequestOptions.noTransformation()
                                .placeholder(ColorRes.imagePlaceholder)
                                .error(ResourceIds.imageError)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(viewHolder.thumbnail);
            }
        } catch (Exception e) {
            // image loading failures are ignored
        }
    }

    /**
     * A linear search on local uris that returns the 1-based position of the first match, or 0
     * when nothing matches. A null uri also gives 0, because entries with a null uri are skipped
     * and equals(null) is false. For example, with uris a, b and c, searching for b returns 2.
     */
    public final int getSelectionIndex(List<ListingAttachment> list, String uri) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUri() != null && list.get(i).getUri().equals(uri)) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the add tile layout, and any other type inflates the thumbnail layout.
        if (viewType == VIEW_TYPE_IMAGE_SELECTED) {
            View v = inflater.inflate(ResourceIdsPrimary.itemAttachmentAdd, parent, false);
            return new AddViewHolder(v);
        } else {
            View v = inflater.inflate(ResourceIdsPrimary.itemAttachment, parent, false);
            return new AttachmentViewHolder(v);
        }
    }

    private void onAddClicked(View v) {
        activity.showCaptureOptions();
    }

    private void onAttachmentClicked(ListingAttachment query, View v) {
        // With no listener, tapping a thumbnail only plays the press animation.
        if (this.listener != null) {
            this.listener.onAttachmentSelected(query);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
