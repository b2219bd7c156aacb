/*
 * Stores and reads MiniChannel rows in the SQLite table Channels through Room. The constructor
 * prepares four reusable statements on the shared RoomDatabase: an insert-or-replace, a delete by
 * id, an update by id and a delete of every row. Each write method wraps its statement in a
 * transaction that commits only if the statement returns without throwing. The reads build a
 * RoomSQLiteQuery and map each cursor row's 18 columns into a MiniChannel, then close the cursor
 * and release the query in finally blocks. Every method is synchronous and blocks the calling
 * thread.
 */
package com.evderen.tv.data.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evderen.tv.data.models.MiniChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelsDAO_Impl implements ChannelsDAO {
  // Database that owns every statement and transaction used here; all adapters below are bound to
  // it.
  private final RoomDatabase __db;

  // Writes MiniChannel objects with INSERT OR REPLACE, binding all 18 columns in the order the SQL
  // lists them.
  private final EntityInsertionAdapter<MiniChannel> __insertionAdapterOfMiniChannel;

  // Deletes rows by matching the entity's id column only; other fields of the passed object are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<MiniChannel> __deletionAdapterOfMiniChannel;

  // Rewrites all 18 columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<MiniChannel> __updateAdapterOfMiniChannel;

  // Reusable statement that empties the table; it is acquired and released around each clear()
  // call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ChannelsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMiniChannel = new EntityInsertionAdapter<MiniChannel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key constraint is deleted and
        // the new values take its place, so on such a clash the insert replaces rather than fails.
        return "INSERT OR REPLACE INTO `Channels` (`id`,`idSliders`,`idCustomList`,`nameEn`,`nameAr`,`idGroups`,`mobileLogo`,`realLogo`,`realName`,`link`,`link2`,`link3`,`groupsNameEn`,`groupsNameAr`,`customListItemName`,`itemLogo`,`slideLogo`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniChannel value) {
        // Placeholders are 1-based and follow the column list above; each nullable getter binds
        // SQL NULL instead of passing a null value to bindString or bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIdSliders() == null) {
          stmt.bindNull(2);
        } else {
          // idSliders and idCustomList are boxed Integers, so the null check must come first; the
          // non-null value widens to long for bindLong.
          stmt.bindLong(2, value.getIdSliders());
        }
        if (value.getIdCustomList() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdCustomList());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameEn());
        }
        if (value.getNameAr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameAr());
        }
        if (value.getIdGroups() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdGroups());
        }
        if (value.getMobileLogo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobileLogo());
        }
        if (value.getRealLogo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRealLogo());
        }
        if (value.getRealName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRealName());
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        if (value.getLink2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLink2());
        }
        if (value.getLink3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLink3());
        }
        if (value.getGroupsNameEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupsNameEn());
        }
        if (value.getGroupsNameAr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupsNameAr());
        }
        if (value.getCustomListItemName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomListItemName());
        }
        if (value.getItemLogo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getItemLogo());
        }
        if (value.getSlideLogo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSlideLogo());
        }
        // The boolean favourite flag has no SQLite type of its own, so it is stored as an integer:
        // true binds 1 and false binds 0, and both read methods turn any non-zero value back into
        // true.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
    this.__deletionAdapterOfMiniChannel = new EntityDeletionOrUpdateAdapter<MiniChannel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared, so two objects with the same id but different names delete the
        // same row.
        return "DELETE FROM `Channels` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniChannel value) {
        // A null id binds NULL, and since `id` = NULL is never true in SQL, such a delete removes
        // no rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMiniChannel = new EntityDeletionOrUpdateAdapter<MiniChannel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement's changes instead of
        // replacing other rows; the 19th placeholder is the WHERE key.
        return "UPDATE OR ABORT `Channels` SET `id` = ?,`idSliders` = ?,`idCustomList` = ?,`nameEn` = ?,`nameAr` = ?,`idGroups` = ?,`mobileLogo` = ?,`realLogo` = ?,`realName` = ?,`link` = ?,`link2` = ?,`link3` = ?,`groupsNameEn` = ?,`groupsNameAr` = ?,`customListItemName` = ?,`itemLogo` = ?,`slideLogo` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIdSliders() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdSliders());
        }
        if (value.getIdCustomList() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIdCustomList());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameEn());
        }
        if (value.getNameAr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameAr());
        }
        if (value.getIdGroups() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdGroups());
        }
        if (value.getMobileLogo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobileLogo());
        }
        if (value.getRealLogo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRealLogo());
        }
        if (value.getRealName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRealName());
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        if (value.getLink2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLink2());
        }
        if (value.getLink3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLink3());
        }
        if (value.getGroupsNameEn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupsNameEn());
        }
        if (value.getGroupsNameAr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupsNameAr());
        }
        if (value.getCustomListItemName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomListItemName());
        }
        if (value.getItemLogo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getItemLogo());
        }
        if (value.getSlideLogo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSlideLogo());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // The same getId() value fills both SET `id` and WHERE `id`, so an update finds a row only
        // by its current id and can't move it to a new id. For example, an object with id "7" and
        // isFavorite true sets isFavorite = 1 on the row whose id is "7"; if no such row exists,
        // nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
      }
    };
    // The SQL has no placeholders, so the same compiled statement can be shared across calls.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Channels";
        return _query;
      }
    };
  }

  // Inserts or replaces one channel inside its own transaction; if the adapter throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insertOnlySingleRecord(final MiniChannel mobileChannels) {
    // Throws if the caller is inside a suspending Room transaction; every method here runs this
    // check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMiniChannel.insert(mobileChannels);
      // Marks the transaction for commit. It must come after the write and before endTransaction
      // in finally, which commits only when this flag was set.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final MiniChannel mobileChannels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which this void method discards, so deleting an
      // object whose id isn't stored silently does nothing.
      __deletionAdapterOfMiniChannel.handle(mobileChannels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed channel by id in one transaction, so either all deletions commit or, if
  // any throws, none do. An empty list opens and commits a transaction that changes nothing.
  @Override
  public void deleteAll(final List<MiniChannel> mobileChannels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMiniChannel.handleMultiple(mobileChannels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(final MiniChannel mobileChannels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT for this object; if no row has its id, zero rows change and no
      // error is raised.
      __updateAdapterOfMiniChannel.handle(mobileChannels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row in a single transaction.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction, so it stays held for the whole write and goes back to the shared statement
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Counts rows with SELECT count(*), which always yields one row; the fallback to 0 only covers a
  // cursor that unexpectedly has no first row.
  @Override
  public int getRecordsCount() {
    final String _sql = "SELECT count(*) FROM Channels";
    // The second argument is the number of bind arguments, zero here since the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory and null means no cancellation signal;
    // the cursor stays tied to the query until it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, so it returns to Room's pool once
      // nothing reads from it.
      _statement.release();
    }
  }

  // Returns every row in a new list, in whatever order SQLite yields them since the query has no
  // ORDER BY; an empty table gives an empty list, never null.
  @Override
  public List<MiniChannel> fetchAllData() {
    final String _sql = "SELECT * FROM Channels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException here rather than misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSliders = CursorUtil.getColumnIndexOrThrow(_cursor, "idSliders");
      final int _cursorIndexOfIdCustomList = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomList");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "nameAr");
      final int _cursorIndexOfIdGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroups");
      final int _cursorIndexOfMobileLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileLogo");
      final int _cursorIndexOfRealLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "realLogo");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfLink2 = CursorUtil.getColumnIndexOrThrow(_cursor, "link2");
      final int _cursorIndexOfLink3 = CursorUtil.getColumnIndexOrThrow(_cursor, "link3");
      final int _cursorIndexOfGroupsNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsNameEn");
      final int _cursorIndexOfGroupsNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsNameAr");
      final int _cursorIndexOfCustomListItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "customListItemName");
      final int _cursorIndexOfItemLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemLogo");
      final int _cursorIndexOfSlideLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "slideLogo");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      // Presizes the list to the cursor's row count so adding every row never grows it.
      final List<MiniChannel> _result = new ArrayList<MiniChannel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, starting from
      // the first.
      while(_cursor.moveToNext()) {
        final MiniChannel _item;
        final String _tmpId;
        // Each nullable column is checked with isNull first so that SQL NULL maps to Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpIdSliders;
        if (_cursor.isNull(_cursorIndexOfIdSliders)) {
          _tmpIdSliders = null;
        } else {
          // getInt returns a primitive int, auto-boxed into the Integer that the MiniChannel
          // constructor takes.
          _tmpIdSliders = _cursor.getInt(_cursorIndexOfIdSliders);
        }
        final Integer _tmpIdCustomList;
        if (_cursor.isNull(_cursorIndexOfIdCustomList)) {
          _tmpIdCustomList = null;
        } else {
          _tmpIdCustomList = _cursor.getInt(_cursorIndexOfIdCustomList);
        }
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        final String _tmpNameAr;
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _tmpNameAr = null;
        } else {
          _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
        }
        final String _tmpIdGroups;
        if (_cursor.isNull(_cursorIndexOfIdGroups)) {
          _tmpIdGroups = null;
        } else {
          _tmpIdGroups = _cursor.getString(_cursorIndexOfIdGroups);
        }
        final String _tmpMobileLogo;
        if (_cursor.isNull(_cursorIndexOfMobileLogo)) {
          _tmpMobileLogo = null;
        } else {
          _tmpMobileLogo = _cursor.getString(_cursorIndexOfMobileLogo);
        }
        final String _tmpRealLogo;
        if (_cursor.isNull(_cursorIndexOfRealLogo)) {
          _tmpRealLogo = null;
        } else {
          _tmpRealLogo = _cursor.getString(_cursorIndexOfRealLogo);
        }
        final String _tmpRealName;
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _tmpRealName = null;
        } else {
          _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpLink2;
        if (_cursor.isNull(_cursorIndexOfLink2)) {
          _tmpLink2 = null;
        } else {
          _tmpLink2 = _cursor.getString(_cursorIndexOfLink2);
        }
        final String _tmpLink3;
        if (_cursor.isNull(_cursorIndexOfLink3)) {
          _tmpLink3 = null;
        } else {
          _tmpLink3 = _cursor.getString(_cursorIndexOfLink3);
        }
        final String _tmpGroupsNameEn;
        if (_cursor.isNull(_cursorIndexOfGroupsNameEn)) {
          _tmpGroupsNameEn = null;
        } else {
          _tmpGroupsNameEn = _cursor.getString(_cursorIndexOfGroupsNameEn);
        }
        final String _tmpGroupsNameAr;
        if (_cursor.isNull(_cursorIndexOfGroupsNameAr)) {
          _tmpGroupsNameAr = null;
        } else {
          _tmpGroupsNameAr = _cursor.getString(_cursorIndexOfGroupsNameAr);
        }
        final String _tmpCustomListItemName;
        if (_cursor.isNull(_cursorIndexOfCustomListItemName)) {
          _tmpCustomListItemName = null;
        } else {
          _tmpCustomListItemName = _cursor.getString(_cursorIndexOfCustomListItemName);
        }
        final String _tmpItemLogo;
        if (_cursor.isNull(_cursorIndexOfItemLogo)) {
          _tmpItemLogo = null;
        } else {
          _tmpItemLogo = _cursor.getString(_cursorIndexOfItemLogo);
        }
        final String _tmpSlideLogo;
        if (_cursor.isNull(_cursorIndexOfSlideLogo)) {
          _tmpSlideLogo = null;
        } else {
          _tmpSlideLogo = _cursor.getString(_cursorIndexOfSlideLogo);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        // isFavorite has no null check because the field is a primitive boolean; any non-zero
        // integer counts as true, so 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        // Constructor arguments follow the table's column order; adding a column means updating
        // this call, both bind methods and the SQL strings together.
        _item = new MiniChannel(_tmpId,_tmpIdSliders,_tmpIdCustomList,_tmpNameEn,_tmpNameAr,_tmpIdGroups,_tmpMobileLogo,_tmpRealLogo,_tmpRealName,_tmpLink,_tmpLink2,_tmpLink3,_tmpGroupsNameEn,_tmpGroupsNameAr,_tmpCustomListItemName,_tmpItemLogo,_tmpSlideLogo,_tmpIsFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one channel by id and returns null when no row matches.
  @Override
  public MiniChannel getSingleRecord(final String ID) {
    final String _sql = "SELECT * FROM Channels WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ID is bound as NULL, and because id = NULL is never true in SQL, the lookup then
    // always returns null.
    if (ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSliders = CursorUtil.getColumnIndexOrThrow(_cursor, "idSliders");
      final int _cursorIndexOfIdCustomList = CursorUtil.getColumnIndexOrThrow(_cursor, "idCustomList");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "nameAr");
      final int _cursorIndexOfIdGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "idGroups");
      final int _cursorIndexOfMobileLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileLogo");
      final int _cursorIndexOfRealLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "realLogo");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfLink2 = CursorUtil.getColumnIndexOrThrow(_cursor, "link2");
      final int _cursorIndexOfLink3 = CursorUtil.getColumnIndexOrThrow(_cursor, "link3");
      final int _cursorIndexOfGroupsNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsNameEn");
      final int _cursorIndexOfGroupsNameAr = CursorUtil.getColumnIndexOrThrow(_cursor, "groupsNameAr");
      final int _cursorIndexOfCustomListItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "customListItemName");
      final int _cursorIndexOfItemLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "itemLogo");
      final int _cursorIndexOfSlideLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "slideLogo");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final MiniChannel _result;
      // Only the first row is read, so any further rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpIdSliders;
        if (_cursor.isNull(_cursorIndexOfIdSliders)) {
          _tmpIdSliders = null;
        } else {
          _tmpIdSliders = _cursor.getInt(_cursorIndexOfIdSliders);
        }
        final Integer _tmpIdCustomList;
        if (_cursor.isNull(_cursorIndexOfIdCustomList)) {
          _tmpIdCustomList = null;
        } else {
          _tmpIdCustomList = _cursor.getInt(_cursorIndexOfIdCustomList);
        }
        final String _tmpNameEn;
        if (_cursor.isNull(_cursorIndexOfNameEn)) {
          _tmpNameEn = null;
        } else {
          _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        }
        final String _tmpNameAr;
        if (_cursor.isNull(_cursorIndexOfNameAr)) {
          _tmpNameAr = null;
        } else {
          _tmpNameAr = _cursor.getString(_cursorIndexOfNameAr);
        }
        final String _tmpIdGroups;
        if (_cursor.isNull(_cursorIndexOfIdGroups)) {
          _tmpIdGroups = null;
        } else {
          _tmpIdGroups = _cursor.getString(_cursorIndexOfIdGroups);
        }
        final String _tmpMobileLogo;
        if (_cursor.isNull(_cursorIndexOfMobileLogo)) {
          _tmpMobileLogo = null;
        } else {
          _tmpMobileLogo = _cursor.getString(_cursorIndexOfMobileLogo);
        }
        final String _tmpRealLogo;
        if (_cursor.isNull(_cursorIndexOfRealLogo)) {
          _tmpRealLogo = null;
        } else {
          _tmpRealLogo = _cursor.getString(_cursorIndexOfRealLogo);
        }
        final String _tmpRealName;
        if (_cursor.isNull(_cursorIndexOfRealName)) {
          _tmpRealName = null;
        } else {
          _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        }
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        final String _tmpLink2;
        if (_cursor.isNull(_cursorIndexOfLink2)) {
          _tmpLink2 = null;
        } else {
          _tmpLink2 = _cursor.getString(_cursorIndexOfLink2);
        }
        final String _tmpLink3;
        if (_cursor.isNull(_cursorIndexOfLink3)) {
          _tmpLink3 = null;
        } else {
          _tmpLink3 = _cursor.getString(_cursorIndexOfLink3);
        }
        final String _tmpGroupsNameEn;
        if (_cursor.isNull(_cursorIndexOfGroupsNameEn)) {
          _tmpGroupsNameEn = null;
        } else {
          _tmpGroupsNameEn = _cursor.getString(_cursorIndexOfGroupsNameEn);
        }
        final String _tmpGroupsNameAr;
        if (_cursor.isNull(_cursorIndexOfGroupsNameAr)) {
          _tmpGroupsNameAr = null;
        } else {
          _tmpGroupsNameAr = _cursor.getString(_cursorIndexOfGroupsNameAr);
        }
        final String _tmpCustomListItemName;
        if (_cursor.isNull(_cursorIndexOfCustomListItemName)) {
          _tmpCustomListItemName = null;
        } else {
          _tmpCustomListItemName = _cursor.getString(_cursorIndexOfCustomListItemName);
        }
        final String _tmpItemLogo;
        if (_cursor.isNull(_cursorIndexOfItemLogo)) {
          _tmpItemLogo = null;
        } else {
          _tmpItemLogo = _cursor.getString(_cursorIndexOfItemLogo);
        }
        final String _tmpSlideLogo;
        if (_cursor.isNull(_cursorIndexOfSlideLogo)) {
          _tmpSlideLogo = null;
        } else {
          _tmpSlideLogo = _cursor.getString(_cursorIndexOfSlideLogo);
        }
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _result = new MiniChannel(_tmpId,_tmpIdSliders,_tmpIdCustomList,_tmpNameEn,_tmpNameAr,_tmpIdGroups,_tmpMobileLogo,_tmpRealLogo,_tmpRealName,_tmpLink,_tmpLink2,_tmpLink3,_tmpGroupsNameEn,_tmpGroupsNameAr,_tmpCustomListItemName,_tmpItemLogo,_tmpSlideLogo,_tmpIsFavorite);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no custom type converters; the boolean flag is converted inline
  // above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
