// Stand-in for the host's psdi.configure.ScriptReader: reads ';'-ended SQL statements from a script.
// Written from the add-on's callers only.
package psdi.configure;

import java.io.BufferedReader;

public class ScriptReader
{
    private final BufferedReader in;

    public ScriptReader(BufferedReader in)
    {
        this.in = in;
    }

    /** The next statement without its ';', or null at the end. */
    public String getNextSql() throws Exception
    {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null)
        {
            if (line.trim().startsWith("--"))
                continue;
            sb.append(line).append('\n');
            if (line.trim().endsWith(";"))
                return sb.toString().trim().replaceAll(";$", "");
        }
        return sb.toString().trim().length() == 0 ? null : sb.toString().trim();
    }

    public void close() throws Exception
    {
        in.close();
    }
}
