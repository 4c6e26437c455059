/*
 * Stores and reads deposit checks in two tables, both matched by member and itemId. DepositItem
 * holds amounts, hashes, image sizes and result strings and is read and written as DepositCheck;
 * DepositImage holds four image blobs. The public transactional methods pair one write to each
 * table so the two rows change together. The package-private abstract queries they call are the
 * single-table steps.
 */
package app.deposit.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract class BaseDepositDao {
    // @formatter:off
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertImage(DepositImage depositImage);

    /**
     * REPLACE means a second insert for the same member and itemId overwrites the whole existing
     * row rather than merging into it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertItem(DepositCheck item);

    @Transaction
    public void insertDeposit(String member, long itemId) {
        // The two zeros are amount and amountCar, the same constructor order used when rows are
        // read back.
        DepositCheck item = new DepositCheck(member, itemId, 0.0, 0.0);
        DepositImage image = new DepositImage(member, itemId);

        insertItem(item);
        insertImage(image);
    }

    /**
     * Each image getter returns null both when no row matches and when the column is NULL, so a
     * caller cannot tell the two apart.
     */
    @Query("SELECT imageFront FROM DepositImage WHERE member = :member AND itemId = :itemId")
    abstract byte[] getFrontImage(String member, long itemId);

    @Query("SELECT imageFrontColor FROM DepositImage WHERE member = :member AND itemId = :itemId")
    abstract byte[] getFrontImageColor(String member, long itemId);

    @Query("SELECT imageBack FROM DepositImage WHERE member = :member AND itemId = :itemId")
    abstract byte[] getBackImage(String member, long itemId);

    @Query("SELECT imageBackColor FROM DepositImage WHERE member = :member AND itemId = :itemId")
    abstract byte[] getBackImageColor(String member, long itemId);

    @Query("SELECT * FROM DepositItem WHERE member = :member")
    public abstract LiveData<List<DepositCheck>> observeItems(String member);
    // @formatter:on

    // @formatter:off
    @Delete
    public abstract void deleteItems(DepositCheck... items);

    /**
     * ABORT makes a constraint violation throw; all items in one call share a transaction, so
     * earlier items are rolled back too.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void updateItems(DepositCheck... items);
    // @formatter:on

    // @formatter:off
    @Query("UPDATE DepositItem SET resultsBack = :resultsBack WHERE member = :member AND itemId = :itemId")
    public abstract void updateBackResults(String member, long itemId, String resultsBack);

    /**
     * Writes both amounts and the front results string in one statement; images, hashes and sizes
     * stay as they are.
     */
    @Query("UPDATE DepositItem SET amount = :amount, amountCAR = :amountCar, resultsFront = :resultsFront WHERE member = :member AND itemId = :itemId")
    public abstract void updateAmounts(String member, long itemId, double amount, double amountCar, String resultsFront);
    // @formatter:on

    @Transaction
    public void updateFront(
            String member, long itemId,
            byte[] imageFront, byte[] imageFrontColor,
            String hashFront,
            int widthFront, int heightFront,
            String resultsFront) {

        // Images go to DepositImage, then hash, size and results to DepositItem, as one
        // transaction.
        updateFrontImages(member, itemId, imageFront, imageFrontColor);
        updateFrontMeta(member, itemId, hashFront, widthFront, heightFront, resultsFront);
    }

    // @formatter:off
    @Query("UPDATE DepositImage SET imageFront = :imageFront, imageFrontColor = :imageFrontColor WHERE member = :member AND itemId = :itemId")
    abstract void updateFrontImages(String member, long itemId, byte[] imageFront, byte[] imageFrontColor);

    @Query("UPDATE DepositItem SET frontHash = :frontHash, widthFront = :widthFront, heightFront = :heightFront, resultsFront = :resultsFront WHERE member = :member AND itemId = :itemId")
    abstract void updateFrontMeta(String member, long itemId, String frontHash, int widthFront, int heightFront, String resultsFront);
    // @formatter:on

    @Transaction
    public void updateBack(
            String member, long itemId,
            byte[] imageBack, byte[] imageBackColor,
            String hashBack,
            int widthBack, int heightBack) {

        // Mirrors updateFront for the back side, but resultsBack is not written here;
        // updateBackResults sets it separately.
        updateBackImages(member, itemId, imageBack, imageBackColor);
        updateBackMeta(member, itemId, hashBack, widthBack, heightBack);
    }

    // @formatter:off
    @Query("UPDATE DepositImage SET imageBack = :imageBack, imageBackColor = :imageBackColor WHERE member = :member AND itemId = :itemId")
    abstract void updateBackImages(String member, long itemId, byte[] imageBack, byte[] imageBackColor);

    @Query("UPDATE DepositItem SET backHash = :backHash, widthBack = :widthBack, heightBack = :heightBack WHERE member = :member AND itemId = :itemId")
    abstract void updateBackMeta(String member, long itemId, String backHash, int widthBack, int heightBack);


    /**
     * frontHash and backHash are not in the SET list, so they keep their values after a reset.
     */
    @Query("UPDATE DepositItem SET amount = 0, amountCAR = 0, widthFront = 0, heightFront = 0, widthBack = 0, heightBack = 0, resultsFront = '', resultsBack = '' WHERE member = :member AND itemId = :itemId")
    abstract void clearItemValues(String member, long itemId);

    /**
     * Nulls the blobs but keeps the row, so later image updates still find it.
     */
    @Query("UPDATE DepositImage SET imageFront = null, imageFrontColor = null, imageBack = null, imageBackColor = null WHERE member = :member AND itemId = :itemId")
    abstract void clearImages(String member, long itemId);

    /**
     * Wipes a check without deleting it: images first, then values, in one transaction. The check
     * stays in observeItems with zeroed amounts.
     */
    @Transaction
    public void resetDeposit(String member, long itemId) {
        clearImages(member, itemId);
        clearItemValues(member, itemId);
    }
    // @formatter:on
}
