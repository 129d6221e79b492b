/*
 * What a file chooser may select: files only, directories only, or both.
 */
package unnamed;

public final class FileSelectionMode extends LabeledEnum
{
	private static final long serialVersionUID = 1L;

	public static final FileSelectionMode FILES_ONLY = new FileSelectionMode(0, "Files Only");
	public static final FileSelectionMode DIRECTORIES_ONLY = new FileSelectionMode(1, "Directories Only");
	public static final FileSelectionMode FILES_AND_DIRECTORIES = new FileSelectionMode(2, "Files and Directories");

	private FileSelectionMode(int index, String label)
	{
		super(index, label);
	}
}
