package app.deposit.data;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One check of a deposit: the Room row of table DepositItem (DepositDaoImpl reads and writes it),
 * keyed by member and item id. The front and back results hold the check codes the analysis or
 * the server found; CheckFormatter tells errors from warnings.
 */
public class DepositCheck {

    /** The four stored images: black-and-white PNG and colour JPEG of each side. */
    public enum ColorSlot { FRONTBW, FRONTCOLOR, BACKBW, BACKCOLOR }

    /** Receives a decoded image on the main thread, or null when there is none. */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final String member;
    private final long itemId;
    private double amount;
    private double amountCar;
    private String frontHash;
    private String backHash;
    private int widthFront;
    private int heightFront;
    private int widthBack;
    private int heightBack;
    public ArrayList<String> resultsFront = new ArrayList<>();
    public ArrayList<String> resultsBack = new ArrayList<>();

    public List<String> usabilityMessages = new ArrayList<>();
    private String checkNumber;
    private long createdAt;
    private String payerName;
    private int statusCode;
    private String note;

    public DepositCheck(String member, long itemId, double amount, double amountCar) {
        this.member = member;
        this.itemId = itemId;
        this.amount = amount;
        this.amountCar = amountCar;
    }

    /** A working copy for a server update: identity, amounts and the item's details. */
    public DepositCheck(String member, long itemId, double amount, double amountCar, List<String> usabilityMessages,
                       String checkNumber, long createdAt, String payerName, String frontImage, String backImage,
                       int statusCode, String note) {
        this(member, itemId, amount, amountCar);
        this.usabilityMessages = new ArrayList<>(usabilityMessages);
        this.checkNumber = checkNumber;
        this.createdAt = createdAt;
        this.payerName = payerName;
        this.frontHash = frontImage;
        this.backHash = backImage;
        this.statusCode = statusCode;
        this.note = note;
    }

    // Room's column accessors
    public String member() { return member; }
    public long itemId() { return itemId; }
    public double amount() { return amount; }
    public double amountCar() { return amountCar; }
    public String frontHash() { return frontHash; }
    public String backHash() { return backHash; }
    public int widthFront() { return widthFront; }
    public int heightFront() { return heightFront; }
    public int widthBack() { return widthBack; }
    public int heightBack() { return heightBack; }
    public void setFrontHash(String frontHash) { this.frontHash = frontHash; }
    public void setBackHash(String backHash) { this.backHash = backHash; }
    public void setWidthFront(int widthFront) { this.widthFront = widthFront; }
    public void setHeightFront(int heightFront) { this.heightFront = heightFront; }
    public void setWidthBack(int widthBack) { this.widthBack = widthBack; }
    public void setHeightBack(int heightBack) { this.heightBack = heightBack; }

    public String getItemKey() { return member; }
    public Long getItemId() { return itemId; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    /** The amount as first entered, kept when the server reads none. */
    public double getOriginalAmount() { return amountCar; }
    public void setInitialAmount(double amount) { this.amount = amount; }
    public List<String> getUsabilityMessages() { return usabilityMessages; }
    public String getCheckNumber() { return checkNumber; }
    public long getCreatedAt() { return createdAt; }
    public String getPayerName() { return payerName; }
    public String getFrontImage() { return frontHash; }
    public String getBackImage() { return backHash; }
    public int getStatusCode() { return statusCode; }
    public String getNote() { return note; }

    /** The side counts as photographed at once, before the stored images come back. */
    public void markFrontCaptured() { widthFront = Math.max(widthFront, 1); }
    public void markBackCaptured() { widthBack = Math.max(widthBack, 1); }

    public boolean hasFrontImage() { return widthFront > 0; }
    public boolean hasBackImage() { return widthBack > 0; }

    public void setFrontError(String code) {
        if (!resultsFront.contains(code)) resultsFront.add(code);
    }

    public void setBackError(String code) {
        if (!resultsBack.contains(code)) resultsBack.add(code);
    }

    public void resetFrontErrors() { resultsFront.clear(); }
    public void resetBackErrors() { resultsBack.clear(); }

    /** The standard front note fits when the front's first problem is the photo's light; the other note otherwise. */
    public boolean usesStandardFrontNote() {
        return resultsFront.isEmpty() || resultsFront.get(0).startsWith("FrontImage");
    }

    public boolean frontHasErrors() { return CheckFormatter.countErrors(resultsFront) > 0; }
    public boolean backHasErrors() { return CheckFormatter.countErrors(resultsBack) > 0; }
    public boolean frontHasWarnings() { return resultsFront.size() > CheckFormatter.countErrors(resultsFront); }
    public boolean backHasWarnings() { return resultsBack.size() > CheckFormatter.countErrors(resultsBack); }
    public int frontErrorCount() { return CheckFormatter.countErrors(resultsFront); }
    public int backErrorCount() { return CheckFormatter.countErrors(resultsBack); }

    /** Photographed on at least one side. */
    public boolean isMarked() { return hasFrontImage() || hasBackImage(); }
    /** An error blocks the check. */
    public boolean isRejected() { return hasErrors(); }
    /** A side is still to be photographed. */
    public boolean isPending() { return !hasFrontImage() || !hasBackImage(); }
    /** Nothing to warn about. */
    public boolean isFlagged() { return !hasWarnings(); }

    public boolean hasErrors() { return frontHasErrors() || backHasErrors(); }
    public boolean hasWarnings() { return frontHasWarnings() || backHasWarnings(); }

    /** Both sides photographed, an amount entered, and no error that blocks the deposit. */
    public boolean isComplete() {
        return hasFrontImage() && hasBackImage() && amount > 0 && !hasErrors();
    }

    /** Items are the same when key and id match; their contents when every stored value matches. */
    public static DiffUtil.DiffResult diff(final List<DepositCheck> oldItems, final List<DepositCheck> newItems) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return oldItems == null ? 0 : oldItems.size(); }
            @Override public int getNewListSize() { return newItems == null ? 0 : newItems.size(); }
            @Override public boolean areItemsTheSame(int o, int n) {
                DepositCheck a = oldItems.get(o), b = newItems.get(n);
                return a.itemId == b.itemId && String.valueOf(a.member).equals(String.valueOf(b.member));
            }
            @Override public boolean areContentsTheSame(int o, int n) {
                DepositCheck a = oldItems.get(o), b = newItems.get(n);
                return a.amount == b.amount && a.widthFront == b.widthFront && a.widthBack == b.widthBack
                        && String.valueOf(a.frontHash).equals(String.valueOf(b.frontHash))
                        && String.valueOf(a.backHash).equals(String.valueOf(b.backHash))
                        && a.resultsFront.equals(b.resultsFront) && a.resultsBack.equals(b.resultsBack);
            }
        });
    }
}
