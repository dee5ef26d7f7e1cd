package common.ui.summary;

/**
 * Small text helpers shared by the summary formatters.
 */

public class TextUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
