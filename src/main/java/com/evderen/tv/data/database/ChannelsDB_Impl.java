/*
 * Opens, creates and checks the SQLite file behind ChannelsDB through Room. createOpenHelper wraps
 * a RoomOpenHelper whose delegate creates, drops, opens and validates the Channels table, then
 * asks the configured factory for the helper behind every connection. createInvalidationTracker
 * registers Channels so that observers learn of writes, and clearAllTables empties it. channelsDao
 * hands out one shared ChannelsDAO_Impl, and no auto-migrations are supplied.
 */
package com.evderen.tv.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for ChannelsDB, schema version 4: the one table Channels, with the 18 columns of
 * MiniChannel keyed by id. Room.databaseBuilder loads this class by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelsDB_Impl extends ChannelsDB {
  // Volatile so that the unlocked first read in channelsDao sees a fully built DAO published by
  // another thread.
  private volatile ChannelsDAO _channelsDAO;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate reports schema version 4. The first hash string passed after it must equal the
    // one createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column except idSliders and idCustomList is NOT NULL. onValidateSchema expects
        // exactly these 18 columns, with id as the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channels` (`id` TEXT NOT NULL, `idSliders` INTEGER, `idCustomList` INTEGER, `nameEn` TEXT NOT NULL, `nameAr` TEXT NOT NULL, `idGroups` TEXT NOT NULL, `mobileLogo` TEXT NOT NULL, `realLogo` TEXT NOT NULL, `realName` TEXT NOT NULL, `link` TEXT NOT NULL, `link2` TEXT NOT NULL, `link3` TEXT NOT NULL, `groupsNameEn` TEXT NOT NULL, `groupsNameAr` TEXT NOT NULL, `customListItemName` TEXT NOT NULL, `itemLogo` TEXT NOT NULL, `slideLogo` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. It is the same string handed to RoomOpenHelper below
        // and is checked against it when the file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c33ff74048fb8170ae9450292055655')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only Channels is dropped, and the callbacks then learn of the data loss through
        // onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `Channels`");
        // mCallbacks is read into a local once, so the loop works on a single list. A null list
        // means no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first and the tracker is wired to this connection second, so the onOpen
        // callbacks that follow already see both.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before a migration runs; this schema declares no FTS tables of
        // its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column(name, type, notNull, primaryKeyPosition, default, origin): id is the only key
        // column, at position 1. idSliders and idCustomList are the two nullable ones.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(18);
        _columnsChannels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("idSliders", new TableInfo.Column("idSliders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("idCustomList", new TableInfo.Column("idCustomList", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("nameAr", new TableInfo.Column("nameAr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("idGroups", new TableInfo.Column("idGroups", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("mobileLogo", new TableInfo.Column("mobileLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("realLogo", new TableInfo.Column("realLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("realName", new TableInfo.Column("realName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("link2", new TableInfo.Column("link2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("link3", new TableInfo.Column("link3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("groupsNameEn", new TableInfo.Column("groupsNameEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("groupsNameAr", new TableInfo.Column("groupsNameAr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("customListItemName", new TableInfo.Column("customListItemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("itemLogo", new TableInfo.Column("itemLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("slideLogo", new TableInfo.Column("slideLogo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannels.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannels = new TableInfo("Channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        // Reads the live table from the file. A hand-added column, a changed type or a dropped NOT
        // NULL makes equals fail, and the result carries the Expected and Found text.
        final TableInfo _existingChannels = TableInfo.read(db, "Channels");
        if (!_infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "Channels(com.evderen.tv.data.models.MiniChannel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4c33ff74048fb8170ae9450292055655", "0087e6ee6e0e4ffd26bd33fff7a5a4d0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so the tracker watches only Channels.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channels");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Channels`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint sits in finally, so it runs even if the delete failed, and it folds the WAL
      // back into the main file. VACUUM is skipped while an outer transaction is still open,
      // because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ChannelsDAO_Impl lists the converter classes its queries need, so Room can check that they
    // were supplied to the builder.
    _typeConvertersMap.put(ChannelsDAO.class, ChannelsDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: no auto-migration specs are required, and getAutoMigrations below likewise returns an
    // empty list.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ChannelsDAO channelsDao() {
    // Double-checked locking: once the DAO is built, calls return it without taking the lock. The
    // second check inside synchronized stops two threads from each building a DAO.
    if (_channelsDAO != null) {
      return _channelsDAO;
    } else {
      synchronized(this) {
        if(_channelsDAO == null) {
          _channelsDAO = new ChannelsDAO_Impl(this);
        }
        return _channelsDAO;
      }
    }
  }
}
