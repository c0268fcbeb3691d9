/*
 * Carries DataResaleTransactions as a nullable, reassignable payload on top of BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataResaleTransactions

data class ResaleTransactionsResponse(
    var _data: DataResaleTransactions? = null,
): BaseResponse()
