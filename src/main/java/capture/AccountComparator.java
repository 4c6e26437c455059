package capture;

import org.json.JSONObject;

import java.util.Comparator;

/** Orders the host's accounts by title, then by account number, ignoring case. */
public class AccountComparator implements Comparator<JSONObject> {

    @Override
    public int compare(JSONObject a, JSONObject b) {
        int byTitle = a.optString("accountTitle").compareToIgnoreCase(b.optString("accountTitle"));
        return byTitle != 0 ? byTitle : a.optString("account").compareToIgnoreCase(b.optString("account"));
    }
}
