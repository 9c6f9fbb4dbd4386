// Stand-in for Kawa's gnu.mapping.Values: only the empty result, which stands in for void.
package gnu.mapping;

public final class Values {
    public static final Values empty = new Values();

    private Values() {
    }
}
