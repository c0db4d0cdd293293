package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.allanex.R;

public final class PastHeartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The heart fields follow the order 1, 10, 2 through 9, matching the lookups in bind. That
   * order, not the numbering, decides which missing heart is reported.
   */
  @NonNull
  public final ImageView mainCompHeart1;

  @NonNull
  public final ImageView mainCompHeart10;

  @NonNull
  public final ImageView mainCompHeart2;

  @NonNull
  public final ImageView mainCompHeart3;

  @NonNull
  public final ImageView mainCompHeart4;

  @NonNull
  public final ImageView mainCompHeart5;

  @NonNull
  public final ImageView mainCompHeart6;

  @NonNull
  public final ImageView mainCompHeart7;

  @NonNull
  public final ImageView mainCompHeart8;

  @NonNull
  public final ImageView mainCompHeart9;

  /**
   * Holds the root view itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout mainPastHearts;

  /**
   * Looked up after the ten hearts, so a layout missing both a heart and this container reports
   * the heart.
   */
  @NonNull
  public final RelativeLayout mainPastHeartsComps;

  @NonNull
  public final FrameLayout mainPastHeartsRestart;

  @NonNull
  public final TextView mainPastHeartsRestartCount;

  /**
   * Private, and bind is the only caller, after every lookup has succeeded, so no field is ever
   * null.
   */
  private PastHeartsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mainCompHeart1,
      @NonNull ImageView mainCompHeart10, @NonNull ImageView mainCompHeart2,
      @NonNull ImageView mainCompHeart3, @NonNull ImageView mainCompHeart4,
      @NonNull ImageView mainCompHeart5, @NonNull ImageView mainCompHeart6,
      @NonNull ImageView mainCompHeart7, @NonNull ImageView mainCompHeart8,
      @NonNull ImageView mainCompHeart9, @NonNull RelativeLayout mainPastHearts,
      @NonNull RelativeLayout mainPastHeartsComps,
      @NonNull FrameLayout mainPastHeartsRestart,
      @NonNull TextView mainPastHeartsRestartCount) {
    this.rootView = rootView;
    this.mainCompHeart1 = mainCompHeart1;
    this.mainCompHeart10 = mainCompHeart10;
    this.mainCompHeart2 = mainCompHeart2;
    this.mainCompHeart3 = mainCompHeart3;
    this.mainCompHeart4 = mainCompHeart4;
    this.mainCompHeart5 = mainCompHeart5;
    this.mainCompHeart6 = mainCompHeart6;
    this.mainCompHeart7 = mainCompHeart7;
    this.mainCompHeart8 = mainCompHeart8;
    this.mainCompHeart9 = mainCompHeart9;
    this.mainPastHearts = mainPastHearts;
    this.mainPastHeartsComps = mainPastHeartsComps;
    this.mainPastHeartsRestart = mainPastHeartsRestart;
    this.mainPastHeartsRestartCount = mainPastHeartsRestartCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastHeartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastHeartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. attachToParent true with a null parent therefore throws
    // there, while a null parent with false is accepted.
    View root = inflater.inflate(R.layout.past_hearts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastHeartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break leaves id at the failed lookup's value and jumps past the return to the exception
    // below. The lookups after the failing one never run.
    missingId: {
      id = R.id.main_comp_heart1;
      ImageView mainCompHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart1 == null) {
        break missingId;
      }

      // Checked second, so heart 10 is reported ahead of a missing heart 2 to 9.
      id = R.id.main_comp_heart10;
      ImageView mainCompHeart10 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart10 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart2;
      ImageView mainCompHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart2 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart3;
      ImageView mainCompHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart3 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart4;
      ImageView mainCompHeart4 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart4 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart5;
      ImageView mainCompHeart5 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart5 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart6;
      ImageView mainCompHeart6 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart6 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart7;
      ImageView mainCompHeart7 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart7 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart8;
      ImageView mainCompHeart8 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart8 == null) {
        break missingId;
      }

      id = R.id.main_comp_heart9;
      ImageView mainCompHeart9 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart9 == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches below the root. The cast sits between
      // lookups, so a root that is not a RelativeLayout throws ClassCastException only when all
      // ten hearts were found.
      RelativeLayout mainPastHearts = (RelativeLayout) rootView;

      id = R.id.main_past_hearts_comps;
      RelativeLayout mainPastHeartsComps = ViewBindings.findChildViewById(rootView, id);
      if (mainPastHeartsComps == null) {
        break missingId;
      }

      id = R.id.main_past_hearts_restart;
      FrameLayout mainPastHeartsRestart = ViewBindings.findChildViewById(rootView, id);
      if (mainPastHeartsRestart == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when the other twelve children were found.
      id = R.id.main_past_hearts_restart_count;
      TextView mainPastHeartsRestartCount = ViewBindings.findChildViewById(rootView, id);
      if (mainPastHeartsRestartCount == null) {
        break missingId;
      }

      // The root is cast again here. It already passed the same cast above, so this cast cannot
      // fail.
      return new PastHeartsBinding((RelativeLayout) rootView, mainCompHeart1, mainCompHeart10,
          mainCompHeart2, mainCompHeart3, mainCompHeart4, mainCompHeart5, mainCompHeart6,
          mainCompHeart7, mainCompHeart8, mainCompHeart9, mainPastHearts, mainPastHeartsComps,
          mainPastHeartsRestart, mainPastHeartsRestartCount);
    }
    // Example: "Missing required view with ID: in.allanex:id/main_past_hearts_restart_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
