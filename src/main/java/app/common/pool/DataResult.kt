package app.common.pool

/**
 * Result of a label write: one sealed type with three cases,
 * Insert, Update and Delete. The value is `data` in Java and `value` in Kotlin; `code` says why an
 * insert was refused (2: same title and url already saved, 3: label limit reached) and is 0
 * otherwise.
 *
 * The code names each case in several ways. Each case is one class that can be made, and its
 * other names are its sealed supertypes, so a result passes every `is`/instanceof test written for
 * its case and `when` over Success, Failure and Error is exhaustive:
 * - Insert: Success > DataResultSuccess(code, value)
 * - Update: Update > DataResultError > Failure(value) > DataResultFlag(value)
 * - Delete: Error > Delete > DataResultPending > DeleteResult > DataResultBoolean(value)
 */
sealed class DataResult<T>(@JvmField val data: T, @JvmField val code: Int? = 0) {
    val value: T
        get() = data

    override fun toString() = "${javaClass.simpleName}(code=$code, value=$data)"

    sealed class Success<T>(code: Int?, data: T) : DataResult<T>(data, code)

    class DataResultSuccess<T>(code: Int?, data: T) : Success<T>(code, data)

    sealed class Update<T>(data: T) : DataResult<T>(data)

    sealed class DataResultError<T>(data: T) : Update<T>(data)

    open class Failure<T>(data: T) : DataResultError<T>(data)

    class DataResultFlag<T>(data: T) : Failure<T>(data)

    sealed class Error<T>(data: T) : DataResult<T>(data)

    sealed class Delete<T>(data: T) : Error<T>(data)

    sealed class DataResultPending<T>(data: T) : Delete<T>(data)

    sealed class DeleteResult<T>(data: T) : DataResultPending<T>(data)

    class DataResultBoolean<T>(data: T) : DeleteResult<T>(data)
}
