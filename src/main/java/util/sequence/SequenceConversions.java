package util.sequence;

import com.google.android.gms.internal.measurement.a0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceConversions extends SequenceHelper {
    /**
     * Copies every item in iteration order, then passes the list to a0_2.g; an endless sequence
     * never returns.
     */
    public static final List toList(ItemSequence sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while(iterator.hasNext()) {
            list.add(iterator.next());
        }
        return a0_2.g(list);
    }
}
