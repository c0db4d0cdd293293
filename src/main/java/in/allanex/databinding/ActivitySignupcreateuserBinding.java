/*
 * Exposes the views of the activity_signupcreateuser layout, among them an EditText and a Button,
 * as typed fields. inflate produces the tree and forwards its root to bind, where seven ids are
 * resolved one after another. A miss throws at once, and full success builds the binding through
 * the private constructor.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivitySignupcreateuserBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonCreateUser;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView signupcreateuserGuidance;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this private constructor, and only with views it has confirmed exist.
   */
  private ActivitySignupcreateuserBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button buttonCreateUser,
      @NonNull EditText inputName, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView signupcreateuserGuidance, @NonNull TextView titlebarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonCreateUser = buttonCreateUser;
    this.inputName = inputName;
    this.relativeLayout = relativeLayout;
    this.signupcreateuserGuidance = signupcreateuserGuidance;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupcreateuserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupcreateuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the value returned is the layout's root, not parent; parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.activity_signupcreateuser, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupcreateuserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Each id is stored before its lookup, so a failed step leaves id pointing at the view that
      // was not found.
      id = R.id.button_create_user;
      Button buttonCreateUser = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateUser == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        // A missing inputName stops the search here; relativeLayout and the later views are never
        // looked up.
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.signupcreateuser_guidance;
      TextView signupcreateuserGuidance = ViewBindings.findChildViewById(rootView, id);
      if (signupcreateuserGuidance == null) {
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

      // Only reachable with all seven views present; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new ActivitySignupcreateuserBinding((LinearLayout) rootView, appBar, buttonCreateUser,
          inputName, relativeLayout, signupcreateuserGuidance, titlebarTitle, toolbar);
    }
    // getResourceName gives package:type/entry form, so a missing create button produces a message
    // ending in id/button_create_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
