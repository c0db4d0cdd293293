/*
 * Binds the main heart screen. inflate builds R.layout.activity_heart, and bind gathers the custom
 * heart views, the ad container and banner, the background and centre images and the two buttons
 * into final fields. The root FrameLayout is stored twice, as rootView for getRoot and as
 * mainScreen, so both fields refer to the same object. bind returns a binding only after every
 * lookup succeeds and throws otherwise, so each public field stays non-null for the life of the
 * binding.
 */
package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import in.allanex.R;
import in.allanex.SweetHeartButton;
import in.allanex.viewgroup.EndingHearts;
import in.allanex.viewgroup.PastHeartsBar;

public final class ActivityHeartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EndingHearts ending;

  @NonNull
  public final LinearLayout mainAd;

  @NonNull
  public final AdView mainAdBanner;

  @NonNull
  public final ImageView mainBackground;

  @NonNull
  public final Button mainButtonBgimg;

  @NonNull
  public final Button mainButtonMenu;

  @NonNull
  public final ImageView mainImageCenterheart;

  @NonNull
  public final PastHeartsBar mainPast;

  @NonNull
  public final FrameLayout mainScreen;

  @NonNull
  public final SweetHeartButton thanksHeart;

  /**
   * Only bind calls this, and only after all ten view fields are resolved.
   */
  private ActivityHeartBinding(@NonNull FrameLayout rootView, @NonNull EndingHearts ending,
      @NonNull LinearLayout mainAd, @NonNull AdView mainAdBanner,
      @NonNull ImageView mainBackground, @NonNull Button mainButtonBgimg,
      @NonNull Button mainButtonMenu, @NonNull ImageView mainImageCenterheart,
      @NonNull PastHeartsBar mainPast, @NonNull FrameLayout mainScreen,
      @NonNull SweetHeartButton thanksHeart) {
    this.rootView = rootView;
    this.ending = ending;
    this.mainAd = mainAd;
    this.mainAdBanner = mainAdBanner;
    this.mainBackground = mainBackground;
    this.mainButtonBgimg = mainButtonBgimg;
    this.mainButtonMenu = mainButtonMenu;
    this.mainImageCenterheart = mainImageCenterheart;
    this.mainPast = mainPast;
    this.mainScreen = mainScreen;
    this.thanksHeart = thanksHeart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is what bind needs.
    // Passing the parent still lets the inflater size layout params for it.
    View root = inflater.inflate(R.layout.activity_heart, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // id is set before every search, so when a lookup returns null the break carries the failing
    // ID out of the block. For example, with the banner absent, id holds R.id.main_ad_banner when
    // the message is built.
    missingId: {
      id = R.id.ending;
      EndingHearts ending = ViewBindings.findChildViewById(rootView, id);
      if (ending == null) {
        break missingId;
      }

      id = R.id.main_ad;
      LinearLayout mainAd = ViewBindings.findChildViewById(rootView, id);
      if (mainAd == null) {
        break missingId;
      }

      id = R.id.main_ad_banner;
      AdView mainAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainAdBanner == null) {
        break missingId;
      }

      id = R.id.main_background;
      ImageView mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.main_button_bgimg;
      Button mainButtonBgimg = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonBgimg == null) {
        break missingId;
      }

      id = R.id.main_button_menu;
      Button mainButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMenu == null) {
        break missingId;
      }

      id = R.id.main_image_centerheart;
      ImageView mainImageCenterheart = ViewBindings.findChildViewById(rootView, id);
      if (mainImageCenterheart == null) {
        break missingId;
      }

      id = R.id.main_past;
      PastHeartsBar mainPast = ViewBindings.findChildViewById(rootView, id);
      if (mainPast == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants and would not find the
      // root itself. The root is therefore taken by casting rather than by lookup, and it can
      // never be the view reported as missing.
      FrameLayout mainScreen = (FrameLayout) rootView;

      // This view is searched last, so it is reported as missing only when every earlier view was
      // found.
      id = R.id.thanks_heart;
      SweetHeartButton thanksHeart = ViewBindings.findChildViewById(rootView, id);
      if (thanksHeart == null) {
        break missingId;
      }

      return new ActivityHeartBinding((FrameLayout) rootView, ending, mainAd, mainAdBanner,
          mainBackground, mainButtonBgimg, mainButtonMenu, mainImageCenterheart, mainPast,
          mainScreen, thanksHeart);
    }
    // The name is package-qualified, in the form "in.allanex:id/main_past".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
