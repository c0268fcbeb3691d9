/*
 * Shows a RecyclerView list of State selection rows, each with a title and an optional quantity
 * label. The owner passes in a list, later swaps its contents with updateItems, and gets taps
 * through OnItemClickListener; onCreateViewHolder inflates one row layout and onBindViewHolder
 * fills it through the nested holder.
 */
package app.listing.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.welsavo.models.pojo.State
import com.welsavo.models.view.MultiQtySelectViewItem

class StateSelectAdapter(
    val context: Context,var items: ArrayList<MultiQtySelectViewItem<State>>?, var listener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing a null list here means the later items!! calls always find a list once
     * construction ends.
     */
    init {
        if (items == null) {
            items = ArrayList<MultiQtySelectViewItem<State>>()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun updateItems(list: List<MultiQtySelectViewItem<State>>?) {
        // Copying first matters when list is the same object as items, because clear would
        // otherwise empty the source before addAll; a null list throws.
        val newItems = ArrayList(list!!)
        items!!.clear()
        items!!.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A failed holder cast or an out-of-range index is printed, and that row is left unbound.
        try {
            holder as MultiQtySelectViewHolder
            val item = items!![position]
            holder.bind(item,context)

            holder.itemView.tag=holder
            holder.itemView .setOnClickListener { listener?.onItemClick(item, position)  }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(ResourceIdsPrimary.multi_qty_select_no_delete, parent, false)
        return MultiQtySelectViewHolder(view)
    }
    class MultiQtySelectViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {

   val titleView : TextView= itemView.findViewById(IdRes.multi_qty_select_qty_name_tv)
     val quantityView : TextView= itemView.findViewById(IdRes.multi_qty_select_qty_tv)


   fun bind(obj : MultiQtySelectViewItem<State>,context: Context){
       titleView.text=obj.title
       // Reset on every bind because holders are recycled; INVISIBLE keeps the label's space, and
       // a qty of 3 makes it visible with the text from qty_format.
       quantityView.visibility=View.INVISIBLE
       if (obj.qty > 0) {
           quantityView.visibility=View.VISIBLE
           quantityView.text=context.getString(StringRes.qty_format,obj.qty)
       }

   }
    }

    interface OnItemClickListener {
        fun onItemClick(item: MultiQtySelectViewItem<State>, position: Int)
    }

    companion object {
      private val TAG: String = StateSelectAdapter::class.java.simpleName
    }

}
