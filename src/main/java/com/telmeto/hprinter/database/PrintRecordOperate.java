/*
 * Stores print records as pairs of an id and a JSON text in the PrintRecord table through
 * DBHelper. Each method opens the database, runs a single statement and closes it again. The
 * records are returned as PrintRecord objects without parsing the JSON.
 */
package com.telmeto.hprinter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class PrintRecordOperate {
    private DBHelper dbHelper;

    public PrintRecordOperate(Context context) {
        this.dbHelper = new DBHelper(context);
    }

    /**
     * 添加
     */
    public int insert(PrintRecord printRecord) {
        int result = -1;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", printRecord.getId());
        values.put("json", printRecord.getJson());

        // Returns the new row id or -1 on failure; it is narrowed to int below.
        long id = db.insert("PrintRecord", null, values);

        db.close();

        // The table's id column is text and not unique, so inserting the same id twice gives two
        // rows.
        result = (int) id;

        return result;
    }

    /**
     * 删除
     */
    public void delete(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Deletes every row whose id matches, not only one.
        db.delete("PrintRecord", "id=?", new String[]{id});

        db.close();
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.execSQL("delete from PrintRecord");

        db.close();
    }

    public ArrayList<PrintRecord> getAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<PrintRecord> printRecordList = new ArrayList<PrintRecord>();

        // Without ORDER BY the order of the returned records is not guaranteed.
        Cursor cursor = db.rawQuery("SELECT id,json FROM PrintRecord", null);
        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                PrintRecord b = new PrintRecord();
                b.setId(cursor.getString(cursor.getColumnIndex("id")));
                b.setJson(cursor.getString(cursor.getColumnIndex("json")));
                printRecordList.add(b);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return printRecordList;
    }

}
