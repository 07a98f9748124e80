/*
 * Tests how AccountData stores a signed-in account in the app's database, and which of
 * getLastLoginAccountData and getLastLogoutAccountData returns it. The cases cover saving,
 * reopening the database, logging out, saving again and clearing. signedIn builds an account with
 * the given uid and mob token and fixed values in the other fields.
 */
package com.netease.edu.ucmooc.model.db;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.db.greendao.DaoMaster;
import com.netease.edu.ucmooc.model.LoginData;
import com.netease.edu.ucmooc.util.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class AccountDataTest {

    private static AccountData signedIn(String uid, String token) {
        LoginData login = new LoginData();
        login.mob_token = token;
        return new AccountData(login, "learner@example.com", "encrypted", "", uid);
    }

    @Test
    public void savedAccountIsTheLastLoginAccountAfterReopeningAndClearRemovesIt() {
        UcmoocApplication app = (UcmoocApplication) RuntimeEnvironment.getApplication();
        signedIn("42", "token-42").save();

        // Replaces the app's daoSession with one on a newly opened helper for the same database
        // file, so the account must be read back from what was stored.
        app.daoSession = new DaoMaster(new DatabaseHelper(app, "netease_edu_ucmooc.db", null)
                .getWritableDatabase()).newSession();
        AccountData last = AccountData.getLastLoginAccountData();
        assertEquals("42", last.getUid());
        assertEquals("token-42", last.getMobToken());
        assertEquals("learner@example.com", last.getEmail());

        AccountData.clear();
        assertNull(AccountData.getLastLoginAccountData());
        assertNull(AccountData.getLastLogoutAccountData());
    }

    @Test
    public void signingOutKeepsTheAccountOnlyAsTheLastLogoutAccount() {
        UcmoocApplication app = (UcmoocApplication) RuntimeEnvironment.getApplication();
        signedIn("42", "token-42").save();
        assertTrue(app.isLoggedIn());

        // After onLogout(false) the account is returned only as the last logout account.
        app.onLogout(false);

        assertFalse(app.isLoggedIn());
        assertNull(AccountData.getLastLoginAccountData());
        assertEquals("42", AccountData.getLastLogoutAccountData().getUid());
    }

    @Test
    public void savingTheSameUserAgainUpdatesItsRow() {
        // Saves with token "old", loads the account back, changes its token and saves again.
        signedIn("42", "old").save();
        AccountData account = AccountData.getLastLoginAccountData();
        account.setMobToken("new");
        account.save();

        // The second save updates the same user's row, and the account is now returned by
        // getLastLogoutAccountData with token "new". Clearing removes it.
        assertEquals("new", AccountData.getLastLogoutAccountData().getMobToken());
        AccountData.clear();
        assertNull(AccountData.getLastLogoutAccountData());
    }
}
