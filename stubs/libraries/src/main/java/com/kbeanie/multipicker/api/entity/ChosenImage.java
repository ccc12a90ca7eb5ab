// Stand-in for multipicker's ChosenImage (the served 1.1.31 lacks FilePicker.PICK_FILE); only the members this app calls.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage extends ChosenFile {
    public ChosenImage(String queryUri, String displayName) {
        super(queryUri, displayName);
    }
}
