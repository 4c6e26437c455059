package app.deposit.data;

/**
 * One account the host offers for deposits, as RdcFrameworkApi.setAccounts reads it from the
 * host's JSON. The server operations send these fields as the request's identity.
 */
public class DepositAccount {
    public String userName;
    public String userEmail;
    public String requestor;
    public String routing;
    public String member;
    public String account;
    public int accountType;
    public String accountTitle;
    public long timestamp;
    public String session;
    public String MAC;
    public String profile;

    /** True when the identity fields every server request needs are present. */
    public boolean isValid() {
        return member != null && !member.isEmpty() && account != null && !account.isEmpty();
    }

    /** The text the account spinner shows. */
    @Override
    public String toString() {
        return accountTitle != null ? accountTitle : account;
    }
}
