// Stand-in for the host server's psdi.app.recontask.engine.dataset.DataSet: the records of one object that a reconciliation run reads: those its task's filter selects.
package psdi.app.recontask.engine.dataset;

import java.rmi.RemoteException;
import java.sql.SQLException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public abstract class DataSet
{
    protected DataSetContext context;

    protected abstract String getObjectName();

    public void setContext(DataSetContext context)
    {
        this.context = context;
    }

    /** The where of the task's filter (RECONTASKFILTER.WHERECLAUSE), or empty. */
    public String getFixedTaskFilterWhereClause() throws MXException, RemoteException, SQLException
    {
        MboRemote task = context.getTask();
        if (task.isNull("filtername"))
            return "";
        String where = MXServer.getMXServer().getMaximoDD().queryString("select whereclause from recontaskfilter where filtername = ?", task.getString("filtername"));
        return where == null ? "" : where;
    }

    /** The records the run reads. */
    public MboSetRemote getRecords() throws MXException, RemoteException, SQLException
    {
        MboSetRemote set = MXServer.getMXServer().getMboSet(getObjectName(), context.getTask().getUserInfo());
        set.setWhere(getFixedTaskFilterWhereClause());
        return set;
    }
}
