/*
 * Writes diagnostics to external storage. println appends one timestamped text line to a single
 * fixed log file, creating the file first if needed, and returns the message length or -1.
 * createBinaryFile dumps a raw byte array into a new file named after the current second. The log
 * path is resolved once, when the class loads, while the storage state is checked again on every
 * println call.
 */
package com.bixolon.printer.utility;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class provides functions saving java and binary logs to files.
 */
public class FileLog {
    private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "BixolonPrinterLog.txt";
    
    /**
     * Saves java logs to files.
     * 
     * @param tag   Tag
     * @param msg   Message
     * @return  length of the message if successful<br>
     *             -1 if fail
     */
    public static int println(final String tag, final String msg) {
        
        // A null or empty message is rejected before the storage or the file system is touched.
        if(msg == null || msg.length() == 0) {
            return -1;
        }
        
        // When external storage is not mounted, the call fails without trying to write.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == false) {
            return -1;
        }
        
        boolean ret;
        File file = new File(PATH);
        
        // If createNewFile returns false because the file appeared in the meantime, println
        // reports -1 even though appending would have worked.
        if(file.exists()) {
            ret = writeFile(file, tag, msg);
            if(ret) {
                // The return value counts the characters in msg only. It leaves out the timestamp,
                // the tag and the line number that getLog adds to the bytes on disk.
                return msg.length();
            } else {
                return -1;
            }
        } else { 
            try {
                ret = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
            
            if(ret) {
                ret = writeFile(file, tag, msg);
                if(ret) {
                    return msg.length();
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }
    
    private static byte[] getLog(final String tag, final String msg) {
        // Builds a line of the form "MM-dd HH:mm:ss.SSSZ: tag(line): msg" with a newline at the
        // end.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss.SSSZ", Locale.getDefault());
        StringBuffer str = new StringBuffer(formatter.format(new Date(System.currentTimeMillis())));
        str.append(": ");
        str.append(tag);
        str.append("(");
        // Index 3 skips getLog, writeFile and println, so the number recorded is the line in
        // println's caller. This only holds when getLog is reached through that exact chain of
        // calls.
        str.append(new Throwable().getStackTrace()[3].getLineNumber());
        str.append("): ");
        str.append(msg);
        str.append("\n");
        // getBytes uses the platform default charset.
        byte[] sendBuffer = str.toString().getBytes();
        return sendBuffer;
    }
    
    private static boolean writeFile(final File file, final String tag, final String msg) {
        // Create a file output stream
        FileOutputStream FileOutStream = null;
        try {
            // The true flag opens the file in append mode, so earlier log lines are kept.
            FileOutStream = new FileOutputStream(file, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        
        try {
            // If the write fails, the stream is still closed before false is returned, so the file
            // handle is released.
            FileOutStream.write(getLog(tag, msg));
        } catch (IOException e) {
            e.printStackTrace();
            try {
                FileOutStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return false;
        }
        
        try {
            // A failed close also returns false, even when the write itself succeeded.
            FileOutStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        
        return true;
    }

    /**
     * Saves binary logs to files.
     * 
     * @param sendBuffer    Byte array
     */
    public static void createBinaryFile(byte[] sendBuffer) {
        // The name has one-second resolution. Two dumps in the same second go to one file, and
        // because it is opened in append mode, the second dump follows the first.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());
        StringBuffer str = new StringBuffer(Environment.getExternalStorageDirectory().getAbsolutePath());
        str.append("/");
        str.append(formatter.format(new Date(System.currentTimeMillis())));
        str.append(".bin");
        String path = str.toString();
        
        File file = new File(path);
        FileOutputStream FileOutStream = null;
        try {
            // Failures are only printed. The void method gives the caller no sign that the dump
            // was lost.
            FileOutStream = new FileOutputStream(file, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        
        try {
            FileOutStream.write(sendBuffer);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                FileOutStream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return;
        }
       
        try {
            FileOutStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
