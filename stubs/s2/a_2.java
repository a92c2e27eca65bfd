package s2;

/**
 * Stand-in for kotlinx.coroutines' internal Symbol, which Kotlin code outside that library may not
 * use: a named marker object, as AppUtils.NO_DECISION holds.
 */
public final class a_2 {
    public final String symbol;

    public a_2(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
