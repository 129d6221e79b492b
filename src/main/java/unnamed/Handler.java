package unnamed;

/**
	Callback that receives a SplitPane.
 */
public interface Handler { void handle(SplitPane splitPane); }
