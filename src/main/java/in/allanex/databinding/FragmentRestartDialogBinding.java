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

public final class FragmentRestartDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button restartDialogDoRestart;

  @NonNull
  public final TextView restartDialogMessage;

  @NonNull
  public final TextView restartDialogNotice;

  private FragmentRestartDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button restartDialogDoRestart, @NonNull TextView restartDialogMessage,
      @NonNull TextView restartDialogNotice) {
    this.rootView = rootView;
    this.restartDialogDoRestart = restartDialogDoRestart;
    this.restartDialogMessage = restartDialogMessage;
    this.restartDialogNotice = restartDialogNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_restart_dialog, parent, false);
    // Inflation never attaches by itself, so attachToParent true with a null parent fails here in
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestartDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if both the message and the notice are absent, id holds restart_dialog_message
      // when the block is left. Only that name reaches the exception.
      id = R.id.restart_dialog_do_restart;
      Button restartDialogDoRestart = ViewBindings.findChildViewById(rootView, id);
      if (restartDialogDoRestart == null) {
        break missingId;
      }

      id = R.id.restart_dialog_message;
      TextView restartDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (restartDialogMessage == null) {
        break missingId;
      }

      id = R.id.restart_dialog_notice;
      TextView restartDialogNotice = ViewBindings.findChildViewById(rootView, id);
      if (restartDialogNotice == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout ends in
      // ClassCastException even when all three children were found.
      return new FragmentRestartDialogBinding((RelativeLayout) rootView, restartDialogDoRestart,
          restartDialogMessage, restartDialogNotice);
    }
    // Runs only after a break. By then id is the failed lookup's id, and getResourceName turns it
    // into the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
