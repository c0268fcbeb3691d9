/*
 * Wraps one optional OpenHouse that is null by default, so readers must null-check it.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.OpenHouse

data class DataOpenHouse(var openHouse: OpenHouse? = null)
