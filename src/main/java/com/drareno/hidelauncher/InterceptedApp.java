package com.drareno.hidelauncher;

/** A hidden app and its flags; the intercept flag keeps its notifications off the cover bar. */
public class InterceptedApp {

    public static final int FLAG_INTERCEPT = 1;

    public final String packageName;

    public int flags;

    public InterceptedApp(String packageName) {
        this.packageName = packageName;
    }

    public boolean isIntercepted() {
        return (flags & FLAG_INTERCEPT) != 0;
    }
}
