/*
 * Checks CryptoUtils round trips under Robolectric: encrypting the same text twice must give
 * different output that still decrypts back; text encrypted before the "crypto" preferences were
 * cleared must not come back readable; and input that never came from encrypt must throw
 * CryptoException.
 */
package com.netease.framework.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.netease.framework.exception.CryptoException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    @Test
    public void encryptedTextDecryptsToTheOriginal() throws Exception {
        String first = CryptoUtils.encrypt("p@ss-令牌");
        String second = CryptoUtils.encrypt("p@ss-令牌");

        // Equal plaintexts must not encrypt to equal strings, yet both results must decrypt.
        assertNotEquals(first, second);
        assertEquals("p@ss-令牌", CryptoUtils.decrypt(first));
        assertEquals("p@ss-令牌", CryptoUtils.decrypt(second));
    }

    @Test
    public void anotherInstallCannotReadTheText() throws Exception {
        String stored = CryptoUtils.encrypt("p@ss-令牌");
        // Clearing the "crypto" preferences, with commit so it takes effect at once, plays a fresh
        // install; afterwards decrypt may throw or return other text, and either passes.
        RuntimeEnvironment.getApplication().getSharedPreferences("crypto", 0).edit().clear().commit();

        try {
            assertNotEquals("p@ss-令牌", CryptoUtils.decrypt(stored));
        } catch (CryptoException expected) {
        }
    }

    @Test
    public void textThatWasNeverEncryptedIsRejected() {
        try {
            CryptoUtils.decrypt("plain");
            fail();
        } catch (CryptoException expected) {
        }
    }
}
