package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.allanex.R;

public final class FragmentReviewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button reviewDialogDoNotReview;

  @NonNull
  public final Button reviewDialogDoReview;

  @NonNull
  public final TextView reviewDialogMessage;

  @NonNull
  public final TextView reviewDialogMessage2;

  private FragmentReviewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button reviewDialogDoNotReview, @NonNull Button reviewDialogDoReview,
      @NonNull TextView reviewDialogMessage, @NonNull TextView reviewDialogMessage2) {
    this.rootView = rootView;
    this.reviewDialogDoNotReview = reviewDialogDoNotReview;
    this.reviewDialogDoReview = reviewDialogDoReview;
    this.reviewDialogMessage = reviewDialogMessage;
    this.reviewDialogMessage2 = reviewDialogMessage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is nothing to attach to and no parent to
    // size layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so the root joins the parent
    // only after inflation finishes. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The "do not review" button is checked first, so if it is absent it is the id reported,
      // whatever else is also absent.
      id = R.id.review_dialog_do_not_review;
      Button reviewDialogDoNotReview = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogDoNotReview == null) {
        break missingId;
      }

      id = R.id.review_dialog_do_review;
      Button reviewDialogDoReview = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogDoReview == null) {
        break missingId;
      }

      id = R.id.review_dialog_message;
      TextView reviewDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogMessage == null) {
        break missingId;
      }

      // Checked last, so this id is named in the exception only when the other three children were
      // all found.
      id = R.id.review_dialog_message_2;
      TextView reviewDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogMessage2 == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all four child lookups have succeeded.
      return new FragmentReviewDialogBinding((RelativeLayout) rootView, reviewDialogDoNotReview,
          reviewDialogDoReview, reviewDialogMessage, reviewDialogMessage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
