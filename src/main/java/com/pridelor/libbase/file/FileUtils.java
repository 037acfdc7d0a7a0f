/*
 * Static helpers for file and path work. They parse names, extensions and parent paths from path
 * or URL strings, create, rename and delete files and directories, read a file into memory, write
 * a list file, and query free external storage. Several helpers call one another: deletePath hands
 * off to deleteFile or the recursive deleteDirectory, getFileNameWithoutExtension builds on
 * getFileNameFromPath, and hasEnoughStorage builds on getAvailableStorageSize. No mutable state is
 * shared, and getOrCreateDirectory is the only synchronized method.
 */
package com.pridelor.libbase.file;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.pridelor.libbase.qlog.crashreport.CrashReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Util for handling common file operation.
 * File操作相关工具类
 */
public class FileUtils {

    // 路径分隔符
    private static String SEPARATOR = File.separator;
    /**
     * getParentPath and getFileNameFromPath split on this platform separator, while getFileName
     * and getUrlExtension split on a literal '/'.
     */
    private static char SEPARATOR_CHAR = File.separatorChar;

    /**
     * getFileType returns one of these codes, or -1 when no suffix matches.
     */
    public final static int TYPE_DOCUMENT = 0;
    public final static int TYPE_APK = 1;
    public final static int TYPE_ARCHIVE = 2;

    /**
     * 创建文件夹
     */
    public static boolean createDirectory(String dir) {
        File file = new File(dir);
        // An existing plain file at dir gives false and nothing is created; mkdirs also creates
        // any missing parents.
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }

    /**
     * 创建文件夹，如果已经存在，则直接返回
     */
    public synchronized static File getOrCreateDirectory(String path) {
        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists.
        if (file.isDirectory() || file.mkdirs()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * A file in dir named after name that does not exist yet ("a.jpg", then "a(1).jpg" ...), created
     * empty when create is set; null when none could be made.
     */
    public static File createUniqueFile(File dir, String name, boolean create) {
        // The name is split at its last dot, so "a.b.jpg" gives base "a.b" and ext ".jpg";
        // "readme" has no dot and becomes "readme(1)".
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        File file = new File(dir, name);
        // After the plain name, at most 999 numbered names are tried, "(1)" through "(999)"; if
        // all of them exist, null is returned.
        for (int i = 1; file.exists() && i < 1000; i++) {
            file = new File(dir, base + "(" + i + ")" + ext);
        }
        if (file.exists()) {
            return null;
        }
        if (create) {
            try {
                // createNewFile returns false if the file appeared after the exists check, and
                // then null is returned instead of a file someone else now holds.
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (java.io.IOException e) {
                return null;
            }
        }
        return file;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获取文件类型, 0 文档类型, 1 apk类型, 2 压缩包 -1 未知类型
     */
    public static int getFileType(String path) {
        int type = -1;
        // Suffixes are compared in lower case, so "X.DOCX" is a document and "x.tar.gz" matches
        // ".gz" as an archive; "x.pdf" stays -1.
        String lowerPath = path.toLowerCase();
        if (lowerPath.endsWith(".doc") || lowerPath.endsWith(".docx")
                || lowerPath.endsWith(".xls") || lowerPath.endsWith(".xlsx")
                || lowerPath.endsWith(".ppt") || lowerPath.endsWith(".pptx")) {
            type = TYPE_DOCUMENT;
        } else if (lowerPath.endsWith(".apk")) {
            type = TYPE_APK;
        } else if (lowerPath.endsWith(".zip") || lowerPath.endsWith(".rar")
                || lowerPath.endsWith(".tar") || lowerPath.endsWith(".gz")) {
            type = TYPE_ARCHIVE;
        }
        return type;
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Only '/' counts as a separator: "dir/a.txt" gives "a.txt", and a trailing slash gives
        // "".
        int startIndex = path.lastIndexOf("/");
        if (startIndex >= 0) {
            return path.substring(startIndex + 1);
        }
        return path;
    }

    /**
     * 判断是否为图片文件
     */
    public static boolean isImageFile(String file) {
        // Only .jpg, .jpeg and .png count, in any case; a null argument throws at toLowerCase.
        String lowercaseFile = file.toLowerCase();
        return lowercaseFile.endsWith(".jpg")
                || lowercaseFile.endsWith(".jpeg")
                || lowercaseFile.endsWith(".png");
    }

    /**
     * 判断外部存储是否已挂载
     *
     * @return true if external storage is mounted
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 获取文件后缀
     */
    public static String getExtension(String name) {
        String ext = "";
        // The result is the text after the last dot, without the dot: "a.tar.gz" gives "gz", and a
        // name with no dot gives "".
        int i = name.lastIndexOf('.');
        if (i != -1) {
            ext = name.substring(i + 1, name.length());
        }
        return ext;
    }

    /**
     * 获取文件最后一次修改时间
     */
    public static String getLastModifiedString(File file) {
        Calendar c = Calendar.getInstance();
        // For a missing file lastModified is 0, so the epoch is formatted in the default time
        // zone; the locale affects only the format symbols.
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        c.setTimeInMillis(time);
        return formatter.format(c.getTime());
    }

    /**
     * Delete the file at the given path.
     */
    public static boolean deleteFile(String file) {
        // An empty path gives false, while deleteFile(File) with null gives true.
        if (TextUtils.isEmpty(file)) {
            return false;
        }

        return deleteFile(new File(file));
    }

    /**
     * Delete file
     */
    public static boolean deleteFile(File file) {
        // A null file counts as already deleted. File.delete fails on a directory that still has
        // entries.
        return file != null ? file.delete() : true;
    }

    /**
     * 重命名文件
     *
     * @param source : 路径
     * @param target : 新路径
     */
    public static boolean renameFile(String source, String target) {
        File file = new File(source);
        // Only regular files are renamed; a directory or a missing source gives false.
        if (file.isFile() && file.renameTo(new File(target))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 通过url及文件名获取父路径
     */
    public static String getParentPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // "/sdcard/a.txt" gives "/sdcard", the relative "a/b.txt" gives the separator, and
        // "/a.txt" gives "" because its only separator is at index 0.
        int dot = -1;
        if (url != null && url.startsWith(SEPARATOR)) {
            dot = url.lastIndexOf(SEPARATOR_CHAR);
        }
        if (dot == -1) {
            return SEPARATOR;
        }

        return url.substring(0, dot);
    }

    /**
     * 通过url获取文件后缀
     */
    public static String getUrlExtension(String url) {
        String suffix = "";
        if (!TextUtils.isEmpty(url)) {
            // remove query string
            int question = url.lastIndexOf('?');
            if (question > 0) {
                url = url.substring(0, question);
            }

            // remove path prefix
            int lastSlash = url.lastIndexOf('/');
            if (lastSlash >= 0) {
                url = url.substring(lastSlash + 1);
            }

            // extract extension
            if (url.length() > 0) {
                int dot = url.lastIndexOf('.');
                if (dot >= 0) {
                    suffix = url.substring(dot + 1);
                }
            }
        }

        return suffix;
    }

    /**
     * 获取无后缀的文件名
     */
    public static String getFileNameWithoutExtension(String path) {
        String fileNameFromPath = getFileNameFromPath(path);
        int dotIndex = fileNameFromPath.lastIndexOf('.');
        // Requiring the dot past index 0 keeps hidden names such as ".nomedia" whole; "a.b.mp4"
        // gives "a.b".
        if (dotIndex > 0) {
            return fileNameFromPath.substring(0, dotIndex);
        }
        return fileNameFromPath;
    }

    /**
     * 通过文件路径获取文件名
     */
    public static String getFileNameFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // remove query string
        int question = path.lastIndexOf('?');
        if (question > 0) {
            path = path.substring(0, question);
        }

        // extract file name
        int dot = path.lastIndexOf(SEPARATOR_CHAR);
        // For example, "/a/b.mp4?x=1" is cut to "/a/b.mp4" above and then gives "b.mp4".
        if (dot >= 0) {
            return path.substring(dot + 1);
        }

        return path;
    }

    /**
     * 读取文件为字节数组（针对小文件）
     */
    public static byte[] readFileBytes(File file) {
        // The file is read in 1 KB chunks into a growing buffer until EOF, so the whole file ends
        // up in memory.
        byte[] bytes = new byte[1024];
        ByteArrayOutputStream bytesStream = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);

            bytesStream = new ByteArrayOutputStream(1024);
            int read = 0;
            while ((read = inputStream.read(bytes)) != -1) {
                bytesStream.write(bytes, 0, read);
            }
            // 关闭流
            inputStream.close();
            bytesStream.close();

            // ByteArrayOutputStream.close has no effect, so its bytes can still be read after
            // closing.
            return bytesStream.toByteArray();
        } catch (IOException e) {
            // On any I/O error the caller gets null, not a partial array.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取存储空间剩余大小：单位字节b
     *
     * @return　-1代表异常
     */
    public static long getAvailableStorageSize() {
        long size;
        try {
            File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
            StatFs stat = new StatFs(path.getPath());
            // Free bytes are the block size times the blocks available to apps; for example, 4096
            // × 1000 gives 4096000.
            size = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } catch (Exception e) {
            // Any exception, runtime ones included, is reported and turned into the -1 sentinel.
            CrashReporter.report(new Exception("获取存储空间剩余大小异常"));
            size = -1;
        }
        return size;
    }

    /**
     * 剩余存储空间是否不超过调用方指定容量
     *
     * @return true代表剩余空间小于等于size，获取失败时返回false
     */
    public static boolean hasEnoughStorage(long size) {
        long freeSize = getAvailableStorageSize();
        // An unknown size from a failed query maps to false.
        if (freeSize == -1) {
            return false;
        }
        if (freeSize <= size) {
            return true;
        }
        return false;
    }

    /**
     * 去除扩展名
     */
    public static String removeExtension(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            // The cut is at the last dot anywhere in the string: "video.mp4" gives "video" and
            // ".bashrc" gives "". Null and empty input come back unchanged.
            int dot = filePath.lastIndexOf('.');
            if (dot > -1 && dot < filePath.length()) {
                return filePath.substring(0, dot);
            }
        }
        return filePath;
    }

    /**
     * 删除文件或者文件夹
     */
    public static boolean deletePath(String path) {
        // A missing path gives false. Files go through deleteFile and directories through the
        // recursive deleteDirectory.
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        if (file.isFile()) {
            return deleteFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = true;
        File file = null;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // The added separator does not change which File is built, because File drops trailing
            // separators.
            filePath = filePath + File.separator;
        }
        file = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }

        // 删除文件夹下的所有文件(包括子目录)
        File[] files = file.listFiles();
        // listFiles gives null when the directory can't be listed, and then nothing is deleted.
        if (files == null) {
            return false;
        }
        // The loop stops at the first child that fails, and children already deleted stay deleted,
        // so a failure can leave a partly emptied tree.
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                // 如果删除文件失败，则退出循环
                if (!flag) {
                    break;
                }
            }

            // 删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                // 如果删除子目录失败，则退出循环
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag) {
            return false;
        }

        // 整个目录删除成功
        if (file.delete()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 将列表按每行 file '路径' 的格式写入文件
     *
     * @return 写入成功返回文件绝对路径，否则返回null
     */
    public static String writeLinesToFile(String path, List<String> paths) {
        // A null or empty path or list returns null before anything is created.
        if (TextUtils.isEmpty(path) || paths == null || paths.size() == 0) {
            return null;
        }
        FileOutputStream out = null;
        try {
            File fileText = new File(path);
            // Missing parent directories are created first; if that fails, null is returned.
            if (!fileText.getParentFile().exists()) {
                if (!fileText.getParentFile().mkdirs()) {
                    return null;
                }
            }
            if (!fileText.exists()) {
                if (!fileText.createNewFile()) {
                    return null;
                }
            }
            // Without append mode this truncates any existing content, so the file holds only the
            // new lines.
            out = new FileOutputStream(fileText);
            StringBuilder strFileNames = new StringBuilder();
            for (String p : paths) {
                // Each entry becomes a line of the form file '<p>'; for example, ["/a.mp4",
                // "/b.mp4"] gives two lines, each ending in "\n".
                strFileNames.append("file").append(" ").append("'").append(p).append("'").append("\n");
            }
            // The text is encoded with the platform default charset.
            byte[] bytes = strFileNames.toString().getBytes();
            out.write(bytes, 0, bytes.length);
            out.flush();

            return fileText.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on both the success and the failure paths, and a failed close
            // is only printed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
