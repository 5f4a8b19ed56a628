/*
 * Creates and migrates the SQLite file smartlzt.db, holding meeting, meeting_info and
 * meeting_info_child tables. onCreate writes the full current schema for a fresh install, while
 * onUpgrade runs every step whose number exceeds the old version, so a version 1 database runs
 * them all in order. Each added column appears both in onCreate and as a guarded step, and the
 * step order matches the column order in onCreate, so fresh and upgraded tables end up with the
 * same layout. A schema change needs a higher version in the super constructor plus a new step.
 */
package app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import app.util2.LogHelper;

@Deprecated
public class SmartLztDbHelper extends SQLiteOpenHelper {

	public SmartLztDbHelper( @Nullable Context context) {
		// Version 14 must equal the highest step in onUpgrade; null selects the default cursor
		// factory.
		super(context, "smartlzt.db", null, 14);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists meeting(" + "id integer primary key autoincrement,"
				+ "mid varchar(255)," + "name varchar(255)," + "address varchar(255)," + "time varchar(100),"
				+ "leader varchar(255)," + "releaseVersion INTEGER NOT NULL DEFAULT 0,"
				+ "cacheTs INTEGER NOT NULL DEFAULT 0,"
				+ "meeting_type varchar(255),"
				+ "endTime varchar(100),"
				+ "flag INTEGER NOT NULL DEFAULT 0)");

		db.execSQL("create table if not exists meeting_info(" + "id integer primary key autoincrement,"
				+ "mid varchar(255)," + "info_id varchar(255)," + "sort integer," + "issueName varchar(255),"
				+ "file_name varchar(255)," + "file_url varchar(255)," + "file_path varchar(255),"
				+ "reporterName varchar(255)," + "attendanceDeptName varchar(255),"
				+ "version varchar(255)," + "lastModifiedDate integer)");

		db.execSQL("create table if not exists meeting_info_child(" + "id integer primary key autoincrement,"
				+ "mid varchar(255)," + "info_id varchar(255)," + "child_id varchar(255)," + "sort integer,"
				+ "issueName varchar(255)," + "file_name varchar(255)," + "file_url varchar(255),"
				+ "file_path varchar(255)," + "hqFlag INTEGER NOT NULL DEFAULT 0,"
				+ "shareFlag INTEGER NOT NULL DEFAULT 0,"
				+ "type INTEGER NOT NULL DEFAULT 0,"
				+ "validityDate INTEGER NOT NULL DEFAULT 0,"
				+ "uploadDate INTEGER NOT NULL DEFAULT 0,"
				+ "showFlag INTEGER NOT NULL DEFAULT 0,"
				+ "issuesAccessoryId varchar(255))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Creates the child table with its base columns only; steps 4 to 13 add the later ones,
		// and if not exists makes this do nothing when the table is already present.
		if(oldVersion < 2){
			//会议附件子文件列表
			db.execSQL("create table if not exists meeting_info_child(" + "id integer primary key autoincrement,"
					+ "mid varchar(255)," + "info_id varchar(255)," + "child_id varchar(255)," + "sort integer,"
					+ "issueName varchar(255)," + "file_name varchar(255)," + "file_url varchar(255)," + "file_path varchar(255))");
		}

		if(oldVersion < 3){
			LogHelper.logVerbose("DataBaseHelper", "DB Update Ver.1 to Ver.2");
			try {
				db.beginTransaction();
				// The table is rebuilt by renaming it, recreating it with four more columns,
				// copying the old rows with '', '', '0' and 0 for reporterName,
				// attendanceDeptName, version and lastModifiedDate, then dropping the copy.
				db.execSQL("ALTER TABLE meeting_info RENAME TO meeting_info_temp");
				db.execSQL("create table if not exists meeting_info(" + "id integer primary key autoincrement,"
						+ "mid varchar(255)," + "info_id varchar(255)," + "sort integer," + "issueName varchar(255),"
						+ "file_name varchar(255)," + "file_url varchar(255)," + "file_path varchar(255),"
						+ "reporterName varchar(255)," + "attendanceDeptName varchar(255),"
						+ "version varchar(255)," + "lastModifiedDate integer)");
				db.execSQL("INSERT INTO meeting_info SELECT id,mid,info_id,sort,issueName,file_name," +
						"file_url,file_path,'','','0',0 " +
						" FROM meeting_info_temp");
				db.execSQL("DROP TABLE meeting_info_temp");
				db.setTransactionSuccessful();
				LogHelper.logVerbose("DataBaseHelper", "DB Update Success");
			} catch (Exception e) {
				e.printStackTrace();
				LogHelper.logVerbose("DataBaseHelper", "DB Update Error");
			} finally {
				db.endTransaction();
			}
		}
		if(oldVersion < 4){
			// SQLite allows ADD COLUMN with NOT NULL only with a non-null default, which fills
			// existing rows with 0.
			db.execSQL("ALTER TABLE meeting_info_child ADD COLUMN hqFlag INTEGER NOT NULL DEFAULT 0");
		}
		if(oldVersion < 5){
			db.execSQL("ALTER TABLE meeting_info_child ADD COLUMN shareFlag INTEGER NOT NULL DEFAULT 0");
		}
		if(oldVersion <6){
			db.execSQL("ALTER TABLE meeting_info_child ADD COLUMN type INTEGER NOT NULL DEFAULT 0");
		}
		if(oldVersion <7){
			db.execSQL("ALTER TABLE meeting ADD COLUMN releaseVersion INTEGER NOT NULL DEFAULT 0");
		}
		if(oldVersion <8){
			db.execSQL("ALTER TABLE meeting_info_child ADD COLUMN validityDate INTEGER NOT NULL DEFAULT 0");
		}
		if(oldVersion < 9) {
			db.execSQL("ALTER TABLE meeting ADD COLUMN cacheTs INTEGER NOT NULL DEFAULT 0");
		}
		if(oldVersion < 10){
			db.execSQL("ALTER TABLE meeting_info_child ADD COLUMN uploadDate INTEGER NOT NULL DEFAULT 0");
		}

		if(oldVersion < 11){
			db.execSQL("ALTER TABLE meeting_info_child ADD COLUMN showFlag INTEGER NOT NULL DEFAULT 0");
		}

		if(oldVersion < 12){
			// These columns are nullable, so existing meetings get NULL in both.
			db.execSQL("ALTER TABLE meeting ADD COLUMN meeting_type varchar(255)");
			db.execSQL("ALTER TABLE meeting ADD COLUMN endTime varchar(100)");
		}

		if(oldVersion < 13){
			db.execSQL("ALTER TABLE meeting_info_child ADD COLUMN issuesAccessoryId varchar(255)");
		}

		if(oldVersion < 14){
			db.execSQL("ALTER TABLE meeting ADD COLUMN flag INTEGER NOT NULL DEFAULT 0");
		}
	}
}
