/*
 * Renders a bordered project headline card from a ProjectUiState, cross-fading between loading,
 * error and loaded content whenever the state changes. The public ProjectHeadline routes by state:
 * Unknown goes to UnknownProjectHeadline, which shows either the loading placeholder or an error
 * with a retry button. Known goes to the string overload, which parses the HTML description and
 * cuts long text off behind a tappable read-more link. Every variant ends in the slot overload,
 * which draws the border and padding and supplies the text styles. Defaults holds the tag and
 * length limit that truncation and click handling both use.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.welsavo.R
import app.theme.BorderColor
import app.theme.CitrusTheme
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState
import ui.compose.utility.appendHtml

/**
 * Placeholder card shown while the state is Unknown and loading; its explicit text styles override
 * the ones the slot overload provides.
 */
@Composable
private fun LoadingProjectHeadline(modifier: Modifier = Modifier) {
  ProjectHeadline(
    modifier = modifier,
    headline = {
      Text(
        text = stringResource(R.string.project_headline_title),
        style = MaterialTheme.typography.subtitle1,
      )
    },
    description = {
      Text(
        text = stringResource(R.string.loading),
        style = MaterialTheme.typography.body1,
      )
    },
  )
}

@Composable
fun ProjectHeadline(
  retry: () -> Unit,
  onReadMore: () -> Unit,
  uiState: ProjectUiState,
  modifier: Modifier = Modifier,
) {
  // The cross-fade runs on each change of uiState, including changes between two Unknown states or
  // between two Known states.
  Crossfade(
    targetState = uiState,
  ) { state ->
    when (state) {
      is ProjectUiState.Unknown ->
        UnknownProjectHeadline(
          retry = retry,
          state = state,
          modifier = modifier,
        )
      is ProjectUiState.Known ->
        ProjectHeadline(
          onReadMore = onReadMore,
          headline = state.projectHeadline,
          description = state.projectDescription,
          modifier = modifier,
          maxLength = Defaults.maxTextLength,
        )
    }
  }
}

/**
 * The length check uses the parsed text, so HTML markup does not count toward maxLength.
 */
@Composable
private fun ProjectHeadline(
  onReadMore: () -> Unit,
  headline: String,
  description: String,
  modifier: Modifier = Modifier,
  maxLength: Int = Defaults.maxTextLength,
) {
  ProjectHeadline(
    modifier = modifier.fillMaxWidth(),
    headline = {
      Text(text = headline)
    },
    description = {
      // Parse html from description
      val plainText = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
      val annotatedString: AnnotatedString?

      if (plainText.length > maxLength) {
        // Read more to be inserted into the annotated string
        val readMore = stringResource(R.string.read_more)

        val buildAnnotatedString = buildAnnotatedString {
          // IntRange is inclusive, so 0..maxLength keeps maxLength + 1 characters: with 290 and a
          // 300-character text, the first 291 are kept.
          appendHtml(plainText.slice(IntRange(0, maxLength)))
          append(" ... ")
          // The annotation spans only the read-more text appended before pop(), so only taps on
          // that text match the tag in onClick.
          pushStringAnnotation(tag = Defaults.readMoreTag, "")
          withStyle(
            style = SpanStyle(
              color = CitrusTheme.colors.primary,
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
              letterSpacing = 0.2.em,
            ),
          ) {
            append(readMore)
          }
          pop()
        }
        annotatedString = buildAnnotatedString
        // This is the justified body style the slot overload provides, so the clickable text looks
        // like the non-truncated Text.
        val textStyle = LocalTextStyle.current
        // The remember keys compare by equality, so the click lambda is rebuilt only when the text
        // content or the callback changes.
        ClickableText(
          text = annotatedString,
          style = textStyle.copy(
            textAlign = TextAlign.Justify,
          ),
          onClick = remember(buildAnnotatedString, onReadMore) {
            { offset: Int ->
              buildAnnotatedString.getStringAnnotations(
                tag = Defaults.readMoreTag,
                start = offset,
                end = offset,
              ).firstOrNull()?.let {
                // A tap anywhere outside the read-more span finds no annotation and does nothing.
                onReadMore.invoke()
              }
            }
          },
        )
      } else {
        annotatedString = buildAnnotatedString {
          // Short descriptions pass the raw HTML here, not the parsed plainText used for the
          // length check.
          appendHtml(text = description)
        }
        Text(text = annotatedString)
      }
    },
  )
}

/**
 * Slot layout shared by all states: the border is drawn first and the 16 dp padding sits inside
 * it.
 */
@Composable
private fun ProjectHeadline(
  modifier: Modifier = Modifier,
  headline: @Composable () -> Unit,
  description: @Composable () -> Unit,
) {
  Column(
    modifier = modifier
      .border(
        border = BorderStroke(
          width = 1.dp,
          color = BorderColor,
        ),
        shape = CitrusTheme.shapes.medium,
      )
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // Headline and description get their styles through ProvideTextStyle, so a Text passed in
    // without a style picks these up.
    ProvideTextStyle(value = with(CitrusTheme) { typography.hxl }) {
      headline()
    }
    ProvideTextStyle(value = CitrusTheme.typography.body1.copy(textAlign = TextAlign.Justify)) {
      description()
    }
  }
}

@Composable
private fun UnknownProjectHeadline(
  retry: () -> Unit,
  state: ProjectUiState.Unknown,
  modifier: Modifier = Modifier,
) {
  // The caller's modifier goes on this Crossfade, so the inner cards receive a bare Modifier and
  // it is not applied twice.
  Crossfade(targetState = state, modifier = modifier) { loading ->
    if (loading.isLoading) {
      LoadingProjectHeadline()
    } else {
      ProjectHeadline(
        modifier = Modifier,
        headline = {
          Text(text = stringResource(R.string.project_headline_title))
        },
        description = {
          Column(
            modifier = Modifier
              .fillMaxWidth()
              .height(150.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Text(
              text = stringResource(R.string.project_headline_error),
              textAlign = TextAlign.Center,
            )
            // retry is only handed on; reloading and moving back to the loading state are left to
            // the caller.
            Button(onClick = retry) {
              Text(text = stringResource(R.string.retry))
            }
          }
        },
      )
    }
  }
}

@Suppress("unused")
private object Defaults {
  /**
   * The same tag is used to push the annotation and to look it up on click, so they must stay
   * equal.
   */
  const val readMoreTag = "ReadMoreTag"
  /**
   * Limit measured in characters of the parsed description.
   */
  const val maxTextLength: Int = 290
}
