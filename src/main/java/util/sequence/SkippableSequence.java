package util.sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that can skip its first items without wrapping itself again (Kotlin's internal
 * DropTakeSequence, drop part only).
 */
public interface SkippableSequence<T> extends Sequence<T> {
    Sequence<T> drop(int count);
}
