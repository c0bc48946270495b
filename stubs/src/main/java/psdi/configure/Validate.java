// Stand-in for the host's psdi.configure.Validate: the host's integrity check tool, a shell that runs the
// checks' SQL. Written from the add-on's callers only.
package psdi.configure;

import java.sql.Connection;

public class Validate extends CommonShell
{
    public Validate(Connection con)
    {
        super(con);
    }
}
