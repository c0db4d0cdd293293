/*
 * Binds the activity_signuptop layout, whose root is a RelativeLayout, to typed fields: three
 * buttons, a logo image, a concept text and a termofuse button, with no app bar or toolbar.
 * inflate creates the view tree and passes it to bind, which looks up every required child by id.
 * A binding is returned only when all are found; otherwise the first missing id is reported in an
 * exception, so no field of a returned instance is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.allanex.R;

public final class ActivitySignuptopBinding implements ViewBinding {
  /**
   * Unlike most other bindings in this package, the root here is a RelativeLayout, and bind casts
   * its argument to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button signupTopButtonInvite;

  @NonNull
  public final Button signupTopButtonInvited;

  @NonNull
  public final Button signupTopButtonTransfer;

  @NonNull
  public final ImageView signupTopLogo;

  @NonNull
  public final TextView signuptopAppConcept;

  @NonNull
  public final Button termofuse;

  private ActivitySignuptopBinding(@NonNull RelativeLayout rootView,
      @NonNull Button signupTopButtonInvite, @NonNull Button signupTopButtonInvited,
      @NonNull Button signupTopButtonTransfer, @NonNull ImageView signupTopLogo,
      @NonNull TextView signuptopAppConcept, @NonNull Button termofuse) {
    this.rootView = rootView;
    this.signupTopButtonInvite = signupTopButtonInvite;
    this.signupTopButtonInvited = signupTopButtonInvited;
    this.signupTopButtonTransfer = signupTopButtonTransfer;
    this.signupTopLogo = signupTopLogo;
    this.signuptopAppConcept = signuptopAppConcept;
    this.termofuse = termofuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignuptopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignuptopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached; when parent is non-null it still supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.activity_signuptop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignuptopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.signup_top_button_invite;
      // Lookups check rootView's children and return null on a miss instead of throwing.
      Button signupTopButtonInvite = ViewBindings.findChildViewById(rootView, id);
      if (signupTopButtonInvite == null) {
        break missingId;
      }

      // The ids signup_top_button_invite and signup_top_button_invited differ only in their final
      // letter, and each must exist separately.
      id = R.id.signup_top_button_invited;
      Button signupTopButtonInvited = ViewBindings.findChildViewById(rootView, id);
      if (signupTopButtonInvited == null) {
        break missingId;
      }

      id = R.id.signup_top_button_transfer;
      Button signupTopButtonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (signupTopButtonTransfer == null) {
        break missingId;
      }

      id = R.id.signup_top_logo;
      ImageView signupTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (signupTopLogo == null) {
        break missingId;
      }

      id = R.id.signuptop_app_concept;
      TextView signuptopAppConcept = ViewBindings.findChildViewById(rootView, id);
      if (signuptopAppConcept == null) {
        break missingId;
      }

      id = R.id.termofuse;
      Button termofuse = ViewBindings.findChildViewById(rootView, id);
      if (termofuse == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the cast fails if the layout's root is not a
      // RelativeLayout.
      return new ActivitySignuptopBinding((RelativeLayout) rootView, signupTopButtonInvite,
          signupTopButtonInvited, signupTopButtonTransfer, signupTopLogo, signuptopAppConcept,
          termofuse);
    }
    // Names the first missing view by its resource name; lookups go in alphabetical order of id
    // name, so signup_top ids are checked before signuptop_app_concept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
