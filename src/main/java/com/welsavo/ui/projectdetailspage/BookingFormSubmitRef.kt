/*
 * Adapts ProjectDetailsPageViewModel.onSubmitBookingForm to the ProjectActionListener interface,
 * passing the three strings through in the order received.
 */
package com.welsavo.ui.projectdetailspage

import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import projectdetails.ProjectActionListener

class BookingFormSubmitRef(val model: ProjectDetailsPageViewModel) : ProjectActionListener, FunctionAdapter {
    override fun onAction(p0: String, p1: String, p2: String) {
        model.onSubmitBookingForm(p0, p1, p2)
    }

    // Equality and hash follow the wrapped function reference.
    override fun equals(other: Any?): Boolean =
        other is ProjectActionListener &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Each call builds a new bound reference to onSubmitBookingForm on model, with arity 3 for its
     * three String parameters. Two adapters therefore compare equal when they target the same
     * model and method, even if they are different objects.
     */
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(
            3,
            model,
            ProjectDetailsPageViewModel::class.java,
            "onSubmitBookingForm",
            "onSubmitBookingForm(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
            0,
        )
}
