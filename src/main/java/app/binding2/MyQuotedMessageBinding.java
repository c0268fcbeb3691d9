/*
 * Binds the quoted-message layout, whose root is a ConstraintLayout, to fifteen typed fields. bind
 * looks up thirteen children by id in a fixed order, including two barriers, a spacer, a divider,
 * the quote view, a reaction list, a thread info view and a time view. The layout field is not
 * looked up: it reuses the root. The first child not found stops bind with a NullPointerException
 * naming that id's resource. As a result, a returned binding has no null field, and root and
 * layout point to one object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

import app.res.IdRes;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyQuotedMessageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Barrier barrier;

  public final Barrier bottomBarrier;

  /**
   * Typed as plain View with no cast, so any view carrying this id is accepted.
   */
  public final View spacerView;

  public final ConstraintLayout contentLayout;

  /**
   * Also a plain View, taken as found with no type check.
   */
  public final View dividerView;

  public final MyMessageStatusView statusView;

  public final RoundCornerView roundCornerView;

  public final AppCompatImageView iconView;

  public final AppCompatImageView thumbnailView;

  public final MyQuotedMessageView quoteView;

  /**
   * Holds the same object as root, assigned in bind from the cast root rather than found by id.
   */
  public final ConstraintLayout layout;

  public final EmojiReactionListView reactionListView;

  public final ThreadInfoView threadInfoView;

  public final AppCompatTextView timeView;

  public MyQuotedMessageBinding(ConstraintLayout root, Barrier barrier,
      Barrier bottomBarrier, View spacerView, ConstraintLayout contentLayout, View dividerView,
      MyMessageStatusView statusView, RoundCornerView roundCornerView,
      AppCompatImageView iconView, AppCompatImageView thumbnailView,
      MyQuotedMessageView quoteView, ConstraintLayout layout,
      EmojiReactionListView reactionListView, ThreadInfoView threadInfoView,
      AppCompatTextView timeView) {
    this.root = root;
    this.barrier = barrier;
    this.bottomBarrier = bottomBarrier;
    this.spacerView = spacerView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.statusView = statusView;
    this.roundCornerView = roundCornerView;
    this.iconView = iconView;
    this.thumbnailView = thumbnailView;
    this.quoteView = quoteView;
    this.layout = layout;
    this.reactionListView = reactionListView;
    this.threadInfoView = threadInfoView;
    this.timeView = timeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MyQuotedMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the inflated view its layout params without attaching it; attaching happens
    // only through addView, which needs a non-null parent.
    View view = inflater.inflate(LayoutIds.sb_view_my_quoted_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static MyQuotedMessageBinding bind(View rootView) {
    // Updated before each lookup, so after a break it holds the id of the missing view.
    int id;
    missingId: {
      id = IdRes.barrier;
      // Barrier is a ConstraintLayout helper; a view of another type under this id throws
      // ClassCastException here.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = IdRes.bottomBarrier;
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = IdRes.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = IdRes.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.statusView;
      MyMessageStatusView statusView = (MyMessageStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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
      MyQuotedMessageView quoteView =
          (MyQuotedMessageView) ViewBindings.findChildViewById(rootView, id);
      if (quoteView == null) {
        break missingId;
      }

      // This step cannot break the block because it casts the root instead of searching. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the reaction list is
      // looked up.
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

      id = IdRes.timeView;
      AppCompatTextView timeView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the root is passed again, apart
      // from layout, and both name the same view.
      return new MyQuotedMessageBinding((ConstraintLayout) rootView, barrier, bottomBarrier,
          spacerView, contentLayout, dividerView, statusView, roundCornerView, iconView,
          thumbnailView, quoteView, layout, reactionListView, threadInfoView, timeView);
    }
    // Example: every view through quoteView is found but threadInfoView is not, so id holds
    // IdRes.threadInfoView and the message names that resource; timeView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
