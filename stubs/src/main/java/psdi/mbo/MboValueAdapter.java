// Stand-in for the host server's psdi.mbo.MboValueAdapter: base of the field classes.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.server.MXServer;
import psdi.util.MXException;

public class MboValueAdapter implements MboValueListener, MboConstants
{
    public MboValue mboValue;

    public MboValueAdapter(MboValue mbv)
    {
        this.mboValue = mbv;
    }

    public MboValueAdapter()
    {
        this.mboValue = null;
    }

    public MboValue getMboValue()
    {
        return mboValue;
    }

    public MboValue getMboValue(String attribute) throws MXException
    {
        return mboValue.getMbo().getMboValue(attribute);
    }

    public Translate getTranslator()
    {
        return MXServer.getMXServer().getMaximoDD().getTranslator();
    }

    public void init() throws MXException, RemoteException
    {
    }

    public void initValue() throws MXException, RemoteException
    {
    }

    public void validate() throws MXException, RemoteException
    {
    }

    public void action() throws MXException, RemoteException
    {
    }

    public MboSetRemote getList() throws MXException, RemoteException
    {
        return null;
    }

    public boolean hasList()
    {
        return false;
    }
}
