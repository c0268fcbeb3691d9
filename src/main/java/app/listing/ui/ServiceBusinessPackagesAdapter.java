/*
 * Shows BusinessPackage entries as rows with a name, a description and an optional image, all of
 * one view type. Each bind sets a click listener on the row root. It passes the package and its
 * bound position to the OnPackageClickListener registered through setOnPackageClickListener. Image
 * URLs are trimmed, sized through AppHelper to the package image dimensions and loaded by Glide.
 * Rows whose package has a null image URL hide the image view.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.pojo.BusinessPackage;

import com.bumptech.glide.Glide;
import util2.AppHelper;

import java.util.ArrayList;

public class ServiceBusinessPackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "y0";


    public interface OnPackageClickListener {
        void onPackageClick(View view, BusinessPackage businessPackage, int position);
    }

    /**
     * Replaced by the constructor argument, which is not copied; a null argument makes
     * getItemCount throw.
     */
    public ArrayList<BusinessPackage> packages = new ArrayList<>();
    public OnPackageClickListener listener;

    public LayoutInflater inflater;
    public Context context;

    public ServiceBusinessPackagesAdapter(Context context, ArrayList<BusinessPackage> packages) {
        this.packages = packages;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    public void setOnPackageClickListener(OnPackageClickListener listener) {

        this.listener = listener;
    }

    /**
     * The listener is read at click time, so one set after binding still receives clicks from rows
     * already shown. A null listener makes the click do nothing.
     */
    private void onPackageClick(BusinessPackage businessPackage, int position, View view) {
        if (this.listener != null) {
            this.listener.onPackageClick(view, businessPackage, position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            int listItem = holder.getItemViewType();
            switch (listItem) {
                default:
                    PackageViewHolder viewHolder = (PackageViewHolder) holder;
                    final BusinessPackage aPackage = packages.get(position);
                    viewHolder.titleText.setText(aPackage.getName());
                    viewHolder.descriptionText.setText(aPackage.getDescription());
                    // Only a null URL hides the image; an empty or blank one is still trimmed and
                    // passed on to buildImageUrl and Glide.
                    if (aPackage.getDisplayImageUrl() != null) {
                        // Leading and trailing spaces are removed first, so they do not end up
                        // inside the sized URL.
                        String url = aPackage.getDisplayImageUrl().trim();
                        url = AppHelper.buildImageUrl(url, context.getResources().getDimensionPixelSize(DimenRes.packageImageWidth), context.getResources().getDimensionPixelSize(DimenRes.packageImageHeight));
                        Glide.with(context)
                                .load(url)
                                .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().placeholder(ColorRes.placeholder_background).error(ResourceIds.imagePlaceholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                                .into(viewHolder.bannerImage);
                        viewHolder.bannerImage.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.bannerImage.setVisibility(View.GONE);
                    }
                    viewHolder.root.setOnClickListener((view) -> {
                        // The position is captured at bind time, so if items shift without a
                        // rebind, the listener receives the old position.
                        onPackageClick(aPackage, position, view);
                    });

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIdsPrimary.itemServicePackage, parent, false);
        return new PackageViewHolder(view);
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView bannerImage;
        public TextView titleText;
        public TextView descriptionText;

        public PackageViewHolder(View itemView) {
            super(itemView);
            // root is the whole item view, so a tap anywhere on the row counts as a package click.
            root = itemView;
            titleText = itemView.findViewById(IdRes.servicePackageName);
            descriptionText = itemView.findViewById(IdRes.servicePackageDescription);
            bannerImage = itemView.findViewById(IdRes.servicePackageImage);
        }
    }
}
