/*
 * Binds the activity_partner layout to typed fields so callers reach its views without doing their
 * own id lookups. inflate turns the layout into views and hands the root to bind. bind looks up
 * thirteen children by id in a fixed order, and any absent one aborts with an exception naming it.
 * On success it passes every view to the private constructor, and getRoot later returns the
 * ConstraintLayout at the top.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.allanex.R;

public final class ActivityPartnerBinding implements ViewBinding {
  /**
   * The outermost view of the inflated tree; kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and assigned once by the constructor, and bind never passes null,
   * so none of them is null on a built instance.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonGetTransferCode;

  @NonNull
  public final RelativeLayout myItem;

  @NonNull
  public final TextView myLabel;

  @NonNull
  public final TextView myName;

  @NonNull
  public final RelativeLayout partnerItem;

  @NonNull
  public final TextView partnerLabel;

  @NonNull
  public final RelativeLayout partnerLayoutDeleteMypair;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final ImageView selectimagesButtonNext;

  @NonNull
  public final TextView textTransferExplanation;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the sole caller, and it checks every argument first.
   */
  private ActivityPartnerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonGetTransferCode, @NonNull RelativeLayout myItem,
      @NonNull TextView myLabel, @NonNull TextView myName, @NonNull RelativeLayout partnerItem,
      @NonNull TextView partnerLabel, @NonNull RelativeLayout partnerLayoutDeleteMypair,
      @NonNull TextView partnerName, @NonNull ImageView selectimagesButtonNext,
      @NonNull TextView textTransferExplanation, @NonNull TextView titlebarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonGetTransferCode = buttonGetTransferCode;
    this.myItem = myItem;
    this.myLabel = myLabel;
    this.myName = myName;
    this.partnerItem = partnerItem;
    this.partnerLabel = partnerLabel;
    this.partnerLayoutDeleteMypair = partnerLayoutDeleteMypair;
    this.partnerName = partnerName;
    this.selectimagesButtonNext = selectimagesButtonNext;
    this.textTransferExplanation = textTransferExplanation;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root without parent layout params
    // until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root instead of
    // the parent, while parent, if given, still shapes the layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_partner, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Recording the id before each lookup lets the failure path report exactly the id that came
      // back null.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        // Leaves the labeled block and skips the constructor call; later lookups never run, so
        // only the first absent view is named.
        break missingId;
      }

      id = R.id.button_get_transfer_code;
      Button buttonGetTransferCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetTransferCode == null) {
        break missingId;
      }

      id = R.id.myItem;
      RelativeLayout myItem = ViewBindings.findChildViewById(rootView, id);
      if (myItem == null) {
        break missingId;
      }

      id = R.id.myLabel;
      TextView myLabel = ViewBindings.findChildViewById(rootView, id);
      if (myLabel == null) {
        break missingId;
      }

      id = R.id.myName;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.partnerItem;
      RelativeLayout partnerItem = ViewBindings.findChildViewById(rootView, id);
      if (partnerItem == null) {
        break missingId;
      }

      id = R.id.partnerLabel;
      TextView partnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (partnerLabel == null) {
        break missingId;
      }

      id = R.id.partner_layout_delete_mypair;
      RelativeLayout partnerLayoutDeleteMypair = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayoutDeleteMypair == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.selectimages_button_next;
      ImageView selectimagesButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (selectimagesButtonNext == null) {
        break missingId;
      }

      id = R.id.text_transfer_explanation;
      TextView textTransferExplanation = ViewBindings.findChildViewById(rootView, id);
      if (textTransferExplanation == null) {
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

      // All thirteen lookups found a view; the cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new ActivityPartnerBinding((ConstraintLayout) rootView, appBar, buttonGetTransferCode,
          myItem, myLabel, myName, partnerItem, partnerLabel, partnerLayoutDeleteMypair,
          partnerName, selectimagesButtonNext, textTransferExplanation, titlebarTitle, toolbar);
    }
    // Converts the int id to its package:type/entry name; if partnerName were absent, the message
    // would end with id/partnerName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
