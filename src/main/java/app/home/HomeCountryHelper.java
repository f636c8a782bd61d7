package app.home;

/**
 * Screen state shared between the main screens (static, lives as long as the process) and the
 * Hijri month names of the prayers screen.
 */
public final class HomeCountryHelper {
    /** Index of the selected tropical-cyclone card on the map. */
    public static int selectedIndex;
    /**
     * The map moves its camera back to the default position on its next style load (so the first
     * map of the process opens on the default position).
     */
    public static boolean shouldRecenter = true;
    /** Date pattern of the map's time labels. */
    public static String dateFormat = "dd MMM";
    /** The current-location marker has been put on the map. */
    public static boolean markerShown;
    /** A bottom-bar tab switch is posted and not yet run. */
    public static boolean tabSwitchPending;

    private HomeCountryHelper() {
    }

    /** The twelve Hijri month names, Muharram first. */
    public static final class MonthNames {
        public static final String[] englishMonths = {
                "Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani", "Jumada al-Awwal", "Jumada al-Thani",
                "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah"};
        public static final String[] arabicMonths = {
                "\u0645\u062d\u0631\u0645", "\u0635\u0641\u0631", "\u0631\u0628\u064a\u0639 \u0627\u0644\u0623\u0648\u0644",
                "\u0631\u0628\u064a\u0639 \u0627\u0644\u062b\u0627\u0646\u064a", "\u062c\u0645\u0627\u062f\u0649 \u0627\u0644\u0623\u0648\u0644\u0649",
                "\u062c\u0645\u0627\u062f\u0649 \u0627\u0644\u0622\u062e\u0631\u0629", "\u0631\u062c\u0628", "\u0634\u0639\u0628\u0627\u0646",
                "\u0631\u0645\u0636\u0627\u0646", "\u0634\u0648\u0627\u0644", "\u0630\u0648 \u0627\u0644\u0642\u0639\u062f\u0629",
                "\u0630\u0648 \u0627\u0644\u062d\u062c\u0629"};

        private MonthNames() {
        }
    }
}
