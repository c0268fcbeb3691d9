package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per view in layout_coordinator. Instances come from bind, which throws
 * rather than build one with a missing view, so every field is non-null when bind returns.
 */
public final class CoordinatorBinding implements ViewBinding {
    /**
     * Same object as coordinatorRoot, because bind passes the cast root view for both parameters.
     */
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    /**
     * Typed as plain View, and bind does not cast the lookup result, so any view class with this
     * id is accepted.
     */
    public final View appBarDividerView;

    public final TextInputEditText firstInputEditText;

    public final LinearLayout firstInputRowLayout;

    public final TextInputLayout firstInputLayout;

    public final LinearLayout secondInputRowLayout;

    public final View secondDividerView;

    public final TextInputEditText secondInputEditText;

    public final LinearLayout thirdInputRowLayout;

    public final TextInputLayout thirdInputLayout;

    /**
     * Never looked up by id. It is the root view cast directly, so it cannot be reported as
     * missing.
     */
    public final CoordinatorLayout coordinatorRoot;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout firstCardContainer;

    public final TextView firstCardTitleText;

    public final TextView firstCardValueText;

    public final TextView firstCardSubtitleText;

    public final TextView firstCardFooterText;

    public final ConstraintLayout secondCardContainer;

    public final TextView secondCardTitleText;

    public final TextView secondCardValueText;

    public final TextView secondCardSubtitleText;

    public final TextView secondCardFooterText;

    public final ConstraintLayout thirdCardContainer;

    public final TextView thirdCardTitleText;

    public final TextView thirdCardValueText;

    public final TextView thirdCardSubtitleText;

    public final TextView thirdCardFooterText;

    public final ConstraintLayout fourthCardContainer;

    public final TextView fourthCardTitleText;

    public final TextView fourthCardValueText;

    public final View fourthDividerView;

    public final TextInputEditText fourthInputEditText;

    public final LinearLayout fourthInputRowLayout;

    public final TextInputLayout fourthInputLayout;

    public final View fifthDividerView;

    public final TextInputEditText fifthInputEditText;

    public final LinearLayout fifthInputRowLayout;

    public final TextInputLayout fifthInputLayout;

    public final View sixthDividerView;

    public final TextInputEditText sixthInputEditText;

    public final LinearLayout sixthInputRowLayout;

    public final TextInputLayout sixthInputLayout;

    public final ChipGroup firstChipGroup;

    public final View seventhDividerView;

    public final TextView chipHeadingText;

    public final LinearLayout chipRowLayout;

    public final TextView chipCaptionText;

    public final ChipGroup secondChipGroup;

    public final View eighthDividerView;

    public final LinearLayout bottomRowLayout;

    public final ConstraintLayout bottomCardContainer;

    public final View ninthDividerView;

    public final TextInputEditText noteInputEditText;

    public final TextInputLayout noteInputLayout;

    public final LinearLayout noteRowLayout;

    public final TextView footerTitleText;

    public final TextView footerSubtitleText;

    public final TabLayout mainTabLayout;

    public final Toolbar toolbar;

    public final TextView toolbarTitleText;

    public final CardView cardView;

    public final TextView cardText;

    /**
     * Stores each argument with no null check; the checks happen in bind. Many parameters share a
     * type, such as TextView, LinearLayout or View, so swapping two of them still compiles and
     * silently binds the wrong view.
     */
    public CoordinatorBinding(
        CoordinatorLayout rootView,
        AppBarLayout appBarLayout,
        View appBarDividerView,
        TextInputEditText firstInputEditText,
        LinearLayout firstInputRowLayout,
        TextInputLayout firstInputLayout,
        LinearLayout secondInputRowLayout,
        View secondDividerView,
        TextInputEditText secondInputEditText,
        LinearLayout thirdInputRowLayout,
        TextInputLayout thirdInputLayout,
        CoordinatorLayout coordinatorRoot,
        TextView titleText,
        TextView subtitleText,
        ConstraintLayout firstCardContainer,
        TextView firstCardTitleText,
        TextView firstCardValueText,
        TextView firstCardSubtitleText,
        TextView firstCardFooterText,
        ConstraintLayout secondCardContainer,
        TextView secondCardTitleText,
        TextView secondCardValueText,
        TextView secondCardSubtitleText,
        TextView secondCardFooterText,
        ConstraintLayout thirdCardContainer,
        TextView thirdCardTitleText,
        TextView thirdCardValueText,
        TextView thirdCardSubtitleText,
        TextView thirdCardFooterText,
        ConstraintLayout fourthCardContainer,
        TextView fourthCardTitleText,
        TextView fourthCardValueText,
        View fourthDividerView,
        TextInputEditText fourthInputEditText,
        LinearLayout fourthInputRowLayout,
        TextInputLayout fourthInputLayout,
        View fifthDividerView,
        TextInputEditText fifthInputEditText,
        LinearLayout fifthInputRowLayout,
        TextInputLayout fifthInputLayout,
        View sixthDividerView,
        TextInputEditText sixthInputEditText,
        LinearLayout sixthInputRowLayout,
        TextInputLayout sixthInputLayout,
        ChipGroup firstChipGroup,
        View seventhDividerView,
        TextView chipHeadingText,
        LinearLayout chipRowLayout,
        TextView chipCaptionText,
        ChipGroup secondChipGroup,
        View eighthDividerView,
        LinearLayout bottomRowLayout,
        ConstraintLayout bottomCardContainer,
        View ninthDividerView,
        TextInputEditText noteInputEditText,
        TextInputLayout noteInputLayout,
        LinearLayout noteRowLayout,
        TextView footerTitleText,
        TextView footerSubtitleText,
        TabLayout mainTabLayout,
        Toolbar toolbar,
        TextView toolbarTitleText,
        CardView cardView,
        TextView cardText
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.appBarDividerView = appBarDividerView;
        this.firstInputEditText = firstInputEditText;
        this.firstInputRowLayout = firstInputRowLayout;
        this.firstInputLayout = firstInputLayout;
        this.secondInputRowLayout = secondInputRowLayout;
        this.secondDividerView = secondDividerView;
        this.secondInputEditText = secondInputEditText;
        this.thirdInputRowLayout = thirdInputRowLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.coordinatorRoot = coordinatorRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstCardContainer = firstCardContainer;
        this.firstCardTitleText = firstCardTitleText;
        this.firstCardValueText = firstCardValueText;
        this.firstCardSubtitleText = firstCardSubtitleText;
        this.firstCardFooterText = firstCardFooterText;
        this.secondCardContainer = secondCardContainer;
        this.secondCardTitleText = secondCardTitleText;
        this.secondCardValueText = secondCardValueText;
        this.secondCardSubtitleText = secondCardSubtitleText;
        this.secondCardFooterText = secondCardFooterText;
        this.thirdCardContainer = thirdCardContainer;
        this.thirdCardTitleText = thirdCardTitleText;
        this.thirdCardValueText = thirdCardValueText;
        this.thirdCardSubtitleText = thirdCardSubtitleText;
        this.thirdCardFooterText = thirdCardFooterText;
        this.fourthCardContainer = fourthCardContainer;
        this.fourthCardTitleText = fourthCardTitleText;
        this.fourthCardValueText = fourthCardValueText;
        this.fourthDividerView = fourthDividerView;
        this.fourthInputEditText = fourthInputEditText;
        this.fourthInputRowLayout = fourthInputRowLayout;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthDividerView = fifthDividerView;
        this.fifthInputEditText = fifthInputEditText;
        this.fifthInputRowLayout = fifthInputRowLayout;
        this.fifthInputLayout = fifthInputLayout;
        this.sixthDividerView = sixthDividerView;
        this.sixthInputEditText = sixthInputEditText;
        this.sixthInputRowLayout = sixthInputRowLayout;
        this.sixthInputLayout = sixthInputLayout;
        this.firstChipGroup = firstChipGroup;
        this.seventhDividerView = seventhDividerView;
        this.chipHeadingText = chipHeadingText;
        this.chipRowLayout = chipRowLayout;
        this.chipCaptionText = chipCaptionText;
        this.secondChipGroup = secondChipGroup;
        this.eighthDividerView = eighthDividerView;
        this.bottomRowLayout = bottomRowLayout;
        this.bottomCardContainer = bottomCardContainer;
        this.ninthDividerView = ninthDividerView;
        this.noteInputEditText = noteInputEditText;
        this.noteInputLayout = noteInputLayout;
        this.noteRowLayout = noteRowLayout;
        this.footerTitleText = footerTitleText;
        this.footerSubtitleText = footerSubtitleText;
        this.mainTabLayout = mainTabLayout;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
        this.cardView = cardView;
        this.cardText = cardText;
    }

    /**
     * Returns the inflated layout root: the view inflate added to the parent, or the view given to
     * bind.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater ignores the layout_* attributes on the XML root, so the
     * root gets default layout params.
     */
    public static CoordinatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    public static CoordinatorBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent. A non-null parent is still used to build the root's layout params. Passing true
        // would hand the parent to bind and fail the root cast.
        View root = inflater.inflate(R.layout.layout_coordinator, parent, false);
        // The view is attached by hand so that bind still receives the layout root.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, the root has already been added to the parent before this throws.
        return bind(root);
    }

    /**
     * rootView must be the root of layout_coordinator, a CoordinatorLayout. Views are looked up in
     * a fixed order, and the first lookup that returns null stops the search. A view that exists
     * but has another class throws ClassCastException at its cast, not the missing-view exception.
     */
    public static CoordinatorBinding bind(View rootView) {
        // Set before every lookup, so after a break it holds the id of the first view that was not
        // found.
        int id;

        // Any missing view leaves this block and ends in the exception below.
        missingId: {
            // When several views are missing, this order decides which one is reported; it has no
            // other effect.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.appBarDividerView;
            View appBarDividerView = ViewBindings.findChildViewById(rootView, id);
            if (appBarDividerView == null) {
                break missingId;
            }

            id = R.id.firstInputEditText;
            TextInputEditText firstInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInputEditText == null) {
                break missingId;
            }

            id = R.id.firstInputRowLayout;
            LinearLayout firstInputRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstInputRowLayout == null) {
                break missingId;
            }

            id = R.id.firstInputLayout;
            TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = R.id.secondInputRowLayout;
            LinearLayout secondInputRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondInputRowLayout == null) {
                break missingId;
            }

            id = R.id.secondDividerView;
            View secondDividerView = ViewBindings.findChildViewById(rootView, id);
            if (secondDividerView == null) {
                break missingId;
            }

            id = R.id.secondInputEditText;
            TextInputEditText secondInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInputEditText == null) {
                break missingId;
            }

            id = R.id.thirdInputRowLayout;
            LinearLayout thirdInputRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdInputRowLayout == null) {
                break missingId;
            }

            id = R.id.thirdInputLayout;
            TextInputLayout thirdInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdInputLayout == null) {
                break missingId;
            }

            // This cast runs only after the ten lookups above succeed. A root that is not a
            // CoordinatorLayout therefore gets ClassCastException here, unless an earlier view is
            // missing, which gives the NullPointerException instead.
            CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Each card group checks its container first, then its texts. So a missing container
            // is reported even when its texts are missing too.
            id = R.id.firstCardContainer;
            ConstraintLayout firstCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstCardContainer == null) {
                break missingId;
            }

            id = R.id.firstCardTitleText;
            TextView firstCardTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCardTitleText == null) {
                break missingId;
            }

            id = R.id.firstCardValueText;
            TextView firstCardValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCardValueText == null) {
                break missingId;
            }

            id = R.id.firstCardSubtitleText;
            TextView firstCardSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCardSubtitleText == null) {
                break missingId;
            }

            id = R.id.firstCardFooterText;
            TextView firstCardFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstCardFooterText == null) {
                break missingId;
            }

            id = R.id.secondCardContainer;
            ConstraintLayout secondCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondCardContainer == null) {
                break missingId;
            }

            id = R.id.secondCardTitleText;
            TextView secondCardTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCardTitleText == null) {
                break missingId;
            }

            id = R.id.secondCardValueText;
            TextView secondCardValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCardValueText == null) {
                break missingId;
            }

            id = R.id.secondCardSubtitleText;
            TextView secondCardSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCardSubtitleText == null) {
                break missingId;
            }

            id = R.id.secondCardFooterText;
            TextView secondCardFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondCardFooterText == null) {
                break missingId;
            }

            id = R.id.thirdCardContainer;
            ConstraintLayout thirdCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardContainer == null) {
                break missingId;
            }

            id = R.id.thirdCardTitleText;
            TextView thirdCardTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardTitleText == null) {
                break missingId;
            }

            id = R.id.thirdCardValueText;
            TextView thirdCardValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardValueText == null) {
                break missingId;
            }

            id = R.id.thirdCardSubtitleText;
            TextView thirdCardSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardSubtitleText == null) {
                break missingId;
            }

            id = R.id.thirdCardFooterText;
            TextView thirdCardFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdCardFooterText == null) {
                break missingId;
            }

            // The fourth card group has only title and value texts, unlike the first three, which
            // also have subtitle and footer.
            id = R.id.fourthCardContainer;
            ConstraintLayout fourthCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthCardContainer == null) {
                break missingId;
            }

            id = R.id.fourthCardTitleText;
            TextView fourthCardTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthCardTitleText == null) {
                break missingId;
            }

            id = R.id.fourthCardValueText;
            TextView fourthCardValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthCardValueText == null) {
                break missingId;
            }

            id = R.id.fourthDividerView;
            View fourthDividerView = ViewBindings.findChildViewById(rootView, id);
            if (fourthDividerView == null) {
                break missingId;
            }

            id = R.id.fourthInputEditText;
            TextInputEditText fourthInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fourthInputEditText == null) {
                break missingId;
            }

            id = R.id.fourthInputRowLayout;
            LinearLayout fourthInputRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthInputRowLayout == null) {
                break missingId;
            }

            id = R.id.fourthInputLayout;
            TextInputLayout fourthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthInputLayout == null) {
                break missingId;
            }

            id = R.id.fifthDividerView;
            View fifthDividerView = ViewBindings.findChildViewById(rootView, id);
            if (fifthDividerView == null) {
                break missingId;
            }

            id = R.id.fifthInputEditText;
            TextInputEditText fifthInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (fifthInputEditText == null) {
                break missingId;
            }

            id = R.id.fifthInputRowLayout;
            LinearLayout fifthInputRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthInputRowLayout == null) {
                break missingId;
            }

            id = R.id.fifthInputLayout;
            TextInputLayout fifthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthInputLayout == null) {
                break missingId;
            }

            id = R.id.sixthDividerView;
            View sixthDividerView = ViewBindings.findChildViewById(rootView, id);
            if (sixthDividerView == null) {
                break missingId;
            }

            id = R.id.sixthInputEditText;
            TextInputEditText sixthInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (sixthInputEditText == null) {
                break missingId;
            }

            id = R.id.sixthInputRowLayout;
            LinearLayout sixthInputRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthInputRowLayout == null) {
                break missingId;
            }

            id = R.id.sixthInputLayout;
            TextInputLayout sixthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthInputLayout == null) {
                break missingId;
            }

            // The two chip groups are checked independently; each one must be present on its own.
            id = R.id.firstChipGroup;
            ChipGroup firstChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (firstChipGroup == null) {
                break missingId;
            }

            id = R.id.seventhDividerView;
            View seventhDividerView = ViewBindings.findChildViewById(rootView, id);
            if (seventhDividerView == null) {
                break missingId;
            }

            id = R.id.chipHeadingText;
            TextView chipHeadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chipHeadingText == null) {
                break missingId;
            }

            id = R.id.chipRowLayout;
            LinearLayout chipRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (chipRowLayout == null) {
                break missingId;
            }

            id = R.id.chipCaptionText;
            TextView chipCaptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chipCaptionText == null) {
                break missingId;
            }

            id = R.id.secondChipGroup;
            ChipGroup secondChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (secondChipGroup == null) {
                break missingId;
            }

            id = R.id.eighthDividerView;
            View eighthDividerView = ViewBindings.findChildViewById(rootView, id);
            if (eighthDividerView == null) {
                break missingId;
            }

            id = R.id.bottomRowLayout;
            LinearLayout bottomRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomRowLayout == null) {
                break missingId;
            }

            id = R.id.bottomCardContainer;
            ConstraintLayout bottomCardContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomCardContainer == null) {
                break missingId;
            }

            id = R.id.ninthDividerView;
            View ninthDividerView = ViewBindings.findChildViewById(rootView, id);
            if (ninthDividerView == null) {
                break missingId;
            }

            id = R.id.noteInputEditText;
            TextInputEditText noteInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (noteInputEditText == null) {
                break missingId;
            }

            id = R.id.noteInputLayout;
            TextInputLayout noteInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (noteInputLayout == null) {
                break missingId;
            }

            id = R.id.noteRowLayout;
            LinearLayout noteRowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (noteRowLayout == null) {
                break missingId;
            }

            id = R.id.footerTitleText;
            TextView footerTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerTitleText == null) {
                break missingId;
            }

            id = R.id.footerSubtitleText;
            TextView footerSubtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerSubtitleText == null) {
                break missingId;
            }

            // The tab layout, toolbar and card views are checked last, so they are reported only
            // when every earlier view exists.
            id = R.id.mainTabLayout;
            TabLayout mainTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainTabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitleText;
            TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleText == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardText;
            TextView cardText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardText == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is cast again for the
            // rootView parameter, giving the same object as coordinatorRoot.
            return new CoordinatorBinding(
                (CoordinatorLayout) rootView,
                appBarLayout,
                appBarDividerView,
                firstInputEditText,
                firstInputRowLayout,
                firstInputLayout,
                secondInputRowLayout,
                secondDividerView,
                secondInputEditText,
                thirdInputRowLayout,
                thirdInputLayout,
                coordinatorRoot,
                titleText,
                subtitleText,
                firstCardContainer,
                firstCardTitleText,
                firstCardValueText,
                firstCardSubtitleText,
                firstCardFooterText,
                secondCardContainer,
                secondCardTitleText,
                secondCardValueText,
                secondCardSubtitleText,
                secondCardFooterText,
                thirdCardContainer,
                thirdCardTitleText,
                thirdCardValueText,
                thirdCardSubtitleText,
                thirdCardFooterText,
                fourthCardContainer,
                fourthCardTitleText,
                fourthCardValueText,
                fourthDividerView,
                fourthInputEditText,
                fourthInputRowLayout,
                fourthInputLayout,
                fifthDividerView,
                fifthInputEditText,
                fifthInputRowLayout,
                fifthInputLayout,
                sixthDividerView,
                sixthInputEditText,
                sixthInputRowLayout,
                sixthInputLayout,
                firstChipGroup,
                seventhDividerView,
                chipHeadingText,
                chipRowLayout,
                chipCaptionText,
                secondChipGroup,
                eighthDividerView,
                bottomRowLayout,
                bottomCardContainer,
                ninthDividerView,
                noteInputEditText,
                noteInputLayout,
                noteRowLayout,
                footerTitleText,
                footerSubtitleText,
                mainTabLayout,
                toolbar,
                toolbarTitleText,
                cardView,
                cardText
            );
        }
        // Reached only through a break. Resources.getResourceName throws
        // Resources.NotFoundException if id has no resource entry.
        String resourceName = rootView.getResources().getResourceName(id);
        // The name has the form package:type/entry. A missing titleText, for example, gives a
        // message ending in ":id/titleText".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
