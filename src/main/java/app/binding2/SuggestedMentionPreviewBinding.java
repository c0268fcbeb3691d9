/*
 * Wraps a layout whose root is itself the mention preview view, so bind does no lookup by id.
 * After a null check it casts the root once and passes that object as both root and
 * mentionPreview.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.widgets.SuggestedMentionPreview;

import androidx.viewbinding.ViewBinding;
import com.welsavo.R;

/**
 * Layout sb_view_suggested_mention_preview is a single SuggestedMentionPreview, so root, mentionPreview and getRoot all give
 * the same object.
 */
public final class SuggestedMentionPreviewBinding implements ViewBinding {
  @NonNull
  public final SuggestedMentionPreview root;

  @NonNull
  public final SuggestedMentionPreview mentionPreview;

  public SuggestedMentionPreviewBinding(@NonNull SuggestedMentionPreview rootView,
      @NonNull SuggestedMentionPreview mentionPreview) {
    this.root = rootView;
    this.mentionPreview = mentionPreview;
  }

  @NonNull
  public SuggestedMentionPreview getRoot() {
    return root;
  }

  @NonNull
  public static SuggestedMentionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. attachToParent true needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.sb_view_suggested_mention_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedMentionPreviewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and both fields would be null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    SuggestedMentionPreview mentionPreview = (SuggestedMentionPreview) rootView;

    return new SuggestedMentionPreviewBinding((SuggestedMentionPreview) rootView, mentionPreview);
  }
}
