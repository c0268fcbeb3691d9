/*
 * Shows contacts held as JSONObjects, each row with an avatar loaded by Glide, a name and a phone
 * number. The constructor stores the list, the context and a ContactSelectListener. Every position
 * uses the same contactItem layout, because getItemViewType returns 1. onBindViewHolder reads the
 * "img", "name" and "phone" keys and sets a click that hands the chosen JSONObject back to the
 * listener.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONObject;

/*
  Use the cell template containing -
  1. Image
  2. Name of contact
  3. Phone number

* */
public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Must be non-null after construction, since getItemCount calls size() on it without a check.
     */
    public ArrayList<JSONObject> contacts = new ArrayList<>();
    public ContactSelectListener listener;

    /*
     * View holder showing contact info
     * */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        // Assign the views used to a member variable
        public ImageView avatarView;
        public TextView nameView;
        public TextView phoneView;
        public ContactViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(IdRes.contactImage);
            nameView = (TextView) view.findViewById(IdRes.contactName);
            phoneView = (TextView) view.findViewById(IdRes.contactPhone);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIdsPrimary.contactItem, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getString throws when a key is missing. The exception is printed, and the row keeps
        // whatever it held before the failure: a missing "phone", for example, leaves a recycled
        // view's old phone text.
        try {
            holder.getItemViewType();
            final ContactViewHolder vh = (ContactViewHolder) holder;
            final JSONObject contact = contacts.get(position);
            // The requested image size is the avatar's width and height in pixels for the current
            // screen density, read from dimension resources.
            String imageUrl = util2.AppHelper.buildImageUrl(contact.getString("img"), context.getResources().getDimensionPixelSize(DimenRes.contactImageWidth), context.getResources().getDimensionPixelSize(DimenRes.contactImageHeight));
            // The placeholder color shows while loading and on error. Center-crop fills the avatar
            // bounds, and AUTOMATIC lets Glide choose what to cache on disk.
            Glide.with(context).load(imageUrl).apply(
                    new RequestOptions().placeholder(ColorRes.contactImagePlaceholder).error(ColorRes.contactImagePlaceholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop()).into(vh.avatarView);

            vh.nameView.setText(contact.getString("name")); // Shows name
            // The plus sign and parentheses are added here: a stored phone "15551234" is shown as
            // " (+15551234)".
            vh.phoneView.setText(" (+"+contact.getString("phone")+")"); // Shows Phone

            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                // Looks the contact up again by the position captured at bind time
                                // and passes that same JSONObject to the listener.
                                listener.onContactSelected(contacts.get(position));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public ContactListAdapter(Context context, ArrayList<JSONObject> contacts, ContactSelectListener listener) {
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Called on a row tap with the contact's JSONObject as it is stored in the list.
     */
    public interface ContactSelectListener {
        void onContactSelected(JSONObject contactDict) ;
    }

}
