// Stand-in for the discrete seek bar's numeric transformer (shrunk name `f`): turns a progress value into the value shown.
package org.adw.library.widgets.discreteseekbar;

public abstract class f {
    public abstract int a(int value);
}
