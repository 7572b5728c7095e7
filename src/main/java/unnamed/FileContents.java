/*
 * Value pairing a filename with a byte array, compared by contents rather than by array identity.
 * equals requires an equal filename and element-by-element equal bytes. hashCode combines the name
 * hash with Arrays.hashCode, so equal contents give equal hashes. toString prints the bytes as a
 * decimal list.
 */
package unnamed;

import java.util.Arrays;

public final class FileContents extends FileBase {
    public final String filename;
    public final byte[] contents;

    public FileContents(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else if (!(object instanceof FileBase)) {
            result = false;
        } else {
            FileBase file = (FileBase)object;
            FileContents other = (FileContents)file;
            String otherName = other.filename;

            if (filename.equals(otherName)) {
                byte[] otherContents;
                if (file instanceof FileContents) {
                    otherContents = ((FileContents) file).contents;
                } else {
                    otherContents = other.contents;
                }

                if (Arrays.equals(contents, otherContents)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int nameHash = filename.hashCode();
        int mixedName = 1000003 ^ nameHash;
        // Multiplication binds tighter than xor, so this computes (1000003 * (1000003 ^ nameHash))
        // ^ Arrays.hashCode(contents).
        return 1000003 * mixedName ^ Arrays.hashCode(contents);
    }

    @Override
    public final String toString() {
        String filename = this.filename;
        // Arrays.toString renders, for example, bytes 1 and -2 as "[1, -2]", and a null array as
        // "null".
        String contents = Arrays.toString(this.contents);
        StringBuilder sb = new StringBuilder();
        sb.append("File{filename=").append(filename).append(", ");
        sb.append("contents=").append(contents).append("}");
        return sb.toString();
    }
}
