/*
 * Binds the image-cropper screen. inflate builds R.layout.activity_imagecropper, and bind resolves
 * the two text buttons, the zoomable PhotoView, a plain ImageView, a toggle button, ten numbered
 * heart images and their RelativeLayout container. The root FrameLayout is both rootView and
 * imagecropperBase, so those two fields hold the same object. Lookups run in a fixed order and
 * stop at the first missing view, whose ID goes into the exception, so a returned binding always
 * has every field set.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import in.allanex.R;

public final class ActivityImagecropperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelbutton;

  @NonNull
  public final TextView choosebutton;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout imagecropperBase;

  @NonNull
  public final Button imagecropperButtonToggle;

  /**
   * The heart fields are declared in the text order of their IDs (1, 10, then 2 up to 9), not in
   * numeric order. The constructor and bind follow the same order.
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

  @NonNull
  public final RelativeLayout mainPastHeartsComps;

  /**
   * Private, and its parameter order must match the argument list in bind exactly. Eleven of the
   * seventeen view parameters are ImageView, so swapping two of them would still compile but bind
   * the wrong view.
   */
  private ActivityImagecropperBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelbutton,
      @NonNull TextView choosebutton, @NonNull PhotoView image, @NonNull ImageView imageView,
      @NonNull FrameLayout imagecropperBase, @NonNull Button imagecropperButtonToggle,
      @NonNull ImageView mainCompHeart1, @NonNull ImageView mainCompHeart10,
      @NonNull ImageView mainCompHeart2, @NonNull ImageView mainCompHeart3,
      @NonNull ImageView mainCompHeart4, @NonNull ImageView mainCompHeart5,
      @NonNull ImageView mainCompHeart6, @NonNull ImageView mainCompHeart7,
      @NonNull ImageView mainCompHeart8, @NonNull ImageView mainCompHeart9,
      @NonNull RelativeLayout mainPastHeartsComps) {
    this.rootView = rootView;
    this.cancelbutton = cancelbutton;
    this.choosebutton = choosebutton;
    this.image = image;
    this.imageView = imageView;
    this.imagecropperBase = imagecropperBase;
    this.imagecropperButtonToggle = imagecropperButtonToggle;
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
    this.mainPastHeartsComps = mainPastHeartsComps;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagecropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagecropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind expects. The
    // parent is passed only so the inflater can build layout params for it.
    View root = inflater.inflate(R.layout.activity_imagecropper, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagecropperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is written before each search, so the break leaves it on the failing view. When several
    // views are missing, the one searched first is reported. For example, with main_comp_heart10
    // and main_comp_heart2 both absent, the message names main_comp_heart10, because heart10 is
    // checked before heart2.
    missingId: {
      id = R.id.cancelbutton;
      TextView cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (cancelbutton == null) {
        break missingId;
      }

      id = R.id.choosebutton;
      TextView choosebutton = ViewBindings.findChildViewById(rootView, id);
      if (choosebutton == null) {
        break missingId;
      }

      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The child search skips the root, so the root is cast here instead of looked up. A root
      // that is not a FrameLayout fails with a ClassCastException before any later lookup runs.
      FrameLayout imagecropperBase = (FrameLayout) rootView;

      id = R.id.imagecropper_button_toggle;
      Button imagecropperButtonToggle = ViewBindings.findChildViewById(rootView, id);
      if (imagecropperButtonToggle == null) {
        break missingId;
      }

      id = R.id.main_comp_heart1;
      ImageView mainCompHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (mainCompHeart1 == null) {
        break missingId;
      }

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

      // The container is searched after the hearts, so a missing container is reported only when
      // all ten hearts were found.
      id = R.id.main_past_hearts_comps;
      RelativeLayout mainPastHeartsComps = ViewBindings.findChildViewById(rootView, id);
      if (mainPastHeartsComps == null) {
        break missingId;
      }

      return new ActivityImagecropperBinding((FrameLayout) rootView, cancelbutton, choosebutton,
          image, imageView, imagecropperBase, imagecropperButtonToggle, mainCompHeart1,
          mainCompHeart10, mainCompHeart2, mainCompHeart3, mainCompHeart4, mainCompHeart5,
          mainCompHeart6, mainCompHeart7, mainCompHeart8, mainCompHeart9, mainPastHeartsComps);
    }
    // The name is package-qualified, in the form "in.allanex:id/main_comp_heart3".
    String missingId = rootView.getResources().getResourceName(id);
    // The ID is resolved against the root's own resources, and the failure is raised as a
    // NullPointerException that carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
