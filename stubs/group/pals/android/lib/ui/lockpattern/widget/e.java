/* Stand-in for the lock pattern library's listener of LockPatternView. */
package group.pals.android.lib.ui.lockpattern.widget;

import java.util.List;

public interface e {
    /** A drawing started. */
    void a();

    /** The drawing was cleared. */
    void b();

    /** A cell was added to the drawing. */
    void a(List pattern);

    /** The drawing was finished with these cells. */
    void b(List pattern);
}
