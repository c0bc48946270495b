// Stand-in for the host server's psdi.app.recontask.ReconTask: a record of RECONTASK.
package psdi.app.recontask;

import java.rmi.RemoteException;
import java.sql.SQLException;

import psdi.app.recontask.engine.dataset.DataSet;
import psdi.app.recontask.engine.dataset.DataSetContext;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class ReconTask extends Mbo implements ReconTaskRemote
{
    public ReconTask(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A run of the task: the assets, CIs and deployed assets that the data set class RECONDATASET names for each reads. */
    public MboSetRemote[] reconcile() throws MXException, RemoteException
    {
        String[] objects = { "ASSET", "CI", "DEPLOYEDASSET" };
        MboSetRemote[] read = new MboSetRemote[objects.length];
        for (int i = 0; i < objects.length; i++)
        {
            String className = MXServer.getMXServer().getMaximoDD().queryString("select classname from recondataset where objectname = ?", objects[i]);
            try
            {
                DataSet dataSet = (DataSet) Class.forName(className).getConstructor().newInstance();
                dataSet.setContext(new DataSetContext(this));
                read[i] = dataSet.getRecords();
            }
            catch (ReflectiveOperationException | SQLException e)
            {
                throw new MXSystemException("system", "noclass", new Object[] { className }, e);
            }
        }
        return read;
    }
}
