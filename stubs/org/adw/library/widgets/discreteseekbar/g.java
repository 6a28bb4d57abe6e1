// Stand-in for the discrete seek bar's progress listener (shrunk name `g`).
package org.adw.library.widgets.discreteseekbar;

public interface g {
    /** Tracking starts. */
    void a(DiscreteSeekBar seekBar);

    /** The value changes. */
    void a(DiscreteSeekBar seekBar, int value, boolean fromUser);

    /** Tracking stops. */
    void b(DiscreteSeekBar seekBar);
}
