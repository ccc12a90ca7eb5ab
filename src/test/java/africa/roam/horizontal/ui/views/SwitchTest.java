/*
 * Builds the Switch view in a themed context and checks that its SwitchMaterial label follows the
 * checked state and that checked reads as "yes" for the API.
 */
package africa.roam.horizontal.ui.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import africa.roam.horizontal.R;

@RunWith(RobolectricTestRunner.class)
public class SwitchTest {

    @Test
    public void inflatesItsLayoutAndLabelsTheState() {
        // Material components check for a theme when they are created, so the bare application
        // context is wrapped in AppTheme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Switch view = new Switch(context);

        com.google.android.material.switchmaterial.SwitchMaterial toggle = view.findViewById(R.id.switch_main);
        // A new Switch starts unchecked and labelled with text_disabled.
        assertEquals(context.getString(R.string.text_disabled), toggle.getText().toString());

        toggle.setChecked(true);
        assertEquals(context.getString(R.string.text_enabled), toggle.getText().toString());
        // The API form of the checked state is the string "yes", not a boolean.
        assertEquals("yes", view.getAsApiString());
    }
}
