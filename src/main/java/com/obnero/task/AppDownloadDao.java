/*
 * Keeps one row per app download in a local SQLite table, storing the URL, file path, state, icon,
 * app name, description and package name. A singleton bound to the application context holds it,
 * and every public method synchronizes on that instance and opens and closes its own database
 * handle. saveRecord updates or inserts by package name and updateState changes only the state
 * column. The two readers map rows back into DownloadRecord objects: either all rows or only those
 * with state 2.
 */
package com.obnero.task;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppDownloadDao {

    static String DB_NAME = "db33.db";
    /**
     * Raising this version makes onUpgrade drop the table, which discards all stored records.
     */
    static int DB_VERSION = 4;
    static String TABLE_NAME = "tb33";

    /**
     * Created on the first getInstance call, so only the first caller's context is used.
     */
    private static AppDownloadDao instance;
    private Context context;
    private DownloadDbHelper dbHelper;

    private AppDownloadDao(Context context) {
        // Stores the application context so the singleton does not keep the caller's activity or
        // service alive.
        this.context = context.getApplicationContext();
        dbHelper = new DownloadDbHelper(this.context);
    }

    public static AppDownloadDao getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppDownloadDao(ctx);
        }
        return instance;
    }

    /**
     * Changes the state of every row with this package name. When no row matches, nothing is
     * written and no row is inserted.
     */
    public final synchronized void updateState(String packageName, int state) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("state", state);
        String whereClause = "package_name = ?";
        String[] whereArgs = new String[]{packageName};
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        writableDatabase.update(TABLE_NAME, contentValues, whereClause, whereArgs);
        // The handle is closed after each write, and the next call reopens it through the helper.
        writableDatabase.close();
    }

    /**
     * Updates the record with the same package name if one exists, otherwise inserts it.
     */
    public final synchronized long saveRecord(DownloadRecord downloadRecord) {
        // The result is 1 when an existing row was updated, which is not a row id. Otherwise it is
        // the id returned by insert, which SQLite reports as -1 on failure.
        long rowId;
        String packageName = downloadRecord.packageName;
        DownloadRecord existingRecord = null;
        // A null or empty package name skips the lookup, so such records are always inserted as
        // new rows.
        if (!TextUtils.isEmpty(packageName)) {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            Cursor query = readableDatabase.query(TABLE_NAME, null, "package_name == ?", new String[]{packageName}, null, null, null);
            if (query != null) {
                // Only whether a match exists matters here. If several rows match, the last one
                // read wins, and its field values are not used afterwards.
                while (query.moveToNext()) {
                    existingRecord = new DownloadRecord();
                    existingRecord.url = query.getString(query.getColumnIndex("url"));
                    existingRecord.filePath = query.getString(query.getColumnIndex("file"));
                    existingRecord.state = query.getInt(query.getColumnIndex("state"));
                    existingRecord.iconUrl = query.getString(query.getColumnIndex("icon"));
                    existingRecord.appName = query.getString(query.getColumnIndex("app_name"));
                    existingRecord.description = query.getString(query.getColumnIndex("desc"));
                    existingRecord.packageName = query.getString(query.getColumnIndex("package_name"));
                }
                query.close();
            }
            readableDatabase.close();
        }
        if (existingRecord != null) {
            // The update overwrites every column with the incoming values, state included.
            String wherePackageName = downloadRecord.packageName;
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", downloadRecord.url);
            contentValues.put("file", downloadRecord.filePath);
            contentValues.put("state", downloadRecord.state);
            contentValues.put("icon", downloadRecord.iconUrl);
            contentValues.put("app_name", downloadRecord.appName);
            contentValues.put("desc", downloadRecord.description);
            contentValues.put("package_name", downloadRecord.packageName);
            String whereClause = "package_name = ?";
            String[] whereArgs = new String[]{wherePackageName};
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            writableDatabase.update(TABLE_NAME, contentValues, whereClause, whereArgs);
            writableDatabase.close();
            return 1;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", downloadRecord.url);
        contentValues.put("file", downloadRecord.filePath);
        contentValues.put("state", downloadRecord.state);
        contentValues.put("icon", downloadRecord.iconUrl);
        contentValues.put("app_name", downloadRecord.appName);
        contentValues.put("desc", downloadRecord.description);
        contentValues.put("package_name", downloadRecord.packageName);
        SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        rowId = writableDatabase.insert(TABLE_NAME, null, contentValues);
        writableDatabase.close();
        return rowId;
    }

    public final synchronized List<DownloadRecord> getAllRecords() {
        DownloadRecord downloadRecord;
        ArrayList<DownloadRecord> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        // No selection, ordering or limit, so every row comes back in the order SQLite returns it.
        Cursor query = readableDatabase.query(TABLE_NAME, null, null, null, null, null, null);
        if (query != null) {
            while (query.moveToNext()) {
                downloadRecord = new DownloadRecord();
                downloadRecord.url = query.getString(query.getColumnIndex("url"));
                downloadRecord.filePath = query.getString(query.getColumnIndex("file"));
                downloadRecord.state = query.getInt(query.getColumnIndex("state"));
                downloadRecord.iconUrl = query.getString(query.getColumnIndex("icon"));
                downloadRecord.appName = query.getString(query.getColumnIndex("app_name"));
                downloadRecord.description = query.getString(query.getColumnIndex("desc"));
                downloadRecord.packageName = query.getString(query.getColumnIndex("package_name"));
                arrayList.add(downloadRecord);
            }
            query.close();
        }
        readableDatabase.close();
        return arrayList;
    }

    public final synchronized List<DownloadRecord> getDownloadedRecords() {
        DownloadRecord downloadRecord;
        ArrayList<DownloadRecord> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        // State 2 is the finished state that ApkDownloadListener writes once a download succeeds.
        Cursor query = readableDatabase.query(TABLE_NAME, null, "state == ?", new String[]{"2"}, null, null, null);
        if (query != null) {
            while (query.moveToNext()) {
                downloadRecord = new DownloadRecord();
                downloadRecord.url = query.getString(query.getColumnIndex("url"));
                downloadRecord.filePath = query.getString(query.getColumnIndex("file"));
                downloadRecord.state = query.getInt(query.getColumnIndex("state"));
                downloadRecord.iconUrl = query.getString(query.getColumnIndex("icon"));
                downloadRecord.appName = query.getString(query.getColumnIndex("app_name"));
                downloadRecord.description = query.getString(query.getColumnIndex("desc"));
                downloadRecord.packageName = query.getString(query.getColumnIndex("package_name"));
                arrayList.add(downloadRecord);
            }
            query.close();
        }
        readableDatabase.close();
        return arrayList;
    }

    static final class DownloadDbHelper extends SQLiteOpenHelper {

        public DownloadDbHelper(Context context) {
            super(context, AppDownloadDao.DB_NAME, null, AppDownloadDao.DB_VERSION);
        }

        @Override
        public final void onCreate(SQLiteDatabase database) {
            // package_name has no uniqueness constraint. Only saveRecord's lookup keeps each
            // non-empty package name to a single row.
            database.execSQL(String.format("CREATE TABLE %s ( id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, file TEXT, state INTEGER, icon TEXT, app_name TEXT, package_name TEXT, desc TEXT)", AppDownloadDao.TABLE_NAME));
        }

        @Override
        public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Upgrading discards all existing rows instead of migrating them.
            database.execSQL("DROP TABLE IF EXISTS " + AppDownloadDao.TABLE_NAME);
            onCreate(database);
        }
    }
}
