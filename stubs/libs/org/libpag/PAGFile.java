package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for libpag, whose native library cannot load on the JVM: an animation file read from the assets. */
public class PAGFile extends PAGComposition {

    private PAGFile() {}

    /** Returns null when the asset is missing or empty. */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            return in.read() < 0 ? null : new PAGFile();
        } catch (IOException e) {
            return null;
        }
    }
}
