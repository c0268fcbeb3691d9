/*
 * Binds a flat list of open house attendees to rows that each show a profile photo and a name.
 * There is one view type and one holder, and each row is filled from the attendee at the same
 * position. A missing or blank photo URL shows the placeholder image, and a missing or blank name
 * clears the text so recycled rows do not show an earlier attendee.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.view.OpenHouseAttendeeViewItem;

import util2.AppHelper;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public class OpenHouseAttendeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<OpenHouseAttendeeViewItem> attendees = new ArrayList<>();
    public Context context;
    public String title;
    public LayoutInflater inflater;

    /**
     * Keeps the passed list itself, so getItemCount and binding follow later changes made to it by
     * the caller.
     */
    public OpenHouseAttendeeAdapter(Context activity,
                                    ArrayList<OpenHouseAttendeeViewItem> attendees,
                                    String title) {
        this.attendees = attendees;
        this.inflater = LayoutInflater.from(activity);
        this.context = activity;
        this.title = title;
    }

    public static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView photoView;
        public TextView nameView;

        public AttendeeViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(IdRes.attendee_photo);
            nameView = itemView.findViewById(IdRes.attendee_name);
        }
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(ResourceIdsPrimary.item_open_house_attendee, parent, false);
        return new AttendeeViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // A constant type means every row shares one layout and holder pool, matching
        // onCreateViewHolder, which ignores viewType.
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            int type = holder.getItemViewType();

            // The cast always holds because onCreateViewHolder only ever creates
            // AttendeeViewHolder.
            AttendeeViewHolder ownerHolder = (AttendeeViewHolder) holder;
            final OpenHouseAttendeeViewItem person = attendees.get(position);
            String imageUrl;

            // A null profile URL becomes an empty string, which the check below routes to the
            // placeholder. A non-null URL is sized to the profile image width and height.
            if (person.getProfileUrl() != null) {
                imageUrl = AppHelper.buildImageUrl(person.getProfileUrl(),
                        context.getResources().getDimensionPixelSize(DimenRes.profile_image_width),
                        context.getResources().getDimensionPixelSize(DimenRes.profile_image_height));
            } else {
                imageUrl = "";
            }
            // The URL branch sets the placeholder only as the error image, so a failed load ends
            // on the placeholder. The other branch loads the placeholder resource directly.
            if (imageUrl != null && !imageUrl.trim().equals("")) {
                Glide.with(context)
                        .load(imageUrl)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .error(ResourceIds.profile_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .dontAnimate())
                        .into(ownerHolder.photoView);
            } else {
                Glide.with(context)
                        .load(ResourceIds.profile_placeholder)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .error(ResourceIds.profile_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                .dontAnimate())
                        .into(ownerHolder.photoView);
            }
            // Null or whitespace-only names are written as an explicit empty string instead of
            // being skipped, so a reused row is cleared.
            if (person.getName() != null && !person.getName().trim().equals("")) {
                ownerHolder.nameView.setText(person.getName());
            } else {
                ownerHolder.nameView.setText("");
            }

        } catch (Exception e) {
            // Any failure during binding is only printed, leaving that row partly or wholly
            // unbound instead of crashing the list.
            e.printStackTrace();
        }

    }

}
