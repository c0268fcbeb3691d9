/*
 * Binds the quoted-message layout, whose root is a ConstraintLayout, to sixteen typed fields. bind
 * resolves fourteen children by id in a fixed order: three barriers, the content layout, a
 * divider, an avatar, a round-corner view, an icon, a thumbnail, the quote view, a reaction list,
 * a thread info view, a title and a time view. The layout field is not found by id but reuses the
 * root. Several ids, such as IdRes.barrier and IdRes.quoteView, are the same constants
 * MyQuotedMessageBinding uses, here searched in a different layout. The first child not found ends
 * bind with a NullPointerException naming its resource, so a returned binding has no null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.messages.OtherQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

import app.res.IdRes;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtherQuotedMessageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Barrier barrier;

  public final Barrier bottomBarrier;

  public final ConstraintLayout contentLayout;

  /**
   * A third barrier besides barrier and bottomBarrier; MyQuotedMessageBinding has no such field.
   */
  public final Barrier topBarrier;

  /**
   * Plain View with no cast, so any view type with this id is accepted.
   */
  public final View dividerView;

  public final AppCompatImageView avatarView;

  public final RoundCornerView roundCornerView;

  public final AppCompatImageView iconView;

  public final AppCompatImageView thumbnailView;

  public final OtherQuotedMessageView quoteView;

  /**
   * Holds the same object as root, cast from the root in bind rather than found by id.
   */
  public final ConstraintLayout layout;

  public final EmojiReactionListView reactionListView;

  public final ThreadInfoView threadInfoView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView timeView;

  public OtherQuotedMessageBinding(ConstraintLayout root, Barrier barrier,
      Barrier bottomBarrier, ConstraintLayout contentLayout, Barrier topBarrier,
      View dividerView, AppCompatImageView avatarView, RoundCornerView roundCornerView,
      AppCompatImageView iconView, AppCompatImageView thumbnailView,
      OtherQuotedMessageView quoteView, ConstraintLayout layout,
      EmojiReactionListView reactionListView, ThreadInfoView threadInfoView,
      AppCompatTextView titleView, AppCompatTextView timeView) {
    this.root = root;
    this.barrier = barrier;
    this.bottomBarrier = bottomBarrier;
    this.contentLayout = contentLayout;
    this.topBarrier = topBarrier;
    this.dividerView = dividerView;
    this.avatarView = avatarView;
    this.roundCornerView = roundCornerView;
    this.iconView = iconView;
    this.thumbnailView = thumbnailView;
    this.quoteView = quoteView;
    this.layout = layout;
    this.reactionListView = reactionListView;
    this.threadInfoView = threadInfoView;
    this.titleView = titleView;
    this.timeView = timeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static OtherQuotedMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params during inflation; addView then attaches the view when
    // attachToParent is true, which requires a non-null parent.
    View view = inflater.inflate(LayoutIds.sb_view_other_quoted_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static OtherQuotedMessageBinding bind(View rootView) {
    // Written before every lookup, so the error code after the block reads the id of the view that
    // was missing.
    int id;
    missingId: {
      id = IdRes.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = IdRes.bottomBarrier;
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = IdRes.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.topBarrier;
      // Like the other two barriers, this lookup throws ClassCastException if the view under this
      // id is not a Barrier.
      Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = IdRes.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.avatarView;
      // A plain AppCompatImageView; the avatar is bound here, and no other field in this binding
      // holds an avatar.
      AppCompatImageView avatarView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = IdRes.roundCornerView;
      RoundCornerView roundCornerView = (RoundCornerView) ViewBindings.findChildViewById(rootView, id);
      if (roundCornerView == null) {
        break missingId;
      }

      id = IdRes.iconView;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes.thumbnailView;
      AppCompatImageView thumbnailView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = IdRes.quoteView;
      OtherQuotedMessageView quoteView =
          (OtherQuotedMessageView) ViewBindings.findChildViewById(rootView, id);
      if (quoteView == null) {
        break missingId;
      }

      // This step casts the root instead of searching, so it cannot trigger a break. It throws
      // ClassCastException for a root that is not a ConstraintLayout, before the remaining lookups
      // run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = IdRes.reactionListView;
      EmojiReactionListView reactionListView =
          (EmojiReactionListView) ViewBindings.findChildViewById(rootView, id);
      if (reactionListView == null) {
        break missingId;
      }

      id = IdRes.threadInfoView;
      ThreadInfoView threadInfoView = (ThreadInfoView) ViewBindings.findChildViewById(rootView, id);
      if (threadInfoView == null) {
        break missingId;
      }

      id = IdRes.titleView;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.timeView;
      AppCompatTextView timeView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is passed both as root and as
      // layout.
      return new OtherQuotedMessageBinding((ConstraintLayout) rootView, barrier, bottomBarrier,
          contentLayout, topBarrier, dividerView, avatarView, roundCornerView, iconView,
          thumbnailView, quoteView, layout, reactionListView, threadInfoView, titleView, timeView);
    }
    // Example: every view up to threadInfoView is found but titleView is not, so id holds
    // IdRes.titleView and the message names that resource; timeView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
