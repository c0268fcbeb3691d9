/*
 * Abstract holder for the views of a collapsing-toolbar screen, built on the data binding base
 * class. A subclass resolves the views from the inflated layout and passes them, already cast, to
 * the constructor. The constructor stores each one in a final field so callers reach them without
 * lookups, and passes the binding component and the local field count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Data binding for the collapsing toolbar screen layout.
 * Contains references to all root-level views in the collapsing toolbar layout.
 */
public abstract class CollapsingScreenBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final ConstraintLayout mainLayout;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final MaterialButton actionButton;

    public final TextView titleText;

    public final ProgressBar progressBar;

    public final NestedScrollView scrollView;

    /**
     * Holds the nested binding of an included row layout rather than a view; that row's own views
     * are reached through it.
     */
    public final ItemRowBinding includedLayout;

    public final EditText searchInput;

    public final LinearLayout bottomLayout;

    public final TextView subtitleText;

    public final TextView statusText;

    public final Toolbar toolbar;

    public final TextView footerText;

    /**
     * Arguments are positional, so a subclass must pass views in exactly this sequence. Several
     * share the types TextView or LinearLayout, so a swapped pair still compiles and only shows up
     * as the wrong view stored in a field.
     */
    public CollapsingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, ConstraintLayout mainLayout, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, MaterialButton actionButton,
            TextView titleText, ProgressBar progressBar, NestedScrollView scrollView,
            ItemRowBinding includedLayout, EditText searchInput, LinearLayout bottomLayout,
            TextView subtitleText, TextView statusText, Toolbar toolbar,
            TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.mainLayout = mainLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.includedLayout = includedLayout;
        this.searchInput = searchInput;
        this.bottomLayout = bottomLayout;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }
}
