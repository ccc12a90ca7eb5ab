/*
 * Binds the field_select_chip layout, whose root is a single Chip. chipMain and getRoot() hold
 * that same view, so no child lookup is needed, and bind throws only on a null or non-Chip root.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class FieldSelectChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipMain;

  private FieldSelectChipBinding(@NonNull Chip rootView, @NonNull Chip chipMain) {
    this.rootView = rootView;
    this.chipMain = chipMain;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSelectChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldSelectChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating and only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.field_select_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSelectChipBinding bind(@NonNull View rootView) {
    // No IDs are resolved, so this explicit null check and the cast below are the only ways bind
    // can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chipMain = (Chip) rootView;

    return new FieldSelectChipBinding((Chip) rootView, chipMain);
  }
}
