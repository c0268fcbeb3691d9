/*
 * Binds a list of option labels to checkbox rows inside a MultiChoiceDialog and reports each check
 * change to a listener. The views do not hold the checked state between binds: each bind reads
 * host.getSelectedIndices() to decide whether a row is checked. A tap on the row toggles its
 * checkbox, which runs the same change handler as a direct tap on the box and forwards the
 * position, label and new state.
 */
package app.listing.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import dialog.MultiChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class CheckboxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public MultiChoiceDialog host ;

    public List<String> options = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public int getItemViewType(int position) {

        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public CheckboxListAdapter.OnItemCheckListener listener;

    public CheckboxListAdapter(MultiChoiceDialog host,
                               List<String> options,
                               CheckboxListAdapter.OnItemCheckListener listener) {

        this.options = options;
        this.inflater = LayoutInflater.from(host.getContext());
        this.host = host;
        this.listener = listener;
     }

     private void onRowClicked(CheckboxListAdapter.CheckboxViewHolder holder, View v) {
         if (this.listener != null) {
             // Toggling fires the checkbox's change listener, so row taps and box taps share one
             // reporting path. With no listener set, a row tap does nothing.
             holder.checkBox.toggle();
         }
     }

    private void onCheckChanged(CheckboxListAdapter.CheckboxViewHolder holder, int position, CompoundButton buttonView, boolean isChecked) {
        if (this.listener != null) {
            // The state is read back from the checkbox rather than from isChecked, and the boolean
            // the listener returns is ignored.
            this.listener.onItemChecked(holder.checkBox,
                    position,
                    holder.labelText.getText().toString(),
                    holder.checkBox.isChecked());
        }
    }

    public interface OnItemCheckListener {
        boolean onItemChecked(CheckBox checkBox, int position, String label, boolean selected);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            holder.getItemViewType();

            CheckboxListAdapter.CheckboxViewHolder holder2 = (CheckboxListAdapter.CheckboxViewHolder) holder;

            // Checked state comes from the host's selected indices, so a recycled row shows the
            // state for its new position.
            boolean selected = host.getSelectedIndices().contains(position);

            String label = options.get(position);

            // Detached before setChecked so that restoring a recycled row's state does not report
            // a change for the position the row held before.
            holder2.checkBox.setOnCheckedChangeListener(null);
            holder2.labelText.setText(label);
            holder2.checkBox.setChecked(selected);

            holder.itemView.setTag(holder);

            holder2.checkBox.setOnCheckedChangeListener((v, isChecked) -> {
                // The position is captured at bind time and passed to the listener along with the
                // label currently shown.
                onCheckChanged(holder2, position, v, isChecked);
            });

            holder.itemView
                    .setOnClickListener(v-> {
                        onRowClicked(holder2,v);
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = this.inflater.inflate(ResourceIdsPrimary.row_checkbox_option, parent, false);
        return new CheckboxListAdapter.CheckboxViewHolder(view);

    }

    public static class CheckboxViewHolder  extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public TextView labelText;
            public CheckboxViewHolder(View v){
                super(v);

                labelText = v.findViewById(IdRes.tv_label);
                checkBox = v.findViewById(IdRes.checkbox);
        }
    }
}
