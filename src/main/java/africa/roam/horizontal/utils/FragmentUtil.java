/*
 * Wraps an activity's FragmentManager for one container view and swaps fragments in it with
 * replace. It keeps its own list of tags beside the back stack, so getCurrentTag can report the
 * most recent tag. The list and the back stack change separately: a transaction left off the back
 * stack still adds its tag, pop removes the last tag whether or not a back stack entry exists, and
 * clear leaves only the given tag.
 */
package africa.roam.horizontal.utils;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentUtil {
    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<String> tagStack;
    public FragmentUtil(AppCompatActivity activity, int containerId) {
        fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
        tagStack = new ArrayList<>();
    }

    /**
     * Commit is asynchronous, but the tag is recorded at once, so getCurrentTag may name a
     * fragment that is not yet attached.
     */
    public void changeFragment(Fragment fragment, String tag, boolean excludeFromStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment, tag);
        if (!excludeFromStack){
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
        tagStack.add(tag);
    }

    /**
     * The list is reset to just the given tag.
     */
    public void clear(String tag){
        if (tagStack == null || tagStack.isEmpty()){
            tagStack = new ArrayList<>();
        }
        tagStack.clear();
        tagStack.add(tag);
        // A null name with the inclusive flag pops every back stack entry, and the tag added above
        // stays as the current tag.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public Fragment get(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Returns "" when no tag has been recorded.
     */
    public String getCurrentTag(){
        if (tagStack == null || tagStack.isEmpty()){
            return "";
        }
        return tagStack.get(tagStack.size() - 1);
    }

    /**
     * Looks up the fragment by container id, so it reflects committed transactions, not the tag
     * list.
     */
    public Fragment getCurrent(){
        return fragmentManager.findFragmentById(containerId);
    }

    public void pop(){
        if (tagStack != null && !tagStack.isEmpty()){
            tagStack.remove(tagStack.size() - 1);
        }
        fragmentManager.popBackStack();
    }

    /**
     * Returns the fragment with that tag cast to T, or null when no fragment has that tag.
     */
    public <T> T get(Class<T> fragmentClass, String tag){
        try {
            return (T) get(tag);
        } catch (ClassCastException e){
            Log.e("FragmentUtil", e.getMessage(), e);
        }
        return null;
    }

}
