/*
 * Declares an abstract data-binding class whose final fields reference views of a screen with an
 * app bar, a collapsing toolbar, and three field groups, each made of a LinearLayout, an EditText
 * and a TextView. It also holds an image with caption, a checkbox with label, a footer and an
 * action button. Unlike the view-binding classes beside it, it has no bind or inflate method. A
 * concrete subclass must call the constructor, which forwards three arguments to ViewDataBinding
 * and stores the rest.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract, so instances exist only through subclasses; every view field is public final and set
 * once in the constructor.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;

    public final AppCompatCheckBox checkBox;

    public final TextView checkBoxText;

    public final CollapsingToolbarLayout collapsingToolbarLayout;

    public final TextView headerText;

    public final LinearLayout firstFieldLayout;

    public final EditText firstFieldEditText;

    public final TextView firstFieldText;

    public final ConstraintLayout contentLayout;

    public final ImageView imageView;

    public final TextView imageCaptionText;

    /**
     * Holds another binding object rather than a View, so views under it are reached through that
     * object's own fields.
     */
    public final TextPanelBinding includedLayout;

    public final EditText secondFieldEditText;

    public final LinearLayout secondFieldLayout;

    public final TextView secondFieldText;

    public final EditText thirdFieldEditText;

    public final LinearLayout thirdFieldLayout;

    public final TextView thirdFieldText;

    public final View dividerView;

    public final TextView footerText;

    public final MaterialButton actionButton;

    public final Toolbar toolbar;

    public final TextView toolbarTitleText;

    /**
     * The first three parameters go unchanged to ViewDataBinding's constructor. The remaining
     * twenty-three are stored in field order with no null checks, so each field is only as
     * non-null as the subclass's argument.
     */
    public ToolbarBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        AppBarLayout appBarLayout,
        AppCompatCheckBox checkBox,
        TextView checkBoxText,
        CollapsingToolbarLayout collapsingToolbarLayout,
        TextView headerText,
        LinearLayout firstFieldLayout,
        EditText firstFieldEditText,
        TextView firstFieldText,
        ConstraintLayout contentLayout,
        ImageView imageView,
        TextView imageCaptionText,
        TextPanelBinding includedLayout,
        EditText secondFieldEditText,
        LinearLayout secondFieldLayout,
        TextView secondFieldText,
        EditText thirdFieldEditText,
        LinearLayout thirdFieldLayout,
        TextView thirdFieldText,
        View dividerView,
        TextView footerText,
        MaterialButton actionButton,
        Toolbar toolbar,
        TextView toolbarTitleText
    ) {
        // Java requires the super call first. The final fields may still be assigned after it
        // because each is assigned exactly once in this constructor.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.checkBox = checkBox;
        this.checkBoxText = checkBoxText;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.headerText = headerText;
        this.firstFieldLayout = firstFieldLayout;
        this.firstFieldEditText = firstFieldEditText;
        this.firstFieldText = firstFieldText;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.imageCaptionText = imageCaptionText;
        this.includedLayout = includedLayout;
        this.secondFieldEditText = secondFieldEditText;
        this.secondFieldLayout = secondFieldLayout;
        this.secondFieldText = secondFieldText;
        this.thirdFieldEditText = thirdFieldEditText;
        this.thirdFieldLayout = thirdFieldLayout;
        this.thirdFieldText = thirdFieldText;
        this.dividerView = dividerView;
        this.footerText = footerText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
    }
}
