/*
 * Backs a reorderable list of listing attachments followed by one trailing "add" cell. Positions 0
 * to size-1 map to entries in attachments and position size is the add cell, so the count, view
 * types and ids all follow from that list. Binding picks a local or remote thumbnail URL for each
 * row, marks the first row with an overlay, and sends clicks back to the owning
 * PostListingManageImagesActivity. Drag moves and deletes arrive through the ItemTouchAdapter
 * callbacks, which change the list in place, notify the RecyclerView and inform the
 * ItemTouchListener. onMoveFinished then rebinds every row after a short delay.
 */
package app.listing.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.ui.telrevex.PostListingManageImagesActivity;

import go.ItemTouchAdapter;
import go.ItemTouchListener;
import go.ItemTouchViewHolder;

import com.bumptech.glide.Glide;
import util2.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

// Attachments list adapter
public class ListingAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {
    /**
     * View type values: the add cell uses 0 and attachment rows use 1, and onCreateViewHolder
     * chooses the layout by these values.
     */
    public int TYPE_ADD = 0;
    public int TYPE_ATTACHMENT = 1;
    public final ItemTouchListener dragHelper;
    /**
     * A non-null list passed to the constructor is held by reference, so moves and deletes made
     * here change the caller's list. getAttachments returns the same object.
     */
    public volatile ArrayList<ListingAttachment> attachments = new ArrayList<>();
    public LayoutInflater inflater;
    public PostListingManageImagesActivity activity;

    public ListingAttachmentAdapter(PostListingManageImagesActivity activity, ItemTouchListener dragHelper, ArrayList<ListingAttachment> attachments) {
        if (attachments != null)
            this.attachments = attachments;

        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.dragHelper = dragHelper;




    }

    /**
     * Checks whether the specified position is the last <code>position</code>, which should be is the "Add" button (view).
     * <p>
     * Will be used to check attachment's view holder type
     */
    public final boolean isAddPosition(int position) {
        // With three attachments, positions 0 to 2 are attachment rows and position 3 is the add
        // cell.
        return position == attachments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (isAddPosition(position) ? TYPE_ADD : TYPE_ATTACHMENT);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add cell, so an empty list still shows exactly one row.
        return attachments.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell has no attachment, so it reports -1, the value of RecyclerView.NO_ID.
            return -1;
        } else {
            ListingAttachment attachment = attachments.get(position);
            return attachment.get_id();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder.getItemViewType() == TYPE_ADD) {

                AddItemViewHolder viewHolder = (AddItemViewHolder) holder;
                holder.itemView.setTag(holder);
                holder.itemView.setOnClickListener(this::onAddClick);
                // The touch listener returns false, so touches on the add cell are not consumed
                // and its click listener still fires.
                holder.itemView.setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
            } else {
                AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
                String url = null;
                if (attachments.get(position).getUri() != null) {
                    url = attachments.get(position).getUri();
                    if (url != null) {
                        if (!url.startsWith("file://") && !url.startsWith("content://")) {
                            url = "file://" + url;
                        }
                    }
                } else if (attachments.get(position).getUrl() != null) {
                    url = attachments.get(position).getUrl();
                    // Remote images are requested at thumbnail size. If both uri and url are null,
                    // url stays null and loadThumbnail sets the placeholder.
                    url = AppHelper.buildImageUrl(url, activity.getResources().getDimensionPixelSize(DimenRes.thumbnailWidth), activity.getResources().getDimensionPixelSize(DimenRes.thumbnailHeight));
                }
                // type 3 is a video attachment
                if (attachments.get(position).getType() == 3 && attachments.get(position).getVideoURI() != null) {
                    viewHolder.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.videoIcon.setVisibility(View.GONE);
                }
                // The overlay follows whichever holder is at adapter position 0 when it is bound.
                // After a drag it only moves once the rows are rebound, which onMoveFinished
                // forces.
                if (viewHolder.getAdapterPosition() == 0) {
                    AttachmentViewHolder.getOverlay(viewHolder).setVisibility(View.VISIBLE);
                } else {
                    AttachmentViewHolder.getOverlay(viewHolder).setVisibility(View.GONE);
                }

                // A type of 0 is rewritten to 2 on the model itself before the thumbnail loads, so
                // the change stays in the shared list.
                if (attachments.get(position).getType() == 0) {
                    attachments.get(position).setType(2);
                }
                loadThumbnail(AttachmentViewHolder.getThumbnail(viewHolder), url, attachments.get(position).getType());
                if (attachments.get(position).isHasUploadFailed()) {
                    viewHolder.failedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.failedIcon.setVisibility(View.GONE);
                }
                // The name goes into the view found under IdRes.attachmentName, which is what
                // getTitleText returns.
                AttachmentViewHolder.getTitleText(viewHolder).setText(attachments.get(position).getName());
                holder.itemView.setTag(holder);
                // Listeners are set again on every bind. A row click opens the attachment, the
                // name view opens notes, clicks on the date view do nothing, and the delete button
                // removes the row through onItemDismiss.
                holder.itemView.setOnClickListener((Button) -> onAttachmentClick(viewHolder, Button));
                AttachmentViewHolder.getTitleText(viewHolder).setOnClickListener((Button) -> onAttachmentAction(viewHolder, Button));
                AttachmentViewHolder.getDateText(viewHolder).setOnClickListener(ListingAttachmentAdapter::onIgnoreClick);
                AttachmentViewHolder.getDeleteButton(viewHolder).setOnClickListener((Button) -> onDeleteClick(viewHolder, Button));
                // The drag handle hands this holder to the ItemTouchListener on ACTION_DOWN, in
                // onDragTouch.
                AttachmentViewHolder.getDragHandle(viewHolder).setOnTouchListener((view, motionEvent) -> onDragTouch(holder, view, motionEvent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(ResourceIdsPrimary.itemAddAttachment, parent, false);
            viewHolder = new AddItemViewHolder(view);
        } else {
            View view = inflater.inflate(ResourceIdsPrimary.itemAttachment, parent, false);
            viewHolder = new AttachmentViewHolder(view);
        }

        return viewHolder;
    }

    @Override public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Video (type 3) and other thumbnails differ only in the error drawable:
     * ColorRes.image_placeholder for video and ResourceIds.image_placeholder otherwise. Both
     * center-crop the image and cache the decoded resource on disk. With a null or empty URL the
     * same placeholder choice is set directly without Glide. Any exception is swallowed.
     */
    public final void loadThumbnail(ImageView thumbnail, String url, int mediaType) {
        try {
        if (url != null && !url.isEmpty()) {
            if (mediaType == 3) {
                Glide.with(activity)
                        .load(url)
                        .centerCrop()
                        .apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(ColorRes.image_placeholder).error(ColorRes.image_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(thumbnail);
            } else {
                Glide.with(activity)
                        .load(url)
                        .centerCrop()
                        .apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(ColorRes.image_placeholder).error(ResourceIds.image_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(thumbnail);
            }
        } else {
            if (mediaType == 3) {
                thumbnail.setImageResource(ColorRes.image_placeholder);
            } else {
                thumbnail.setImageResource(ResourceIds.image_placeholder);
            }
        }}catch (Exception e){}
    }

    /**
     * Rebinds only the row whose attachment has the same id as the argument. An attachment not in
     * the list changes nothing, and a null argument throws inside indexOf, which is swallowed
     * here.
     */
    public void refreshAttachment(ListingAttachment attachment) {
        try{
            if(attachments==null){
                return;
            }
            int position = indexOf(attachment);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }catch (Exception e){
        }

    }

    /**
     * Triggered when user click the add button; which will call activity's add method
     */
    private void onAddClick(View view) {
        activity.addAttachment();
    }

    /**
     * Starts a drag on the first finger down and returns false, so the event is not consumed.
     */
    private boolean onDragTouch(RecyclerView.ViewHolder holder, View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragHelper.onStartDrag(holder);
        }
        return false;
    }

    public static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Triggered when user click each (attachment) item in the list
     *
     * @param viewHolder
     * @param view
     */
    private void onAttachmentClick(AttachmentViewHolder viewHolder, View view) {
        try {
            if (activity != null) {
                // The position is read at click time, so it reflects earlier moves and deletes. A
                // position of -1 makes get throw, and the error is printed.
                activity.onAttachmentClick(attachments.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Triggered when user click the title of each (attachment) item in the list
     *
     * @param viewHolder
     * @param view
     */
    private void onAttachmentAction(AttachmentViewHolder viewHolder, View view) {
        try {
            if (activity != null) {
                activity.onNotesClick(attachments.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onIgnoreClick(View view) {
    }

    /**
     * Triggered when user click the "delete" icon on each (attachment) item in the list
     *
     * @param viewHolder
     * @param view
     */
    private void onDeleteClick(AttachmentViewHolder viewHolder, View view) {
        try {
            // Deletes through the same path as a dismiss callback, using the holder's current
            // adapter position.
            onItemDismiss(viewHolder.getAdapterPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves an item to a new position.
     * Will swap the items (data) within the list
     *
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try{
        // The add cell can be neither dragged nor used as a drop target; returning false rejects
        // the move.
        if (isAddPosition(toPosition) || isAddPosition(fromPosition)) {
            return false;
        }

        // Adjacent swaps shift every item in between by one place rather than exchanging the two
        // ends. For example, moving 0 to 2 in [A,B,C,D] gives [B,A,C,D] and then [B,C,A,D].
        if (fromPosition < toPosition) {
            for (int j = fromPosition; j < toPosition; j++) {
                Collections.swap(attachments, j, j + 1);
            }
        } else {
            for (int j = fromPosition; j > toPosition; j--) {
                Collections.swap(attachments, j, j - 1);
            }
        }
        // The listener hears of the move after the list has changed and before the RecyclerView is
        // notified.
        if (dragHelper != null) {
            dragHelper.onItemMoved(fromPosition, toPosition);
        }

        notifyItemMoved(fromPosition, toPosition);
        // Any exception, such as an index beyond the list, makes the move report false.
        return true;  }catch (Exception e) {
        return false;
    }
    }

    /**
     * Removes the item at the given position
     *
     * @param position
     */
    @Override
    public void onItemDismiss(int position) {
        try{

        // The add cell cannot be removed. An index such as -1 or one past the add cell makes
        // remove throw, and the exception is ignored.
        if (!isAddPosition(position)) {
            attachments.remove(position);
            if (dragHelper != null) {
                // The listener receives the removed position before notifyItemRemoved runs.
                dragHelper.onScrollRequested(position);
            }
            notifyItemRemoved(position);
        }
    }catch(Exception e){}

    }

    /**
     * Refreshes the whole list after a short delay
     */
    @Override
    public void onMoveFinished() {
        // Waits 250 ms after the drag ends, then calls notifyDataSetChanged so every row,
        // including the first-row overlay, is rebound. The no-argument Handler uses the calling
        // thread's Looper, so this must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(this::refresh, 250);
    }

    private void refresh() {
        try{
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public ArrayList<ListingAttachment> getAttachments(){
        return attachments;
    }

    /**
     * Compares by get_id, not by object identity, and returns the first match or -1 if none. With
     * duplicate ids, only the earliest entry is ever found.
     */
    public int indexOf(ListingAttachment attachment){
        for(int i=0;i<attachments.size();i++){
            if(attachment.get_id()==attachments.get(i).get_id()){
                return i;
            }
        }

        return -1;
    }



    /**
     * Holder for the add cell. The adapter uses only its itemView, for the tag, click and touch
     * handling.
     */
    public class AddItemViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public View addButton;
        public ImageView iconView;
        public ImageView thumbnail;
        public TextView titleText;
        public TextView subtitleText;

        public AddItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(IdRes.attachmentThumbnail);

            container = itemView.findViewById(IdRes.attachmentContainer);
            addButton = itemView.findViewById(IdRes.attachmentDelete);
            iconView = itemView.findViewById(IdRes.attachmentDragHandle);
            titleText = itemView.findViewById(IdRes.attachmentName);
            subtitleText = itemView.findViewById(IdRes.attachmentDate);
        }
    }

    /**
     * Row for one attachment. The static getters return its fields, and onItemSelected and
     * onItemCleared tint or clear the container background when the touch helper selects or
     * releases the item.
     */
    public class AttachmentViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public RelativeLayout container;
        public ImageView thumbnail;
        public TextView titleText;
        public TextView sizeText;
        public View deleteButton;
        public ImageView dragHandle;
        public RelativeLayout overlay;
        public View progressView;
        public ImageView failedIcon;
        public TextView dateText;
        public View videoIcon;
        public AttachmentViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(IdRes.attachmentThumbnail);
            container = itemView.findViewById(IdRes.attachmentContainer);
            titleText = itemView.findViewById(IdRes.attachmentTitle);
            sizeText = itemView.findViewById(IdRes.attachmentName);
            dateText = itemView.findViewById(IdRes.attachmentDate);
            deleteButton = itemView.findViewById(IdRes.attachmentDelete);
            dragHandle = itemView.findViewById(IdRes.attachmentDragHandle);
            overlay = itemView.findViewById(IdRes.attachmentOverlay);
            progressView = itemView.findViewById(IdRes.attachmentProgress);
            failedIcon = itemView.findViewById(IdRes.attachmentFailed);
            videoIcon = itemView.findViewById(IdRes.attachmentVideo);
        }

        public static View getDeleteButton(AttachmentViewHolder vH){
            return vH.deleteButton;
        }

        public static TextView getTitleText(AttachmentViewHolder vH){
            // Returns the field bound to IdRes.attachmentName, not the one bound to
            // IdRes.attachmentTitle.
            return vH.sizeText;
        }
        public static ImageView getDragHandle(AttachmentViewHolder vH){
            return vH.dragHandle;
        }
        public static ImageView getThumbnail(AttachmentViewHolder vH){
            return vH.thumbnail;
        }

        public static RelativeLayout getOverlay(AttachmentViewHolder vH){
            return vH.overlay;
        }

        public static TextView getDateText(AttachmentViewHolder vH ){
            return vH.dateText;
        }

        @Override
        public void onItemCleared() {
            try{
                container.setBackgroundColor(Color.TRANSPARENT);
            }catch (Exception e){

            }
        }

        @Override
        public void onItemSelected() {
            try{
                // The colour is resolved through the activity. Any failure, such as a missing
                // container view, leaves the background unchanged.
                container.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, ColorRes.selectedItemBackground));
            }catch (Exception e){
            }
        }
    }

}
