/*
 * Binds a swipe-reveal row whose root is an MSwipeRevealLayout. inflate builds the row from
 * Layouts.swipe_item, optionally adds it to a parent, and passes it to bind, which finds nineteen
 * descendants by id in a fixed order. The constructor only stores the found views: seven text
 * views, two icons, six LinearLayout containers, an avatar, a divider and two RelativeLayout rows.
 * Any missing view stops bind with a NullPointerException naming that id, so every field of a
 * returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.custom.view.MSwipeRevealLayout;

import app.resources.Layouts;
import app.resources.ViewIds;

/**
 * View wrapper for swipe-reveal item layouts.
 */
public final class SwipeItemBinding implements ViewBinding {
    /**
     * This is also the value getRoot returns. It is typed as the swipe layout, so callers can
     * reach that layout's own methods without a cast.
     */
    @NonNull
    public final MSwipeRevealLayout rootSwipeLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView1;

    @NonNull
    public final LinearLayout container1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final ImageView iconView2;

    @NonNull
    public final LinearLayout container2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final LinearLayout container3;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Declared as a plain View, so a view of any class may serve as the divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout contentRow;

    @NonNull
    public final TextView label1;

    @NonNull
    public final LinearLayout container4;

    @NonNull
    public final TextView label2;

    @NonNull
    public final LinearLayout container5;

    @NonNull
    public final TextView label3;

    @NonNull
    public final LinearLayout container6;

    @NonNull
    public final TextView label4;

    @NonNull
    public final RelativeLayout actionRow;

    /**
     * Parameters follow the same order as bind's lookups. Several share a type, such as the six
     * LinearLayouts, so swapping two arguments still compiles but stores views in the wrong
     * fields.
     */
    public SwipeItemBinding(@NonNull MSwipeRevealLayout rootSwipeLayout, @NonNull TextView titleView,
            @NonNull ImageView iconView1, @NonNull LinearLayout container1, @NonNull TextView textView2,
            @NonNull ImageView iconView2, @NonNull LinearLayout container2, @NonNull TextView textView3,
            @NonNull LinearLayout container3, @NonNull ShapeableImageView avatarImage, @NonNull View divider,
            @NonNull RelativeLayout contentRow, @NonNull TextView label1, @NonNull LinearLayout container4,
            @NonNull TextView label2, @NonNull LinearLayout container5, @NonNull TextView label3,
            @NonNull LinearLayout container6, @NonNull TextView label4, @NonNull RelativeLayout actionRow) {
        this.rootSwipeLayout = rootSwipeLayout;
        this.titleView = titleView;
        this.iconView1 = iconView1;
        this.container1 = container1;
        this.textView2 = textView2;
        this.iconView2 = iconView2;
        this.container2 = container2;
        this.textView3 = textView3;
        this.container3 = container3;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.contentRow = contentRow;
        this.label1 = label1;
        this.container4 = container4;
        this.label2 = label2;
        this.container5 = container5;
        this.label3 = label3;
        this.container6 = container6;
        this.label4 = label4;
        this.actionRow = actionRow;
    }

    /**
     * Narrows the ViewBinding return type to the swipe layout, which is the same object bind
     * received.
     */
    @Override
    @NonNull
    public MSwipeRevealLayout getRoot() {
        return rootSwipeLayout;
    }

    /**
     * Passing parent with attachToRoot false lets the parent's layout params apply while the row
     * itself stays the returned root. attachToParent true needs a non-null parent, because addView
     * is then called on it.
     */
    @NonNull
    public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.swipe_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes an already inflated tree; no views are created or attached here.
     */
    @NonNull
    public static SwipeItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so at the throw it holds the id of the first view
        // that could not be found.
        int id = ViewIds.swipeTitle;
        // findChildViewById searches the descendants of rootView. Its generic result takes the
        // type of the assignment target, so a view under this id of another class throws
        // ClassCastException at this line.
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ViewIds.swipeIcon1;
            ImageView iconView1 = ViewBindings.findChildViewById(rootView, id);
            if (iconView1 != null) {
                id = ViewIds.swipeContainer1;
                // The containers are plain LinearLayout lookups, so a layout that uses another
                // ViewGroup class under these ids fails the cast.
                LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
                if (container1 != null) {
                    id = ViewIds.swipeText2;
                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = ViewIds.swipeIcon2;
                        ImageView iconView2 = ViewBindings.findChildViewById(rootView, id);
                        if (iconView2 != null) {
                            id = ViewIds.swipeContainer2;
                            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
                            if (container2 != null) {
                                id = ViewIds.swipeText3;
                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    id = ViewIds.swipeContainer3;
                                    LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
                                    if (container3 != null) {
                                        id = ViewIds.swipeAvatar;
                                        // avatarImage must be a ShapeableImageView, the Material
                                        // image view class, or a subclass.
                                        ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                        if (avatarImage != null) {
                                            id = ViewIds.swipeDivider;
                                            // The divider is the one untyped lookup, so only its
                                            // absence, not its class, can fail here.
                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                id = ViewIds.swipeContentRow;
                                                // contentRow and actionRow are the only
                                                // RelativeLayout lookups. contentRow comes before
                                                // the label block, and actionRow closes the chain.
                                                RelativeLayout contentRow = ViewBindings.findChildViewById(rootView, id);
                                                if (contentRow != null) {
                                                    id = ViewIds.swipeLabel1;
                                                    // Labels one to four alternate with containers four
                                                    // to six in the lookup order, so a missing container
                                                    // is reported before any label that follows it.
                                                    TextView label1 = ViewBindings.findChildViewById(rootView, id);
                                                    if (label1 != null) {
                                                        id = ViewIds.swipeContainer4;
                                                        LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (container4 != null) {
                                                            id = ViewIds.swipeLabel2;
                                                            TextView label2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (label2 != null) {
                                                                id = ViewIds.swipeContainer5;
                                                                LinearLayout container5 = ViewBindings.findChildViewById(rootView, id);
                                                                if (container5 != null) {
                                                                    id = ViewIds.swipeLabel3;
                                                                    TextView label3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (label3 != null) {
                                                                        id = ViewIds.swipeContainer6;
                                                                        // container6 precedes label4 and actionRow; those
                                                                        // three final checks run only if all earlier views
                                                                        // exist.
                                                                        LinearLayout container6 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (container6 != null) {
                                                                            id = ViewIds.swipeLabel4;
                                                                            TextView label4 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (label4 != null) {
                                                                                id = ViewIds.swipeActionRow;
                                                                                // This is the last lookup: a layout missing only
                                                                                // actionRow still runs all eighteen earlier lookups
                                                                                // before throwing.
                                                                                RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, id);
                                                                                if (actionRow != null) {
                                                                                    // The root cast happens only after every child is
                                                                                    // found. A root of the wrong class therefore still
                                                                                    // reports missing children first, and fails the cast
                                                                                    // only when all nineteen views exist.
                                                                                    return new SwipeItemBinding((MSwipeRevealLayout) rootView,
                                                                                            titleView, iconView1, container1, textView2, iconView2,
                                                                                            container2, textView3, container3, avatarImage, divider,
                                                                                            contentRow, label1, container4, label2, container5,
                                                                                            label3, container6, label4, actionRow);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the title, first icon and first container present but swipeText2 absent,
        // the chain stops at the fourth check and the message carries swipeText2's resource name.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
