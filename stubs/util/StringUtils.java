// Stand-in for the string helper versionedparcelable builds indents with.
package util;

public class StringUtils {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
