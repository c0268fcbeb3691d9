/*
 * Wraps one nullable Project; as a plain class it has no generated equals or toString.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Project

class DataProjectDetails {
    var project: Project? = null
}
