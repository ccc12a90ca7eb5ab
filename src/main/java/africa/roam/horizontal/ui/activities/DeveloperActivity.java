/*
 * Has only a static getIntent factory that takes a Context.
 */
package africa.roam.horizontal.ui.activities;

import android.content.Context;
import android.content.Intent;

public class DeveloperActivity {

    public static Intent getIntent(Context context) {
        return null;
    }
}
