/*
 * Wraps a layout whose root is itself the file message view, so bind does no child lookup. After a
 * null check it casts the root once and passes that object as both root and messageView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.OpenChannelFileMessageView;

import androidx.viewbinding.ViewBinding;
import com.welsavo.R;

/**
 * Layout sb_view_open_channel_file_message is a single OpenChannelFileMessageView, so root and messageView are the same
 * object.
 */
public final class OpenChannelFileMessageBinding implements ViewBinding {
  @NonNull
  public final OpenChannelFileMessageView root;

  @NonNull
  public final OpenChannelFileMessageView messageView;

  public OpenChannelFileMessageBinding(@NonNull OpenChannelFileMessageView rootView,
      @NonNull OpenChannelFileMessageView messageView) {
    this.root = rootView;
    this.messageView = messageView;
  }

  @NonNull
  public OpenChannelFileMessageView getRoot() {
    return root;
  }

  @NonNull
  public static OpenChannelFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. attachToParent true needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.sb_view_open_channel_file_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelFileMessageBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below and leave both fields null. This check stops that with
    // a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    OpenChannelFileMessageView messageView = (OpenChannelFileMessageView) rootView;

    return new OpenChannelFileMessageBinding((OpenChannelFileMessageView) rootView, messageView);
  }
}
