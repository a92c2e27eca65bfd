package app.common.pool

/**
 * Result of a read: Success with the data, Error with an error code, or Empty when nothing was
 * found. `data` and `errorCode` are read on any case (null where the case has none).
 */
sealed class Resource<T>(@JvmField val data: T? = null, @JvmField val errorCode: Int? = null) {
    class Success<T>(data: T?) : Resource<T>(data)

    class Error<T>(errorCode: Int?) : Resource<T>(null, errorCode)

    class Empty<T> : Resource<T>()
}
