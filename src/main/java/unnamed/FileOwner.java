/*
 * A file-valued property that also says what its file chooser may select.
 */
package unnamed;

public interface FileOwner extends PropertyAccessor
{
	FileSelectionMode getFileSelectionMode();
}
