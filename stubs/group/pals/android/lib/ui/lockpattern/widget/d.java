/* Stand-in for the lock pattern library's display mode of LockPatternView. */
package group.pals.android.lib.ui.lockpattern.widget;

public enum d {
    Correct, Wrong
}
