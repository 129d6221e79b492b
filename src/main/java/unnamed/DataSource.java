/*
 * Row source that is opened, offered rows through accept, then closed.
 */
package unnamed;

import java.util.ArrayList;

public interface DataSource {

    public boolean accept(ArrayList row);

    public void open();

    public void close();

}
