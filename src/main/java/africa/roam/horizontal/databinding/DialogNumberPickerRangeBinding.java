/*
 * Inflates the dialog_number_picker_range layout, a LinearLayout holding two NumberPickers for a
 * maximum and a minimum value, and exposes both pickers as fields. inflate builds the view tree
 * and hands it to bind. bind finds both pickers or throws a NullPointerException naming the first
 * one that is absent. The binding only holds the pickers; it does not check or keep any relation
 * between their values.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNumberPickerRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker pickerMax;

  @NonNull
  public final NumberPicker pickerMin;

  private DialogNumberPickerRangeBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerMax, @NonNull NumberPicker pickerMin) {
    this.rootView = rootView;
    this.pickerMax = pickerMax;
    this.pickerMin = pickerMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberPickerRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberPickerRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns this layout's root; attaching is done separately.
    // A null parent combined with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.dialog_number_picker_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberPickerRangeBinding bind(@NonNull View rootView) {
    int id;
    // picker_max is searched before picker_min. If both are missing, only picker_max is reported,
    // because the first null breaks out with id still set to it.
    missingId: {
      id = R.id.picker_max;
      NumberPicker pickerMax = ViewBindings.findChildViewById(rootView, id);
      if (pickerMax == null) {
        break missingId;
      }

      id = R.id.picker_min;
      NumberPicker pickerMin = ViewBindings.findChildViewById(rootView, id);
      if (pickerMin == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes after both lookups succeed, so a root of the wrong
      // type raises ClassCastException here.
      return new DialogNumberPickerRangeBinding((LinearLayout) rootView, pickerMax, pickerMin);
    }
    // Builds the error text from the resource name of whichever ID failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
