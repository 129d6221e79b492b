/*
 * The views a layout reader may put back: a stored view is matched to the given view of the same
 * title.
 */
package unnamed;

public class RestoreContext
{
	private final View[] views;

	public RestoreContext(View[] views)
	{
		this.views = views == null ? new View[0] : views;
	}

	/**
	 * The view with that title, or null.
	 */
	public View find(String title)
	{
		for(int i = 0; i < views.length; i++)
			if(views[i] != null && title.equals(views[i].getTitle()))
				return views[i];
		return null;
	}
}
