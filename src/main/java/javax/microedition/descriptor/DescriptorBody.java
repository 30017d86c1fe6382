/*
 * Keeps the given field array itself; fields are read directly within the package.
 */
package javax.microedition.descriptor;

/**
 * 描述的数据字段
 */
final class DescriptorBody {

    final String[] fields;

    DescriptorBody(String[] fields) {
        this.fields = fields;
    }
}
