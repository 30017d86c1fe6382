/*
 * Parses a descriptor string whose first character is a digit kind and whose remainder is
 * "name:data1,data2,...". The name before the first colon is resolved to a type code through
 * DescriptorType.codeOf, and the data is split on commas. Some type codes then derive a value or
 * build a DescriptorBody from the fields.
 */
package javax.microedition.descriptor;

public final class Descriptor {

    private int kind = 0;
    private int typeCode;
    private String text;
    private int value = 0;
    private String[] parts;
    private boolean hasData;
    DescriptorBody body;

    /**
     * 参数格式：首字符为类型数字，其后为 "名称:数据1,数据2,..."
     */
    public Descriptor(String source) {
        // Subtracting 48, the code of '0', turns the digit character into its number, so '3' gives
        // kind 3.
        kind = source.charAt(0) - 48;
        text = source.substring(1);
        String rest = source.substring(1);
        int separator = rest.indexOf(':');
        typeCode = DescriptorType.codeOf(rest.substring(0, separator));
        String data = rest.substring(separator + 1);
        if (separator <= rest.length() - 1)
            hasData = true;
        else
            hasData = false;
        // Fields are comma-separated; the switch reads by index, so type code -13 needs at least
        // three fields.
        parts = data.split(",");
        switch (typeCode) {
            case -13:
                // The value is the digit at the start of the third field, so data "a,b,7" gives
                // value 7.
                value = parts[2].charAt(0) - 48;
                break;
            case -10:
            case -9:
                body = new DescriptorBody(parts);
                break;
        }
    }

    @Override
    public final String toString() {
        return text;
    }
}
