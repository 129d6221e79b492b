/*
 * The constant set that CwDescriptor chooses from; its callers supply the choices.
 */
package unnamed;

public final class cW extends LabeledEnum
{
	private static final long serialVersionUID = 1L;

	private cW(int index, String label)
	{
		super(index, label);
	}
}
