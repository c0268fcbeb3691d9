/*
 * Lists service companies in a RecyclerView, drawing every row as either a text block or an image
 * card depending on whether the JSON config has a "companyServices3" section. Pages of companies
 * arrive through appendCompanies, which uses a monotonically increasing cursor to drop repeated or
 * stale pages and skips companies already in the list. Both holders style themselves from config
 * sections, catching each failure separately so a missing key skips only that style step, and size
 * their width from config ratio values. Taps go to an optional OnItemClickListener with the row
 * view and its company.
 */
package app.listing.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.pojo.ServiceCompany;

import java.util.ArrayList;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.bumptech.glide.Glide;

import util2.AppHelper;

import org.json.JSONObject;

public class ServiceCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public ArrayList<ServiceCompany> companies = new ArrayList<>();
  public LayoutInflater inflater;
  public Context context;
  /**
   * Highest pagination cursor accepted so far; -1 lets a first page with cursor 0 through.
   */
  public int loadedCount = -1;
  public ServiceCompanyAdapter.OnItemClickListener listener;
  public boolean compact;
  public int selectedIndex = -1;
  public JSONObject config;
  /** True while a page request is in flight (util2.AppHelper's service list paging). */
  public boolean loading;
  /** The pages that the list holds in all; nothing in the code sets it yet, so paging stops after page 0. */
  public int pageCount;

  public interface OnItemClickListener {
    void onItemClick(View itemView, ServiceCompany data);
  }

  public int getLoadedCount() {
    return loadedCount;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public int getPageCount() {
    return pageCount;
  }

  public boolean isCompact() {
    return compact;
  }

  public void setListener(ServiceCompanyAdapter.OnItemClickListener listener) {
    this.listener = listener;
  }

  public void setCompact(boolean compact) {
    this.compact = compact;
  }

  /**
   * Adds a page of companies unless its cursor is not above loadedCount. With loadedCount 1,
   * cursor 1 is ignored and cursor 2 is accepted.
   */
  public void appendCompanies(ArrayList<ServiceCompany> companies, int paginationCursor) {
    // The cursor is recorded before anything is added, so a null or fully duplicate page still
    // consumes it.
    if (this.loadedCount < paginationCursor) {
      this.loadedCount = paginationCursor;
    } else {
      return;
    }
    int currentSize = this.companies.size();

    int addCount = 0;
    if (companies != null) {
      for (ServiceCompany c : companies) {
        // Duplicates are found with contains, so equality follows ServiceCompany.equals. Each
        // check scans the whole list.
        if (!this.companies.contains(c)) {
          this.companies.add(c);
          addCount++;
        }
      }
    }
    // Insertion is reported at the old end of the list. With 10 rows and 4 new of 6 given, rows 10
    // to 13 are inserted; an addCount of 0 notifies nothing.
    notifyItemRangeInserted(currentSize, addCount);
  }

  public ServiceCompanyAdapter(Context context, ArrayList<ServiceCompany> companies, JSONObject config) {
    super();
    // The caller's list is kept by reference, so appendCompanies also grows that list.
    this.companies = companies;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.config = config;
  }

  @Override
  public int getItemViewType(int position) {

    // Every position gets the same type, so the whole list is either text rows (2) or cards (1).
    if (config != null && config.has("companyServices3")) {
      return 2;
    } else {
      return 1;
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Any type other than 2 falls back to the card layout.
    if (viewType != 2) {
      View view = inflater.inflate(ResourceIdsPrimary.itemServiceCompanyCard, parent, false);
      holder = new ServiceCompanyCardHolder(view);
    } else {
      View view = inflater.inflate(ResourceIdsPrimary.itemServiceCompanyText, parent, false);
      holder = new ServiceCompanyTextHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    try {
      // Binding errors are printed and swallowed, leaving the row with whatever the recycled view
      // last showed.
      if (holder instanceof ServiceCompanyCardHolder) {
        ((ServiceCompanyCardHolder) holder).bind(context, companies.get(position), config, listener);
      } else if (holder instanceof ServiceCompanyTextHolder) {
        ((ServiceCompanyTextHolder) holder).bind(context, companies.get(position), config, listener);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public int getItemCount() {
    return companies.size();
  }

  public static class ServiceCompanyTextHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;

    public ServiceCompanyTextHolder(View view) {
      super(view);
      titleView = view.findViewById(IdRes.serviceTitle);
      descView = view.findViewById(IdRes.serviceDescription);
      buttonView = view.findViewById(IdRes.serviceButton);
    }

    private void handleClick(ServiceCompanyAdapter.OnItemClickListener listener, ServiceCompany data, View v) {
      listener.onItemClick(itemView, data);
    }

    public void bind(Context context, ServiceCompany data, JSONObject config, ServiceCompanyAdapter.OnItemClickListener listener) {
      try {
        // Each style block sits in its own try, so a missing companyServices3 key or font config
        // skips only that block's styling.
        JSONObject messageFontConfig = config.getJSONObject("companyServices3").getJSONObject("titleFontConfig");
        AppHelper.applyFontConfig(context, titleView, messageFontConfig);

        // Line limits apply only when a limit is configured, and they truncate with an ending
        // ellipsis.
        if (config.getJSONObject("companyServices3").has("titleMaxLines")) {
          titleView.setMaxLines(config.getJSONObject("companyServices3").getInt("titleMaxLines"));
          titleView.setEllipsize(TextUtils.TruncateAt.END);
        }

      } catch (Exception e) {

      }

      try {
        JSONObject messageFontConfig = config.getJSONObject("companyServices3").getJSONObject("descFontConfig");
        AppHelper.applyFontConfig(context, descView, messageFontConfig);

        if (config.getJSONObject("companyServices3").has("descMaxLines")) {
          descView.setMaxLines(config.getJSONObject("companyServices3").getInt("descMaxLines"));
          descView.setEllipsize(TextUtils.TruncateAt.END);
        }
      } catch (Exception e) {

      }

      try {
        JSONObject buttonFontConfig = config.getJSONObject("companyServices3").getJSONObject("buttonFontConfig");
        AppHelper.applyFontConfigWithColor(context, buttonView, buttonFontConfig, ColorRes.serviceButtonTextColor);
      } catch (Exception e) {

      }


      try {

        // The width scales ratio.w from a design screen of config screenWidth to the device. With
        // w 160, screenWidth 360 and 1080 px, the width is 480 px; missing keys leave the layout
        // width unchanged.
        int imgWidth = (int) (((config.getJSONObject("ratio").getDouble("w") / config.getDouble("screenWidth"))) * (double) (context.getResources().getDisplayMetrics().widthPixels));
        itemView.getLayoutParams().width = imgWidth;
      } catch (Exception e) {

      }

      // The company's own name wins over its service's name. If both are missing, the recycled
      // view keeps its earlier text.
      if (data.getName() != null) {
        titleView.setText(data.getName());
      } else if (data.getService() != null) {
        titleView.setText(data.getService().getName());
      }

      // The description is hidden only when neither the company nor its service supplies one.
      if (data.getDescription() != null) {
        descView.setVisibility(View.VISIBLE);
        descView.setText(data.getDescription());
      } else if (data.getService() != null) {
        descView.setVisibility(View.VISIBLE);
        descView.setText(data.getService().getDescription());
      } else {
        descView.setVisibility(View.GONE);
      }
      // With no listener set, no click handler is attached at bind time.
      if (listener != null) {
        itemView.setOnClickListener((v) -> {
          handleClick(listener, data, v);
        });
      }
    }

  }

  public static class ServiceCompanyCardHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public CardView cardView;
    public LinearLayout container;
    /**
     * The layout's original title padding, captured once so bind can restore it after zeroing it
     * for rows without an image.
     */
    private final int titlePadLeft, titlePadTop, titlePadRight, titlePadBottom;

    public ServiceCompanyCardHolder(View view) {
      super(view);
      imageView = view.findViewById(IdRes.serviceImage);
      titleView = view.findViewById(IdRes.serviceName);
      cardView = view.findViewById(IdRes.serviceCard);
      container = view.findViewById(IdRes.serviceContainer);
      titlePadLeft = titleView.getPaddingLeft();
      titlePadTop = titleView.getPaddingTop();
      titlePadRight = titleView.getPaddingRight();
      titlePadBottom = titleView.getPaddingBottom();
    }

    private void handleClick(ServiceCompanyAdapter.OnItemClickListener listener, ServiceCompany data, View v) {
      listener.onItemClick(itemView, data);
    }

    public void bind(Context context, ServiceCompany data, JSONObject config, ServiceCompanyAdapter.OnItemClickListener listener) {
      // An image shows only when the service has a URL that is non-null, not the literal string
      // "null" and not blank.
      if (data.getService() != null && data.getService().getImageUrl() != null && !data.getService().getImageUrl().equals("null") && !data.getService().getImageUrl().trim().isEmpty()) {

        // The URL is requested at the service image dimension resources in pixels.
        String imgUrl = AppHelper.buildImageUrl(data.getService().getImageUrl(),
            context.getResources().getDimensionPixelSize(DimenRes.serviceImageWidth),
            context.getResources().getDimensionPixelSize(DimenRes.serviceImageHeight));


        // A placeholder colour shows while loading and a fallback colour on failure. RESOURCE
        // caching keeps the transformed result.
        com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.centerCropTransform()
            .placeholder(ColorRes.serviceImagePlaceholder)
            .error(ColorRes.serviceImageFallback)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            .dontAnimate();
        Glide.with(context)
            .load(imgUrl)
            .apply(requestOptions)
            .into(imageView);
        imageView.setVisibility(View.VISIBLE);
        // Padding is restored as well as zeroed in the other branch, because holders are recycled
        // between rows with and without images.
        titleView.setPadding(titlePadLeft, titlePadTop, titlePadRight, titlePadBottom);
      } else {
        imageView.setVisibility(View.GONE);
        titleView.setPadding(0, 0, 0, 0);
      }

      try {
        JSONObject messageFontConfig = config.getJSONObject("companyServices2").getJSONObject("fontConfig");
        AppHelper.applyFontConfig(context, titleView, messageFontConfig);
        titleView.setTextColor(Color.parseColor(config.getJSONObject("companyServices2").getString("textColor")));
      } catch (Exception e) {

      }

      // "left" and "right" align the title and its container, and any other value centres them. A
      // missing alignmentType throws, skipping the rest of this block.
      try {
        //Alignment
        if (config.getJSONObject("companyServices2").getString("alignmentType").equals("left")) {
          titleView.setGravity(Gravity.LEFT);
          container.setGravity(Gravity.LEFT);
        } else if (config.getJSONObject("companyServices2").getString("alignmentType").equals("right")) {
          titleView.setGravity(Gravity.RIGHT);
          container.setGravity(Gravity.RIGHT);
        } else {
          titleView.setGravity(Gravity.CENTER);
          container.setGravity(Gravity.CENTER);
        }

        JSONObject messageFontConfig = config.getJSONObject("companyServices2").getJSONObject("fontConfig");
        AppHelper.applyFontConfig(context, titleView, messageFontConfig);
        titleView.setTextColor(Color.parseColor(config.getJSONObject("companyServices2").getString("textColor")));

      } catch (Exception e) {

      }

      try {
        // The colour goes to both the card background and the plain view background.
        this.cardView.setCardBackgroundColor(Color.parseColor(config.getJSONObject("companyServices2").getString("backgroundColor")));
        this.cardView.setBackgroundColor(Color.parseColor(config.getJSONObject("companyServices2").getString("backgroundColor")));
      } catch (Exception e) {

      }

      try {

        // Same ratio scaling as the text row, but applied to the card rather than the whole item
        // view.
        int imgWidth = (int) (((config.getJSONObject("ratio").getDouble("w") / config.getDouble("screenWidth"))) * (double) (context.getResources().getDisplayMetrics().widthPixels));
        cardView.getLayoutParams().width = imgWidth;

      } catch (Exception e) {

      }

      // Same title fallback as the text row. The card shows no description.
      if (data.getName() != null) {
        titleView.setText(data.getName());
      } else if (data.getService() != null) {
        titleView.setText(data.getService().getName());
      }
      if (listener != null) {
        itemView.setOnClickListener((v) -> {
          handleClick(listener, data, v);
        });
      }
    }

  }


}
