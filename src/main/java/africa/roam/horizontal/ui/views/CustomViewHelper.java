package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

public class CustomViewHelper {

    private CustomViewHelper() {
    }

    /**
     * Unwraps the context down to its activity. Null when the context is not an activity's.
     */
    public static AppCompatActivity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
