/*
 * Keeps list elements in a ring buffer: removeFirst clears the head slot and advances head,
 * addLast writes at the slot just past the last element, and get maps a list index through
 * physicalIndex. Capacity grows only when the array is full.
 */
package app.collect;

import java.util.Collection;
import java.util.NoSuchElementException;

import checks.IndexChecks;

/**
 * A list kept in a ring buffer: element i sits at physicalIndex(head + i).
 */
public final class CircularDeque extends DequeList {
    public Object[] elements;
    public int head;
    public int count;

    public CircularDeque(Collection elements) {
        this.elements = elements.toArray();
        this.count = this.elements.length;
    }

    /**
     * Subtracts the length at most once, which is enough because head and index each stay below
     * it: length 4, head 3, index 2 gives 5, which maps to slot 1.
     */
    public int physicalIndex(int index) {
        return index >= elements.length ? index - elements.length : index;
    }

    public int nextIndex(int index) {
        return index == elements.length - 1 ? 0 : index + 1;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, count);
        return elements[physicalIndex(head + index)];
    }

    public Object removeFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object first = elements[head];
        elements[head] = null;
        head = nextIndex(head);
        count--;
        return first;
    }

    public void addLast(Object element) {
        if (count == elements.length) {
            // Growth to length * 3 / 2 + 1 copies the elements in list order, so head restarts at
            // 0: 4 slots become 7, and an empty starting array becomes 1.
            Object[] grown = new Object[elements.length * 3 / 2 + 1];
            for (int i = 0; i < count; i++) {
                grown[i] = get(i);
            }
            elements = grown;
            head = 0;
        }
        elements[physicalIndex(head + count)] = element;
        count++;
    }
}
