/*
 * Reads text from the app's assets or from files, writes text, and packs or unpacks zip archives.
 * readFileText hands paths carrying the asset prefix to readAssetText; unzip passes each entry
 * name through checkZipEntry before writing anything for it; zipPath hands directories to
 * addDirToZip and names a single file's entry with lastSegment. Both readers join lines without
 * separators, because readLine drops line terminators and nothing is appended between lines.
 * Failures in the readers, writeText and zipPath are logged and turned into an empty string or
 * false, while unzip and checkZipEntry throw.
 */
package app.display;

import kotlin.text.StringsKt;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

public final class FileUtils {
    /**
     * Splits on every "/" and keeps empty parts, then returns the last one: "a/b/c.txt" gives
     * "c.txt", "dir/" gives "" because the empty part after the final slash is kept, and a path
     * with no "/" comes back whole.
     */
    public static final String lastSegment(String path) {
        Pattern pattern = Pattern.compile("/");
        // Validates the split limit; zero means the number of parts is not capped.
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = pattern.matcher(path);
        List list;
        if (!matcher.find()) {
            list = CollectionsKt.listOf(path.toString());
        } else {
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                parts.add(path.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(path.subSequence(start, path.length()).toString());
            list = parts;
        }
        String[] segments = (String[]) ((Collection) list).toArray(new String[0]);
        return segments.length == 0 ? "" : segments[segments.length - 1];
    }

    public static final String readAssetText(Context context, File file) {
        String path = file.getPath();
        // Strips the asset prefix to get the path inside the assets; substringAfter returns the
        // whole path when the prefix is missing, so a bare relative asset path is opened as it
        // stands.
        String assetPath = StringsKt.substringAfter(path, "file:/android_asset/", path);
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath)));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    // readLine returns null at end of stream, which ends the loop; the finally
                    // block still closes the reader after this return.
                    return sb.toString();
                }
                sb.append(line);
            }
        } catch (IOException e) {
            Timber.Forest logger = Timber.Forest;
            // tag the next log message on every planted tree
            logger.tag("FileUtils");
            logger.e("Can not read file from assets: " + e);
            // A missing or unreadable asset yields the same empty string as an empty asset.
            return "";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Plain files are read through a FileInputStream; paths with the asset prefix never reach it.
     */
    public static final String readFileText(Context context, File file) {
        if (file.getPath().startsWith("file:/android_asset/")) {
            return readAssetText(context, file);
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    fileInputStream.close();
                    return sb.toString();
                }
                sb.append(line);
            }
        } catch (FileNotFoundException e) {
            Log.e("FileUtils", "File not found: " + e);
            return "";
        } catch (IOException e) {
            Log.e("FileUtils", "Can not read file: " + e);
            return "";
        }
    }

    /**
     * Extracts each entry of zipFile beneath outputDir, creating directories as needed; an entry
     * that would resolve outside outputDir stops the extraction with a SecurityException before
     * anything is written for it.
     */
    public static final void unzip(File zipFile, File outputDir) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    return;
                }
                String name = nextEntry.getName();
                // The name is checked before any File or directory is created for it, so a name
                // such as "../x" is refused before mkdirs can run.
                checkZipEntry(outputDir, name);
                File target = new File(outputDir, nextEntry.getName());
                // A directory entry creates itself; a file entry needs its parent, which may not
                // have had an entry of its own in the archive.
                File parentFile = nextEntry.isDirectory() ? target : target.getParentFile();
                if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                }
                if (!nextEntry.isDirectory()) {
                    FileOutputStream fileOutputStream = new FileOutputStream(target);
                    try {
                        while (true) {
                            // read returns -1 at the end of the current entry, not of the whole
                            // archive, so the outer loop moves on to the next entry.
                            int read = zipInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            } else {
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                }
            }
        } finally {
            zipInputStream.close();
        }
    }

    /**
     * Canonical paths resolve "." and ".." segments and symbolic links, so with dir /data/out the
     * entry "../x" becomes /data/x and is refused, while "sub/x" becomes /data/out/sub/x and
     * passes.
     */
    public static final void checkZipEntry(File dir, String entryName) throws IOException {
        String canonicalPath = new File(dir, entryName).getCanonicalPath();
        String canonicalDir = dir.getCanonicalPath();
        // the entry must resolve to the directory itself or to a path below it
        String dirPrefix = canonicalDir.endsWith(File.separator) ? canonicalDir : canonicalDir + File.separator;
        if (!canonicalPath.equals(canonicalDir) && !StringsKt.startsWith(canonicalPath, dirPrefix, false)) {
            throw new SecurityException("ZIP entry tried to write outside destination directory");
        }
        Timber.Forest.d("Valid zip entry: ".concat(canonicalPath));
    }

    /**
     * FileOutputStream opens without append, so any existing contents are replaced; the writer
     * uses the platform default charset.
     */
    public static final void writeText(File file, String data) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("FileUtils", "File write failed: " + e);
        }
    }

    /**
     * Returns true once the archive is closed and false on any exception, which is printed rather
     * than rethrown.
     */
    public static final boolean zipPath(String sourcePath, String targetPath) {
        File file = new File(sourcePath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(targetPath);
            ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            if (file.isDirectory()) {
                // Entry names are the file paths minus the length of the source's parent path: for
                // /sd/logs the parent /sd has length 3, so /sd/logs/x.txt is stored as
                // /logs/x.txt.
                addDirToZip(zipOutputStream, file, file.getParent().length());
            } else {
                byte[] buffer = new byte[2048];
                FileInputStream fileInputStream = new FileInputStream(sourcePath);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 2048);
                // A single file is stored under its last path segment, with no directories in the
                // entry name.
                ZipEntry zipEntry = new ZipEntry(lastSegment(sourcePath));
                zipEntry.setTime(file.lastModified());
                zipOutputStream.putNextEntry(zipEntry);
                while (true) {
                    int read = bufferedInputStream.read(buffer, 0, 2048);
                    if (read == -1) {
                        break;
                    }
                    zipOutputStream.write(buffer, 0, read);
                }
                bufferedInputStream.close();
            }
            // Closing finishes the archive by writing its central directory and also closes the
            // underlying file stream.
            zipOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks dir depth-first and adds one entry per non-directory child, named by cutting
     * prefixLength characters off its path; directories get no entries of their own, so empty ones
     * do not appear in the archive.
     */
    public static final void addDirToZip(ZipOutputStream zipOutputStream, File dir, int prefixLength) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read, in which case
        // nothing is added.
        if (files != null) {
            byte[] buffer = new byte[2048];
            for (File child : files) {
                if (child.isDirectory()) {
                    addDirToZip(zipOutputStream, child, prefixLength);
                } else {
                    String path = child.getPath();
                    String entryName = path.substring(prefixLength);
                    FileInputStream fileInputStream = new FileInputStream(path);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 2048);
                    ZipEntry zipEntry = new ZipEntry(entryName);
                    zipEntry.setTime(child.lastModified());
                    // putNextEntry closes any entry still open, so the previous file's entry is
                    // finished here.
                    zipOutputStream.putNextEntry(zipEntry);
                    while (true) {
                        int read = bufferedInputStream.read(buffer, 0, 2048);
                        if (read == -1) {
                            break;
                        } else {
                            zipOutputStream.write(buffer, 0, read);
                        }
                    }
                    bufferedInputStream.close();
                }
            }
        }
    }
}
