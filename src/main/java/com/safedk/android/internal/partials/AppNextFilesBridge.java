/*
 * Wraps java.io file operations so each runs only when FilesBridge.isFilesEnabled reports file
 * access enabled for the fixed package key; otherwise it returns a harmless default instead of
 * touching the disk. Every method first logs its own signature through Logger.d, then reads the
 * gate at call time, so a change to the gate takes effect on the next call and no state is kept
 * here. Boolean queries fall back to false, the path lookup to an empty string and listing to an
 * empty array, while the two stream constructors throw FileNotFoundException. printWriterCtor is
 * the one method with no gate.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Writer;

public class AppNextFilesBridge {

    public static boolean fileDelete(File targetInstance) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileDelete(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.appnext") ? targetInstance.delete() : false;
    }

    public static boolean fileExists(File targetInstance) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileExists(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.appnext") ? targetInstance.exists() : false;
    }

    public static String fileGetPath(File targetInstance) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        // A disabled gate yields an empty but non-null string, so callers that concatenate or
        // compare the path avoid a NullPointerException but get no usable location.
        return FilesBridge.isFilesEnabled("com.appnext") ? targetInstance.getPath() : new String();
    }

    public static File[] fileListFiles(File targetInstance) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        // When disabled this returns a zero-length array rather than the null File.listFiles gives
        // for a missing directory, so a loop over the result runs zero times.
        return FilesBridge.isFilesEnabled("com.appnext") ? targetInstance.listFiles() : new File[0];
    }

    public static boolean fileMkdirs(File targetInstance) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileMkdirs(Ljava/io/File;)Z");
        return FilesBridge.isFilesEnabled("com.appnext") ? targetInstance.mkdirs() : false;
    }

    public static boolean fileRenameTo(File targetInstance, File newPath) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileRenameTo(Ljava/io/File;Ljava/io/File;)Z");
        // True needs both the gate and the rename to succeed; with the gate off, newPath is never
        // touched.
        return FilesBridge.isFilesEnabled("com.appnext") ? targetInstance.renameTo(newPath) : false;
    }

    public static boolean fileSetLastModified(File targetInstance, long time) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileSetLastModified(Ljava/io/File;J)Z");
        return FilesBridge.isFilesEnabled("com.appnext") ? targetInstance.setLastModified(time) : false;
    }

    public static PrintWriter printWriterCtor(Writer wr) {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->printWriterCtor(Ljava/io/Writer;)Ljava/io/PrintWriter;");
        // No gate here: wrapping a Writer opens no file by itself, and the wrapped Writer is
        // passed through unchanged.
        return new PrintWriter(wr);
    }

    public static FileOutputStream fileOutputStreamCtor(String path) throws FileNotFoundException {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;)Ljava/io/FileOutputStream;");

        if (!FilesBridge.isFilesEnabled("com.appnext")) {
            // Throwing the same checked exception the real constructor declares lets callers'
            // existing catch blocks treat a denied write as a file that cannot be opened.
            throw new FileNotFoundException();
        }
        return new FileOutputStream(path);
    }

    public static FileInputStream fileInputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("AppNextFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppNextFilesBridge;->fileInputStreamCtor(Ljava/io/File;)Ljava/io/FileInputStream;");

        // Same denial path as the output stream: the file is never opened and the caller sees a
        // missing-file error.
        if (!FilesBridge.isFilesEnabled("com.appnext")) {
            throw new FileNotFoundException();
        }

        return new FileInputStream(file);
    }
}
