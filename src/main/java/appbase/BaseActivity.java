package appbase;

import androidx.activity.ComponentActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends ComponentActivity {
    /** Numbers the result registrations of this activity, so their keys never repeat. */
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
}
