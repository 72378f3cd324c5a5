/*
 * Builds small helper values for other code: a Bundle of SQL query arguments for a ContentResolver
 * query, and a random identifier string.
 */
package com.bririfen.n1cloudlib.utils;

import android.content.ContentResolver;
import android.os.Bundle;

import java.util.UUID;

public class Util {

    /**
     * Query arguments for ContentResolver.query(Uri, String[], Bundle, CancellationSignal).
     */
    public static Bundle createSqlQueryBundle(String selection, String[] selectionArgs, String sortOrder) {
        Bundle bundle = new Bundle();
        bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        return bundle;
    }

    /**
     * Returns a random (version 4) UUID written as 36 characters, 32 hex digits in groups of
     * 8-4-4-4-12 joined by hyphens, so each call gives a different value.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
