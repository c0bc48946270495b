/*
 * Temporary row of the line status change dialog. When added, it copies the owning bill line's
 * current status, batch number, line number, org and descriptions, and stamps the server date.
 */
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
            // 3 | 8 gives 11, the same access modifier the new bill batch passes to setValue and
            // the status handler tests for.
            long accessModifier = 3L | 8L;
            Date date = MXServer.getMXServer().getDate();
            String status = billline.getString("status");
            String billBatchNum = billline.getString("billbatchnum");
            int lineNum = billline.getInt("linenum");
            String orgId = billline.getString("orgid");
            setValue("ASOFDATE", date, accessModifier);
            setValue("CURSTATUS", status, accessModifier);
            setValue("BILLBATCHNUM", billBatchNum, accessModifier);
            setValue("LINENUM", lineNum, accessModifier);
            setValue("ORGID", orgId, accessModifier);
            setValue("DESCRIPTION", billline.getString("description"), accessModifier);
            setValue("DESCRIPTION_LONGDESCRIPTION", billline.getString("description_longdescription"), accessModifier);
            // Flags are set only after the values are copied in, and only when an owner exists;
            // without an owner the row gets no copied values and no flags.
            setFieldFlag(alwaysReadOnly, 7L, true);
            setFieldFlag("asofdate", 128L, true);
        }
    }
}
