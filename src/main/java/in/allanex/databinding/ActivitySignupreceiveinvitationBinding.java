/*
 * Wraps the activity_signupreceiveinvitation layout in typed fields: an app bar with toolbar and
 * title, buttons to decline or receive an invitation, and a text view. inflate creates the tree
 * from the layout and delegates to bind, which finds each required child by id. Either every view
 * is found and a binding is returned, or the first missing one is reported by an exception, so
 * callers can use the public fields without null checks.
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

public final class ActivitySignupreceiveinvitationBinding implements ViewBinding {
  /**
   * getRoot returns this; bind obtains it by casting its argument to LinearLayout, which throws
   * ClassCastException for a layout with a different top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button signupReceiveinvitationButtonDeclineInvitation;

  @NonNull
  public final Button signupReceiveinvitationButtonReceiveInvitation;

  @NonNull
  public final TextView signupReceiveinvitationStartCatchball;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySignupreceiveinvitationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull Button signupReceiveinvitationButtonDeclineInvitation,
      @NonNull Button signupReceiveinvitationButtonReceiveInvitation,
      @NonNull TextView signupReceiveinvitationStartCatchball, @NonNull TextView titlebarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.signupReceiveinvitationButtonDeclineInvitation = signupReceiveinvitationButtonDeclineInvitation;
    this.signupReceiveinvitationButtonReceiveInvitation = signupReceiveinvitationButtonReceiveInvitation;
    this.signupReceiveinvitationStartCatchball = signupReceiveinvitationStartCatchball;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupreceiveinvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupreceiveinvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment, when asked for, happens only through the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_signupreceiveinvitation, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupreceiveinvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Each lookup searches rootView's children; a null result means the layout lacks that id and
      // ends the block early.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Both button ids must be present; the lookup order is alphabetical by id name, so the
      // decline button is checked before the receive button.
      id = R.id.signup_receiveinvitation_button_decline_invitation;
      Button signupReceiveinvitationButtonDeclineInvitation = ViewBindings.findChildViewById(rootView, id);
      if (signupReceiveinvitationButtonDeclineInvitation == null) {
        break missingId;
      }

      id = R.id.signup_receiveinvitation_button_receive_invitation;
      Button signupReceiveinvitationButtonReceiveInvitation = ViewBindings.findChildViewById(rootView, id);
      if (signupReceiveinvitationButtonReceiveInvitation == null) {
        break missingId;
      }

      id = R.id.signup_receiveinvitation_start_catchball;
      TextView signupReceiveinvitationStartCatchball = ViewBindings.findChildViewById(rootView, id);
      if (signupReceiveinvitationStartCatchball == null) {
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

      // Only reached when all six views were found.
      return new ActivitySignupreceiveinvitationBinding((LinearLayout) rootView, appBar,
          signupReceiveinvitationButtonDeclineInvitation,
          signupReceiveinvitationButtonReceiveInvitation, signupReceiveinvitationStartCatchball,
          titlebarTitle, toolbar);
    }
    // id still holds the value of the lookup that failed, which getResourceName turns into a name
    // such as package:id/toolbar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
