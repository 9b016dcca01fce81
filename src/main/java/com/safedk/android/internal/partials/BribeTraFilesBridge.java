/*
 * Every wrapper is static and the class keeps no state, so whether a call goes through is decided
 * afresh by FilesBridge each time, and the outcome can differ between two calls on the same file
 * or stream. The log line comes before the check, so denied calls are logged too. The constructor
 * wrappers hand back the real java.io stream types. Reads and writes on those streams can go
 * through fileInputStreamRead and fileOutputStreamWrite, which repeat the check.
 */
package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Each method wraps one java.io or Context file call and logs its signature first. It runs the
 * call only while FilesBridge.isFilesEnabled("com.bribetra") is true, and otherwise returns a
 * neutral value or throws the exception the real call declares.
 */
public class BribeTraFilesBridge {
    /**
     * Denial and a missing file both yield false, so callers cannot tell them apart.
     */
    public static boolean fileExists(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.exists();
        }
        
        return false;
    }

    /**
     * When enabled, File.list() may still return null for a path that is not a directory or on an
     * I/O error, while denial returns an empty array that looks like an empty directory.
     */
    public static String[] fileList(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileList(Ljava/io/File;)[Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.list();
        }
        
        return new String[0];
    }

    /**
     * As with fileList, the real call may return null, while denial returns an empty array.
     */
    public static File[] fileListFiles(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.listFiles();
        }
        
        return new File[0];
    }

    /**
     * Denial returns 0, the value File.length() gives for a missing file, so a denied file reads
     * as absent or empty.
     */
    public static long fileLength(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.length();
        }
        
        return 0;
    }

    /**
     * Denial leaves the timestamp unchanged and returns false, as a failed real call would.
     */
    public static boolean fileSetLastModified(File file, long millis) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileSetLastModified(Ljava/io/File;J)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.setLastModified(millis);
        }
        
        return false;
    }

    /**
     * Denial gives a new non-null string, so callers that use the name without a null check keep
     * working.
     */
    public static String fileGetName(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.getName();
        }
        
        return new String();
    }

    /**
     * The check is per package, not per path, so both files are allowed or neither is; when
     * denied, oldFile stays where it is.
     */
    public static boolean fileRenameTo(File oldFile, File newFile) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return oldFile.renameTo(newFile);
        }
        
        return false;
    }

    /**
     * File.mkdirs() also returns false when the directory already exists, so false here can mean
     * denial, an existing directory or a real failure.
     */
    public static boolean fileMkdirs(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.mkdirs();
        }
        
        return false;
    }

    /**
     * Same ambiguous false result as fileMkdirs; the real mkdir also fails when the parent
     * directory is missing.
     */
    public static boolean fileMkdir(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileMkdir(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.mkdir();
        }
        
        return false;
    }

    /**
     * A denied delete leaves the file in place and returns false, the same result as a failed
     * delete.
     */
    public static boolean fileDelete(File file) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.delete();
        }
        
        return false;
    }

    /**
     * Denial throws an IOException with no message, the type the real call declares, so existing
     * catch blocks handle it and no file is created in directory.
     */
    public static File fileCreateTempFile(String prefix, String suffix, File directory) throws IOException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileCreateTempFile(Ljava/lang/String;Ljava/lang/String;Ljava/io/File;)Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return File.createTempFile(prefix, suffix, directory);
        }
        
        throw new IOException();
    }

    /**
     * Unlike the boolean wrappers, denial throws here, since returning false would instead signal
     * that the file already exists.
     */
    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return file.createNewFile();
        }
        
        throw new IOException();
    }

    /**
     * FileNotFoundException is a subclass of IOException, so callers catching either type still
     * handle denial.
     */
    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return new FileInputStream(file);
        }
        
        throw new FileNotFoundException();
    }

    /**
     * Denial throws before the real constructor runs, so a file at filename is neither created nor
     * truncated.
     */
    public static FileOutputStream fileOutputStreamCtor(String filename) throws FileNotFoundException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return new FileOutputStream(filename);
        }
        
        throw new FileNotFoundException();
    }

    /**
     * File overload of the constructor above; denial likewise leaves the target file untouched.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return new FileOutputStream(file);
        }
        
        throw new FileNotFoundException();
    }

    /**
     * The check runs on every write, so a stream opened while enabled gets an IOException on a
     * later write once the check turns false; fos is never closed here, which stays the caller's
     * job.
     */
    public static void fileOutputStreamWrite(FileOutputStream fos, byte[] b, int off, int len) throws IOException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[BII)V");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            fos.write(b, off, len);
        } else {
        	throw new IOException();
        }
    }

    /**
     * PrintWriter(File) creates or truncates the file, so denial before the constructor leaves it
     * untouched.
     */
    public static PrintWriter printWriterCtor(File file) throws FileNotFoundException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->printWriterCtor(Ljava/io/File;)Ljava/io/PrintWriter;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return new PrintWriter(file);
        }
        
        throw new FileNotFoundException();
    }

    /**
     * mode goes to openFileOutput unchanged; denial throws before the app's private file is opened
     * or created.
     */
    public static FileOutputStream contextOpenFileOutput(Context context, String filename, int mode) throws FileNotFoundException {
		Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->contextOpenFileOutput(Landroid/content/Context;Ljava/lang/String;I)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return context.openFileOutput(filename, mode);
        }
        
        throw new FileNotFoundException();
    }

    /**
     * Denial throws as though the named private file did not exist.
     */
    public static FileInputStream contextOpenFileInput(Context context, String filename) throws FileNotFoundException {
		Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return context.openFileInput(filename);
        }
        
        throw new FileNotFoundException();
    }

    /**
     * Returns false on denial, the same result the real call gives when nothing was deleted.
     */
    public static boolean contextDeleteFile(Context context, String filename) {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->contextDeleteFile(Landroid/content/Context;Ljava/lang/String;)Z");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return context.deleteFile(filename);
        }
        
        return false;
    }

    /**
     * When denied this throws rather than returning -1, so a loop reading until -1 ends with an
     * IOException instead of a normal end of stream; off and len are passed unchanged.
     */
    public static int fileInputStreamRead(FileInputStream fis, byte[] b, int off, int len) throws IOException {
        Logger.d("BribeTraFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BribeTraFilesBridge;->fileInputStreamRead(Ljava/io/FileInputStream;[BII)I");
        if (FilesBridge.isFilesEnabled("com.bribetra")) {
            return fis.read(b, off, len);
        }
        
        throw new IOException();
    }
}
