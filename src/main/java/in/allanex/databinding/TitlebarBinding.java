package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.allanex.R;

public final class TitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout, not a Button. If the layout declares another view type under this id, the
   * typed assignment in bind throws ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final RelativeLayout menuButtonClose;

  @NonNull
  public final TextView titlebarTitle;

  private TitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout menuButtonClose, @NonNull TextView titlebarTitle) {
    this.rootView = rootView;
    this.menuButtonClose = menuButtonClose;
    this.titlebarTitle = titlebarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that a null parent works when attachToParent is false. A null
    // parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.menu_button_close;
      RelativeLayout menuButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (menuButtonClose == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      TextView titlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root cast throws ClassCastException if bind
      // receives something other than a RelativeLayout.
      return new TitlebarBinding((RelativeLayout) rootView, menuButtonClose, titlebarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
