package africa.roam.horizontal.interfaces;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * An activity that hosts the main floating action button and menu.
 */
public interface FabActivity {
    FloatingActionButton getFab();

    FloatingActionMenu getFabMenu();
}
