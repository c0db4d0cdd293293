/*
 * Builds typed references to the about screen. inflate creates R.layout.activity_aboutapp and
 * passes the root to bind. bind finds the app bar, the three buttons, the title text and the
 * toolbar below that root and stores them in final fields. A binding is returned only when every
 * lookup succeeds, so callers can use each field without a null check. getRoot hands back the root
 * LinearLayout, for use as the content view.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.allanex.R;

public final class ActivityAboutappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button help;

  @NonNull
  public final Button inquiry;

  @NonNull
  public final Button termofuse;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance and every field is set from a
   * successful lookup.
   */
  private ActivityAboutappBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button help, @NonNull Button inquiry, @NonNull Button termofuse,
      @NonNull TextView titlebarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.help = help;
    this.inquiry = inquiry;
    this.termofuse = termofuse;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. The parent
    // is still supplied so the inflater can build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_aboutapp, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutappBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is written before each search, so a break out of this block leaves id on the view that
    // was not found. For example, if the toolbar is absent, id equals R.id.toolbar when the
    // exception is built.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.help;
      Button help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.inquiry;
      Button inquiry = ViewBindings.findChildViewById(rootView, id);
      if (inquiry == null) {
        break missingId;
      }

      id = R.id.termofuse;
      Button termofuse = ViewBindings.findChildViewById(rootView, id);
      if (termofuse == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      TextView titlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAboutappBinding((LinearLayout) rootView, appBar, help, inquiry, termofuse,
          titlebarTitle, toolbar);
    }
    // The name is package-qualified, in the form "in.allanex:id/help".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
