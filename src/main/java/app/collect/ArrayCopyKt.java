/*
 * Array helpers: copyRange null-checks both arrays, then copies the half-open range
 * startIndex..endIndex-1 of source into destination starting at destinationOffset.
 */
package app.collect;

import java.util.Collection;

import nullcheck.NullChecks;

public abstract class ArrayCopyKt extends NullChecks {

    public static final void copyRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        NullChecks.checkParameterNotNull(source, "<this>");
        NullChecks.checkParameterNotNull(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static final int collectionSizeOrDefault(Iterable iterable) {
        // An iterable that is not a Collection has no known size, so 10 is returned.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

}
