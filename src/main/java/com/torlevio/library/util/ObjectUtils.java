/*
 * Null-tolerant helpers: an emptiness test for strings, collections and object arrays, and a close
 * that releases streams, cursors or SQLite objects while printing and swallowing any error.
 */
package com.torlevio.library.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;

import java.io.Closeable;
import java.util.Collection;

public class ObjectUtils {
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if ((obj instanceof String)) {
			return obj.toString().trim().equals("");
		}
		if ((obj instanceof Collection)) {
			return ((Collection) obj).size() == 0;
		}
		// Primitive arrays are not Object[], so an empty int[] counts as present.
		if ((obj instanceof Object[])) {
			return ((Object[]) obj).length == 0;
		}
		// any other non-null object is present
		return false;
	}


	public static void closeQuietly(Object obj) {
		if (obj == null) {
			return;
		}
		try {
			// Closeable is tested first, so an object that is both Closeable and one of the later
			// types goes through close().
			if ((obj instanceof Closeable)) {
				((Closeable) obj).close();
			} else if ((obj instanceof Cursor)) {
				((Cursor) obj).close();
			} else if ((obj instanceof SQLiteClosable)) {
				((SQLiteClosable) obj).releaseReference();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}


}
