// Stand-in for Branch deep linking: every session starts with no referring link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static final Branch INSTANCE = new Branch();

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static Branch getAutoInstance(Context context) {
        return INSTANCE;
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    /**
     * Calls back at once with empty params; Branch resolves links asynchronously.
     */
    public void initSession(BranchReferralInitListener listener, Uri data, Activity activity) {
        listener.onInitFinished(new JSONObject(), null);
    }
}
