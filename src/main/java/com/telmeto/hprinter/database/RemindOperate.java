/*
 * Reads and writes rows of the Remind table through a DBHelper that each instance creates. Each
 * method takes its own handle from the helper, runs one statement and closes the handle before
 * returning, so the methods can be called in any order and no connection stays open between them.
 * Column names come from the Unverified key constants. Writes take their values from an object's
 * getters, and reads build Remind objects through setters.
 */
package com.telmeto.hprinter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 数据库操作类，定义用于操作 Remind 表的一些常用方法。
 */
public class RemindOperate {
    // 声明一个数据库帮助类对象。
    private DBHelper dbHelper;

    // 在操作类的构造方法中对数据库帮助类对象进行实例化。
    public RemindOperate(Context context) {
        // The helper is built once here and reused by every method; it only supplies database
        // handles, and each method closes the handle it opened.
        dbHelper = new DBHelper(context);
    }

    /**
     * 该方法用于向 Remind 表中插入一条记录。
     *
     * @param remind 从界面中传递过来的 要插入到库中 的记录
     * @return 新记录的行号，失败时为 -1
     */
    public int insert(Unverified remind) {

        // A writable handle is needed because the table is modified; it is closed right after the
        // insert, so nothing stays open between calls.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // All seven columns are filled from the Unverified getters, including uuid, which update
        // and delete later use as the key; fields such as type, width or height are not stored.
        ContentValues values = new ContentValues();
        values.put(Unverified.KEY_UUID, remind.getUuid());
        values.put(Unverified.KEY_CODE, remind.getCode());
        values.put(Unverified.KEY_REMIND, remind.getRemind());
        values.put(Unverified.KEY_SN, remind.getSn());
        values.put(Unverified.KEY_TIME, remind.getTime());
        values.put(Unverified.KEY_USE_COUNT, remind.getUseCount());
        values.put(Unverified.KEY_USE_LENGTH, remind.getUseLength());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, instead of
        // throwing.
        long id = db.insert("Remind", null, values);
        db.close();

        // The long row id is narrowed to int, and a failed insert still comes back as -1.
        return (int) id;
    }

    /**
     * 根据 uuid 删除提醒记录。
     *
     * @param uuid 要删除记录的 uuid
     */
    public void delete(String uuid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The uuid is bound as a selection argument, not pasted into the SQL text; a uuid that
        // matches no row leaves the table unchanged.
        db.delete("Remind", Unverified.KEY_UUID + "=?", new String[]{uuid});
        db.close();
    }

    /**
     * Removes every row of the Remind table in one statement; the table itself stays defined.
     */
    public void deleteAll() {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from Remind");
        db.close();

    }

    /**
     * 根据传递过来的 Remind 对象按 uuid 修改对应的记录。
     *
     * @param remind 要更新的对象
     *
     */
    public void update(Remind remind) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Uuid is left out of the values because it is the match key in the WHERE clause; the
        // other six columns are overwritten on each row whose uuid matches, and no row is added
        // when none matches.
        ContentValues values = new ContentValues();
        values.put(Unverified.KEY_CODE, remind.getCode());
        values.put(Unverified.KEY_SN, remind.getSn());
        values.put(Unverified.KEY_REMIND, remind.getRemind());
        values.put(Unverified.KEY_TIME, remind.getTime());
        values.put(Unverified.KEY_USE_COUNT, remind.getUseCount());
        values.put(Unverified.KEY_USE_LENGTH, remind.getUseLength());

        db.update("Remind", values, Unverified.KEY_UUID + "=?", new String[]{
                remind.getUuid()});
        db.close();

    }

    /**
     * 从数据库检索出所有提醒记录。
     *
     *
     * @return 存储每条提醒记录的列表，如果数据库中无任何记录，则返回空列表。
     */
    public ArrayList<Remind> getRemindList() {
        // A readable handle is enough for a query. The list is created before the query, so an
        // empty table yields an empty list and never null.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Remind> RemindList = new ArrayList<Remind>();
        Cursor cursor = db
                .rawQuery(
                        "SELECT " + Unverified.KEY_UUID + "," + Unverified.KEY_CODE + "," + Unverified.KEY_SN + "," + Unverified.KEY_TIME + "," + Unverified.KEY_USE_COUNT + "," + Unverified.KEY_USE_LENGTH + "," + Unverified.KEY_REMIND + " FROM "
                                + "Remind", null);
        // moveToFirst returns false on an empty result, which skips the loop; the do-while then
        // visits each row exactly once without skipping the first.
        if (cursor.moveToFirst()) {
            do {
                Remind remind = new Remind();
                remind.setUuid(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_UUID)));
                remind.setCode(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_CODE)));
                remind.setSn(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_SN)));
                remind.setTime(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_TIME)));

                // Remind, useCount and useLength are read as ints, matching the int values that
                // insert and update write.
                remind.setRemind(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_REMIND)));
                remind.setUseCount(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_COUNT)));
                remind.setUseLength(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_LENGTH)));
                RemindList.add(remind);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database handle it came from.
        cursor.close();
        db.close();
        return RemindList;
    }


    /**
     * 从数据库检索出给定条件的标签提醒信息。
     *
     *
     * @return 存储每条提醒记录的列表，如果无匹配记录，则返回空列表。
     */
    public ArrayList<Remind> getRemindById(String uuid,String code,String time) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<Remind> RemindList = new ArrayList<Remind>();
        // A row is returned only when all three arguments match; for example, uuid u1, code c1 and
        // time t1 find only rows stored with exactly those three strings.
        Cursor cursor = db.rawQuery(
                        "SELECT " + Unverified.KEY_SN + "," + Unverified.KEY_USE_COUNT + "," + Unverified.KEY_USE_LENGTH + "," + Unverified.KEY_REMIND + " FROM "
                                + "Remind"+" WHERE "+Unverified.KEY_UUID+"=? and "+Unverified.KEY_CODE +"=? and "+Unverified.KEY_TIME+"=?",
                        new String[]{uuid,code,time});
        if (cursor.moveToFirst()) {
            do {
                // Only sn, remind, useCount and useLength are selected, so each returned Remind
                // keeps whatever its constructor gives the other fields.
                Remind remind = new Remind();
                remind.setSn(cursor.getString(cursor
                        .getColumnIndex(Unverified.KEY_SN)));

                remind.setRemind(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_REMIND)));
                remind.setUseCount(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_COUNT)));
                remind.setUseLength(cursor.getInt(cursor
                        .getColumnIndex(Unverified.KEY_USE_LENGTH)));

                RemindList.add(remind);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();


        return RemindList;

    }

}
