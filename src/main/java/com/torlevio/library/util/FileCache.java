package com.torlevio.library.util;

import java.io.File;

/**
 * File cache entries. An entry's derived files lie beside it, named after it with "_" in place of
 * the extension (see NameFilter).
 */
public class FileCache {

    public static class CacheEntry {
        public final File file;

        public CacheEntry(File file) {
            this.file = file;
        }
    }
}
