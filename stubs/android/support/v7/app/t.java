// Stand-in for the support library's activity base class (shrunk name `t`): a plain framework Activity.
package android.support.v7.app;

import android.app.Activity;

public class t extends Activity {
}
