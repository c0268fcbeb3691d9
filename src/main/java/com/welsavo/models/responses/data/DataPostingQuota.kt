/*
 * Wraps one optional PostingQuota, which stays null when none is set.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.PostingQuota

data class DataPostingQuota(var quota: PostingQuota? = null)
