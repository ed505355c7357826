/*
 * Screens reached before sign-in extend this to skip the realtime binding. signIn saves the
 * driver's id and the driver object, so later screens and the realtime service can find them.
 */
package com.dornero.vantaiAtrung_shiper.activities;

import com.dornero.vantaiAtrung_shiper.MainApplication;
import com.dornero.vantaiAtrung_shiper.models.User;

/**
 * Base of the screens before sign-in: they do not bind the realtime service.
 */
public class BaseAuthActivity extends BaseActivity {

    @Override
    protected void bindSocket() {
    }

    /**
     * Signs the driver in: "id" is the id the realtime service logs in with.
     */
    protected void signIn(User user) {
        getmSetting().put("id", user.getD_id());
        MainApplication.getInstance().setmUser(user);
    }
}
