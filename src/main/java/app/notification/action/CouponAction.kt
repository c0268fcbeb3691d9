/*
 * Takes the type and payload from the wrapped action and adds a coupon code.
 */
package app.notification.action

class CouponAction(
    val action: Action,
    val couponCode: String,
) : Action(action) {
    override fun toString(): String {
        return "CouponAction(action=$action, couponCode='$couponCode')"
    }
}
