/*
 * Appends timestamped lines to log.txt in the app's files directory. write does nothing until init
 * has set the file. Both methods are synchronized, so lines from several threads do not
 * interleave.
 */
package com.drareno.filelog;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends log lines to log.txt in the app's files once init has named the folder. */
public class FileLogger {

    private static File logFile;

    public static synchronized void init(Context context) {
        logFile = new File(context.getFilesDir(), "log.txt");
    }

    public static synchronized void write(String message) {
        if (logFile == null)
            return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The file is opened in append mode and closed after each line. On an IOException that
        // line is dropped.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
        }
    }
}
