/*
 * Binds the logs screen. inflate builds R.layout.activity_logs, and bind looks up the app bar,
 * toolbar and title, a RecyclerView, the daily and total count texts with the total's
 * RelativeLayout, two further TextViews, an inner LinearLayout and a Triangle view, then stores
 * them in final fields. Lookups stop at the first view not found and throw with its resource name,
 * so a returned binding has every field non-null. getRoot returns the outer LinearLayout, which is
 * a different view from the inner linearLayout field.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.allanex.R;
import in.allanex.Triangle;

public final class ActivityLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView logsDailyCount;

  @NonNull
  public final RelativeLayout logsLayoutTotalCount;

  @NonNull
  public final TextView logsTotalCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Triangle triangle;

  /**
   * Private, so only bind can build a binding, and only after all eleven lookups succeed. Five
   * parameters are TextView, so the order here must match the call in bind, or text could land in
   * the wrong field.
   */
  private ActivityLogsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout linearLayout, @NonNull TextView logsDailyCount,
      @NonNull RelativeLayout logsLayoutTotalCount, @NonNull TextView logsTotalCount,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView titlebarTitle, @NonNull Toolbar toolbar, @NonNull Triangle triangle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.linearLayout = linearLayout;
    this.logsDailyCount = logsDailyCount;
    this.logsLayoutTotalCount = logsLayoutTotalCount;
    this.logsTotalCount = logsTotalCount;
    this.recyclerView = recyclerView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind expects. The
    // parent only informs the layout params the inflater creates.
    View root = inflater.inflate(R.layout.activity_logs, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is assigned before each search, so a break leaves the failing ID in place. For example,
    // if the RecyclerView is absent, id holds R.id.recycler_view when the exception is built.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The search covers only the root's descendants, so this finds an inner LinearLayout and
      // never the outer root, even though both have the same type.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logs_daily_count;
      TextView logsDailyCount = ViewBindings.findChildViewById(rootView, id);
      if (logsDailyCount == null) {
        break missingId;
      }

      id = R.id.logs_layout_total_count;
      RelativeLayout logsLayoutTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (logsLayoutTotalCount == null) {
        break missingId;
      }

      id = R.id.logs_total_count;
      TextView logsTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (logsTotalCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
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

      id = R.id.triangle;
      Triangle triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type fails here
      // with a ClassCastException.
      return new ActivityLogsBinding((LinearLayout) rootView, appBar, linearLayout, logsDailyCount,
          logsLayoutTotalCount, logsTotalCount, recyclerView, textView3, textView4, titlebarTitle,
          toolbar, triangle);
    }
    // The name is package-qualified, in the form "in.allanex:id/triangle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
