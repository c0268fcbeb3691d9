/*
 * Shows service package groups as image tiles that can carry a caption and a click listener. The
 * adapter holds the list, the target image size, a selectable flag and an optional listener, and
 * passes all of them to the holder's bind for each row. bind loads the image with Glide and falls
 * back to a placeholder colour when no URL results. It then sizes the image view and shows the
 * name only when the adapter is selectable and a name exists. The setters affect only rows bound
 * after they are called.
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

import com.welsavo.models.pojo.ServicePackageGroup;

import java.util.List;

import com.bumptech.glide.Glide;
import com.welsavo.R;
import util2.AppHelper;

public class ServicePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnPackageClickListener {
        void onClick(View view, ServicePackageGroup servicePackageGroup);
    }

    public Context context;
    public LayoutInflater inflater;

    public List<ServicePackageGroup> packageGroups;

    public boolean selectable;
    public OnPackageClickListener clickListener;

    public final long animationDuration = 1500;

    /**
     * Start from dimension resources and can be replaced through setImageSize.
     */
    public int imageWidth;
    public int imageHeight;

    public ServicePackageAdapter(Context context, List<ServicePackageGroup> items) {
        this.packageGroups = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        imageWidth = context.getResources().getDimensionPixelSize(R.dimen.dim_service_package_image_width);
        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.dim_service_package_image_height);
    }

    @Override
    public int getItemCount() {
        return packageGroups.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setClickListener(OnPackageClickListener listener) {
        this.clickListener = listener;
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int idx) {
        try {
            final ServicePackageViewHolder viewHolder = (ServicePackageViewHolder) holder;
            // Hands all adapter settings to the holder, so bind depends on nothing but its
            // arguments and the holder's views.
            viewHolder.bind(context, packageGroups.get(idx), imageWidth, imageHeight, selectable,  clickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_service_package, parent, false);
        return new ServicePackageViewHolder(v);
    }

    public static class ServicePackageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public View containerView;

        public ServicePackageViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.itemContainer);
            imageView = itemView.findViewById(R.id.imageView);
            nameView = itemView.findViewById(R.id.packageNameView);
        }

        public void bind(Context context, ServicePackageGroup item, int imageWidth, int imageHeight, boolean selectable, ServicePackageAdapter.OnPackageClickListener clickListener) {
            // The URL is built from fixed image dimension resources, not from the imageWidth and
            // imageHeight passed in. Those only size the view below.
            String url = AppHelper.buildImageUrl(item.getImageUrl(), context.getResources().getDimensionPixelSize(R.dimen.dim_image_width), context.getResources().getDimensionPixelSize(R.dimen.dim_image_height));

            // A null or empty URL loads only the placeholder colour.
            if (url == null || url.isEmpty()) {
                Glide.with(context).load(R.color.placeholderColor).into(imageView);
            }
            else {
                // Uses center crop, shows the placeholder colour while loading and on error,
                // caches the decoded resource on disk and disables the fade animation.
                Glide.with(context).load(url)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .placeholder(R.color.placeholderColor)
                                .error(R.color.placeholderColor)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                        ).into(imageView);
            }

            // When clickListener is null, no listener is set here, so a recycled row keeps any
            // listener from an earlier bind.
            if (clickListener != null)
                itemView.setOnClickListener(view -> onPackageClick(clickListener, item, view));

            // Writes the pixel size into the image view's existing layout params on every bind.
            imageView.getLayoutParams().height = imageHeight;
            imageView.getLayoutParams().width = imageWidth;

            // Captions appear only in selectable mode. Otherwise the name stays hidden even when
            // present.
            if (item.getName() != null && selectable) {
                nameView.setText(item.getName());
                nameView.setVisibility(View.VISIBLE);
            }
            else
                nameView.setVisibility(View.GONE);
        }

        /**
         * Passes the row's itemView to the listener, not the view argument it receives.
         */
        private void onPackageClick( @NonNull OnPackageClickListener listener, @NonNull ServicePackageGroup item, View view) {
            listener.onClick(itemView, item);
        }

    }
}
