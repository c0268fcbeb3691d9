package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsavo.R;

/**
 * Binds layout sb_view_channel_cover. Only the cover view and the title are looked up by id; the root is cast.
 */
public final class SbViewChannelCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ChannelCoverView coverView;

  @NonNull
  public final AppCompatTextView titleText;

  public SbViewChannelCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChannelCoverView coverView, @NonNull AppCompatTextView titleText) {
    this.root = rootView;
    this.coverView = coverView;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root is not attached, and its own layout_ attributes are not turned into
   * layout params.
   */
  @NonNull
  public static SbViewChannelCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbViewChannelCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the root and not the parent. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.sb_view_channel_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbViewChannelCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    // R.id.sb_cover_view is checked first, so R.id.sb_cover_view is the id reported when both views are absent.
    missingId: {
      id = R.id.sb_cover_view;
      ChannelCoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.sb_title_view;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException, and only after both
      // lookups have succeeded.
      return new SbViewChannelCoverBinding((ConstraintLayout) rootView, coverView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
