/*
 * Stores reminder goals in one SQLite table and reads them back. SQLiteOpenHelper opens the
 * database on the first getWritableDatabase or getReadableDatabase call, and onCreate builds the
 * table the first time. The insert methods put title, time and date into a new row. getdata hands
 * back a cursor over every row, listtime copies every row into DataModel objects, and deletedata
 * removes one row by its _id.
 */
package com.obnonia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String C_ID = "_id";
    public static final String DATABASE_NAME = "remindtable";
    public static final String DATE = "date";
    public static final String STATUS = "status";
    public static final String TABLE_NAME = "tasksreminder";
    public static final String TIME = "time";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    /**
     * Raising VERSION makes SQLiteOpenHelper call onUpgrade on databases created with a lower
     * version.
     */
    public static final int VERSION = 1;
    private final String createDB;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        this.createDB = "create table if not exists tasksreminder ( _id integer primary key autoincrement, title text, statusboolean,time text, date text)";
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase database) {
        // "if not exists" leaves the statement harmless when the table is already there.
        database.execSQL("create table if not exists tasksreminder ( _id integer primary key autoincrement, title text, statusboolean,time text, date text)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Runs only when VERSION is higher than the stored version; it drops the table and every
        // saved row.
        database.execSQL("drop table tasksreminder");
    }

    /**
     * Returns true without looking at insert's result; insertQuery returns the new row id, or -1
     * on failure, for callers that need it.
     */
    public boolean insertdata(String title, String time, String date) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("time", time);
        contentValues.put("date", date);
        writableDatabase.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * The returned row id becomes FinancialActivity's alarm request code and notification id.
     */
    public long insertQuery(String title, String time, String date) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("time", time);
        contentValues.put("date", date);
        return writableDatabase.insert(TABLE_NAME, null, contentValues);
    }

    public boolean insertstatusdata(String title, String time, String date) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("time", time);
        contentValues.put("date", date);
        writableDatabase.insert(TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getdata() {
        return getWritableDatabase().rawQuery("SELECT * FROM tasksreminder", null);
    }

    public void deletedata(int id) {
        // Because the id is an int, concatenation gives a clause such as "_id = 7"; an id with no
        // matching row deletes nothing.
        getWritableDatabase().delete(TABLE_NAME, "_id = " + id, null);
    }

    ArrayList<DataModel> listtime() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList<DataModel> arrayList = new ArrayList<>();
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM tasksreminder", null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (rawQuery.moveToFirst()) {
            do {
                // Columns are looked up by name, so their order in the table does not matter.
                String title = rawQuery.getString(rawQuery.getColumnIndex("title"));
                String time = rawQuery.getString(rawQuery.getColumnIndex("time"));
                arrayList.add(new DataModel(title, time, rawQuery.getString(rawQuery.getColumnIndex("date"))));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return arrayList;
    }
}
