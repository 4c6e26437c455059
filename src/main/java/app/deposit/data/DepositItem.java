package app.deposit.data;

import java.util.ArrayList;
import java.util.List;

import app.res.PluralsIds;

/** The deposit being made for the selected account's member, with its checks. */
public class DepositItem {

    /** Whose deposit this is, the server's id for it (0 until the server gives one) and the note. */
    public static class Member {
        public final String name;
        private long id;
        private String note;

        public Member(String name) {
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    public final Member member;
    public final List<DepositCheck> items;
    private boolean loaded;
    private boolean dirty;

    public DepositItem(Member member, List<DepositCheck> items, boolean loaded) {
        this.member = member;
        this.items = items == null ? new ArrayList<>() : items;
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public long getDepositId() {
        return member.getId();
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** Every check has both sides, an amount and no blocking error. */
    public boolean isComplete() {
        if (items.isEmpty()) return false;
        for (DepositCheck item : items) if (!item.isComplete()) return false;
        return true;
    }

    /** The deposit can go on (another check, or submitting) once every check is complete. */
    public boolean isEnabled() {
        return isComplete();
    }

    public double getAmount() {
        double total = 0;
        for (DepositCheck item : items) total += item.getAmount();
        return total;
    }

    /** "1 check", "2 checks": the item_count plurals resource. */
    public String getDisplayName() {
        return AppSettings.getInstance().getContext().getResources()
                .getQuantityString(PluralsIds.item_count, items.size(), items.size());
    }
}
