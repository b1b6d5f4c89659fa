/*
 * Singleton uncaught-exception handler. init saves the previous default handler and installs this
 * one; on a crash it writes the stack trace to a timestamped file under the app's files directory
 * and then passes the exception to the saved handler.
 */
package com.solvolix.deep19196.base;

import android.content.Context;

import com.solvolix.deep19196.constant.FileConstants;

import java.io.File;
import java.io.PrintWriter;

/**
 * 异常捕捉：把未捕获的异常写到SDK目录下，再交给原来的处理器
 */
public class BaseCrashHandler implements Thread.UncaughtExceptionHandler {

    private static BaseCrashHandler mInstance;

    private Context mContext;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static BaseCrashHandler getInstance() {
        // Created on the first call and reused after that.
        if (mInstance == null) {
            mInstance = new BaseCrashHandler();
        }
        return mInstance;
    }

    public void init(Context context) {
        // The application context is kept, so this handler does not hold on to an activity.
        mContext = context.getApplicationContext();
        // The previous handler is saved before it is replaced, so crashes still reach it
        // afterwards.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(mContext.getFilesDir(), FileConstants.YL_FOLDER_PATH + File.separator + FileConstants.YL_CRASH_PATH);
            dir.mkdirs();
            // The file name uses milliseconds, as in "crash_<millis>.log", so each crash gets its
            // own file.
            PrintWriter writer = new PrintWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log"));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
