/*
 * Shows service entries as rows with a name, a description and an optional image, and passes row
 * taps to a listener that can be set at any time. The list can grow through addServices, which
 * skips entries already present and notifies RecyclerView of the appended range only. A
 * SwipeRevealManager is created with the adapter and set to its global lock in the constructor.
 */
package app.listing.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.pin.SwipeRevealManager;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.pojo.ServiceGeneral;

import com.bumptech.glide.Glide;

import util2.AppHelper;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<ServiceGeneral> services = new ArrayList<>();
    public AppCompatActivity context;
    public final SwipeRevealManager sectionHelper = new SwipeRevealManager();

    public ServiceAdapter(AppCompatActivity context, ArrayList<ServiceGeneral> services) {
        this.services = services;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        sectionHelper.setGlobalLock(true);
    }

    public interface ServiceClickListener {
        void onClick(View view, TextView tv, ServiceGeneral service, int position);
    }

    public ServiceClickListener listener;

    /**
     * onItemClicked checks for the listener at tap time, so a listener set after binding still
     * receives taps on rows already shown.
     */
    public void setOnItemClickListener(ServiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.services.size();
    }

    @Override
    public int getItemViewType(int position) {

        return 1;
    }

    // Appends only services not already in the list and notifies the inserted range
    public void addServices(ArrayList<ServiceGeneral> newservices) {
        // The old size is the start of the inserted range. For example, with 5 services and 3 new
        // ones of which 1 is already present, 2 are appended and positions 5 and 6 are notified.
        int before = this.services.size();
        int count = 0;
        if(newservices != null) {
            for (ServiceGeneral item : newservices) {
                // contains uses ServiceGeneral.equals, and a repeat inside newservices is skipped
                // once its first copy has been added.
                if (!this.services.contains(item)) {
                    this.services.add(item);
                    count++;
                }
            }
        }
        // For null input the count stays 0, so an empty range is notified and nothing changes on
        // screen.
        ServiceAdapter.this.notifyItemRangeInserted(before,count);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void onItemClicked(ServiceViewHolder holder, ServiceGeneral service, int position, View v){
        if(this.listener != null){
            this.listener.onClick(v,holder.nameText,service,position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try{
            holder.getItemViewType();
            ServiceViewHolder holder2 = (ServiceViewHolder)holder;
            ServiceGeneral item = services.get(position);
            holder2.nameText.setText(item.getName());
            holder2.descriptionText.setText(item.getDescription());

            // A null URL hides the image view. Any other URL is trimmed and sized to the listing
            // image dimensions, and fitCenter keeps the whole image visible instead of cropping
            // it.
            if(item.getImageUrl() != null){
                String imageUrl = AppHelper.buildImageUrl(item.getImageUrl().trim(), this.context.getResources().getDimensionPixelSize(DimenRes.listing_image_width),
                        this.context.getResources().getDimensionPixelSize(DimenRes.listing_image_height));

                Glide.with(context)
                        .load(imageUrl)
                        .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().
                                placeholder(ColorRes.service_placeholder).
                                error(ResourceIds.placeholder_service)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(holder2.imageView);

                // Visibility is set in both branches because a recycled row may have hidden its
                // image for an earlier service.
                holder2.imageView.setVisibility(View.VISIBLE);
            }else {
                holder2.imageView.setVisibility(View.GONE);
            }

            // The lambda captures the position and item at bind time, and hands the listener the
            // name TextView along with them.
            holder2.itemView.setOnClickListener(v-> {
                onItemClicked(holder2, item, position, v);
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view =  this.inflater.inflate(ResourceIdsPrimary.row_service,
                    parent,
                    false);

            return new ServiceViewHolder(view);

    }

    /**
     * An inner class, so each holder keeps a reference to its ServiceAdapter.
     */
    public class ServiceViewHolder  extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameText;
        public TextView descriptionText;


        public ServiceViewHolder(View v) {
            super(v);
            nameText = v.findViewById(IdRes.tv_service_title);
            descriptionText = v.findViewById(IdRes.tv_service_description);
            imageView = v.findViewById(IdRes.iv_service_image);


        }
    }



}
