package unnamed;

import java.util.Arrays;

public final class FileContents extends FileBase {
    public final String filename;
    /**
     * The array is stored as passed, without copying. Changing it later changes equals and
     * hashCode.
     */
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
            FileContents contents2 = (FileContents)file;
            String string1 = contents2.filename;

            // Contents are compared element by element with Arrays.equals, not by array identity.
            if (filename.equals(string1)) {
                boolean bool1 = file instanceof FileContents;
                byte[] ba1;
                if (bool1) {
                    ba1 = ((FileContents) file).contents;
                } else {
                    ba1 = contents2.contents;
                }

                if (Arrays.equals(contents, ba1)) {
                    boolean bool2 = true;
                    result = bool2;
                } else {
                    boolean bool3 = false;
                    result = bool3;
                }
            } else {
                boolean bool4 = false;
                result = bool4;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int i2 = filename.hashCode();
        // Uses the same two fields as equals, mixed with the multiplier 1000003: (1000003 *
        // (1000003 ^ nameHash)) ^ contentsHash, with int overflow wrapping.
        int i1 = 1000003 ^ i2;
        return 1000003 * i1 ^ Arrays.hashCode(contents);
    }

    @Override
    public final String toString() {
        String filename = this.filename;
        // Arrays.toString prints every byte as a signed number, so large contents give long
        // output.
        String contents = Arrays.toString(this.contents);
        StringBuilder sb = new StringBuilder();
        sb.append("File{filename=").append(filename).append(", ");
        sb.append("contents=").append(contents).append("}");
        return sb.toString();
    }
}
