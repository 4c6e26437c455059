/*
 * Implements BaseDepositDao on a RoomDatabase by binding arguments into SQLite statements and
 * running them. The constructor defines reusable adapters for whole-row insert, update and delete
 * of DepositCheck and DepositImage, plus one shared prepared statement per single-purpose UPDATE,
 * and these are reused on every later call. Each single write acquires its statement, binds
 * arguments by placeholder position, runs it in its own transaction and releases it. The combined
 * methods open an outer transaction and delegate to the base class, so the single writes nested
 * inside commit or roll back together. Reads bind a query object per call and map cursor columns
 * back to values.
 */
package app.deposit.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DepositDaoImpl extends BaseDepositDao {
  /**
   * Database that every statement runs against; its transactions nest, so single writes reached
   * from a combined method join that method's transaction instead of committing alone.
   */
  private final RoomDatabase __db;

  /**
   * Each shared statement is acquired, bound, run and released by one method; every method here
   * releases it in a finally block, so a throwing update still leaves the statement ready for
   * reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAmounts;

  /**
   * Insertion adapters turn one whole entity into an INSERT OR REPLACE of all its columns; the
   * bind positions in their bind methods must follow the column list in createQuery.
   */
  private final EntityInsertionAdapter<DepositCheck> __insertionAdapterOfDepositCheck;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackResults;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFrontMeta;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFrontImages;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackMeta;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackImages;

  private final SharedSQLiteStatement __preparedStmtOfClearItemValues;

  private final SharedSQLiteStatement __preparedStmtOfClearImages;

  private final EntityInsertionAdapter<DepositImage> __insertionAdapterOfDepositImage;

  /**
   * The delete adapter binds only the key columns, while the update adapter binds the full row and
   * then the key again for its WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<DepositCheck> __deletionAdapterOfDepositCheck;

  private final EntityDeletionOrUpdateAdapter<DepositCheck> __updateAdapterOfDepositCheck;

  /**
   * Only the SQL text and bind rules are set up here; a statement is compiled when a method first
   * acquires or uses it.
   */
  public DepositDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepositCheck = new EntityInsertionAdapter<DepositCheck>(__db) {
      @Override
      public String createQuery() {
        // The twelve columns fix bind positions 1 to 12 below, so adding a column means changing
        // both this list and every later index.
        return "INSERT OR REPLACE INTO `DepositItem` (`member`,`itemId`,`amount`,`amountCAR`,`frontHash`,`backHash`,`widthFront`,`heightFront`,`widthBack`,`heightBack`,`resultsFront`,`resultsBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepositCheck value) {
        // A null member is bound as SQL NULL, because bindString does not accept a null value.
        if (value.member() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.member());
        }
        stmt.bindLong(2, value.itemId());
        stmt.bindDouble(3, value.amount());
        stmt.bindDouble(4, value.amountCar());
        if (value.frontHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.frontHash());
        }
        if (value.backHash() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.backHash());
        }
        stmt.bindLong(7, value.widthFront());
        stmt.bindLong(8, value.heightFront());
        stmt.bindLong(9, value.widthBack());
        stmt.bindLong(10, value.heightBack());
        // The result fields are stored as text through CheckFormatter.toStorageString, and
        // observeItems turns them back with fromStorageString, so a change to one side needs the
        // matching change on the other.
        final String _tmp = CheckFormatter.toStorageString(value.resultsFront);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1 = CheckFormatter.toStorageString(value.resultsBack);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfDepositImage = new EntityInsertionAdapter<DepositImage>(__db) {
      @Override
      public String createQuery() {
        // Positions 3 to 6 take the four blobs; a null array is stored as NULL, which the image
        // getters later return as null.
        return "INSERT OR REPLACE INTO `DepositImage` (`member`,`itemId`,`imageFront`,`imageFrontColor`,`imageBack`,`imageBackColor`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepositImage value) {
        if (value.member() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.member());
        }
        stmt.bindLong(2, value.itemId());
        if (value.imageFront() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.imageFront());
        }
        if (value.imageFrontColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.imageFrontColor());
        }
        if (value.imageBack() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.imageBack());
        }
        if (value.imageBackColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.imageBackColor());
        }
      }
    };
    this.__deletionAdapterOfDepositCheck = new EntityDeletionOrUpdateAdapter<DepositCheck>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on member and itemId only; the other fields of the passed object play
        // no part, and an object with no matching row deletes nothing.
        return "DELETE FROM `DepositItem` WHERE `member` = ? AND `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepositCheck value) {
        if (value.member() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.member());
        }
        stmt.bindLong(2, value.itemId());
      }
    };
    this.__updateAdapterOfDepositCheck = new EntityDeletionOrUpdateAdapter<DepositCheck>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 12 set every column and 13 and 14 pick the row; both pairs come from the
        // same object, so this update cannot move a check to another member or itemId.
        return "UPDATE OR ABORT `DepositItem` SET `member` = ?,`itemId` = ?,`amount` = ?,`amountCAR` = ?,`frontHash` = ?,`backHash` = ?,`widthFront` = ?,`heightFront` = ?,`widthBack` = ?,`heightBack` = ?,`resultsFront` = ?,`resultsBack` = ? WHERE `member` = ? AND `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepositCheck value) {
        if (value.member() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.member());
        }
        stmt.bindLong(2, value.itemId());
        stmt.bindDouble(3, value.amount());
        stmt.bindDouble(4, value.amountCar());
        if (value.frontHash() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.frontHash());
        }
        if (value.backHash() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.backHash());
        }
        stmt.bindLong(7, value.widthFront());
        stmt.bindLong(8, value.heightFront());
        stmt.bindLong(9, value.widthBack());
        stmt.bindLong(10, value.heightBack());
        final String _tmp = CheckFormatter.toStorageString(value.resultsFront);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1 = CheckFormatter.toStorageString(value.resultsBack);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        if (value.member() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.member());
        }
        stmt.bindLong(14, value.itemId());
      }
    };
    // The ? placeholders are numbered left to right, and the methods below bind them in that
    // order: here amount is 1, amountCAR 2, resultsFront 3, member 4 and itemId 5.
    this.__preparedStmtOfUpdateAmounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DepositItem SET amount = ?, amountCAR = ?, resultsFront = ? WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackResults = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DepositItem SET resultsBack = ? WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFrontMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DepositItem SET frontHash = ?, widthFront = ?, heightFront = ?, resultsFront = ? WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFrontImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DepositImage SET imageFront = ?, imageFrontColor = ? WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DepositItem SET backHash = ?, widthBack = ?, heightBack = ? WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DepositImage SET imageBack = ?, imageBackColor = ? WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearItemValues = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The reset values are written into the SQL, so only member and itemId are bound.
        final String _query = "UPDATE DepositItem SET amount = 0, amountCAR = 0, widthFront = 0, heightFront = 0, widthBack = 0, heightBack = 0, resultsFront = '', resultsBack = '' WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DepositImage SET imageFront = null, imageFrontColor = null, imageBack = null, imageBackColor = null WHERE member = ? AND itemId = ?";
        return _query;
      }
    };
  }

  /**
   * Tells Room this DAO needs no registered type converters; the result strings are converted by
   * calling CheckFormatter directly in the bind and read code.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  void insertImage(final DepositImage depositImage) {
    // Room's check that this blocking write is not being made in conflict with a suspending
    // transaction on the same database.
    __db.assertNotSuspendingTransaction();
    // A single insert still runs in its own transaction; when reached from insertDeposit it nests
    // in the outer one and commits only with it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepositImage.insert(depositImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertItem(final DepositCheck item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDepositCheck.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDeposit(final String member, final long itemId) {
    // If insertImage throws, its inner transaction ends without being marked successful, and this
    // outer endTransaction then rolls back the item row inserted before it.
    __db.beginTransaction();
    try {
      super.insertDeposit(member, itemId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final DepositCheck... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per item inside this one transaction, so on
      // an exception none of the listed deletes are kept.
      __deletionAdapterOfDepositCheck.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItems(final DepositCheck... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure under UPDATE OR ABORT throws out of handleMultiple; the finally still
      // ends the transaction, which was not marked successful, so items updated earlier in the
      // same call are rolled back.
      __updateAdapterOfDepositCheck.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAmounts(final String member, final long itemId, final double amount,
                            final double amountCar, final String resultsFront) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts; release happens in finally so the shared
    // statement is freed even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAmounts.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, amount);
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, amountCar);
    _argIndex = 3;
    if (resultsFront == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resultsFront);
    }
    _argIndex = 4;
    // In SQL, member = NULL is never true, so a null member makes the update match no row and
    // change nothing.
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating a check that does not exist is not
      // reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAmounts.release(_stmt);
    }
  }

  /** 僅更新 results 字串，不動 amount 與圖 */
  @Override
  public void updateBackResults(final String member, final long itemId,
                                final String resultsBack) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackResults.acquire();
    int _argIndex = 1;
    if (resultsBack == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resultsBack);
    }
    _argIndex = 2;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackResults.release(_stmt);
    }
  }

  @Override
  public void updateFront(final String member, final long itemId, final byte[] imageFront,
                          final byte[] imageFrontColor, final String hashFront, final int widthFront,
                          final int heightFront, final String resultsFront) {
    // Outer transaction for the two writes made by the base method, so the images and the hash,
    // size and results change together or not at all.
    __db.beginTransaction();
    try {
      super.updateFront(member, itemId, imageFront, imageFrontColor, hashFront, widthFront, heightFront, resultsFront);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateFrontMeta(final String member, final long itemId, final String frontHash,
                       final int widthFront, final int heightFront, final String resultsFront) {
    __db.assertNotSuspendingTransaction();
    // Bind order is frontHash 1, widthFront 2, heightFront 3, resultsFront 4, member 5, itemId 6,
    // matching the placeholders of this shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFrontMeta.acquire();
    int _argIndex = 1;
    if (frontHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, frontHash);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, widthFront);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, heightFront);
    _argIndex = 4;
    if (resultsFront == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resultsFront);
    }
    _argIndex = 5;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFrontMeta.release(_stmt);
    }
  }

  @Override
  void updateFrontImages(final String member, final long itemId, final byte[] imageFront,
                         final byte[] imageFrontColor) {
    __db.assertNotSuspendingTransaction();
    // A null array clears that blob: passing a new imageFront with a null imageFrontColor erases
    // any colour image stored before.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFrontImages.acquire();
    int _argIndex = 1;
    if (imageFront == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, imageFront);
    }
    _argIndex = 2;
    if (imageFrontColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, imageFrontColor);
    }
    _argIndex = 3;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFrontImages.release(_stmt);
    }
  }

  @Override
  public void updateBack(final String member, final long itemId, final byte[] imageBack,
                         final byte[] imageBackColor, final String hashBack, final int widthBack,
                         final int heightBack) {
    // Same outer transaction as updateFront, covering the back images and back metadata.
    __db.beginTransaction();
    try {
      super.updateBack(member, itemId, imageBack, imageBackColor, hashBack, widthBack, heightBack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateBackMeta(final String member, final long itemId, final String backHash,
                      final int widthBack, final int heightBack) {
    // Only hash and sizes are bound here; resultsBack is written only by updateBackResults.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackMeta.acquire();
    int _argIndex = 1;
    if (backHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, backHash);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, widthBack);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, heightBack);
    _argIndex = 4;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackMeta.release(_stmt);
    }
  }

  @Override
  void updateBackImages(final String member, final long itemId, final byte[] imageBack,
                        final byte[] imageBackColor) {
    __db.assertNotSuspendingTransaction();
    // Same null rule as updateFrontImages: a null argument stores NULL in that back blob.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackImages.acquire();
    int _argIndex = 1;
    if (imageBack == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, imageBack);
    }
    _argIndex = 2;
    if (imageBackColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, imageBackColor);
    }
    _argIndex = 3;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackImages.release(_stmt);
    }
  }

  @Override
  void clearItemValues(final String member, final long itemId) {
    __db.assertNotSuspendingTransaction();
    // Only the key is bound; amounts, sizes and result strings are reset by constants in the SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearItemValues.acquire();
    int _argIndex = 1;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearItemValues.release(_stmt);
    }
  }

  @Override
  void clearImages(final String member, final long itemId) {
    __db.assertNotSuspendingTransaction();
    // Sets all four blobs to NULL with only the key bound; the DepositImage row itself is kept.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearImages.acquire();
    int _argIndex = 1;
    if (member == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, member);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearImages.release(_stmt);
    }
  }

  @Override
  public void resetDeposit(final String member, final long itemId) {
    // If clearItemValues throws after clearImages has run, this transaction is not marked
    // successful and the cleared images are restored by rollback.
    __db.beginTransaction();
    try {
      super.resetDeposit(member, itemId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  byte[] getFrontImage(final String member, final long itemId) {
    final String _sql = "SELECT imageFront FROM DepositImage WHERE member = ? AND itemId = ?";
    // Takes a pooled query object sized for two arguments; release in finally returns it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (member == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, member);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil.query not to copy the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final byte[] _result;
      // Only the first row is read; no row and a NULL column both yield null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getBlob(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  byte[] getFrontImageColor(final String member, final long itemId) {
    // Same steps as getFrontImage, differing only in the selected column, with the same null
    // results.
    final String _sql = "SELECT imageFrontColor FROM DepositImage WHERE member = ? AND itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (member == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, member);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final byte[] _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getBlob(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  byte[] getBackImage(final String member, final long itemId) {
    // Same lookup for the back image column.
    final String _sql = "SELECT imageBack FROM DepositImage WHERE member = ? AND itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (member == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, member);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final byte[] _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getBlob(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  byte[] getBackImageColor(final String member, final long itemId) {
    // Same lookup for the back colour image column.
    final String _sql = "SELECT imageBackColor FROM DepositImage WHERE member = ? AND itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (member == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, member);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final byte[] _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getBlob(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DepositCheck>> observeItems(final String member) {
    final String _sql = "SELECT * FROM DepositItem WHERE member = ?";
    // Bound once here and reused by every refresh, so the member filter is fixed for the life of
    // the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (member == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, member);
    }
    // The Callable re-runs whenever a write through this database invalidates DepositItem while
    // the LiveData has active observers; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DepositItem"}, false, new Callable<List<DepositCheck>>() {
      @Override
      public List<DepositCheck> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and getColumnIndexOrThrow throws
          // if one of them is absent.
          final int _cursorIndexOfMember = CursorUtil.getColumnIndexOrThrow(_cursor, "member");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountCar = CursorUtil.getColumnIndexOrThrow(_cursor, "amountCAR");
          final int _cursorIndexOfFrontHash = CursorUtil.getColumnIndexOrThrow(_cursor, "frontHash");
          final int _cursorIndexOfBackHash = CursorUtil.getColumnIndexOrThrow(_cursor, "backHash");
          final int _cursorIndexOfWidthFront = CursorUtil.getColumnIndexOrThrow(_cursor, "widthFront");
          final int _cursorIndexOfHeightFront = CursorUtil.getColumnIndexOrThrow(_cursor, "heightFront");
          final int _cursorIndexOfWidthBack = CursorUtil.getColumnIndexOrThrow(_cursor, "widthBack");
          final int _cursorIndexOfHeightBack = CursorUtil.getColumnIndexOrThrow(_cursor, "heightBack");
          final int _cursorIndexOfResultsFront = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsFront");
          final int _cursorIndexOfResultsBack = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsBack");
          // Sized to the row count; no matching rows gives an empty list, not null.
          final List<DepositCheck> _result = new ArrayList<DepositCheck>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DepositCheck _item;
            final String _tmpMember;
            if (_cursor.isNull(_cursorIndexOfMember)) {
              _tmpMember = null;
            } else {
              _tmpMember = _cursor.getString(_cursorIndexOfMember);
            }
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final double _tmpAmountCar;
            _tmpAmountCar = _cursor.getDouble(_cursorIndexOfAmountCar);
            // The constructor takes member, itemId, amount and amountCar; the other columns are
            // applied afterwards through setters and the results fields.
            _item = new DepositCheck(_tmpMember,_tmpItemId,_tmpAmount,_tmpAmountCar);
            final String _tmpFrontHash;
            if (_cursor.isNull(_cursorIndexOfFrontHash)) {
              _tmpFrontHash = null;
            } else {
              _tmpFrontHash = _cursor.getString(_cursorIndexOfFrontHash);
            }
            _item.setFrontHash(_tmpFrontHash);
            final String _tmpBackHash;
            if (_cursor.isNull(_cursorIndexOfBackHash)) {
              _tmpBackHash = null;
            } else {
              _tmpBackHash = _cursor.getString(_cursorIndexOfBackHash);
            }
            _item.setBackHash(_tmpBackHash);
            _item.setWidthFront(_cursor.getInt(_cursorIndexOfWidthFront));
            _item.setHeightFront(_cursor.getInt(_cursorIndexOfHeightFront));
            _item.setWidthBack(_cursor.getInt(_cursorIndexOfWidthBack));
            _item.setHeightBack(_cursor.getInt(_cursorIndexOfHeightBack));
            // A NULL column becomes null before fromStorageString, the same value that is bound as
            // NULL when storing.
            final String _tmp=_cursor.isNull(_cursorIndexOfResultsFront)?null:_cursor.getString(_cursorIndexOfResultsFront);
            _item.resultsFront=CheckFormatter.fromStorageString(_tmp);
            final String _tmp_1=_cursor.isNull(_cursorIndexOfResultsBack)?null:_cursor.getString(_cursorIndexOfResultsBack);
            _item.resultsBack=CheckFormatter.fromStorageString(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this Callable is garbage collected, because every
      // refresh of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
