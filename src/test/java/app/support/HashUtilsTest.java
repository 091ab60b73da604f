/*
 * Checks that HashUtils yields lowercase hex SHA-256 and returns null for null. It also checks how
 * InstanceIdValidator compares the server's id with the stored one, which here is always "abc" or
 * "".
 */
package app.support;

import com.zennetec.mobilesky.utils.InstanceIdValidator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Instance checks: SHA-256 hex of the stored instance id must match the id the server sends. */
public class HashUtilsTest {

    /**
     * The value the first test expects from hashToHex("abc"), in lowercase.
     */
    private static final String ABC_SHA256 = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

    @Test
    public void hexIsLowercaseSha256() {
        assertEquals(ABC_SHA256, new HashUtils().hashToHex("abc"));
        assertNull(new HashUtils().hashToHex(null));
    }

    @Test
    public void saasInstanceIdIsComparedHashedIgnoringCase() {
        InstanceIdValidator validator = new InstanceIdValidator(new HashUtils(), () -> "abc");
        // With the flag true, the server's id is matched against the hash of the stored id,
        // ignoring case, so the uppercased digest passes.
        assertTrue(validator.isInstanceIdValid(ABC_SHA256.toUpperCase(), true));
        // In hashed mode the plain stored id does not match.
        assertFalse(validator.isInstanceIdValid("abc", true));
        // With the flag false, ids are compared unhashed and without regard to case.
        assertTrue(validator.isInstanceIdValid("ABC", false));
    }

    @Test
    public void emptyIdsNeverMatch() {
        // Both ids are empty and equal, yet the validator still rejects them.
        assertFalse(new InstanceIdValidator(new HashUtils(), () -> "").isInstanceIdValid("", false));
    }
}
