package com.bm.sheying.host;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The device's flash for the host: copies the app's shared preferences in before it starts and
 * out after a run, so that they persist from run to run.
 */
public final class Storage {
    private Storage() {
    }

    static void load(Context context, File store) {
        copy(new File(store, "shared_prefs"), new File(context.getDataDir(), "shared_prefs"));
    }

    static void save(Context context, File store) {
        copy(new File(context.getDataDir(), "shared_prefs"), new File(store, "shared_prefs"));
    }

    static void clear(File store) {
        File[] files = new File(store, "shared_prefs").listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    private static void copy(File from, File to) {
        File[] files = from.listFiles();
        if (files == null) return;
        to.mkdirs();
        try {
            for (File f : files) {
                Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
