package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPLineStatus extends NonPersistentMbo
    implements NonPersistentMboRemote
{

    private static final String[] alwaysReadOnly = {
        "LINENUM", "ORGID"
    };

    public PlusPLineStatus(MboSet ms)
        throws MXException, RemoteException
    {
        super(ms);
    }

    public void add()
        throws MXException, RemoteException
    {
        super.add();

        MboRemote billline = getOwner();
        if(billline != null) {
            long l = 3L | 8L;
            Date date = MXServer.getMXServer().getDate();
            String s1 = billline.getString("status");
            String s2 = billline.getString("billbatchnum");
            int i = billline.getInt("linenum");
            String s3 = billline.getString("orgid");
            setValue("ASOFDATE", date, l);
            setValue("CURSTATUS", s1, l);
            setValue("BILLBATCHNUM", s2, l);
            setValue("LINENUM", i, l);
            setValue("ORGID", s3, l);
            setValue("DESCRIPTION", billline.getString("description"), l);
            setValue("DESCRIPTION_LONGDESCRIPTION", billline.getString("description_longdescription"), l);
            setFieldFlag(alwaysReadOnly, 7L, true);
            setFieldFlag("asofdate", 128L, true);
        }
    }
}
