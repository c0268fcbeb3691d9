/*
 * Binds the coordinator layout's view tree into one object holding the root and thirty-five typed
 * child references, so callers reach views through fields instead of repeated lookups. The inflate
 * overloads build the tree from R.layout.layout_coordinator, optionally add it to a parent, and
 * pass it to bind. bind can also be called directly on a tree inflated elsewhere. bind checks the
 * children one by one and constructs the binding only once all of them are present. getRoot
 * returns the CoordinatorLayout root for the caller to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.welsavo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per view in layout_coordinator, the shout-out filters screen
 * (ShoutOutFiltersActivity), under the names that screen reads. Instances come from bind, which
 * throws rather than build one with a missing view, so every field is non-null when bind returns.
 */
public final class CoordinatorBinding implements ViewBinding {
    /**
     * The object handed to bind, cast to CoordinatorLayout; getRoot returns it unchanged.
     */
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final Toolbar toolbar;

    public final TabLayout mainTabs;

    public final ChipGroup firstChipGroup;

    /**
     * Held as a plain View, so bind does no cast and any view class carrying this ID passes;
     * callers needing a subtype must cast it themselves.
     */
    public final View chipRow;

    public final TextView chipCaption;

    public final ChipGroup secondChipGroup;

    /**
     * Typed as TextInputLayout, so bind casts whatever carries R.id.fifthDivider to that class and
     * throws ClassCastException if it is anything else.
     */
    public final TextInputLayout fifthDivider;

    /**
     * Typed as TextInputEditText, like noteInputEdit, so its text is read through the EditText API
     * without a further cast.
     */
    public final TextInputEditText fourthInputEdit;

    public final View bottomRow;

    public final TextInputEditText noteInputEdit;

    /**
     * Held as TextView, so any TextView subclass, including Button, passes the cast for both
     * size-type fields.
     */
    public final TextView sizeTypeOneButton;

    public final TextView sizeTypeTwoButton;

    public final TextView firstCardTitle;

    public final TextView firstCardValue;

    public final TextView firstCardSubtitle;

    public final TextView secondCardTitle;

    public final TextView secondCardValue;

    public final TextView secondCardSubtitle;

    /**
     * Plain View, like fourthCard; its title, value and subtitle are separate fields found by
     * their own IDs, not reached through this container.
     */
    public final View thirdCard;

    public final TextView thirdCardTitle;

    public final TextView thirdCardValue;

    public final TextView thirdCardSubtitle;

    public final View fourthCard;

    public final TextView fourthCardTitle;

    public final TextView fourthCardValue;

    public final TextView fourthCardSubtitle;

    /**
     * Typed only as TextView, unlike fourthInputEdit and noteInputEdit, so EditText-specific
     * methods on it need a cast by the caller.
     */
    public final TextView secondInputEdit;

    public final View fourthChip;

    public final TextView firstInputEdit;

    /**
     * A TextView, while the similarly named fifthInputRow is a plain View; the two are cast
     * differently in bind.
     */
    public final TextView fourthInputRow;

    public final View fifthInputRow;

    public final TextView fifthInputEdit;

    /**
     * Typed as CardView, so card-specific calls such as elevation or corner radius are available
     * directly; bind casts to that class.
     */
    public final CardView summaryCard;

    public final TextView summaryText;

    /**
     * Public, so code can build a binding from views it already holds. Unlike bind, it checks
     * nothing, and a null passed here stays null in its field.
     */
    public CoordinatorBinding(
        CoordinatorLayout rootView,
        AppBarLayout appBarLayout,
        Toolbar toolbar,
        TabLayout mainTabs,
        ChipGroup firstChipGroup,
        View chipRow,
        TextView chipCaption,
        ChipGroup secondChipGroup,
        TextInputLayout fifthDivider,
        TextInputEditText fourthInputEdit,
        View bottomRow,
        TextInputEditText noteInputEdit,
        TextView sizeTypeOneButton,
        TextView sizeTypeTwoButton,
        TextView firstCardTitle,
        TextView firstCardValue,
        TextView firstCardSubtitle,
        TextView secondCardTitle,
        TextView secondCardValue,
        TextView secondCardSubtitle,
        View thirdCard,
        TextView thirdCardTitle,
        TextView thirdCardValue,
        TextView thirdCardSubtitle,
        View fourthCard,
        TextView fourthCardTitle,
        TextView fourthCardValue,
        TextView fourthCardSubtitle,
        TextView secondInputEdit,
        View fourthChip,
        TextView firstInputEdit,
        TextView fourthInputRow,
        View fifthInputRow,
        TextView fifthInputEdit,
        CardView summaryCard,
        TextView summaryText
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.mainTabs = mainTabs;
        this.firstChipGroup = firstChipGroup;
        this.chipRow = chipRow;
        this.chipCaption = chipCaption;
        this.secondChipGroup = secondChipGroup;
        this.fifthDivider = fifthDivider;
        this.fourthInputEdit = fourthInputEdit;
        this.bottomRow = bottomRow;
        this.noteInputEdit = noteInputEdit;
        this.sizeTypeOneButton = sizeTypeOneButton;
        this.sizeTypeTwoButton = sizeTypeTwoButton;
        this.firstCardTitle = firstCardTitle;
        this.firstCardValue = firstCardValue;
        this.firstCardSubtitle = firstCardSubtitle;
        this.secondCardTitle = secondCardTitle;
        this.secondCardValue = secondCardValue;
        this.secondCardSubtitle = secondCardSubtitle;
        this.thirdCard = thirdCard;
        this.thirdCardTitle = thirdCardTitle;
        this.thirdCardValue = thirdCardValue;
        this.thirdCardSubtitle = thirdCardSubtitle;
        this.fourthCard = fourthCard;
        this.fourthCardTitle = fourthCardTitle;
        this.fourthCardValue = fourthCardValue;
        this.fourthCardSubtitle = fourthCardSubtitle;
        this.secondInputEdit = secondInputEdit;
        this.fourthChip = fourthChip;
        this.firstInputEdit = firstInputEdit;
        this.fourthInputRow = fourthInputRow;
        this.fifthInputRow = fifthInputRow;
        this.fifthInputEdit = fifthInputEdit;
        this.summaryCard = summaryCard;
        this.summaryText = summaryText;
    }

    /**
     * Narrows ViewBinding.getRoot's return type to CoordinatorLayout, so users of this class get
     * the root without casting.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is inflated with no parent to resolve its layout params
     * against and is never attached; the caller must add it to a window or container itself.
     */
    public static CoordinatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoordinatorBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here because with true LayoutInflater would return the
        // parent rather than the inflated root, and bind needs the root. The parent is still
        // passed so the root's layout params are built for that parent type.
        View root = inflater.inflate(R.layout.layout_coordinator, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. Attaching happens before bind, so if bind then throws for a
        // missing view, the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are looked up in a fixed order, and the first lookup that returns null stops the
     * search and names that view in the exception.
     */
    public static CoordinatorBinding bind(View rootView) {
        // Declared outside the labeled block so the code after it can still read the ID of the
        // lookup that failed.
        int id;
        // A break jumps past the return at the block's end straight to the throw. Control cannot
        // fall out of the block any other way, since the block ends in a return.
        missingId: {
            // findChildViewById looks only among rootView's children and their descendants, and
            // returns null when rootView is not a ViewGroup. With such a root, this first lookup
            // already breaks out and the message names appBarLayout.
            id = R.id.appBarLayout;
            // If the view with this ID is not an AppBarLayout, the cast throws ClassCastException,
            // which escapes bind instead of the missing-view exception; every typed lookup below
            // behaves the same way.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.mainTabs;
            TabLayout mainTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainTabs == null) {
                break missingId;
            }

            id = R.id.firstChipGroup;
            ChipGroup firstChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (firstChipGroup == null) {
                break missingId;
            }

            id = R.id.chipRow;
            View chipRow = ViewBindings.findChildViewById(rootView, id);
            if (chipRow == null) {
                break missingId;
            }

            id = R.id.chipCaption;
            TextView chipCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chipCaption == null) {
                break missingId;
            }

            id = R.id.secondChipGroup;
            ChipGroup secondChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (secondChipGroup == null) {
                break missingId;
            }

            id = R.id.fifthDivider;
            TextInputLayout fifthDivider = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthDivider == null) {
                break missingId;
            }

            id = R.id.fourthInputEdit;
            TextInputEditText fourthInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fourthInputEdit == null) {
                break missingId;
            }

            id = R.id.bottomRow;
            View bottomRow = ViewBindings.findChildViewById(rootView, id);
            if (bottomRow == null) {
                break missingId;
            }

            id = R.id.noteInputEdit;
            TextInputEditText noteInputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (noteInputEdit == null) {
                break missingId;
            }

            id = R.id.sizeTypeOneButton;
            TextView sizeTypeOneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sizeTypeOneButton == null) {
                break missingId;
            }

            id = R.id.sizeTypeTwoButton;
            TextView sizeTypeTwoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sizeTypeTwoButton == null) {
                break missingId;
            }

            id = R.id.firstCardTitle;
            TextView firstCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCardTitle == null) {
                break missingId;
            }

            id = R.id.firstCardValue;
            TextView firstCardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCardValue == null) {
                break missingId;
            }

            id = R.id.firstCardSubtitle;
            TextView firstCardSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCardSubtitle == null) {
                break missingId;
            }

            id = R.id.secondCardTitle;
            TextView secondCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCardTitle == null) {
                break missingId;
            }

            id = R.id.secondCardValue;
            TextView secondCardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCardValue == null) {
                break missingId;
            }

            id = R.id.secondCardSubtitle;
            TextView secondCardSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCardSubtitle == null) {
                break missingId;
            }

            // Card containers and their text children are each looked up from rootView, not from
            // the container. A title placed outside thirdCard would therefore still be found and
            // bound.
            id = R.id.thirdCard;
            View thirdCard = ViewBindings.findChildViewById(rootView, id);
            if (thirdCard == null) {
                break missingId;
            }

            id = R.id.thirdCardTitle;
            TextView thirdCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardTitle == null) {
                break missingId;
            }

            id = R.id.thirdCardValue;
            TextView thirdCardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardValue == null) {
                break missingId;
            }

            id = R.id.thirdCardSubtitle;
            TextView thirdCardSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardSubtitle == null) {
                break missingId;
            }

            id = R.id.fourthCard;
            View fourthCard = ViewBindings.findChildViewById(rootView, id);
            if (fourthCard == null) {
                break missingId;
            }

            id = R.id.fourthCardTitle;
            TextView fourthCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthCardTitle == null) {
                break missingId;
            }

            id = R.id.fourthCardValue;
            TextView fourthCardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthCardValue == null) {
                break missingId;
            }

            id = R.id.fourthCardSubtitle;
            TextView fourthCardSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthCardSubtitle == null) {
                break missingId;
            }

            // Lookup order here follows neither the naming nor the field grouping. When several
            // views are missing, the message names whichever is tried first, here secondInputEdit
            // before firstInputEdit.
            id = R.id.secondInputEdit;
            TextView secondInputEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondInputEdit == null) {
                break missingId;
            }

            id = R.id.fourthChip;
            View fourthChip = ViewBindings.findChildViewById(rootView, id);
            if (fourthChip == null) {
                break missingId;
            }

            id = R.id.firstInputEdit;
            TextView firstInputEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstInputEdit == null) {
                break missingId;
            }

            id = R.id.fourthInputRow;
            TextView fourthInputRow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthInputRow == null) {
                break missingId;
            }

            id = R.id.fifthInputRow;
            View fifthInputRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthInputRow == null) {
                break missingId;
            }

            id = R.id.fifthInputEdit;
            TextView fifthInputEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthInputEdit == null) {
                break missingId;
            }

            id = R.id.summaryCard;
            CardView summaryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }

            id = R.id.summaryText;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            // The root is cast only here, after all thirty-five lookups pass, so a root of another
            // class throws ClassCastException rather than the missing-view exception. Argument
            // order must match the constructor's parameters: many neighbors share the type
            // TextView, and swapping two of them would still compile while binding the wrong
            // views.
            return new CoordinatorBinding(
                (CoordinatorLayout) rootView,
                appBarLayout,
                toolbar,
                mainTabs,
                firstChipGroup,
                chipRow,
                chipCaption,
                secondChipGroup,
                fifthDivider,
                fourthInputEdit,
                bottomRow,
                noteInputEdit,
                sizeTypeOneButton,
                sizeTypeTwoButton,
                firstCardTitle,
                firstCardValue,
                firstCardSubtitle,
                secondCardTitle,
                secondCardValue,
                secondCardSubtitle,
                thirdCard,
                thirdCardTitle,
                thirdCardValue,
                thirdCardSubtitle,
                fourthCard,
                fourthCardTitle,
                fourthCardValue,
                fourthCardSubtitle,
                secondInputEdit,
                fourthChip,
                firstInputEdit,
                fourthInputRow,
                fifthInputRow,
                fifthInputEdit,
                summaryCard,
                summaryText
            );
        }
        // getResourceName turns the numeric ID into its package:type/entry name. For example, if
        // every lookup through fifthInputEdit succeeds and summaryCard is absent, id equals
        // R.id.summaryCard and the message ends with the id/summaryCard entry.
        String resourceName = rootView.getResources().getResourceName(id);
        // A layout lacking a required view fails here, at bind time, with a NullPointerException.
        // It does not fail later when a field is first used, and callers see no partly built
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
