/*
 * Binds the view_switch layout, a LinearLayout root with a SwitchMaterial and a TextView.
 * Inflation leads into bind, which resolves both children and returns a holder of final
 * references, or throws naming the first child it could not find.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ViewSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switchMain;

  @NonNull
  public final TextView textTitle;

  private ViewSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial switchMain,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.switchMain = switchMain;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called only when attachToParent is true, so a null parent is accepted only when
   * that flag is false.
   */
  @NonNull
  public static ViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // switch_main is checked before text_title. If both are absent, only switch_main is reported.
    missingId: {
      id = R.id.switch_main;
      SwitchMaterial switchMain = ViewBindings.findChildViewById(rootView, id);
      if (switchMain == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. text_title uses the same R.id constant as other
      // bindings, so this lookup only checks for a view with that id under this root.
      return new ViewSwitchBinding((LinearLayout) rootView, switchMain, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
