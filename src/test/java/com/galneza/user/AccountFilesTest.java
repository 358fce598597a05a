package com.galneza.user;

import android.content.Context;

import com.galneza.utils.AccountTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The account files on the shared storage, written and read back as the login screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFilesTest {

    @Test
    public void legacyStoreKeepsRecordsInOrder() {
        UserStore store = new UserStore();
        store.saveUsers(Arrays.asList(new UserInfo("alice", "pw1", "c1"), new UserInfo("bob", "pw2", "c2")));
        assertEquals("alice:pw1:c1#bob:pw2:c2", new UserStore().getUserData());
    }

    @Test
    public void cidStoreListsAndLoadsAccounts() {
        CidUserStore store = new CidUserStore("1001");
        assertNull(store.listPaths());
        CidLoginUser user = new CidLoginUser();
        user.cid = "c/9";
        user.userName = "carol";
        store.save(user);
        String[] paths = store.listPaths();
        assertEquals(1, paths.length);
        assertEquals("carol", store.loadUser(paths[0]).userName);
        assertEquals("carol", store.getUserNames()[0]);
        store.remove(paths[0]);
        assertNull(store.listPaths());
    }

    @Test
    public void transferIsReadUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", AccountTransfer.read(context));
        AccountTransfer.write(context, "dXNlcnxwdw==\n");
        assertEquals("dXNlcnxwdw==", AccountTransfer.read(context));
        AccountTransfer.write(context, "");
        assertEquals("", AccountTransfer.read(context));
    }
}
