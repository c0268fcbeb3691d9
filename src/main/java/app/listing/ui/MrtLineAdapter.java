/*
 * Lists transit lines as rows showing a code, a name and a bar tinted with the line's colour, all
 * of one view type. Each bound row captures its MRTLinePojo in a click listener that forwards it
 * to the OnLineClickListener given at construction. The list passed in is used as it is, and each
 * bind reads from it while holding that list's monitor.
 */
package app.listing.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.pojo.MRTLinePojo;
import com.welsavo.models.pojo.MRTLineRealm;

import java.util.ArrayList;

// Lines list adapter
public class MrtLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MRTLineRealm> realmLines= new ArrayList<>();
    public OnLineClickListener listener;
    public ArrayList<MRTLinePojo> lines = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public interface OnLineClickListener {
        public void onLineSelected(MRTLinePojo mrtLinePojo);
    }


    /**
     * The list is stored by reference, not copied. A null list makes getItemCount throw.
     */
    public MrtLineAdapter(Context context, ArrayList<MRTLinePojo> landmarkResults, OnLineClickListener listener){
        this.lines = landmarkResults;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIdsPrimary.itemMrtLine, parent, false);
        return new LineViewHolder(view);
    }

    public static class LineViewHolder extends RecyclerView.ViewHolder {

        public TextView codeText;
        public TextView nameText;
        public ImageView colorBar;

        public LineViewHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(IdRes.mrtLineCode);
            colorBar = itemView.findViewById(IdRes.mrtLineColor);
            nameText = itemView.findViewById(IdRes.mrtLineName);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return this.lines.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Every row reports view type 1, so the default branch handles all of them.
            int listItem = holder.getItemViewType();
            switch (listItem) {
                default:
                    LineViewHolder viewHolder = (LineViewHolder) holder;
                    // Holds the list's monitor only while this row is read and bound. It excludes
                    // only other code that synchronizes on the same list object.
                    synchronized (lines) {
                        final MRTLinePojo line = lines.get(position);
                        String colorHexCode = line.getColorCode();
                        int color = -1;
                        // The stored code has no leading '#', so "E1251B" is parsed as "#E1251B".
                        // A malformed code makes parseColor throw; the row then has no color
                        // filter but still gets its texts and click listener.
                        try {
                            color = Color.parseColor("#" + colorHexCode);
                            viewHolder.colorBar.setColorFilter(color);
                        } catch (IllegalArgumentException e) {
                            viewHolder.colorBar.clearColorFilter();
                        }

                        viewHolder.codeText.setText(line.getCode());
                        viewHolder.nameText.setText(line.getName());

                        // The listener field is checked at click time, so rows do nothing when it
                        // is null instead of failing.
                        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onLineSelected(line);
                                }
                            }
                        });
                    }
                    break;
            }
        }
        catch (Exception e){
            // Failures outside the colour parse, such as a stale position, are printed, and the
            // row may be left partly bound.
            e.printStackTrace();
        }
    }

    @Override public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



}
