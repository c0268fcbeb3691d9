/*
 * Gives typed access to the ten views of the detail header layout, created either by inflating
 * that layout or by wrapping a root that is already inflated. Both inflate overloads end in bind,
 * which looks up each required child by ID in a fixed order and builds the binding only when all
 * nine are found. The first lookup that returns null stops the search, and its resource name goes
 * into a NullPointerException, so a layout missing several views reports only the earliest one in
 * that order. Every field is final and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailHeaderBinding implements ViewBinding {

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameters come in the order bind supplies them, which differs from the field declarations;
     * swapping two TextView arguments here would still compile but attach the wrong views.
     */
    public DetailHeaderBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull ShapeableImageView avatar,
            @NonNull ConstraintLayout contentLayout, @NonNull View divider,
            @NonNull LinearLayout infoLayout, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.infoLayout = infoLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root has no parent and gets no layout
        // params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself. When a parent is given it only supplies layout
        // params, and the explicit addView below does the attaching, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.detailHeader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up, so after a break it still names the one that
        // was missing.
        int id;
        // Leaves this block with the ID of the first missing view.
        missingId: {
            id = IdRes.headerFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = IdRes.headerSecondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = IdRes.headerThirdText;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = IdRes.headerFourthText;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                        // From the fourth view on, a failed lookup leaves the block with break
                        // instead of another nested if; both forms end at the same throw.
                        if (fourthText == null) {
                            break missingId;
                        }

                      id = IdRes.headerAvatar;
                      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
                      if (avatar == null) {
                                  break missingId;
                              }

                            id = IdRes.headerContent;
                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout == null) {
                              break missingId;
                            }

                          id = IdRes.headerDivider;
                          View divider = ViewBindings.findChildViewById(rootView, id);
                          if (divider == null) {
                              break missingId;
                          }

                        id = IdRes.headerInfo;
                        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                        if (infoLayout == null) {
                          break missingId;
                        }

                        id = IdRes.headerToolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                      if (toolbar == null) {
                          break missingId;
                      }

                      // rootView is cast without a check, so a root of another type fails here
                      // with ClassCastException even when every child was found.
                      return new DetailHeaderBinding((ConstraintLayout) rootView, firstText, secondText, thirdText, fourthText, avatar, contentLayout,         divider,         infoLayout,         toolbar);
                    }
                }
            }
        }
        // Reached only through a failed lookup. For example, if the first four text views exist
        // but the avatar does not, id still holds headerAvatar and its full resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
