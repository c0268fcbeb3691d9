/*
 * Shows a list of service companies, each with a name, HTML-formatted price and description text,
 * optional orange and blue highlight tags, and a logo loaded through Glide. addCompanies appends
 * rows in batches and skips companies already in the list. A row tap is forwarded, with its
 * company and bound position, to an optional OnItemClickListener.
 */
package app.listing.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.pojo.ServiceCompany;

import java.util.ArrayList;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.pin.SwipeRevealManager;
import util2.AppHelper;
import com.bumptech.glide.Glide;

public class ServiceCompanyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public ArrayList<ServiceCompany> items = new ArrayList<>();
    /**
     * Set from the initial list size in the constructor; getItemCount reads the list directly
     * instead.
     */
    public int count = 0;
    public LayoutInflater inflater;
    public Context context;
    public final SwipeRevealManager selectionHelper = new SwipeRevealManager();

    public ServiceCompanyListAdapter(Context context, ArrayList<ServiceCompany> items) {
        this.items = items;
        this.count = items.size();
        inflater = LayoutInflater.from(context);
        this.context = context;
        selectionHelper.setGlobalLock(true);
    }

    /**
     * Appends only companies not already present, as judged by contains and so by ServiceCompany
     * equality, then announces one inserted range starting at the old end. Example: with 10 items
     * and a batch of 3 containing one duplicate, it inserts 2 rows at positions 10 and 11. A
     * repeat within the batch is skipped too, because contains checks the growing list. A null
     * batch notifies an empty range.
     */
    public void addCompanies(ArrayList<ServiceCompany> updatedItems){
        int sessionResult = 0;
        int itemSize= this.items.size();

        if(updatedItems != null){
            for(ServiceCompany obj: updatedItems){
                if(!this.items.contains(obj)){
                    this.items.add(obj);
                    sessionResult++;
                }
            }
        }

        notifyItemRangeInserted(itemSize,sessionResult);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ServiceCompany obj, int pos);
    }


    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    /**
     * Taps that arrive before a listener is set are ignored.
     */
    private void onItemClicked(ServiceCompany obj, int pos, View view){
        if(itemClickListener != null){
            itemClickListener.onItemClick(view, obj,pos);
        }
    }

    //Required Methods.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemLayout = inflater.inflate(ResourceIdsPrimary.serviceCompanyItem, parent, false);
        RecyclerView.ViewHolder holder = new ServiceCompanyViewHolder(itemLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            final int viewType = holder.getItemViewType();
            final ServiceCompanyViewHolder viewHolder = (ServiceCompanyViewHolder) holder;

            final ServiceCompany obj = items.get(position);
            // A nested company's name takes priority over the service's own name.
            if(obj.getCompany() != null){
                viewHolder.nameText.setText(obj.getCompany().getName());
            }else{
                viewHolder.nameText.setText(obj.getName());
            }

            // The fromHtml overload with a flags argument exists only from API 24 (N), so older
            // devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.priceText.setText(Html.fromHtml(obj.getPriceDescription(),Html.FROM_HTML_MODE_LEGACY));
                viewHolder.descriptionText.setText(Html.fromHtml(obj.getDescription(),Html.FROM_HTML_MODE_LEGACY));
            }else{
                viewHolder.priceText.setText(Html.fromHtml(obj.getPriceDescription()));
                viewHolder.descriptionText.setText(Html.fromHtml(obj.getDescription()));
            }

            if(obj.getOrangeHighlightTag() != null){
                viewHolder.orangeTag.setText(obj.getOrangeHighlightTag());
                viewHolder.orangeTag.setBackgroundResource(ResourceIds.orangeTagBackground);
                viewHolder.orangeTag.setVisibility(View.VISIBLE);
            }else{
                // A missing orange tag frees its space with GONE, while a missing blue tag keeps
                // its space as INVISIBLE. The container check below treats both as not visible.
                viewHolder.orangeTag.setVisibility(View.GONE);
            }

            if(obj.getBlueHighlightTag() != null){
                viewHolder.blueTag.setText(obj.getBlueHighlightTag());
                viewHolder.blueTag.setBackgroundResource(ResourceIds.blueTagBackground);
                viewHolder.blueTag.setVisibility(View.VISIBLE);
            }else{
                viewHolder.blueTag.setVisibility(View.INVISIBLE);
            }

            // The whole highlight strip collapses when neither tag is shown.
            if (viewHolder.orangeTag.getVisibility() == View.VISIBLE || viewHolder.blueTag.getVisibility() == View.VISIBLE) {
                viewHolder.highlightContainer.setVisibility(View.VISIBLE);
            }else{
                viewHolder.highlightContainer.setVisibility(View.GONE);
            }

            try{
                // The logo's layout dimensions, in pixels, are passed to buildImageUrl together
                // with the company's stored image address.
                final int width = context.getResources().getDimensionPixelSize(DimenRes.serviceCompanyLogoWidth);
                final int height = context.getResources().getDimensionPixelSize(DimenRes.serviceCompanyLogoHeight);

                String imageurl = AppHelper.buildImageUrl(obj.getCompany().getImageUrl(), width,height);
                // Uses a colour placeholder while loading and a fixed error image on failure, with
                // fit-centre scaling, disk caching of the decoded resource and no fade-in
                // animation.
                Glide
                        .with(context)
                        .load(imageurl)
                        .apply(
                                com.bumptech.glide.request.RequestOptions
                                        .fitCenterTransform()
                                        .placeholder(ColorRes.imagePlaceholder)
                                        .error(ResourceIds.logoErrorImage)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()
                        )
                        .into(viewHolder.logoImage);
            }catch (Exception fex){
                fex.printStackTrace();
                // If building the request fails, for example when there is no nested company, any
                // pending load on this recycled view is cleared first so it cannot later replace
                // the error image.
                Glide.with(context).clear(viewHolder.logoImage);
                viewHolder.logoImage.setImageResource(ResourceIds.logoErrorImage);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    onItemClicked(obj,position,v);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // There is a single view type, and onCreateViewHolder ignores viewType and always inflates
        // the same row layout.
        return 1;
    }

    public class ServiceCompanyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView descriptionText;
        public TextView priceText;
        public ImageView logoImage;
        public LinearLayout highlightContainer;
        public TextView orangeTag;
        public TextView blueTag;

        public ServiceCompanyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(IdRes.serviceCompanyName);
            descriptionText = (TextView) itemView.findViewById(IdRes.serviceCompanyDescription);
            priceText = (TextView) itemView.findViewById(IdRes.serviceCompanyPrice);
            logoImage = (ImageView)itemView.findViewById(IdRes.serviceCompanyLogo);
            highlightContainer = (LinearLayout) itemView.findViewById(IdRes.serviceCompanyHighlights);
            orangeTag = (TextView) itemView.findViewById(IdRes.serviceCompanyOrangeTag);
            blueTag = (TextView) itemView.findViewById(IdRes.serviceCompanyBlueTag);
        }
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
