package api2;

import static org.junit.Assert.assertEquals;

import com.welsavo.models.pojo.calculator.BuyersParams;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorSubmit;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutySubmitParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buyer stamp duty calculation as BuyerStampDutyFragment submits it, for a guest. */
@RunWith(RobolectricTestRunner.class)
public class StampDutyRemoteTest extends BackendTestBase {

    @Test
    public void buyerStampDutyComesBackForThePriceAndBuyers() {
        SGBuyerStampDutySubmitParams params = new SGBuyerStampDutySubmitParams();
        params.setPurchaseType(1);
        params.setAmount("1000000");
        params.setNonResidentialAmount("0");
        ArrayList<BuyersParams> buyers = new ArrayList<>();
        buyers.add(new BuyersParams("SC", 1));
        params.setBuyers(buyers);

        SGBuyerStampDutyCalculatorSubmit result = StampDutyRemote.getInstance()
                .submitBuyerStampDuty(new WeakReference<>(context), "SGP", params, null).blockingFirst().get_data();

        // 1% of the first 180,000, 2% of the next 180,000, 3% of the rest up to 1,000,000
        assertEquals(24600, Double.parseDouble(result.getBuyerStampDuty()), 0);
        // a citizen's second property: 20%, as the fraction the result screen multiplies by
        assertEquals(0.2, Double.parseDouble(result.getAdditionalBuyerStampDutyRate()), 1e-9);
    }
}
