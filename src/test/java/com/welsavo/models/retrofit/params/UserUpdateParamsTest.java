/*
 * Checks that turning a User into UserUpdateParams and back through toUser keeps its _id, _uid and
 * first name.
 */
package com.welsavo.models.retrofit.params;

import static org.junit.Assert.assertEquals;

import com.welsavo.models.pojo.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserUpdateParamsTest {

    @Test
    public void userRebuiltFromItsParamsKeepsItsIdAndUid() throws Exception {
        // The JSON sets only these three fields, so the round trip is checked on exactly them.
        User user = new User(new JSONObject("{\"_id\":7,\"_uid\":\"u7\",\"firstName\":\"Ann\"}"));

        User rebuilt = new UserUpdateParams(user).toUser();

        assertEquals(7L, rebuilt.get_id());
        assertEquals("u7", rebuilt.get_uid());
        assertEquals("Ann", rebuilt.getFirstName());
    }
}
