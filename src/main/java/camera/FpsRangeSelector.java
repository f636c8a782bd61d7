/*
 * Chooses an auto-exposure frame-rate range when the camera is built. The result is left in
 * fpsRange, which stays null in four cases: the hardware level is missing or not 2, no ranges are
 * listed, the list is empty, or no range has an upper bound of 30.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

// On LEGACY hardware, picks the 30 fps AE target range with the lowest lower bound.
public final class FpsRangeSelector {
    public Range<Integer> fpsRange = null;

    public FpsRangeSelector(CameraCharacteristics cameraCharacteristics) {
        Object ranges;
        Object hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel == null || ((Integer) hardwareLevel).intValue() != 2 || (ranges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)) == null || ((Range[]) ranges).length == 0) {
            return;
        }
        Range best = null;
        for (Range candidate : (Range[]) ranges) {
            // Values of 1000 or more are scaled down to frames per second
            Comparable upper = ((Integer) candidate.getUpper()).intValue() >= 1000 ? Integer.valueOf(((Integer) candidate.getUpper()).intValue() / 1000) : (Integer) candidate.getUpper();
            // The lower bound is scaled down by 1000 in the same way, so a range such as [15000,
            // 30000] becomes [15, 30].
            Comparable lower = ((Integer) candidate.getLower()).intValue() >= 1000 ? Integer.valueOf(((Integer) candidate.getLower()).intValue() / 1000) : (Integer) candidate.getLower();
            Range normalized = new Range(lower, upper);
            int upperValue = ((Integer) normalized.getUpper()).intValue();
            // Example: for [15000, 30000] then [7, 30], the first range becomes [15, 30] and is
            // kept. The second has lower 7 < 15, so it replaces the first. A tie keeps the earlier
            // range.
            if (upperValue == 30 && (best == null || ((Integer) normalized.getLower()).intValue() < ((Integer) best.getLower()).intValue())) {
                best = normalized;
            }
        }
        this.fpsRange = best;
    }
}
