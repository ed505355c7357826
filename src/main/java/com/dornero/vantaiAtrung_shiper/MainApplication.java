/*
 * Keeps one process-wide handle to the application and a lazily loaded copy of the signed-in
 * driver. Reads go through the in-memory field first and fall back to the stored JSON; writes
 * update both.
 */
package com.dornero.vantaiAtrung_shiper;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dornero.vantaiAtrung_shiper.models.User;
import com.google.gson.Gson;

/**
 * Holds the signed-in driver; it is kept as JSON in the "setting" file so it survives a restart.
 */
public class MainApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null only before the application object has
     * been created.
     */
    private static MainApplication instance;
    private User mUser;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public User getmUser() {
        if (mUser == null) {
            // Parsed only while the field is null; after that the cached object is returned and
            // the stored value is not read again.
            mUser = new Gson().fromJson(new SPUtils("setting").getString("user"), User.class);
        }
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
        // Passing null (sign-out) clears the cached field and overwrites the stored JSON, so a
        // later read does not bring back the previous driver.
        new SPUtils("setting").put("user", mUser == null ? "" : new Gson().toJson(mUser));
    }
}
