package app.util;

import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Logs through Android's Log class when logging is enabled and the message priority is at or above
 * the configured level, joining message parts with concat. It also keeps a file writer, a queue
 * and a lock for a background LogWriterThread. That thread opens the writer on start, then writes
 * queued lines to the file with CRLF endings, flushing each one, and waits on the lock while the
 * queue is empty. reopenWriter deletes the file once it passes 1 MiB and reopens it for appending,
 * but only while external storage is mounted.
 */
public class LogUtil {

    public static boolean enabled = true;
    /**
     * This is the lowest priority that gets logged; Android priorities rise from VERBOSE to ERROR,
     * so VERBOSE lets every logX method through.
     */
    public static int level = Log.VERBOSE;
    public static boolean writeToFile = true;

    /**
     * When reopenWriter finds more than this many pending lines, it drops them all.
     */
    public static final int MAX_QUEUE_SIZE = 128;
    public static final String TAG = "LogUtil";

    public static String logFilePath = Environment.getExternalStorageDirectory() + "/smarthome/log/app_name.log";
    public static BufferedWriter writer;
    public static final Object lock = new Object();
    public static Queue<String> queue = new ConcurrentLinkedQueue<String>();
    public static SparseArray<String> levelNames = new SparseArray<String>();
    public static LogWriterThread writerThread = null;

    static {
        levelNames.put(Log.VERBOSE, "V");
        levelNames.put(Log.DEBUG, "D");
        levelNames.put(Log.INFO, "I");
        levelNames.put(Log.WARN, "W");
        levelNames.put(Log.ERROR, "E");
    }

    public static class LogWriterThread extends Thread {
        public boolean running;

        public LogWriterThread() {
            running = false;
        }

        /**
         * Sets running before the thread starts, so that run's loop is entered, and opens the
         * writer on the caller's thread first.
         */
        @Override
        public synchronized void start() {
            running = true;
            resetWriter();
            super.start();
        }

        /**
         * Clearing the flag ends run only after the current pass; a thread already waiting on the
         * lock keeps waiting until notified.
         */
        public synchronized void requestStop() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                if (getWriter() != null) {
                    String msg;
                    // Drains the queue completely; on a write error the writer is reopened and
                    // draining continues, and the line that failed is not retried.
                    while ((msg = (String) getQueue().poll()) != null) {
                        try {
                            getWriter().write(msg);
                            getWriter().write("\r\n");
                            getWriter().flush();
                        } catch (IOException e) {
                            Log.e(TAG, e.getMessage(), e);
                            resetWriter();
                        }
                    }
                } else {
                    resetWriter();
                }

                synchronized (getLock()) {
                    try {
                        // The emptiness check and the wait happen under the lock, so anything
                        // adding lines must notify on this same lock to wake the thread.
                        if (getQueue().size() == 0) {
                            getLock().wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop then re-checks running.
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
    }

    public static void resetWriter() {
        reopenWriter();
    }

    public static BufferedWriter getWriter() {
        return writer;
    }

    public static Queue getQueue() {
        return queue;
    }

    public static Object getLock() {
        return lock;
    }

    public static String concat(String... msg) {
        // A null varargs array gives null and an empty one gives an empty string, while null
        // elements append as "null".
        if (msg == null) {
            return null;
        }
        StringBuilder logMsg = new StringBuilder();
        for (String m : msg) {
            logMsg.append(m);
        }
        return logMsg.toString();
    }

    public static void logDebug(String tag, String... msg) {
        if (enabled && level <= Log.DEBUG) {
            Log.d(tag, concat(msg));
        }
    }

    public static void logErrorWithThrowable(String tag, Throwable throwable, String... msg) {
        if (enabled && level <= Log.ERROR) {
            Log.e(tag, concat(msg), throwable);
        }
    }

    public static void logError(String tag, String... msg) {
        if (enabled && level <= Log.ERROR) {
            Log.e(tag, concat(msg));
        }
    }

    public static void logInfo(String tag, String... msg) {
        if (enabled && level <= Log.INFO) {
            Log.i(tag, concat(msg));
        }
    }

    public static synchronized void reopenWriter() {
        if (queue.size() > MAX_QUEUE_SIZE)
            queue.clear();
        // The old writer is closed before a new one is opened; if close throws, the field still
        // holds the old writer until it is replaced below.
        if (writer != null) {
            try {
                writer.close();
                writer = null;
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        try {
            boolean canWrite = false;
            String state = Environment.getExternalStorageState();
            // Only the fully mounted state allows writing; any other state leaves the writer
            // unopened.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                canWrite = true;
            } else {
                if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    canWrite = false;
                }
            }
            if (canWrite) {
                String logDir = logFilePath.substring(
                        0, logFilePath.lastIndexOf("/"));
                File dirFile = new File(logDir);

                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                long maxSize = 1024 * 1024;
                File logFile = new File(logFilePath);
                // A file over 1 MiB (1048576 bytes) is deleted, so the append below starts a new
                // file.
                if (logFile.exists() && logFile.length() > maxSize) {
                    logFile.delete();
                }
                writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(logFilePath, true), "UTF-8"));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void logVerbose(String tag, String... msg) {
        if (enabled && level <= Log.VERBOSE) {
            Log.v(tag, concat(msg));
        }
    }

    /**
     * Unlike its siblings this takes a single message, which concat receives as a one-element
     * array.
     */
    public static void logWarningWithThrowable(String tag, String msg, Throwable t) {
        if (enabled && level <= Log.WARN) {
            Log.w(tag, concat(msg), t);
        }
    }

    public static void logWarning(String tag, String... msg) {
        if (enabled && level <= Log.WARN) {
            Log.w(tag, concat(msg));
        }
    }

}
