// Stand-in for the UI library's settle runnable: it continues the settle of a released view on
// each animation frame until it ends, and then hides a dismissed view.
package androidx.lifecycle;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class m0_2 implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public m0_2(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public void run() {
        if (behavior.a != null && behavior.a.helper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss) {
            view.setVisibility(View.GONE);
        }
    }
}
