/*
 * Binds a summary layout with a ConstraintLayout root to seven value text views and two
 * ConstraintLayout Flow helpers. bind looks up the nine children strictly in this order: first,
 * second and third value, first flow, fourth value, second flow, then fifth, sixth and seventh
 * value, with one nested if per lookup. Only when all nine are present does it build the binding.
 * Otherwise the first null lookup leads to a NullPointerException with that view's resource name.
 * No inflate method exists, so callers inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding implements ViewBinding {

    @NonNull
    public final TextView firstValue;

    /**
     * Flow helpers are located by ID like ordinary children, so a missing helper fails bind just
     * as a missing text view does.
     */
    @NonNull
    public final Flow firstFlow;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final Flow secondFlow;

    @NonNull
    public final TextView fifthValue;

    @NonNull
    public final TextView seventhValue;

    @NonNull
    public final TextView sixthValue;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Parameter order matches the lookup order in bind. The assignments run in a different order,
     * with seventhValue set before sixthValue, which has no effect since each field is set once.
     */
    public SummaryBinding(@NonNull ConstraintLayout root, @NonNull TextView firstValue,
            @NonNull TextView secondValue, @NonNull TextView thirdValue, @NonNull Flow firstFlow,
            @NonNull TextView fourthValue, @NonNull Flow secondFlow, @NonNull TextView fifthValue,
            @NonNull TextView sixthValue, @NonNull TextView seventhValue) {
        this.root = root;
        this.firstValue = firstValue;
        this.firstFlow = firstFlow;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.secondFlow = secondFlow;
        this.fifthValue = fifthValue;
        this.seventhValue = seventhValue;
        this.sixthValue = sixthValue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged by a failed one, so it names the missing view
        // after the block.
        int id;
        // Leaves this block with the ID of the first missing view.
        missingId: {
            id = IdRes.summaryFirstValue;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue != null) {
                id = IdRes.summarySecondValue;
                TextView secondValue = ViewBindings.findChildViewById(rootView, id);
                if (secondValue != null) {
                    id = IdRes.summaryThirdValue;
                    TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
                    if (thirdValue != null) {
                        id = IdRes.summaryFirstFlow;
                        Flow firstFlow = ViewBindings.findChildViewById(rootView, id);
                        if (firstFlow != null) {
                            id = IdRes.summaryFourthValue;
                            TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
                            if (fourthValue != null) {
                                id = IdRes.summarySecondFlow;
                                Flow secondFlow = ViewBindings.findChildViewById(rootView, id);
                                if (secondFlow != null) {
                                    id = IdRes.summaryFifthValue;
                                    TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
                                    if (fifthValue != null) {
                                        id = IdRes.summarySixthValue;
                                        TextView sixthValue = ViewBindings.findChildViewById(rootView, id);
                                        if (sixthValue != null) {
                                            id = IdRes.summarySeventhValue;
                                            TextView seventhValue = ViewBindings.findChildViewById(rootView, id);
                                            if (seventhValue != null) {
                                                // Root is cast to ConstraintLayout unchecked, and
                                                // only after all nine lookups succeed.
                                                return new SummaryBinding((ConstraintLayout) rootView,         firstValue,         secondValue,         thirdValue,         firstFlow,         fourthValue,         secondFlow,         fifthValue,         sixthValue,         seventhValue);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first six children exist but fifthValue does not, the seventh lookup
        // fails, id still holds summaryFifthValue, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
