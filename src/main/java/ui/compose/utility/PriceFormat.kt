/*
 * Turns prices, amounts and areas into display strings using the device locale's number grouping.
 * The MYR, PHP and SGD codes wrap the number in their own string resources; any other code shows
 * just the number. Missing values, and non-positive ones in formatAmount and formatArea, fall back
 * to a to-be-announced text.
 */
package ui.compose.utility

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringRes
import com.welsavo.models.domain.Area
import com.welsavo.models.domain.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

fun formatDecimal(value: Double, maximumDecimalPlace: Int = 2): String {
    val decimalFormat = NumberFormat.getNumberInstance()
    // Extra fraction digits are rounded away, and no trailing zeros are added to pad the result.
    decimalFormat.maximumFractionDigits = maximumDecimalPlace

    return decimalFormat.format(value)
}

fun formatPrice(context: Context, price: Price?): String {
    return if (price != null) {
        val decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        // Unlike formatAmount, a zero or negative amount is still formatted here instead of
        // falling back.
        var formattedPrice = decimalFormat.format(price.amount)

        formattedPrice = when (price.currencyCode) {
            "MYR" -> context.getString(StringRes.price_format_myr, formattedPrice)
            "PHP" -> context.getString(StringRes.price_format_php, formattedPrice)
            "SGD" -> context.getString(StringRes.price_format_sgd, formattedPrice)
            else -> formattedPrice
        }

        formattedPrice
    } else {
        context.getString(StringRes.project_detail_tba)
    }
}

@Composable
fun formatArea(area: Area?): String {
    // A zero or negative total counts as a missing area. Locale.ROOT keeps the lowercasing of the
    // unit the same on every device locale.
    return if (area != null && area.total > 0) {
        "${formatDecimal(area.total)} ${area.unit.lowercase(Locale.ROOT)}"
    } else {
        stringResource(StringRes.area_tba)
    }
}

@Composable
fun formatPriceComposable(price: Price?): String {
    return formatAmount(price?.amount, price?.currencyCode)
}

@Composable
fun formatAmount(decimal: BigDecimal?, currencyCode: String?): String {
    return if (decimal != null && decimal > BigDecimal.ZERO) {
        val decimalFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        var formattedPrice = decimalFormat.format(decimal)

        // A null or unknown currency code falls to the else branch and returns just the grouped
        // number.
        formattedPrice = when (currencyCode) {
            "MYR" -> stringResource(StringRes.price_format_myr, formattedPrice)
            "PHP" -> stringResource(StringRes.price_format_php, formattedPrice)
            "SGD" -> stringResource(StringRes.price_format_sgd, formattedPrice)
            else -> formattedPrice
        }

        formattedPrice
    } else {
        stringResource(StringRes.project_detail_tba)
    }
}
