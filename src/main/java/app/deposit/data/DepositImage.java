package app.deposit.data;

/** The images of one check: the Room row of table DepositImage, keyed like its DepositItem row. */
public class DepositImage {
    private final String member;
    private final long itemId;
    private byte[] imageFront;
    private byte[] imageFrontColor;
    private byte[] imageBack;
    private byte[] imageBackColor;

    public DepositImage(String member, long itemId) {
        this.member = member;
        this.itemId = itemId;
    }

    public String member() { return member; }
    public long itemId() { return itemId; }
    public byte[] imageFront() { return imageFront; }
    public byte[] imageFrontColor() { return imageFrontColor; }
    public byte[] imageBack() { return imageBack; }
    public byte[] imageBackColor() { return imageBackColor; }
}
