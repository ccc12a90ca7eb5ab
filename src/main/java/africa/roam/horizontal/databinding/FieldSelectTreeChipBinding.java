/*
 * Wraps the field_select_tree_chip layout, whose root view is itself the chip, in a binding
 * object. Both inflate overloads end in bind, which rejects a null view and casts it to Chip. The
 * same Chip instance is stored in both rootView and chipMain, so either reference reaches the one
 * view.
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

public final class FieldSelectTreeChipBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipMain;

  private FieldSelectTreeChipBinding(@NonNull Chip rootView, @NonNull Chip chipMain) {
    this.rootView = rootView;
    this.chipMain = chipMain;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldSelectTreeChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldSelectTreeChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.field_select_tree_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldSelectTreeChipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip fails here with a ClassCastException.
    Chip chipMain = (Chip)rootView;

    return new FieldSelectTreeChipBinding((Chip) rootView, chipMain);
  }
}
