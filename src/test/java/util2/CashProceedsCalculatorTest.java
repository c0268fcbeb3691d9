/*
 * Checks the cash proceeds rules without Robolectric: sale() builds a UserCashProceedsCalculator
 * from string amounts, and each test traces one loan type through CashProceedsResult.
 */
package util2;

import static org.junit.Assert.assertEquals;

import com.welsavo.models.pojo.calculator.CashProceedsResult;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The cash proceeds rules behind the calculator's result page. */
public class CashProceedsCalculatorTest {

    /**
     * The admin fee is fixed at 80, which is why the outlay in both tests includes 80; the CPF
     * refunds go into a mutable list.
     */
    private static UserCashProceedsCalculator sale(String price, int loanType, String loan, String levy, String... cpf) {
        UserCashProceedsCalculator calc = new UserCashProceedsCalculator();
        calc.setSellingPrice(price);
        calc.setLoanType(loanType);
        calc.setLoanAmount(loan);
        calc.setOwnersCPFRefund(new ArrayList<>(Arrays.asList(cpf)));
        calc.setAdminFeeAmount("80");
        calc.setResaleLevyAmount(levy);
        return calc;
    }

    @Test
    public void shortfallIsACpfLossAndTheLevyJoinsTheOutlayForOtherLoanTypes() {
        // 300000 minus the 250000 loan leaves 50000 against an 80000 refund, a 30000 shortfall:
        // CPF loss 30000, net -30000, and outlay 15000 levy plus 80 fee = 15080.
        CashProceedsResult result = CashProceedsCalculator.calculateCashProceeds(
                sale("300000", 2, "250000", "15000", "80000"));
        assertEquals(2, result.getType());
        assertEquals(30000, result.getCpfLoss());
        assertEquals(-30000, result.getNetCashProceeds());
        assertEquals(15080, result.getCashOutlay());
    }

    @Test
    public void levyReducesProceedsForABankLoanAndTheMiddleBandKeepsAFixedAmount() {
        // an unreadable refund counts as 0; the levy's cents are dropped
        CashProceedsResult result = CashProceedsCalculator.calculateCashProceeds(
                sale("400000", 1, "300000", "1500.75", "50000", "n/a", "18500"));
        assertEquals(1, result.getType());
        assertEquals(1500, result.getResaleLevyTakenIntoAcct());
        assertEquals(30000, result.getNetCashProceeds());
        assertEquals(25000, result.getCashProceedsToKeep());
        assertEquals(5000, result.getCashProceedsNextPurchase());
        assertEquals(80, result.getCashOutlay());
    }
}
