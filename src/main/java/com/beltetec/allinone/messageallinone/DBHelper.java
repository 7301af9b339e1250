/*
 * Keeps a single SQLite table of supported packages, each row holding a package name with an open
 * date and time as text. CheckPackage tells whether a name is already stored and AddPackage
 * inserts a row. The table has no key or unique constraint, so only calling CheckPackage before
 * AddPackage keeps one row per package. GetAllPackage reads every row back as EntityInstallInfo
 * objects with no icon or label.
 */
package com.beltetec.allinone.messageallinone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores one row per supported app found installed: its package name and open date and time.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "messageallinone.db";
    /**
     * onCreate runs only when the database file is first created; on an existing file the table is
     * left as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PACKAGE = "package";
    private static final String KEY_PACKAGE_NAME = "package_name";
    private static final String KEY_DATE_OPEN = "date_open";
    private static final String KEY_TIME_OPEN = "time_open";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_PACKAGE + " (" + KEY_PACKAGE_NAME + " TEXT, "
                + KEY_DATE_OPEN + " TEXT, " + KEY_TIME_OPEN + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean CheckPackage(String packageName) {
        Cursor cursor = getReadableDatabase().query(TABLE_PACKAGE, null, KEY_PACKAGE_NAME + " = ?",
                new String[]{packageName}, null, null, null);
        // True when at least one row matches, so duplicate rows still count as found; the cursor
        // is closed before the result is returned.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void AddPackage(EntityInstallInfo info) {
        ContentValues values = new ContentValues();
        values.put(KEY_PACKAGE_NAME, info.getPackageName());
        values.put(KEY_DATE_OPEN, info.getDateOpen());
        values.put(KEY_TIME_OPEN, info.getTimeOpen());
        getWritableDatabase().insert(TABLE_PACKAGE, null, values);
    }

    public List<EntityInstallInfo> GetAllPackage() {
        List<EntityInstallInfo> list = new ArrayList<>();
        // Columns are requested in the constructor's order (date, time, package), so indexes 0 to
        // 2 map straight onto its parameters. With no ORDER BY, rows come back in whatever order
        // SQLite returns them.
        Cursor cursor = getReadableDatabase().query(TABLE_PACKAGE,
                new String[]{KEY_DATE_OPEN, KEY_TIME_OPEN, KEY_PACKAGE_NAME}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new EntityInstallInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
