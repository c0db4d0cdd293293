/*
 * Maps the activity_signupconfirmtransfer layout to six typed view fields plus its LinearLayout
 * root. The inflate overloads build the tree and call bind. bind resolves each required id in turn
 * and either constructs the binding or throws, naming the first id not found.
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

public final class ActivitySignupconfirmtransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor from values bind has already checked, so these public fields are
   * never null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button signupConfirmtransferButtonConfirm;

  @NonNull
  public final Button signupConfirmtransferButtonDecline;

  @NonNull
  public final TextView signupConfirmtransferText;

  @NonNull
  public final TextView titlebarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the one path that creates an instance.
   */
  private ActivitySignupconfirmtransferBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button signupConfirmtransferButtonConfirm,
      @NonNull Button signupConfirmtransferButtonDecline,
      @NonNull TextView signupConfirmtransferText, @NonNull TextView titlebarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.signupConfirmtransferButtonConfirm = signupConfirmtransferButtonConfirm;
    this.signupConfirmtransferButtonDecline = signupConfirmtransferButtonDecline;
    this.signupConfirmtransferText = signupConfirmtransferText;
    this.titlebarTitle = titlebarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupconfirmtransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no parent layout params, and the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupconfirmtransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout root rather than parent, which bind
    // needs; attachment happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_signupconfirmtransfer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupconfirmtransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // id always holds the id being tried, so when a lookup returns null the code after the block
      // can name it.
      id = R.id.signup_confirmtransfer_button_confirm;
      Button signupConfirmtransferButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (signupConfirmtransferButtonConfirm == null) {
        // Exits the labeled block to the throw; the remaining lookups, including the decline
        // button and toolbar, are skipped.
        break missingId;
      }

      id = R.id.signup_confirmtransfer_button_decline;
      Button signupConfirmtransferButtonDecline = ViewBindings.findChildViewById(rootView, id);
      if (signupConfirmtransferButtonDecline == null) {
        break missingId;
      }

      id = R.id.signup_confirmtransfer_text;
      TextView signupConfirmtransferText = ViewBindings.findChildViewById(rootView, id);
      if (signupConfirmtransferText == null) {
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

      // Runs only once all six views are found; the cast fails with ClassCastException unless the
      // root is a LinearLayout.
      return new ActivitySignupconfirmtransferBinding((LinearLayout) rootView, appBar,
          signupConfirmtransferButtonConfirm, signupConfirmtransferButtonDecline,
          signupConfirmtransferText, titlebarTitle, toolbar);
    }
    // For a missing confirm button, id holds R.id.signup_confirmtransfer_button_confirm and the
    // name ends in id/signup_confirmtransfer_button_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
