/*
 * Shows a full-screen, vertically scrolling message made of an icon, a title, a body and two
 * caller-supplied buttons. A back press toggles a "leave this page?" AlertDialog whose visibility
 * lives in one remembered Boolean state. The dialog's dismiss, Confirm and Cancel handlers are the
 * action classes, and each holds that same state object. Each of them therefore hides the dialog
 * before it runs onBack, onCancelBack or nothing.
 */
package ui.singpass

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Swatch75
import app.theme.CitrusTheme

/**
 * Stacks the icon, title and body in a centred, padded column. ProvideTextStyle gives the title h6
 * and the body body2, both centre-aligned, so plain Text passed in by the caller takes those
 * styles without setting them itself.
 */
@Composable
private fun MessageContent(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    body: @Composable () -> Unit
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()
        Spacer(modifier = Modifier.height(32.dp))
        ProvideTextStyle(CitrusTheme.typography.h6.copy(textAlign = TextAlign.Center)) {
            title()
        }
        Spacer(modifier = Modifier.height(20.dp))
        ProvideTextStyle(CitrusTheme.typography.body2.copy(textAlign = TextAlign.Center)) {
            body()
        }
    }
}

@Composable
fun PropertyVerificationMessage(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    message: @Composable () -> Unit,
    positiveButton: @Composable () -> Unit,
    negativeButton: @Composable () -> Unit,
    onBack: () -> Unit,
    onCancelBack: () -> Unit
) {
    // Lets the content column scroll when the icon, text and buttons are taller than the screen.
    val scrollState = rememberScrollState()

    // Dialog state
    val showBottomSheet = remember { mutableStateOf(false) }
    // This property delegates to showBottomSheet, so reading or writing it reads or writes the
    // same MutableState that the action classes close.
    var showAlertDialog by showBottomSheet

    // Back press toggles the dialog
    BackHandler(enabled = true) {
        // The first back press opens the dialog, and a second back press while it is open closes
        // it again. Neither press calls onBack or onCancelBack. Only the dialog buttons call
        // those.
        showAlertDialog = !showAlertDialog
    }

    // Dialog visibility
    AnimatedVisibility(
        visible = showAlertDialog,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The dialog is composed only while showAlertDialog is true or while the fade-out is
        // running. Tapping outside it runs ExpandedDismissAction, which just hides it.
        AlertDialog(
            onDismissRequest = remember(showBottomSheet) { ExpandedDismissAction(showBottomSheet) },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The handler is remembered with the state and callback as keys, so the same
                    // instance survives recomposition until onBack changes.
                    TextButton(
                        onClick = remember(showBottomSheet, onBack) {
                            // Hides the dialog, then calls onBack.
                            ConfirmClickAction(onBack, showBottomSheet)
                        }
                    ) {
                        Text(text = "Confirm")
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    TextButton(
                        onClick = remember(showBottomSheet, onCancelBack) {
                            // Hides the dialog, then calls onCancelBack, with onCancelBack as a
                            // remember key like onBack above.
                            CancelClickAction(onCancelBack, showBottomSheet)
                        },
                        colors = ButtonDefaults.textButtonColors(contentColor = Swatch75)
                    ) {
                        Text(text = "Cancel")
                    }
                }
            },
            text = {
                Text(text = "Do you want to leave this page?")
            }
        )
    }

    // The Scaffold's content padding parameter is not read. The column simply fills the whole
    // area.
    Scaffold(
        modifier = modifier.fillMaxSize()
    ) {
        // Content Column
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Message Content
            MessageContent(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                icon = icon,
                title = title,
                body = message
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The caller's buttons sit below the message in a fixed order, positive above
            // negative, separated by spacers of 16, 8 and then 34 dp at the bottom.
            positiveButton()
            Spacer(modifier = Modifier.height(8.dp))
            negativeButton()
            Spacer(modifier = Modifier.height(34.dp))
        }
    }

}
