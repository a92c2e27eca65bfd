/*
 * Gathers unrelated helpers into one singleton: dp-to-pixel and screen-size reads, a bit-flag
 * test, Room cursor helpers, and anchor pinning for a widget inside its container. The object also
 * serves as an okhttp Dns resolving through InetAddress, and as a Gson ObjectConstructor. Its
 * public var fields are global mutable state that every caller shares, with no synchronization.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.gson.internal.ObjectConstructor
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

/**
 * Utility class
 */
object AppUtils : Dns, ObjectConstructor<Any>, p3.d_2 {

    /** Set from the configuration by BrowserApplication; round and square watches lay out apart. */
    @JvmField
    var isScreenRound: Boolean = false

    @JvmField
    var state: w5.c_2? = null

    @JvmField
    var flag: Boolean = false

    @JvmField
    val NO_DECISION = s2.a_2("NO_DECISION")

    @JvmField
    var flags = BooleanArray(3)

    @JvmField
    var mode: o4.b_2.a_2 = o4.b_2.a_2.DISABLE

    @JvmField
    val shared = n4.b_2()

    /**
     * Pins the widget's anchors to fixed positions inside the container
     * for each axis where the widget's dimension behaviour is 4 and the container's is not 2.
     */
    fun applyParentAnchors(container: m.e_2, system: k.d_2, widget: m.d_2) {
        // Both markers are reset to -1 first, so an axis that is not pinned below keeps -1 while a
        // pinned one is set to 2.
        widget.p = -1
        widget.q = -1
        if (container.V[0] != 2 && widget.V[0] == 4) {
            val left = widget.K.g
            // With container.o() of 200, K.g of 10 and M.g of 20, left is 10 and right is 180, so
            // X becomes 170; an e0 of 190 would raise X to 190.
            val right = container.o() - widget.M.g
            val leftAnchor = widget.K
            leftAnchor.i = system.k(leftAnchor)
            val rightAnchor = widget.M
            rightAnchor.i = system.k(rightAnchor)
            system.d(widget.K.i, left)
            system.d(widget.M.i, right)
            widget.p = 2
            widget.b0 = left
            val width = right - left
            widget.X = width
            val minWidth = widget.e0
            if (width < minWidth) {
                widget.X = minWidth
            }
        }
        if (container.V[1] != 2 && widget.V[1] == 4) {
            val top = widget.L.g
            val bottom = container.i() - widget.N.g
            val topAnchor = widget.L
            topAnchor.i = system.k(topAnchor)
            val bottomAnchor = widget.N
            bottomAnchor.i = system.k(bottomAnchor)
            system.d(widget.L.i, top)
            system.d(widget.N.i, bottom)
            // The baseline is pinned only when d0 is positive or j0 is 8, and it is placed d0
            // below the top edge.
            if (widget.d0 > 0 || widget.j0 == 8) {
                val baselineAnchor = widget.O
                baselineAnchor.i = system.k(baselineAnchor)
                system.d(widget.O.i, widget.d0 + top)
            }
            widget.q = 2
            widget.c0 = top
            val height = bottom - top
            widget.Y = height
            val minHeight = widget.f0
            if (height < minHeight) {
                widget.Y = minHeight
            }
        }
    }

    /**
     * 把dp转为px
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Rounds half away from zero: 1.5 dp at density 2.0 gives 3.0 + 0.5 = 3.5, truncated to 3;
        // -1.3 dp gives -2.6 - 0.5 = -3.1, truncated to -3.
        return (dp * context.resources.displayMetrics.density + if (dp >= 0.0f) 0.5f else -0.5f).toInt()
    }

    /**
     * Returns true if every bit of flag is set in value.
     */
    @JvmStatic
    fun hasFlag(value: Int, flag: Int): Boolean {
        // A flag of 0 always yields true; with value 0b0110, flag 0b0100 passes but 0b0101 fails
        // because bit 0 is clear.
        return (value and flag) == flag
    }

    /**
     * Looks the column up by its plain and its backtick-quoted name.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
        var columnIndex = c.getColumnIndex(name)
        if (columnIndex < 0) {
            columnIndex = c.getColumnIndex("`" + name + "`")
            if (columnIndex < 0) {
                columnIndex = -1
            }
        }
        if (columnIndex >= 0) {
            return columnIndex
        }

        // Column names are gathered only for the error message; if that fails, the message says
        // unknown instead.
        val availableColumns = try {
            c.columnNames.joinToString()
        } catch (e: Exception) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            "unknown"
        }
        throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
    }


    /**
     * 获取屏幕的宽度
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getScreenWidth(): Int {
        // Reads the default display through the context that AppContextHolder returns; the result
        // is in pixels, not dp.
        val wm = AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * 获取屏幕的高度
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getScreenHeight(): Int {
        val wm = AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    @JvmStatic
    fun queryCursor(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
        // The null argument means the query cannot be cancelled; the caller owns the returned
        // cursor and must close it.
        return db.query(sqLiteQuery, null)
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            // okhttp expects lookup failures as UnknownHostException, so a NullPointerException
            // from the resolver is rewrapped with the original kept as its cause.
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val unknownHost = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHost.initCause(e)
            throw unknownHost
        }
    }

    /**
     * Each call returns a new empty map; as a ConcurrentHashMap, it rejects null keys and values.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

}
