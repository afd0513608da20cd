/*
 * Stores and reads rows of the table named by Unverified.TABLE. It turns Unverified objects into
 * ContentValues on write and back into Unverified objects on read. Each method takes a fresh
 * handle from its DBHelper, runs one statement and closes the handle, so the helper is the only
 * state shared between calls. Delete and update match rows by uuid alone, while the lookup matches
 * uuid, code and time together.
 */
package com.telmeto.hprinter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 数据库操作类，定义用于操作 Unverified 表的一些常用方法。
 */
public class UnverifiedOperate {
    // 声明一个数据库帮助类对象。
    private DBHelper dbHelper;

    // 在操作类的构造方法中对数据库帮助类对象进行实例化。
    public UnverifiedOperate(Context context) {
        // Creating the helper here does not open the database; a handle is opened only when a
        // method asks for one.
        dbHelper = new DBHelper(context);
    }

    /**
     * 该方法用于向 Unverified 表中插入一条记录。
     *
     * @param unverified 从界面中传递过来的 要插入到库中 的记录
     * @return 新记录的行号，失败时为 -1
     */
    public int insert(Unverified unverified) {

        // Each write opens its own writable handle and closes it again before returning.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Seven columns are written, and uuid is among them so that delete and update can find the
        // row later; type, width, height, templates and totals are not persisted.
        ContentValues values = new ContentValues();
        values.put(Unverified.KEY_UUID, unverified.getUuid());
        values.put(Unverified.KEY_CODE, unverified.getCode());
        values.put(Unverified.KEY_REMIND, unverified.getRemind());
        values.put(Unverified.KEY_SN, unverified.getSn());
        values.put(Unverified.KEY_TIME, unverified.getTime());
        values.put(Unverified.KEY_USE_COUNT, unverified.getUseCount());
        values.put(Unverified.KEY_USE_LENGTH, unverified.getUseLength());
        // Returns the new row id, or -1 when SQLite rejects the row instead of throwing.
        long id = db.insert(Unverified.TABLE, null, values);
        db.close();

        // Narrowed to int for the caller; the failure value -1 survives the cast unchanged.
        return (int) id;
    }

    /**
     * 根据 uuid 删除一条未验证记录。
     *
     * @param uuid 要删除记录的 uuid
     */
    public void delete(String uuid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Every row with that uuid is removed.
        db.delete(Unverified.TABLE,Unverified.KEY_UUID + "=?", new String[] { uuid });
        db.close();
    }

    /**
     * Clears every row of the Unverified table in one statement, whatever their uuids.
     */
    public void deleteAll() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from " + Unverified.TABLE);
        db.close();

    }

    /**
     * 根据传递过来的 Unverified 对象按 uuid 修改对应的记录。
     *
     * @param unverified 要更新的对象
     *
     */
    public void update(Unverified unverified) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Uuid is not put into the values because it is the WHERE key, so an update never changes
        // which uuid a row has.
        ContentValues values = new ContentValues();
        values.put(Unverified.KEY_CODE, unverified.getCode());
        values.put(Unverified.KEY_SN, unverified.getSn());
        values.put(Unverified.KEY_REMIND, unverified.getRemind());
        values.put(Unverified.KEY_TIME, unverified.getTime());
        values.put(Unverified.KEY_USE_COUNT, unverified.getUseCount());
        values.put(Unverified.KEY_USE_LENGTH, unverified.getUseLength());

        // All rows sharing this uuid receive the same six values; when no row matches, nothing is
        // written and no row is created.
        db.update(Unverified.TABLE, values,Unverified.KEY_UUID + "=?", new String[] {
                unverified.getUuid() });
        db.close();

    }

    /**
     * 从数据库检索出所有未验证记录。
     *
     *
     * @return 存储每条记录的列表，如果数据库中无任何记录，则返回空列表。
     */
    public ArrayList<Unverified> getUnverifiedList() {
        // The list exists before the query runs, so a caller always gets a list, empty when the
        // table has no rows.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Unverified> unverifiedList = new ArrayList<Unverified>();
        Cursor cursor = db
                .rawQuery(
                        "SELECT " + Unverified.KEY_UUID + "," + Unverified.KEY_CODE + "," + Unverified.KEY_SN + "," + Unverified.KEY_TIME + "," + Unverified.KEY_USE_COUNT + "," + Unverified.KEY_USE_LENGTH + "," + Unverified.KEY_REMIND + " FROM "
                                + Unverified.TABLE, null);
        // On an empty cursor moveToFirst is false and the loop is skipped; otherwise the do-while
        // reads the first row before advancing.
        if (cursor.moveToFirst()) {
            do {
                // new Unverified() runs initDefault, so type, width and height come from
                // preferences, and the preference sn is then replaced by the column value.
                Unverified unverified = new Unverified();
                unverified.setUuid(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_UUID)));
                unverified.setCode(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_CODE)));
                unverified.setSn(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_SN)));
                unverified.setTime(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_TIME)));

                // These three columns are read as ints, the same type that insert and update put
                // into them.
                unverified.setRemind(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_REMIND)));
                unverified.setUseCount(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_COUNT)));
                unverified.setUseLength(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_LENGTH)));
                unverifiedList.add(unverified);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return unverifiedList;
    }


    /**
     * 从数据库检索出给定条件的未验证记录。
     *
     *
     * @return 存储每条记录的列表，如果无匹配记录，则返回空列表。
     */
    public ArrayList<Unverified> getUnverifiedById(String uuid,String code,String time) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Unverified> unverifiedList = new ArrayList<Unverified>();
        // Uuid, code and time are all bound as arguments, so a row must equal all three strings to
        // be returned.
        Cursor cursor = db.rawQuery(
                        "SELECT " + Unverified.KEY_SN + "," + Unverified.KEY_USE_COUNT + "," + Unverified.KEY_USE_LENGTH + "," + Unverified.KEY_REMIND + " FROM "
                                + Unverified.TABLE+" WHERE "+Unverified.KEY_UUID+"=? and "+Unverified.KEY_CODE +"=? and "+Unverified.KEY_TIME+"=?",
                        new String[]{uuid,code,time});
        if (cursor.moveToFirst()) {
            do {
                // Besides the four selected columns, uuid, code and time stay empty strings from
                // the field defaults, and type, width and height come from initDefault; the caller
                // already holds the three values it matched on.
                Unverified unverified = new Unverified();
                unverified.setSn(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_SN)));

                unverified.setRemind(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_REMIND)));
                unverified.setUseCount(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_COUNT)));
                unverified.setUseLength(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_LENGTH)));

                unverifiedList.add(unverified);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before its database handle, and both are closed even when no row
        // matched.
        cursor.close();
        db.close();


        return unverifiedList;

    }

}
