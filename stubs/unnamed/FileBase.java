// Stand-in for the crash-report payload's abstract file type, which FileContents extends.
package unnamed;

public abstract class FileBase {
}
