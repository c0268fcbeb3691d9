/*
 * Binds a form screen's view tree to typed fields. inflate and inflateInto build the tree from one
 * layout resource and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and hands them all to the constructor. It stops at the first child findChildViewById
 * cannot find and throws a NullPointerException naming its ID, so a binding returned by bind holds
 * no null view. The root CoordinatorLayout is stored twice, as rootLayout and mainLayout, and
 * getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose only method is getRoot. The public final fields give direct access
 * to each bound view and cannot be reassigned after construction.
 */
public final class AppBarFormBinding implements ViewBinding {
    @NonNull public final AppBarLayout appBar;
    @NonNull public final TextView cardLabel;
    @NonNull public final CardView cardView;
    @NonNull public final Chip chipOne;
    @NonNull public final Chip chipThree;
    @NonNull public final Chip chipTwo;
    @NonNull public final ChipGroup chipGroup;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final TextInputEditText addressInput;
    @NonNull public final TextInputLayout addressLayout;
    @NonNull public final TextView noteText;
    @NonNull public final TextInputEditText extraInput;
    @NonNull public final TextInputLayout extraLayout;
    @NonNull public final TextInputEditText notesInput;
    @NonNull public final TextInputLayout notesLayout;
    @NonNull public final TextInputEditText nameInput;
    @NonNull public final TextInputLayout nameLayout;
    @NonNull public final TextInputEditText emailInput;
    @NonNull public final TextInputLayout emailLayout;
    @NonNull public final TextView hintText;
    @NonNull public final LinearLayout fieldsLayout;
    @NonNull public final TextInputEditText phoneInput;
    @NonNull public final TextInputLayout phoneLayout;
    @NonNull public final ConstraintLayout footerLayout;
    /**
     * When built by bind this is the same object as rootLayout, because bind passes the cast root
     * view for both parameters.
     */
    @NonNull public final CoordinatorLayout mainLayout;
    @NonNull public final TextView actionTextOne;
    @NonNull public final TextView actionTextTwo;
    @NonNull public final TextView detailTextOne;
    @NonNull public final TextView detailTextThree;
    @NonNull public final TextView detailTextTwo;
    @NonNull public final LinearLayout optionsLayout;
    @NonNull public final TextView optionLabel;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView tagsLabel;
    @NonNull public final LinearLayout tagsLayout;
    /**
     * The AndroidX appcompat Toolbar, as imported; a platform android.widget.Toolbar under the
     * same ID would fail the cast in bind.
     */
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView footerTextFour;
    @NonNull public final TextView footerTextOne;
    @NonNull public final TextView footerTextThree;
    @NonNull public final TextView footerTextTwo;
    @NonNull public final TextView labelText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    /**
     * Filled by bind with the very view it was given, cast to CoordinatorLayout; getRoot returns
     * it.
     */
    @NonNull public final CoordinatorLayout rootLayout;
    
    public AppBarFormBinding(@NonNull CoordinatorLayout rootLayout, @NonNull com.google.android.material.appbar.AppBarLayout appBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText, @NonNull TextView labelText, @NonNull ConstraintLayout contentLayout, @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout, @NonNull TextView hintText, @NonNull LinearLayout fieldsLayout, @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText addressInput, @NonNull TextInputLayout addressLayout, @NonNull TextView noteText, @NonNull CoordinatorLayout mainLayout, @NonNull TextView detailTextOne, @NonNull TextView detailTextTwo, @NonNull TextView detailTextThree, @NonNull TextInputEditText extraInput, @NonNull TextInputLayout extraLayout, @NonNull TextInputEditText notesInput, @NonNull TextInputLayout notesLayout, @NonNull TextView actionTextOne, @NonNull TextView actionTextTwo, @NonNull LinearLayout optionsLayout, @NonNull Chip chipOne, @NonNull Chip chipTwo, @NonNull TextView optionLabel, @NonNull Chip chipThree, @NonNull ChipGroup chipGroup, @NonNull LinearLayout tagsLayout, @NonNull TextView tagsLabel, @NonNull ConstraintLayout footerLayout, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView footerTextOne, @NonNull TextView footerTextTwo, @NonNull TextView footerTextThree, @NonNull TextView footerTextFour, @NonNull CardView cardView, @NonNull TextView cardLabel) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.hintText = hintText;
        this.fieldsLayout = fieldsLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.noteText = noteText;
        this.mainLayout = mainLayout;
        this.detailTextOne = detailTextOne;
        this.detailTextTwo = detailTextTwo;
        this.detailTextThree = detailTextThree;
        this.extraInput = extraInput;
        this.extraLayout = extraLayout;
        this.notesInput = notesInput;
        this.notesLayout = notesLayout;
        this.actionTextOne = actionTextOne;
        this.actionTextTwo = actionTextTwo;
        this.optionsLayout = optionsLayout;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.optionLabel = optionLabel;
        this.chipThree = chipThree;
        this.chipGroup = chipGroup;
        this.tagsLayout = tagsLayout;
        this.tagsLabel = tagsLabel;
        this.footerLayout = footerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
        this.footerTextThree = footerTextThree;
        this.footerTextFour = footerTextFour;
        this.cardView = cardView;
        this.cardLabel = cardLabel;
    }
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
    /**
     * Expects the root of the inflated tree: every lookup searches below view, so passing a child
     * view or another layout fails at the first ID not found beneath it.
     */
    @NonNull
    public static AppBarFormBinding bind(@NonNull View view) {
        // id is set to the ID about to be resolved before each ViewBindings.findChildViewById call. If an assignment moved
        // after its lookup, the error path would name the previous view instead of the missing
        // one.
        int id = IdRes.appBarId;
        // Leaves the block on the first required child that is missing; id then names it.
        missingId:
        {
            // findChildViewById returns null when no view below the root has the ID. The cast
            // comes after, so a view that has this ID but another class throws ClassCastException
            // instead of taking the missing-view path.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }
            id = IdRes.titleTextId;
            // Only the first absent ID is reported. With both statusText and chipOne missing, the
            // break after statusText's lookup fires first and the message names statusText's ID;
            // chipOne's absence surfaces only on a later run.
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = IdRes.subtitleTextId;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = IdRes.statusTextId;
            TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }
            id = IdRes.labelTextId;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }
            id = IdRes.contentLayoutId;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = IdRes.nameInputId;
            // Each text input and its TextInputLayout have separate IDs and separate checks, so
            // both must be present; finding one does not count for the other.
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (nameInput == null) {
                break missingId;
            }
            id = IdRes.nameLayoutId;
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = IdRes.emailInputId;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break missingId;
            }
            id = IdRes.emailLayoutId;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) {
                break missingId;
            }
            id = IdRes.hintTextId;
            TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            id = IdRes.fieldsLayoutId;
            LinearLayout fieldsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (fieldsLayout == null) {
                break missingId;
            }
            id = IdRes.phoneInputId;
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = IdRes.phoneLayoutId;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (phoneLayout == null) {
                break missingId;
            }
            id = IdRes.addressInputId;
            TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (addressInput == null) {
                break missingId;
            }
            id = IdRes.addressLayoutId;
            TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (addressLayout == null) {
                break missingId;
            }
            id = IdRes.noteTextId;
            TextView noteText = (TextView) ViewBindings.findChildViewById(view, id);
            if (noteText == null) {
                break missingId;
            }
            // The root itself is cast here, not looked up, and id is not changed. If view is not a
            // CoordinatorLayout, this throws ClassCastException after the earlier lookups have all
            // succeeded, without reaching the missing-view message.
            CoordinatorLayout mainLayout = (CoordinatorLayout) view;
            id = IdRes.detailTextOneId;
            TextView detailTextOne = (TextView) ViewBindings.findChildViewById(view, id);
            if (detailTextOne == null) {
                break missingId;
            }
            id = IdRes.detailTextTwoId;
            TextView detailTextTwo = (TextView) ViewBindings.findChildViewById(view, id);
            if (detailTextTwo == null) {
                break missingId;
            }
            id = IdRes.detailTextThreeId;
            TextView detailTextThree = (TextView) ViewBindings.findChildViewById(view, id);
            if (detailTextThree == null) {
                break missingId;
            }
            id = IdRes.extraInputId;
            TextInputEditText extraInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (extraInput == null) {
                break missingId;
            }
            id = IdRes.extraLayoutId;
            TextInputLayout extraLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (extraLayout == null) {
                break missingId;
            }
            id = IdRes.notesInputId;
            TextInputEditText notesInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (notesInput == null) {
                break missingId;
            }
            id = IdRes.notesLayoutId;
            TextInputLayout notesLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (notesLayout == null) {
                break missingId;
            }
            id = IdRes.actionTextOneId;
            TextView actionTextOne = (TextView) ViewBindings.findChildViewById(view, id);
            if (actionTextOne == null) {
                break missingId;
            }
            id = IdRes.actionTextTwoId;
            TextView actionTextTwo = (TextView) ViewBindings.findChildViewById(view, id);
            if (actionTextTwo == null) {
                break missingId;
            }
            id = IdRes.optionsLayoutId;
            LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (optionsLayout == null) {
                break missingId;
            }
            // The three chips and chipGroup are each found by their own ID from the root; nothing
            // here checks that the chips sit inside chipGroup.
            id = IdRes.chipOneId;
            Chip chipOne = (Chip) ViewBindings.findChildViewById(view, id);
            if (chipOne == null) {
                break missingId;
            }
            id = IdRes.chipTwoId;
            Chip chipTwo = (Chip) ViewBindings.findChildViewById(view, id);
            if (chipTwo == null) {
                break missingId;
            }
            id = IdRes.optionLabelId;
            // optionLabel is resolved between chipTwo and chipThree; this order matters only for
            // which ID a missing-view error names when several are absent.
            TextView optionLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (optionLabel == null) {
                break missingId;
            }
            id = IdRes.chipThreeId;
            Chip chipThree = (Chip) ViewBindings.findChildViewById(view, id);
            if (chipThree == null) {
                break missingId;
            }
            id = IdRes.chipGroupId;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroup == null) {
                break missingId;
            }
            id = IdRes.tagsLayoutId;
            LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tagsLayout == null) {
                break missingId;
            }
            id = IdRes.tagsLabelId;
            TextView tagsLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (tagsLabel == null) {
                break missingId;
            }
            id = IdRes.footerLayoutId;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }
            // Only the presence and class of the TabLayout are checked here; no tabs are read or
            // added.
            id = IdRes.tabLayoutId;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = IdRes.toolbarId;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = IdRes.footerTextOneId;
            TextView footerTextOne = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerTextOne == null) {
                break missingId;
            }
            id = IdRes.footerTextTwoId;
            TextView footerTextTwo = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerTextTwo == null) {
                break missingId;
            }
            id = IdRes.footerTextThreeId;
            TextView footerTextThree = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerTextThree == null) {
                break missingId;
            }
            id = IdRes.footerTextFourId;
            TextView footerTextFour = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerTextFour == null) {
                break missingId;
            }
            // cardView and cardLabel are checked last, so either is reported missing only when
            // every earlier view was found.
            id = IdRes.cardViewId;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView == null) {
                break missingId;
            }
            // The last check; once it passes, every local holds a non-null view of its cast type.
            id = IdRes.cardLabelId;
            TextView cardLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (cardLabel == null) {
                break missingId;
            }
            // mainLayout fills both the first parameter and the mainLayout parameter, so
            // rootLayout and mainLayout end up as one object. The remaining arguments follow the
            // order in which the locals were set above.
            return new AppBarFormBinding(mainLayout, appBar, titleText, subtitleText, statusText, labelText, contentLayout, nameInput, nameLayout, emailInput, emailLayout, hintText, fieldsLayout, phoneInput, phoneLayout, addressInput, addressLayout, noteText, mainLayout, detailTextOne, detailTextTwo, detailTextThree, extraInput, extraLayout, notesInput, notesLayout, actionTextOne, actionTextTwo, optionsLayout, chipOne, chipTwo, optionLabel, chipThree, chipGroup, tagsLayout, tagsLabel, footerLayout, tabLayout, toolbar, footerTextOne, footerTextTwo, footerTextThree, footerTextFour, cardView, cardLabel);
        }
        // Reached only through a break, since the block ends in a return. getResourceName turns
        // the integer in id into its package:type/entry name for the message; if no resource has
        // that ID it throws Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        // Throwing rather than returning null means bind, inflate and inflateInto never hand back
        // a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    /**
     * Same as inflateInto with no parent and no attaching: the tree is left detached, and its root
     * gets no layout parameters from a parent.
     */
    @NonNull
    public static AppBarFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
    
    /**
     * attachToParent true requires a non-null parent, because addView is then called on it
     * directly.
     */
    @NonNull
    public static AppBarFormBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to inflate only so the root gets layout parameters generated from it.
        // Attaching is done separately, because inflate with true would return parent rather than
        // the new root, and bind would then search from the wrong view.
        View view = inflater.inflate(ResourceIdsPrimary.appBarFormLayout, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if a child is missing the exception is thrown
            // while the new view already sits in parent.
            parent.addView(view);
        }
        // bind always receives the newly inflated root, whether or not it was attached.
        return bind(view);
    }
}
