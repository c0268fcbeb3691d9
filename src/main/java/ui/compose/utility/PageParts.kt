package ui.compose.utility

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.theme.Swatch16

// The small parts the project details page's sections are built of.

/** The grey shape that stands in for content still loading. */
fun Modifier.loadingPlaceholder(): Modifier =
    this.background(Swatch16, RoundedCornerShape(4.dp))

/** A line of content still loading. */
@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(16.dp).loadingPlaceholder())
}

/** A one-pixel line under the content, as a divider. */
fun Modifier.dividerLine(color: Color = Swatch16): Modifier =
    this.height(1.dp).drawBehind {
        drawLine(color, Offset(0f, size.height), Offset(size.width, size.height), 1.dp.toPx())
    }

/** Appends text written in HTML as the plain text it shows. */
fun AnnotatedString.Builder.appendHtml(text: CharSequence) {
    append(HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim())
}

/** The text, or a dash when there is none. */
@Composable
fun textWithDefault(text: String?, modifier: Modifier = Modifier) {
    Text(text = if (text.isNullOrBlank()) "-" else text, modifier = modifier)
}

/** A form field's label with the red star of a required field. */
@Composable
fun requiredText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) {
    Text(
        text = buildAnnotatedString {
            append(text)
            withStyle(SpanStyle(color = Color.Red)) { append(" *") }
        },
        modifier = modifier,
        style = style,
    )
}

/** The page's main button. */
@Composable
fun AppButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Button(onClick = onClick, modifier = modifier, content = content)
}

/** The page's outlined button, for a second action. */
@Composable
fun SecondaryOutlinedButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    OutlinedButton(onClick = onClick, modifier = modifier, content = content)
}

/** A line of text still loading, width the share of the row it takes. */
@Composable
fun BlankText(width: Float, animate: Boolean = false, modifier: Modifier = Modifier) {
    Text(text = "", modifier = modifier.fillMaxWidth(width).loadingPlaceholder())
}
