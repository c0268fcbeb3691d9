/*
 * Wraps a nullable array of ProjectCategory values.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.ProjectCategory

class DataProjectsCategories {

    var projectsList: Array<ProjectCategory>? = null

    /**
     * contentToString lists the elements rather than the array's identity; a null array prints as
     * null.
     */
    override fun toString(): String {
        return "DataProjectsCategories(projectsList=${projectsList?.contentToString()})"
    }

}
