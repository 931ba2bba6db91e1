/*
 * Creates and versions the SQLite cache file used by the manifest DAOs, which holds two tables:
 * manifest, with one row per cached resource, and manifest_list, with appid and path pairs.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the stored version is below
 * DATABASE_VERSION. onUpgrade drops both tables and rebuilds them, so every cached row is lost on
 * a version change.
 */
package com.pingan.core.manifest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class BaseDBHelper extends SQLiteOpenHelper {

    /**
     * Holds the simple name of the runtime subclass, so it is "ManifestDao" when a ManifestDao is
     * built, not "BaseDBHelper".
     */
    public String className = this.getClass().getSimpleName();

    /**
     * Both values are mutable statics read only in the constructor, so changing them affects
     * helpers created afterwards and not ones already built.
     */
    public static String DATABASE_NAME = "_pa_manifest_cache.db";
    public static int DATABASE_VERSION = 4;

    public BaseDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
        // The column types follow SQLite affinity rules: varchar lengths are not enforced, and
        // numeric-looking text inserted into the Integer columns is stored as an integer.
        String str = "create table "
                + DataBaseDefinition.Manifest.TABLE_NAME + " ("
                + DataBaseDefinition.Manifest._ID + " Integer primary key autoincrement, "
                + DataBaseDefinition.Manifest.APPID + " varchar(50), "
                + DataBaseDefinition.Manifest.URL + " varchar(500), "
                + DataBaseDefinition.Manifest.PATH + " varchar(500), "
                + DataBaseDefinition.Manifest.ISFOLDER + " Integer, "
                + DataBaseDefinition.Manifest.LASTMODIFIED + " varchar(200), "
                + DataBaseDefinition.Manifest.STATE + " Integer, "
                + DataBaseDefinition.Manifest.VERSION + " Integer, "
                + DataBaseDefinition.Manifest.ACTION + " Integer, "
                +DataBaseDefinition.Manifest.ISFOCUSE+ " Integer)";
        if (!(paramSQLiteDatabase instanceof SQLiteDatabase)) {
            paramSQLiteDatabase.execSQL(str);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) paramSQLiteDatabase, str);
        }
        // manifest_list has no foreign key to manifest; the two tables only share the appid and
        // path column names.
        String str2 = "create table "
                + DataBaseDefinition.ManifestList.TABLE_NAME + " ("
                + DataBaseDefinition.ManifestList._ID + " Integer primary key autoincrement, "
                + DataBaseDefinition.ManifestList.APPID + " varchar(50), "
                + DataBaseDefinition.ManifestList.PATH + " varchar(500))";
        if (!(paramSQLiteDatabase instanceof SQLiteDatabase)) {
            paramSQLiteDatabase.execSQL(str2);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) paramSQLiteDatabase, str2);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        String manifest = "drop table if exists " + DataBaseDefinition.Manifest.TABLE_NAME;
        if (!(paramSQLiteDatabase instanceof SQLiteDatabase)) {
            paramSQLiteDatabase.execSQL(manifest);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) paramSQLiteDatabase, manifest);
        }
        // both tables are recreated by onCreate below
        String manifestList = "drop table if exists " + DataBaseDefinition.ManifestList.TABLE_NAME;
        if (!(paramSQLiteDatabase instanceof SQLiteDatabase)) {
            paramSQLiteDatabase.execSQL(manifestList);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) paramSQLiteDatabase, manifestList);
        }
        // SQLiteOpenHelper runs onUpgrade inside its own version-change transaction, so the drops
        // and this re-create are committed together.
        onCreate(paramSQLiteDatabase);
    }
}
