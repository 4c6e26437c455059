package app.deposit.data;

/** One submitted deposit as the server's history lists it. */
public class DepositHistoryItem {
    public long id;
    /** "Accepted", "Held for Review" or "Deleted". */
    public String status;
    public String date;
    public double amount;
    public int quantity;
}
