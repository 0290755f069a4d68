/*
 * Gives a circular-buffer deque list-style size and removal by index, casting itself to
 * CircularDeque and reading its count, head and elements fields directly, so any subclass must be
 * a CircularDeque. remove(i) picks the cheapest way to close the gap: it clears the last slot,
 * delegates to removeFirst, or shifts whichever side of i holds fewer elements by one slot, with a
 * separate branch for a range that wraps past the array end.
 */
package app.collect;

import checks.IndexChecks;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class DequeList extends AbstractList implements List {

    @Override
    public final Object remove(int i) {
        CircularDeque deque = (CircularDeque) this;
        // The index is checked against the logical count before any array slot is touched.
        IndexChecks.checkElementIndex(i, deque.count);
        if (i == deque.size() - 1) {
            if (deque.isEmpty()) {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
            // Logical position size-1 is mapped to its physical slot, which may wrap below head.
            int last = deque.physicalIndex(deque.size() - 1 + deque.head);
            Object[] elements = deque.elements;
            Object removed = elements[last];
            elements[last] = null;
            deque.count--;
            return removed;
        } else if (i == 0) {
            return deque.removeFirst();
        } else {
            int index = deque.physicalIndex(deque.head + i);
            Object[] elements = deque.elements;
            Object removed = elements[index];
            // Example: count 10, i 3 shifts the three elements before it; i 7 shifts the two after
            // it.
            if (i < (deque.count >> 1)) {
                // Closer to the front: shift the preceding elements one slot towards the back
                int head = deque.head;
                if (index >= head) {
                    ArrayCopyKt.copyRange(head + 1, head, index, elements, elements);
                } else {
                    // The removed slot lies before head physically, so slots 0..index-1 move up
                    // one, the array's last slot moves into slot 0, and head..length-2 move up
                    // one.
                    ArrayCopyKt.copyRange(1, 0, index, elements, elements);
                    Object[] wrapped = deque.elements;
                    wrapped[0] = wrapped[wrapped.length - 1];
                    int wrappedHead = deque.head;
                    ArrayCopyKt.copyRange(wrappedHead + 1, wrappedHead, wrapped.length - 1, wrapped, wrapped);
                }
                Object[] current = deque.elements;
                int oldHead = deque.head;
                // The old head slot is now a duplicate, so it is nulled and head advances one
                // slot.
                current[oldHead] = null;
                deque.head = deque.nextIndex(oldHead);
            } else {
                // Closer to the back: shift the following elements one slot towards the front
                int last = deque.physicalIndex(deque.size() - 1 + deque.head);
                Object[] tail = deque.elements;
                if (index <= last) {
                    ArrayCopyKt.copyRange(index, index + 1, last + 1, tail, tail);
                } else {
                    // Here last has wrapped below index: slots after index shift down to the array
                    // end, slot 0 moves into the last array slot, and slots 1..last shift down
                    // one.
                    ArrayCopyKt.copyRange(index, index + 1, tail.length, tail, tail);
                    Object[] wrapped = deque.elements;
                    wrapped[wrapped.length - 1] = wrapped[0];
                    ArrayCopyKt.copyRange(0, 1, last + 1, wrapped, wrapped);
                }
                // The old last slot is now a duplicate and is cleared; head stays unchanged.
                deque.elements[last] = null;
            }
            deque.count--;
            return removed;
        }
    }

    @Override
    public final int size() {
        // Size is the stored element count, not the capacity of elements.
        return ((CircularDeque) this).count;
    }

}
