package com.bm.sheying.util;

import java.io.File;

public class FileUtil {

    /**
     * Deletes everything under path, and path itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getPath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * Total bytes of the files under the folder (0 when it does not exist).
     */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
