/*
 * Binds the abstract LztDB to a SQLite schema of seven tables and hands out one lazily built DAO
 * of each kind. createOpenHelper wraps a schema delegate in a RoomOpenHelper: the delegate creates
 * the tables, drops them on destructive migration, and checks the live columns against an expected
 * description, forwarding each event to the registered callbacks. The same seven table names
 * appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so a table added or renamed in one place must be changed in all of them. The DAO
 * getters lock on this instance and cache each DAO in a volatile field, so every caller gets the
 * same object.
 */
package com.os.soft.lztapp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.ContactDao;
import app.dao.ContactDaoImpl;
import app.dao.FavoriteEmojiDao;
import app.dao.FavoriteEmojiDaoImpl;
import app.dao.GroupDao;
import app.dao.GroupDaoImpl;
import app.dao.MessageDao;
import app.dao.MessageDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;

/**
 * Final subclass of LztDB whose five volatile fields each hold one DAO implementation, built on
 * first request and then reused for the life of this database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LztDB_Impl extends LztDB {
  // Cached MessageDaoImpl, filled by groupInfoDao(); volatile so that a thread reading it outside
  // the lock sees a fully constructed instance.
  public volatile MessageDao messageDao;

  // Cached UserDaoImpl, filled by newFriendsDao() under the same double-checked lock.
  public volatile UserDao userDao;

  // Cached GroupDaoImpl, filled by tlkConfigDao().
  public volatile GroupDao groupDao;

  // Cached ContactDaoImpl, filled by messageDao().
  public volatile ContactDao contactDao;

  // Cached FavoriteEmojiDaoImpl, filled by userDao().
  public volatile FavoriteEmojiDao favoriteEmojiDao;

  // Builds the open helper but does not open the file; as with any SQLite open helper, the
  // delegate's create, validate and open steps run only when a database is first obtained from the
  // returned helper.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 12 goes to the delegate; the first hash string passed after the delegate is
    // the same string createAllTables writes into room_master_table, and RoomOpenHelper uses it to
    // match an existing file to this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      // Runs on a new, empty file; IF NOT EXISTS keeps each statement harmless if a table is
      // already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key (id, ownerId): the same message id may appear once per ownerId, and a
        // second row with the same pair is a key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `toUid` TEXT, `tlk` TEXT, `syncKey` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `fromUid` TEXT, `fromDevid` TEXT, `code` INTEGER NOT NULL, `body` TEXT, `flag` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `sendState` INTEGER NOT NULL, `localPath` TEXT, PRIMARY KEY(`id`, `ownerId`))");
        // sys_users, like groups below, has a single-column key and no ownerId column, unlike the
        // other five tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sys_users` (`personUuid` TEXT NOT NULL, `personName` TEXT, `accountName` TEXT, `accountUuid` TEXT, `currentOrgUuid` TEXT, `currentOrgName` TEXT, `currentDepUuid` TEXT, `depName` TEXT, `profilePicture` TEXT, `phoneNumber` TEXT, `officeNumber` TEXT, `emailAddr` TEXT, `jobName` TEXT, `orgName` TEXT, `orgUuid` TEXT, `depUuid` TEXT, `remark` TEXT, `imActivation` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `addAuth` TEXT, PRIMARY KEY(`personUuid`))");
        // Keyed by (tlkId, ownerId), so each conversation id has at most one settings row per
        // owner.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tlk_config` (`tlkId` TEXT NOT NULL, `isTop` INTEGER NOT NULL, `maxReadSeq` INTEGER NOT NULL, `atReadSeq` INTEGER NOT NULL DEFAULT 0, `name` TEXT, `work` TEXT, `isMute` INTEGER NOT NULL, `pic` TEXT, `others` TEXT, `remark` TEXT, `flag` INTEGER NOT NULL, `ownerId` TEXT NOT NULL, `members` TEXT, `chatType` INTEGER, `draftMsg` TEXT, PRIMARY KEY(`tlkId`, `ownerId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`uid` TEXT NOT NULL, `props` TEXT, `owner` TEXT, `mprops` TEXT, `members` TEXT, `flag` INTEGER NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // newFriends is keyed by (self_to, ownerId); toUid and msgId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newFriends` (`self_to` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `toUid` TEXT, `status` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `msgId` TEXT, PRIMARY KEY(`self_to`, `ownerId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_config` (`config_key` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `value` INTEGER NOT NULL, `valueStr` TEXT, `flag` INTEGER NOT NULL, PRIMARY KEY(`config_key`, `ownerId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favoriteEmoji` (`code` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `pic` TEXT, `name` TEXT, `ts` INTEGER NOT NULL, PRIMARY KEY(`code`, `ownerId`))");
        // room_master_table is not one of the seven entity tables, so dropAllTables and
        // clearAllTables leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one identity row; running this again
        // overwrites it instead of adding a second.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85045f2e49cbe0cdb77fded99cea3ae6')");
      }

      // Drops the seven entity tables, then tells each registered callback that a destructive
      // migration happened, so all stored data is gone by the time they run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `sys_users`");
        _db.execSQL("DROP TABLE IF EXISTS `tlk_config`");
        _db.execSQL("DROP TABLE IF EXISTS `groups`");
        _db.execSQL("DROP TABLE IF EXISTS `newFriends`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_config`");
        _db.execSQL("DROP TABLE IF EXISTS `favoriteEmoji`");
        // Callbacks run only when mCallbacks is non-null, in list order.
        if (mCallbacks != null) {
          // The size is read once, so a callback appended during this loop is not visited in this
          // pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the first-creation event to each registered callback in order; the tables
      // themselves are made in createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here: mDatabase is assigned and the invalidation tracker is set up before
      // user callbacks run, so a callback that queries or registers observers finds both ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run; onPostMigrate below is empty, so
        // nothing recreates them at this point.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally does nothing after migrations; no post-migration step is defined for this
      // schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected TableInfo, reads the real one from the file,
      // and returns a failed result at the first mismatch; only when all seven match is the result
      // valid. Column arguments are name, SQL type, not-null flag, primary-key position (0 when
      // the column is not in the key) and default value.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity, 15, equals the number of columns in messages; it only sizes the
        // map and has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(15);
        // Key position 1 here and 2 for ownerId below mirror the order in PRIMARY KEY(`id`,
        // `ownerId`) in createAllTables.
        _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("toUid", new TableInfo.Column("toUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("tlk", new TableInfo.Column("tlk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("syncKey", new TableInfo.Column("syncKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("fromUid", new TableInfo.Column("fromUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("fromDevid", new TableInfo.Column("fromDevid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("sendState", new TableInfo.Column("sendState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so every table expects empty sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        // The comparison is against the file as it stands, not against createAllTables, so a
        // hand-written migration must leave exactly these columns, types, nullability and keys.
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        // The message names the table and its entity class, then dumps both descriptions;
        // returning here means later tables are not examined after the first failure.
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.os.soft.lztapp.bean.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // sys_users: 20 columns, keyed only by personUuid; imActivation and flag are the only NOT
        // NULL columns besides the key.
        final HashMap<String, TableInfo.Column> _columnsSysUsers = new HashMap<String, TableInfo.Column>(20);
        _columnsSysUsers.put("personUuid", new TableInfo.Column("personUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("personName", new TableInfo.Column("personName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("accountUuid", new TableInfo.Column("accountUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("currentOrgUuid", new TableInfo.Column("currentOrgUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("currentOrgName", new TableInfo.Column("currentOrgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("currentDepUuid", new TableInfo.Column("currentDepUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("depName", new TableInfo.Column("depName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("officeNumber", new TableInfo.Column("officeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("emailAddr", new TableInfo.Column("emailAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("jobName", new TableInfo.Column("jobName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("orgUuid", new TableInfo.Column("orgUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("depUuid", new TableInfo.Column("depUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("imActivation", new TableInfo.Column("imActivation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysUsers.put("addAuth", new TableInfo.Column("addAuth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSysUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSysUsers = new TableInfo("sys_users", _columnsSysUsers, _foreignKeysSysUsers, _indicesSysUsers);
        final TableInfo _existingSysUsers = TableInfo.read(_db, "sys_users");
        if (! _infoSysUsers.equals(_existingSysUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "sys_users(com.os.soft.lztapp.bean.UserBean).\n"
                  + " Expected:\n" + _infoSysUsers + "\n"
                  + " Found:\n" + _existingSysUsers);
        }
        // tlk_config: 15 columns, keyed by tlkId then ownerId.
        final HashMap<String, TableInfo.Column> _columnsTlkConfig = new HashMap<String, TableInfo.Column>(15);
        _columnsTlkConfig.put("tlkId", new TableInfo.Column("tlkId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("maxReadSeq", new TableInfo.Column("maxReadSeq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" must stay in step with DEFAULT 0 in the CREATE statement;
        // changing one without the other makes validation fail.
        _columnsTlkConfig.put("atReadSeq", new TableInfo.Column("atReadSeq", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("work", new TableInfo.Column("work", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("isMute", new TableInfo.Column("isMute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("others", new TableInfo.Column("others", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("members", new TableInfo.Column("members", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // chatType is expected nullable, the only INTEGER column in the whole schema without NOT
        // NULL.
        _columnsTlkConfig.put("chatType", new TableInfo.Column("chatType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTlkConfig.put("draftMsg", new TableInfo.Column("draftMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTlkConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTlkConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTlkConfig = new TableInfo("tlk_config", _columnsTlkConfig, _foreignKeysTlkConfig, _indicesTlkConfig);
        final TableInfo _existingTlkConfig = TableInfo.read(_db, "tlk_config");
        if (! _infoTlkConfig.equals(_existingTlkConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "tlk_config(com.os.soft.lztapp.bean.TlkConfig).\n"
                  + " Expected:\n" + _infoTlkConfig + "\n"
                  + " Found:\n" + _existingTlkConfig);
        }
        // groups: seven columns keyed by uid alone; flag and enable must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(7);
        _columnsGroups.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("props", new TableInfo.Column("props", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("mprops", new TableInfo.Column("mprops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("members", new TableInfo.Column("members", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(_db, "groups");
        if (! _infoGroups.equals(_existingGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "groups(com.os.soft.lztapp.bean.GroupInfo).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // newFriends: six columns keyed by self_to then ownerId.
        final HashMap<String, TableInfo.Column> _columnsNewFriends = new HashMap<String, TableInfo.Column>(6);
        _columnsNewFriends.put("self_to", new TableInfo.Column("self_to", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriends.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriends.put("toUid", new TableInfo.Column("toUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriends.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriends.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewFriends.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewFriends = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewFriends = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewFriends = new TableInfo("newFriends", _columnsNewFriends, _foreignKeysNewFriends, _indicesNewFriends);
        final TableInfo _existingNewFriends = TableInfo.read(_db, "newFriends");
        if (! _infoNewFriends.equals(_existingNewFriends)) {
          return new RoomOpenHelper.ValidationResult(false, "newFriends(com.os.soft.lztapp.bean.TableNewFriends).\n"
                  + " Expected:\n" + _infoNewFriends + "\n"
                  + " Found:\n" + _existingNewFriends);
        }
        // contact_config: five columns keyed by config_key then ownerId; value is a NOT NULL
        // integer while valueStr may be null.
        final HashMap<String, TableInfo.Column> _columnsContactConfig = new HashMap<String, TableInfo.Column>(5);
        _columnsContactConfig.put("config_key", new TableInfo.Column("config_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactConfig.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactConfig.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactConfig.put("valueStr", new TableInfo.Column("valueStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactConfig.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactConfig = new TableInfo("contact_config", _columnsContactConfig, _foreignKeysContactConfig, _indicesContactConfig);
        final TableInfo _existingContactConfig = TableInfo.read(_db, "contact_config");
        if (! _infoContactConfig.equals(_existingContactConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_config(com.os.soft.lztapp.bean.TableContactConfigs).\n"
                  + " Expected:\n" + _infoContactConfig + "\n"
                  + " Found:\n" + _existingContactConfig);
        }
        // favoriteEmoji: five columns keyed by code then ownerId, with a NOT NULL ts.
        final HashMap<String, TableInfo.Column> _columnsFavoriteEmoji = new HashMap<String, TableInfo.Column>(5);
        _columnsFavoriteEmoji.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEmoji.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEmoji.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEmoji.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteEmoji.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteEmoji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteEmoji = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteEmoji = new TableInfo("favoriteEmoji", _columnsFavoriteEmoji, _foreignKeysFavoriteEmoji, _indicesFavoriteEmoji);
        final TableInfo _existingFavoriteEmoji = TableInfo.read(_db, "favoriteEmoji");
        if (! _infoFavoriteEmoji.equals(_existingFavoriteEmoji)) {
          return new RoomOpenHelper.ValidationResult(false, "favoriteEmoji(com.os.soft.lztapp.bean.TableFavoriteEmoji).\n"
                  + " Expected:\n" + _infoFavoriteEmoji + "\n"
                  + " Found:\n" + _existingFavoriteEmoji);
        }
        // Reached only when all seven tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "85045f2e49cbe0cdb77fded99cea3ae6", "92fd2c728e28d730c5f7cc5ec9de49a4");
    // Only the context, the file name and the callback go into the SQLite configuration; as in the
    // SupportSQLite API, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory carried in the configuration picks the concrete SQLite binding; this method
    // returns whatever it builds.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the invalidation tracker which tables to watch; no shadow tables or views exist, so both
  // maps are empty.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names identify tables to the tracker and must match the CREATE statements exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages","sys_users","tlk_config","groups","newFriends","contact_config","favoriteEmoji");
  }

  // Empties every entity table in one transaction and then reclaims file space;
  // assertNotMainThread makes a call from the main thread fail before any work is done.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // so the tables are cleared together or not at all.
      super.beginTransaction();
      // room_master_table is not deleted, so the schema identity survives clearing.
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `sys_users`");
      _db.execSQL("DELETE FROM `tlk_config`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `newFriends`");
      _db.execSQL("DELETE FROM `contact_config`");
      _db.execSQL("DELETE FROM `favoriteEmoji`");
      super.setTransactionSuccessful();
    } finally {
      // Everything in this finally block runs even when a DELETE failed.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so if the caller still holds an outer
      // transaction the space is not reclaimed on this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, one entry per
  // DAO, five in all.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteEmojiDao.class, FavoriteEmojiDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty mutable set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist; the specs map passed in is not read and a fixed-size empty list is
  // returned.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Double-checked lazy setup: the unsynchronized read returns the cached ContactDaoImpl once it
  // exists, and only early callers take the lock on this. The second null check inside stops two
  // racing threads from each building one.
  @Override
  public ContactDao messageDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  // Same double-checked pattern, returning the single FavoriteEmojiDaoImpl held in
  // favoriteEmojiDao.
  @Override
  public FavoriteEmojiDao userDao() {
    if (favoriteEmojiDao != null) {
      return favoriteEmojiDao;
    } else {
      synchronized(this) {
        if(favoriteEmojiDao == null) {
          favoriteEmojiDao = new FavoriteEmojiDaoImpl(this);
        }
        return favoriteEmojiDao;
      }
    }
  }

  // Same double-checked pattern, returning the single GroupDaoImpl held in groupDao.
  @Override
  public GroupDao tlkConfigDao() {
    if (groupDao != null) {
      return groupDao;
    } else {
      synchronized(this) {
        if(groupDao == null) {
          groupDao = new GroupDaoImpl(this);
        }
        return groupDao;
      }
    }
  }

  // Same double-checked pattern, returning the single MessageDaoImpl held in messageDao.
  @Override
  public MessageDao groupInfoDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  // Same double-checked pattern, returning the single UserDaoImpl held in userDao; all five
  // getters share the lock on this.
  @Override
  public UserDao newFriendsDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
