/*
 * Handles the two verification documents, NRIC and tax, from file pick through pre-signing to the
 * final save. Each preSign call marks its document as loading, cancels any earlier request for
 * that document, and stores the returned key or error in its own state flow. A document counts as
 * ready once its key is non-null, and submitting needs both ready. submitDocument sends both keys
 * and content types to the listing repository and reports the outcome through uploadState. The UI
 * clears one-shot results with the onConsume methods, and the onRemove methods cancel and reset
 * one document.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ListingUploader
import app.repository2.PreSignedFile
import app.repository2.PropListingRepository
import com.welsavo.models.parcelable.ListingParcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PostListingUploadDocViewModel(
    private val listingParcelable: ListingParcelable,
    private val storeRepository: ListingUploader,
    private val listingRepository: PropListingRepository,
) : ViewModel() {

    /**
     * A non-null key means the current uriString has been pre-signed; isLoading and error describe
     * the request still in flight or just finished.
     */
    private val nricDocState = MutableStateFlow(DocumentState())
    val nricDocument: StateFlow<DocumentState>
        get() = nricDocState.asStateFlow()

    private val taxDocState = MutableStateFlow(DocumentState())
    val taxDocDocument: StateFlow<DocumentState>
        get() = taxDocState.asStateFlow()

    /**
     * Holds the in-flight pre-sign job for each document so that a newer pick or a removal can
     * cancel it.
     */
    private var nricPreSignJob: Job? = null
    private var taxPreSignJob: Job? = null

    /**
     * True only when both documents hold a key. Eagerly starts collecting at once, and the value
     * is false until the first combined emission arrives.
     */
    val submitEnabled: StateFlow<Boolean> = combine(
        nricDocument.map { it.key != null },
        taxDocDocument.map { it.key != null }
    ) { nricReady, taxReady -> nricReady && taxReady }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val uploadFlowState = MutableStateFlow(UploadState())
    val uploadState: StateFlow<UploadState>
        get() = uploadFlowState.asStateFlow()

    init {
        // Mirrors whether both documents are pre-signed into the upload state.
        combine(
            nricDocument.map { it.key != null },
            taxDocDocument.map { it.key != null }
        ) { nricReady, taxReady -> nricReady && taxReady }
            .onEach { isEnabled ->
                uploadFlowState.update { it.copy(submitEnabled = isEnabled) }
            }.launchIn(viewModelScope)
    }

    fun preSignNric(uriString: String, mimeType: String?) {
        // Clearing key first keeps submit disabled while the new file is pre-signed, so a replaced
        // file's old key can never be submitted.
        nricDocState.update {
            it.copy(uriString = uriString, mimeType = mimeType, key = null, isLoading = true, error = null)
        }
        // Cancelling before launching stops a slower, older request from overwriting the state of
        // the newer file.
        nricPreSignJob?.cancel()
        nricPreSignJob = viewModelScope.launch {
            // runCatching also catches the CancellationException of a cancelled job, so the
            // isActive checks keep a cancelled job from writing an error or a stale key.
            preSignDocument(uriString, mimeType)
                .onSuccess { preSignedFile ->
                    if (isActive) nricDocState.update { it.copy(key = preSignedFile.key, isLoading = false, error = null) }
                }
                .onFailure { exception ->
                    if (isActive) nricDocState.update { it.copy(key = null, isLoading = false, error = exception) }
                }
        }
    }

    fun preSignTaxDocument(uriString: String, mimeType: String?) {
        taxDocState.update {
            it.copy(uriString = uriString, mimeType = mimeType, key = null, isLoading = true, error = null)
        }

        taxPreSignJob?.cancel()
        taxPreSignJob = viewModelScope.launch {
            preSignDocument(uriString, mimeType)
                .onSuccess { preSignedFile ->
                    if (isActive) taxDocState.update { it.copy(key = preSignedFile.key, isLoading = false, error = null) }
                }
                .onFailure { exception ->
                    if (isActive) taxDocState.update { it.copy(key = null, isLoading = false, error = exception) }
                }
        }
    }

    private suspend fun preSignDocument(
        uriString: String,
        mimeType: String?
    ): Result<PreSignedFile> {
        // A null result from uploadMedia becomes an IllegalStateException, so callers only need to
        // handle success and failure.
        return runCatching {
            storeRepository.uploadMedia(
                listingUid = listingParcelable.uid ?: "",
                uriString = uriString,
                contentType = mimeType
            ) ?: error("No pre-signed file for $uriString")
        }
    }

    fun submitDocument() {
        // Values are captured before launching, so a pick or removal during the save does not
        // change what is sent.
        val nricDocument = nricDocState.value
        val taxDocument = taxDocState.value
        // Does nothing, with no error reported, if either document is not yet pre-signed.
        if (nricDocument.key == null || taxDocument.key == null) return

        uploadFlowState.update { it.copy(isLoading = true, proceed = false, error = null) }

        viewModelScope.launch {
            runCatching {
                listingRepository.saveVerificationListing(
                    listingUid = listingParcelable.uid ?: "",
                    nricKey = nricDocument.key,
                    nricContentType = nricDocument.mimeType,
                    taxDocumentKey = taxDocument.key,
                    taxDocumentContentType = taxDocument.mimeType
                )
            }.onSuccess {
                // proceed stays true until onConsumeSuccess, so the UI can act on success once.
                uploadFlowState.update {
                    it.copy(
                        isLoading = false,
                        proceed = true,
                        error = null,
                    )
                }
            }.onFailure { error ->
                uploadFlowState.update {
                    it.copy(
                        isLoading = false,
                        proceed = false,
                        error = error,
                    )
                }
            }
        }
    }

    /**
     * Clears only the error and leaves isLoading and proceed unchanged.
     */
    fun onConsumeError() {
        uploadFlowState.update { it.copy(error = null) }
    }

    fun onConsumeSuccess() {
        uploadFlowState.update { it.copy(proceed = false) }
    }

    fun onRemoveNric() {
        // Cancelling before the reset stops an in-flight request from filling the emptied state
        // again.
        nricPreSignJob?.cancel()
        nricDocState.update { DocumentState() }
    }

    fun onRemoveTaxDocument() {
        taxPreSignJob?.cancel()
        taxDocState.update { DocumentState() }
    }


}
