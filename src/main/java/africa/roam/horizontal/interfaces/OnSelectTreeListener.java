package africa.roam.horizontal.interfaces;

import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;

import java.util.ArrayList;

// The interface for listening to user interaction with a select tree dialog
public interface OnSelectTreeListener {
    // Triggered when the user has selected a an option
    void itemSelected(FieldSelectTreeOption selectedOption, ArrayList<FieldSelectTreeOption> options);
}
