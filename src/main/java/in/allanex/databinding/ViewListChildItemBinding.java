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

public final class ViewListChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView bar;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final TextView yourName;

  private ViewListChildItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView bar, @NonNull TextView datetime, @NonNull TextView partnerName,
      @NonNull TextView yourName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bar = bar;
    this.datetime = datetime;
    this.partnerName = partnerName;
    this.yourName = yourName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row gets no layout parameters until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the row is inflated here. Passing a parent with attachToParent false gives the row that
    // parent's layout parameters without adding it.
    View root = inflater.inflate(R.layout.view_list_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The generic lookup returns the type the caller asks for. A view under this id of another
      // type throws ClassCastException at the assignment instead of being reported as missing.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bar;
      TextView bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.your_name;
      TextView yourName = ViewBindings.findChildViewById(rootView, id);
      if (yourName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout. It runs only after all five child
      // lookups have succeeded.
      return new ViewListChildItemBinding((RelativeLayout) rootView, arrow, bar, datetime,
          partnerName, yourName);
    }
    // Example: "Missing required view with ID: in.allanex:id/partner_name" when only the partner
    // name text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
