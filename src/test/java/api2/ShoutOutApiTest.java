/*
 * Posts a buy shout-out for a signed-up user, then loads that user's own shout-outs and expects
 * exactly the new one back with its description.
 */
package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.responses.ShoutOutResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shout-out posted as PostShoutoutActivity does it shows in the list MShoutOutsActivity loads. */
@RunWith(RobolectricTestRunner.class)
public class ShoutOutApiTest extends BackendTestBase {

    @Test
    public void aPostedShoutOutIsInTheUsersList() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        ShoutOutParams params = new ShoutOutParams();
        params.setType(1);
        params.setBudget("900000");
        params.setDescription("3-room near the MRT");

        // the screens pass the country code before the params and the token after them
        ShoutOutResponse created = ShoutOutApi.getInstance()
                .saveShoutOut(new WeakReference<>(context), "SGP", params, jwt).blockingFirst();
        assertTrue(created.isSuccessful());

        // Pairing each uid with its description lets one equality check prove two things: the list
        // holds only the created shout-out, and its text was stored unchanged.
        List<String> mine = new ArrayList<>();
        // The page, timestamp and flag arguments are passed as-is. This test checks only the list
        // they return.
        for (ShoutOut s : ShoutOutApi.getInstance().getMyShoutOuts(new WeakReference<>(context), "SGP", 0, 0L, true, jwt)
                .blockingFirst().get_data().getShoutouts()) {
            mine.add(s.get_uid() + " " + s.getDescription());
        }
        assertEquals(List.of(created.get_data().getShoutout().get_uid() + " 3-room near the MRT"), mine);
    }
}
