/*
 * Lists ServicePackage entries in a RecyclerView, each with a name, a description and an optional
 * fit-centred thumbnail. More packages can be appended with addPackages, which skips entries
 * already present and notifies only the range that was added. A tap goes to the
 * ServicePackageClickListener together with the row's name TextView and the bind-time position. A
 * SwipeRevealManager is created with the adapter and gets its global lock turned on in the
 * constructor.
 */
package app.listing.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DimenRes;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.pojo.ServicePackage;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.pin.SwipeRevealManager;

import util2.AppHelper;

import java.util.ArrayList;

public class ServicePackageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public AppCompatActivity context;

    public ArrayList<ServicePackage> packages = new ArrayList<>();
    /**
     * Created with the adapter and locked in the constructor; no other method in this class
     * touches it.
     */
    public final SwipeRevealManager helper = new SwipeRevealManager();

    public class ServicePackageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, descriptionText;
        public ImageView thumbnail;
        public ServicePackageViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(IdRes.servicePackageName);
            this.descriptionText = (TextView) itemView.findViewById(IdRes.servicePackageDescription);
            this.thumbnail = (ImageView) itemView.findViewById(IdRes.servicePackageImage);
        }

        /**
         * Used by the click handler to give the listener the row's name view.
         */
        public TextView getNameView() {
            return this.nameText;
        }
    }

    public ServicePackageListAdapter(AppCompatActivity context, ArrayList<ServicePackage> blocks) {
        this.packages = blocks;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        helper.setGlobalLock(true);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }
    public ServicePackageClickListener clickListener;
    public void setOnItemClickListener(ServicePackageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Duplicates are found with contains, so ServicePackage.equals decides what is already
     * present, and a null argument adds nothing. With 10 existing items and 3 new ones, 1 of them
     * already present, this appends 2 and calls notifyItemRangeInserted(10, 2), which covers the
     * new tail. The list changed here is the one passed to the constructor.
     */
    public void addPackages(ArrayList<ServicePackage> packages) {
        int initialSize = this.packages.size();
        int toAdd = 0;
        if (packages != null) {
            for (ServicePackage block : packages) {
                if (!this.packages.contains(block)) {
                    this.packages.add(block);
                    toAdd++;
                }
            }
        }
        // Called even when nothing was added, in which case the count is 0.
        notifyItemRangeInserted(initialSize, toAdd);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            switch (holder.getItemViewType()) {

                case 1:
                    ServicePackageViewHolder viewHolder = (ServicePackageViewHolder) holder;
                    final ServicePackage block = packages.get(position);
                    viewHolder.nameText.setText(block.getName());
                    viewHolder.descriptionText.setText(block.getDescription());

                    if(block.getImageUrl() != null) {
                        // The URL is trimmed before AppHelper.buildImageUrl adds the package image
                        // pixel sizes.
                        String url = AppHelper.buildImageUrl(block.getImageUrl().trim(), context.getResources().getDimensionPixelSize(DimenRes.packageImageWidth), context.getResources().getDimensionPixelSize(DimenRes.packageImageHeight));

                        // Fit-centre keeps the whole image visible inside the thumbnail. The
                        // placeholder colour shows while loading and ResourceIds.imageError shows
                        // on failure.
                        Glide.with(context).load(url)
                                .apply(RequestOptions.fitCenterTransform()
                                        .placeholder(ColorRes.imagePlaceholder)
                                        .error(ResourceIds.imageError)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate())
                                .into(viewHolder.thumbnail);
                        viewHolder.thumbnail.setVisibility(View.VISIBLE);

                    } else {
                        // With no image URL the thumbnail is hidden entirely, and this also clears
                        // one left visible by a recycled row.
                        viewHolder.thumbnail.setVisibility(View.GONE);
                    }

                    // The click captures this row's holder, its package and its bind-time
                    // position.
                    holder.itemView.setOnClickListener(view -> onItemClicked(viewHolder, block, position, view));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onItemClicked(ServicePackageViewHolder viewHolder, ServicePackage block, int index, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, viewHolder.getNameView(), block, index);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(ResourceIdsPrimary.itemServicePackage, parent, false);
        viewHolder = new ServicePackageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Receives the tapped row, its name TextView, the package and the position it had when bound.
     */
    public interface ServicePackageClickListener {
        void onItemClick(View view, TextView nameText, ServicePackage blockhours, int position);
    }
}
