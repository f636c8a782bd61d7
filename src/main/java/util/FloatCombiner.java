package util;

/** Combines two float values into one. */
public interface FloatCombiner {
    float combine(float first, float second);
}
