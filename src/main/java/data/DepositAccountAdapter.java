package data;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.deposit.data.DepositAccount;

/** The account spinner's rows: each account by its title, or its number when it has none. */
public class DepositAccountAdapter extends ArrayAdapter<DepositAccount> {

    public DepositAccountAdapter(Context context, ArrayList<DepositAccount> accounts) {
        super(context, android.R.layout.simple_spinner_item, accounts);
    }
}
