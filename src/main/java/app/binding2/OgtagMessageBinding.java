/*
 * Binds the sb_view_ogtag_message layout, a ConstraintLayout, to typed references: a barrier, a
 * content container, a guideline, an icon, the Sendbird message status and og-tag views, and three
 * text views. inflate builds the tree and passes the root to bind, which looks up nine child ids
 * in a fixed order. Every one of them must be present for the constructor to run. The first
 * missing id ends bind with a NullPointerException that names its resource. The content container
 * is a separate child with its own id, not the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.OpenChannelOgtagView;
import com.sendbird.uikit.internal.ui.widgets.AutoLinkTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OgtagMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Barrier barrier;

    /**
     * Found by sb_content_layout, so it is a child below root, not root itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MyMessageStatusView statusView;

    @NonNull
    public final OpenChannelOgtagView ogtagView;

    @NonNull
    public final AutoLinkTextView linkText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView bodyText;

    /**
     * Stores the ten references unchecked; bind is the path that checks each view exists.
     */
    public OgtagMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
            @NonNull AppCompatImageView iconView, @NonNull MyMessageStatusView statusView,
            @NonNull OpenChannelOgtagView ogtagView, @NonNull AutoLinkTextView linkText,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView bodyText) {
        this.root = rootView;
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.iconView = iconView;
        this.statusView = statusView;
        this.ogtagView = ogtagView;
        this.linkText = linkText;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * There is no one-argument overload here, so callers without a container pass null and false.
     */
    @NonNull
    public static OgtagMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build layout params; attaching is left to addView. If
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(com.welsavo.R.layout.sb_view_ogtag_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OgtagMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing
        int id;
        missingId: {
            // The barrier field is read from sb_barrier_top. Each lookup sets id before searching
            // below rootView, so a break leaves id at the missing view.
            id = com.welsavo.R.id.sb_barrier_top;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_icon_view;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_status_view;
            // The status view must be declared in the layout as the Sendbird MyMessageStatusView
            // type, or this cast throws ClassCastException.
            MyMessageStatusView statusView = (MyMessageStatusView) ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_ogtag_view;
            OpenChannelOgtagView ogtagView = (OpenChannelOgtagView) ViewBindings.findChildViewById(rootView, id);
            if (ogtagView == null) {
                break missingId;
            }

            // linkText is bound to sb_text_one and cast to AutoLinkTextView, so the layout must
            // declare that type under this id.
            id = com.welsavo.R.id.sb_text_one;
            AutoLinkTextView linkText = (AutoLinkTextView) ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            // titleText is bound to sb_title_view.
            id = com.welsavo.R.id.sb_title_view;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // bodyText is bound to sb_message_text.
            id = com.welsavo.R.id.sb_message_text;
            AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // Reached only when all nine lookups have succeeded. Only the root is cast here, so a
            // non-ConstraintLayout root throws ClassCastException at this point.
            return new OgtagMessageBinding((ConstraintLayout) rootView, barrier, contentLayout, guideline, iconView,
                    statusView, ogtagView, linkText, titleText, bodyText);
        }
        // id is the last value assigned before the break; for example, a missing bodyText leaves
        // com.welsavo.R.id.sb_message_text here.
        String missingId = rootView.getResources().getResourceName(id);
        // The order of lookups decides the report. For example, with iconView and linkText both
        // missing, the message names sb_icon_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
