// Stand-in for the activity base that the app's code was compiled against: an androidx
// ComponentActivity with its request counter (r) and its result registration (s.c).
package e;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.e_2;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;

public class n_2 extends ComponentActivity {
    public final AtomicInteger r = new AtomicInteger();
    public final Results s = new Results();

    public final class Results {
        @SuppressWarnings("unchecked")
        public e_2 c(String key, LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
            return new e_2(getActivityResultRegistry().register(key, owner, contract, callback));
        }
    }
}
