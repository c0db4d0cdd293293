/*
 * Gives typed access to the views of the activity_signupfindtransfer layout: an app bar with
 * toolbar and title, a transfer code input, a find button, a text view and an inner LinearLayout.
 * Callers use inflate, which builds the tree and passes its root to bind, or call bind on a tree
 * already inflated. bind looks up each required child by id and returns a binding only when every
 * lookup succeeds, so each public field of a returned instance is set once and is non-null.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.allanex.R;

public final class ActivitySignupfindtransferBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it is given to LinearLayout, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonFindTransfer;

  @NonNull
  public final EditText inputTransferCode;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySignupfindtransferBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button buttonFindTransfer,
      @NonNull EditText inputTransferCode, @NonNull LinearLayout relativeLayout,
      @NonNull TextView textView, @NonNull TextView titlebarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonFindTransfer = buttonFindTransfer;
    this.inputTransferCode = inputTransferCode;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupfindtransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupfindtransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater only uses parent for layout parameters; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_signupfindtransfer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupfindtransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      // A missing child gives null rather than an exception, and the check below turns that into a
      // jump out of the labelled block.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_find_transfer;
      Button buttonFindTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonFindTransfer == null) {
        break missingId;
      }

      id = R.id.inputTransferCode;
      EditText inputTransferCode = ViewBindings.findChildViewById(rootView, id);
      if (inputTransferCode == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // Reached only after all seven lookups succeed.
      return new ActivitySignupfindtransferBinding((LinearLayout) rootView, appBar,
          buttonFindTransfer, inputTransferCode, relativeLayout, textView, titlebarTitle, toolbar);
    }
    // Turns the id of the failing lookup into its resource name, of the form package:id/entry;
    // lookups run in alphabetical order of id name and stop at the first miss, so with app_bar
    // absent no other view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
