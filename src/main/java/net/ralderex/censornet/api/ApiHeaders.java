/*
 * Builds the headers sent with each API request: a daily TOKEN plus a User-Agent and an Accept
 * type that both carry the app's version code. getParams asks currentToken for the token, which
 * rebuilds it through buildToken when it is empty or was made on another day. token and tokenDate
 * are shared state that change together. All day strings come from one lazily created yyyy-MM-dd
 * formatter fixed to the Europe/Kiev zone, so the token rolls over at that zone's midnight, not
 * the device's.
 */
package net.ralderex.censornet.api;

import com.elvitec.msdk.AppContext;
import com.elvitec.msdk.config.ParamsProvider;
import com.elvitec.msdk.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ApiHeaders implements ParamsProvider {
    /**
     * Both start empty, so the first getParams call always builds a token.
     */
    private String token = "";
    private String tokenDate = "";
    private SimpleDateFormat dateFormat;

    private String currentToken() {
        // A token made for an earlier day is stale, so it is rebuilt and stamped with today's day
        // string.
        if (token.equals("") || isTokenStale()) {
            token = buildToken();
            tokenDate = todayString();
        }
        return token;
    }

    private boolean isTokenStale() {
        return !tokenDate.equals(todayString());
    }

    // The token is today's date hashed 1000 times together with the salt.
    private String buildToken() {
        String result = todayString();

        // Each of the 1000 rounds hashes "#" + previous result + salt, so the token changes only
        // when the day string does.
        for (int i = 1; i <= 1000; i++) {
            result = Utils.hash("#" + result + "YOUR_TOKEN_SALT");
        }

        return result;
    }

    private String todayString() {
        return getDateFormat().format(new Date());
    }

    private SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            TimeZone ukTimeZone = TimeZone.getTimeZone("Europe/Kiev");
            dateFormat.setTimeZone(ukTimeZone);
        }

        return dateFormat;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("TOKEN", currentToken());

        // Example: version code 57 gives User-Agent NewsApp/57 (android) and Accept
        // application/newsapp.android.57+json.
        int versionCode = Utils.getVersionCode(AppContext.getContext());
        headers.put("User-Agent", String.format("NewsApp/%d (android)", versionCode));
        headers.put("Accept", String.format("application/newsapp.android.%d+json", versionCode));

        return headers;
    }
}
