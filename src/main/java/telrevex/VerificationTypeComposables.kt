/*
 * Holds reusable composable lambdas for choosing a verification type: a Singpass header with a
 * logo inside its title, a manual-option description, and a full-width VerificationTypeSelection.
 * headerLambda places iconLambda in its title through an inline-content map keyed by a shared id
 * string. Both text blocks use the same layout: a padded, start-aligned column with a title, a 4dp
 * gap and body text in the secondary color.
 */
package telrevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welsavo.R
import theme.AppTheme
import app.theme.SecondaryTextColor
import theme.body

object VerificationTypeComposables {
    // Inline logo shown inside the Singpass title text
    val iconLambda: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.singpassongray),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
        )
    }

    /**
     * The title is a string resource, a space and an inline placeholder for the logo, followed by
     * a 4dp gap and a description in the secondary color.
     */
    val headerLambda: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title = buildAnnotatedString {
                append(stringResource(R.string.verification_singpass_title))
                append(" ")
                // This id must match the key in inlineContent below, or no logo is drawn in the
                // placeholder's place.
                appendInlineContent("SingpassLogoId")
            }
            // Reserves a 93sp by 16sp slot centred vertically on the text line, and iconLambda
            // fills it with fillMaxSize, so the logo scales to that box.
            val inlineContent = mapOf(
                "SingpassLogoId" to InlineTextContent(
                    Placeholder(93.sp, 16.sp, PlaceholderVerticalAlign.TextCenter),
                    iconLambda
                )
            )
            // inlineContent has to be passed alongside the annotated title for the placeholder to
            // be filled.
            Text(
                text = title,
                inlineContent = inlineContent,
                style = AppTheme.titleStyle(AppTheme.typography)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.verification_singpass_description),
                color = SecondaryTextColor,
                style = AppTheme.typography.body
            )
        }
    }

    /**
     * Same column layout as the header but with plain text only: the manual title, a 4dp gap, then
     * the description in the secondary color.
     */
    val descriptionLambda: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.verification_manual_title),
                style = AppTheme.titleStyle(AppTheme.typography)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.verification_manual_description),
                color = SecondaryTextColor,
                style = AppTheme.typography.body
            )
        }
    }

    /**
     * Shows VerificationTypeSelection at full width with a callback that discards both the chosen
     * VerificationType and the Boolean, so a selection made here triggers nothing.
     */
    val dismissLambda: @Composable (() -> Unit) = {
        VerificationTypeSelection(Modifier.fillMaxWidth(), { _: VerificationType, _: Boolean -> })
    }
}
