/*
 * The views a layout reader may put back: a stored view is matched to the given view of the same
 * title.
 */
package unnamed;

public class RestoreContext
{
	private final Editable[] views;

	public RestoreContext(Editable[] views)
	{
		this.views = views == null ? new Editable[0] : views;
	}

	/**
	 * The view with that title, or null.
	 */
	public Editable find(String title)
	{
		for(int i = 0; i < views.length; i++)
			if(views[i] != null && title.equals(views[i].getTitle()))
				return views[i];
		return null;
	}
}
