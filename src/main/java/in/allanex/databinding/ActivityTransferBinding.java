/*
 * Gives typed access to the activity_transfer layout: an app bar with toolbar and title, a framed
 * text view for a transfer code, a guidance text, and a container plus three send buttons. inflate
 * builds the tree and hands its root to bind; bind can also take a tree inflated elsewhere. bind
 * finds every required child by id before creating the binding, and stops with an exception at the
 * first missing one, so each public field of a returned instance is non-null.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityTransferBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a layout with another root type fails that cast
   * instead of the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout frameTransferCode;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferCode;

  @NonNull
  public final TextView transferGuidance;

  @NonNull
  public final LinearLayout transferSendButtonContainer;

  @NonNull
  public final Button transferSendLine;

  @NonNull
  public final Button transferSendMail;

  @NonNull
  public final Button transferSendSms;

  private ActivityTransferBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout frameTransferCode, @NonNull TextView titlebarTitle,
      @NonNull Toolbar toolbar, @NonNull TextView transferCode, @NonNull TextView transferGuidance,
      @NonNull LinearLayout transferSendButtonContainer, @NonNull Button transferSendLine,
      @NonNull Button transferSendMail, @NonNull Button transferSendSms) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameTransferCode = frameTransferCode;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
    this.transferCode = transferCode;
    this.transferGuidance = transferGuidance;
    this.transferSendButtonContainer = transferSendButtonContainer;
    this.transferSendLine = transferSendLine;
    this.transferSendMail = transferSendMail;
    this.transferSendSms = transferSendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only provides layout parameters, and
    // attachment is done by addView below when requested.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Each lookup searches rootView's children and returns null when no child carries the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frame_transfer_code;
      RelativeLayout frameTransferCode = ViewBindings.findChildViewById(rootView, id);
      if (frameTransferCode == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      TextView titlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitle == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, so toolbar is checked before transfer_code;
      // with both missing, only toolbar is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer_code;
      TextView transferCode = ViewBindings.findChildViewById(rootView, id);
      if (transferCode == null) {
        break missingId;
      }

      id = R.id.transfer_guidance;
      TextView transferGuidance = ViewBindings.findChildViewById(rootView, id);
      if (transferGuidance == null) {
        break missingId;
      }

      id = R.id.transfer_send_button_container;
      LinearLayout transferSendButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferSendButtonContainer == null) {
        break missingId;
      }

      id = R.id.transfer_send_line;
      Button transferSendLine = ViewBindings.findChildViewById(rootView, id);
      if (transferSendLine == null) {
        break missingId;
      }

      id = R.id.transfer_send_mail;
      Button transferSendMail = ViewBindings.findChildViewById(rootView, id);
      if (transferSendMail == null) {
        break missingId;
      }

      id = R.id.transfer_send_sms;
      Button transferSendSms = ViewBindings.findChildViewById(rootView, id);
      if (transferSendSms == null) {
        break missingId;
      }

      // Only reached after all ten lookups found their view.
      return new ActivityTransferBinding((LinearLayout) rootView, appBar, frameTransferCode,
          titlebarTitle, toolbar, transferCode, transferGuidance, transferSendButtonContainer,
          transferSendLine, transferSendMail, transferSendSms);
    }
    // getResourceName turns the numeric id from the failing lookup into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind need no throws clause and a missing view fails
    // when the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
