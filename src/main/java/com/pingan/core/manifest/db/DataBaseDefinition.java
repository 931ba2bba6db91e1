/*
 * Names the tables and columns that BaseDBHelper creates and the DAOs read and write, so the SQL
 * strings and ContentValues keys all come from one place.
 */
package com.pingan.core.manifest.db;

import android.provider.BaseColumns;

public class DataBaseDefinition {

    /**
     * BaseColumns supplies _ID ("_id"), which the schema makes the autoincrement key of each
     * table.
     */
    public final static class Manifest implements BaseColumns {
        public Manifest() {
        }

        public final static String TABLE_NAME = "manifest";
        public final static String APPID = "appid";
        public final static String URL = "url";
        public final static String PATH = "path";
        public final static String ISFOLDER = "isFolder";
        public final static String LASTMODIFIED = "lastModified";
        public final static String ACTION = "action";
        public final static String STATE = "state";
        public final static String VERSION = "version";
        public final static String ISFOCUSE = "isFocuse";
    }

    /**
     * Uses the same appid and path column names as Manifest, but lives in its own table.
     */
    public final static class ManifestList implements BaseColumns {
        public ManifestList() {
        }

        public final static String TABLE_NAME = "manifest_list";
        public final static String APPID = "appid";
        public final static String PATH = "path";
    }
}
