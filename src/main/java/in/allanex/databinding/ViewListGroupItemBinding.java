package in.allanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.allanex.R;

public final class ViewListGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout that frames the heart icon. It and groupHeaderHeartIcon are separate lookups,
   * so both ids must exist for bind to succeed.
   */
  @NonNull
  public final RelativeLayout frameGroupHeaderHeartIcon;

  @NonNull
  public final ImageView groupHeaderExpandableArrow;

  @NonNull
  public final ImageView groupHeaderHeartIcon;

  @NonNull
  public final TextView heartLogDate;

  @NonNull
  public final TextView heartLogRoundCount;

  private ViewListGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameGroupHeaderHeartIcon,
      @NonNull ImageView groupHeaderExpandableArrow, @NonNull ImageView groupHeaderHeartIcon,
      @NonNull TextView heartLogDate, @NonNull TextView heartLogRoundCount) {
    this.rootView = rootView;
    this.frameGroupHeaderHeartIcon = frameGroupHeaderHeartIcon;
    this.groupHeaderExpandableArrow = groupHeaderExpandableArrow;
    this.groupHeaderHeartIcon = groupHeaderHeartIcon;
    this.heartLogDate = heartLogDate;
    this.heartLogRoundCount = heartLogRoundCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView, not by the inflater, so a null parent is accepted
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id at its value. The remaining lookups
    // and the constructor are skipped.
    missingId: {
      // The frame is checked first, so if it is absent it is the one reported, even if the icon
      // inside it is absent too.
      id = R.id.frame_group_header_heart_icon;
      RelativeLayout frameGroupHeaderHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameGroupHeaderHeartIcon == null) {
        break missingId;
      }

      id = R.id.group_header_expandable_arrow;
      ImageView groupHeaderExpandableArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderExpandableArrow == null) {
        break missingId;
      }

      id = R.id.group_header_heart_icon;
      ImageView groupHeaderHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupHeaderHeartIcon == null) {
        break missingId;
      }

      id = R.id.heart_log_date;
      TextView heartLogDate = ViewBindings.findChildViewById(rootView, id);
      if (heartLogDate == null) {
        break missingId;
      }

      id = R.id.heart_log_round_count;
      TextView heartLogRoundCount = ViewBindings.findChildViewById(rootView, id);
      if (heartLogRoundCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout, after all child lookups have passed.
      return new ViewListGroupItemBinding((RelativeLayout) rootView, frameGroupHeaderHeartIcon,
          groupHeaderExpandableArrow, groupHeaderHeartIcon, heartLogDate, heartLogRoundCount);
    }
    // Example: if heart_log_date and heart_log_round_count are both absent, id is heart_log_date
    // when the block breaks, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
