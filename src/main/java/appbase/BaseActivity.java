package appbase;

import e.n_2;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends n_2 {
}
