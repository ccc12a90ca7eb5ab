package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.ui.activities.CollapsingActivity;
import africa.roam.horizontal.utils.TalsanoUtil;
import africa.roam.networking.NetworkRequest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Sets features that are common to all the fragments
 */
public class BaseFragment extends Fragment {
    protected void addContentBottomPadding(@IdRes int resId) {
        if (getActivity() != null) {
            if (getActivity() instanceof CollapsingActivity) {
                ((CollapsingActivity)getActivity()).addBottomPadding(resId);
            }
        }
    }

    /**
     * Ends every network request for this context when the fragment stops, before the superclass
     * onStop runs.
     */
    @Override
    public void onStop() {
        NetworkRequest.endAll(getContext());
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records a screen entry each time the view is created. requireActivity throws if the
        // fragment is not attached.
        TalsanoUtil.Screen.enter(requireActivity(), getTalsanoKey());
    }

    /**
     * Get the ID for this fragment to use with Talsano
     *
     * @return  The ID to use
     */
    @Nullable
    protected String getTalsanoKey() {
        // Null by default. Subclasses override this to supply their own key.
        return null;
    }
}
