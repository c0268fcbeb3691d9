/*
 * Builds a Compose screen for attaching two documents. Each document has a slot with a dashed
 * preview area, a loading or retry overlay, a remove button and a name row whose icon follows the
 * load state. PostListingUploadDocumentScreen owns the shared state: the sheet state, the current
 * step, the uri a photo is written to, and a preview bitmap and file name for each slot. It
 * creates three activity-result launchers for a camera photo, an image and a PDF, and hands them
 * to a modal bottom sheet. Each result goes, with the state holders, to a coroutine. The sheet
 * guards the camera behind a permission flow, and back presses close the sheet before toggling an
 * exit dialog.
 */
package telrevex

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil.imageLoader
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import app.components.SecondaryButton
import com.welsavo.R
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.theme.AccentColor
import app.theme.CitrusTheme
import app.theme.SurfaceLight
import app.theme.TextPrimary
import app.theme.TextSecondary

/**
 * A full-width tappable row in the upload sheet. The clickable Surface overload is why
 * ExperimentalMaterialApi is opted in. The 32dp horizontal padding lines the row text up with the
 * sheet title, which uses the same inset.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun UploadDocumentChoiceItem(modifier: Modifier = Modifier, onClick: () -> Unit, content: @Composable (() -> Unit)) {
    Surface (
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
    ){
        Box(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 12.dp),
        ) {
            // Any Text in content that sets no style of its own picks up body1 here.
            ProvideTextStyle(CitrusTheme.typography.body1) {
                content()
            }
        }
    }
}

/**
 * Shows one slot's file row: a text area on the left and a status icon on the right. Both are
 * driven by the same state, so they cross-fade together when it changes.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun FileIndicator(
    fileName: String,
    secondName: String?,
    state: LoadState,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        color = SurfaceLight,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width left after the icon and spacer, so a long
            // name cannot push the icon out of the row.
            AnimatedContent(
                targetState = state,
                modifier = Modifier.weight(1f),
                transitionSpec = { fadeIn() with fadeOut() },
            ) { targetState ->
                // The name while loading or done, the error text (secondName) in the Error state.
                FileIndicatorContent(this@Row, fileName, secondName).drawContent(this, targetState)
            }
            Spacer(modifier = Modifier.width(8.dp))
            AnimatedContent(
                targetState = state,
                transitionSpec = { fadeIn() with fadeOut() },
            ) { targetState ->
                when (targetState) {
                    // Loading draws a small 16dp spinner with a 2dp stroke, and Error draws a
                    // warning icon in the theme's error colour. Every other state, including None,
                    // shows the check mark, so a file that is neither loading nor failing reads as
                    // done.
                    LoadState.Loading -> CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 2.dp,
                    )
                    LoadState.Error -> Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        tint = MaterialTheme.colors.error,
                    )
                    else -> Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * The tappable preview area. As a BoxScope extension it can use matchParentSize, so it takes
 * exactly the size of the slot's box, whose height comes from the aspect ratio set in
 * FileUploader. When enabled is false the Surface ignores taps.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
private fun BoxScope.FilePreview(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    bitmap: Bitmap?,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier.matchParentSize(),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
    ) {
        Column(
            modifier = Modifier
                .matchParentSize()
                // The dashed border behind the content (DashedBorderDrawer).
                .drawBehind(DashedBorderDrawer),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Cross-fades whenever the bitmap changes, including from null (an empty slot) to a
            // picture, and back again after removal.
            AnimatedContent(
                targetState = bitmap,
                transitionSpec = { fadeIn() with fadeOut() },
            ) { targetBitmap ->
                FilePreviewContent(bitmap).drawContent(this, targetBitmap)
            }
        }
    }
}


/**
 * Drawn over the preview in the same Box and keyed on the slot's state: nothing for None, a
 * half-transparent black layer with a Retry button for Error, and a centred spinner for Loading.
 * The modifier parameter is applied to the inner layer, while the AnimatedContent itself always
 * fills the parent.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun BoxScope.FilePreviewOverlay(
    modifier: Modifier = Modifier,
    state: LoadState,
    onRetry: () -> Unit,
) {
    AnimatedContent(
        targetState = state,
        modifier = Modifier.matchParentSize(),
        transitionSpec = { fadeIn() with fadeOut() },
    ) { targetState ->
        when (targetState) {
            // Nothing is drawn, and an empty layer consumes no touches, so taps reach the preview
            // underneath.
            LoadState.None -> {
            }
            LoadState.Error -> {
                // The dark layer uses the same 8dp rounded shape as the preview Surface, so their
                // corners match.
                Column(
                    modifier = modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(8.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Button(
                        onClick = onRetry,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = SurfaceLight,
                            contentColor = TextPrimary,
                        ),
                    ) {
                        Text(text = stringResource(R.string.retry))
                    }
                }
            }
            LoadState.Loading -> {
                Box(
                    modifier = modifier.matchParentSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
            else -> {
            }
        }
    }
}

/**
 * One document slot: a caller-supplied title, a hint, the preview box with its overlay and remove
 * button, and the file row. Loading and error describe the upload, while bitmap and fileName are
 * the preview data for the picked file.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun FileUploader(
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit),
    loading: Boolean,
    error: String?,
    bitmap: Bitmap?,
    fileName: String,
    onRemove: () -> Unit,
    onRetry: () -> Unit,
    onClick: () -> Unit,
) {
    // Error wins over loading. Loading true with error "Too large" gives Error, loading true with
    // a null or empty error gives Loading, and loading false with no error gives None. Keying
    // remember on both inputs recomputes the state only when one of them changes.
    val state = remember(loading, error) {
        when {
            !error.isNullOrEmpty() -> LoadState.Error
            loading -> LoadState.Loading
            else -> LoadState.None
        }
    }
    Column (
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title slot gets subtitle1 by default, while the hint under it sets caption
        // explicitly.
        ProvideTextStyle(CitrusTheme.typography.subtitle1) {
            content()
        }
        Text(
            text = stringResource(R.string.upload_document_hint),
            color = TextSecondary,
            textAlign = TextAlign.Start,
            style = CitrusTheme.typography.caption,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The box height is its width divided by this ratio, so a 311dp-wide box is about 157dp
        // tall. Children are stacked in order, so the overlay sits above the preview and the close
        // button sits above both.
        Box(
            modifier = Modifier.aspectRatio(1.9808917f),
        ) {
            FilePreview(
                modifier = Modifier,
                enabled = !loading && error.isNullOrEmpty(),
                bitmap = bitmap,
                onClick = onClick,
            )
            FilePreviewOverlay(
                modifier = Modifier,
                state = state,
                onRetry = onRetry,
            )
            // The remove button appears in the top-end corner only while a preview bitmap exists,
            // and it calls onRemove. It is drawn last, so the overlay cannot cover it.
            androidx.compose.animation.AnimatedVisibility(
                visible = bitmap != null,
                modifier = Modifier.align(Alignment.TopEnd),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Surface(
                    onClick = onRemove,
                    modifier = Modifier,
                    shape = CircleShape,
                    elevation = 2.dp,
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .size(16.dp),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The file row appears only once a name is known. The error string is handed over as
        // secondName, so the row can show it in the Error state.
        AnimatedVisibility(
            visible = fileName.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            FileIndicator(
                fileName = fileName,
                secondName = error,
                state = state,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * A bottom bar with two full-width buttons spaced 8dp apart, with 16dp side padding and 23dp
 * bottom padding. Next is enabled only when isNextEnabled is true, and Save draft is always
 * enabled.
 */
@Composable
internal fun PostListingUploadDocumentBottomBar(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    onSaveDraftClick: () -> Unit,
) {
    Column (
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 23.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
        ) {
            Text(text = stringResource(R.string.next))
        }
        SecondaryButton(
            onClick = onSaveDraftClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.save_draft))
        }
    }
}

/**
 * The sheet's three choices: camera photo, image or PDF. The camera choice goes through a
 * permission flow, while the image and PDF choices launch their pickers straight away. Results
 * arrive in the launchers' callbacks in the caller, not here.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
private fun UploadDocumentBottomSheet(
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    ),
    capturedImageUri: Uri,
    onOpenSettings: () -> Unit,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    imageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    pdfLauncher: ManagedActivityResultLauncher<String, Uri?>,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    // shouldShowRationale is false both before the first request and after a permanent refusal.
    // This flag, set when a request comes back refused, tells the two cases apart.
    // rememberSaveable keeps it across activity recreation.
    var permissionRequested by rememberSaveable { mutableStateOf(false) }
    // On a grant the camera starts at once with capturedImageUri, so the user need not tap the
    // option again. A refusal only records that a request was made.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA) { granted ->
        if (granted) {
            takePictureLauncher.launch(capturedImageUri)
        } else {
            permissionRequested = true
        }
    }
    // The MutableState holders themselves are passed to the dialog button actions, while the
    // delegated vars read and write the same state here.
    val rationaleDialogState = remember { mutableStateOf(false) }
    var showRationaleDialog by rationaleDialogState
    val settingsDialogState = remember { mutableStateOf(false) }
    var showSettingsDialog by settingsDialogState

    // Cancel sits in the confirm slot in the accent colour, and Allow sits in the dismiss slot.
    // Allow is built from the permission state and this dialog's flag.
    if (showRationaleDialog) {
        AlertDialog(
            onDismissRequest = ClearFlagAction(rationaleDialogState),
            confirmButton = {
                TextButton(
                    onClick = ClearFlagAction(rationaleDialogState),
                    colors = ButtonDefaults.textButtonColors(contentColor = AccentColor),
                ) {
                    Text(text = stringResource(R.string.cancel))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = DismissAndClearFlagAction(cameraPermissionState, rationaleDialogState),
                ) {
                    Text(text = stringResource(R.string.camera_permission_allow))
                }
            },
            title = { Text(text = stringResource(R.string.camera_permission_title)) },
            text = { Text(text = stringResource(R.string.camera_permission_message)) },
        )
    }

    // Reached after a refusal the system no longer prompts for. Its only button is built from
    // onOpenSettings and this dialog's flag.
    if (showSettingsDialog) {
        AlertDialog(
            onDismissRequest = ClearFlagAction(settingsDialogState),
            confirmButton = {
                TextButton(
                    onClick = HideThenInvoke(onOpenSettings, settingsDialogState),
                ) {
                    Text(text = stringResource(R.string.open_settings))
                }
            },
            title = { Text(text = stringResource(R.string.camera_permission_denied_title)) },
            text = { Text(text = stringResource(R.string.camera_permission_settings_message)) },
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.upload_document_sheet_title),
            modifier = Modifier.padding(horizontal = 32.dp),
            style = CitrusTheme.typography.h6,
        )

        Spacer(Modifier.height(12.dp))

        // Denied with a rationale opens the rationale dialog, denied after an earlier refused
        // request opens the settings dialog, and denied otherwise asks the system. Granted starts
        // the camera right away. The sheet is hidden in every case, even when a dialog opens; hide
        // suspends while it animates, so it runs in a coroutine.
        UploadDocumentChoiceItem(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                when (val status = cameraPermissionState.status) {
                    is PermissionStatus.Denied -> {
                        if (status.shouldShowRationale) {
                            showRationaleDialog = true
                        } else if (permissionRequested && !status.shouldShowRationale) {
                            // The system no longer shows the prompt, so point the user to the settings
                            showSettingsDialog = true
                        } else {
                            // Taken for the first request, when shouldShowRationale is still false
                            // and no request has been refused yet.
                            cameraPermissionState.launchPermissionRequest()
                        }
                    }
                    // TakePicture writes the photo to capturedImageUri and reports only whether it
                    // succeeded.
                    PermissionStatus.Granted -> takePictureLauncher.launch(capturedImageUri)
                }
                scope.launch { sheetState.hide() }
            },
            content = {
                Text(text = stringResource(R.string.upload_document_take_photo))
            }
        )

        UploadDocumentChoiceItem(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                imageLauncher.launch("image/*")
                scope.launch { sheetState.hide() }
            },
            content = {
                Text(text = stringResource(R.string.upload_document_choose_image))
            }
        )

        // Same flow as the image choice, filtered to the PDF MIME type.
        UploadDocumentChoiceItem(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                pdfLauncher.launch("application/pdf")
                scope.launch { sheetState.hide() }
            },
            content = {
                Text(text = stringResource(R.string.upload_document_choose_pdf))
            }
        )
    }
}


/**
 * Returns the package name, which forms the prefix of the FileProvider authority below.
 */
private fun getAppId(context: Context): String {
    return context.packageName
}


/**
 * Builds a content uri for a new photo file under the app's files directory, for use with
 * TakePicture.
 */
internal fun createTempImageUri(context: Context): Uri {
    val directory = File(context.filesDir, ".")
    if (!directory.exists()) {
        directory.mkdir()
    }
    // A random UUID name gives every capture its own file, so a new photo never overwrites an
    // earlier one. The file is not created here; the camera writes to it through the returned uri.
    val file = File(directory, "${UUID.randomUUID()}.jpg")
    // The authority is the app ID (the package name) plus ".provider". FileProvider.getUriForFile throws
    // IllegalArgumentException when no provider with that authority is registered or the file lies
    // outside its configured paths.
    return FileProvider.getUriForFile(context, "${getAppId(context)}.provider", file)
}

/**
 * The upload step for two documents. The caller supplies each slot's loading flag, error and uri,
 * and is told of selections and removals through callbacks, while previews and file names are kept
 * locally. The whole screen sits inside a ModalBottomSheetLayout so the picker sheet can cover it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PostListingUploadDocumentScreen(
    modifier: Modifier = Modifier,
    isFirstDocumentLoading: Boolean = false,
    firstDocumentError: String?,
    firstDocumentUri: String?,
    onFirstDocumentSelected: (Uri) -> Unit,
    isSecondDocumentLoading: Boolean = false,
    secondDocumentError: String?,
    secondDocumentUri: String?,
    onSecondDocumentSelected: (Uri) -> Unit,
    onSampleDocumentsClick: () -> Unit,
    onFirstDocumentRemoved: () -> Unit,
    onSecondDocumentRemoved: () -> Unit,
    onOpenSettings: () -> Unit,
    isNextEnabled: Boolean,
    onNextClick: () -> Unit,
    onExitCancel: () -> Unit,
    onSaveDraftClick: () -> Unit,
    onExitConfirm: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // The same holder is shared with DocumentScreenContent and all three result handlers. A step
    // set from the content is therefore seen by the handler that runs after the picker returns.
    val stepState = remember { mutableStateOf<UploadStep?>(null) }
    // These use plain remember, not rememberSaveable, so previews and names are lost when the
    // activity is recreated, even though the caller still holds the document uris.
    val previewBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val fileNameState = remember { mutableStateOf("") }
    val secondPreviewBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val secondFileNameState = remember { mutableStateOf("") }

    // The uri a photo is written to. The sheet reads it as capturedImageUri when launching the
    // camera, and the photo handler receives the same holder, so both refer to the same file.
    val selectedUriState = remember { mutableStateOf(Uri.parse("")) }
    var selectedUri by selectedUriState

    // A photo, a picture or a PDF fills the slot of the current step (the step's launcher set it),
    // with the file's name and a preview; while no step is set the result is dropped.
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (!success) return@rememberLauncherForActivityResult
        // TakePicture returns no uri, so the handler is given selectedUriState instead. It runs in
        // the screen's scope, so it is cancelled if the screen leaves the composition.
        scope.launch {
            postListingTakePhotoCoroutine(
                context, onFirstDocumentSelected, onSecondDocumentSelected, selectedUriState, stepState,
                previewBitmapState, fileNameState, secondPreviewBitmapState, secondFileNameState,
            )
        }
    }

    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // context.imageLoader is Coil's app-wide loader. The request is built here and passed to
        // the coroutine together with the uri and both slots' state.
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context).data(uri).build()
        scope.launch {
            postListingImageContentCoroutine(
                imageLoader, request, context, uri, onFirstDocumentSelected, onSecondDocumentSelected, stepState,
                previewBitmapState, fileNameState, secondPreviewBitmapState, secondFileNameState,
            )
        }
    }

    val pickPdf = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // The PDF's first page is rendered on the IO dispatcher; the slot is filled on the main one.
        scope.launch(Dispatchers.IO) {
            // LoadPdfPageCoroutine is constructed with the uri, the callbacks and the slot state,
            // then invoked at once inside the IO coroutine.
            LoadPdfPageCoroutine(
                context, uri, onFirstDocumentSelected, onSecondDocumentSelected, stepState,
                previewBitmapState, fileNameState, secondPreviewBitmapState, secondFileNameState,
            ).invoke()
        }
    }

    // The exit flag holder is also passed to the bottom bar's builder, so the bar works on the
    // same dialog flag.
    val exitDialogState = remember { mutableStateOf(false) }
    var showExitDialog by exitDialogState

    // Back closes the sheet first, otherwise toggles the exit dialog
    BackHandler(enabled = true) {
        // Because BackHandler is always enabled, system back never leaves this screen on its own;
        // leaving goes through the exit dialog. A visible sheet is hidden first, so one back press
        // never both closes the sheet and opens the dialog.
        if (sheetState.isVisible) {
            scope.launch { sheetState.hide() }
        } else {
            showExitDialog = !showExitDialog
        }
    }

    if (showExitDialog) {
        // Confirm is built from onExitConfirm and the flag, and the other button from onExitCancel
        // and the flag. Tapping outside goes to ClearFlagAction with the same flag.
        AlertDialog(
            onDismissRequest = ClearFlagAction(exitDialogState),
            confirmButton = {
                TextButton(
                    onClick = FlagFalseAction(onExitConfirm, exitDialogState),
                    colors = ButtonDefaults.textButtonColors(contentColor = AccentColor),
                ) {
                    Text(text = stringResource(R.string.exit_dialog_confirm))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = InvokeThenHide(onExitCancel, exitDialogState),
                ) {
                    Text(text = stringResource(R.string.exit_dialog_dismiss))
                }
            },
            text = { Text(text = stringResource(R.string.exit_dialog_message)) },
        )
    }

    // The sheet content gets this layout's sheetState, so the hide calls inside the sheet close
    // the same sheet this layout shows. RectangleShape gives the sheet square corners, and
    // wrapping the Scaffold lets the sheet cover the bottom bar too.
    ModalBottomSheetLayout(
        sheetContent = {
            UploadDocumentBottomSheet(
                sheetState = sheetState,
                capturedImageUri = selectedUri,
                onOpenSettings = onOpenSettings,
                takePictureLauncher = takePicture,
                imageLauncher = pickImage,
                pdfLauncher = pickPdf,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetShape = RectangleShape,
    ) {
        // UploadDocumentContent and DocumentScreenContent return composable functions that are
        // invoked at once. The content one receives the Scaffold's padding, so it stays clear of
        // the bottom bar.
        Scaffold(
            modifier = modifier,
            // "Save draft" opens the exit dialog once the caller has handled it (FlagTrueAction).
            bottomBar = { UploadDocumentContent(isNextEnabled, onNextClick, onSaveDraftClick, exitDialogState)() },
        ) { paddingValues ->
            // Each slot reports its own removal, so the caller drops that document alone; a retry
            // selects the slot's uri again.
            DocumentScreenContent(
                isFirstDocumentLoading, firstDocumentError, onFirstDocumentRemoved, fileNameState, previewBitmapState,
                firstDocumentUri, onFirstDocumentSelected,
                isSecondDocumentLoading, secondDocumentError, onSecondDocumentRemoved, secondFileNameState,
                secondPreviewBitmapState, secondDocumentUri, onSecondDocumentSelected,
                onSampleDocumentsClick, scope, context, sheetState, selectedUriState, stepState,
            )(paddingValues)
        }
    }
}
