/*
 * Declares the data-binding holder for a row with label, icon, row container and value views. The
 * class is abstract, so only a subclass can be instantiated. Its constructor passes the binding
 * component, root and local field count to ViewDataBinding and stores the four views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView valueText;

  public ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, ImageView iconView, LinearLayout rowLayout, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.valueText = valueText;
  }
}
