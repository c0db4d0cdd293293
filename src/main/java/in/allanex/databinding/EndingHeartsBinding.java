/*
 * Wraps one inflated ending_hearts layout, a LinearLayout holding ten ImageViews, and exposes each
 * image as a typed final field. Both inflate methods inflate the layout and pass the root to bind.
 * bind looks up every image by id, then either builds the binding or throws an exception naming
 * the first id it could not find. The same LinearLayout is returned by getRoot and stored in
 * endingHeartsList, so the two are always one object.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.allanex.R;

/**
 * The constructor is private and bind is its only caller, so any instance that exists has every
 * field set.
 */
public final class EndingHeartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image fields are declared, passed and looked up in the order 1, 10, 2 to 9, not
   * numerically. That order decides which id the exception names when several are absent.
   */
  @NonNull
  public final ImageView ending1;

  @NonNull
  public final ImageView ending10;

  @NonNull
  public final ImageView ending2;

  @NonNull
  public final ImageView ending3;

  @NonNull
  public final ImageView ending4;

  @NonNull
  public final ImageView ending5;

  @NonNull
  public final ImageView ending6;

  @NonNull
  public final ImageView ending7;

  @NonNull
  public final ImageView ending8;

  @NonNull
  public final ImageView ending9;

  /**
   * Not a child lookup: bind stores the root view itself here.
   */
  @NonNull
  public final LinearLayout endingHeartsList;

  private EndingHeartsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ending1,
      @NonNull ImageView ending10, @NonNull ImageView ending2, @NonNull ImageView ending3,
      @NonNull ImageView ending4, @NonNull ImageView ending5, @NonNull ImageView ending6,
      @NonNull ImageView ending7, @NonNull ImageView ending8, @NonNull ImageView ending9,
      @NonNull LinearLayout endingHeartsList) {
    this.rootView = rootView;
    this.ending1 = ending1;
    this.ending10 = ending10;
    this.ending2 = ending2;
    this.ending3 = ending3;
    this.ending4 = ending4;
    this.ending5 = ending5;
    this.ending6 = ending6;
    this.ending7 = ending7;
    this.ending8 = ending8;
    this.ending9 = ending9;
    this.endingHeartsList = endingHeartsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndingHeartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndingHeartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // left to the addView below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.ending_hearts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndingHeartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id.
    // The constructor call is skipped and control falls through to the throw.
    missingId: {
      id = R.id.ending_1;
      ImageView ending1 = ViewBindings.findChildViewById(rootView, id);
      if (ending1 == null) {
        break missingId;
      }

      id = R.id.ending_10;
      ImageView ending10 = ViewBindings.findChildViewById(rootView, id);
      if (ending10 == null) {
        break missingId;
      }

      id = R.id.ending_2;
      ImageView ending2 = ViewBindings.findChildViewById(rootView, id);
      if (ending2 == null) {
        break missingId;
      }

      id = R.id.ending_3;
      ImageView ending3 = ViewBindings.findChildViewById(rootView, id);
      if (ending3 == null) {
        break missingId;
      }

      id = R.id.ending_4;
      ImageView ending4 = ViewBindings.findChildViewById(rootView, id);
      if (ending4 == null) {
        break missingId;
      }

      id = R.id.ending_5;
      ImageView ending5 = ViewBindings.findChildViewById(rootView, id);
      if (ending5 == null) {
        break missingId;
      }

      id = R.id.ending_6;
      ImageView ending6 = ViewBindings.findChildViewById(rootView, id);
      if (ending6 == null) {
        break missingId;
      }

      id = R.id.ending_7;
      ImageView ending7 = ViewBindings.findChildViewById(rootView, id);
      if (ending7 == null) {
        break missingId;
      }

      id = R.id.ending_8;
      ImageView ending8 = ViewBindings.findChildViewById(rootView, id);
      if (ending8 == null) {
        break missingId;
      }

      id = R.id.ending_9;
      ImageView ending9 = ViewBindings.findChildViewById(rootView, id);
      if (ending9 == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is taken directly. The cast throws
      // ClassCastException if bind receives a view that is not a LinearLayout.
      LinearLayout endingHeartsList = (LinearLayout) rootView;

      return new EndingHeartsBinding((LinearLayout) rootView, ending1, ending10, ending2, ending3,
          ending4, ending5, ending6, ending7, ending8, ending9, endingHeartsList);
    }
    // Example: "Missing required view with ID: in.allanex:id/ending_3". Only the first missing
    // view is named; the ones after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
