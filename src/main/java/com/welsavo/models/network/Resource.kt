/*
 * Wraps a result of any type with a Status, an optional error message and optional Pagination, so
 * one object can report the loading, success or failure of a request. Each companion factory fixes
 * the status and fills only the fields it is given, leaving the rest null.
 */
package com.welsavo.models.network

import com.welsavo.models.pojo.Pagination

/**
 * Every field is a var, so a Resource can still be changed after a factory builds it.
 */
data class Resource<ResultType>(
        var status: Status,
        var data: ResultType? = null,
        var errorMessage: String? = null,
        var pagination: Pagination? = null) {
    companion object {
        fun <ResultType> error(message: String?): Resource<ResultType> {
            return Resource(Status.ERROR, errorMessage = message)
        }

        fun <ResultType> loading(data: ResultType?): Resource<ResultType> {
            return Resource(Status.LOADING, data = data)
        }

        fun <ResultType> success(data: ResultType?): Resource<ResultType> {
            return Resource(Status.SUCCESS, data = data)
        }

        /**
         * Unlike error(message), this keeps data, so a failure can still carry content, as
         * loading(data) does while a load is underway.
         */
        fun <ResultType> error(message: String?, data: ResultType?): Resource<ResultType> {
            return Resource(Status.ERROR, data = data, errorMessage = message)
        }

        fun <ResultType> loading(): Resource<ResultType> {
            return Resource(Status.LOADING)
        }

        fun <ResultType> success(data: ResultType?, pagination: Pagination?): Resource<ResultType> {
            return Resource(Status.SUCCESS, data = data, pagination = pagination)
        }

        fun <ResultType> error(message: String?, pagination: Pagination?): Resource<ResultType> {
            return Resource(Status.ERROR, errorMessage = message, pagination = pagination)
        }
    }
}
