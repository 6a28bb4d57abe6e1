// Stand-in for the support library's alert dialog builder (shrunk name `s`): hands on to the framework's AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class s {
    private final AlertDialog.Builder builder;

    public s(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** The message. */
    public s b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** The positive button. */
    public s a(CharSequence label, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(label, listener);
        return this;
    }

    /** The negative button. */
    public s b(CharSequence label, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(label, listener);
        return this;
    }

    /** Creates the dialog. */
    public AlertDialog b() {
        return builder.create();
    }
}
