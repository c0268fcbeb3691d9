package utils

import android.content.Context
import android.net.Uri
import app.campaign.data.InAppLocalSource
import logging2.BaseRequest
import network.HttpRequest
import sdk.SdkConfig
import util2.ApiConfig

/**
 * Requests to the campaign service, whose address follows the app's one setting
 * (ApiConfig.apiHost, under "campaigns/").
 */
object HttpRequests {

    fun uriBuilder(): Uri.Builder =
        Uri.parse(ApiConfig.apiHost?.trimEnd('/') ?: "https://campaigns.example").buildUpon()
            .appendEncodedPath("campaigns")

    fun newRequest(uri: Uri, method: HttpRequest.Method, baseRequest: BaseRequest): HttpRequest =
        HttpRequest(uri.toString(), method)

    /** The device's parameters that every request carries. */
    fun getBaseRequest(context: Context): BaseRequest =
        InAppLocalSource(context, SdkConfig.getConfig()).getBaseRequest()
}
