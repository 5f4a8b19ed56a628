/*
 * Creates and migrates a SQLite database with three tables, meeting, meeting_info and
 * meeting_info_child, through the platform SQLiteOpenHelper callbacks. onCreate builds the full
 * current schema for a new database, while onUpgrade brings an older file up one version step at a
 * time, so both must describe the same columns. The database name and version are fixed constants
 * passed to the superclass.
 */
package com.os.soft.lztapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.os.soft.lztapp.util.LztLogHelper;

/**
 * 数据库管理类
 */
@Deprecated
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "smartlzt.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. Each new step needs a
     * matching oldVersion check and the same change in onCreate.
     */
    private static final int DATABASE_VERSION = 5;

    public DataBaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 建表
        String sql = "create table if not exists meeting(id integer primary key autoincrement,mid varchar(255),name varchar(255),address varchar(255),time varchar(100),leader varchar(255))";
        db.execSQL(sql);

        sql = "create table if not exists meeting_info(id integer primary key autoincrement,mid varchar(255),info_id varchar(255),sort integer,issueName varchar(255),file_name varchar(255),file_url varchar(255),file_path varchar(255),reporterName varchar(255),attendanceDeptName varchar(255),version varchar(255),lastModifiedDate integer)";
        db.execSQL(sql);

        sql = "create table if not exists meeting_info_child(id integer primary key autoincrement,mid varchar(255),info_id varchar(255),child_id varchar(255),sort integer,issueName varchar(255),file_name varchar(255),file_url varchar(255),file_path varchar(255),hqFlag INTEGER NOT NULL DEFAULT 0,shareFlag INTEGER NOT NULL DEFAULT 0)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The checks are independent and cumulative rather than else-if. A version 1 file runs all
        // four steps in order, while a version 3 file runs only the hqFlag and shareFlag
        // additions.
        if (oldVersion < 2) {
            // ver.1 to ver.2
            String sql = "create table if not exists meeting_info_child(id integer primary key autoincrement,mid varchar(255),info_id varchar(255),child_id varchar(255),sort integer,issueName varchar(255),file_name varchar(255),file_url varchar(255),file_path varchar(255))";
            // The table created here lacks hqFlag and shareFlag; the version 4 and 5 steps add
            // them.
            db.execSQL(sql);
        }
        if (oldVersion < 3) {
            LztLogHelper.iTag("DataBaseHelper", "DB Update Ver.1 to Ver.2");
            // ver.2 to ver.3
            try {
                db.beginTransaction();
                String alertTable = "ALTER TABLE meeting_info RENAME TO meeting_info_temp";
                db.execSQL(alertTable);
                String clertNewTableSql = "create table if not exists meeting_info(id integer primary key autoincrement,mid varchar(255),info_id varchar(255),sort integer,issueName varchar(255),file_name varchar(255),file_url varchar(255),file_path varchar(255),reporterName varchar(255),attendanceDeptName varchar(255),version varchar(255),lastModifiedDate integer)";
                db.execSQL(clertNewTableSql);
                // Copies existing rows column by column and fills the four new columns with '',
                // '', '0' and 0.
                String insertSql = "INSERT INTO meeting_info SELECT id,mid,info_id,sort,issueName,file_name,file_url,file_path,'','','0',0  FROM meeting_info_temp";
                db.execSQL(insertSql);
                String deleteSql = "DROP TABLE meeting_info_temp";
                db.execSQL(deleteSql);
                db.setTransactionSuccessful();
                LztLogHelper.iTag("DataBaseHelper", "DB Update Success");
            } catch (Exception e) {
                e.printStackTrace();
                LztLogHelper.iTag("DataBaseHelper", "DB Update Error");
            } finally {
                db.endTransaction();
            }

        }
        if(oldVersion < 4) {
            String sql = "ALTER TABLE meeting_info_child ADD COLUMN hqFlag INTEGER NOT NULL DEFAULT 0";
            db.execSQL(sql);
        }
        if(oldVersion < 5) {
            String sql = "ALTER TABLE meeting_info_child ADD COLUMN shareFlag INTEGER NOT NULL DEFAULT 0";
            db.execSQL(sql);
        }
    }
}
