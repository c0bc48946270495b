// Stand-in for the host's psdi.configure.UpgTemplate: the base of an upgrade step run by the host's upgrade shell
// (a CommonShell) on its connection. Written from the add-on's callers only.
package psdi.configure;

import java.sql.Connection;

public class UpgTemplate implements UpgConstants
{
    protected CommonShell shell;

    public UpgTemplate(CommonShell shell) throws Exception
    {
        this.shell = shell;
    }

    public boolean process() throws Exception
    {
        return true;
    }

    public Util getUtil()
    {
        return shell.util;
    }

    public int getDbIn()
    {
        return shell.dbIn;
    }

    public Connection getDbConnection()
    {
        return shell.con;
    }

    public void showMsg(String s)
    {
        shell.showMsg(s);
    }

    public void doSql(String sql) throws Exception
    {
        shell.doSql(sql);
    }
}
