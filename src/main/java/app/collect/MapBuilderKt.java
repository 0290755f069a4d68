package app.collect;

import base.CollectionsBase;
import base.ValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import nullcheck.NullChecks;

public abstract class MapBuilderKt extends CollectionsBase {

    /**
     * Builds a map from the given list of pairs.
     *
     * The returned map preserves the entry iteration order of the original list.
     */
    public static final Map toMap(ArrayList list) {
        // Zero pairs return the shared EmptyMap.INSTANCE and one returns an immutable
        // Collections.singletonMap. Only two or more give a mutable LinkedHashMap, so callers must
        // not write into the result.
        Map createMapBuilder;
        switch (list.size()) {
            case 0:
                createMapBuilder = EmptyMap.INSTANCE;
                break;
            case 1:
                ValuePair pair = (ValuePair) list.get(0);
                NullChecks.checkParameterNotNull(pair, "pair");
                Map singletonMap = Collections.singletonMap(pair.first, pair.second);
                NullChecks.checkValueNotNull(singletonMap, "singletonMap(pair.first, pair.second)");
                createMapBuilder = singletonMap;
                break;
            default:
                LinkedHashMap linkedHashMap = new LinkedHashMap(CollectionsBase.mapCapacity(list.size()));
                putAllPairs(list, linkedHashMap);
                createMapBuilder = linkedHashMap;
                break;
        }
        return createMapBuilder;
    }

    /**
     * Puts all the pairs of the given list into the given map.
     */
    public static final void putAllPairs(ArrayList list, LinkedHashMap map) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ValuePair pair = (ValuePair) it.next();
            // A later duplicate key overwrites the value but keeps the first key's position. A
            // null element throws at pair.first.
            map.put(pair.first, pair.second);
        }
    }
}
