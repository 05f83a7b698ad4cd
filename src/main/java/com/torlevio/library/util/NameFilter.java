/*
 * Accepts file names that contain a cache entry's file name with its extension replaced by an
 * underscore.
 */
package com.torlevio.library.util;

import java.io.File;
import java.io.FilenameFilter;

class NameFilter implements FilenameFilter {
    final FileCache.CacheEntry entry;

    NameFilter(FileCache.CacheEntry e) {
        entry = e;
    }

    @Override
    public boolean accept(File dir, String name) {
        String fileName = entry.file.getName();
        // For "data.bin" the fragment is "data_"; a name with no dot makes substring(-1) throw.
        return name.contains(fileName.replace(fileName.substring(fileName.lastIndexOf(".")), "_"));
    }
}
