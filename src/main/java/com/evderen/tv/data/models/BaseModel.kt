/*
 * Wraps a payload of type T, which may be null, with a Status of success, error, loading or empty.
 */
package com.evderen.tv.data.models

class BaseModel<T> constructor(val status: Status, val data: T?) {
    enum class Status { SUCCESS, ERROR, LOADING, EMPTY }

    companion object {
        /**
         * The factories cover three of the four statuses, so EMPTY can only be set through the
         * constructor.
         */
        fun <T> success(data: T?): BaseModel<T> {
            return BaseModel(Status.SUCCESS, data)
        }

        fun <T> error(data: T?): BaseModel<T> {
            return BaseModel(Status.ERROR, data)
        }

        fun <T> loading(data: T?): BaseModel<T> {
            return BaseModel(Status.LOADING, data)
        }
    }
}
