/*
 * Works out what a seller keeps from a property sale. The sale price has the loan, each owner's
 * CPF refund and, for loan types 0 and 1, the resale levy taken off it, while the fees are
 * totalled separately as the cash outlay. Each input string is parsed on its own, and one that is
 * null or cannot be parsed counts as zero. The net figure is then split by adjustProceedsToKeep.
 * calculateMonthlyLoan is a separate payment helper that shares no state with the rest.
 */
package util2;

import com.welsavo.models.pojo.calculator.CashProceedsResult;
import com.welsavo.models.pojo.calculator.MonthlyLoanResult;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;

public class CashProceedsCalculator {

    public static CashProceedsResult calculateCashProceeds(UserCashProceedsCalculator userCalc) {

        CashProceedsResult result = new CashProceedsResult();

        double proceeds = 0;
        try {
            if (userCalc.getSellingPrice() != null) {
                proceeds = Double.valueOf(userCalc.getSellingPrice());
            }
        } catch (Exception ex) {

        }

        try {
            if (userCalc.getLoanAmount() != null) {
                double loanAmt = Double.valueOf(userCalc.getLoanAmount());
                proceeds -= loanAmt;
            }
        } catch (Exception ex) {

        }

        if (userCalc.getOwnersCPFRefund() != null) {
            for (String owner : userCalc.getOwnersCPFRefund()) {
                try {
                    double ownerCpfRefund = Double.valueOf(owner);

                    proceeds -= ownerCpfRefund;

                } catch (Exception ex) {

                }
            }
        }

        // The levy is parsed as a double and truncated to an int, so 1234.9 becomes 1234; a blank
        // string leaves it at 0.
        int resaleLevy = 0;
        try {
            if (userCalc.getResaleLevyAmount() != null
                    && !userCalc.getResaleLevyAmount().trim().isEmpty()) {
                resaleLevy = Double.valueOf(userCalc.getResaleLevyAmount()).intValue();
            }
        } catch (Exception ex) {

        }

        double fees = CashProceedsCalculator.calculateFees(userCalc);

        // Loan types 0 and 1 take the levy out of the proceeds, and any other type adds it to the
        // cash outlay instead, so the levy is counted exactly once.
        if ((userCalc.getLoanType() == 1) || (userCalc.getLoanType() == 0)) {
            result.setResaleLevyTakenIntoAcct(resaleLevy);
            proceeds = proceeds - result.getResaleLevyTakenIntoAcct();
        } else {
            // For other loan types the resale levy is paid as part of the cash outlay
            fees = fees + resaleLevy;
        }

        result.setCashOutlay((int) fees);

        // Fractions are dropped here, so 1999.99 becomes 1999, and this integer is what gets split
        // and stored as the net proceeds.
        int proceedsInt = (int) proceeds;

        int cashProceeds = CashProceedsCalculator.adjustProceedsToKeep(proceedsInt);

        result.setCashProceedsToKeep(cashProceeds);
        result.setNetCashProceeds(proceedsInt);

        // Example: a price of 500000, a loan of 300000 and a refund of 100000 leave 100000, which
        // is type 1 with 50000 kept and 50000 for the next purchase. A shortfall is type 2, and
        // its size is stored as a positive CPF loss.
        if (proceeds < 0) {
            result.setType(2);
            result.setCpfLoss((int) Math.abs(proceeds));

        } else if (proceeds > 0) {
            result.setType(1);
            result.setCashProceedsNextPurchase((int)(proceeds - cashProceeds));

        } else {
            result.setType(0);

        }

        return result;
    }

    /**
     * Amortised payment: with monthly rate r equal to the yearly rate over 12 and n months, the
     * payment is loan * r(1+r)^n / ((1+r)^n - 1). The yearly rate must be a fraction, so 0.12
     * gives r = 0.01. The interest and principal describe the first month only: a loan of 100000
     * at 0.12 has 1000 of interest.
     */
    public static MonthlyLoanResult calculateMonthlyLoan(int propertyPrice, int loanAmount, int tenureYears, double yearlyInterestRate) {
        MonthlyLoanResult result = new MonthlyLoanResult();

        double interestRate = yearlyInterestRate / 12.0;


        double totalMonths = 12 * tenureYears;
        double DR = (Math.pow((interestRate + 1.0), totalMonths) - 1.00);
        double PMT = (Math.pow((interestRate + 1.0), totalMonths) * interestRate) / DR;

        double monthlyLoan = PMT * loanAmount;
        double interest = loanAmount * interestRate;
        double principal = monthlyLoan - interest;

        result.setMonthlyLoan(monthlyLoan);
        result.setInterestRate(yearlyInterestRate); // Set the yearly interest rate
        result.setPrincipal(principal);
        result.setInterest(interest);
        result.setPropertyPrice(propertyPrice);
        result.setLoanAmt(loanAmount);
        result.setTenureYears(tenureYears);
        result.setInterestRate(yearlyInterestRate);

        return result;
    }

    /**
     * Sums the legal, admin, agent service and upgrading fees. A null, blank or non-numeric field
     * adds nothing and does not stop the other fields being counted.
     */
    public static double calculateFees(UserCashProceedsCalculator userCalc) {
        double fees = 0;

        try {
            if ((userCalc.getLegalFeeAmount() != null) && (!userCalc.getLegalFeeAmount().trim().isEmpty())) {
                fees += Double.valueOf(userCalc.getLegalFeeAmount());
            }
        } catch (Exception ex) {

        }

        try {
            if ((userCalc.getAdminFeeAmount() != null) && (!userCalc.getAdminFeeAmount().trim().isEmpty())) {
                fees += Double.valueOf(userCalc.getAdminFeeAmount());
            }
        } catch (Exception ex) {

        }

        try {
            if ((userCalc.getAgentServiceAmount() != null) && (!userCalc.getAgentServiceAmount().trim().isEmpty())) {
                fees += Double.valueOf(userCalc.getAgentServiceAmount());
            }
        } catch (Exception ex) {

        }

        try {
            if ((userCalc.getUpgradingFeeAmount() != null) && (!userCalc.getUpgradingFeeAmount().trim().isEmpty())) {
                fees += Double.valueOf(userCalc.getUpgradingFeeAmount());
            }
        } catch (Exception ex) {

        }

        return fees;
    }

    // Below 25,000 all proceeds are kept; from 25,000 to below 50,000, 25,000 is kept; from 50,000 on, half is kept.
    public static int adjustProceedsToKeep(int originalProceeds) {
        // Examples: 20000 stays 20000, 30000 becomes 25000 and 80000 becomes 40000; zero and
        // negative amounts pass through unchanged.
        int proceedsToKeep = originalProceeds;
        if (proceedsToKeep >= 25000) {
            if (proceedsToKeep < 50000) {
                proceedsToKeep = 25000;
            } else {
                proceedsToKeep /= 2;
            }
        }
        return proceedsToKeep;
    }
}
