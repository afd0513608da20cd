/*
 * Reads and writes rows of the Black table through DBHelper. Each public method opens the
 * database, runs one insert, delete, update or query, and closes it again, so no connection is
 * kept between calls. Rows are matched by uuid, and only insert reports a result.
 */
package com.telmeto.hprinter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmeto.hprinter.utils.StringUtil;

import java.util.ArrayList;

public class BlackOperate {
    private DBHelper dbHelper;

    public BlackOperate(Context context) {
        this.dbHelper = new DBHelper(context);
    }

    /**
     * 添加
     */
    public int insert(Black black) {
        // Stays -1 when the insert fails, since SQLiteDatabase.insert returns -1 on error; the row
        // id is narrowed from long to int.
        int result = -1;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uuid", black.getUuid());
        values.put("code", black.getCode());
        values.put("remind", black.getRemind());
        values.put("sn", black.getSn());
        values.put("time", black.getTime());
        // The boolean is stored as 1 or 0 because the column is an INTEGER.
        if (black.isEnabled()) {
            values.put("enabled", 1);
        } else {
            values.put("enabled", 0);
        }

        long id = db.insert("Black", null, values);

        db.close();

        result = (int) id;

        return result;
    }

    /**
     * 删除
     */
    public void delete(String uuid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // String.valueOf turns a null uuid into the text "null", which is then matched literally;
        // every row with that uuid is deleted.
        db.delete("Black", "uuid=?", new String[]{String.valueOf(uuid)});

        db.close();
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.execSQL("delete from Black");

        db.close();
    }

    /**
     * 更新
     */
    public void update(Black black) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uuid", black.getUuid());
        values.put("code", black.getCode());
        values.put("sn", black.getSn());
        values.put("remind", black.getRemind());
        values.put("time", black.getTime());
        // Here the raw integer from getAnble is written, not the 1/0 mapping from isEnabled used
        // by insert.
        values.put("enabled", black.getAnble());

        // The table has no unique key, so every row with this uuid is overwritten.
        db.update("Black", values, "uuid=?", new String[]{black.getUuid()});

        db.close();

    }

    public ArrayList<Black> getBlackList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Black> blackList = new ArrayList<Black>();

        Cursor cursor = db.rawQuery("SELECT uuid,code,sn,time,enabled,remind FROM Black", null);
        // moveToFirst is false on an empty table, which returns an empty list instead of reading
        // an empty cursor.
        if (cursor.moveToFirst()) {
            do {
                Black b = new Black();
                b.setUuid(cursor.getString(cursor.getColumnIndex("uuid")));
                b.setCode(cursor.getString(cursor.getColumnIndex("code")));
                b.setSn(cursor.getString(cursor.getColumnIndex("sn")));
                b.setRemind(cursor.getInt(cursor.getColumnIndex("remind")));
                b.setAnble(cursor.getInt(cursor.getColumnIndex("enabled")));
                b.setTime(cursor.getString(cursor.getColumnIndex("time")));
                blackList.add(b);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return blackList;
    }

    public ArrayList<Black> getBlackById(String uuid, String code, String time) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Black> blackList = new ArrayList<Black>();

        // All three values must match; only sn, enabled and remind are filled in on the returned
        // objects.
        Cursor cursor = db.rawQuery("SELECT sn,enabled,remind FROM Black WHERE uuid=? and code=? and time=?", new String[]{uuid, code, time});
        if (cursor.moveToFirst()) {
            do {
                Black b = new Black();
                b.setSn(cursor.getString(cursor.getColumnIndex("sn")));
                b.setRemind(cursor.getInt(cursor.getColumnIndex("remind")));
                b.setAnble(cursor.getInt(cursor.getColumnIndex("enabled")));
                blackList.add(b);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return blackList;
    }

    /**
     * Rebuilds a table with extra columns: renames it to _temp_<table>, creates the table again
     * with the old column names plus the new ones, copies the rows over and drops the temporary
     * table.
     */
    private void addColumn(SQLiteDatabase sqLiteDatabase , String[] columns , String table){

        if (sqLiteDatabase == null || columns == null || columns.length < 1 || StringUtil.isEmpty(table)) return;
        // Queried only to read the column names of the existing table.
        Cursor c = sqLiteDatabase.rawQuery("select * from " + table , null);
        if (c == null) return;
        String[] columnNames = c.getColumnNames();
        String tempTable = "_temp_" + table;
        //将要添加字段的表重命名为另一个临时表
        sqLiteDatabase.execSQL("alter table "+table+" rename to "+tempTable);
        if(columnNames.length < 1) return;

        StringBuffer sb = new StringBuffer();
        //拼字符串，构建新建一个表的sql语句
        sb.append("create table if not exists " + table + "(");
        for (int i = 0; i < columnNames.length; i++) {
            // The first old column is redeclared as an integer autoincrement primary key; the
            // other columns are declared without a type.
            if(i == 0) sb.append(columnNames[i] + " integer primary key autoincrement,");
            else sb.append(columnNames[i] + ",");
        }
        for (int i = 0; i < columns.length; i++) {
            if(i == columns.length - 1) sb.append(columns[i] + ")");
            else sb.append(columns[i] + ",");
        }
        sqLiteDatabase.execSQL(sb.toString());

        //新建完后，将旧表的内容插入到新表内，新增字段填充 ' '
        sb = new StringBuffer();
        // E.g. new columns ["a","b"] for table Black give "insert into Black select *,' ',' ' from
        // _temp_Black", so the new columns get a single space.
        sb.append("insert into " + table + " select *,");
        for (int i = 0; i < columns.length; i++) {
            if(i == columns.length - 1) sb.append("' ' from "+tempTable);
            else sb.append("' ',");
        }
        sqLiteDatabase.execSQL(sb.toString());
        //删除临时表
        sqLiteDatabase.execSQL("drop table " + tempTable);
        c.close();
    }
}
