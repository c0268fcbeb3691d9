/*
 * Wraps a layout whose root is itself the reaction user view, so bind does no child lookup. It
 * checks for null, casts the root once, and passes that object as both root and userView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.reactions.EmojiReactionUserView;

import androidx.viewbinding.ViewBinding;
import com.welsavo.R;

/**
 * Layout sb_view_emoji_reaction_user is a single EmojiReactionUserView, so root, userView and getRoot all give the same
 * object.
 */
public final class EmojiReactionUserBinding implements ViewBinding {
  @NonNull
  public final EmojiReactionUserView root;

  @NonNull
  public final EmojiReactionUserView userView;

  public EmojiReactionUserBinding(@NonNull EmojiReactionUserView rootView,
      @NonNull EmojiReactionUserView userView) {
    this.root = rootView;
    this.userView = userView;
  }

  @NonNull
  public EmojiReactionUserView getRoot() {
    return root;
  }

  @NonNull
  public static EmojiReactionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. attachToParent true needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.sb_view_emoji_reaction_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionUserBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this explicit check is what keeps
    // them non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    EmojiReactionUserView userView = (EmojiReactionUserView) rootView;

    return new EmojiReactionUserBinding((EmojiReactionUserView) rootView, userView);
  }
}
