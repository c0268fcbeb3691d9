/*
 * Inflates the verify-mobile layout into a plain Robolectric activity and wraps the content view
 * in a PinInputController. The test then checks that setPin spreads its digits over the four boxes
 * in order and that a complete pin reaches the listener.
 */
package app.pin;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.welsavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;

import static org.junit.Assert.assertEquals;

/** The pin boxes of the verify-mobile screen, driven as VerifyMobileNumberActivity drives them. */
@RunWith(RobolectricTestRunner.class)
public class PinInputControllerTest {

    @Test
    public void typedPinFillsBoxesAndReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_verify_mobile_number);
        View root = activity.findViewById(android.R.id.content);
        List<String> pins = new ArrayList<>();
        PinInputController controller = new PinInputController(activity, root);
        // Each pin the controller reports is appended to the list.
        controller.setListener(pins::add);

        controller.setPin("12");
        assertEquals("1", ((EditText) root.findViewById(IdRes.fieldOneId)).getText().toString());
        assertEquals("2", ((EditText) root.findViewById(IdRes.fieldTwoId)).getText().toString());
        // A two-digit pin must leave the third box empty.
        assertEquals("", ((EditText) root.findViewById(IdRes.fieldThreeId)).getText().toString());

        controller.setPin("1234");
        assertEquals("4", ((EditText) root.findViewById(IdRes.fieldFourId)).getText().toString());
        // Only the last reported pin is checked, so earlier reports made while the pin was partly
        // entered do not affect the result.
        assertEquals("1234", pins.get(pins.size() - 1));
    }
}
