package util.sequence;

/**
 * Declares no members; it stands for a part of the Kotlin SequencesKt facade, whose earlier parts
 * are not visible outside kotlin.sequences.
 */
public class SequenceHelper {
}
