/*
 * Wraps the activity_signupfindinvitation layout, holding typed references to its seven required
 * views and its LinearLayout root. Either inflate overload inflates the layout and calls bind.
 * bind walks the ids in order, aborts with an exception on the first missing one, and otherwise
 * hands every view to the private constructor.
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

public final class ActivitySignupfindinvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in the constructor; bind passes no nulls, so each public field is usable without
   * a check.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonFindInvitation;

  @NonNull
  public final EditText inputInvitationCode;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, leaving bind as the only route to an instance.
   */
  private ActivitySignupfindinvitationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button buttonFindInvitation,
      @NonNull EditText inputInvitationCode, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textView, @NonNull TextView titlebarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonFindInvitation = buttonFindInvitation;
    this.inputInvitationCode = inputInvitationCode;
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
  public static ActivitySignupfindinvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupfindinvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent, which is what
    // bind expects; a non-null parent still sets its layout params.
    View root = inflater.inflate(R.layout.activity_signupfindinvitation, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupfindinvitationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id ahead of every lookup means the failure path reads whichever id was last tried,
      // which is the one that came back null.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_find_invitation;
      Button buttonFindInvitation = ViewBindings.findChildViewById(rootView, id);
      if (buttonFindInvitation == null) {
        break missingId;
      }

      id = R.id.inputInvitationCode;
      EditText inputInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (inputInvitationCode == null) {
        // Without inputInvitationCode the block ends here, so the error names that id and nothing
        // from relativeLayout onward is searched.
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached once all seven lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivitySignupfindinvitationBinding((LinearLayout) rootView, appBar,
          buttonFindInvitation, inputInvitationCode, relativeLayout, textView, titlebarTitle,
          toolbar);
    }
    // For a missing textView, id is R.id.textView and the name ends in id/textView, which becomes
    // the message's suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
