/*
 * A mutable list of listing types that starts with the single value 1 and keeps a reference to the
 * valuation activity that built it.
 */
package com.welsavo.ui.valuation;

import java.util.ArrayList;

public class ListingTypeFilterTwo extends ArrayList<Integer>
{
    public final ValuationResultActivity activity;

    public ListingTypeFilterTwo(ValuationResultActivity activity)
    {
        super();
        this.activity = activity;
        add(1);
    }
}
