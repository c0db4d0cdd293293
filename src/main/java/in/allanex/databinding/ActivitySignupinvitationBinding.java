/*
 * Binds the activity_signupinvitation layout to typed fields: an app bar with toolbar and title, a
 * framed text view for an invitation code, a guidance text, and a container plus three send
 * buttons. inflate builds the view tree and hands its root to bind; bind can also be called on a
 * tree inflated elsewhere. Every required view is found by id before the binding is built, and the
 * first one missing aborts the whole call with an exception, so a returned instance never holds a
 * null field.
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

public final class ActivitySignupinvitationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a layout whose top element is of another type
   * fails that cast rather than the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout frameInvitationCode;

  @NonNull
  public final TextView inviationCode;

  @NonNull
  public final TextView signupInvitationGuidance;

  @NonNull
  public final LinearLayout signupInvitationSendButtonContainer;

  @NonNull
  public final Button signupInvitationSendLine;

  @NonNull
  public final Button signupInvitationSendMail;

  @NonNull
  public final Button signupInvitationSendSms;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySignupinvitationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout frameInvitationCode,
      @NonNull TextView inviationCode, @NonNull TextView signupInvitationGuidance,
      @NonNull LinearLayout signupInvitationSendButtonContainer,
      @NonNull Button signupInvitationSendLine, @NonNull Button signupInvitationSendMail,
      @NonNull Button signupInvitationSendSms, @NonNull TextView titlebarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frameInvitationCode = frameInvitationCode;
    this.inviationCode = inviationCode;
    this.signupInvitationGuidance = signupInvitationGuidance;
    this.signupInvitationSendButtonContainer = signupInvitationSendButtonContainer;
    this.signupInvitationSendLine = signupInvitationSendLine;
    this.signupInvitationSendMail = signupInvitationSendMail;
    this.signupInvitationSendSms = signupInvitationSendSms;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupinvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupinvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root itself; parent, when given, only
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_signupinvitation, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupinvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Searches the children of rootView for this id and yields null when none match.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.frame_invitation_code;
      RelativeLayout frameInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (frameInvitationCode == null) {
        break missingId;
      }

      // The layout must declare this id with exactly this spelling, or bind fails here and reports
      // inviation_code.
      id = R.id.inviation_code;
      TextView inviationCode = ViewBindings.findChildViewById(rootView, id);
      if (inviationCode == null) {
        break missingId;
      }

      id = R.id.signup_invitation_guidance;
      TextView signupInvitationGuidance = ViewBindings.findChildViewById(rootView, id);
      if (signupInvitationGuidance == null) {
        break missingId;
      }

      id = R.id.signup_invitation_send_button_container;
      LinearLayout signupInvitationSendButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (signupInvitationSendButtonContainer == null) {
        break missingId;
      }

      id = R.id.signup_invitation_send_line;
      Button signupInvitationSendLine = ViewBindings.findChildViewById(rootView, id);
      if (signupInvitationSendLine == null) {
        break missingId;
      }

      id = R.id.signup_invitation_send_mail;
      Button signupInvitationSendMail = ViewBindings.findChildViewById(rootView, id);
      if (signupInvitationSendMail == null) {
        break missingId;
      }

      id = R.id.signup_invitation_send_sms;
      Button signupInvitationSendSms = ViewBindings.findChildViewById(rootView, id);
      if (signupInvitationSendSms == null) {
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

      // Reached only when all ten lookups found their view.
      return new ActivitySignupinvitationBinding((LinearLayout) rootView, appBar,
          frameInvitationCode, inviationCode, signupInvitationGuidance,
          signupInvitationSendButtonContainer, signupInvitationSendLine, signupInvitationSendMail,
          signupInvitationSendSms, titlebarTitle, toolbar);
    }
    // Lookups run in alphabetical order of id name, so when several views are missing only the
    // first is named: with both toolbar and titlebar_title absent, the message reports
    // titlebar_title.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no throws clause, and a
    // caller that does not catch it fails at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
