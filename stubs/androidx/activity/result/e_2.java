// Stand-in for androidx's launcher of a registered activity result call.
package androidx.activity.result;

import android.content.Intent;

public final class e_2 {
    public final ActivityResultLauncher<Intent> launcher;

    public e_2(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public void launch(Intent intent) {
        launcher.launch(intent);
    }
}
