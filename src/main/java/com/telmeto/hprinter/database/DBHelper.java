/*
 * Opens telmeto.db at schema version 1 and creates its four tables: Black, Unverified, Remind and
 * PrintRecord. None of them declares a primary key, so duplicate ids are allowed. An upgrade drops
 * all four tables and recreates them, discarding stored data.
 */
package com.telmeto.hprinter.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "telmeto.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes every table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String blackSqlString = "CREATE TABLE Black(uuid TEXT,code TEXT, sn TEXT, remind INTEGER, enabled INTEGER, time TEXT)";
    private static final String unverifiedSqlString = "CREATE TABLE Unverified(uuid TEXT, code TEXT, sn TEXT, remind INTEGER, time TEXT, length INTEGER, count INTEGER)";
    private static final String remindSqlString = "CREATE TABLE Remind(uuid TEXT, code TEXT, sn TEXT, remind INTEGER, time TEXT, length INTEGER, count INTEGER)";
    private static final String pintrecordSqlString = "CREATE TABLE PrintRecord(id TEXT, json TEXT )";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // Statements run in order; an exception stops the remaining ones, and it is only
            // printed, so later tables would be missing.
            sqLiteDatabase.execSQL(blackSqlString);
            sqLiteDatabase.execSQL(unverifiedSqlString);
            sqLiteDatabase.execSQL(remindSqlString);
            sqLiteDatabase.execSQL(pintrecordSqlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        try {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Black");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Unverified");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Remind");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS PrintRecord");
            // Recreates the tables with the same statements as a fresh install.
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
