/*
 * Holds a coroutine context as a left-leaning chain: each node keeps one element and the context
 * to its left. Lookup walks from the newest node leftward, fold visits the oldest element first,
 * and minusKey reuses untouched tails.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {

    /**
     * Checks each node's element from this one leftward; with no match, left[key] repeats the
     * search down to the innermost context.
     */
    override fun <E : Element> get(key: Key<E>): E? =
        generateSequence(this) { it.left as? CombinedContext }.firstNotNullOfOrNull { cur ->
            cur.element[key]
        } ?: left[key]

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * An unchanged left returns this same instance; for CombinedContext(B, A), removing A's key
     * turns A into EmptyCoroutineContext, so only B is returned.
     */
    override fun minusKey(key: Key<*>): CoroutineContext = when {
        element[key] != null -> left
        else -> left.minusKey(key).let { newLeft ->
            when {
                newLeft === left -> this
                newLeft === EmptyCoroutineContext -> element
                else -> CombinedContext(element, newLeft)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // With equal sizes, finding each of this chain's elements in other proves both hold the
        // same elements in any order.
        if (other.size() != size()) return false

        var cur: CombinedContext = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                next as Element
                return other[next.key] == next
            }
        }
    }

    /**
     * Summing keeps hashes order-free like equals: CombinedContext(B, A) and CombinedContext(A, B)
     * hash alike.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) "$element" else "$acc, $element" } + "]"

    // Number of contexts chained to the left of this one
    private fun size(): Int =
        generateSequence(left) { (it as? CombinedContext)?.left }.count()
}
