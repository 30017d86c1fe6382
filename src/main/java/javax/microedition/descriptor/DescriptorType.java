/*
 * Parses the name as a decimal int, so "-13" gives -13 and a non-number throws
 * NumberFormatException.
 */
package javax.microedition.descriptor;

/**
 * 描述类型：类型名即写出的类型码，如 "-13"
 */
final class DescriptorType {

    static int codeOf(String name) {
        return Integer.parseInt(name);
    }
}
