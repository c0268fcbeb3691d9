/*
 * Checks that a User built from JSON keeps its fields after being written to an Android Parcel and
 * read back through User.CREATOR, run under Robolectric so Parcel works off a device.
 */
package com.welsavo.models.pojo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void userFromJsonSurvivesAParcel() throws Exception {
        // The JSON gives email as an explicit null and leaves languages out entirely, so both
        // kinds of missing value must come back as null.
        User user = new User(new JSONObject("{\"_id\":7,\"_uid\":\"u7\",\"firstName\":\"Ann\",\"flags\":5,"
                + "\"nationalities\":[\"SG\",\"MY\"],\"googleLinked\":true,\"dateOfBirthAt\":946684800000,\"email\":null}"));

        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // The read must start from position 0; without this rewind CREATOR would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        User copy = User.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7L, copy.get_id());
        assertEquals("u7", copy.get_uid());
        assertEquals("Ann", copy.getFirstName());
        assertEquals(5, copy.getFlags());
        assertArrayEquals(new String[]{"SG", "MY"}, copy.getNationalities());
        assertTrue(copy.isGoogleLinked());
        assertEquals(946684800000L, copy.getDateOfBirthAt());
        assertNull(copy.getEmail());
        assertNull(copy.getLanguages());
    }
}
