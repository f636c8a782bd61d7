package util.sequence;

import common.DateFormatterUtils;

/**
 * Declares no members; classes extending it inherit DateFormatterUtils through it.
 */
public class SequenceHelper extends DateFormatterUtils {
}
