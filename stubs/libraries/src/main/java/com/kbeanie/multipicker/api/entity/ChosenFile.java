// Stand-in for multipicker's ChosenFile (the served 1.1.31 lacks FilePicker.PICK_FILE); only the members this app calls.
package com.kbeanie.multipicker.api.entity;

public class ChosenFile {
    private final String queryUri;
    private final String displayName;

    public ChosenFile(String queryUri, String displayName) {
        this.queryUri = queryUri;
        this.displayName = displayName;
    }

    /**
     * The uri the picker returned, which the app reads the content from.
     */
    public String getQueryUri() {
        return queryUri;
    }

    public String getDisplayName() {
        return displayName;
    }
}
