/*
 * Gives typed, non-null access to the views of the activity_menu layout. An inflate overload
 * builds the view tree and passes its root to bind. bind finds each required child by id in a
 * fixed order and throws on the first one that is absent. Only when every lookup succeeds does
 * bind call the private constructor, so an instance always holds all eleven views plus the
 * LinearLayout root that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.allanex.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView menuHeartCountNumber;

  @NonNull
  public final RelativeLayout menuLayoutAboutapp;

  @NonNull
  public final RelativeLayout menuLayoutLogs;

  @NonNull
  public final RelativeLayout menuLayoutMyself;

  @NonNull
  public final RelativeLayout menuLayoutPartner;

  @NonNull
  public final TextView menuMyName;

  @NonNull
  public final TextView menuPartnerName;

  @NonNull
  public final TextView menuTitleLog;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after its null checks.
   */
  private ActivityMenuBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView menuHeartCountNumber, @NonNull RelativeLayout menuLayoutAboutapp,
      @NonNull RelativeLayout menuLayoutLogs, @NonNull RelativeLayout menuLayoutMyself,
      @NonNull RelativeLayout menuLayoutPartner, @NonNull TextView menuMyName,
      @NonNull TextView menuPartnerName, @NonNull TextView menuTitleLog,
      @NonNull TextView titlebarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.menuHeartCountNumber = menuHeartCountNumber;
    this.menuLayoutAboutapp = menuLayoutAboutapp;
    this.menuLayoutLogs = menuLayoutLogs;
    this.menuLayoutMyself = menuLayoutMyself;
    this.menuLayoutPartner = menuLayoutPartner;
    this.menuMyName = menuMyName;
    this.menuPartnerName = menuPartnerName;
    this.menuTitleLog = menuTitleLog;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  /**
   * Declared as LinearLayout rather than View, so callers get the root's concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return the parent
    // rather than the layout's root; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed;
      // findChildViewById yields null when no view under rootView carries the id.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        // Jumps past the return to the throw below, so only the first missing view in this order
        // is reported.
        break missingId;
      }

      id = R.id.menu_heart_count_number;
      TextView menuHeartCountNumber = ViewBindings.findChildViewById(rootView, id);
      if (menuHeartCountNumber == null) {
        break missingId;
      }

      id = R.id.menu_layout_aboutapp;
      RelativeLayout menuLayoutAboutapp = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutAboutapp == null) {
        break missingId;
      }

      id = R.id.menu_layout_logs;
      RelativeLayout menuLayoutLogs = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutLogs == null) {
        break missingId;
      }

      id = R.id.menu_layout_myself;
      RelativeLayout menuLayoutMyself = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutMyself == null) {
        break missingId;
      }

      id = R.id.menu_layout_partner;
      RelativeLayout menuLayoutPartner = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutPartner == null) {
        break missingId;
      }

      id = R.id.menu_my_name;
      TextView menuMyName = ViewBindings.findChildViewById(rootView, id);
      if (menuMyName == null) {
        break missingId;
      }

      id = R.id.menu_partner_name;
      TextView menuPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (menuPartnerName == null) {
        break missingId;
      }

      id = R.id.menu_title_log;
      TextView menuTitleLog = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleLog == null) {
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

      // Reached only after all eleven lookups succeed; the cast assumes the layout's root is a
      // LinearLayout and otherwise throws ClassCastException.
      return new ActivityMenuBinding((LinearLayout) rootView, appBar, menuHeartCountNumber,
          menuLayoutAboutapp, menuLayoutLogs, menuLayoutMyself, menuLayoutPartner, menuMyName,
          menuPartnerName, menuTitleLog, titlebarTitle, toolbar);
    }
    // getResourceName turns the int into package:type/entry form, so a missing heart count view
    // yields a name ending in id/menu_heart_count_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
