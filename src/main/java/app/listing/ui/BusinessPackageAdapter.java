/*
 * Shows BusinessPackage entries as banner images with optional names in a RecyclerView. The
 * constructor reads the banner size once from dimension resources. onBindViewHolder passes that
 * size, the showName flag and the current click listener into the holder's bind. bind loads the
 * banner through Glide, sizes the image view, sets the name and wires the click. A listener set
 * with setOnItemClickListener reaches only rows bound after the call, because each row captures
 * the listener when it binds.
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

import com.welsavo.models.pojo.BusinessPackage;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util2.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class BusinessPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public List<BusinessPackage> list = new ArrayList<>();
    public BusinessPackageClickListener listener;
    /**
     * This flag defaults to false, so names stay hidden unless a caller sets it before rows bind.
     */
    public boolean showName;

    public int bannerWidth, bannerHeight;

    public final long animationDurationMs = 1500L;


    public static class BusinessPackageViewHolder extends RecyclerView.ViewHolder {

        public ImageView banner;
        public TextView nameText;
        public View container;

        public BusinessPackageViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(IdRes.businessPackageContainer);
            this.banner = (ImageView) itemView.findViewById(IdRes.businessPackageBanner);
            this.nameText = (TextView) itemView.findViewById(IdRes.businessPackageName);
        }

        public void bind(Context context, BusinessPackage businessPackage, int widthSize, int heightSize, boolean showName, BusinessPackageClickListener listener) {
            // The image URL is built with the thumbnail pixel sizes; the adapter's banner sizes
            // only set the view's dimensions further down.
            String imageUrl = AppHelper.buildImageUrl(businessPackage.getDisplayBannerUrl(), context.getResources().getDimensionPixelSize(DimenRes.thumbnailWidth), context.getResources().getDimensionPixelSize(DimenRes.thumbnailHeight));

            // A null or empty URL loads the placeholder colour directly instead of starting a
            // network request.
            if (imageUrl == null || imageUrl.isEmpty()) {
                Glide.with(context)
                        .load(ColorRes.bannerPlaceholder)
                        .into(banner);
            } else {
                Glide.with(context).load(imageUrl)
                        .apply(RequestOptions.centerCropTransform()
                                .placeholder(ColorRes.bannerPlaceholder)
                                .error(ColorRes.bannerPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(banner);
            }

            if (listener != null) {
                // The lambda captures the listener and this package, so a tap reports the item
                // bound here.
                itemView.setOnClickListener((v) -> onBannerClicked(listener, businessPackage, v));
            }

            // This overrides the image view's size from the layout file with the adapter's banner
            // dimensions, in pixels, on every bind.
            banner.getLayoutParams().height = heightSize;
            banner.getLayoutParams().width = widthSize;

            // The name appears only when it is non-null and showName is true. Otherwise it is
            // hidden, so a recycled row does not keep an earlier name.
            if (businessPackage.getName() != null && showName) {
                nameText.setText(businessPackage.getName());
                nameText.setVisibility(View.VISIBLE);
            } else {
                nameText.setVisibility(View.GONE);
            }

        }

        /**
         * Passes the whole row view to the listener, not the view that received the tap.
         */
        private void onBannerClicked(BusinessPackageClickListener listener, BusinessPackage businessPackage, View view) {
            listener.onItemClick(this.itemView, businessPackage);
        }

    }

    public BusinessPackageAdapter(Context context, List<BusinessPackage> packages) {
        this.list = packages;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Both pixel sizes are resolved once here and reused for every row.
        bannerWidth = context.getResources().getDimensionPixelSize(DimenRes.bannerWidth);
        bannerHeight = context.getResources().getDimensionPixelSize(DimenRes.bannerHeight);

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(BusinessPackageClickListener clickListener) {
        this.listener = clickListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            ((BusinessPackageViewHolder) holder).bind(context, list.get(position), bannerWidth, bannerHeight, showName, listener);
        } catch (Exception e) {
            // A failure while binding one row is printed, and that row keeps its earlier content.
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        view = inflater.inflate(ResourceIdsPrimary.itemBusinessPackage, parent, false);
        viewHolder = new BusinessPackageViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface BusinessPackageClickListener {
        void onItemClick(View view, BusinessPackage businessPackage);
    }
}
