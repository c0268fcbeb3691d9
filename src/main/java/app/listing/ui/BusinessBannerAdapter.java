/*
 * Binds a list of BusinessPackage banners into a RecyclerView, one BannerViewHolder per item and
 * all of a single view type. The constructor swaps a null list for an empty one, and getItemCount
 * reads that list's size. The listener set through setOnBannerClickListener is handed to each bind
 * call. Each row loads a thumbnail-sized banner through Glide and shows the package name only when
 * it is non-null.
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

import com.welsavo.models.pojo.BusinessPackage;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.bumptech.glide.Glide;
import util2.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class BusinessBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = ServicePackageAdapter.class.getSimpleName();

    public interface OnBannerClickListener{
        void onBannerClick(View view, BusinessPackage businessPackage);
    }


    public Context context;
    public LayoutInflater inflater;
    public List<BusinessPackage> businessPackages=new ArrayList<>();
    public final long  autoScrollDelay = 1500;
    /**
     * Read at bind time, so rows bound before setOnBannerClickListener is called get no click
     * listener from this adapter until they are rebound.
     */
    public OnBannerClickListener listener;

    public BusinessBannerAdapter(Context context, List<BusinessPackage> businessPackages) {
        this.businessPackages = businessPackages;
        if(businessPackages == null){
            this.businessPackages = new ArrayList<>();
        }
        this.inflater= LayoutInflater.from(context);
        this.context=context;
    }


    public void setOnBannerClickListener(OnBannerClickListener listener){

        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(ResourceIdsPrimary.itemBusinessBanner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A failed cast or an out-of-range position is printed, and the row keeps whatever it
        // showed before.
        try {

            ((BannerViewHolder) holder).bind(context, businessPackages.get(position), this.listener);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so onCreateViewHolder ignores viewType and always inflates the
        // banner layout.
        return 1;
    }

    @Override
    public int getItemCount() {
        return businessPackages.size();
    }

    @Override public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;

        public ImageView bannerImage;
        public View root;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(IdRes.bannerName);
            bannerImage = itemView.findViewById(IdRes.bannerImage);
            root = itemView.findViewById(IdRes.bannerRoot);

        }

         public void bind(Context context, BusinessPackage businessPackage, OnBannerClickListener listener) {
            // Asks AppHelper for a variant of the display banner URL sized to the thumbnailWidth
            // and thumbnailHeight dimensions in pixels.
            String url= AppHelper.buildImageUrl(businessPackage.getDisplayBannerUrl(),context.getResources().getDimensionPixelSize(DimenRes.thumbnailWidth), context.getResources().getDimensionPixelSize(DimenRes.thumbnailHeight));
             // On a null or empty result the placeholder colour resource is loaded instead, so a
             // recycled view does not keep an earlier banner.
             if (url!= null && !url.isEmpty()) {
                 Glide.with(context)
                         .load(url)
                         .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.placeholder_background).error(ColorRes.placeholder_background).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                         .into(bannerImage);
             }else {
                 Glide.with(context).load(ColorRes.placeholder_background).into(bannerImage);

             }
            // With a null listener no new click listener is set, so a recycled itemView keeps any
            // listener an earlier bind left on it.
            if(listener != null){
                itemView.setOnClickListener((v)->{
                    listener.onBannerClick(itemView, businessPackage);
                });
            }

            // Only a null name hides the view; an empty string still counts as present and shows
            // an empty, visible text view.
            if(businessPackage.getName()!=null) {
                nameText.setText(businessPackage.getName());
                nameText.setVisibility(View.VISIBLE);
            }else {
                nameText.setVisibility(View.GONE);
            }


        }
    }
}
