/*
 * AppBarLayout behaviour whose nested-scroll reaction can be switched off, letting a screen freeze
 * the app bar while its content still scrolls.
 */
package africa.roam.horizontal.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

public class DisableAppBarLayoutBehaviour extends AppBarLayout.Behavior {
    private boolean enabled = true;

    public DisableAppBarLayoutBehaviour() {}

    /**
     * Constructor used when CoordinatorLayout inflates the behaviour from a layout attribute.
     */
    public DisableAppBarLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull @NotNull CoordinatorLayout parent, @NonNull @NotNull AppBarLayout child, @NonNull @NotNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        // When disabled the app bar refuses to join new nested scrolls, so it stays put; a scroll
        // already started when enabled is flipped is unaffected.
        return enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
